/*
 * Draws one round of the harmonics exercise from the state of a HarmonicsTrainer and sends every
 * tap back into that trainer. On each recomposition it reads the trainer's phase, verdict, result,
 * partial numbers and progress. An intro dialog can gate the round: while it shows, only the time
 * it was shown is recorded, and closing it starts the trainer. When the trainer exposes a result,
 * a sound and a haptic cue play, a stamp overlay appears, and after two seconds the star count
 * goes to onResult. The piano keys and both image buttons react only while the trainer is in its
 * ANSWER phase.
 */
package app.harmonics

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.audio.SoundEffects
import app.ui.components.RisingBalloon
import app.ui.components.StageIntroDialog
import app.ui.components.PainterRoundIconButton
import app.ui.components.PianoOctaveRow
import app.ui.components.ResultStampOverlay
import app.ui.components.stampDrawableFor
import app.rhythm2.AnalyticsTracker
import app.rhythm2.AnalyticsEvent
import app.rhythm2.NoteCatalog
import app.rhythm2.ExerciseSection
import app.rhythm2.StageIntroStore
import app.rhythm2.GameSettings
import app.rhythm2.NoteNames
import app.rhythm2.SessionPhase
import app.ui.components.HapticsKt
import com.meldalor.harmonize.R
import kotlinx.coroutines.delay

/**
 * Screen palette: background, accent tint for icons and the progress bar, muted title text, and
 * the two verdict colors chosen by whether the answer was correct.
 */
private val colorBackground = Color(0xFF1B2430)
private val colorIconTint = Color(0xFFC48E34)
private val colorSelected = Color(0xFFF2B65A)
private val colorTitle = Color(0xFF8FA6B8)
private val colorCorrect = Color(0xFF6FD3E0)
private val colorWrong = Color(0xFFE9614B)

/**
 * onResult gets the finished round's star count, onClose runs after the pause button has cancelled
 * the round, and onSettings is handed straight to the gear button.
 */
