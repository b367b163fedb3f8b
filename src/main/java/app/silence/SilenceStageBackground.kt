/*
 * Paints a night-sky stage: a dark vertical gradient, six twinkling stars, a breathing glow near
 * the bottom edge, an optional black dimming layer and, while visible, an occasional shooting
 * star. SilenceStageBackground runs one infinite transition, and its phase and breathe values feed
 * drawBackgroundStars on every frame. ShootingStarLayer runs its own coroutine loop that publishes
 * one star at a time, and each star drives its own progress animation from 0 to 1.
 */
package app.silence

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.random.Random

@Composable
fun SilenceStageBackground(modifier: Modifier = Modifier, alpha: Float = 0f, visible: Boolean = false) {
    val transition = rememberInfiniteTransition(label = "twinkle")
    // Phase advances 0.25 per second, so phase * 4 counts seconds. Star i then completes a twinkle
    // every i * 0.4 + 2 seconds, from 2 s for the first star to 4 s for the sixth.
    val twinklePhase by transition.animateFloat(
        initialValue = 0f,
        // 1008 s holds a whole number of twinkle cycles for every star, so the restart is seamless.
        targetValue = 252f,
        animationSpec = infiniteRepeatable(tween(1008000, easing = LinearEasing), RepeatMode.Restart),
        label = "twinklePhase"
    )
    // Scales the glow's opacity between full and 55 percent, taking 4 s each way.
    val breathe by transition.animateFloat(
        initialValue = 1f,
        targetValue = 0.55f,
        animationSpec = infiniteRepeatable(tween(4000), RepeatMode.Reverse),
        label = "breathe"
    )

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(StageColorTop, StageColorMiddle, StageColorBottom)))
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawBackgroundStars(alpha, twinklePhase, breathe, this)
        }
        // Leaving composition cancels the spawn loop and drops its remembered state, so showing
        // the layer again restarts with a fresh 8 to 25 second wait.
        if (visible) ShootingStarLayer()
    }
}

/**
 * Draws on the canvas above the Box gradient, so a nonzero alpha darkens the gradient, stars and
 * glow, but not the shooting star composed after the canvas.
 */
private fun drawBackgroundStars(alpha: Float, phase: Float, breathe: Float, canvas: DrawScope) {
    starConfigs.forEachIndexed { index, config ->
        // Each star twinkles with its own offset and speed
        val cycle = (phase * 4f + index * 0.5f) / (index * 0.4f + 2f) % 1f
        val wave = (cos(cycle * 2f * PI.toFloat()) + 1f) / 2f
        // A star dips at most 0.4 below its peak but never under 0.15. A peak of 0.7 swings
        // between 0.3 and 0.7, and a peak of 0.45 swings between 0.15 and 0.45.
        val min = max(0.15f, config.alpha - 0.4f)
        val currentAlpha = min + (config.alpha - min) * wave
        canvas.drawCircle(
            color = Color.White.copy(alpha = currentAlpha),
            radius = config.size * canvas.density,
            center = Offset(canvas.size.width * config.x, canvas.size.height * config.y)
        )
    }

    val glowRadius = canvas.size.width * 1.2f
    // glowRadius is the glow's diameter. The centre sits 0.1 * glowRadius below the bottom edge,
    // so only a cap 0.4 * glowRadius high shows. At a width of 1000 px the circle has radius 600
    // px, its centre is 120 px below the bottom, and its top is 480 px above it.
    val glowCenter = Offset(canvas.size.width / 2f, canvas.size.height - glowRadius * 0.4f + glowRadius / 2f)
    canvas.drawCircle(
        brush = Brush.radialGradient(
            colors = listOf(
                Color(0xFF788CC8).copy(alpha = 0.32f * breathe),
                Color(0xFF506096).copy(alpha = 0.18f * breathe),
                Color(0xFF283054).copy(alpha = 0f)
            ),
            center = glowCenter,
            radius = glowRadius / 2f
        ),
        radius = glowRadius / 2f,
        center = glowCenter
    )

    if (alpha > 0f) {
        canvas.drawRect(color = Color.Black.copy(alpha = alpha))
    }
}

