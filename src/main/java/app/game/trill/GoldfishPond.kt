/*
 * Draws a tappable koi pond on a Compose Canvas from a ParticleSystem: a wooden deck, a rounded
 * pond clipped inside it, then fish, leaping fish with splash rings, tap ripples and drops on top.
 * When the system is active the water becomes a night sky and the fish turn into windows that show
 * the day sky; otherwise day water with fully drawn, shadowed fish is shown. drawFish and
 * fishOutline build a fish from the same sub-paths (fishPath, bodyPath, finPath, sideFinPath) and
 * the same yaw angles, so a cut-out matches a drawn fish. Taps add a pulse and report the index of
 * any fish hit.
 */
package app.game.trill

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.rhythm2.SeededRandom2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * One instance shared by every draw: its puffGroups place the day-sky clouds, its bubbles the
 * stars and its clouds the light blobs in the day water.
 */
private val pondData = PuffField()

@Composable
fun GoldfishPond(
    state: ParticleSystem,
    onFishTapped: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // 34dp in pixels is passed to findParticle with each tap, so hit testing follows screen
    // density.
    val scaleDensity = with(LocalDensity.current) { 34.dp.toPx() }
    // rememberUpdatedState lets the running gesture coroutine read the latest scale and callback
    // without restarting, because pointerInput is keyed only on state.
    val currentScaleDensity by rememberUpdatedState(scaleDensity)
    val currentOnFishTapped by rememberUpdatedState(onFishTapped)
    Canvas(
        modifier = modifier
            .pointerInput(state) {
                // onPress fires when the finger goes down, before any tap or long press is
                // decided, so fish react at once.
                detectTapGestures(
                    onPress = { pt ->
                        if (state.bounds.contains(pt)) {
                            // Presses outside the pond bounds (on the deck) are ignored; inside, a
                            // ripple pulse is always added, whether or not a fish is hit.
                            state.addPulse(pt.packedValue)
                            state.findParticle(pt.packedValue, currentScaleDensity)?.let(currentOnFishTapped)
                        }
                    },
                )
            },
    ) {
        drawScene(state)
    }
}

