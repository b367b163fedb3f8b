/*
 * Draws the scale game as composables that read a PitchTrainer on each recomposition and call back
 * into it. A full-screen touch layer turns vertical drags into pitch updates, and the HUD above it
 * shows the scale's note chips, labels, progress and the demo/GO buttons. Colours, labels, the
 * backdrop, the overlays and the result intent all come from the trainer's skin. Two activity
 * launchers connect to the settings screen and the result screen: the result code decides whether
 * to restart, advance or close. Tone and settings values are written to the shared
 * PitchTrainer.INSTANCE and GameSettings.INSTANCE. A decorative floating figure on a canvas-drawn
 * carpet is drawn separately.
 */
package app.scale

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import android.content.Context
import android.content.Intent

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath

import com.meldalor.harmonize.GameSettingsActivity
import com.meldalor.harmonize.R

import app.ui.components.PainterRoundIconButton
import app.ui.components.TextRoundIconButton
import app.ui.components.RisingBalloon
import app.ui.components.ResultStampOverlay
import app.ui.components.ToneCarouselSheetKt
import app.ui.components.stampDrawableFor

import harmonize.ui.theme.safeAreaPadding

import app.rhythm2.AnalyticsEvent
import app.rhythm2.GameSettings
import app.rhythm2.AnalyticsTracker
import app.rhythm2.NoteNames
import app.rhythm2.TextFormatter
import app.rhythm2.TranspositionText
import app.rhythm2.SelectionMode
import app.audio.ToneType
import app.rhythm2.SettingsPage

import kotlin.math.max
import kotlin.math.sin

/**
 * Full-screen stage for the scale game.
 *
 *     Box {
 *         skin backdrop
 *         touch layer                              // reports vertical drags to the trainer
 *         skin touch overlay
 *         HUD
 *         result stamp                             // once the session is finished
 *     }
 *
 * State is read directly from [PitchTrainer]; Compose recomposes when it changes.
 */
@Composable
fun ScaleGameScreen(vm: PitchTrainer, onClose: () -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The skin supplies colours, labels, composable layers and the result intent for the whole
    // screen; its colours are packed values, so each is rebuilt with Color(toULong()).
    val activeSkin = vm.skin

    // Returning from the settings screen reloads the trainer's settings.
    val settingsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) {
        // This runs for every result code, including a cancelled settings screen, so settings
        // changed there reach the trainer whenever the user comes back.
        vm.refreshTone()
    }

    // Result screen. The result code routes:
    //   1 → full session restart
    //   2 → advance to the next category; close if the next problem is locked or there is none
    // Any other result code → close.
    val resultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { activityResult ->
        when (activityResult.resultCode) {
            1 -> vm.restartSession()
            2 -> {
                // getOrNull returns null past the last mode. For example, with 3 modes and
                // categoryIndex 2, next is null, so locked is false and advanceCategory alone
                // decides whether the screen stays open.
                val next = vm.category.modes.getOrNull(vm.categoryIndex + 1)
                // The skin's lock check is invoked with the context and the next mode's id, and
                // its result is cast to Boolean.
                val locked = next != null && activeSkin.modePaidLocked.invoke(context, next.id) as Boolean
                // Short-circuit order matters: a locked next mode closes the screen without
                // calling advanceCategory, so the trainer's category index does not move.
                if (locked || !vm.advanceCategory()) onClose()
            }
            else -> onClose()
        }
    }
    // Loads settings into the shared PitchTrainer.INSTANCE before the settings activity starts. It
    // also passes the skin accent, converted to an ARGB int, under the accent_argb extra.
    val openSettings: () -> Unit = {
        app.rhythm2.PitchTrainer.INSTANCE.loadSettings(context)
        settingsLauncher.launch(
            Intent(context, GameSettingsActivity::class.java)
                .putExtra("accent_argb", Color(activeSkin.accent.toULong()).toArgb()),
        )
    }

    // Opens the result screen, waiting until this screen is resumed.
    LaunchedEffect(vm.isRestartPending) {
        // The effect restarts whenever isRestartPending changes; when the new value is false it
        // returns without doing anything.
        if (!vm.isRestartPending) return@LaunchedEffect
        // Suspends until the lifecycle is at least RESUMED, so the result activity is never
        // launched while this screen is in the background; the empty block only marks the wait.
        lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {}
        // The skin builds the result Intent from the category id, the index, the rank and the
        // recorded and frequency data, and its untyped result is cast to Intent.
        resultLauncher.launch(
            activeSkin.resultIntent.invoke(
                context,
                vm.category.id,
                vm.categoryIndex,
                vm.resultRank,
                vm.recordedValues,
                vm.frequencyArray,
            ) as Intent,
        )
    }
    // Children are stacked in declaration order, so each later layer draws above the earlier ones
    // and the HUD ends up on top of the touch layer.
    Box(modifier = Modifier.fillMaxSize().background(Color(activeSkin.backgroundColor.toULong()))) {
        // The backdrop composable is called directly with the current composer and 0 as its
        // changed-flags argument.
        @Suppress("UNCHECKED_CAST")
        (activeSkin.backdrop as (Composer, Int) -> Unit).invoke(currentComposer, 0)

        // Sits below the skin overlay and the HUD, filling the whole screen behind them.
        ScaleTouchLayer(vm)

        // Called through the raw Function4: a cast to a function type checks the arity, which a
        // composable lambda (also a Function2) does not report as 4.
        activeSkin.touchOverlay.invoke(this, vm.isTouching, currentComposer, 0)

        ScaleHud(vm, onClose, openSettings)

        // The stamp shows while the session is finishing and disappears once a restart is pending,
        // which is the same moment the result screen is launched above.
        if (vm.isFinishing && !vm.isRestartPending) {
            ResultStampOverlay(stampDrawableFor(vm.resultRank))
            // Only rank 3 adds the balloon, aligned to the bottom.
            if (vm.resultRank == 3) {
                RisingBalloon(Modifier.align(Alignment.BottomCenter))
            }
        }
    }
}

