@file:JvmName("GoldfishKt")

package app.game.trill

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path

/**
 * A goldfish facing right that fills its modifier's size: an oval body, a forked tail and an eye,
 * in one colour. The home card, the stage list and the game icon draw it.
 */
@Composable
@JvmName("Goldfish")
fun Goldfish(modifier: Modifier = Modifier, color: Color = Color(0xFFFF8A3D)) {
    Canvas(modifier) {
        val w = size.width
        val h = size.height
        val tail = Path().apply {
            moveTo(w * 0.36f, h * 0.5f)
            lineTo(0f, h * 0.18f)
            lineTo(w * 0.1f, h * 0.5f)
            lineTo(0f, h * 0.82f)
            close()
        }
        drawPath(tail, color.copy(alpha = color.alpha * 0.8f))
        drawOval(color, topLeft = Offset(w * 0.22f, h * 0.22f), size = Size(w * 0.74f, h * 0.56f))
        drawCircle(Color.White, radius = h * 0.07f, center = Offset(w * 0.8f, h * 0.42f))
        drawCircle(Color(0xFF1B1B1B), radius = h * 0.035f, center = Offset(w * 0.81f, h * 0.42f))
    }
}