private fun DrawScope.drawScene(s: ParticleSystem) {
    // Read so the canvas redraws on every tick.
    s.clock
    // The current canvas size is passed in before bounds is read, so bounds is read after setScale
    // has been given this frame's size.
    s.setScale(size.packedValue)
    val b = s.bounds
    // Before a size is known the bounds can be empty; drawing then is skipped entirely.
    if (b.width <= 0f) return

    drawPondBackground(b, s)

    // Round-rect clip with corner radius gap; drawPondBackground builds the same shape to cut the
    // water out of the deck.
    val pondClip = Path().apply {
        addRoundRect(RoundRect(b, CornerRadius(s.gap)))
    }

    clipPath(pondClip) {
        // Active draws the night sky; inactive draws the day water.
        if (s.active) {
            drawLightRays(s)
        } else {
            drawLilyPads(s)
        }
        drawWaterHighlights(s)

        // A glow halo 1.5 body widths in radius is drawn under a fish only while its glow is
        // positive, at up to 0.85 of the soft circle's own alpha.
        for (p in s.particles) {
            if (p.glow > 0f) {
                drawSoftCircle(
                    center = p.center,
                    radius = p.variety.bodyWidth * s.width * 1.5f,
                    alpha = p.glow * 0.85f,
                )
            }
        }

        if (s.active) {
            // Fish that have not faded are cut out of the night and show the day sky.
            val resting = Path()
            var any = false
            for (p in s.particles) {
                if (p.fadeIn > 0f) continue
                // The same phase formula is used wherever a fish is drawn, so outline and drawing
                // swing in step.
                val phase = s.time * 3f + p.variety.phase
                resting.addPath(fishOutline(p.variety, s.width, phase, p.center, p.angle))
                any = true
            }
            if (any) {
                clipPath(resting) {
                    drawWaterSurface(s)
                }
            }
            // Fish still fading get their own clip, so the sky shows through each at alpha 1 -
            // fadeIn.
            for (p in s.particles) {
                if (p.fadeIn <= 0f) continue
                val phase = s.time * 3f + p.variety.phase
                clipPath(fishOutline(p.variety, s.width, phase, p.center, p.angle)) {
                    drawWaterSurface(s, 1f - p.fadeIn)
                }
            }
        } else {
            for (p in s.particles) {
                val phase = s.time * 3f + p.variety.phase
                // A fish with fadeIn of 1 or more would have zero or negative alpha and is
                // skipped.
                if (1f - p.fadeIn <= 0f) continue
                translate(p.center.x, p.center.y) {
                    rotate(Math.toDegrees(p.angle.toDouble()).toFloat(), pivot = Offset.Zero) {
                        drawFish(p.variety, s.width, phase, true, 1f - p.fadeIn)
                    }
                }
            }
        }

        // Fish leaping out of the water, with a splash ring where they left it.
        for (leap in s.bursts) {
            // The leap lasts 0.8 units of offset: at offset 0.4 progress is 0.5, the fish rises
            // 23dp, grows to 1.075 and fades to alpha 0.5; from 0.8 on, progress stays 1 and the
            // fish is no longer drawn.
            val progress = (leap.offset / 0.8f).coerceIn(0f, 1f)
            val lift = -46.dp.toPx() * progress
            val fadeOut = 1f - progress
            val p = leap.sprite
            // The splash is drawn at the lifted position, so it rises with the fish.
            val splashRadius = p.variety.bodyWidth * s.width * 0.9f
            val splashCenter = Offset(p.center.x, p.center.y + lift)
            drawCircle(Color(0xFFFDF6E6).copy(alpha = fadeOut * 0.35f), splashRadius, splashCenter)
            drawCircle(
                Color(0xFFC94A2E).copy(alpha = fadeOut),
                splashRadius,
                splashCenter,
                style = Stroke(5.dp.toPx()),
            )
            val phase = s.time * 3f + p.variety.phase
            translate(0f, lift) {
                val grow = progress * 0.15f + 1f
                // Leaves only this translate block, so the loop still goes on to the next leap.
                if (fadeOut <= 0f) return@translate
                translate(p.center.x, p.center.y) {
                    rotate(Math.toDegrees(p.angle.toDouble()).toFloat(), pivot = Offset.Zero) {
                        // At progress 0 no scale layer is pushed.
                        if (grow == 1f) {
                            drawFish(p.variety, s.width, phase, false, fadeOut)
                        } else {
                            scale(grow, pivot = Offset.Zero) {
                                drawFish(p.variety, s.width, phase, false, fadeOut)
                            }
                        }
                    }
                }
            }
        }

        for (ripple in s.pulses) {
            // Ripple size eases out with age: age 0 gives grow 0.12 and alpha factor 0.9; age 0.5
            // gives grow 1.0425; age 1 gives grow 1.35 and alpha 0, so the 104dp ring ends at
            // 140.4dp.
            val inv = 1f - ripple.age
            val grow = (1f - inv * inv) * 1.23f + 0.12f
            val fadeOut = inv * 0.9f
            // Three concentric rings, each smaller, fainter and thinner than the one before.
            for ((ringRadius, ringAlpha, ringWidth) in listOf(
                Triple(104f, 0.5f, 2f),
                Triple(92f, 0.37f, 1.5f),
                Triple(80f, 0.24f, 1f),
            )) {
                drawCircle(
                    color = Color(0xFFD2F0FF).copy(alpha = ringAlpha * fadeOut),
                    radius = ringRadius.dp.toPx() * grow,
                    center = Offset(ripple.position),
                    style = Stroke(ringWidth.dp.toPx()),
                )
            }
        }

        for (drop in s.embers) {
            // Drops fade linearly over 0.9 age units: age 0.45 gives alpha 0.5; radius shrinks by
            // 0.45 per age unit but never below 0.2 of 2.5dp.
            val a = (1f - drop.age / 0.9f).coerceIn(0f, 1f)
            drawCircle(
                color = Color(drop.color.toULong()).copy(alpha = a),
                radius = 2.5f.dp.toPx() * (1f - drop.age * 0.45f).coerceAtLeast(0.2f),
                center = Offset(drop.position),
            )
        }
    }
}

/**
 * Closed fish body pointing toward +x: nose at 0.5r, rounded back end at -0.5r, top and bottom
 * bulges scaled by tail; used both filled and as a clip.
 */
