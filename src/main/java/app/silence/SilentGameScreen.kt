/*
 * Draws the silence-count game screen in Jetpack Compose from the state held by a SilenceCounter,
 * and passes taps on the stop and pause controls back to it. While the phase is COUNT_IN, a
 * per-frame loop keeps calling checkTick, and the large counter number pulses each time count
 * changes. A stopwatch shows signed seconds, measured from nextTickTime during count-in and from
 * startTime during counting, and fades out once countdownDelayMs has passed in the counting phase.
 * A mascot drifts during count-in and sinks away afterwards. When the phase is FINISHED and the
 * timer has stopped, a stamp for the star count appears, with a balloon added for three stars.
 */
package app.silence

import android.os.SystemClock
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.rhythm2.RhythmGrader
import app.rhythm2.TextFormatter
import app.silence.SilenceCounter.CountState
import app.ui.components.PainterRoundIconButton
import app.ui.components.ResultStampOverlay
import app.ui.components.RisingBalloon
import app.ui.components.stampDrawableFor
import com.meldalor.harmonize.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Built once at file load and shared by the stop button background and the pause icon tint.
 */
private val silentAccent = Color(StarPalette.INSTANCE.accentColor.toULong())

@Composable
fun SilentGameScreen(
    vm: SilenceCounter,
    onClose: () -> Unit
) {
    // The screen-on flag is set on the hosting view, so it holds only while this composable is in
    // composition; onDispose clears it when the screen leaves.
    val view = LocalView.current

    // ゲーム中はスリープさせない
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose {
            view.keepScreenOn = false
        }
    }

    // カウントダウン（カウントイン中は毎フレーム進める）
    LaunchedEffect(vm.phase) {
        // The effect is keyed on phase, so it restarts on every phase change. The loop runs only
        // while the phase is COUNT_IN, calling checkTick once per frame and stopping as soon as
        // the phase moves on.
        while (isActive && vm.phase == CountState.COUNT_IN) {
            withFrameNanos { vm.checkTick() }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        SilenceStageBackground(visible = true)

        // The instruction text and hint appear only while the counter reports isActive; the
        // duration shown is formatted from silenceId.
        if (vm.isActive) {
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .statusBarsPadding()
                    .padding(start = 30.dp, top = 96.dp, end = 30.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.silent_count_instruction, SilenceDurationTextKt.formatSilenceDuration(LocalContext.current, vm.silenceId)),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)
                )
                Text(
                    text = stringResource(R.string.silent_count_hint),
                    modifier = Modifier.padding(top = 12.dp),
                    color = Color.White.copy(alpha = 0.7f),
                    textAlign = TextAlign.Center,
                    style = TextStyle(fontSize = 13.sp)
                )
            }
        }

        // カウントダウンの拍に同期して数字をぷるっと膨らませるアニメーション
        val pulseScale = remember { Animatable(1f) }
        // Keyed on count, so each new value restarts the pulse and cancels any animation still
        // running. A count of 0 does not pulse.
        LaunchedEffect(vm.count) {
            if (vm.count > 0) {
                // 即座に大きく膨らませ
                pulseScale.snapTo(1.2f)
                // 徐々に元の大きさに戻す
                pulseScale.animateTo(1f, tween(220))
            }
        }

        // Scaling through graphicsLayer happens at draw time, so the pulse does not change the
        // layout or move the neighbouring elements.
        Text(
            text = vm.counterText,
            modifier = Modifier
                .align(Alignment.Center)
                .offset(y = (-20).dp)
                .graphicsLayer {
                    scaleX = pulseScale.value
                    scaleY = pulseScale.value
                },
            color = Color.White,
            textAlign = TextAlign.Center,
            style = TextStyle(fontSize = 96.sp, fontWeight = FontWeight.Bold)
        )

        SilentStopwatch(vm, Modifier.align(Alignment.Center))
        SilentMascot(
            vm.phase == CountState.COUNT_IN,
            Modifier.align(Alignment.Center).offset(y = 150.dp)
        )

        // The stop control exists only while the timer runs. Tapping it calls stopCounting, which
        // is expected to clear isTimerRunning and let the result overlay below appear.
        if (vm.isTimerRunning) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 20.dp, bottom = 30.dp)
                    .widthIn(min = 160.dp)
                    .height(64.dp)
                    .background(silentAccent.copy(alpha = 0.35f), RoundedCornerShape(16.dp))
                    .border(2.dp, Color.White, RoundedCornerShape(16.dp))
                    .clickable { vm.stopCounting() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.silent_stop_button),
                    modifier = Modifier.padding(horizontal = 28.dp),
                    color = Color.White,
                    style = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.SemiBold)
                )
            }
        }

        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .statusBarsPadding()
                .padding(start = 16.dp, top = 12.dp)
        ) {
            // The pause button pauses the counter before calling onClose, so the counter is
            // already paused when the caller closes the screen.
            PainterRoundIconButton(
                painter = painterResource(R.drawable.ios_pause),
                contentDescription = stringResource(R.string.silent_pause_desc),
                onClick = {
                    vm.pauseCounting()
                    onClose()
                },
                size = 44.dp,
                contentColor = silentAccent
            )
        }

        val targets = RhythmGrader.INSTANCE.targetBpms()
        // If silenceId is not in targets, indexOf returns -1, which is coerced to 0 and shown as
        // problem 1. For example, with targets [a, b, c] and silenceId b, the values 2 and 3 are
        // passed.
        val problemLabel = TextFormatter.INSTANCE.formatCountOf(
            stringResource(R.string.game_problem_index),
            targets.indexOf(vm.silenceId).coerceAtLeast(0) + 1,
            targets.size
        )
        // No label is drawn when the formatter returns an empty string.
        if (problemLabel.isNotEmpty()) {
            Text(
                text = problemLabel,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .statusBarsPadding()
                    .padding(top = 24.dp, end = 20.dp),
                color = Color.White.copy(alpha = 0.92f),
                style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Light)
            )
        }

        // Both conditions are needed: reaching FINISHED alone is not enough while the timer still
        // reports running.
        if (vm.phase == CountState.FINISHED && !vm.isTimerRunning) {
            ResultStampOverlay(stampDrawableFor(vm.stars))
            if (vm.stars == 3) {
                RisingBalloon(Modifier.align(Alignment.BottomCenter))
            }
        }
    }
}

