/*
 * Shows one ear-copy exercise, chosen by category and index, and drives all play through an
 * AlsaNoController that is remembered per exercise. The layout reads only the controller's state:
 * phase, cursor, cycle, lastKey, lastKeyWrong, pressTick, finished and resultGrade. Effects tie
 * the controller to the composition. It starts once the intro dialog is gone, it gets the host's
 * pause and resume events, and when it finishes, result sounds play and onFinished gets the grade
 * two seconds later. Each key press raises pressTick, which fires a note burst and, for a wrong
 * key, a keyboard shake.
 */
@file:JvmName("AlsaNoGameScreenKt")

package app.alsano

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.meldalor.harmonize.R
import kotlinx.coroutines.delay
import app.alsano.AlsaNoController.Stage as ControllerPhase
import app.alsano.ExerciseStrings.songTitleRes
import app.alsano.ExerciseStrings.titleRes as categoryTitleRes
import app.telvodex.Exercise
import app.rhythm2.NoteNames
import app.exercises.Pitch
import app.audio.SoundEffects
import app.ui.components.RisingBalloon as ConfettiBurst
import app.ui.components.HapticsKt
import app.ui.components.PianoOctaveRow
import app.ui.components.ResultStamp
import app.ui.components.PainterRoundIconButton
import app.ui.components.TextRoundIconButton
import app.ui.components.StageIntroDialog
import app.ui.components.stampDrawableFor as stampForGrade
import app.rhythm2.AnalyticsEvent
import app.rhythm2.AnalyticsTracker
import app.rhythm2.GameSettings
import app.rhythm2.StageIntroStore

private val ColorDeepBlue = Color(0xFF0D0B10)
private val ColorSlate = Color(0xFF16131C)
private val ColorDotHighlight = Color(0xFFC8A24A)

// The ear-copy accent, which the menu's lists take too.
@get:JvmName("getAccentColor")
val accentColor = ColorDotHighlight
/**
 * Used for completed phrase dots, the answer-phase label and the revealed notes.
 */
private val ColorDotDefault = Color(0xFF52DA9E)
private val ColorMutedText = Color(0xFF969C96)

