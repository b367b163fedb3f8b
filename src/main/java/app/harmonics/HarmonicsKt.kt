/*
 * Animates a sine-shaped string by running a per-frame decay loop that writes two state values,
 * amplitude and phase, which the canvas reads on every draw. A LaunchedEffect keyed on the trigger
 * resets both values and then steps them once per frame, and each step causes a redraw. The canvas
 * samples one shared x grid into a moving curve and a fixed reference curve, then draws rails and
 * subdivision dots on top.
 */
@file:JvmName("HarmonicsKt")

package app.harmonics

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws a string vibrating in the given harmonic (clamped to 1..16) between two rails.
 *
 * Each change of a nonzero [active] starts a swing whose amplitude decays frame by frame until the string is flat again.
 * While it swings, a faint trace shows the full standing-wave shape. Dots mark the 0..n subdivisions of the string.
 */
@Composable
@JvmName("drawHarmonicsString")
fun drawHarmonicsString(
    harmonics: Int, active: Int, modifier: Modifier = Modifier, waveColor: Color = Color(0xFFF2B65A), dotColor: Color = Color(0xFF6FD3E0)
) {
    val amplitude = remember { mutableFloatStateOf(0f) }
    val phase = remember { mutableFloatStateOf(0f) }
    // Keying on active cancels any running loop and restarts it, so a new value resets the swing
    // mid-decay, while a repeat of the same value does nothing.
    LaunchedEffect(active) {
        if (active == 0) return@LaunchedEffect
        amplitude.floatValue = 1f
        phase.floatValue = 0f
        // At 0.994 per frame, amplitude falls from 1 to 0.02 after about 650 frames (ln 0.02 / ln
        // 0.994), or roughly eleven seconds at 60 frames per second.
        while (amplitude.floatValue > 0.02f) {
            phase.floatValue += 0.28f
            amplitude.floatValue *= 0.994f
            // Suspends until the next frame, so each step lands in its own frame.
            withFrameNanos {}
        }
        amplitude.floatValue = 0f
    }
    Canvas(modifier = modifier) {
        val pad = 26.dp.toPx()
        // This keeps the width positive when the canvas is narrower than both pads.
        val usable = (size.width - 2 * pad).coerceAtLeast(1f)
        val cy = size.height / 2f
        val halfWave = size.height * 0.32f
        val n = harmonics.coerceIn(1, 16)
        val faint = Color.White.copy(alpha = 0.18f)
        drawLine(faint, Offset(pad, cy), Offset(pad + usable, cy), 1.dp.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(3.dp.toPx(), 5.dp.toPx()), 0f))
        val curve = Path()
        val flat = Path()
        val steps = 180
        for (i in 0..steps) {
            val x = pad + usable * (i / steps.toFloat())
            // sin(pi·n·t) is zero at each t = k/n, so the curve passes through every dot; with n =
            // 3, the nodes fall at 0, 1/3, 2/3 and 1.
            val shape = sin(Math.PI.toFloat() * n * (i / steps.toFloat()))
            val y = cy - amplitude.floatValue * halfWave * shape * cos(phase.floatValue)
            val yFlat = cy - halfWave * shape
            if (i == 0) {
                curve.moveTo(x, y)
                flat.moveTo(x, yFlat)
            } else {
                curve.lineTo(x, y)
                flat.lineTo(x, yFlat)
            }
        }
        // The reference trace disappears once amplitude drops under 0.05, which happens before the
        // loop stops at 0.02.
        if (amplitude.floatValue > 0.05f) drawPath(flat, waveColor.copy(alpha = 0.22f), style = Stroke(width = 1.dp.toPx()))
        drawPath(curve, waveColor, style = Stroke(width = 2.dp.toPx()))
        val railLen = 10.dp.toPx()
        val railH = size.height * 0.44f
        for (x in listOf(pad, pad + usable)) {
            drawRoundRect(Color(0xFF2C3A47), topLeft = Offset(x - railLen / 2f, cy - railH / 2f), size = Size(railLen, railH), cornerRadius = CornerRadius(3.dp.toPx()))
        }
        for (k in 0..n) {
            // After the clamp, n is at least 1, so k/n never divides by zero.
            drawCircle(dotColor, radius = 4.dp.toPx(), center = Offset(pad + usable * (k.toFloat() / n), cy))
        }
    }
}
