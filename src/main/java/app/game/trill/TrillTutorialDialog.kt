/*
 * Shows a modal tutorial that demonstrates a two-finger trill on a hand picture, driven by a
 * TrillTutorialDemo built for the exercise tempo and subdivision. The demo is started with the
 * finger pair when the dialog enters composition, ticked once per frame by a coroutine, and
 * stopped on dispose. During composition the dialog reads the demo's isPressing, countdown and
 * prompt to drive the pressed marker, the beat circles and the prompt line. Opening logs a "shown"
 * analytics event and marks the subdivision as shown; closing by dismiss or button logs "close",
 * and "don't show" suppresses the tutorial before closing.
 */
package app.game.trill

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.rhythm2.AnalyticsEvent
import app.rhythm2.AnalyticsTracker
import app.rhythm2.TrillExercise
import app.rhythm2.TrillFingerPair
import app.rhythm2.TutorialPreferences
import com.meldalor.harmonize.R

@Composable
fun TrillTutorialDialog(
    exercise: TrillExercise,
    fingerPair: TrillFingerPair,
    subdivision: Int,
    source: String,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    val events: AnalyticsEvent.Companion = AnalyticsEvent.Companion
    // Only exercise.number and subdivision rebuild the demo; other exercise fields such as bpm are
    // read once, when the demo is created.
    val demo = remember(exercise.number, subdivision) { TrillTutorialDemo(context, exercise.bpm, subdivision) }

    // Keyed on demo, so a rebuilt demo first disposes this effect, stopping the old one, and then
    // re-runs the logging, the shown-marking and start for the new one.
    DisposableEffect(demo) {
        AnalyticsTracker.INSTANCE.logEvent(context, events.customAction("trill_tutorial", "shown_$source"))
        TutorialPreferences.INSTANCE.markSubdivisionShown(context, subdivision)
        demo.start(fingerPair)
        // Pairs with start so a demo never keeps running after the dialog leaves composition or
        // after a replacement demo takes over.
        onDispose { demo.stop() }
    }

    // Advances the demo once per frame.
    LaunchedEffect(demo) {
        // Runs until the coroutine is cancelled when the dialog leaves or demo changes;
        // withFrameNanos suspends to the next frame, so tick runs at most once per frame and the
        // frame time is discarded.
        while (true) {
            withFrameNanos { }
            demo.tick()
        }
    }

    // Disabling the platform default width lets the content size itself, capped at 540dp by
    // widthIn below.
    Dialog(
        onDismissRequest = {
            AnalyticsTracker.INSTANCE.logEvent(context, events.customAction("trill_tutorial", "close"))
            onClose()
        },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // Exposes maxHeight for the column below; the 16dp padding sits outside the clip,
        // background and border, the 18dp padding inside them.
        BoxWithConstraints(
            modifier = Modifier
                .padding(16.dp)
                .widthIn(max = 540.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(26.dp))
                .background(Color(0xFF23174A))
                .border(2.dp, Color.White.copy(alpha = 0.72f), RoundedCornerShape(26.dp))
                .padding(18.dp)
        ) {
            // Capping the height at maxHeight gives the weighted child a bounded space, so the
            // buttons below stay visible on short screens.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = maxHeight),
                verticalArrangement = Arrangement.spacedBy(9.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // weight with fill = false lets this part take only the height it needs, yet
                // shrink and scroll when its content would push the buttons off screen.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, fill = false)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(9.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        stringResource(R.string.trill_tutorial_kicker),
                        color = accentColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The fixed 1 and 2 match the numbers drawn on the anchor and trill markers.
                    Text(
                        stringResource(R.string.trill_tutorial_title_format, 1, 2),
                        color = Color.White,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    // Only the source value "readiness" selects the correction text, which also
                    // takes the subdivision; any other source gets the general message.
                    Text(
                        if (source == "readiness") {
                            stringResource(R.string.trill_tutorial_correction_format, subdivision, 1, 2)
                        } else {
                            stringResource(R.string.trill_tutorial_message_format, 1, 2)
                        },
                        color = Color.White.copy(alpha = 0.88f),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                    TrillTutorialHand(
                        fingerPair = fingerPair,
                        pressing = demo.isPressing
                    )
                    Text(
                        stringResource(R.string.trill_tutorial_demo_caption_format, subdivision),
                        color = Color.White.copy(alpha = 0.6f),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Row(
                        modifier = Modifier.height(34.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // One circle per beat of the subdivision; the circle whose index equals
                        // demo.countdown is filled and enlarged, e.g. subdivision 4 with countdown
                        // 2 highlights the third circle. Index 0 always gets the thicker accent
                        // border marking the first beat; a countdown outside 0 until subdivision
                        // highlights none, and a subdivision of 0 or less draws no circles.
                        repeat(subdivision) { index ->
                            val current = index == demo.countdown
                            Box(
                                modifier = Modifier
                                    .size(32.dp)
                                    .scale(if (current) 1.12f else 1.0f)
                                    .clip(CircleShape)
                                    .background(if (current) accentColor else Color.White.copy(alpha = 0.12f))
                                    .border(
                                        if (index == 0) 2.dp else 1.dp,
                                        if (index == 0) accentColor.copy(alpha = 0.65f) else Color.White.copy(alpha = 0.2f),
                                        CircleShape
                                    )
                            )
                        }
                    }
                    // A single line keeps the layout height steady as the prompt text changes each
                    // tick.
                    Text(
                        demo.prompt,
                        color = Color.White,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                    Text(
                        stringResource(R.string.trill_tutorial_orientation),
                        color = Color.White.copy(alpha = 0.62f),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                }
                // Logs the same close event as onDismissRequest, so both ways of leaving are
                // counted alike.
                Button(
                    onClick = {
                        AnalyticsTracker.INSTANCE.logEvent(context, events.customAction("trill_tutorial", "close"))
                        onClose()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp),
                    shape = RoundedCornerShape(13.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = primaryColor, contentColor = onPrimaryColor)
                ) {
                    Text(stringResource(R.string.trill_tutorial_close), fontWeight = FontWeight.Bold)
                }
                // Suppression is stored before the event is logged and the dialog closes.
                TextButton(
                    onClick = {
                        TutorialPreferences.INSTANCE.suppress(context)
                        AnalyticsTracker.INSTANCE.logEvent(context, events.customAction("trill_tutorial", "dont_show"))
                        onClose()
                    }
                ) {
                    Text(stringResource(R.string.trill_tutorial_dont_show))
                }
            }
        }
    }
}

/**
 * Draws the hand picture with two numbered markers: marker 1 on the anchor finger stays still,
 * marker 2 on the trill finger follows the demo's pressing state.
 */
@Composable
private fun TrillTutorialHand(fingerPair: TrillFingerPair, pressing: Boolean) {
    // The 1.5 aspect ratio makes the height two thirds of the width; maxWidth and maxHeight are
    // handed to the markers so their fractional positions map onto this box.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.5f)
            .clip(RoundedCornerShape(18.dp))
    ) {
        Image(
            painter = painterResource(R.drawable.trill_tutorial_hand),
            contentDescription = stringResource(R.string.trill_tutorial_hand_accessibility),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Markers are drawn after the image so they sit on top of it, with marker 2 above marker 1
        // where they overlap.
        TutorialMarker(1, primaryColor, markerPosition(fingerPair.anchor.number), maxWidth, maxHeight, false)
        TutorialMarker(2, highlightColor, markerPosition(fingerPair.trill.number), maxWidth, maxHeight, pressing)
    }
}

@Composable
private fun TutorialMarker(
    number: Int,
    color: Color,
    position: Pair<Float, Float>,
    width: Dp,
    height: Dp,
    pressed: Boolean
) {
    val markerSize = 52.dp
    Box(
        modifier = Modifier
            .offset(
                x = width * position.first - markerSize / 2,
                y = height * position.second - markerSize / 2 + if (pressed) 9.dp else 0.dp
            )
            .size(markerSize)
            .scale(if (pressed) 0.88f else 1.0f)
            .clip(CircleShape)
            .background(color.copy(alpha = if (pressed) 0.92f else 0.84f))
            .border(3.dp, Color.White.copy(alpha = 0.88f), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(number.toString(), color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
    }
}

// Relative position of a finger's marker on the hand image.
private fun markerPosition(step: Int): Pair<Float, Float> = when (step) {
    // Each pair is the x and y fraction of the picture's width and height for finger numbers 1 to
    // 4; any other number, such as 0 or 5, falls back to the centre 0.5, 0.5.
    1 -> 0.62f to 0.20f
    2 -> 0.49f to 0.10f
    3 -> 0.38f to 0.19f
    4 -> 0.28f to 0.31f
    else -> 0.5f to 0.5f
}