/**
 * Top HUD:
 *   [pause] [♪ tones] [gears]
 *   note chips, mode label, current note (large), scale title, "(N/M)" progress line
 *   demo/GO row with 100×68 buttons
 */
@Composable
private fun ScaleHud(
    trainer: PitchTrainer,
    onClose: () -> Unit,
    onSettings: () -> Unit,
) {
    // Captured during composition because onGoPressed runs from a click lambda, where composition
    // locals cannot be read.
    val haptic = LocalHapticFeedback.current
    val context = LocalContext.current
    val activeSkin = trainer.skin
    // Visibility of the tone sheet is local state of this HUD; remember keeps it across
    // recompositions but not across configuration changes.
    var toneMenuShown by remember { mutableStateOf(false) }
    val onShowToneMenu = { toneMenuShown = true }
    val onDismissToneMenu = { toneMenuShown = false }
    // Selecting a tone only applies it; hiding the sheet is left to onDismissToneMenu.
    val onSelectTone: (ToneType) -> Unit = { tone ->
        applyTone(trainer, context, tone)
    }
    // safeAreaPadding comes before the fixed padding, so the 16/8 dp spacing is added inside the
    // safe area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .safeAreaPadding()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Toolbar: pause (left), ♪ (center) and ⚙ (right).
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Pause calls onClose directly; this screen keeps no paused state of its own.
            PainterRoundIconButton(
                painter = painterResource(R.drawable.ios_pause),
                contentDescription = stringResource(R.string.scale_pause_desc),
                onClick = onClose,
                modifier = Modifier.align(Alignment.TopStart),
                size = 44.dp,
                contentColor = Color(activeSkin.accent.toULong()),
            )
            // Skins with usesFixedTone hide the ♪ button, so the tone sheet cannot be opened for
            // them.
            if (!activeSkin.usesFixedTone) {
                TextRoundIconButton(
                    text = "♪",
                    contentDescription = stringResource(R.string.game_tone_button_desc),
                    onClick = onShowToneMenu,
                    modifier = Modifier.align(Alignment.TopCenter),
                    size = 44.dp,
                    contentColor = Color(activeSkin.accent.toULong()),
                )
            }
            PainterRoundIconButton(
                painter = painterResource(R.drawable.ios_gear),
                contentDescription = stringResource(R.string.game_settings_desc),
                onClick = onSettings,
                modifier = Modifier.align(Alignment.TopEnd),
                size = 44.dp,
                contentColor = Color(activeSkin.accent.toULong()),
            )
        }

        // The sheet receives ebiTone from PitchTrainer.INSTANCE, the skin accent and the select
        // and dismiss callbacks, followed by an empty list, 0 and two nulls.
        if (toneMenuShown) {
            // The sheet is recovered Java: called with the composer, its last four parameters at
            // their defaults (bits 16..128).
            ToneCarouselSheetKt.ToneCarouselSheet(
                app.rhythm2.PitchTrainer.INSTANCE.ebiTone, activeSkin.accent, onSelectTone, onDismissToneMenu,
                emptyList(), 0, null, null, currentComposer, 0, 0b11110000,
            )
        }

        Spacer(modifier = Modifier.height(14.dp))
        ScaleNoteChips(trainer)
        Spacer(modifier = Modifier.height(18.dp))

        // The note-naming system is read from settings on each recomposition and is used to
        // translate every note label below.
        val naming = GameSettings.INSTANCE.getNoteSystem(context)
        // This when expression has no else branch, so the compiler requires every StageSkinMode
        // value to be covered; a new value would need its own label here.
        val label = when (trainer.playbackState) {
            StageSkinMode.AUTO -> stringResource(activeSkin.autoLabelRes)
            StageSkinMode.MANUAL -> stringResource(activeSkin.manualLabelRes)
            StageSkinMode.NONE -> stringResource(activeSkin.noneLabelRes)
        }
        Text(
            label,
            color = Color.White.copy(alpha = 0.85f),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )

        // Current target note; empty when the index is out of range.
        @Suppress("UNCHECKED_CAST")
        val notes = trainer.currentItem.solfege as List<String>
        // Clamps a step index past the end to the last note. For example, 7 notes with stepIndex 7
        // shows note 6. With an empty list the index becomes -1 and getOrElse yields an empty
        // string.
        val noteIndex = trainer.stepIndex.coerceAtMost(notes.size - 1)
        val currentNote = notes.getOrElse(noteIndex) { "" }
        // An empty label skips translateLabel and is shown unchanged.
        Text(
            if (currentNote.isNotEmpty()) NoteNames.INSTANCE.translateLabel(currentNote, naming) else currentNote,
            color = Color.White,
            fontSize = 50.sp,
            fontWeight = FontWeight.Black,
        )

        // The scale title is formatted from the item's nameKey together with its notes and the
        // chosen naming system.
        Text(
            NoteNames.INSTANCE.formatNameKey(trainer.currentItem.nameKey, notes, naming),
            color = Color.White.copy(alpha = 0.8f),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
        )

        // categoryIndex is zero-based, so the first of five modes is passed as 1 of 5 into the
        // game_problem_index format.
        val progress = TextFormatter.INSTANCE.formatCountOf(
            stringResource(R.string.game_problem_index),
            trainer.categoryIndex + 1,
            trainer.category.modes.size,
        )
        // The transposition label is appended directly after the progress text, and the line is
        // left out only when both texts are empty.
        val transposition = TranspositionText.getTranspositionLabel(GameSettings.INSTANCE.getTransposition(context), context)
        if (progress.isNotEmpty() || transposition.isNotEmpty()) {
            Text(
                progress + transposition,
                color = Color.White.copy(alpha = 0.8f),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
        }

        // Swipe hint only when no playback mode is active.
        if (trainer.playbackState == StageSkinMode.NONE) {
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                stringResource(R.string.scale_swipe_hint),
                color = Color.White.copy(alpha = 0.55f),
                fontSize = 12.sp,
            )
        }

        // The weighted spacer takes all remaining height, which pushes the demo/GO row to the
        // bottom of the column.
        Spacer(modifier = Modifier.weight(1f))

        // Demo is blocked during playback and while finishing; GO also requires isResultReady, so
        // it stays dimmed until that is true.
        val demoEnabled = !trainer.isPlaying && !trainer.isFinishing
        val goEnabled = trainer.isResultReady && !trainer.isPlaying && !trainer.isFinishing
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom,
        ) {
            // graphicsLayer only dims the image, while clickable(enabled) is what blocks the
            // press; both read the same flag, so they always agree.
            Image(
                painter = painterResource(R.drawable.sound_button),
                contentDescription = stringResource(R.string.scale_demo_desc),
                modifier = Modifier
                    .size(width = 100.dp, height = 68.dp)
                    .graphicsLayer { applyEnabledAlpha(demoEnabled, this) }
                    .clickable(enabled = demoEnabled) { onDemoPressed(trainer) },
            )

            Image(
                painter = painterResource(R.drawable.go_button),
                contentDescription = "GO",
                modifier = Modifier
                    .size(width = 100.dp, height = 68.dp)
                    .graphicsLayer { applyGoAlpha(goEnabled, this) }
                    .clickable(enabled = goEnabled) { onGoPressed(haptic, trainer) },
            )
        }
    }
}