@Composable
fun AlsaNoGameScreen(category: Exercise, index: Int, onClose: () -> Unit, onFinished: (Int) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // A new category or index builds a fresh controller. The scope belongs to this composition, so
    // its coroutines end when the screen leaves.
    val controller = remember(category, index) { AlsaNoController(context, category, index, scope) }
    val haptic = HapticsKt.rememberClickHaptic(currentComposer, 0)
    // Read once from the store under the "alsaNo" key with the current time. The remember has no
    // keys, so a new category or index does not show the intro again.
    var introShown by remember { mutableStateOf(StageIntroStore.INSTANCE.shouldShow(context, "alsaNo", System.currentTimeMillis())) }

    // Gameplay only runs while the intro dialog is not shown.
    DisposableEffect(controller, introShown) {
        // Keyed on introShown, so confirming the intro re-runs this effect and starts the
        // controller.
        if (!introShown) controller.start()
        onDispose { if (!introShown) controller.release() }
    }

    // Play the result sounds, then report the grade after a short pause.
    LaunchedEffect(controller.finished) {
        // The effect runs once with finished false at entry and does nothing then; it acts again
        // only when finished changes.
        if (!controller.finished) return@LaunchedEffect
        // Grade 1 plays pass, 2 plays success, and 3 plays both perfect and success. Any other
        // value, such as 0, plays fail.
        when (controller.resultGrade) {
            1 -> SoundEffects.playPass(context)
            2 -> SoundEffects.playSuccess(context)
            3 -> {
                SoundEffects.playPerfect(context)
                SoundEffects.playSuccess(context)
            }
            else -> SoundEffects.playFail(context)
        }
        SoundEffects.playStamp(context)
        // If the screen leaves or finished changes during this wait, the coroutine is cancelled
        // and onFinished is not called.
        delay(2_000)
        onFinished(controller.resultGrade)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, controller) {
        // Forwards only ON_PAUSE and ON_RESUME; all other lifecycle events are ignored.
        val o = LifecycleEventObserver { _, e ->
            if (e == Lifecycle.Event.ON_PAUSE) controller.onPause()
            else if (e == Lifecycle.Event.ON_RESUME) controller.resumeAfterPause()
        }
        // The lifecycle registry replays events up to the current state, so an owner that is
        // already resumed calls resumeAfterPause at once.
        lifecycleOwner.lifecycle.addObserver(o)
        // Removing the observer on dispose, or when the owner or controller changes, keeps a dead
        // controller from getting events.
        onDispose { lifecycleOwner.lifecycle.removeObserver(o) }
    }

    val burstState = remember { NoteBurstState() }
    // Keyed on pressTick, not lastKey, so pressing the same key twice still fires a second burst.
    // A tick of 0 and a negative lastKey are skipped.
    LaunchedEffect(controller.pressTick) {
        if (controller.pressTick > 0 && controller.lastKey >= 0) {
            burstState.burst(controller.lastKey)
        }
    }

    // Children draw in order: the burst layer sits behind the game column, and the stamp, confetti
    // and intro dialog sit above it.
    Box(modifier = Modifier.fillMaxSize()) {
        NoteBurstLayer(burstState)
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Despite the pause icon, this button leaves the screen through onClose.
                PainterRoundIconButton(
                    painter = painterResource(R.drawable.ios_pause),
                    contentDescription = stringResource(R.string.ear_copy_back),
                    onClick = onClose,
                    size = 44.dp,
                    contentColor = ColorDotHighlight
                )
                Spacer(modifier = Modifier.width(10.dp))
                val tonicLabel = stringResource(R.string.ear_copy_tonic_label)
                val tonicHint = stringResource(R.string.ear_copy_tonic_hint)
                TextRoundIconButton(
                    text = tonicLabel,
                    contentDescription = tonicHint,
                    onClick = { controller.playTonic() },
                    size = 44.dp,
                    enabled = controller.phase == ControllerPhase.ANSWER,
                    contentColor = ColorDotHighlight
                )
                // Pushes the replay image to the far right of the row.
                Spacer(modifier = Modifier.weight(1f))

                val replayCd = stringResource(R.string.ear_copy_replay)
                val canRetry = controller.phase == ControllerPhase.ANSWER

                Image(
                    painter = painterResource(R.drawable.sound_button),
                    contentDescription = replayCd,
                    modifier = Modifier
                        .size(85.dp, 62.dp)
                        .pointerInput(canRetry) {
                            // Replay reacts on press, not on release.
                            detectTapGestures(onPress = {
                                if (canRetry) {
                                    SoundEffects.playTap(context)
                                    haptic()
                                    controller.retry()
                                }
                            })
                        },
                    alpha = if (canRetry) 1f else 0.35f
                )
            }
            // Together with the 0.9 weight below, this splits the leftover height slightly in
            // favour of the space above the mascot.
            Spacer(modifier = Modifier.weight(1.1f))

            Image(
                painter = painterResource(
                    if (controller.finished && controller.resultGrade == 3) R.drawable.ebifurya_surprise else R.drawable.ebifurya_listen
                ),
                contentDescription = null,
                modifier = Modifier.size(120.dp)
            )
            Text(
                stringResource(R.string.ear_copy_mascot_name),
                color = Color.White.copy(alpha = 0.55f),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(18.dp))
            BasicText(
                text = stringResource(R.string.ear_copy_header_format, stringResource(categoryTitleRes(category)), index + 1, controller.cursor + 1, controller.cycle),
                modifier = Modifier.padding(horizontal = 20.dp),
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.72f),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                ),
                maxLines = 2,
                autoSize = TextAutoSize.StepBased(minFontSize = 9.sp, maxFontSize = 13.sp)
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The when has no else branch, so a new controller stage needs its own label here.
            val phaseLabel = when (controller.phase) {
                ControllerPhase.LISTEN -> stringResource(R.string.ear_copy_phase_listen)
                ControllerPhase.RESTART -> stringResource(R.string.ear_copy_phase_restart)
                ControllerPhase.ANSWER -> stringResource(R.string.ear_copy_phase_answer)
                ControllerPhase.REVEAL -> stringResource(R.string.ear_copy_phase_reveal)
            }
            BasicText(
                text = phaseLabel,
                modifier = Modifier.padding(horizontal = 24.dp),
                style = TextStyle(
                    color = if (controller.phase == ControllerPhase.ANSWER) ColorDotDefault else Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Black,
                    textAlign = TextAlign.Center
                ),
                maxLines = 2,
                autoSize = TextAutoSize.StepBased(minFontSize = 11.sp, maxFontSize = 18.sp)
            )
            Spacer(modifier = Modifier.height(14.dp))
            // Dot i is drawn as completed when i < progress, and as the current dot when i equals
            // activeDot.
            PhraseDots(total = controller.current.noteCount, done = controller.progress, current = controller.activeDot)
            Spacer(modifier = Modifier.height(14.dp))

            // On reveal, show the phrase's notes, prefixed by the song title when one is known.
            val revealText = if (controller.phase == ControllerPhase.REVEAL) {
                // Each pitch becomes a note name, which is translated into the note system the
                // player chose in settings, and the names are joined with spaces.
                val notes = controller.current.notes.joinToString(" ") { NoteNames.INSTANCE.translateKey(Pitch.INSTANCE.getNoteName(it), GameSettings.INSTANCE.getNoteSystem(context)) }
                // A null songId and a title lookup that returns 0 both give 0, which leaves only
                // the notes.
                val songRes = controller.songId?.let { songTitleRes(it) } ?: 0
                if (songRes != 0) {
                    stringResource(R.string.ear_copy_reveal_song_format, stringResource(songRes), notes)
                } else {
                    notes
                }
            } else {
                ""
            }
            BasicText(
                text = revealText,
                modifier = Modifier.padding(horizontal = 20.dp),
                style = TextStyle(
                    color = ColorDotDefault,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                ),
                maxLines = 2,
                autoSize = TextAutoSize.StepBased(minFontSize = 10.sp, maxFontSize = 17.sp)
            )
            Spacer(modifier = Modifier.weight(0.9f))
            AlsaNoKeyboardView(
                enabled = controller.phase == ControllerPhase.ANSWER,
                selectedKey = controller.lastKey,
                wrong = controller.lastKeyWrong,
                pressTick = controller.pressTick,
                onKey = { controller.onKeyPressed(it) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 12.dp)
            )
        }
        // The stamp and confetti stay on screen until onFinished moves the player away.
        if (controller.finished) {
            ResultStamp(stampForGrade(controller.resultGrade))
            if (controller.resultGrade == 3) {
                ConfettiBurst(Modifier.align(Alignment.BottomCenter))
            }
        }
        if (introShown) {
            StageIntroDialog(
                ColorDotHighlight,
                "EAR COPY",
                stringResource(R.string.ear_copy_intro_title),
                stringResource(R.string.ear_copy_intro_message),
                R.drawable.ebifurya_listen,
                null,
                onDismiss = {},
                onConfirm = { dontShow ->
                    AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvent("tutorial_start", mapOf("tutorial" to "ear_copy_intro", "action" to if (dontShow) "dont_show" else "close")))
                    if (dontShow) StageIntroStore.INSTANCE.setDismissed(context, "alsaNo", true)
                    StageIntroStore.INSTANCE.setLastShown(context, "alsaNo", System.currentTimeMillis())
                    introShown = false
                }
            )
        }
    }
}

