package com.meldalor.harmonize

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.rhythm2.ExerciseSection2
import app.rhythm2.GameTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The stage-list hub, opened with a category extra as a home card opens it. */
@RunWith(RobolectricTestRunner::class)
class SubMenuJobTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun open(extra: String, id: java.io.Serializable) =
        Robolectric.buildActivity(SubMenuActivity::class.java, Intent(context, SubMenuActivity::class.java).putExtra(extra, id)).setup().get()

    @Test
    fun aRhythmPatternListsItsStagesAndATapStartsItsGame() {
        val activity = open("rhythm_pattern", "duple")
        rule.onNodeWithText(context.getString(R.string.rhythm_pat_duple)).assertExists()
        // Stage 1 is open; stage 2 waits for a star on stage 1, so its cell shows the lock, not its number.
        rule.onNodeWithText("2").assertDoesNotExist()
        rule.onNodeWithText("1").performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RhythmGameActivity::class.java.name, started.component!!.className)
        assertEquals("duple", started.getStringExtra("rhythm_pattern_id"))
        assertEquals(0, started.getIntExtra("rhythm_problem_index", -1))
    }

    @Test
    fun aProLockedStageLeadsToThePaywall() {
        // The first zenvorio category keeps its stages from the fifth on for Pro; the app is unpaid here.
        val activity = open("zenvorio_category", "basic")
        rule.onAllNodes(hasClickAction())[4].performClick()
        assertEquals(ProPaywallActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPitchSectionListsItsExercisesAndATapStartsThePitchGame() {
        // A pitch card passes a GameTarget: its exercises come from the section's CSV in assets.
        val target = GameTarget(ExerciseSection2.DOUBLE_STOP, 10)
        val activity = open("gameTarget", target)
        rule.onNodeWithText("1").performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GameActivity::class.java.name, started.component!!.className)
        assertEquals(10, (started.getSerializableExtra("gameTarget") as GameTarget).categoryId)
        assertNotNull(started.getSerializableExtra("exercise"))
    }
}
