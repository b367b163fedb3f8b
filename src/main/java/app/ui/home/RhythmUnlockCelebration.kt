package app.ui.home

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldalor.harmonize.R
import androidx.compose.material3.Text
import android.animation.ValueAnimator
import androidx.compose.animation.core.Animatable

// Full-screen celebration shown when rhythm unlocks: a gradient card over a
// dimmed backdrop with fireworks behind it; the button dismisses it.
@Composable
fun RhythmUnlockCelebration(onDismiss: () -> Unit) {
    // Interstitial ads stay suppressed while the celebration is showing.
    // Interstitial suppression rejoins when InterstitialAdManager is in the build (branch gd).
    // DisposableEffect(Unit) {
    //     // onDispose runs whenever the overlay leaves composition, however it is dismissed, so the
    //     // suppression flag is always cleared again.
    //     InterstitialAdManager.getInstance().setSuppressed(true)
    //     onDispose { InterstitialAdManager.getInstance().setSuppressed(false) }
    // }
    // The whole overlay fades in rather than popping opaque.
    val revealAlpha = remember { Animatable(0f) }
    LaunchedEffect(Unit) { revealAlpha.animateTo(1f, tween(250, easing = FastOutSlowInEasing)) }

    // The card fades in first, then springs up to full size.
    val boxScale = remember { Animatable(0.5f) }
    val boxAlpha = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        boxAlpha.animateTo(1f, tween(250))
        // This starts only after the 250 ms fade finishes, so the card stays at half size while
        // fading in. A damping ratio below 1 makes it overshoot past 1 before settling.
        boxScale.animateTo(1f, spring(dampingRatio = 0.6f, stiffness = 400f))
    }

    // The image floats up and down in a gentle loop, independently of the
    // rest of the card.
    val rhythmFloatTransition = rememberInfiniteTransition(label = "rhythmFloat")
    // translationY is in pixels, not dp. Reverse mode runs 0 to -14 px in 1200 ms and back, so one
    // full bob takes 2400 ms.
    val rhythmFloatY by rhythmFloatTransition.animateFloat(
        initialValue = 0f,
        targetValue = -14f,
        animationSpec = infiniteRepeatable(
            animation = tween(1200, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "rhythmFloatY"
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { alpha = revealAlpha.value }
            .background(glowColor)
            // Eat all pointer events so nothing behind the overlay reacts
            // while it's up.
            .pointerInput(Unit) {
                // awaitPointerEvent uses the Main pass, which reaches children before this parent,
                // so the button's clickable still sees its tap first. The loop ends only when this
                // pointer coroutine is cancelled with the overlay.
                awaitPointerEventScope {
                    while (true) {
                        val event = awaitPointerEvent()
                        event.changes.forEach { it.consume() }
                    }
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // Fireworks are skipped entirely with system animations off.
        if (areAnimationsEnabled()) {
            FireworksOverlay(Modifier.fillMaxSize())
        }
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp, vertical = 24.dp)
                .graphicsLayer {
                    scaleX = boxScale.value
                    scaleY = boxScale.value
                    alpha = boxAlpha.value
                }
                .clip(RoundedCornerShape(24.dp))
                .background(
                    brush = Brush.verticalGradient(listOf(gradientStart, Color(0xFF2A0E14)))
                )
                .border(3.dp, Color.White, RoundedCornerShape(24.dp))
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 28.dp, vertical = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.rhythm_unlock_kicker),
                color = Color.White.copy(alpha = 0.85f),
                fontWeight = FontWeight.Bold,
                fontSize = 13.sp
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = stringResource(R.string.rhythm_unlock_line1),
                color = line1Color,
                fontWeight = FontWeight.Bold,
                fontSize = 26.sp
            )
            Text(
                text = stringResource(R.string.rhythm_unlock_line2),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = 22.sp
            )
            Spacer(modifier = Modifier.height(14.dp))
            Image(
                painter = painterResource(R.drawable.murugai),
                contentDescription = null,
                modifier = Modifier
                    .size(96.dp)
                    .graphicsLayer { translationY = rhythmFloatY }
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text("\u2b50\u2b50\u2b50", fontSize = 24.sp)
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = stringResource(R.string.home_card_rhythm_sub),
                color = Color.White.copy(alpha = 0.9f),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(R.string.rhythm_unlock_button),
                color = Color(0xFF30121A),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .clip(RoundedCornerShape(24.dp))
                    .background(line1Color)
                    .clickable(onClick = onDismiss)
                    .padding(horizontal = 40.dp, vertical = 13.dp)
            )
        }
    }
}

// Honors the system animator switch; always true below API 26 where the
// global setting doesn't exist.
private fun areAnimationsEnabled(): Boolean {
    // ValueAnimator.areAnimatorsEnabled exists only from API 26. The short-circuit keeps it from
    // being called on older versions.
    return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O ||
        ValueAnimator.areAnimatorsEnabled()
}

private val gradientStart = Color(0xFFB5384A)
private val line1Color = Color(0xFFFFD86B)
/**
 * An alpha byte of 0xD7 is 215/255, so the backdrop is about 84% opaque.
 */
private val glowColor = Color(0xD7090B16)
