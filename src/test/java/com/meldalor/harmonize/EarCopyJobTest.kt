package com.meldalor.harmonize

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.exercises.Pitch
import app.rhythm2.GameSettings
import app.rhythm2.NoteNames
import app.rhythm2.StageIntroStore
import app.telvodex.ExerciseCatalog
import app.telvodex.ExerciseProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Ear copy as the menu starts it: listen, tap the phrase back, get graded, go on to the next level. */
@RunWith(RobolectricTestRunner::class)
class EarCopyJobTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun tap(step: Int) {
        val label = NoteNames.INSTANCE.translateKey(Pitch.INSTANCE.getNoteName(step), GameSettings.INSTANCE.getNoteSystem(context))
        rule.onAllNodesWithText(label)[0].performClick()
        rule.mainClock.advanceTimeByFrame()
    }

    @Test
    fun aLevelCopiedByEarIsGradedAndLeadsToTheNext() {
        StageIntroStore.INSTANCE.setDismissed(context, "alsaNo", true)
        val level = ExerciseCatalog.INSTANCE.findExercise("step")!!.groups[0]
        ActivityScenario.launch<AlsaNoGameActivity>(AlsaNoGameActivity.createIntent(context, "step", 0)).use { scenario ->
            rule.mainClock.autoAdvance = false
            // The first phrase plays, then a wrong first note starts it over.
            rule.mainClock.advanceTimeBy(3_000)
            tap(level.melodies[0].notes[0] + 4)
            rule.onNodeWithText(context.getString(R.string.ear_copy_phase_restart)).assertExists()
            rule.mainClock.advanceTimeBy(1_100 + 3_000)
            for (melody in level.melodies) {
                rule.onNodeWithText(context.getString(R.string.ear_copy_phase_answer)).assertExists()
                melody.notes.forEach { tap(it) }
                rule.mainClock.advanceTimeBy(1_200 + 3_000)
            }
            rule.mainClock.advanceTimeBy(2_500)
            // One restart over the level's twelve notes gives two stars.
            assertEquals(2, ExerciseProgress.getStars(context, "step", 0))
            assertTrue(ExerciseProgress.isLevelUnlocked(context, "step", 1))
            scenario.onActivity { activity ->
                val result = shadowOf(activity).nextStartedActivityForResult
                assertEquals(AlsaNoResultActivity::class.java.name, result.intent.component!!.className)
                assertEquals(2, result.intent.getIntExtra("ear_copy_result_stars", -1))
                shadowOf(activity).receiveResult(result.intent, AlsaNoResultActivity.RESULT_NEXT, null)
            }
            ShadowLooper.idleMainLooper()
            rule.mainClock.advanceTimeBy(100)
            assertTrue(rule.onAllNodes(hasText("level 2", substring = true)).fetchSemanticsNodes().isNotEmpty())
        }
    }
}