private fun fishPath(r: Float, tail: Float): Path = Path().apply {
    moveTo(r * 0.5f, 0f)
    cubicTo(r * 0.42f, -tail * 0.62f, -r * 0.05f, -tail * 0.6f, -r * 0.42f, -tail * 0.16f)
    cubicTo(-r * 0.5f, -tail * 0.02f, -r * 0.5f, tail * 0.02f, -r * 0.42f, tail * 0.16f)
    cubicTo(-r * 0.05f, tail * 0.6f, r * 0.42f, tail * 0.62f, r * 0.5f, 0f)
    close()
}

/** Day sky with drifting clouds, faded by [alpha]. */
fun DrawScope.drawWaterSurface(state: ParticleSystem, alpha: Float = 1f) {
    // With zero alpha nothing is drawn, so fully faded fish cost no work.
    if (alpha <= 0f) return
    val b = state.bounds
    // Cloud drift runs at 0.6 of the system time.
    val s = state.time * 0.6f

    drawRect(
        brush = Brush.verticalGradient(
            0f to Color(0xFF4F9FD8).copy(alpha = alpha),
            0.5f to Color(0xFF8EC6EA).copy(alpha = alpha),
            1f to Color(0xFFD3E9F6).copy(alpha = alpha),
            startY = b.top,
            endY = b.bottom,
        ),
        topLeft = b.topLeft,
        size = b.size,
    )

    for (pd in pondData.puffGroups) {
        val bandW = b.width * pd.size * 3.2f
        // Each cloud group loops through 0..1.3; cx = left + fm*(width + bandW) - bandW, so fm 0
        // puts the centre one band width left of the pond, fm 1 at its right edge and 1.3 further
        // right, before wrapping.
        val fm = (pd.phase + pd.rise * s) % 1.3f
        val cx = b.left + fm * (b.width + bandW) - bandW
        // The group's x field sets its height as a fraction of the pond height.
        val cy = b.top + b.height * pd.x
        // Each puff is offset and sized in units of pond width times the group size, so clouds
        // scale with the pond.
        for ((lx, ly, lr) in pd.puffs) {
            val r = b.width * pd.size * lr
            val ex = cx + lx * b.width * pd.size
            val ey = cy + ly * b.width * pd.size
            // Each puff fades from near-white at the centre to transparent at its rim.
            drawCircle(
                brush = Brush.radialGradient(
                    0f to Color.White.copy(alpha = 0.95f * alpha),
                    1f to Color.White.copy(alpha = 0f),
                    center = Offset(ex, ey),
                    radius = r,
                ),
                radius = r,
                center = Offset(ex, ey),
            )
        }
    }
}

/** Night sky: gradient, twinkling stars and a crescent moon. */
private fun DrawScope.drawLightRays(s: ParticleSystem) {
    val b = s.bounds
    val t = s.time
    drawRect(
        brush = Brush.verticalGradient(
            0f to Color(0xFF070B20),
            0.5f to Color(0xFF0E1836),
            1f to Color(0xFF1A2A4E),
            startY = b.top,
            endY = b.bottom,
        ),
        topLeft = b.topLeft,
        size = b.size,
    )
    for (ls in pondData.bubbles) {
        // Each star's brightness swings between 0.4 and 1.0 of its speed value, then is clamped to
        // a valid alpha.
        val flicker = ls.speed * (sin(1.3f * t + ls.phase) * 0.3f + 0.7f)
        drawCircle(
            color = Color(0xFFFFF4D6).copy(alpha = flicker.coerceIn(0f, 1f)),
            radius = ls.scale * density,
            center = Offset(b.left + ls.x * b.width, b.top + ls.y * b.height * 0.9f),
        )
    }

    // Moon radius is 5.5% of pond width: at width 400 it is 22px, and the cover disc is 20.24px,
    // shifted 9.9px left and 3.96px up.
    val heroCx = b.left + b.width * 0.8f
    val heroCy = b.top + b.height * 0.12f
    val heroR = b.width * 0.055f
    drawCircle(
        color = Color(0xFFF2E6BF),
        radius = heroR,
        center = Offset(heroCx, heroCy),
    )
    // A sky-coloured disc shifted up-left leaves a crescent.
    drawCircle(
        color = Color(0xFF090E25),
        radius = 0.92f * heroR,
        center = Offset(heroCx - 0.45f * heroR, heroCy - heroR * 0.18f),
    )
}

/**
 * Draws one fish at the origin facing +x, in the caller's translated and rotated frame; scale
 * multiplies the variety's bodyWidth, and alpha scales every colour, so 1 draws at the colours'
 * own alpha.
 */