@Composable
fun HarmonicsGameScreen(
    trainer: HarmonicsTrainer,
    onClose: () -> Unit,
    onSettings: () -> Unit,
    onResult: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val vm = trainer
    // Because remember has no keys, the note system is read once and kept across recompositions,
    // so a change made elsewhere is not seen while this screen stays composed.
    val notation = remember { GameSettings.INSTANCE.getNoteSystem(context) }
    // Recomputed on every recomposition, so the header follows the trainer's current base note in
    // the remembered notation.
    val noteName = NoteNames.INSTANCE.translateKey(vm.base.id, notation)
    val vibrate = HapticsKt.rememberClickHaptic(currentComposer, 0)

    // feedback stays null until an answer has been judged, and answering is the single flag that
    // enables every input below.
    val feedback = vm.verdict
    val answering = vm.phase == HarmonicsTrainer.Phase.ANSWER

    // Evaluated only on first composition with the current time; afterwards only the dialog's
    // close callback changes it.
    var introShown by remember {
        mutableStateOf(StageIntroStore.INSTANCE.shouldShow(context, "harmonics", System.currentTimeMillis()))
    }

    // The round only starts once the intro is out of the way.
    LaunchedEffect(introShown) {
        // While the intro is up, the round is not started; the show time is saved under the
        // "harmonics" key instead.
        if (introShown) {
            StageIntroStore.INSTANCE.setLastShown(context, "harmonics", System.currentTimeMillis())
        } else {
            vm.start()
        }
    }

    // Plays the cue for the grade, then reports the grade after a short pause.
    LaunchedEffect(vm.result) {
        // The effect restarts whenever vm.result changes and returns at once while it is still
        // null.
        val result = vm.result ?: return@LaunchedEffect
        // Stars map to cues: 1 plays good, 2 plays cleared, 3 plays balloon and then cleared, and
        // any other value, including 0, plays miss.
        when (result.stars) {
            1 -> SoundEffects.playGood(context)
            2 -> SoundEffects.playCleared(context)
            3 -> {
                SoundEffects.playBalloon(context)
                SoundEffects.playCleared(context)
            }

            else -> SoundEffects.playMiss(context)
        }
        vibrate()
        // The pause leaves time for the stamp and sound before reporting; if the result changes or
        // the screen leaves composition during it, the coroutine is cancelled and onResult is not
        // called.
        delay(2000)
        onResult(result.stars)
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorBackground)
    ) {
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(Modifier.fillMaxWidth()) {
                Box(
                    Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 16.dp, top = 12.dp)
                ) {
                    // Cancelling before onClose stops the round in the trainer before the caller
                    // navigates away.
                    PainterRoundIconButton(
                        painter = painterResource(R.drawable.ios_pause),
                        contentDescription = stringResource(R.string.harmonics_pause_cd),
                        onClick = {
                            vm.cancelRound()
                            onClose()
                        },
                        size = 44.dp,
                        contentColor = colorIconTint
                    )
                }

                Box(
                    Modifier
                        .align(Alignment.CenterEnd)
                        .padding(top = 12.dp, end = 16.dp)
                ) {
                    PainterRoundIconButton(
                        painter = painterResource(R.drawable.ios_gear),
                        contentDescription = stringResource(R.string.harmonics_settings_cd),
                        onClick = onSettings,
                        size = 44.dp,
                        contentColor = colorIconTint
                    )
                }
            }

            Spacer(Modifier.height(10.dp))

            // Header text combines the base note name, the current question index and the total
            // number of questions.
            Text(
                text = stringResource(
                    R.string.harmonics_header_format,
                    noteName,
                    vm.questionIndex,
                    vm.total
                ),
                color = colorTitle,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(Modifier.height(4.dp))

            Text(
                text = stringResource(
                    R.string.harmonics_base_format,
                    noteName
                ),
                color = colorIconTint,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )

            // weight(1f) gives this column all leftover height, which keeps the progress bar, keys
            // and buttons at the bottom; the width is 94% of the screen, capped at 520dp on wide
            // screens.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .widthIn(max = 520.dp)
                    .fillMaxWidth(0.94f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Receives the partial being played and the trainer's answer count; its height is
                // 44% of the column, held between 96dp and 200dp.
                drawHarmonicsString(
                    vm.playedPartial,
                    vm.answerCount,
                    Modifier
                        .fillMaxWidth()
                        .heightIn(96.dp, 200.dp)
                        .fillMaxHeight(0.44f)
                )

                Spacer(Modifier.height(6.dp))

                Text(
                    text = stringResource(
                        R.string.harmonics_partial_format,
                        vm.playedPartial
                    ),
                    color = colorIconTint,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.ExtraBold
                )

                Spacer(Modifier.height(2.dp))

                // A partial of 1 or less, zero and negatives included, shows the base-shape text;
                // for example 3 fills the shape format with 3.
                Text(
                    text = if (vm.playedPartial <= 1) {
                        stringResource(R.string.harmonics_shape_base)
                    } else {
                        stringResource(
                            R.string.harmonics_shape_format,
                            vm.playedPartial
                        )
                    },
                    color = colorTitle,
                    fontSize = 13.sp
                )

                Spacer(Modifier.height(14.dp))

                // The prompt names the partial the player has to find, which can differ from the
                // one drawn above.
                Text(
                    text = stringResource(
                        R.string.harmonics_prompt_format,
                        vm.targetPartial
                    ),
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center
                )
            }

            // Faint full-width track behind the progress fill.
            Box(
                modifier = Modifier
                    .widthIn(max = 520.dp)
                    .fillMaxWidth(0.94f)
                    .height(6.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(Color.White.copy(alpha = 0.1f))
            ) {
                // During answering the fill width is the trainer's progress fraction, so 0.25
                // covers a quarter of the track; in any other phase it is drawn full.
                Box(
                    Modifier
                        .fillMaxWidth(if (answering) vm.progress else 1f)
                        .height(6.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .background(colorIconTint)
                )
            }

            Spacer(Modifier.height(10.dp))

            // A key index is reduced modulo 12 to a pitch class, so key 14 sends 2 together with
            // the raw 14; with no verdict the highlight is -1, and the pressed look appears only
            // for a wrong answer.
            PianoOctaveRow(
                enabled = answering,
                highlightedNote = feedback?.pressedNote ?: -1,
                pressed = feedback != null && !feedback.correct,
                onPress = { key -> vm.judgeAnswer(key % 12, key) },
                noteKeyOf = { key -> NoteCatalog.INSTANCE.noteNames[key % 12] },
                modifier = Modifier
                    .widthIn(max = 520.dp)
                    .fillMaxWidth(0.94f),
                keyHeight = 132.dp,
                baseNote = 0
            )

            // The fixed 54dp height keeps room for the feedback, so the layout does not jump when
            // up to three lines of text appear.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.94f)
                    .height(54.dp)
                    .padding(top = 8.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                if (feedback != null) {
                    // The text comes from the verdict, and its color follows the verdict's correct
                    // flag.
                    Text(
                        text = feedback.text,
                        color = if (feedback.correct) colorCorrect else colorWrong,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        maxLines = 3
                    )
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp, bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Outside the answer phase the button is dimmed to 35% and has no click handler at
                // all, so taps do nothing.
                Image(
                    painter = painterResource(R.drawable.sound_button),
                    contentDescription = stringResource(R.string.harmonics_demo_hint),
                    modifier = Modifier
                        .size(100.dp, 68.dp)
                        .alpha(if (answering) 1f else 0.35f)
                        .then(
                            if (answering) {
                                Modifier.clickable {
                                    // The analytics event is logged under the GAME session phase
                                    // before the trainer is asked to accumulate time.
                                    AnalyticsTracker.INSTANCE.logEvent(
                                        context,
                                        (AnalyticsEvent.Companion as AnalyticsEvent.Companion).demoPlay(
                                            ExerciseSection.HARMONICS,
                                            SessionPhase.GAME
                                        )
                                    )
                                    vm.accumulateTime()
                                }
                            } else {
                                Modifier
                            }
                        )
                )

                Spacer(Modifier.weight(1f))

                // Same gating as the left button; here the event is logged under the PARTIAL phase
                // and then the answer is replayed.
                Image(
                    painter = painterResource(R.drawable.go_button),
                    contentDescription = stringResource(R.string.harmonics_replay_hint),
                    modifier = Modifier
                        .size(100.dp, 68.dp)
                        .alpha(if (answering) 1f else 0.35f)
                        .then(
                            if (answering) {
                                Modifier.clickable {
                                    AnalyticsTracker.INSTANCE.logEvent(
                                        context,
                                        (AnalyticsEvent.Companion as AnalyticsEvent.Companion).demoPlay(
                                            ExerciseSection.HARMONICS,
                                            SessionPhase.PARTIAL
                                        )
                                    )
                                    vm.replayAnswer()
                                }
                            } else {
                                Modifier
                            }
                        )
                )
            }
        }

        // Drawn after the main column inside the outer Box, so the stamp overlays the whole round;
        // the balloon appears only for three stars, anchored at the bottom center.
        val result = vm.result
        if (result != null) {
            ResultStampOverlay(stampDrawableFor(result.stars))
            if (result.stars == 3) {
                RisingBalloon(Modifier.align(Alignment.BottomCenter))
            }
        }

        // Placed last so the dialog sits above the stamp and the round.
        if (introShown) {
            StageIntroDialog(
                colorIconTint,
                "HARMONICS",
                stringResource(R.string.harmonics_intro_title),
                stringResource(R.string.harmonics_intro_message),
                null,
                null,
                {},
                { dontShowAgain ->
                    AnalyticsTracker.INSTANCE.logEvent(
                        context,
                        (AnalyticsEvent.Companion as AnalyticsEvent.Companion).customAction(
                            "harmonics_intro",
                            if (dontShowAgain) "dont_show" else "close"
                        )
                    )
                    // Dismissal is saved only when the box is ticked; either way the close is
                    // logged as "dont_show" or "close" first.
                    if (dontShowAgain) {
                        StageIntroStore.INSTANCE.setDismissed(context, "harmonics", true)
                    }
                    // Hiding the dialog and starting the trainer both happen here, and the key
                    // change also relaunches the first effect.
                    introShown = false
                    vm.start()
                }
            )
        }
    }
}
