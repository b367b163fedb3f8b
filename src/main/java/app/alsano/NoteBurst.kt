/*
 * Shows a ring above a given key: burst sets the key and runs progress from 0 to 1 over 450 ms,
 * and the Canvas redraws from those two values, drawing nothing while progress sits at 1.
 */
package app.alsano

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

/** A ring that swells and fades above the key last pressed (0..12 across the screen). */
class NoteBurstState {
    internal val progress = Animatable(1f)
    internal var key by mutableIntStateOf(-1)

    suspend fun burst(key: Int) {
        this.key = key
        progress.snapTo(0f)
        progress.animateTo(1f, tween(450))
    }
}

@Composable
fun NoteBurstLayer(state: NoteBurstState) {
    Canvas(Modifier.fillMaxSize()) {
        val p = state.progress.value
        if (state.key < 0 || p >= 1f) return@Canvas
        // Slot centre: key 6 on a 1300 px canvas gives 1300 × 6.5 / 13 = 650 px.
        val x = size.width * (state.key + 0.5f) / 13f
        // At p = 0.5 the radius is 100 × 1.25 = 125 px and the alpha is 0.5.
        drawCircle(
            color = Color(0xFF52DA9E).copy(alpha = 1f - p),
            radius = size.width / 13f * (0.5f + 1.5f * p),
            center = Offset(x, size.height * 0.8f),
        )
    }
}
