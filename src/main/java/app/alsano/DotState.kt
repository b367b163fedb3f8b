package app.alsano

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.setValue

/**
 * Glow and shake of the ear-copy stage's bars, one slot per bar. A new [pulseCount] lights bar
 * [pulseIndex]; the stage background then fades its glow and settles its shake.
 */
class DotState(barCount: Int = 13) {
    var pulseCount by mutableIntStateOf(0)
    var pulseIndex by mutableIntStateOf(0)
    private val alphas = mutableStateListOf(*Array(barCount) { 0f })
    private val offsets = mutableStateListOf(*Array(barCount) { 0f })

    fun alphaAt(index: Int): Float = alphas[index]

    fun offsetAt(index: Int): Float = offsets[index]

    fun setAlpha(index: Int, alpha: Float) {
        alphas[index] = alpha
    }

    fun setOffset(index: Int, offset: Float) {
        offsets[index] = offset
    }
}
