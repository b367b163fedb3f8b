package app.game.trill

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.meldalor.harmonize.R
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

private val cloudHighlight = Color(0xFFAFD6F2)
private val shipHighlight = Color(0xFFCFE8F7)
private val deepSky = Color(0xFF1E78C8)
private val haze = Color(0xFFE6D49E)
// Night sky layers for the challenge game.
private val sunsetBase = Color(0xFF160F33)
private val sunsetTop = Color(0xFF46307E)
private val sunsetMid = Color(0xFF2A1C54)
// Soft glow in the night sky: translucent core fading to a transparent edge.
private val glowCore = Color(0x38FFF7D6)
private val glowEdge = Color(0x00FFF7D6)

/** Daytime motif reel: clouds, ships and birds drifting across the sky. */
private val daytimeMotifs = listOf(
    Motif(R.drawable.bg_cloud, null, 0.440f, 0.544f, 0.110f, 220f, 0.15f, false),
    Motif(R.drawable.bg_cloud, null, 0.300f, 0.544f, 0.205f, 300f, 0.62f, false),
    Motif(R.drawable.bg_cloud, null, 0.370f, 0.544f, 0.310f, 250f, 0.34f, false),
    Motif(R.drawable.bg_ship, null, 0.300f, 1.108f, 0.550f, 100f, 0.05f, false),
    Motif(R.drawable.bg_ship, null, 0.240f, 1.108f, 0.575f, 130f, 0.50f, false),
    Motif(R.drawable.bg_bird, null, 0.110f, 0.460f, 0.200f, 16f, 0.30f, true),
    Motif(R.drawable.bg_bird, null, 0.090f, 0.460f, 0.270f, 13f, 0.72f, true),
    Motif(R.drawable.bg_bird, null, 0.080f, 0.460f, 0.230f, 19f, 0.88f, true),
)

/** Evening motif reel: ships and birds only, using the evening artwork. */
private val eveningMotifs = listOf(
    Motif(R.drawable.bg_ship_evening, null, 0.300f, 1.108f, 0.550f, 100f, 0.05f, false),
    Motif(R.drawable.bg_ship_evening, null, 0.240f, 1.108f, 0.575f, 130f, 0.50f, false),
    Motif(R.drawable.bg_bird_evening, null, 0.110f, 0.460f, 0.200f, 16f, 0.30f, true),
    Motif(R.drawable.bg_bird_evening, null, 0.090f, 0.460f, 0.270f, 13f, 0.72f, true),
    Motif(R.drawable.bg_bird_evening, null, 0.080f, 0.460f, 0.230f, 19f, 0.88f, true),
)

/** Morning photo + never-ending drift of clouds, ships and birds. */
@Composable
fun GameBackground(modifier: Modifier = Modifier, animate: Boolean = true) {
    Box(modifier = modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.background_morning),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        DriftingMotifs(Modifier.fillMaxSize(), animate = animate)
    }
}

/** Evening photo + sun glitter on the sea + drifting ships and birds. */
@Composable
fun EveningBackground(modifier: Modifier = Modifier, animate: Boolean = true) {
    Box(modifier = modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.background_evening),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        SeaSunGlitter(Modifier.fillMaxSize(), animate)
        DriftingMotifs(Modifier.fillMaxSize(), isEvening = true, animate = animate)
    }
}

/**
 * Moon backdrop. Draws the static moon photo only; [animate] is accepted for
 * parity with the other backgrounds but has no effect.
 */
