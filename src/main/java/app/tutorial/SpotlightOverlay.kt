package app.tutorial

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

/**
 * Semi-transparent scrim with a cleared rounded cutout around [spotlight], plus an optional [caption].
 *
 * While [visible] is true the scrim and a pulsing ring around the cutout are drawn and pointer input is
 * intercepted; when it is false no pointer input is intercepted.
 *
 * When [dismissable] is true and [spotlight] is set, taps inside [spotlight] invoke [onDismiss].
 * Otherwise all pointer events are consumed so the UI underneath stays inert.
 */
@Composable
fun drawSpotlight(
    spotlight: Rect?,
    caption: String,
    visible: Boolean,
    dismissable: Boolean,
    modifier: Modifier = Modifier,
    /** Corner radius of the cleared cutout and of the ring drawn around it. */
    ringSize: Dp = 28.dp,
    /** When false, draw only scrim + spotlight ring. */
    showCaption: Boolean = true,
    onDismiss: (() -> Unit)? = null,
) {
    // Density converts the dp values below to pixels, because the Canvas and the hit test work in
    // pixels.
    val density = LocalDensity.current
    // At density 2, the default 28.dp becomes 56px. The same radius is used for both the cleared
    // cutout and the ring, so the two outlines line up.
    val ringSizePx = with(density) { ringSize.toPx() }
    // The tap detector below is keyed only on spotlight and does not restart when onDismiss
    // changes. Reading through this state means a tap always calls the latest callback.
    val currentOnDismiss by rememberUpdatedState(onDismiss)

    val transition = rememberInfiniteTransition(label = "spotlightPulse")
    val ringAlpha by transition.animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 800),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "ringAlpha",
    )

    var captionSize by remember { mutableStateOf(Size.Zero) }

    // The branch order matters: an invisible overlay adds no pointer handling at all, even if it
    // is dismissable.
    val pointerModifier = when {
        !visible -> Modifier
        // Keying on spotlight restarts the detector when the rect changes, so the captured rect
        // used for the contains check stays current. Taps outside the rect call nothing.
        dismissable && spotlight != null -> Modifier.pointerInput(spotlight) {
            detectTapGestures(
                onTap = { offset ->
                    if (spotlight.contains(offset)) currentOnDismiss?.invoke()
                }
            )
        }
        // Swallow every pointer event so nothing below the scrim reacts.
        else -> Modifier.pointerInput(Unit) {
            // This loop ends only when the pointerInput coroutine is cancelled, which happens when
            // this modifier is replaced or leaves composition.
            awaitPointerEventScope {
                while (true) {
                    val event = awaitPointerEvent()
                    event.changes.forEach { it.consume() }
                }
            }
        }
    }

    // Spotlight coordinates are taken to be in this Box's space. They are used unchanged for
    // drawing, for hit testing and for caption placement.
    Box(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged { size -> captionSize = Size(size.width.toFloat(), size.height.toFloat()) }
            .then(pointerModifier),
        contentAlignment = Alignment.Center,
    ) {
        Canvas(modifier = Modifier
            .fillMaxSize()
            .graphicsLayer {
                compositingStrategy = CompositingStrategy.Offscreen
            }
        ) {
            if (visible) {
                // The scrim alpha is 184/255, about 72% opacity.
                drawRect(color = scrimColor)
            }

            // The cutout is cleared before the ring is drawn. If the order were reversed, the
            // clear would erase the inner half of the stroke.
            if (spotlight != null) {
                drawRoundRect(
                    color = Color.Black,
                    topLeft = spotlight.topLeft,
                    size = spotlight.size,
                    cornerRadius = CornerRadius(ringSizePx, ringSizePx),
                    blendMode = BlendMode.Clear,
                )

                if (visible) {
                    // The value is read inside the draw block, so each animation frame triggers a
                    // redraw.
                    val ringColor = Color.White.copy(alpha = ringAlpha * 0.95f)
                    // The stroke width of 3 is in raw pixels, not dp. The stroke is centred on the
                    // cutout edge.
                    drawRoundRect(
                        color = ringColor,
                        topLeft = spotlight.topLeft,
                        size = spotlight.size,
                        cornerRadius = CornerRadius(ringSizePx, ringSizePx),
                        style = Stroke(width = 3f),
                    )
                }
            }
        }

        // Whether the caption appears depends only on its text and showCaption, not on visible.
        if (caption.isNotEmpty() && showCaption) {
            SpotlightCaption(caption, spotlight, captionSize)
        }
    }
}

/**
 * Caption card placed below [spotlight] when there is at least as much room below it as above it,
 * otherwise above it. Without a [spotlight] the card sits near the top of [containerSize].
 */
@Composable
fun SpotlightCaption(
    caption: String,
    spotlight: Rect?,
    containerSize: Size,
) {
    val density = LocalDensity.current
    // The card height is 0 until the first measurement. On that first pass, a caption placed above
    // the spotlight sits lower, until onSizeChanged updates it.
    val captionCardHeight = remember { mutableFloatStateOf(0f) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        Box(
            modifier = Modifier
                .widthIn(max = 360.dp)
                .offset {
                    // This lambda runs at placement time, so changes to captionCardHeight move the
                    // card without recomposition.
                    val captionGap = with(density) { 16.dp.toPx() }
                    val captionBottomPadding = with(density) { 40.dp.toPx() }
                    // For example, with container height 2000 and spotlight top 1600, bottom 1800:
                    // there is 200 below and 1600 above, so the card goes above. At density 2 with
                    // a 200px card, the offset is 1600 − 32 − 200 = 1368. With top 300, bottom
                    // 500, it goes below at 500 + 32 = 532.
                    val targetOffset = when {
                        // With no spotlight, the card is pushed 40dp down from the top.
                        spotlight == null -> captionBottomPadding
                        (containerSize.height - spotlight.bottom) >= spotlight.top ->
                            (spotlight.bottom + captionGap)
                        else ->
                            (spotlight.top - captionGap - captionCardHeight.floatValue)
                                .coerceAtLeast(0f)
                    }
                    // x stays 0 because TopCenter alignment already centres the card horizontally.
                    IntOffset(0, targetOffset.roundToInt())
                }
                .onSizeChanged { size ->
                    captionCardHeight.floatValue = size.height.toFloat()
                }
                .clip(RoundedCornerShape(14.dp))
                .background(captionPadding)
                .border(
                    width = 1.dp,
                    color = Color.White.copy(alpha = 0.18f),
                    shape = RoundedCornerShape(14.dp),
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = caption,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The scrim colour is given as 0–255 RGBA components.
 */
private val scrimColor = Color(8, 10, 18, 184)
/**
 * The caption card background is almost opaque: alpha 245 out of 255.
 */
private val captionPadding = Color(30, 32, 44, 245)
