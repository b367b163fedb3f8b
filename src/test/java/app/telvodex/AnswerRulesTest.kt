package app.telvodex

import app.exercises.AnswerResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** How taps are judged against a melody, and how a level's restarts grade it. */
class AnswerRulesTest {
    private val melody = ExerciseCatalog.INSTANCE.createMelody("12#5", null)

    @Test
    fun aWrongStepStartsTheMelodyOverAndCountsAsARestart() {
        val tracker = AnswerTracker(melody)
        assertEquals(listOf(0, 3, 7), melody.notes)
        assertEquals(AnswerResult.Correct(1, 0, false), tracker.check(0))
        assertEquals(AnswerResult.Wrong.INSTANCE, tracker.check(2))
        assertEquals(0, tracker.matched)
        assertEquals(1, tracker.restarts)
        tracker.check(0)
        tracker.check(3)
        assertEquals(AnswerResult.Correct(3, 2, true), tracker.check(7))
        assertTrue(tracker.isFinished)
        assertEquals(AnswerResult.Finished.INSTANCE, tracker.check(7))
    }

    @Test
    fun restartsLowerTheGradeAndAnUnfinishedLevelHasNone() {
        // Four melodies of three notes: 12 notes, so 1 restart keeps two stars and 4 keep one.
        val group = ExerciseCatalog.INSTANCE.getExercises()[0].groups[0]
        fun grade(vararg restarts: Int) = ReplayTimer(group).apply { restarts.forEach { addReveal(it) } }.stars
        assertEquals(3, grade(0, 0, 0, 0))
        assertEquals(2, grade(0, 1, 0, 0))
        assertEquals(1, grade(2, 0, 2, 0))
        assertEquals(0, grade(3, 2, 0, 0))
        assertEquals(0, grade(0, 0, 0))
    }
}
