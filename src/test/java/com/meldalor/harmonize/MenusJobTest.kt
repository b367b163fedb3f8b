/*
 * Opens HarmonicsMenuActivity and RenmeVexMenuActivity with their own intent builders under
 * Robolectric. Each test clicks a row, then stage 1, and reads the started intent from
 * Robolectric's record. The harmonics test also checks that a locked base leads to the pro paywall
 * instead of the game.
 */
package com.meldalor.harmonize

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.exercises.Clef
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The harmonics and sight-reading menus, opened as the home opens them: a base or category, then a stage, starts the game with the extras it reads. */
@RunWith(RobolectricTestRunner::class)
class MenusJobTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun harmonicsMenuOpensTheFirstCourseOfAFreeBaseAndThePaywallForALockedOne() {
        // setup runs create, start and resume, so the menu's Compose content is live for the rule.
        val menu = Robolectric.buildActivity(HarmonicsMenuActivity::class.java, HarmonicsMenuActivity.newIntent(context)).setup().get()
        // Base D is locked here, so its row starts ProPaywallActivity.
        rule.onNodeWithText(context.getString(R.string.harmonics_base_row_title, "D")).performClick()
        assertEquals(ProPaywallActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        rule.onNodeWithText(context.getString(R.string.harmonics_base_row_title, "A")).performClick()
        // Stage 1 of base A starts the game.
        rule.onNodeWithText("1").performClick()
        val game = shadowOf(menu).nextStartedActivity
        assertEquals(HarmonicsGameActivity::class.java.name, game.component!!.className)
        assertEquals("a", game.getStringExtra("harmonics_base_id"))
        // The course sent for stage 1 is toFourth.
        assertEquals("toFourth", game.getStringExtra("harmonics_course_id"))
    }

    @Test
    fun sightReadingMenuForTheBassClefOpensItsFirstLevel() {
        val menu = Robolectric.buildActivity(RenmeVexMenuActivity::class.java, RenmeVexMenuActivity.createIntent(context, Clef.BASS)).setup().get()
        // This picks the low category of the bass clef, then stage 1.
        rule.onNodeWithText(context.getString(R.string.sight_reading_category_low)).performClick()
        rule.onNodeWithText("1").performClick()
        val game = shadowOf(menu).nextStartedActivity
        assertEquals(RenmeVexGameActivity::class.java.name, game.component!!.className)
        assertEquals("bass", game.getStringExtra("sight_reading_clef"))
        assertEquals("low", game.getStringExtra("sight_reading_category_id"))
        // Stage 1 on screen is level index 0 in the extras.
        assertEquals(0, game.getIntExtra("sight_reading_level_index", -1))
    }
}
