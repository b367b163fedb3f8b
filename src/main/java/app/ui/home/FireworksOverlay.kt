/*
 * Runs a fireworks simulation in a Compose canvas and draws it each frame. A one-time effect waits
 * for the canvas to report a non-empty size, builds a FireworksSimulation in dp units, then
 * advances it with fixed steps driven by frame timestamps until it finishes. The canvas scales dp
 * positions back to pixels and draws rocket trails as circles and sparks as two-pass glowing
 * lines, with a frame counter forcing each redraw.
 */
package app.ui.home

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.first
import kotlin.math.max

// Fixed simulation step: 60 updates per second.
private const val STEP_SECONDS = 1f / 60f

/**
 * Draws a fireworks animation over the bounds of [modifier].
 *
 * The simulation starts once the canvas has a non-empty size and runs until it finishes.
 */
@Composable
fun FireworksOverlay(
    modifier: Modifier = Modifier,
    burstCount: Int = 9,
) {
    val density = LocalDensity.current

    // Holds the canvas's full pixel size, not only its width; it is set from onSizeChanged.
    var surfaceWidthPx by remember {
        mutableStateOf(IntSize.Zero)
    }
    // Stays null until the first non-empty size arrives, so the canvas draws nothing before then.
    var simulation by remember {
        mutableStateOf<FireworksSimulation?>(null)
    }
    // Incremented once per simulation frame, so it works as a counter rather than a time.
    var frameTimeMillis by remember {
        mutableLongStateOf(0L)
    }

    // Keyed on Unit, so it runs once: later size changes do not rebuild the simulation.
    LaunchedEffect(Unit) {
        // Wait for the first non-empty canvas size.
        val surfaceSize = snapshotFlow { surfaceWidthPx }.first { size ->
            val width = size.width
            val renderHeight = size.height
            width > 0 && renderHeight > 0
        }
        // Sizes go to dp, for example 1080 px at density 2.75 gives about 392.7, and the drawing
        // multiplies by one dp in pixels to return.
        val simulationCycle = FireworksSimulation(
            with(density) { surfaceSize.width.toDp() }.value,
            with(density) { surfaceSize.height.toDp() }.value,
            burstCount,
            kotlin.random.Random.Default,
        )
        simulation = simulationCycle

        var lastFrameNanos = 0L
        var accumulatedSeconds = 0f
        while (!simulationCycle.isFinished) {
            withFrameNanos { frameNanos ->
                if (lastFrameNanos == 0L) {
                    lastFrameNanos = frameNanos
                }
                // A 33.3 ms frame adds about 0.0333 s, which runs two steps.
                accumulatedSeconds += (frameNanos - lastFrameNanos) / 1e9f
                lastFrameNanos = frameNanos
                // Catch up in fixed steps, at most four per frame; a larger backlog is dropped.
                var steps = 0
                while (accumulatedSeconds >= STEP_SECONDS && steps < 4) {
                    simulationCycle.update()
                    accumulatedSeconds -= STEP_SECONDS
                    steps++
                }
                // After a 100 ms stall, four steps run and about 0.033 s is still left. That
                // remainder is cleared so it is not replayed.
                if (accumulatedSeconds >= STEP_SECONDS) {
                    accumulatedSeconds = 0f
                }
                frameTimeMillis++
            }
        }
    }

    Canvas(
        modifier = modifier.onSizeChanged { surfaceWidthPx = it },
    ) {
        // Reading the frame counter makes the canvas redraw after every simulation frame.
        frameTimeMillis

        simulation?.let { activeSimulation ->
            val scale = 1.dp.toPx()
            for (rocket in activeSimulation.rockets) {
                // Lower trail indices get a smaller alpha and radius. Index 0 is invisible, and
                // the radius grows from 0.4 dp toward 1.4 dp.
                val seen = max(1, rocket.trail.size)
                for ((i, t) in rocket.trail.withIndex()) {
                    val a = i / seen.toFloat()
                    drawCircle(
                        color = Color.White.copy(alpha = a * 0.8f),
                        radius = (0.8f + a * 2f) * scale / 2f,
                        center = Offset(t.x * scale, t.y * scale),
                        blendMode = BlendMode.Plus,
                    )
                }
            }

            val h = activeSimulation.time
            for (s in activeSimulation.sparks) {
                // Sparks with non-positive brightness are skipped entirely.
                val r = FireworksSimulation.Companion.sparkBrightness(s, h)
                if (r <= 0f) continue
                // -1 marks a white spark. Any other index must fall within the eight
                // fireworkColors entries.
                val color = if (s.colorIndex == -1) Color.White else fireworkColors[s.colorIndex]
                val start = Offset(s.px * scale, s.py * scale)
                val end = Offset(s.x * scale, s.y * scale)
                // A wide, faint halo is drawn first, then a narrower full-brightness core. Plus
                // blending adds them together into a glow.
                drawLine(
                    color.copy(alpha = r * 0.35f),
                    start,
                    end,
                    strokeWidth = scale * 4f,
                    cap = StrokeCap.Round,
                    blendMode = BlendMode.Plus,
                )
                drawLine(
                    color.copy(alpha = r),
                    start,
                    end,
                    strokeWidth = scale * 2.4f,
                    cap = StrokeCap.Round,
                    blendMode = BlendMode.Plus,
                )
            }
        }
    }
}

/**
 * Spark palette indexed by colorIndex, valid from 0 to 7.
 */
private val fireworkColors = listOf(
    Color(0xFFFF6384), Color(0xFFFFCD56), Color(0xFF4BD0C9),
    Color(0xFF9B6BFF), Color(0xFF78C8FF), Color(0xFF7DF59A),
    Color(0xFFFF9F5A), Color(0xFFFF5EC0),
)
