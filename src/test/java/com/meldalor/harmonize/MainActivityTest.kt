package com.meldalor.harmonize

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The launcher screen: summary, challenge banner, new-content banner and the cards in the saved order. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun homeShowsTopBarBannersAndCards() {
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
        rule.onNodeWithText("✕").performClick()
        rule.onNodeWithText("✕").assertDoesNotExist()
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("✕").assertDoesNotExist()
    }
}
