package app.game.trill

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The goldfish pond backdrop behind the goldfish stage and category lists: deep pond water,
 * darkened by a black overlay of [dim] so the list stays readable.
 */
@Composable
fun stageBackground(modifier: Modifier = Modifier, dim: Float = 0f) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF2F7A6A), Color(0xFF174A4F), Color(0xFF0B2730))))
    ) {
        if (dim > 0f) {
            Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = dim)))
        }
    }
}