/**
 * One chip per note in the current scale. Three colour states from the skin:
 *   past:    done colours
 *   current: current colours plus a border (not while finishing)
 *   future:  future colours
 */
@Composable
private fun ScaleNoteChips(trainer: PitchTrainer) {
    // Naming is read here as well as in the HUD, so the chips translate note names the same way as
    // the large note label.
    val context = LocalContext.current
    val naming = GameSettings.INSTANCE.getNoteSystem(context)
    val activeSkin = trainer.skin
    val colors = activeSkin.chipColors
    // The chip row is capped at 430 dp, so on wide screens it stops growing and the chip weights
    // split that width.
    val base = Modifier.widthIn(max = 430.dp).fillMaxWidth()
    // With the backdrop, clip comes before background so the dark fill gets rounded corners.
    // Padding comes after the background, so the chips sit inside the fill.
    val container = if (activeSkin.showsChipBackdrop) {
        base
            .clip(RoundedCornerShape(18.dp))
            .background(Color.Black.copy(alpha = 0.4f))
            .padding(horizontal = 10.dp, vertical = 7.dp)
    } else {
        base
    }
    Box(modifier = container) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            (trainer.currentItem.solfege as List<String>).forEachIndexed { index, noteName ->
                val display = NoteNames.INSTANCE.translateLabel(noteName, naming)
                // Example: with five notes and stepIndex 2, chips 0 and 1 are past, chip 2 is
                // current with a border, and chips 3 and 4 are future. While finishing, no chip is
                // current, so chip 2 takes the future colours.
                val isPast = index < trainer.stepIndex
                val isCurrent = index == trainer.stepIndex && !trainer.isFinishing
                val bg = Color(when {
                    isPast -> colors.doneBg
                    isCurrent -> colors.currentBg
                    else -> colors.futureBg
                }.toULong())
                val fg = Color(when {
                    isPast -> colors.doneText
                    isCurrent -> colors.currentText
                    else -> colors.futureText
                }.toULong())
                // Every chip has weight 1f, so all chips get equal width after the 6 dp gaps; clip
                // precedes background so the fill follows the 10 dp corners.
                var chip = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(bg)
                if (isCurrent) {
                    // The border reuses the same 10 dp shape so it traces the clipped edge.
                    chip = chip.border(2.dp, Color(colors.currentBorder.toULong()), RoundedCornerShape(10.dp))
                }
                Box(
                    modifier = chip,
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        display,
                        color = fg,
                        fontSize = activeSkin.chipFontSize.sp,
                        fontWeight = FontWeight.Black,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * Full-size input layer. A press starts a touch; vertical movement of the pressed pointer is
 * reported in dp (upward positive) and consumed; the touch ends once no pointer is pressed.
 */
@Composable
private fun ScaleTouchLayer(trainer: PitchTrainer) {
    // Density converts pointer movement from pixels to dp before it reaches the trainer.
    val density = LocalDensity.current
    val activeSkin = trainer.skin
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // awaitEachGesture restarts this block after each gesture ends, so every press
                // produces one startTone followed by one stopTone.
                awaitEachGesture {
                    // requireUnconsumed = true ignores a down that another handler has already
                    // consumed, so no tone starts for it.
                    val down = awaitFirstDown(requireUnconsumed = true)
                    trainer.startTone()
                    var lastY = down.position.y
                    while (true) {
                        val event = awaitPointerEvent()
                        // Follows the pointer that started the touch. If that pointer is absent
                        // from this event, the first change is used instead, so another finger can
                        // then drive the pitch.
                        val change = event.changes.firstOrNull { it.id == down.id }
                            ?: event.changes.firstOrNull()
                        if (change != null && change.pressed) {
                            val y = change.position.y
                            val dy = y - lastY
                            // Example: at density 2.0, a move from y 500 to 470 px gives dy -30,
                            // which is reported as +15.0 dp. Only non-zero moves are reported and
                            // consumed.
                            if (dy != 0f) {
                                trainer.updatePitch((-dy / density.density).toDouble())
                                change.consume()
                            }
                            // lastY follows the tracked change even when it did not move, so each
                            // report is a delta since the previous event, not since the press.
                            lastY = y
                        }
                        // The touch ends only when no pointer in the event is pressed, so lifting
                        // one finger of several keeps the tone going.
                        if (event.changes.none { it.pressed }) {
                            trainer.stopTone()
                            break
                        }
                    }
                }
            },
    ) {
        // Skin gradient shown while the finger is down.
        if (trainer.isTouching) {
            // The skin's touchGradient is cast to a list of colours for a top-to-bottom gradient
            // over the whole layer.
            Box(modifier = Modifier.fillMaxSize().background(Brush.verticalGradient(activeSkin.touchGradient as List<Color>)))
        }
    }
}

/** Unicchi floating on the magic carpet, with a pulsing shadow underneath. */
@Composable
fun CarpetUnicchiDecoration(modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "float")
    // phase runs linearly from 0 to 2π every 2600 ms and then restarts, so sin(phase) completes
    // one full cycle without a visible jump.
    val phase by transition.animateFloat(
        initialValue = 0f,
        targetValue = 6.2831855f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2600, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "phase",
    )
    val swing = sin(phase)
    // At swing 1 the figure sits 14 dp right and tilts 0.045 rad (about 2.6°); at swing -1 both
    // are mirrored. pulse maps swing from -1..1 onto 0..1.
    val drift = 14f * swing
    val tilt = 0.045f * swing
    val pulse = (swing + 1f) / 2f
    Box(
        modifier = modifier.padding(bottom = 84.dp),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(0.392f)
                .height(12.dp)
                .graphicsLayer {
                    // Shadow scale runs from 0.62 at pulse 0 to 1.0 at pulse 1, and alpha from
                    // 0.55 to 1.0, applied over the 0.42-alpha black fill.
                    val scale = 0.38f * pulse + 0.62f
                    scaleX = scale
                    scaleY = scale
                    alpha = pulse * 0.45f + 0.55f
                }
                .background(Color.Black.copy(alpha = 0.42f), CircleShape),
        )
        // The 22 dp bottom padding lifts the figure and carpet above the 12 dp shadow that shares
        // the bottom-centre alignment.
        Column(
            modifier = Modifier
                .padding(bottom = 22.dp)
                .graphicsLayer {
                    // drift is in dp, so it is multiplied by the layer's density to get pixels;
                    // rotationZ takes degrees, so the radian tilt is converted.
                    translationX = drift * density
                    rotationZ = Math.toDegrees(tilt.toDouble()).toFloat()
                },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.unicchi),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(0.42f),
            )
            MagicCarpet(Modifier.fillMaxWidth(0.56f).height(34.dp))
        }
    }
}

