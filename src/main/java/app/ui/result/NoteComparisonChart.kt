package app.ui.result

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

/**
 * The correct notes (white) and the played ones (orange), one column per note in order, higher
 * pitches higher up; the vertical scale spans the lowest to the highest of both lists.
 */
@Composable
fun NoteComparisonChart(correctNotes: List<Int>, yourNotes: List<Int>, modifier: Modifier = Modifier) {
    Canvas(modifier) {
        val all = correctNotes + yourNotes
        val low = all.min()
        val span = (all.max() - low).coerceAtLeast(1)
        val columns = maxOf(correctNotes.size, yourNotes.size)
        val radius = minOf(size.height / 10f, size.width / (columns * 3f))
        fun point(index: Int, note: Int) = Offset(
            size.width * (index + 0.5f) / columns,
            radius + (size.height - 2 * radius) * (1f - (note - low).toFloat() / span),
        )
        correctNotes.forEachIndexed { i, note -> drawCircle(Color.White, radius, point(i, note)) }
        yourNotes.forEachIndexed { i, note -> drawCircle(Color(0xFFFF9F43), radius * 0.6f, point(i, note)) }
    }
}
