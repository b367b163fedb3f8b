/*
 * Runs one trill exercise screen on a TrillController that is kept per finger pair. Every frame
 * calls controller.tick, and each press and release of the two pads reaches the controller with a
 * time in seconds. The screen reads the controller's speed, status, pulse and held flags back for
 * display. Once the controller holds a match result in the RESULT state, the result activity opens
 * with whole-number percentages. Its answer code then maps back to reset, advanceLevel or closing.
 * Leaving the screen stops tracking and the pulse, and the top-level helpers turn a finger pair
 * into the labels used here and by the tutorial dialog.
 */
package app.game.trill

import android.content.Context
import android.os.SystemClock
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.rhythm2.Interval
import app.rhythm2.IntervalLabelFormatter
import app.rhythm2.RhythmStepResult
import app.rhythm2.TrillFingerPair
import app.rhythm2.TutorialPreferences
import com.meldalor.harmonize.R
import com.meldalor.harmonize.TrillResultActivity
import kotlinx.coroutines.isActive
import kotlin.math.abs
import kotlin.math.roundToInt

/** The dark base colour of the trill stage, under its gradient. */
@get:JvmName("getDeepColor")
val deepColor = Color(0xFF141B2E)

// The trill screen's palette, shared with the tutorial dialog.
@get:JvmName("getAccentColor")
val accentColor = Color(0xFFFFC857)
internal val primaryColor = Color(0xFF6C4BD8)
internal val onPrimaryColor = Color.White
internal val highlightColor = Color(0xFF3FC1A5)

/** The vertical wash laid over [deepColor] by the trill stage background. */
@Composable
fun trillBackgroundBrush(): Brush = Brush.verticalGradient(listOf(Color(0xFF24345A), deepColor, Color(0xFF0B1020)))

/** stringResource with format arguments, for the Java composables of this screen. */
@Composable
fun formatStringRes(@StringRes id: Int, vararg args: Any): String = stringResource(id, *args)

/** "Fingers 1 and 3" for a finger pair. */
fun fingerPairLabel(pair: TrillFingerPair, context: Context): String =
    context.getString(R.string.trill_tutorial_title_format, pair.anchor.number, pair.trill.number)

/** The interval the two fingers sound; a span without an interval name falls back to the finger label. */
fun intervalName(pair: TrillFingerPair, context: Context): String {
    // The sign of the span is dropped, so a pair sounds the same interval whichever way it runs: a
    // span of -3 or 3 gives MINOR_THIRDS, while 7 matches no case and gives null.
    val interval = when (abs(pair.semitoneSpan)) {
        2 -> Interval.MAJOR_SECONDS
        3 -> Interval.MINOR_THIRDS
        4 -> Interval.MAJOR_THIRDS
        5 -> Interval.PERFECT_FOURTHS
        else -> null
    }
    // Spans other than 2 to 5 semitones, such as 1 or 7, show the finger label instead, for
    // example "Fingers 1 and 3".
    return if (interval != null) IntervalLabelFormatter.INSTANCE.getIntervalLabel(context, interval) else fingerPairLabel(pair, context)
}

/** "4 notes per beat" for a subdivision. */
fun rhythmNoteLabel(context: Context, subdivision: Int): String =
    context.getString(R.string.trill_tutorial_demo_caption_format, subdivision)

/**
 * One trill exercise: the anchor pad is held down while the trill pad is tapped in time with the
 * pulse. The controller judges the phrases; a finished step opens the result, whose answer
 * (next, retry, back) comes back here.
 */
