/*
 * Checks the home screen of MainActivity, which the Android compose rule launches afresh for each
 * test. Tests find cards, banners and buttons by their visible text, click through category lists,
 * and read started intents from Robolectric's record through nextStarted. Progress and unlock
 * state live in stores and shared preferences. Several tests change that state and then recreate
 * the activity to see the home screen read it again. earnStarsAndRestart saves three stars on
 * every rhythm stage to pass the Chords and Moon thresholds, and the paywall test drives
 * RhythmPaywallActivity's web page with posted actions.
 */
package com.meldalor.harmonize

import android.webkit.WebView
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import app.rhythm2.ExerciseSection2
import app.rhythm2.GameTarget
import app.rhythm2.IntervalLabelFormatter
import app.rhythm2.RhythmPattern
import app.rhythm2.RhythmProgressStore
import app.rhythm2.RhythmUnlockStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The launcher screen: summary, challenge banner, new-content banner, the cards in the saved order and their locks. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The rule launches MainActivity before each test and gives access to both the activity and
     * its scenario.
     */
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun homeShowsTopBarBannersAndCards() {
        // The top bar shows the first player before any change.
        rule.onNodeWithText("Player 1").assertExists()
        rule.onNodeWithContentDescription("Settings").assertExists()
        rule.onNodeWithText("Weekly Challenge").assertExists()
        for (title in listOf("Tutorial", "Double Stops", "Chords", "Moon", "Rhythm", "Goldfish", "Sight Reading", "Tuner")) {
            rule.onNodeWithText(title).assertExists()
        }
    }

    @Test fun playerPillStepsToTheNextPlayer() {
        rule.onNodeWithText("Player 1").performClick()
        rule.onNodeWithText("Player 2").assertExists()
    }

    @Test fun dismissedNewContentBannerStaysAway() {
        // The ✕ closes the new-content banner, and the banner stays gone through a recreate, so
        // the dismissal is stored.
        rule.onNodeWithText("✕").performClick()
        rule.onNodeWithText("✕").assertDoesNotExist()
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("✕").assertDoesNotExist()
    }

    @Test fun rhythmUnlockIsCelebratedUntilItsButton() {
        // The first start records the rhythm unlock as not yet celebrated; it is reached afterwards.
        RuntimeEnvironment.getApplication().getSharedPreferences("rhythmUnlock", 0).edit().putBoolean("unlocked", true).commit()
        // Recreating makes the home screen read the preference written above.
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("Rhythm stages are unlocked!").assertExists()
        rule.onNodeWithText("Let's play").performClick()
        rule.onNodeWithText("Rhythm stages are unlocked!").assertDoesNotExist()
        // The banner's button records the celebration, so the next start shows no banner.
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("Rhythm stages are unlocked!").assertDoesNotExist()
    }

    @Test fun categoryCardListsItsCategoriesAndOpensOnesStages() {
        val section = ExerciseSection2.DOUBLE_STOP
        // This is the second category id of Double Stops. Its label comes from
        // IntervalLabelFormatter, and the stage intent must carry the same id in its GameTarget.
        val id = section.categoryIds[1]
        rule.onNodeWithText("Double Stops").performScrollTo().performClick()
        rule.onNodeWithText(IntervalLabelFormatter.INSTANCE.getCategoryLabel(rule.activity, section, id)).performClick()
        val stages = shadowOf(rule.activity).nextStartedActivity
        assertEquals(SubMenuActivity::class.java.name, stages.component!!.className)
        assertEquals(id, (stages.getSerializableExtra("gameTarget") as GameTarget).categoryId)
        // Back from the open card's category list returns to the home content and its banner.
        rule.activity.onBackPressedDispatcher.onBackPressed()
        rule.onNodeWithText("Weekly Challenge").assertExists()
    }

    @Test fun sightReadingCardOffersBothClefs() {
        rule.onNodeWithText("Sight Reading").performScrollTo().performClick()
        rule.onNodeWithText("Bass clef").performClick()
        val menu = shadowOf(rule.activity).nextStartedActivity
        assertEquals(RenmeVexMenuActivity::class.java.name, menu.component!!.className)
        // The bass clef choice is passed on as the sight_reading_clef extra.
        assertEquals("bass", menu.getStringExtra("sight_reading_clef"))
    }

    /**
     * Three stars on every rhythm stage, saved as the rhythm game saves them: 468 stars, enough for Chords (100) and
     * Moon (250), short of the rhythm unlock (500). On the next start both unlocks are celebrated.
     */
    private fun earnStarsAndRestart() {
        val patterns: RhythmPattern.Companion = RhythmPattern.Companion
        for (pattern in patterns.patterns) {
            // Each level of each rhythm pattern gets 3 stars through the same store that the
            // rhythm game writes.
            for (level in 0 until pattern.problemCount) RhythmProgressStore.INSTANCE.saveBestStars(rule.activity, pattern.id, level, 3)
        }
        rule.activityRule.scenario.recreate()
        // Each of the two celebration banners is closed by its own Let's play button.
        repeat(2) { rule.onNodeWithText("Let's play").performClick() }
    }

    /**
     * Robolectric removes the intent it returns, so the result is null when no screen was started
     * since the last call.
     */
    private fun nextStarted() = shadowOf(rule.activity).nextStartedActivity

    @Test fun chordsCardOpensOnlyOnceItsStarsAreThere() {
        rule.onNodeWithText("Chords").performScrollTo().performClick()
        // Before any stars are earned, the Chords card does not open its category list.
        rule.onNodeWithText("Major Triads").assertDoesNotExist()
        earnStarsAndRestart()
        rule.onNodeWithText("Chords").performScrollTo().performClick()
        rule.onNodeWithText("Major Triads").assertExists()
    }

    @Test fun moonLockedCategoriesStayClosedUntilTheMoonUnlock() {
        rule.onNodeWithText("Moon").performScrollTo().performClick()
        rule.onNodeWithText("Perfect Fourths").performClick()
        // A locked Moon category starts no screen, so nothing is recorded.
        assertNull(nextStarted())
        rule.onNodeWithText("Perfect Fifths").performClick()
        // Perfect Fifths opens even without the unlock.
        assertEquals(SubMenuActivity::class.java.name, nextStarted().component!!.className)
        earnStarsAndRestart()
        rule.onNodeWithText("Moon").performScrollTo().performClick()
        rule.onNodeWithText("Perfect Fourths").performClick()
        // Once the Moon threshold is passed, the locked category opens too.
        assertEquals(SubMenuActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test fun lockedRhythmPatternOpensThePaywallAndTheUnlockOpensIt() {
        rule.onNodeWithText("Rhythm").performScrollTo().performClick()
        rule.onNodeWithText("Duple").performClick()
        // Duple is free and starts the rhythm game with its pattern id.
        assertEquals("duple", nextStarted().getStringExtra("rhythm_pattern"))
        rule.onNodeWithText("Triple").performClick()
        val paywall = nextStarted()
        assertEquals(RhythmPaywallActivity::class.java.name, paywall.component!!.className)
        ActivityScenario.launch<RhythmPaywallActivity>(paywall).use { scenario ->
            lateinit var web: WebView
            // paywallPage gets the paywall's WebView, and post sends actions to it by name.
            scenario.onActivity { web = paywallPage(it)!! }
            fun post(action: String) = postToPaywall(web, action)
            // The page reports ready and is given the points still needed; buying without a store leaves it unpaid.
            post("ready")
            // With no stars earned, the page is told that all 500 stars are still needed.
            assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("500 more stars unlock it for free"))
            post("buy")
            assertEquals(rule.activity.getString(R.string.rhythm_paywall_unavailable), ShadowToast.getTextOfLatestToast())
            // Buying without a store shows the unavailable toast, and refreshUnlock still reports
            // no unlock.
            assertFalse(RhythmUnlockStore.INSTANCE.refreshUnlock(rule.activity))
        }
        // The purchase's flag, as BillingManager stores it when the store confirms; back on the list, Triple opens.
        RhythmUnlockStore.INSTANCE.setPurchased(rule.activity, true)
        // Stepping down to STARTED and back to RESUMED runs the activity's pause and resume, so
        // the list reads the new purchase flag.
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        rule.onNodeWithText("Triple").performClick()
        assertEquals("triple", nextStarted().getStringExtra("rhythm_pattern"))
    }
}