@Composable
private fun MagicCarpet(modifier: Modifier = Modifier) {
    Canvas(modifier = modifier) {
        // The carpet body covers the middle 90% of the width and 80% of the height, leaving
        // margins where the tassels are drawn.
        val left = size.width * 0.05f
        val top = size.height * 0.1f
        val carpetWidth = size.width * 0.9f
        val carpetHeight = size.height * 0.8f
        val corner = carpetHeight * 0.22f
        val fringeLength = size.height * 0.16f
        val fringeColor = Color(0xFFFFE6A8)
        // Tassel stroke width is 2% of the height, but never thinner than 1.5 dp.
        val fringeWidth = max(1.5.dp.toPx(), size.height * 0.02f)
        val fringeStep = carpetHeight / 8f
        // Tassels along the left and right edges.
        for (i in 1 until 8) {
            // i runs from 1 to 7, so seven tassels on each side sit at the inner eighths of the
            // carpet height, with none at the corners.
            val y = top + i * fringeStep
            drawLine(fringeColor, Offset(left, y), Offset(left - fringeLength, y), fringeWidth)
            val rightEdge = left + carpetWidth
            drawLine(fringeColor, Offset(rightEdge, y), Offset(rightEdge + fringeLength, y), fringeWidth)
        }
        val outline = Path()
        val right = left + carpetWidth
        val bottom = top + carpetHeight
        // This rounded rectangle is the clip for the fill and the stripes, so both follow the
        // carpet's corners.
        outline.addRoundRect(RoundRect(left, top, right, bottom, CornerRadius(corner)))
        clipPath(outline) {
            drawRect(
                brush = Brush.verticalGradient(
                    listOf(Color(0xFFB4242F), Color(0xFF8C1922)),
                    startY = top,
                    endY = bottom,
                ),
                topLeft = Offset(left, top),
                size = Size(carpetWidth, carpetHeight),
            )
            // Vertical light stripes.
            val stripeStep = carpetWidth / 9f
            // Stripes start half a step in and advance by width/9, which gives nine stripes, each
            // 28% of a step wide; the clip trims them at the rounded corners.
            var x = 0.5f * stripeStep + left
            while (x < right) {
                drawRect(
                    Color(0x24FFD278),
                    topLeft = Offset(x, top),
                    size = Size(0.28f * stripeStep, carpetHeight),
                )
                x += stripeStep
            }
        }
        // The trim is drawn after the clipped block and outside it, so the border stroke is not
        // cut by the outline.
        drawCarpetTrim(left, top, carpetWidth, carpetHeight, corner)
    }
}