@Composable
fun MoonBackground(
    modifier: Modifier = Modifier,
    @Suppress("UNUSED_PARAMETER") animate: Boolean = true,
) {
    Image(
        painter = painterResource(R.drawable.background_moon),
        contentDescription = null,
        modifier = modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
}

/**
 * Warm sun-path highlight and glittering flecks on the sea. When [animate] is
 * false every fleck rests at the midpoint of its ranges.
 */
@Composable
fun SeaSunGlitter(modifier: Modifier = Modifier, animate: Boolean = true) {
    // Built once and kept across recompositions.
    val flecks = remember { buildSunGlitterParticles() }
    var timeMs by remember { mutableLongStateOf(0L) }
    LaunchedEffect(animate) {
        if (!animate) return@LaunchedEffect
        var startMs = -1L
        while (true) {
            withFrameNanos { nowNanos ->
                val nowMs = nowNanos / 1_000_000L
                // Anchors the clock to the first frame so time starts at 0 each time animation is
                // turned on.
                if (startMs < 0L) startMs = nowMs
                timeMs = nowMs - startMs
            }
        }
    }
    Canvas(modifier) {
        val w = size.width
        val h = size.height
        val t = timeMs / 1000f
        // Vertical band of the sea that holds the sun path.
        val top = h * 0.49f
        val bottom = h * 0.66f
        // 0.775 is the midpoint of 0.55 and 1, matching the animated value halfway through a leg.
        val pathAlpha = if (animate) easedPingPong(t, 0.55f, 1f, 3.4f, 0f) else 0.775f
        val pathBrush = Brush.verticalGradient(
            colors = listOf(
                Color(1f, 0.93f, 0.7f, 0f),
                Color(1f, 0.89f, 0.58f, pathAlpha * 0.45f),
                Color(1f, 0.86f, 0.52f, 0f),
            ),
            startY = top,
            endY = bottom,
        )
        val band = bottom - top
        drawRect(
            brush = pathBrush,
            topLeft = Offset(0.5f * w - 0.085f * w, top),
            size = Size(0.17f * w, band),
        )
        for (fleck in flecks) {
            val opacity = if (animate) {
                easedPingPong(t, fleck.opFrom, fleck.opTo, fleck.dur, fleck.opOffset)
            } else {
                (fleck.opFrom + fleck.opTo) / 2f
            }
            val flow = if (animate) {
                // Width, opacity and jitter use periods of 1.3, 1 and 1.7 times the fleck's period
                // so they do not line up.
                easedPingPong(t, fleck.sxFrom, fleck.sxTo, fleck.dur * 1.3f, fleck.sxOffset)
            } else {
                (fleck.sxFrom + fleck.sxTo) / 2f
            }
            val jitter = if (animate) {
                easedPingPong(t, -2.5.dp.toPx(), 2.5.dp.toPx(), fleck.dur * 1.7f, fleck.mvOffset)
            } else {
                0f
            }
            val y = top + fleck.tFrac * band
            val fleckWidth = fleck.wFrac * w * flow
            val fleckHeight = fleck.hPx.dp.toPx()
            // Even at full opacity a fleck is drawn at 0.6 alpha; coerceIn keeps the value a valid
            // alpha.
            val color = Color(1f, 0.95f, 0.74f, (opacity * 0.6f).coerceIn(0f, 1f))
            // Centers the fleck on xFrac before jitter shifts it sideways.
            val x = fleck.xFrac * w + jitter - fleckWidth / 2f
            val corner = fleckHeight / 2f
            drawRoundRect(
                color = color,
                topLeft = Offset(x, y),
                size = Size(fleckWidth, fleckHeight),
                cornerRadius = CornerRadius(corner, corner),
            )
        }
    }
}

/**
 * Eases between [from] and [to] and back again with a cosine curve; one leg
 * takes [period] seconds and [offset] shifts the phase. A non-positive period
 * holds at [to].
 */
private fun easedPingPong(t: Float, from: Float, to: Float, period: Float, offset: Float): Float {
    // Also guards the division by period below.
    if (period <= 0f) return to
    val phase = (t + offset) / period % 2f
    val leg = if (phase < 1f) phase else 2f - phase
    // The cosine gives from at leg 0, to at leg 1 and the midpoint at leg 0.5; for 0.55 to 1 that
    // midpoint is 0.775.
    return from + (to - from) * (0.5f - cos(leg * PI.toFloat()) * 0.5f)
}

/** Builds the 18 glitter flecks from two fixed seeds, so the layout is identical on every run. */
private fun buildSunGlitterParticles(): List<GlitterFleck> {
    // Layout and timing use separate seeds, so adding draws to one stream leaves the other
    // unchanged; reordering the nextUnit calls within a stream changes the result.
    val rng = LcgRandom(0x9E3779B97F4A7C15uL.toLong())
    // t runs from the top of the sun-path band (0) to its bottom (1); flecks
    // spread wider and grow wider further down.
    data class P(val t: Float, val xFrac: Float, val wFrac: Float, val h: Float)
    val params = (0 until 18).map {
        val t = rng.nextFloat()
        // At t = 0 flecks sit within 0.03 of the center; at t = 1 within 0.12.
        val spread = 0.089999996f * t + 0.03f
        val xFrac = (rng.nextFloat() * 2f - 1f) * spread + 0.5f
        val wFrac = (0.05f * t + 0.012f) * (rng.nextFloat() * 0.8f + 0.6f)
        val h = rng.nextFloat() * 2f + 1.5f
        P(t, xFrac, wFrac, h)
    }
    val tr = LcgRandom(0x2545F4914F6CDD1DuL.toLong())
    return params.map { p ->
        val dur = tr.nextFloat() * 1.7f + 0.7f
        // xFrac, tFrac, wFrac, hPx, dur (the period), opFrom, opTo, opOffset, sxFrom, sxTo (the
        // width flow range), sxOffset, mvOffset (the flow and jitter phases).
        GlitterFleck(
            p.xFrac, p.t, p.wFrac, p.h,
            dur,
            tr.nextFloat() * 0.12f + 0.05f,
            tr.nextFloat() * 0.4f + 0.6f,
            tr.nextFloat() * dur * 2f,
            tr.nextFloat() * 0.3f + 0.45f,
            tr.nextFloat() * 0.6f + 1.1f,
            tr.nextFloat() * dur,
            tr.nextFloat() * dur,
        )
    }
}

/** Night sky for the challenge game: a dark vertical gradient with a soft glow. */
@Composable
fun ChallengeNightBackground(
    modifier: Modifier = Modifier,
) {
    Canvas(modifier.fillMaxSize()) {
        val w = size.width
        val h = size.height

        drawRect(color = sunsetBase)
        drawRect(
            brush = Brush.verticalGradient(
                colorStops = arrayOf(
                    0.00f to sunsetTop,
                    0.45f to sunsetMid,
                    1.00f to sunsetBase,
                ),
                startY = 0f,
                endY = h,
            ),
        )

        // Soft radial glow centered horizontally, a little above the middle.
        val glowR = h * 0.55f
        // With a radius of 0.55 h around 0.35 h, the glow reaches past the top edge.
        val glowCenter = Offset(w * 0.5f, h * 0.35f)
        drawCircle(
            brush = Brush.radialGradient(
                colors = listOf(glowCore, glowEdge),
                center = glowCenter,
                radius = glowR,
            ),
            radius = glowR,
            center = glowCenter,
        )
    }
}

/** Desert backdrop. Static scene photo only. */
@Composable
fun DesertBackground(
    modifier: Modifier = Modifier,
    @Suppress("UNUSED_PARAMETER") animate: Boolean = true,
) {
    Image(
        painter = painterResource(R.drawable.background_desert),
        contentDescription = null,
        modifier = modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
}

/**
 * Motifs drifting left to right across the sky, each wrapping around once per
 * [Motif.durationSec]. Bobbing motifs also move up and down. The clock stops
 * while [animate] is false.
 */
@Composable
private fun DriftingMotifs(
    modifier: Modifier = Modifier,
    isEvening: Boolean = false,
    animate: Boolean = true,
) {
    val density = LocalDensity.current
    val motifs = if (isEvening) eveningMotifs else daytimeMotifs
    var timeMs by remember { mutableLongStateOf(0L) }
    LaunchedEffect(animate) {
        if (!animate) return@LaunchedEffect
        // Reset on each restart of the effect, so re-enabling animation restarts the clock from 0.
        var startMs = -1L
        while (true) {
            withFrameNanos { nowNanos ->
                val nowMs = nowNanos / 1_000_000L
                // The frame clock's nanos have an arbitrary base; anchoring on the first frame
                // makes the time start at 0.
                if (startMs < 0L) startMs = nowMs
                timeMs = nowMs - startMs
            }
        }
    }
    // When not animating, every motif rests at its phase position, not where it was when the clock
    // stopped.
    val elapsed = if (animate) timeMs / 1000.0 else 0.0

    Box(modifier) {
        for (motif in motifs) {
            // Up to 6 dp of vertical bob on a shared 2.2 s cycle.
            val bobOffset = if (motif.bob && animate) {
                // All bobbing motifs share one cycle, so they rise and fall together.
                val bobAmp = with(density) { 6.dp.toPx() }
                (sin(elapsed / 2.2 % 1.0 * 2 * PI) * bobAmp).toFloat()
            } else {
                0f
            }
            Image(
                painter = painterResource(motif.drawableRes),
                contentDescription = motif.contentDescription,
                modifier = Modifier
                    .layout { measurable, constraints ->
                        val pw = constraints.maxWidth
                        val ph = constraints.maxHeight
                        // Width from the screen fraction, height from the motif's aspect ratio.
                        val wPx = (pw * motif.widthFrac).toInt().coerceAtLeast(1)
                        val hPx = (wPx * motif.aspect).toInt().coerceAtLeast(1)
                        val placeable = measurable.measure(Constraints.fixed(wPx, hPx))
                        // Takes the whole parent size so placement coordinates are relative to the
                        // full box; this relies on bounded constraints from fillMaxSize.
                        layout(pw, ph) {
                            val travel = wPx.toFloat()
                            // phase shifts each motif's start along its pass; a phase of 0.5
                            // starts it halfway across.
                            val cycle = (elapsed / motif.durationSec + motif.phase) % 1.0
                            // Kotlin's % keeps the sign of the dividend, so a negative cycle is
                            // shifted back into 0 until 1 before it is used as a lerp fraction.
                            val dCycle = if (cycle < 0.0) cycle + 1.0 else cycle
                            // With pw = 1000 and wPx = 440, x runs from -660 at cycle 0 to 1220 at
                            // cycle 1, so the motif is fully off screen at both ends and the wrap
                            // back to the left is never visible.
                            val x = lerp(-travel, pw + travel, dCycle.toFloat()) - travel / 2f
                            val y = ph * motif.centerYFrac + bobOffset - hPx / 2f
                            placeable.place(x.toInt(), y.toInt())
                        }
                    }
                    .graphicsLayer { alpha = 0.85f },
            )
        }
    }
}
