package app.telvodex

import app.exercises.StarCalculator

/**
 * Adds up the restarts of a level's melodies as each one is revealed, and grades the level from
 * them: 3 stars without a restart, fewer as they pass StarCalculator's thresholds for the
 * level's note count, and 0 until every melody has been revealed.
 */
class ReplayTimer(private val group: PatternGroup) {
    private var restarts = 0

    /** Index of the last melody revealed, -1 before the first. */
    var lastIndex: Int = -1
        private set

    fun addReveal(melodyRestarts: Int) {
        restarts += melodyRestarts
        lastIndex++
    }

    val stars: Int
        get() = StarCalculator.instance.starsFor(
            lastIndex + 1 >= group.count,
            restarts,
            group.melodies.sumOf { it.notes.size },
        )
}
