package com.meldalor.harmonize

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.rhythm2.ExerciseSection2
import app.rhythm2.GameTarget
import app.rhythm2.IntervalLabelFormatter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

    @Test fun rhythmUnlockIsCelebratedUntilItsButton() {
        // The first start records the rhythm unlock as not yet celebrated; it is reached afterwards.
        RuntimeEnvironment.getApplication().getSharedPreferences("rhythmUnlock", 0).edit().putBoolean("unlocked", true).commit()
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("Rhythm stages are unlocked!").assertExists()
        rule.onNodeWithText("Let's play").performClick()
        rule.onNodeWithText("Rhythm stages are unlocked!").assertDoesNotExist()
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("Rhythm stages are unlocked!").assertDoesNotExist()
    }

    @Test fun categoryCardListsItsCategoriesAndOpensOnesStages() {
        val section = ExerciseSection2.DOUBLE_STOP
        val id = section.categoryIds[1]
        rule.onNodeWithText("Double Stops").performScrollTo().performClick()
        rule.onNodeWithText(IntervalLabelFormatter.INSTANCE.getCategoryLabel(rule.activity, section, id)).performClick()
        val stages = shadowOf(rule.activity).nextStartedActivity
        assertEquals(SubMenuActivity::class.java.name, stages.component!!.className)
        assertEquals(id, (stages.getSerializableExtra("gameTarget") as GameTarget).categoryId)
        rule.activity.onBackPressedDispatcher.onBackPressed()
        rule.onNodeWithText("Weekly Challenge").assertExists()
    }

    @Test fun sightReadingCardOffersBothClefs() {
        rule.onNodeWithText("Sight Reading").performScrollTo().performClick()
        rule.onNodeWithText("Bass clef").performClick()
        val menu = shadowOf(rule.activity).nextStartedActivity
        assertEquals(RenmeVexMenuActivity::class.java.name, menu.component!!.className)
        assertEquals("bass", menu.getStringExtra("sight_reading_clef"))
    }
}
