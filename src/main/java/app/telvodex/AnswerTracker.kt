package app.telvodex

import app.exercises.AnswerResult

/**
 * Follows the answer to one melody, a tapped step at a time. A right step moves on; a wrong one
 * starts the melody over and counts as one restart.
 */
class AnswerTracker(private val melody: Melody) {
    /** Steps matched in the current run. */
    var matched: Int = 0
        private set

    /** Restarts this melody took; the reveal reports them to ReplayTimer. */
    var restarts: Int = 0
        private set

    val isFinished: Boolean get() = matched >= melody.notes.size

    fun check(step: Int): AnswerResult {
        if (isFinished) return AnswerResult.Finished.INSTANCE
        if (melody.notes[matched] != step) {
            matched = 0
            restarts++
            return AnswerResult.Wrong.INSTANCE
        }
        matched++
        return AnswerResult.Correct(matched, matched - 1, isFinished)
    }
}
