/*
 * Draws an animated aurora of three noise-shaped light bands for a Compose UI, faded by a
 * brightness value. A frame loop turns frame timestamps into a seconds counter, which is passed to
 * one of two renderers. On API 33 and up, a per-pixel RuntimeShader draws into a one-third-size
 * offscreen layer that is scaled up 3x. Older devices draw one gradient-filled path per band
 * instead. The path renderer places each band's wavy edge with CPU copies of the shader's hash,
 * value-noise and fbm functions, so both renderers compute the same edge.
 */
package app.game.trill

import android.graphics.RuntimeShader
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import kotlin.math.floor
import kotlin.math.sin

/**
 * Polyrhythm garnish — **Aurora Curtain**: three curtains of light hanging
 * down from the top, each swaying with noise at its own speed. Color shifts
 * down the drape (green ↦ teal ↦ violet). Nothing is drawn unless
 * [brightness] is above zero; it also scales the curtain's opacity.
 */
@Composable
fun PolyrhythmAurora(
    brightness: Float,
    modifier: Modifier = Modifier,
) {
    // Returning here leaves the produceState below out of composition, so the frame loop is
    // cancelled and time starts again at 0 once brightness turns positive.
    if (brightness <= 0f) return
    val time by produceState(0f) {
        var origin = -1L
        var last = 0L
        while (true) {
            withFrameNanos { n ->
                if (origin < 0L) origin = n
                // Cap the animation at ~30 FPS.
                if (n - last >= 33_000_000L) {
                    // Because last starts at 0, the first frame always passes this check.
                    last = n
                    // Seconds since the first observed frame, e.g. a frame 2.5e9 ns after origin
                    // gives 2.5.
                    value = (n - origin) / 1_000_000_000f
                }
            }
        }
    }

    // RuntimeShader exists only from API 33, which is TIRAMISU and matches the @RequiresApi on the
    // shader path.
    if (Build.VERSION.SDK_INT >= 33) {
        AuroraShaderCanvas(time, brightness, modifier)
    } else {
        AuroraCurtainCanvas(time, brightness, modifier)
    }
}

/**
 * Per-pixel shader curtain, drawn at a third of the resolution into an
 * offscreen layer and scaled up 3x from the top-left corner.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Composable
private fun AuroraShaderCanvas(time: Float, brightness: Float, modifier: Modifier) {
    // remember builds the shader once and keeps it across recompositions, so each frame only
    // updates its uniforms.
    val shader = remember {
        // For each of three bands, fbm over x and time sets a top edge; glow fades exponentially
        // below that edge; color moves from green to teal to purple as uv.y rises, and alpha fades
        // out toward the bottom.
        RuntimeShader(
            """
uniform float2 uSize;
uniform float uTime;
float hash(float2 p) { return fract(sin(dot(p, float2(127.1, 311.7))) * 43758.5453123); }
float vnoise(float2 p) {
    float2 i = floor(p); float2 f = fract(p);
    float2 u = f * f * (3.0 - 2.0 * f);
    return mix(mix(hash(i), hash(i + float2(1.0, 0.0)), u.x),
               mix(hash(i + float2(0.0, 1.0)), hash(i + float2(1.0, 1.0)), u.x), u.y);
}
float fbm(float2 p) {
    float v = 0.0; float a = 0.5;
    for (int i = 0; i < 4; i++) { v += a * vnoise(p); p = p * 2.03 + float2(17.0, 9.2); a *= 0.5; }
    return v;
}
half4 main(float2 frag) {
    float2 uv = float2(frag.x / uSize.x, 1.0 - frag.y / uSize.y);
    float t = uTime * 0.16;
    float glow = 0.0;
    for (int i = 0; i < 3; i++) {
        float fi = float(i);
        float speed = 0.7 + fi * 0.45;
        float ridge = fbm(float2(uv.x * (2.0 + fi * 1.3) + fi * 7.31, t * speed));
        float top = 0.94 - fi * 0.06 - ridge * 0.30;
        float fall = top - uv.y;
        if (fall >= 0.0) {
            float body = smoothstep(0.0, 0.035, fall) * exp(-fall * (3.2 + fi * 1.4));
            float rays = 0.55 + 0.45 * vnoise(float2(uv.x * (22.0 + fi * 10.0) + ridge * 4.0, t * (1.6 + fi * 0.7)));
            float patch = 0.6 + 0.4 * fbm(float2(uv.x * 3.1 - t * speed * 0.7, uv.y * 2.0 + fi * 3.7));
            glow += body * rays * patch * (0.85 - fi * 0.22);
        }
    }
    glow = clamp(glow, 0.0, 1.5);
    half3 green  = half3(0.15, 0.98, 0.45);
    half3 teal   = half3(0.20, 0.80, 0.85);
    half3 purple = half3(0.62, 0.34, 0.98);
    half3 col = mix(green, teal, half(smoothstep(0.40, 0.72, uv.y)));
    col = mix(col, purple, half(smoothstep(0.74, 0.96, uv.y)));
    float a = glow * 0.9;
    a *= smoothstep(0.10, 0.34, uv.y);
    return half4(col * half(a), half(a));
}
"""
        )
    }
    BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The canvas is sized to a third of the box and scaled 3x from the top-left corner so it
        // fills the box while the shader covers a ninth of the pixels.
        Canvas(
            modifier = Modifier
                .size(maxWidth / 3f, maxHeight / 3f)
                .graphicsLayer(
                    scaleX = 3f,
                    scaleY = 3f,
                    transformOrigin = TransformOrigin(0f, 0f),
                    compositingStrategy = CompositingStrategy.Offscreen,
                )
        ) {
            // size is the reduced canvas size, so the shader's uv still runs from 0 to 1 across
            // the visible area.
            shader.setFloatUniform("uSize", size.width, size.height)
            shader.setFloatUniform("uTime", time)
            drawRect(brush = ShaderBrush(shader), alpha = brightness.coerceIn(0f, 1f))
        }
    }
}

/**
 * Pre-T fallback: each band's crease follows the same CPU-side fbm noise as
 * the shader, and the area below it is filled with a vertical gradient
 * (violet ↦ teal ↦ green ↦ transparent).
 */