/** Gold border, dashed inner stitching and the centre diamond of the carpet. */
private fun DrawScope.drawCarpetTrim(left: Float, top: Float, width: Float, height: Float, corner: Float) {
    // Border stroke width is 10% of the height with a 2 px floor. A stroke is centred on its path,
    // so offsetting by half keeps it inside the carpet; for example, height 40 px gives dash 4,
    // border 4 and half 2.
    val dash = 0.1f * height
    val border = max(2f, dash)
    val half = border / 2f
    drawRoundRect(
        color = Color(0xFFE8B54A),
        topLeft = Offset(left + half, top + half),
        size = Size(width - border, height - border),
        cornerRadius = CornerRadius(0.8f * corner),
        style = Stroke(width = border),
    )
    // The stitching sits 1.4 border widths inside the edge, dashed with 12% of the height on and
    // 10% off, and is at least 1 px wide.
    val inset = border * 1.4f
    drawRoundRect(
        color = Color(0xBFFFEBBE),
        topLeft = Offset(left + inset, top + inset),
        size = Size(width - inset * 2f, height - inset * 2f),
        cornerRadius = CornerRadius(0.6f * corner),
        style = Stroke(
            width = max(1f, 0.04f * height),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(0.12f * height, dash)),
        ),
    )
    val centerX = left + width / 2f
    val centerY = top + height / 2f
    // The diamond is 0.84 of the height wide and 0.6 tall around the carpet centre; it is filled
    // first and then outlined at 1 dp, so the outline stays on top.
    val halfWidth = 0.42f * height
    val halfHeight = 0.3f * height
    val diamond = Path()
    diamond.moveTo(centerX, centerY - halfHeight)
    diamond.lineTo(centerX + halfWidth, centerY)
    diamond.lineTo(centerX, halfHeight + centerY)
    diamond.lineTo(centerX - halfWidth, centerY)
    diamond.close()
    drawPath(diamond, Color(0xFFE9B23C))
    drawPath(diamond, Color(0xFFFFF2CF), style = Stroke(width = 1.dp.toPx()))
}