fun DrawScope.drawFish(v: KoiVariety, scale: Float, phase: Float, shadow: Boolean, alpha: Float = 1f) {
    val brad = v.bodyWidth * scale
    val tail = v.tailWidth * brad
    // Yaw stays within ±0.16 rad; the tail turns by 1.5× that, the body by 0.25× and the shadow by
    // 0.3×.
    val yaw = sin(phase) * 0.16f

    // Three gradient stops from tail base (hot) to tip (cool), chosen by fishColors.
    val (hot, mid, cool) = fishColors(v)

    // Shadow is offset 4px right and 9px down, drawn first so the fish covers it.
    if (shadow) {
        translate(4f, 9f) {
            rotate(Math.toDegrees((yaw * 0.3f).toDouble()).toFloat(), pivot = Offset.Zero) {
                drawOval(
                    color = Color(0xFF00141E).copy(alpha = alpha * 0.2f),
                    topLeft = Offset(-brad * 0.55f, -tail * 0.55f),
                    size = Size(brad * 1.1f, tail * 1.1f),
                )
            }
        }
    }

    // Tail, hinged behind the body and swinging with the yaw.
    val tailShift = -brad * 0.4f
    // The tail hinge sits 0.4 body lengths behind the centre; the lobes and fin are drawn here
    // before the body so the body overlaps their roots.
    translate(tailShift, 0f) {
        rotate(Math.toDegrees((1.5f * yaw).toDouble()).toFloat(), pivot = Offset.Zero) {
            val reach = v.tailLength * brad
            // Two lobes, side -1 above and side 1 below the axis, both coloured from base (x 0) to
            // tip (x -reach).
            for (side in listOf(-1f, 1f)) {
                drawRipple(
                    bodyPath(v, brad, tail, side, phase),
                    0f,
                    -reach,
                    listOf(hot.scaleAlpha(alpha), mid.scaleAlpha(alpha), cool.scaleAlpha(alpha)),
                )
            }
            // Middle fin gradient ends at its own tip, 0.68 of the reach.
            drawRipple(
                finPath(v, brad, tail, phase),
                0f,
                -reach * 0.68f,
                listOf(hot.scaleAlpha(alpha), mid.scaleAlpha(alpha), cool.scaleAlpha(alpha)),
            )
        }
    }

    // Side fins have only two colour stops, running from 0.1 to 0.4 of the body length.
    for (side in listOf(-1f, 1f)) {
        drawRipple(
            sideFinPath(brad, tail, side, phase),
            0.1f * brad,
            brad * 0.4f,
            listOf(mid.scaleAlpha(alpha), cool.scaleAlpha(alpha)),
        )
    }

    rotate(Math.toDegrees((0.25f * yaw).toDouble()).toFloat(), pivot = Offset.Zero) {
        val body = fishPath(brad, tail)

        // The variety's color field holds a packed Compose colour value.
        drawPath(body, Color(v.color.toULong()).scaleAlpha(alpha))

        // Spots, dark patch and shading are clipped to the body so nothing spills past its
        // outline.
        clipPath(body) {
            for (p in v.spots) {
                // Spot x is in half body lengths and y in tail units, so a spot at (1, 0) sits at
                // the nose.
                val ox = p.x * brad * 0.5f
                val oy = p.y * tail
                translate(ox, oy) {
                    rotate(Math.toDegrees(p.angle.toDouble()).toFloat(), pivot = Offset.Zero) {
                        // The oval's half-width is 0.6 body lengths times size; stretch sets
                        // height relative to width.
                        val rx = p.size * brad * 0.6f
                        val ry = p.stretch * rx
                        drawOval(
                            color = Color(p.color.toULong()).scaleAlpha(alpha),
                            topLeft = Offset(-rx, -ry),
                            size = Size(rx * 2f, ry * 2f),
                        )
                    }
                }
            }
            if (v.isTancho) {
                // The dark oval spans x from 0.15 to 0.45 body lengths and 0.68 tail units in
                // height.
                val sheenX = brad * 0.3f
                drawOval(
                    color = Color(KoiVariety.getDark().toULong()).scaleAlpha(alpha),
                    topLeft = Offset(sheenX - 0.15f * brad, -tail * 0.34f),
                    size = Size(sheenX, tail * 0.68f),
                )
            }

            // Light from above, shade below.
            val shadeTop = -tail * 0.62f
            // Gradient covers the body's full height: white at the top fading out by 45%, then a
            // faint dark tint at the bottom.
            drawRect(
                brush = Brush.verticalGradient(
                    0f to Color.White.copy(alpha = 0.28f * alpha),
                    0.45f to Color.White.copy(alpha = 0f),
                    1f to Color(0xFF000028).copy(alpha = alpha * 0.14f),
                    startY = shadeTop,
                    endY = tail * 0.62f,
                ),
                topLeft = Offset(-brad * 0.55f, shadeTop),
                size = Size(brad * 1.1f, 1.24f * tail),
            )
        }

        // Thin outline drawn after the fill and clipped layers so it sits on top.
        drawPath(body, Color(0xFF3C140A).copy(alpha = alpha * 0.2f), style = Stroke(1f))

        // Eyes.
        for (side in listOf(-1f, 1f)) {
            // Eyes sit 0.36 body lengths forward, one on each side; each white highlight is nudged
            // forward and up.
            val ey = side * tail * 0.34f
            val eye = Offset(brad * 0.36f, ey)
            drawCircle(Color(0xFF1A1A22).scaleAlpha(alpha), brad * 0.045f, eye)
            drawCircle(
                Color.White.copy(alpha = alpha * 0.9f),
                brad * 0.016f,
                Offset(eye.x + 0.005f * brad, eye.y - 0.01f * tail),
            )
        }
    }
}

