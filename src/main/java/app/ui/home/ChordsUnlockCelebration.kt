package app.ui.home

import android.animation.ValueAnimator
import android.os.Build
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldalor.harmonize.R
import harmonize.ui.theme.ThemeColors

private val ictHomeScrim = Color(0xD7090B16)
private val kakiTextGold = Color(0xFFFFD86B)

/**
 * Full-screen overlay celebrating the Chords unlock. Every touch on the backdrop is swallowed;
 * only the button dismisses it.
 */
@Composable
fun ChordsUnlockCelebration(onDismiss: () -> Unit) {
    // Interstitials stay suppressed for as long as the celebration is shown.
    // Interstitial suppression rejoins when InterstitialAdManager is in the build (branch gd).
    // DisposableEffect(Unit) {
    //     InterstitialAdManager.getInstance().setSuppressed(true)
    //     // Suppression is lifted however the overlay leaves composition, not only through the
    //     // button.
    //     onDispose { InterstitialAdManager.getInstance().setSuppressed(false) }
    // }

    val cardAlpha = remember { Animatable(0f) }
    val lift = remember { Animatable(0.5f) }
    val iconAlpha = remember { Animatable(0f) }
    // This and the next effect start together, so the backdrop fade runs alongside the column
    // fade. The column's effective alpha is cardAlpha times iconAlpha.
    LaunchedEffect(Unit) { cardAlpha.animateTo(1f, tween(250, easing = LinearEasing)) }
    LaunchedEffect(Unit) {
        // Fade the card in first, then let it spring up to full size.
        iconAlpha.animateTo(1f, tween(250))
        // The lift begins only after the 250 ms fade ends. A damping ratio below 1 overshoots past
        // full size before settling, growing from half scale.
        lift.animateTo(
            1f,
            spring(
                dampingRatio = 0.6f,
                stiffness = Spring.StiffnessMediumLow,
            ),
        )
    }

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .graphicsLayer { alpha = cardAlpha.value }
                .background(ictHomeScrim)
                // Consumes every pointer event so nothing underneath the overlay reacts.
                .pointerInput(Unit) {
                    awaitPointerEventScope {
                        // The loop has no exit of its own. It ends when the pointerInput coroutine
                        // is cancelled as the overlay leaves composition.
                        while (true) {
                            // Children see the Main pass before this parent, so the button's
                            // clickable still gets its tap before the event is consumed here.
                            awaitPointerEvent().changes.forEach { it.consume() }
                        }
                    }
                },
        contentAlignment = Alignment.Center,
    ) {
        // Fireworks are skipped when the system animator duration scale is zero. The card's own
        // animations still run.
        if (animationsEnabled()) {
            FireworksOverlay(modifier = Modifier.fillMaxSize())
        }

        Column(
            modifier =
                Modifier
                    .padding(horizontal = 32.dp, vertical = 24.dp)
                    .graphicsLayer {
                        scaleX = lift.value
                        scaleY = lift.value
                        alpha = iconAlpha.value
                    }
                    .clip(RoundedCornerShape(24.dp))
                    .background(
                        brush =
                            Brush.verticalGradient(
                                listOf(
                                    Color(ThemeColors.INSTANCE.chordsHorizon().toULong()),
                                    Color(0xFF2A1B30),
                                ),
                            ),
                    ).border(3.dp, Color.White, RoundedCornerShape(24.dp))
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 28.dp, vertical = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.chords_unlock_kicker),
                color = Color.White.copy(alpha = 0.85f),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(6.dp))
            Text(
                text = stringResource(R.string.chords_unlock_line1),
                color = kakiTextGold,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = stringResource(R.string.chords_unlock_line2),
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(14.dp))
            // The mascot gently bobs up and down.
            val kakiFloat by rememberInfiniteTransition(label = "kakiFloat").animateFloat(
                initialValue = 0f,
                targetValue = -14f,
                animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Reverse),
                label = "kakiFloatY",
            )
            Image(
                painter = painterResource(R.drawable.kakifurya0),
                contentDescription = stringResource(R.string.home_card_chords_title),
                modifier =
                    Modifier
                        .size(104.dp)
                        .graphicsLayer { translationY = kakiFloat },
                contentScale = ContentScale.Fit,
            )
            Spacer(Modifier.height(10.dp))
            Text("\u2B50\u2B50\u2B50", fontSize = 24.sp)
            Spacer(Modifier.height(10.dp))
            Text(
                text = stringResource(R.string.home_card_chords_sub),
                color = Color.White.copy(alpha = 0.9f),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(20.dp))
            Text(
                text = stringResource(R.string.chords_unlock_button),
                modifier =
                    Modifier
                        .clip(RoundedCornerShape(24.dp))
                        .background(kakiTextGold)
                        .clickable(onClick = onDismiss)
                        .padding(horizontal = 40.dp, vertical = 13.dp),
                color = Color(0xFF1A1230),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/** Whether system animations are enabled; always true before API 26. */
private fun animationsEnabled(): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ValueAnimator.areAnimatorsEnabled()
