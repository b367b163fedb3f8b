/*
 * Draws a dark stage backdrop with a row of 13 bottom-aligned bars and animates one bar when the
 * supplied DotState reports a new pulse. A frame-driven effect, keyed on the pulse count, writes a
 * decaying alpha and a damped sideways shake for the pulsed bar into the DotState. The Canvas
 * reads these back through alphaAt and offsetAt as it draws, which tints and shifts that bar. A
 * positive warmFlash darkens the whole stage with a black overlay.
 */
package app.alsano

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.sin

@Composable
fun AlsaNoStageBackground(
    lightGripDots: DotState? = null,
    warmFlash: Float = 0f,
    modifier: Modifier = Modifier,
) {
    val giantAnim = remember { Animatable(0f) }

    if (lightGripDots != null) {
        // Each new pulse fades the chosen bar's glow out and shakes it briefly.
        LaunchedEffect(lightGripDots.pulseCount) {
            // The effect also runs at first composition with a count of zero, and returning here
            // leaves pulseIndex untouched until a real pulse arrives.
            if (lightGripDots.pulseCount == 0) return@LaunchedEffect
            val index = lightGripDots.pulseIndex
            try {
                val start = withFrameNanos { it }
                while (true) {
                    // Elapsed milliseconds since the first frame of this pulse; each
                    // withFrameNanos call suspends until the next frame, so the loop advances once
                    // per frame.
                    val t = (withFrameNanos { it } - start) / 1_000_000f
                    val a = (t / 550f).coerceIn(0f, 1f)
                    val fade = 1f - a
                    // The glow fades over 550 ms and is squared so it drops quickly at first: at t
                    // = 275, a = 0.5 and the alpha is 0.25.
                    lightGripDots.setAlpha(index, fade * fade)
                    val s = t / 420f
                    // The shake lasts 420 ms, with its amplitude shrinking linearly from 3.2 px
                    // while sin(s * 22) swings about three and a half times; at t = 210 the
                    // amplitude is 1.6 px. It stops before the fade ends.
                    lightGripDots.setOffset(index, if (s < 1f) (1f - s) * 3.2f * sin(s * 22f) else 0f)
                    if (a >= 1f) {
                        lightGripDots.setAlpha(index, 0f)
                        lightGripDots.setOffset(index, 0f)
                        break
                    }
                }
            } finally {
                // The bar also comes to rest when a newer pulse replaces this one.
                lightGripDots.setAlpha(index, 0f)
                lightGripDots.setOffset(index, 0f)
            }
        }
    }

    Canvas(modifier = modifier.fillMaxSize()) {
        drawStage(lightGripDots, warmFlash)
    }
}

private fun DrawScope.drawStage(dots: DotState?, warmFlash: Float) {
    // Base vertical gradient, darkening from top to bottom.
    drawRect(brush = Brush.verticalGradient(0f to colorStart, 0.46f to colorMid, 1f to colorEnd))

    // A faint diagonal white sheen covers the top 42% and reaches 10% past each side edge.
    drawRect(
        Brush.linearGradient(
            0.32f to Color.White.copy(alpha = 0f),
            0.5f to Color.White.copy(alpha = 0.07f),
            0.68f to Color.White.copy(alpha = 0f),
            start = Offset(-size.width * 0.1f, 0f),
            end = Offset(size.width * 1.1f, size.height * 0.42f),
        ),
        topLeft = Offset(-size.width * 0.1f, 0f),
        size = Size(size.width * 1.2f, size.height * 0.42f),
    )

    val barsCount = 13
    val barTop = size.height * 0.13f
    val barBottom = size.height * 0.44f
    val maxBarHeight = barBottom - barTop
    val sidePadding = size.width * 0.06f
    // For a width of 1000, the padding is 60 and each slot is (1000 - 120) / 13, about 67.7.
    val slotWidth = (size.width - sidePadding * 2f) / barsCount.toFloat()

    // Thin accent lines sit just above and below the bar band and fade out toward both ends.
    for (ringY in listOf(barTop - 6f, barBottom + 4f)) {
        drawRect(
            Brush.horizontalGradient(0f to Accent.copy(alpha = 0f), 0.5f to Accent.copy(alpha = 0.55f), 1f to Accent.copy(alpha = 0f)),
            Offset(x = 0f, y = ringY), Size(size.width, 2f),
        )
    }

    for (i in 0 until barsCount) {
        // frac runs from 0 for the first bar to 1 for the last, so the last bar has 70% of the
        // height and a width factor of 0.54.
        val frac = i.toFloat() / (barsCount - 1).toFloat()
        val shrink = 1f - 0.3f * frac
        val widthFactor = 0.74f - 0.2f * frac
        val barW = slotWidth * widthFactor
        val ah = maxBarHeight * shrink
        // cx is the bar's left edge, centred in its slot and then shifted by the pulse shake.
        val cx = sidePadding + (i.toFloat() + 0.5f) * slotWidth - barW / 2f + (dots?.offsetAt(i) ?: 0f)
        val cy = barBottom - ah
        val dotAlpha = dots?.alphaAt(i) ?: 0f
        val fillStart = Accent.copy(alpha = 0.05f)
        val fillMid = Accent.copy(alpha = 0.14f + 0.08f * (1f - frac))
        val fillEnd = Accent.copy(alpha = 0.30f + 0.12f * (1f - frac))

        // The glow is drawn only while visible, as a rectangle 1.9 times the bar's width centred
        // on it: for barW 50, gw is 95 and it extends 22.5 on each side.
        if (dotAlpha > 0.01f) {
            val glowScale = 1.9f
            val gw = barW * glowScale
            val side = (gw - barW) / 2f
            val glowX = cx - side
            drawRect(
                Brush.horizontalGradient(
                    0f to glowColor.copy(alpha = 0f),
                    0.5f to glowColor.copy(alpha = dotAlpha * 0.3f),
                    1f to glowColor.copy(alpha = 0f),
                    startX = glowX,
                    endX = cx + barW + side,
                ),
                Offset(x = glowX, y = cy), Size(gw, ah),
            )
        }

        // As dotAlpha rises, the fill blends from the accent tint toward glowColor, and at zero it
        // is the plain accent gradient.
        drawRect(
            Brush.verticalGradient(
                0f to mixColor(fillStart, glowColor.copy(alpha = 0.55f), dotAlpha),
                0.55f to mixColor(fillMid, glowColor.copy(alpha = 0.85f), dotAlpha),
                1f to mixColor(fillEnd, glowColor, dotAlpha),
                startY = cy,
                endY = cy + ah,
            ),
            Offset(x = cx, y = cy), Size(barW, ah),
        )
    }

    if (warmFlash > 0f) drawRect(Color.Black.copy(alpha = warmFlash))
}

// Blends two colors channel by channel; the amount is clamped to 0..1.
private fun mixColor(from: Color, to: Color, amount: Float): Color {
    val t = amount.coerceIn(0f, 1f)
    return Color(
        red = from.red + (to.red - from.red) * t,
        green = from.green + (to.green - from.green) * t,
        blue = from.blue + (to.blue - from.blue) * t,
        alpha = from.alpha + (to.alpha - from.alpha) * t,
    )
}

/**
 * The accent gray is used for bars and lines, the next three colors are the background stops, and
 * glowColor is the warm tint for a pulsed bar.
 */
private val Accent = Color(0xFFA6ABB8)
private val colorStart = Color(0xFF20242B)
private val colorMid = Color(0xFF111318)
private val colorEnd = Color(0xFF08090B)
private val glowColor = Color(0xFFFFEEBE)