/** A fish's packed position as an Offset. */
private val Fish.center: Offset get() = Offset(position)

/**
 * Factors of 1 or more return the colour unchanged; 0.5 halves its alpha.
 */
private fun Color.scaleAlpha(f: Float): Color = if (f >= 1f) this else copy(alpha = alpha * f)

// ── Sub-routines ──────────────────────────────────────────────────────────────

private fun DrawScope.drawSoftCircle(
    center: Offset,
    radius: Float,
    alpha: Float,
    color: Color = Color(0xFFFFF0C8).copy(alpha = 0.4f),
) {
    // A radial gradient needs a positive radius, so zero-size halos are skipped.
    if (radius <= 0f) return
    // The centre takes the colour's own alpha times the alpha argument and fades to transparent at
    // the rim.
    drawCircle(
        brush = Brush.radialGradient(
            listOf(
                color.copy(alpha = color.alpha * alpha),
                color.copy(alpha = 0f),
            ),
            center = center,
            radius = radius,
        ),
        radius = radius,
        center = center,
    )
}

/** Dark inner edge along the water's rim. */
private fun DrawScope.drawWaterHighlights(s: ParticleSystem) {
    // Both strokes are centred on the pond edge and drawn inside the pond clip, so only the inner
    // half shows: a 7px and a 3px dark band.
    val b = s.bounds
    drawRoundRect(
        color = Color(0xFF000C16).copy(alpha = 0.3f),
        topLeft = b.topLeft,
        size = b.size,
        cornerRadius = CornerRadius(s.gap),
        style = Stroke(14f),
    )
    drawRoundRect(
        color = Color(0xFF000C16).copy(alpha = 0.25f),
        topLeft = b.topLeft,
        size = b.size,
        cornerRadius = CornerRadius(s.gap),
        style = Stroke(6f),
    )
}

