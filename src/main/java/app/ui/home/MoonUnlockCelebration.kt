package app.ui.home

import android.animation.ValueAnimator
import android.os.Build
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldalor.harmonize.R
import harmonize.ui.theme.ThemeColors

/**
 * Full-screen celebration shown when the Moon app is unlocked, built on the
 * shared [FireworksOverlay].
 *
 *  - every pointer event is consumed so taps don't reach the content underneath,
 *  - a dark scrim dims the screen so the fireworks pop,
 *  - the overlay fades in (250ms) rather than appearing abruptly,
 *  - only the button at the bottom calls [onDismiss].
 */
@Composable
fun MoonUnlockCelebration(onDismiss: () -> Unit) {
    // Suppress the interstitial ad manager while the celebration is shown;
    // restored when it unmounts.
    // Interstitial suppression rejoins when InterstitialAdManager is in the build (branch gd).
    // DisposableEffect(Unit) {
    //     // DisposableEffect(Unit) runs once per entry into composition. Its onDispose clears
    //     // suppression however the overlay is removed, not only via the button.
    //     InterstitialAdManager.getInstance().setSuppressed(true)
    //     onDispose {
    //         InterstitialAdManager.getInstance().setSuppressed(false)
    //     }
    // }

    // Fade for the whole overlay, followed by a fade and slightly bouncy
    // scale-up of the title card below.
    val alpha = remember { Animatable(0f) }
    LaunchedEffect(Unit) { alpha.animateTo(1f, tween(250, easing = LinearEasing)) }
    val cardScale = remember { Animatable(0.5f) }
    val cardAlpha = remember { Animatable(0f) }
    // This effect runs alongside the overlay fade above. Inside it the steps are sequential: the
    // card reaches full opacity at 250ms while still at half size, then springs to 1. A damping
    // ratio of 0.6 overshoots slightly before settling.
    LaunchedEffect(Unit) {
        cardAlpha.animateTo(1f, tween(250))
        cardScale.animateTo(1f, spring(dampingRatio = 0.6f, stiffness = 400f))
    }
    val infinite = rememberInfiniteTransition(label = "moonFloat")
    // translationY is in pixels, so the moon rises 14px and returns. With Reverse, one full
    // up-and-down cycle takes 2400ms. floatY is delegated, so it is read only inside the moon's
    // graphicsLayer block.
    val floatY by infinite.animateFloat(
        initialValue = 0f,
        targetValue = -14f,
        animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Reverse),
        label = "moonFloatY",
    )

    // graphicsLayer comes before background, so the scrim and all children fade in together under
    // the same alpha.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { this.alpha = alpha.value }
            .background(scrimColor)
            // Swallow ALL pointer events — presses, moves, releases — at the
            // root before they reach any content below.
            .pointerInput(Unit) {
                awaitPointerEventScope {
                    // This loop never exits on its own. It stops when the pointerInput coroutine
                    // is cancelled as the overlay leaves composition.
                    while (true) {
                        // awaitPointerEvent() listens in the Main pass, where children see an
                        // event before this ancestor, so the dismiss button still gets its click.
                        // Only then is every change consumed here, which keeps it from reaching
                        // anything beneath the overlay.
                        awaitPointerEvent().changes.forEach { it.consume() }
                    }
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // Fireworks over the whole screen. Skipped when system animations are
        // disabled.
        if (animationsEnabled()) {
            // Declared before the Column, so the fireworks draw beneath the title card.
            FireworksOverlay(modifier = Modifier.fillMaxSize())
        }

        // The title card. Fades in and scales up with a bounce as it appears.
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp, vertical = 24.dp)
                .graphicsLayer {
                    // Reading the Animatable values inside the graphicsLayer block confines
                    // per-frame updates to the layer instead of recomposing the Column.
                    scaleX = cardScale.value
                    scaleY = cardScale.value
                    this.alpha = cardAlpha.value
                }
                .clip(RoundedCornerShape(24.dp))
                .background(
                    // Theme slate fading into a deep navy.
                    Brush.linearGradient(listOf(Color(ThemeColors.INSTANCE.slate.toULong()), Color(0xFF12162E)))
                )
                .border(3.dp, Color.White, RoundedCornerShape(24.dp))
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 28.dp, vertical = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = stringResource(R.string.moon_unlock_kicker),
                color = Color.White.copy(alpha = 0.85f),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = stringResource(R.string.moon_unlock_line1),
                color = titleColor,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = stringResource(R.string.moon_unlock_line2),
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.height(14.dp))
            // A gently floating moon — a touch of celebratory motion.
            Text(
                text = "🌕",
                fontSize = 72.sp,
                modifier = Modifier.graphicsLayer { translationY = floatY },
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = "⭐⭐⭐",
                fontSize = 24.sp,
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Reuses the Moon home card's subtitle as a bridge between the
            // celebration and what was actually unlocked.
            Text(
                text = stringResource(R.string.home_card_moon_sub),
                color = Color.White.copy(alpha = 0.9f),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(R.string.moon_unlock_button),
                color = Color(0xFF1A1230),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .clip(RoundedCornerShape(24.dp))
                    .background(titleColor)
                    .clickable(onClick = onDismiss)
                    .padding(horizontal = 40.dp, vertical = 13.dp)
            )
        }
    }
}

// Animations count as enabled below API 26, where the system setting can't be queried.
private fun animationsEnabled(): Boolean =
    Build.VERSION.SDK_INT < 26 || ValueAnimator.areAnimatorsEnabled()

/**
 * In this ARGB value the alpha byte 0xD7 is 215 of 255, about 84% opaque.
 */
private val scrimColor = Color(0xD7090B16)  // dark translucent scrim behind the card
private val titleColor = Color(0xFFFFD86B)  // warm gold title text and button
