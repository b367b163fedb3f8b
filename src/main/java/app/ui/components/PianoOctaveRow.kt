@file:JvmName("PianoOctaveRow")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.rhythm2.GameSettings
import app.rhythm2.NoteNames
import app.rhythm2.Transposition

/**
 * One octave of piano keys: eight white keys with the five black keys drawn
 * over them. [baseNote] is the note number of the leftmost white key; every
 * key's note is [baseNote] plus its semitone offset.
 *
 * Key labels come from [noteKeyOf], translated by [NoteNames.translateKey]
 * into the user's note system and [transposition], followed by an optional
 * suffix from [labelOf]. [selectedNote] draws an outline around that key.
 *
 * [keyHeight] overrides the white key height (otherwise 3.1 times the key
 * width, kept between 150dp and 210dp); [pressed] switches the highlighted key
 * to the pressed colour. Presses call [onPress] only while [enabled].
 */
@Composable
@JvmName("drawOctaveRow")
fun PianoOctaveRow(
    enabled: Boolean,
    highlightedNote: Int,
    pressed: Boolean,
    onPress: (Int) -> Unit,
    noteKeyOf: (Int) -> String,
    modifier: Modifier = Modifier,
    baseNote: Int = 0,
    keyHeight: Dp? = null,
    transposition: Transposition = NoteNames.INSTANCE.defaultTransposition,
    labelOf: ((Int) -> String)? = null,
    selectedNote: Int? = null,
) {
    val context = LocalContext.current
    // This is read once while the row stays in composition, so a later change to the note system
    // only shows after the row is recreated.
    val system = remember { GameSettings.INSTANCE.getNoteSystem(context) }

    BoxWithConstraints(modifier) {
        val gap = 2.dp
        // Eight keys share the width with seven 2dp gaps between them. With 414dp, (414 - 14) / 8
        // gives 50dp per key.
        val whiteWidth = (maxWidth - gap * 7) / 8
        val step = whiteWidth + gap
        // The derived height is clamped. A 50dp key gives 155dp, and a 40dp key gives 124dp, which
        // is raised to 150dp.
        val actualKeyHeight = keyHeight ?: (whiteWidth * 3.1f).coerceIn(150.dp, 210.dp)
        val blackWidth = whiteWidth * 0.62f
        val blackHeight = actualKeyHeight * 0.60f

        // Black keys are emitted after the white keys, so they draw on top of them and take the
        // touches where the two overlap.
        Box(
            Modifier
                .fillMaxWidth()
                .height(actualKeyHeight),
        ) {
            // White keys.
            WHITE_KEY_INDICES.forEachIndexed { idx, semitone ->
                val note = baseNote + semitone
                // Only a note inside this octave's range can match, so any other value highlights
                // nothing.
                val isHighlighted = highlightedNote == note
                val fill = when {
                    // pressed only recolours the highlighted key and has no effect on the others.
                    isHighlighted && pressed -> PressedKey
                    isHighlighted -> HighlightKey
                    else -> Color(0xFFFAF9F4)
                }
                // The same shape is used for clipping and for the outline, so the border follows
                // the rounded bottom corners.
                val shape = RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)
                // Key idx starts at step * idx. The eighth key (idx 7) ends at 7 * 52 + 50 =
                // 414dp, flush with the right edge.
                Box(
                    Modifier
                        .offset(x = step * idx)
                        .width(whiteWidth)
                        .fillMaxHeight()
                        .clip(shape)
                        .background(fill)
                        .then(
                            if (selectedNote == note)
                                Modifier.border(2.5.dp, SelectedKeyOutline, shape)
                            else Modifier,
                        )
                        .pointerInput(enabled, note) {
                            // The input block is keyed on enabled and note, so it restarts when
                            // either changes and never tests a stale enabled value. onPress fires
                            // on touch down, not on release.
                            detectTapGestures(onPress = {
                                if (enabled) {
                                    onPress(note)
                                }
                            })
                        },
                ) {
                    // When labelOf is null, the translated key name is shown with no suffix.
                    val keyLabel = NoteNames.INSTANCE.translateKey(
                        noteKeyOf(note),
                        system,
                        transposition,
                    ) + (labelOf?.invoke(note) ?: "")
                    // Long labels shrink step by step from 14sp down to 8sp to stay on one line.
                    BasicText(
                        text = keyLabel,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(start = 2.dp, end = 2.dp, bottom = 14.dp),
                        style = TextStyle(
                            color = Color(0xFF3C3A34),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        ),
                        maxLines = 1,
                        autoSize = TextAutoSize.StepBased(minFontSize = 8.sp, maxFontSize = 14.sp),
                    )
                    // Coloured strip near the bottom of the key.
                    Box(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 6.dp)
                            .width(maxOf(whiteWidth - 12.dp, 4.dp))
                            .height(4.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(KeyColors[idx]),
                    )
                }
            }
            // Black keys, centred on the boundary between their white
            // neighbours.
            BLACK_KEY_INDICES.forEachIndexed { bIdx, gapBefore ->
                val note = baseNote + BLACK_SEMITONES[bIdx]
                val isHighlighted = highlightedNote == note
                val fill = when {
                    isHighlighted && pressed -> PressedKey
                    isHighlighted -> HighlightKey
                    else -> Color(0xFF202220)
                }
                val shape = RoundedCornerShape(bottomStart = 5.dp, bottomEnd = 5.dp)
                // A black key is centred on the gap after white key gapBefore. With maxWidth
                // 414dp, whiteWidth is 50dp and step is 52dp, so D# (gapBefore 1) centres at 52 +
                // 50 + 1 = 103dp and its 31dp-wide body starts at 87.5dp.
                val center = step * gapBefore + whiteWidth + gap / 2
                Box(
                    Modifier
                        .offset(x = center - blackWidth / 2)
                        .width(blackWidth)
                        .height(blackHeight)
                        .clip(shape)
                        .background(fill)
                        .border(
                            if (selectedNote == note) 2.5.dp else 1.dp,
                            if (selectedNote == note) SelectedKeyOutline else Color.White.copy(alpha = 0.12f),
                            shape,
                        )
                        .pointerInput(enabled, note) {
                            // Same down-press handling as the white keys, keyed the same way.
                            detectTapGestures(onPress = {
                                if (enabled) {
                                    onPress(note)
                                }
                            })
                        },
                )
            }
        }
    }
}

private val HighlightKey = Color(0xFF52DA9E)
private val PressedKey = Color(0xFF969C96)
private val SelectedKeyOutline = Color(0xFFF2B65A)

// Colour strip of each white key, left to right.
private val KeyColors = listOf(
    Color(0xFFE8413A), Color(0xFFF08A2C), Color(0xFFF2C200),
    Color(0xFF4FAF4F), Color(0xFF2F9FD6), Color(0xFF7A6BD1),
    Color(0xFFD05CA8), Color(0xFFE8413A),
)

// Semitone offsets within one octave (C = 0): the white keys we draw.
private val WHITE_KEY_INDICES = listOf(0, 2, 4, 5, 7, 9, 11, 12)
// Semitone offsets of the black keys (C#, D#, F#, G#, A#).
private val BLACK_SEMITONES = listOf(1, 3, 6, 8, 10)
// Index of the white key to the left of each black key (C#, D#, F#, G#, A#).
private val BLACK_KEY_INDICES = listOf(0, 1, 3, 4, 5)
