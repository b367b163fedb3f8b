package app.ui.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.animation.ValueAnimator
import android.os.Build
import app.audio.SoundEffects
import app.rhythm2.HomeCards
import com.meldalor.harmonize.R
import harmonize.ui.theme.ThemeColors

/**
 * Pro解放祝賀画面。
 * ステージ解放と同じStageUnlockCardで表示し、ボタンでのみ閉じる。
 * この画面表示中はインタースティシャル広告をsuppressする(祝福中に重ねない)。
 */
@Composable
fun ProUnlockCelebration(onComplete: () -> Unit) {
    // Unkeyed remember: HomeCards.countEnabled() is read once on first composition and is not
    // refreshed on recomposition.
    val config = remember {
        // StageUnlockConfig is Java: arguments by position (accent, kicker, line1, line2, sub, button,
        // image, visual, subFormatArg, marker).
        StageUnlockConfig(
            ThemeColors.INSTANCE.coral,
            R.string.pro_unlock_kicker,
            R.string.pro_unlock_line1,
            R.string.pro_unlock_line2,
            R.string.pro_unlock_sub,
            R.string.pro_unlock_button,
            R.drawable.ebifurya_proud,
            null,
            HomeCards.INSTANCE.countEnabled(),
            null,
        )
    }
    StageUnlockCard(config, onComplete)
}

@Composable
private fun StageUnlockCard(config: StageUnlockConfig, onClose: () -> Unit) {
    val context = LocalContext.current
    // 解放演出の間はインタースティシャル広告を抑制(破棄時に解除)
    // Interstitial suppression rejoins when InterstitialAdManager is in the build (branch gd).
    // DisposableEffect(Unit) {
    //     InterstitialAdManager.getInstance().setSuppressed(true)
    //     // Suppression is released only when the card leaves composition, however it is closed.
    //     onDispose { InterstitialAdManager.getInstance().setSuppressed(false) }
    // }

    // 背景のフェードイン、カードの拡大とフェードイン
    val backdropAlpha = remember { Animatable(0f) }
    // Keyed on config, so a new config resets scale to 0.5 and alpha to 0. LaunchedEffect(config)
    // then replays the sound and the pop-in. backdropAlpha is keyed on Unit, so the backdrop does
    // not fade in again.
    val cardScale = remember(config) { Animatable(0.5f) }
    val cardAlpha = remember(config) { Animatable(0f) }
    LaunchedEffect(Unit) { backdropAlpha.animateTo(1f, tween(250, easing = FastOutSlowInEasing)) }
    // 効果音とカード本体のせり出しでステージ解放を祝う
    LaunchedEffect(config) {
        SoundEffects.playNewRecord(context)
        cardAlpha.animateTo(1f, tween(250))
        // This runs only after the 250 ms fade ends. A damping ratio of 0.6 is below 1, so the
        // scale overshoots past 1 before settling.
        cardScale.animateTo(1f, spring(dampingRatio = 0.6f, stiffness = 400f))
    }
    // 新メダル画像のふわふわ浮遊アニメ
    val float by rememberInfiniteTransition(label = "stageFloat")
        .animateFloat(0f, -14f, infiniteRepeatable(tween(1200, easing = FastOutSlowInEasing), RepeatMode.Reverse), label = "stageFloatY")
    Box(Modifier.fillMaxSize()
        .graphicsLayer { alpha = backdropAlpha.value }
        .background(shadowColor)
        // 背景タップで閉じない — ボタンのみで閉じる(誤タップで消えない)
        .pointerInput(Unit) { awaitPointerEventScope { while (true) {
            // Consumes every event so taps never reach content behind. This reads the Main pass,
            // which reaches the button before this parent, so the button still gets its click.
            awaitPointerEvent().changes.forEach { it.consume() }
        } } },
        contentAlignment = Alignment.Center) {
        // 背景の花火(アニメーション有効時のみ)
        if (areAnimationsEnabled()) {
            // Restarts the fireworks whenever config changes.
            key(config) {
                FireworksOverlay(Modifier.fillMaxSize())
            }
        }
        Column(Modifier.padding(horizontal = 32.dp, vertical = 24.dp)
            .graphicsLayer { scaleX = cardScale.value; scaleY = cardScale.value; alpha = cardAlpha.value }
            .clip(RoundedCornerShape(24.dp)).background(Brush.verticalGradient(listOf(Color(config.accent.toULong()), Color(0xFF12162E))))
            .border(3.dp, Color.White, RoundedCornerShape(24.dp))
            .verticalScroll(remember(config) { ScrollState(0) })
            .padding(horizontal = 28.dp, vertical = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(config.kickerRes), color = Color.White.copy(alpha = .85f), fontSize = 13.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(6.dp))
            Text(stringResource(config.line1Res), color = subtitleColor, fontSize = 26.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Text(stringResource(config.line2Res), color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(14.dp))
            // visual指定時はそれを、なければ画像を浮遊させて表示する
            Box(Modifier.graphicsLayer { translationY = float }) {
                // visual?.invoke() yields Unit, never null, so the Image fallback is drawn only
                // when visual itself is null.
                (config.visual as (@Composable () -> Unit)?)?.invoke() ?: Image(painterResource(config.imageRes), null, Modifier.size(110.dp))
            }
            Spacer(Modifier.height(10.dp))
            Text("⭐⭐⭐", fontSize = 24.sp)
            Spacer(Modifier.height(10.dp))
            // Without a format argument, the string is read as is.
            Text(config.subFormatArg?.let { stringResource(config.subRes, it) } ?: stringResource(config.subRes), color = Color.White.copy(alpha = .9f), fontSize = 14.sp, textAlign = TextAlign.Center)
            Spacer(Modifier.height(20.dp))
            Text(stringResource(config.buttonRes), Modifier.clip(RoundedCornerShape(24.dp)).background(subtitleColor)
                .clickable(onClick = onClose).padding(horizontal = 40.dp, vertical = 13.dp),
                color = Color(0xFF1A1230), fontSize = 17.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        }
    }
}

/** アニメーションが有効か(無効時は花火演出を省く) */
private fun areAnimationsEnabled(): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
        ValueAnimator.areAnimatorsEnabled()

private val shadowColor = Color(0xD7090B16)
private val subtitleColor = Color(0xFFFFD86B)
