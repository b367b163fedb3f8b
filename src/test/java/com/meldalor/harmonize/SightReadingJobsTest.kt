/*
 * Runs sight reading the way its menu starts it. The first test builds the game from
 * buildStartIntent for the catalog's first category at level 0. It presses every note of every
 * card by its key label, advancing the Compose clock after each card and after the last one. Then
 * it checks the started result intent and the saved stars. The second test launches the result
 * screen for a result and checks the code that Retry sends back.
 */
package com.meldalor.harmonize

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.exercises.Clef
import app.exercises.Pitch
import app.exercises.RenmeVexCard
import app.exercises.RenmeVexCatalog
import app.exercises.RenmeVexCategory
import app.exercises.RenmeVexLevel
import app.exercises.RenmeVexProgress
import app.exercises.StaffPositions
import app.rhythm2.GameSettings
import app.rhythm2.NoteNames
import app.rhythm2.Transposition
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sight reading started as its menu starts it: a level read on the keys ends on the result, whose buttons answer the game. */
@RunWith(RobolectricTestRunner::class)
class SightReadingJobsTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun aLevelReadWithoutSlipsEarnsThreeStarsAndOpensTheResult() {
        val category = RenmeVexCatalog.INSTANCE.categories.first() as RenmeVexCategory
        val game = Robolectric.buildActivity(RenmeVexGameActivity::class.java,
            RenmeVexGameActivity.buildStartIntent(context, false, category.id, 0)).setup().get()
        // The note system is read from the settings so that the labels built below match the ones
        // the keyboard shows.
        val system = GameSettings.INSTANCE.getNoteSystem(context)
        for (card in (category.levels[0] as RenmeVexLevel).cards) {
            for (note in (card as RenmeVexCard).notes) {
                // A key shows its note name and staff octave, as the keyboard labels it.
                val label = NoteNames.INSTANCE.translateKey(Pitch.INSTANCE.getNoteName(note as Int), system, Transposition.CONCERT) +
                    StaffPositions.instance.staffLine(note, Clef.TREBLE, category.octaveShift)
                // The first node with the label gets a bare down and up at its centre; waitForIdle
                // lets the key press register before the next note.
                rule.onAllNodes(hasText(label))[0].performTouchInput { down(center); up() }
                rule.waitForIdle()
            }
            // 1300 ms passes after each card before the next card's notes are pressed.
            rule.mainClock.advanceTimeBy(1300)
        }
        // After the last card, 2100 ms on the Compose clock and 100 ms on the main looper let the
        // game start its result before it is read.
        rule.mainClock.advanceTimeBy(2100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val result = shadowOf(game).nextStartedActivity
        assertEquals(RenmeVexResultActivity::class.java.name, result.component!!.className)
        assertEquals(3, result.getIntExtra("sight_reading_result_stars", -1))
        // The three stars must be saved under the category id and level 0, not just passed to the
        // result.
        assertEquals(3, RenmeVexProgress.instance.progress.getStars(context, category.id, 0))
    }

    @Test
    fun retryOnTheResultAsksTheGameToReplay() {
        // launchActivityForResult is used so the code set by the screen can be read back from
        // scenario.result.
        val intent = RenmeVexResultActivity.Companion.createIntent(context, true, "low", 0, 1)
        ActivityScenario.launchActivityForResult<RenmeVexResultActivity>(intent).use { scenario ->
            rule.onNodeWithContentDescription(context.getString(R.string.result_retry_cd)).performClick()
            // Retry must finish with result code 2002, which is how the result screen asks the
            // game to replay.
            assertEquals(2002, scenario.result.resultCode)
        }
    }
}
