/*
 * Drives the settings activity under Robolectric and checks the screen against the stored settings
 * singletons. Each test launches GameSettingsActivity through ActivityScenario. It finds rows by
 * test tag or by localized label, and scrolls each row into view before clicking it. Two tests
 * change a stored value and recreate the activity, to show that the screen reads the stored value
 * back. The row tests take one recorded started intent per click from Robolectric.
 */
package com.meldalor.harmonize

import android.content.Intent
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.rhythm2.AppIconManager
import app.rhythm2.GameSettings
import app.rhythm2.HomeCardOrder
import app.rhythm2.PitchTrainer
import app.audio.ToneType
import androidx.compose.ui.test.onAllNodesWithContentDescription
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings hub: a toggle is stored and shown again, each row opens its screen. */
@RunWith(RobolectricTestRunner::class)
class GameSettingsHubTest {
    /**
     * The empty rule starts no activity of its own; it attaches to whichever activity
     * ActivityScenario launches in each test.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun aToggleIsStoredAndShownAgainAfterRecreate() {
        // This reads the current value first, so the test holds whatever default is stored; the
        // click must then store the opposite.
        val before = GameSettings.INSTANCE.isBgAnimationEnabled(context)
        ActivityScenario.launch(GameSettingsActivity::class.java).use { scenario ->
            rule.onNodeWithTag("settings.bgAnimation").performScrollTo().performClick()
            assertEquals(!before, GameSettings.INSTANCE.isBgAnimationEnabled(context))
            // Recreating rebuilds the screen, so the switch state asserted below can only come
            // from the stored setting.
            scenario.recreate()
            val toggle = rule.onNodeWithTag("settings.bgAnimation").performScrollTo()
            if (before) toggle.assertIsOff() else toggle.assertIsOn()
        }
    }

    @Test
    fun aHzOffersTheStoredValuesAndShowsTheChoiceAfterRecreate() {
        ActivityScenario.launch(GameSettingsActivity::class.java).use { scenario ->
            rule.onNodeWithText(context.getString(R.string.sound_settings_a_hz)).performScrollTo().performClick()
            // The offered list includes 446 Hz but leaves out 439 Hz, so it is not every value
            // around 440.
            rule.onNodeWithText("439 Hz").assertDoesNotExist()
            rule.onNodeWithText("446 Hz").assertExists()
            rule.onNodeWithText("440 Hz").performClick()
            // Choosing an entry stores it in PitchTrainer at once, before any recreate.
            assertEquals(440, PitchTrainer.INSTANCE.getReferenceHz())
            scenario.recreate()
            rule.onNodeWithText("440 Hz").performScrollTo().assertExists()
        }
    }

    @Test
    fun rowsOpenTheirScreens() {
        ActivityScenario.launch(GameSettingsActivity::class.java).use { scenario ->
            val opened = mapOf(
                context.getString(R.string.app_icon_title) to AppIconActivity::class.java,
                context.getString(R.string.home_card_order_title) to HomeCardOrderActivity::class.java,
                context.getString(R.string.game_settings_oss_licenses) to OssLicensesActivity::class.java,
                context.getString(R.string.about_developer_title) to AboutDeveloperActivity::class.java,
                context.getString(R.string.developer_support_title) to DeveloperSupportActivity::class.java,
                context.getString(R.string.remove_ad_hero_title) to RemoveAdPaywallActivity::class.java,
            )
            // nextStartedActivity removes the intent it returns, so each pass sees only the intent
            // started by its own click.
            for ((label, target) in opened) {
                rule.onNodeWithText(label).performScrollTo().performClick()
                scenario.onActivity { assertEquals(target.name, shadowOf(it).nextStartedActivity.component?.className) }
            }
            rule.onNodeWithText(context.getString(R.string.game_settings_help)).performScrollTo().performClick()
            // The help row starts no screen of the app; its intent carries an https address as
            // data.
            scenario.onActivity { assertTrue(shadowOf(it).nextStartedActivity.dataString!!.startsWith("https://")) }
        }
    }

    @Test
    fun theHelpLinkWithNoBrowserLeavesTheSettingsOpen() {
        ActivityScenario.launch(GameSettingsActivity::class.java).use { scenario ->
            shadowOf(context).checkActivities(true)
            rule.onNodeWithText(context.getString(R.string.game_settings_help)).performScrollTo().performClick()
            scenario.onActivity { assertFalse(it.isFinishing) }
        }
    }
}
