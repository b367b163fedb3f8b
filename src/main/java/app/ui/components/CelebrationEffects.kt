/*
 * Composables for a celebration overlay: a result stamp that rises 90 px into place while fading
 * out, a full-screen wrapper that positions it, and a heart balloon that drifts upward off screen.
 * stampDrawableFor maps an integer status to the drawable ID that ResultStampOverlay takes, and
 * each change of that ID restarts the stamp animation.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meldalor.harmonize.R
import kotlinx.coroutines.launch

/**
 * 判定スタンプ。Y方向に90pxずれた位置→0へ戻しつつ同時に透明度(1→0)へ。
 * @param stamp 表示するスタンプのリソースID
 * @param modifier 親から渡される Modifier（位置指定など）
 */
@Composable
fun ResultStamp(
    @DrawableRes stamp: Int,
    modifier: Modifier = Modifier
) {
    // Keying remember on stamp recreates both Animatables at their start values when a new stamp
    // arrives, so the effect below replays from full opacity and the 90 px offset.
    val alpha = remember(stamp) { Animatable(1f) }      // 透明度：1→0
    val offsetY = remember(stamp) { Animatable(90f) }  // Y方向のずれ：90→0

    // stamp変化を検知して毎回アニメを再生
    LaunchedEffect(stamp) {
        // 1.5秒で透明度0へ
        launch { alpha.animateTo(0f, tween(1500)) }
        // 1.5秒でずれ0へ（等速）
        offsetY.animateTo(0f, tween(1500, easing = LinearEasing))
    }

    // Both animations run in parallel for 1500 ms: alpha in a child coroutine with tween's default
    // easing, and the offset in the effect body at constant speed.
    Image(
        painter = painterResource(stamp),
        contentDescription = null,
        modifier = modifier
            .size(width = 150.dp, height = 40.dp)
            .graphicsLayer {
                // Reading the values inside graphicsLayer applies them at draw time, so frames
                // update without recomposing the Image.
                translationY = offsetY.value // 下から元の位置へ
                this.alpha = alpha.value // 透明化
            }
    )
}

/**
 * 画面最上位に重ねる「結果スタンプ」オーバーレイ。
 * - 画面中央付近に配置して、判定がよく見える位置を確保。
 * - 実際の見た目は ResultStamp に委譲し、ここではレイアウトのみを担当。
 *
 * @param resultStatus 表示するスタンプのリソースID（そのまま ResultStamp に渡す）
 */
@Composable
fun ResultStampOverlay(resultStatus: Int) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // For a 400dp-wide screen the top padding is 100dp, which pushes the centered stamp below
        // the middle.
        val width = maxWidth
        // 実際のスタンプ表示。Modifier のチェーンはこの一箇所にまとめる。
        ResultStamp(
            stamp = resultStatus,
            modifier = Modifier
                // 中央に配置。
                .align(Alignment.Center)
                // 上側に幅の1/4、右側に20dpの余白を取る。
                .padding(top = width / 4f, end = 20.dp)
        )
    }
}

/**
 * 上に飛ばされる風船アニメーション。
 * 上方向（画面上端の外）へ -3000px 移動していく。
 */
@Composable
fun RisingBalloon(modifier: Modifier = Modifier) {
    // 初期位置（ずれ0）で用意
    val animY = remember { Animatable(0f) }

    // The Unit key runs the rise once per entry into composition and does not restart on
    // recomposition.
    LaunchedEffect(Unit) {
        // 5秒かけて等速で上昇
        animY.animateTo(-3000f, tween(5000, easing = LinearEasing))
    }

    Image(
        // 風船っぽい画像を入れるとかわいい
        painter = painterResource(R.drawable.fusen_heart),
        contentDescription = null,
        modifier = modifier
            .width(100.dp)
            .height(300.dp)
            .graphicsLayer {
                translationY = animY.value // 上方向へ
            }
    )
}

/**
 * Status 2 gives the great drawable, while 0 or any value outside 1..3 falls to miss.
 */
fun stampDrawableFor(status: Int): Int =
    when (status) {
        1 -> R.drawable.good
        2 -> R.drawable.great
        3 -> R.drawable.exellent
        else -> R.drawable.miss // 0=miss など
    }