@Composable
private fun ShootingStarLayer() {
    var starState by remember { mutableStateOf<ShootingStar?>(null) }

    // Keyed on Unit, the loop lives as long as this layer is composed. nextLong's upper bound is
    // exclusive, so the waits span 8 to 25 s at first and 20 to 45 s later, bounds included.
    LaunchedEffect(Unit) {
        delay(Random.nextLong(8000L, 25001L))
        while (isActive) {
            val direction = if (Random.nextBoolean()) 1f else -1f
            // An angle of 0.35 to 0.7 rad tilts the path downward, and direction picks left or
            // right travel.
            val angle = Random.nextDouble(0.35, 0.7).toFloat()
            // This is the total travel in dp over one animation, not a per-second rate, because dx
            // and dy are scaled by progress running from 0 to 1.
            val speed = Random.nextDouble(160.0, 260.0).toFloat()
            // startX, startY, dx, dy, length, durationMs, id
            starState = ShootingStar(
                Random.nextDouble(0.1, 0.9).toFloat(),
                Random.nextDouble(0.05, 0.35).toFloat(),
                cos(angle) * speed * direction,
                sin(angle) * speed,
                Random.nextDouble(110.0, 170.0).toFloat(),
                Random.nextInt(550, 851),
                System.nanoTime()
            )
            // One second outlasts the longest animation of 850 ms, so the star finishes before its
            // state is cleared.
            delay(1000)
            starState = null
            delay(Random.nextLong(20000L, 45001L))
        }
    }

    starState?.let { shootingStar ->
        key(shootingStar.id) {
            // A new id re-enters key, which gives each star a fresh Animatable starting at 0.
            val progress = remember { Animatable(0f) }
            LaunchedEffect(shootingStar.id) {
                progress.animateTo(1f, tween(durationMillis = shootingStar.durationMs, easing = LinearEasing))
            }
            // For example, progress 0.1 gives alpha 0.6, 0.8 gives 0.45, and 1 gives 0.
            val value = progress.value
            // Fade in over the first 15%, hold, then fade out over the last 40%
            val alpha = when {
                value < 0.15f -> 0.9f * (value / 0.15f)
                value < 0.6f -> 0.9f
                else -> 0.9f * ((1f - value) / 0.4f)
            }
            Canvas(modifier = Modifier.fillMaxSize().graphicsLayer { this.alpha = alpha }) {
                val width = size.width
                val height = size.height
                val start = Offset(shootingStar.startX * width, shootingStar.startY * height)
                // The head moves linearly from start to start plus (dx, dy) in dp.
                val head = start + Offset(shootingStar.dx * value * density, shootingStar.dy * value * density)
                val angleDegrees = Math.toDegrees(atan2(shootingStar.dy.toDouble(), shootingStar.dx.toDouble())).toFloat()
                // Rotating around the head by the travel angle lets the trail be drawn as a
                // horizontal rectangle that ends at the head. It fades from transparent at the
                // tail to white, and is 2.4 dp thick and centred on the path.
                rotate(angleDegrees, head) {
                    val visibleLength = shootingStar.length * density
                    drawRect(
                        brush = Brush.horizontalGradient(
                            colors = listOf(Color.White.copy(alpha = 0f), Color.White),
                            startX = head.x - visibleLength,
                            endX = head.x
                        ),
                        topLeft = Offset(head.x - visibleLength, head.y - density * 1.2f),
                        size = Size(visibleLength, density * 2.4f)
                    )
                }
            }
        }
    }
}

private val StageColorTop = Color(0xFF1A1E34)

private val StageColorMiddle = Color(0xFF101322)

private val StageColorBottom = Color(0xFF080912)

/**
 * drawBackgroundStars reads each entry's x and y as fractions of the canvas, size times density as
 * the radius, and alpha as the peak opacity. List position sets the twinkle period, so reordering
 * the entries changes their timing.
 */
private val starConfigs = listOf(
    StarSpec(0.16f, 0.1f, 2f, 0.7f),
    StarSpec(0.72f, 0.08f, 2f, 0.6f),
    StarSpec(0.4f, 0.16f, 2f, 0.5f),
    StarSpec(0.86f, 0.22f, 2f, 0.55f),
    StarSpec(0.26f, 0.24f, 2f, 0.45f),
    StarSpec(0.6f, 0.13f, 3f, 0.7f),
)