/**
 * Wraps the piano row and shakes it sideways for every press reported as wrong.
 */
@Composable
private fun AlsaNoKeyboardView(
    enabled: Boolean,
    selectedKey: Int,
    wrong: Boolean,
    pressTick: Int,
    onKey: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Holds the horizontal offset in pixels, because the graphicsLayer translation below uses
    // pixels.
    val shake = remember { Animatable(0f) }
    // Shake the keyboard after a wrong key, otherwise snap it back to rest.
    LaunchedEffect(pressTick) {
        // The initial tick 0 and a correct press both snap to rest. A new press relaunches this
        // effect, which cancels a shake still in progress.
        if (pressTick <= 0 || !wrong) {
            shake.snapTo(0f)
            return@LaunchedEffect
        }
        // Seven steps of 45 ms each, about 315 ms in all. The swing shrinks from 7 to 3 pixels and
        // ends at 0.
        for (offset in listOf(-7f, 7f, -5f, 5f, -3f, 3f, 0f)) {
            shake.animateTo(offset, tween(45))
        }
    }
    PianoOctaveRow(
        enabled = enabled,
        highlightedNote = selectedKey,
        pressed = wrong,
        onPress = onKey,
        noteKeyOf = Pitch.INSTANCE::getNoteName,
        modifier = modifier.graphicsLayer { translationX = shake.value }
    )
}

/**
 * Draws one circle per phrase note. For total 5, done 2 and current 2, dots 0 and 1 are completed,
 * dot 2 is enlarged and highlighted, and dots 3 and 4 are faint.
 */
@Composable
private fun PhraseDots(total: Int, done: Int, current: Int) {
    Row(horizontalArrangement = Arrangement.spacedBy(9.dp)) {
        for (i in 0 until total) {
            // Done is checked first, so when current < done that dot keeps the completed colour
            // but still gets the larger size.
            val col = when { i < done -> ColorDotDefault; i == current -> ColorDotHighlight; else -> Color.White.copy(alpha = 0.22f) }
            Box(
                modifier = Modifier
                    .size(if (i == current) 15.dp else 12.dp)
                    .clip(RoundedCornerShape(50))
                    .background(col)
            )
        }
    }
}
