/*
 * Hosts one round of the silence game. It resets the counter when first composed and always
 * renders SilentGameScreen. Once vm.isReadyForNext turns true, it opens SilentResultActivity for a
 * result, and the returned code either restarts the counter or calls onClose.
 */
package app.silence

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import com.meldalor.harmonize.SilentResultActivity

/**
 * 游戏宿主。
 * 此 Composable 包含：
 * 1. 局结束时的 ActivityResult 跳转。
 * 2. 渲染核心的 SilentGameScreen。
 */
@Composable
fun SilentGameHost(
    vm: SilenceCounter,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // 结果页启动器；结果码 1 表示重新开始，其余关闭
    val resultLauncher = androidx.activity.compose.rememberLauncherForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 1) {
            vm.restart()
        } else {
            onClose()
        }
    }

    // 初始化重置
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once per entry into composition, not on each recomposition.
        vm.reset()
    }

    // 局结束后，等界面至少处于 RESUMED 再打开结果页
    LaunchedEffect(vm.isReadyForNext) {
        // Keying on the flag stops recomposition with the same true value from relaunching the
        // result page. If the flag changes while the wait below is suspended, that wait is
        // cancelled before launch.
        if (vm.isReadyForNext) {
            lifecycleOwner.lifecycle.withStateAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED) {}
            resultLauncher.launch(
                // Target seconds, stars, elapsed seconds and whether the timer ran out.
                SilentResultActivity.Companion.createIntent(
                    context,
                    vm.silenceId,
                    vm.stars,
                    vm.elapsedSeconds,
                    vm.isFinished
                )
            )
        }
    }

    app.silence.SilentGameScreen(
        vm = vm,
        onClose = onClose
    )
}