/** Wooden deck around the pond: planks, seams, grain lines and edge trims. */
private fun DrawScope.drawPondBackground(b: Rect, s: ParticleSystem) {
    // Deck fill covers the whole canvas; its corner radius is the margin plus half the gap.
    val full = Rect(0f, 0f, size.width, size.height)
    val inset = s.margin + s.gap * 0.5f
    // The generator is rebuilt with the same seed on every draw, and both arrays are filled in a
    // fixed order, so the jitter values come from one fixed starting state each time.
    val seedRnd = SeededRandom2(20260711L)
    val rx = FloatArray(26) { seedRnd.nextFloat(0.9f, 1.1f) }
    val ry = FloatArray(26) { seedRnd.nextFloat(-0.5f, 0.5f) }

    val outerClip = Path().apply {
        addRoundRect(RoundRect(full, CornerRadius(inset)))
    }
    val pondClip = Path().apply {
        addRoundRect(RoundRect(b, CornerRadius(s.gap)))
    }

    clipPath(outerClip) {
        drawRect(
            brush = Brush.linearGradient(
                listOf(Color(0xFFD3AB74), Color(0xFFE0BD8C), Color(0xFFB98C55)),
                start = Offset.Zero,
                end = Offset(size.width, size.height),
            ),
        )
    }

    // Only the ring between the outer edge and the water.
    val ringClip = Path().apply {
        // Even-odd fill turns the outer round rect minus the pond round rect into a ring, so deck
        // details never draw over the water.
        fillType = PathFillType.EvenOdd
        addPath(outerClip)
        addPath(pondClip)
    }
    clipPath(ringClip) {
        // Planks, a few darker than the rest.
        for (i in 0 until 13) {
            val shade = rx[i % 26]
            drawRect(
                color = Color(0xFF5A3714).copy(alpha = max(0f, shade - 0.92f) * 0.9f),
                topLeft = Offset(i * size.width / 13f, 0f),
                size = Size(size.width / 13f + 0.5f, size.height),
            )
        }

        // Plank seams across the rim, jittered.
        val seamColor = Color(0xFF603C1C).copy(alpha = 0.5f)
        val rim = s.margin
        // The same step, a ninth of the width, spaces seams on all four sides.
        val step = size.width / 9
        var x = s.gap + rim
        var idx = 0
        // Vertical seams run only across the top and bottom rim and stop half a gap short of the
        // right edge's rim.
        while (x < size.width - rim - s.gap * 0.5f) {
            // Each seam is shifted by its jitter value times 16px.
            val sx = ry[idx % 26] * 16 + x
            drawLine(seamColor, Offset(sx, 0f), Offset(sx, rim), strokeWidth = 1.2f)
            drawLine(seamColor, Offset(sx, size.height - rim), Offset(sx, size.height), strokeWidth = 1.2f)
            x += step
            idx++
        }
        // idx carries on from the first loop, so side seams use later jitter entries than top
        // seams.
        var y = s.gap + rim
        while (y < size.height - rim - s.gap * 0.5f) {
            val sy = ry[idx % 26] * 16 + y
            drawLine(seamColor, Offset(0f, sy), Offset(rim, sy), strokeWidth = 1.2f)
            drawLine(seamColor, Offset(size.width - rim, sy), Offset(size.width, sy), strokeWidth = 1.2f)
            y += step
            idx++
        }

        // Grain lines following the rim.
        for (edge in listOf(0.3f, 0.55f, 0.8f)) {
            val off = edge * rim
            drawRoundRect(
                color = Color(0xFF785028).copy(alpha = 0.3f),
                topLeft = Offset(off, off),
                size = Size(size.width - 2 * off, size.height - 2 * off),
                cornerRadius = CornerRadius(inset - off * 0.7f),
                style = Stroke(1f),
            )
        }

        // Dark trims on the outer and water edges.
        drawRoundRect(
            color = Color(0xFF3C2A1C).copy(alpha = 0.9f),
            topLeft = Offset(2f, 2f),
            size = Size(size.width - 4f, size.height - 4f),
            cornerRadius = CornerRadius(inset - 2f),
            style = Stroke(3f),
        )
        // Trims around the water sit 4px and 6px outside the pond, with corners grown to match.
        drawRoundRect(
            color = Color(0xFF3C2A1C).copy(alpha = 0.9f),
            topLeft = Offset(b.left - 4f, b.top - 4f),
            size = Size(b.width + 8f, b.height + 8f),
            cornerRadius = CornerRadius(s.gap + 4f),
            style = Stroke(3f),
        )
        // Light trims just inside them.
        drawRoundRect(
            color = Color(0xFFFFDCAA).copy(alpha = 0.28f),
            topLeft = Offset(4f, 4f),
            size = Size(size.width - 8f, size.height - 8f),
            cornerRadius = CornerRadius(inset - 3f),
            style = Stroke(1f),
        )
        drawRoundRect(
            color = Color(0xFFFFDCAA).copy(alpha = 0.28f),
            topLeft = Offset(b.left - 6f, b.top - 6f),
            size = Size(b.width + 12f, b.height + 12f),
            cornerRadius = CornerRadius(s.gap + 5f),
            style = Stroke(1f),
        )
    }
}

