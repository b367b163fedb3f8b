@file:JvmName("Resonator")

package app.game

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The zenvorio backdrop: a warm griddle gradient behind the board, and behind the zenvorio stage
 * and category lists at a lower [alpha].
 */
@Composable
fun ZenvorioBackground(modifier: Modifier = Modifier, alpha: Float = 1f) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .alpha(alpha)
            .background(Brush.verticalGradient(listOf(Color(0xFF5C3A1E), Color(0xFF2B1709))))
    )
}