@Composable
fun TrillGameScreen(pair: TrillFingerPair, exerciseIndex: Int, onClose: () -> Unit) {
    val context = LocalContext.current
    // Only pair is the key, so a new pair builds a fresh controller, while a change of
    // exerciseIndex alone keeps the one already built.
    val controller = remember(pair) { TrillController(context, pair, exerciseIndex) }
    val resultLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // As the result screen's buttons answer: 1 retry, 2 next; the list button and back close.
        when (result.resultCode) {
            1 -> controller.reset()
            2 -> controller.advanceLevel()
            else -> onClose()
        }
    }

    // Keyed on the controller, so both stops run when the screen leaves composition and also when
    // a new pair replaces the controller.
    DisposableEffect(controller) {
        onDispose {
            controller.stopTracking()
            controller.stopPulse()
        }
    }
    // The tutorial opens by itself the first time a subdivision comes up (the dialog marks it shown).
    LaunchedEffect(controller, controller.levelIndex) {
        // Because levelIndex is part of the key, the check runs again on every new level, asked
        // with that level's beat count.
        if (TutorialPreferences.INSTANCE.shouldShowSubdivision(context, controller.rhythmBeats)) controller.onSourceChosen("start")
    }
    // One tick per frame until the effect is cancelled as the screen leaves; the frame time itself
    // is not passed on.
    LaunchedEffect(controller) {
        while (isActive) {
            withFrameNanos { controller.tick() }
        }
    }
    val result = controller.matchResult
    // Keyed on the result object, so each new result launches the result screen at most once. The
    // RESULT check keeps a result from launching while the controller is in any other state.
    LaunchedEffect(result) {
        if (result != null && controller.state == TrillState.RESULT) {
            val results: TrillResultActivity.Companion = TrillResultActivity.Companion
            // The category is the exercise's subdivision: its aggregated step score.
            val categoryScore = (result.stepResults.firstOrNull() as? RhythmStepResult)?.score ?: result.score
            // Each rate is turned into a whole percent, for example a timingAccuracy of 0.873
            // gives 87 and 0.875 gives 88.
            resultLauncher.launch(
                results.createIntent(
                    context, pair.name, controller.levelIndex, result.stars,
                    (result.timingAccuracy * 100).roundToInt(), (categoryScore * 100).roundToInt(),
                    (result.anchorHoldRate * 100).roundToInt(), (result.completionRate * 100).roundToInt(),
                    result.extraTransitionCount, result.targetCount
                )
            )
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Drawn first inside the Box, so the stage background sits under the column and both
        // dialogs.
        TrillStageBackgroundKt.drawTrillBackground(Modifier.fillMaxSize(), 0f, currentComposer, 0, 0)
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.trill_game_back),
                    modifier = Modifier.clickable {
                        // Tracking stops before the screen closes; the pulse is stopped by the
                        // dispose step when the screen leaves.
                        controller.stopTracking()
                        onClose()
                    }.padding(8.dp),
                    color = Color.White
                )
                Text(
                    text = fingerPairLabel(pair, context) + " · " + controller.currentLevel.bpmSubdivisionLabel,
                    modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
            }
            // LinearProgressIndicator draws 0 as an empty bar and 1 as a full one, so the bar
            // follows controller.speed within that span.
            LinearProgressIndicator(
                progress = { controller.speed },
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                color = highlightColor
            )
            Text(text = controller.statusText, color = Color.White, fontSize = 18.sp, modifier = Modifier.padding(top = 12.dp))
            Text(text = controller.pulseHint, color = Color.White.copy(alpha = 0.8f), fontSize = 14.sp, modifier = Modifier.padding(top = 6.dp))
            Row(modifier = Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // One dot per beat: with 4 beats the dots are 0 to 3, and only the dot equal to
                // pulseIndex is lit. An index outside that span lights none.
                for (beat in 0 until controller.rhythmBeats) {
                    Box(
                        Modifier.size(14.dp).background(
                            if (beat == controller.pulseIndex) highlightColor else Color.White.copy(alpha = 0.25f),
                            CircleShape
                        )
                    )
                }
            }
            // weight(1f) gives this row the column's leftover height, and Alignment.Bottom keeps
            // the pads at its foot.
            Row(
                modifier = Modifier.fillMaxWidth().weight(1f).padding(top = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                FingerPad(
                    label = stringResource(R.string.trill_tutorial_demo_ready_format, pair.anchor.number),
                    pressed = controller.isAnchorHeld,
                    modifier = Modifier.weight(1f)
                ) { down -> controller.onAnchorChanged(down, SystemClock.uptimeMillis() / 1000.0) }
                FingerPad(
                    label = stringResource(R.string.trill_tutorial_demo_press_format, pair.trill.number),
                    pressed = controller.isTrillHeld,
                    modifier = Modifier.weight(1f)
                ) { down -> controller.onTrillChanged(down, SystemClock.uptimeMillis() / 1000.0) }
            }
        }

        // The tutorial stays up while instructionText is non-null, and closing it clears that
        // text.
        val source = controller.instructionText
        if (source != null) {
            TrillTutorialDialog(controller.currentLevel, pair, controller.rhythmBeats, source) { controller.clearInstruction() }
        }
        // Dismissing from outside only calls onAttemptBack and leaves the screen open; the Back
        // button also calls onClose.
        if (controller.isAttemptLimitShown) {
            AlertDialog(
                onDismissRequest = { controller.onAttemptBack() },
                title = { Text(stringResource(R.string.trill_attempt_limit_title)) },
                text = { Text(stringResource(R.string.trill_attempt_limit_message)) },
                confirmButton = {
                    TextButton(onClick = { controller.onAttemptRetry() }) { Text(stringResource(R.string.trill_attempt_limit_retry)) }
                },
                dismissButton = {
                    TextButton(onClick = {
                        controller.onAttemptBack()
                        onClose()
                    }) { Text(stringResource(R.string.trill_game_back)) }
                }
            )
        }
    }
}

/** A pad that reports each press and release, so a finger can be held on it. */
@Composable
private fun FingerPad(label: String, pressed: Boolean, modifier: Modifier, onPress: (Boolean) -> Unit) {
    Box(
        modifier = modifier
            .height(200.dp)
            .background(if (pressed) highlightColor.copy(alpha = 0.55f) else Color.White.copy(alpha = 0.12f), RoundedCornerShape(24.dp))
            .border(2.dp, highlightColor, RoundedCornerShape(24.dp))
            .pointerInput(Unit) {
                // Each gesture reports exactly one press and one release, so the controller sees
                // matching pairs per pad.
                awaitEachGesture {
                    awaitFirstDown()
                    onPress(true)
                    // A cancelled pointer also lands on the release below, so a pad is not left
                    // held when the gesture ends without a normal lift.
                    waitForUpOrCancellation()
                    onPress(false)
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Text(text = label, color = Color.White, fontSize = 18.sp)
    }
}