/** Day water: deep gradient, drifting light blobs and sun glints near the top. */
private fun DrawScope.drawLilyPads(s: ParticleSystem) {
    // Draws the day-water look used while the system is inactive.
    val b = s.bounds
    val t = s.time

    // Gradient centre sits left of the middle and 22% down; radius is 0.8 of the larger side.
    drawRect(
        brush = Brush.radialGradient(
            listOf(Color(0xFF1C7186), Color(0xFF12566A), Color(0xFF0A3444)),
            center = Offset(b.center.x - b.width * 0.2f, b.top + b.height * 0.22f),
            radius = max(b.width, b.height) * 0.8f,
        ),
        topLeft = b.topLeft,
        size = b.size,
    )

    for (blob in pondData.clouds) {
        // Blob centres swing within 8%..92% of the pond size, each axis with its own rate and
        // offset taken from the blob's fields.
        val bx = b.left + b.width * (sin(blob.alpha * t + blob.driftX) * 0.42f + 0.5f)
        val by = b.top + b.height * (sin(blob.scale * t + blob.driftY) * 0.42f + 0.5f)
        // Blob radius is the blob's speed times the pond's shorter side, pulsing ±15%.
        val br = min(b.width, b.height) * blob.speed * (1 + sin(0.9f * t + blob.driftX) * 0.15f)
        drawSoftCircle(Offset(bx, by), br, 1f, Color(0xFFA0E6FF).copy(alpha = 0.09f))
    }

    // Three glints across the top at 18%, 50% and 82% of the width.
    for ((u, color) in listOf(
        0.18f to Color(0xFFFF963C).copy(alpha = 0.16f),
        0.5f to Color(0xFFFFBE5A).copy(alpha = 0.16f),
        0.82f to Color(0xFFFF963C).copy(alpha = 0.16f),
    )) {
        val gx = b.left + b.width * u
        val gy = b.top + b.height * 0.12f + sin(1.4f * t + 9f * u) * 3f
        // Strength runs from 0.5 to 1.0, so the glint's effective alpha ranges from 0.08 to 0.16.
        val strength = (sin(2.2f * t + u * 7f) * 0.04f + 0.12f) / 0.16f
        drawSoftCircle(Offset(gx, gy), b.width * 0.15f, strength, color)
    }
}

/** Fills [path] with a horizontal gradient from [startX] to [endX]. */
private fun DrawScope.drawRipple(
    path: Path,
    startX: Float,
    endX: Float,
    colors: List<Color>,
) {
    // Outside the start and end points the gradient holds its edge colours, so tail roots take the
    // first stop and tips the last.
    drawPath(
        path = path,
        brush = Brush.linearGradient(
            colors,
            start = Offset(startX, 0f),
            end = Offset(endX, 0f),
        ),
    )
}

/**
 * isKuro is checked before isMirrored, so a variety with both flags gets the first palette.
 */
private fun fishColors(genotype: KoiVariety): Triple<Color, Color, Color> = when {
    genotype.isKuro -> Triple(
        Color(0xFF48485C).copy(alpha = 0.9f),
        Color(0xFF5A5A74).copy(alpha = 0.55f),
        Color(0xFF787896).copy(alpha = 0.1f),
    )

    genotype.isMirrored -> Triple(
        Color(0xFFEE5A30).copy(alpha = 0.92f),
        Color(0xFFFF8C5A).copy(alpha = 0.55f),
        Color(0xFFFFD2B4).copy(alpha = 0.08f),
    )

    else -> Triple(
        Color(0xFFFFF4E8).copy(alpha = 0.92f),
        Color(0xFFFFD6B4).copy(alpha = 0.5f),
        Color(0xFFFFF0E1).copy(alpha = 0.08f),
    )
}

