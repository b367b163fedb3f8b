/*
 * Opens each screen the settings hub reaches with ActivityScenario, acts on it through the Compose
 * rule, and checks either the screen or the singleton it should change. The singletons checked are
 * PitchTrainer's tone, AppIconManager's icon and HomeCardOrder. Where a setting is stored, the
 * test picks a value different from the current one, so a click that changes nothing cannot pass.
 * The remaining screens are checked only for the text they show.
 */
package com.meldalor.harmonize

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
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
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The screens the settings hub opens, started the way the app starts them. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun pickingATonePutsItOnThePlayer() {
        ActivityScenario.launch(SoundSettingsActivity::class.java).use {
            // The tone not set now is picked, so the assertion fails if the click has no effect.
            val pick = if (PitchTrainer.INSTANCE.getEbiTone() == ToneType.ORGAN) ToneType.PIANO else ToneType.ORGAN
            val name = context.getString(if (pick == ToneType.ORGAN) R.string.tone_organ else R.string.tone_piano)
            // The first node with that content description is clicked, since the tone name may
            // label more than one node.
            rule.onAllNodesWithContentDescription(name)[0].performClick()
            assertEquals(pick, PitchTrainer.INSTANCE.getEbiTone())
        }
    }

    @Test
    fun choosingAnIconSwitchesTheLauncherAlias() {
        val start = AppIconManager.INSTANCE.getCurrentIconId(context)
        // first throws if every option has the current id, so at least two icon options are
        // needed.
        val other = AppIconManager.INSTANCE.getIconOptions().map { (it as AppIconManager.IconOption) }.first { it.id != start }
        ActivityScenario.launch(AppIconActivity::class.java).use {
            // The option is scrolled into view before the click, because a click needs the node to
            // be on screen.
            rule.onNodeWithText(context.getString(other.displayNameRes)).performScrollTo().performClick()
            assertEquals(other.id, AppIconManager.INSTANCE.getCurrentIconId(context))
        }
    }

    @Test
    fun movingACardChangesTheHomeOrder() {
        val before = HomeCardOrder.INSTANCE.getOrdered(context)
        ActivityScenario.launch(HomeCardOrderActivity::class.java).use {
            rule.onNodeWithText(context.getString(R.string.home_card_tutorial_title)).assertExists()
            // The first "▼" moves the tutorial card, listed first, down one place, below the
            // double-stop card.
            rule.onAllNodesWithText("▼")[0].performClick()
            val first = rule.onNodeWithText(context.getString(R.string.home_card_double_title)).assertIsDisplayed()
            val moved = rule.onNodeWithText(context.getString(R.string.home_card_tutorial_title)).assertIsDisplayed()
            // Bounds in the root compare the two cards' on-screen positions, so the order is
            // checked as drawn and not only as stored.
            assertTrue(first.getUnclippedBoundsInRoot().top < moved.getUnclippedBoundsInRoot().top)
        }
        // The order is read after the scenario has closed, so it checks what the screen saved and
        // not only what it showed.
        val after = HomeCardOrder.INSTANCE.getOrdered(context)
        assertNotEquals(before, after)
        // The card that was first must now be second.
        assertEquals(before[0], after[1])
    }

    @Test
    fun licencesListOpensALicenceText() {
        ActivityScenario.launch(OssLicensesActivity::class.java).use {
            // The expected name and text come from the same loader the screen uses, so the test
            // does not depend on which licence is listed first.
            val first = app.rhythm2.LicenseLoader.INSTANCE.loadLicenses(context).first()
            rule.onNodeWithText(first.name).performClick()
            // The first non-blank line, trimmed, is matched as a substring, since the shown text
            // may wrap or carry more around it.
            rule.onNodeWithText(first.text.lineSequence().first { it.isNotBlank() }.trim(), substring = true).assertExists()
        }
    }

    @Test
    fun aboutDeveloperListsTheOtherApps() {
        ActivityScenario.launch(AboutDeveloperActivity::class.java).use {
            rule.onNodeWithText("Metronome").performScrollTo().assertExists()
        }
    }

    @Test
    fun columnsListTheBundledArticles() {
        ActivityScenario.launch<ColumnListActivity>(Intent(context, ColumnListActivity::class.java)).use {
            rule.onNodeWithText("Practising double stops").assertExists()
        }
    }

    @Test
    fun supportTiersStayUnpaid() {
        ActivityScenario.launch(DeveloperSupportActivity::class.java).use {
            rule.onNodeWithText(context.getString(R.string.developer_support_tier_coffee)).assertExists()
            // Posted main-thread work runs before the unavailable message is looked for.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // The message may appear in more than one node, so any node containing it is accepted.
            rule.onAllNodesWithText(context.getString(R.string.developer_support_unavailable), substring = true).onFirst().assertExists()
        }
    }
}
