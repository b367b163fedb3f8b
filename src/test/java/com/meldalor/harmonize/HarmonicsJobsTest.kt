/*
 * Runs the harmonics game and its result screen under Robolectric. The first test builds
 * HarmonicsGameActivity with the base and course extras that the menu sends, and waits for the
 * intro's OK button. It answers each asked harmonic by pressing the key whose label matches it in
 * the stored note system. It then checks the result intent and the saved stars. The second test
 * seeds saved stars so that the next course is open, and checks the code that the result screen's
 * next button finishes with.
 */
package com.meldalor.harmonize

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.rhythm2.GameSettings
import app.rhythm2.HarmonicsCategory
import app.rhythm2.HarmonicsProgress
import app.rhythm2.NoteCatalog
import app.rhythm2.NoteNames
import app.rhythm2.RhythmLevel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The harmonics game started as its menu starts it: a round answered on the keys ends on the result, whose next button moves on. */
@RunWith(RobolectricTestRunner::class)
class HarmonicsJobsTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun aRoundAnsweredRightEarnsStarsAndOpensTheResult() {
        val base = NoteCatalog.INSTANCE.findNote("a")!!
        val game = Robolectric.buildActivity(HarmonicsGameActivity::class.java,
            android.content.Intent(context, HarmonicsGameActivity::class.java)
                .putExtra("harmonics_base_id", "a").putExtra("harmonics_course_id", "toFourth")).setup().get()
        // The samples are built off the main thread; the intro then opens the round.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(context.getString(R.string.ok))).fetchSemanticsNodes().isNotEmpty() }
        // Closing the intro opens the round.
        rule.onNodeWithText(context.getString(R.string.ok)).performClick()
        val system = GameSettings.INSTANCE.getNoteSystem(context)
        // The course to the fourth harmonic asks harmonics 2, 3 and 4 of A: A, E, A.
        for (pitchClass in listOf(9, 4, 9)) {
            // Each question gets 1.8 s before its key is pressed and 3 s after it, which lets the
            // round move on to the next question.
            rule.idle(1800)
            // The catalog name at that index is translated into the stored note system, so the
            // label matches the text drawn on the key.
            val label = NoteNames.INSTANCE.translateKey(NoteCatalog.INSTANCE.noteNames[pitchClass], system)
            // Several nodes can show the same name, so the first one is pressed with a raw down
            // and up at its centre.
            rule.onAllNodes(hasText(label))[0].performTouchInput { down(center); up() }
            rule.waitForIdle()
            rule.idle(3000)
        }
        // Advancing the clock past the last answer lets the game start the result screen.
        rule.mainClock.advanceTimeBy(2100)
        rule.idle(100)
        val result = shadowOf(game).nextStartedActivity
        assertEquals(HarmonicsResultActivity::class.java.name, result.component!!.className)
        // Three right answers give a score of 3, and the same 3 is stored as the category's stars.
        assertEquals(3, result.getIntExtra("harmonics_score", -1))
        assertEquals(3, HarmonicsProgress.INSTANCE.stars(context, HarmonicsCategory(base, RhythmLevel.TO_FOURTH)))
    }

    @Test
    fun nextOnTheResultMovesOnOnceTheNextCourseIsOpen() {
        val base = NoteCatalog.INSTANCE.findNote("a")!!
        // Two stars are saved on the toFourth course first, which the test's name ties to the next
        // course being open.
        HarmonicsProgress.INSTANCE.saveStars(context, HarmonicsCategory(base, RhythmLevel.TO_FOURTH), 2)
        val intent = HarmonicsResultActivity.createIntent(context, "a", "toFourth", 2)
        ActivityScenario.launchActivityForResult<HarmonicsResultActivity>(intent).use { scenario ->
            rule.onNodeWithContentDescription(context.getString(R.string.result_next_cd)).performClick()
            // Next finishes the result screen with result code 2103.
            assertEquals(2103, scenario.result.resultCode)
        }
    }
}