/** Outline of the whole fish, placed at [position] and turned by [angle] radians. */
fun fishOutline(
    v: KoiVariety,
    scale: Float,
    phase: Float,
    position: Offset,
    angle: Float,
): Path {
    // Mirrors drawFish without the shadow: the same yaw, the same tail hinge at -0.4 body lengths,
    // and the same sub-paths, all merged into one path.
    val brad = v.bodyWidth * scale
    val tail = v.tailWidth * brad
    val yaw = sin(phase) * 0.16f
    val outline = Path()

    val tailMatrix = Matrix()
    tailMatrix.translate(-brad * 0.4f, 0f)
    tailMatrix.rotateZ(Math.toDegrees((1.5f * yaw).toDouble()).toFloat())
    for (side in listOf(-1f, 1f)) {
        val lobe = bodyPath(v, brad, tail, side, phase)
        lobe.transform(tailMatrix)
        outline.addPath(lobe)
    }
    val fin = finPath(v, brad, tail, phase)
    fin.transform(tailMatrix)
    outline.addPath(fin)

    for (side in listOf(-1f, 1f)) {
        outline.addPath(sideFinPath(brad, tail, side, phase))
    }

    val bodyMatrix = Matrix()
    bodyMatrix.rotateZ(Math.toDegrees((yaw * 0.25f).toDouble()).toFloat())
    val body = fishPath(brad, tail)
    body.transform(bodyMatrix)
    outline.addPath(body)

    // The finished fish is then moved to position and turned by angle, both applied to the whole
    // outline after it is built at the origin.
    val placement = Matrix()
    placement.translate(position.x, position.y)
    placement.rotateZ(Math.toDegrees(angle.toDouble()).toFloat())
    outline.transform(placement)
    return outline
}

/** Side fin on the given side, swept back and fluttering with the phase. */
private fun sideFinPath(
    w: Float,
    tail: Float,
    side: Float,
    phase: Float,
): Path {
    val path = Path()
    path.moveTo(0f, 0f)
    // A thin leaf from the origin to 0.3 body lengths along +x, slightly fuller on the lower side.
    val ctrlX = w * 0.16f
    path.quadraticTo(ctrlX, -tail * 0.14f, 0.3f * w, 0f)
    path.quadraticTo(ctrlX, 0.16f * tail, 0f, 0f)
    path.close()
    val m = Matrix()
    // Each fin is rooted 0.46 tail units to its side and 0.1 body lengths forward, then turned
    // about 2.35 rad (side sets direction) plus a ±0.18 rad flutter, which points it backward.
    m.translate(w * 0.1f, tail * side * 0.46f)
    m.rotateZ(Math.toDegrees((side * (sin(phase) * 0.18f + 2.35f)).toDouble()).toFloat())
    path.transform(m)
    return path
}

/** Middle tail fin reaching toward x<0, its tip flicking with the phase. */
private fun finPath(
    f: KoiVariety,
    w: Float,
    tail: Float,
    phase: Float,
): Path {
    // The fin base spans ±0.1 tail at the origin; the tip sits at -0.68 of the reach and moves up
    // and down by up to 6% of the reach, out of step with the lobes.
    val reach = w * f.tailLength
    val spread = sin(phase + 2.4f) * reach * 0.06f
    return Path().apply {
        moveTo(0f, -tail * 0.1f)
        val ctrlX = 0.55f * -reach
        val bulge = 0.16f * tail
        quadraticTo(ctrlX, spread - bulge, -reach * 0.68f, spread)
        quadraticTo(ctrlX, spread + bulge, 0f, tail * 0.1f)
        close()
    }
}

/** One tail lobe with base at origin and tip toward x<0; [side] picks upper or lower. */
private fun bodyPath(
    line: KoiVariety,
    w: Float,
    tail: Float,
    side: Float,
    phase: Float,
): Path {
    // Here brad is the lobe length (tailLength times the body length), not the body length as in
    // drawFish.
    val brad = line.tailLength * w
    val belly = line.bodyLength
    // Each side gets its own swing offset of up to 12% of the lobe length, so the upper and lower
    // lobes do not move together.
    val swing = sin(phase + 0.9f * side) * brad * 0.12f
    val len = -brad
    // mid is the lobe's vertical reach, signed by side so the lobes spread apart.
    val mid = brad * side * belly
    return Path().apply {
        moveTo(0f, 0f)
        val edge = side * tail
        // The outer edge runs from the base to the tip at (-brad, 1.15*mid + swing); the next two
        // curves come back along the inner edge, leaving a notch between lobes.
        cubicTo(len * 0.18f, edge * 0.55f, len * 0.55f, 0.5f * swing + 1.05f * mid, len, 1.15f * mid + swing)
        quadraticTo(0.82f * len + swing * 0.2f, 0.55f * mid, 0.72f * len, mid * 0.3f + swing * 0.3f)
        cubicTo(len * 0.45f, mid * 0.12f, len * 0.2f, edge * 0.06f, 0f, 0f)
        close()
    }
}