private fun applyEnabledAlpha(enabled: Boolean, scope: androidx.compose.ui.graphics.GraphicsLayerScope) {
    // A disabled button is drawn at 35% opacity and an enabled one fully opaque.
    scope.alpha = if (enabled) 1f else 0.35f
}

private fun applyGoAlpha(enabled: Boolean, scope: androidx.compose.ui.graphics.GraphicsLayerScope) {
    // Applies the same dimming rule to the GO image.
    scope.alpha = if (enabled) 1f else 0.35f
}

private fun applyTone(trainer: PitchTrainer, context: Context, tone: ToneType) {
    // The chosen tone is written to both tone settings on the shared PitchTrainer.INSTANCE before
    // this screen's trainer is released.
    app.rhythm2.PitchTrainer.INSTANCE.setKakiTone(tone)
    app.rhythm2.PitchTrainer.INSTANCE.setEbiTone(tone)
    trainer.release()
    // The selection is logged with SelectionMode.BOTH, matching the two setters above, and
    // SettingsPage.GAME; the tone properties are updated after that.
    AnalyticsTracker.INSTANCE.logEvent(
        context,
        AnalyticsEvent.Companion(null).toneSelect(
            tone,
            SelectionMode.BOTH,
            SettingsPage.GAME,
        ),
    )
    AnalyticsTracker.INSTANCE.setToneProperties(context)
}

private fun onDemoPressed(trainer: PitchTrainer) {
    // Passes false to startSession; this is reachable only while nothing is playing or finishing,
    // because the demo click is disabled otherwise.
    trainer.startSession(false)
}

private fun onGoPressed(haptic: HapticFeedback, trainer: PitchTrainer) {
    // The long-press haptic fires first and then the note is recorded; this runs only while GO is
    // enabled.
    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    trainer.recordNote()
}