/**
 * The mascot drifts while isRunning is true. When isRunning turns false, including on first
 * composition outside COUNT_IN, it plays its exit animation once and then leaves composition.
 */
@Composable
private fun SilentMascot(isRunning: Boolean, modifier: Modifier = Modifier) {
    // 上下にゆらぐオフセット、拡大率、不透明度、沈み込むオフセット
    val verticalOffset = remember { Animatable(-7f) }
    val scale = remember { Animatable(1f) }
    val opacity = remember { Animatable(1f) }
    val dropOffset = remember { Animatable(0f) }

    // When isRunning becomes true again, the snaps at the start undo any earlier exit, so the
    // mascot shows again at full size and opacity.
    LaunchedEffect(isRunning) {
        if (isRunning) {
            scale.snapTo(1f)
            opacity.snapTo(1f)
            dropOffset.snapTo(0f)
            // カウントイン中はゆっくり上下に漂わせる
            while (isActive) {
                verticalOffset.animateTo(7f, tween(2600))
                verticalOffset.animateTo(-7f, tween(2600))
            }
        } else {
            // 一度膨らんでから、縮みながら沈んで消える
            scale.animateTo(1.12f, tween(350))
            delay(250)
            // Opacity and scale run in child coroutines at the same time as dropOffset, so all
            // three 900 ms animations end together, and the effect stays active until the drop
            // finishes.
            launch { opacity.animateTo(0f, tween(900)) }
            launch { scale.animateTo(0.9f, tween(900)) }
            dropOffset.animateTo(28f, tween(900))
        }
    }

    // Once opacity reaches 0, the Image is removed from composition rather than drawn invisibly.
    if (opacity.value > 0f) {
        // On a screen 360 dp wide this gives 198 dp; on a screen 480 dp wide, 264 dp is capped to
        // 230 dp.
        val mascotSize = minOf(LocalConfiguration.current.screenWidthDp * 0.55f, 230f).dp
        Image(
            painter = painterResource(R.drawable.bizenkurage),
            contentDescription = null,
            modifier = modifier
                .size(mascotSize)
                .offset(y = (verticalOffset.value + dropOffset.value).dp)
                .graphicsLayer {
                    scaleX = scale.value
                    scaleY = scale.value
                    alpha = opacity.value
                }
        )
    }
}

/**
 * These helpers only read or write value; a read during composition still makes the caller
 * recompose when that value changes.
 */
private fun getElapsedText(state: MutableState<String>): String = state.value
private fun setElapsedText(state: MutableState<String>, value: String) {
    state.value = value
}
private fun getRunning(state: MutableState<Boolean>): Boolean = state.value
private fun setRunning(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
private fun SilentStopwatch(vm: SilenceCounter, modifier: Modifier = Modifier) {
    // Returning early drops all remembered state, so the stopwatch starts again from blank text
    // and zero alpha the next time the counter becomes active.
    if (!vm.isActive) return
    val elapsedText = remember { mutableStateOf("") }
    val running = remember { mutableStateOf(false) }

    val textAlpha = remember { Animatable(0f) }
    // ストップウォッチ表示時に 0.85 までフェードイン
    LaunchedEffect(Unit) {
        textAlpha.animateTo(0.85f, tween(300))
    }
    // 目標時間を過ぎたらフェードアウト
    LaunchedEffect(getRunning(running)) {
        if (getRunning(running)) {
            textAlpha.animateTo(0f, tween(600))
        }
    }
    LaunchedEffect(vm.isActive) {
        // The loop ends once running is set, which leaves the text frozen at its last value while
        // it fades out.
        while (isActive && vm.isActive && !getRunning(running)) {
            withFrameNanos {
                val startPoint = if (vm.phase == CountState.COUNTING) {
                    vm.startTime
                } else {
                    vm.nextTickTime
                }
                // The difference is divided by 1000, so startTime and nextTickTime are treated as
                // millisecond values on the elapsedRealtime clock. If nextTickTime is 1500 ms
                // ahead, value is -1.5 and the text reads "-1.500".
                val value = (SystemClock.elapsedRealtime() - startPoint) / 1000.0
                // The sign is written by hand with Locale.US, so the decimal point does not depend
                // on the device locale.
                val str = if (value < 0) String.format(Locale.US, "-%.3f", -value) else String.format(Locale.US, "%.3f", value)
                setElapsedText(elapsedText, str)
                // This condition applies only during COUNTING. With a countdownDelayMs of 3000,
                // running turns true on the first frame where 3.000 or more seconds have passed
                // since startTime.
                if (vm.phase == CountState.COUNTING && value >= vm.countdownDelayMs / 1000.0) {
                    setRunning(running, true)
                }
            }
        }
    }
    val text = getElapsedText(elapsedText)
    Text(
        text = text,
        modifier = modifier
            .offset(y = (-110).dp)
            .alpha(textAlpha.value),
        color = Color.White.copy(alpha = 0.9f),
        style = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.Light,
            fontFamily = FontFamily.Monospace
        )
    )
}