@Composable
private fun AuroraCurtainCanvas(time: Float, brightness: Float, modifier: Modifier) {
    Canvas(modifier = modifier) {
        val w = size.width
        val h = size.height
        // The 0.16 factor matches the shader's uTime scaling, so both renderers move at the same
        // speed.
        val t = time * 0.16f
        for (band in 0 until 3) {
            val fi = band.toFloat()
            val speed = 0.7f + fi * 0.45f
            val curtain = Path()
            var reach = 0f
            // There are 49 samples, so u runs from 0 to 1 in steps of 1/48.
            for (i in 0..48) {
                val u = i.toFloat() / 48
                val ridge = fbm((1.3f * fi + 2f) * u + 7.31f * fi, t * speed)
                // For example, band 0 with ridge 0.5 gives top 0.79, which puts the edge at y =
                // 0.21·h.
                val top = 0.94f - 0.06f * fi - ridge * 0.3f
                // Flip from bottom-up curtain space to screen space.
                val y = (1f - top) * h
                if (i == 0) curtain.moveTo(0f, y) else curtain.lineTo(u * w, y)
                // This value does not depend on i, so reach ends at 2/(1.4·fi+3.2)·h, which is
                // 0.625·h for band 0 and about 0.333·h for band 2.
                reach = maxOf(reach, 2f / (1.4f * fi + 3.2f) * h)
            }
            // Running to the bottom corners closes the path so the fill covers everything below
            // the wavy edge.
            curtain.lineTo(w, h)
            curtain.lineTo(0f, h)
            curtain.close()
            // With brightness 1, band 0 gets 0.425 and band 2 gets 0.205.
            val alpha = ((0.85f - fi * 0.22f) * 0.5f * brightness).coerceIn(0f, 1f)
            // Since fbm is never negative, the edge never rises above this y, so the gradient
            // starts at the highest point the edge can reach.
            val crestY = (1f - 0.94f + 0.06f * fi) * h
            drawPath(
                path = curtain,
                brush = Brush.verticalGradient(
                    0f to Color(0xFF9E57FA).copy(alpha = alpha * 0.8f),
                    0.18f to Color(0xFF33CCD9).copy(alpha = alpha),
                    0.45f to Color(0xFF26FA73).copy(alpha = alpha * 0.5f),
                    0.8f to Color(0x0026FA73),
                    1f to Color(0x0026FA73),
                    startY = crestY,
                    endY = crestY + reach,
                ),
            )
        }
    }
}

/** Four-octave fractal value noise, matching the shader's `fbm`. */
private fun fbm(x0: Float, y0: Float): Float {
    var x = x0
    var y = y0
    var v = 0f
    var a = 0.5f
    // The octave weights 0.5, 0.25, 0.125 and 0.0625 add up to 0.9375, so the result lies in [0,
    // 0.9375).
    for (i in 0 until 4) {
        v += vnoise(x, y) * a
        x = x * 2.03f + 17f
        y = y * 2.03f + 9.2f
        a *= 0.5f
    }
    return v
}

/** Pseudo-random value in [0, 1), matching the shader's `hash`. */
private fun hash(x: Float, y: Float): Float {
    val v = sin(x * 127.1f + y * 311.7f) * 43758.547f
    // Taking v minus its floor keeps only the fractional part, so the result is in [0, 1).
    return v - floor(v)
}

/** Smoothly interpolated value noise, matching the shader's `vnoise`. */
private fun vnoise(x: Float, y: Float): Float {
    val ix = floor(x)
    val iy = floor(y)
    val fx = x - ix
    val fy = y - iy
    // This is the smoothstep curve 3f²−2f³, e.g. fx 0.25 gives 0.15625 and fx 0.5 gives 0.5.
    val ux = fx * fx * (3f - fx * 2f)
    val a = hash(ix, iy)
    val ix1 = ix + 1f
    val b = hash(ix1, iy)
    val iy1 = iy + 1f
    val c = hash(ix, iy1)
    val d = hash(ix1, iy1)
    val ab = a + (b - a) * ux
    // Blends the lower-row and upper-row values by the smoothed fy, which gives a bilinear mix of
    // the four corner hashes.
    return ab + (c + (d - c) * ux - ab) * (fy * fy * (3f - fy * 2f))
}
