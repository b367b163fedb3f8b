/*
 * Renders ResultScreen through a Compose rule with every argument fixed except the rank. Then it
 * reads the texts shown and whether the Next stage button is enabled.
 */
package app.ui.result

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import app.rhythm2.TimingJudgement
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shared result screen: a miss is a failed level with Next disabled; any other judgement clears it. */
@RunWith(RobolectricTestRunner::class)
class ResultScreenRulesTest {
    @get:Rule val rule = createComposeRule()

    private fun show(rank: TimingJudgement) = rule.setContent {
        // isNewHighscore is true in both tests, so whether the banner shows depends only on the
        // rank. The callbacks do nothing.
        ResultScreen(
            rank = rank, centText = "+3.0", categoryTitle = "Fifths", isNewHighscore = true, progress = 2,
            progressTotal = 10, hintMode = 0, adUnitId = "", adsRemoved = true, onSettings = {}, onCorrects = {},
            onYours = {}, onList = {}, onRetry = {}, onNext = {},
        )
    }

    @Test fun missFailsTheLevelAndDisablesNext() {
        show(TimingJudgement.MISS)
        rule.onNodeWithText("Level failed").assertExists()
        // A miss hides the high-score banner even though a new high score was passed in.
        rule.onNodeWithText("New high score!").assertDoesNotExist()
        rule.onNodeWithContentDescription("Next stage").assertIsNotEnabled()
    }

    @Test fun goodClearsTheLevelWithItsHighscoreAndNext() {
        show(TimingJudgement.GOOD)
        rule.onNodeWithText("Level cleared").assertExists()
        rule.onNodeWithText("New high score!").assertExists()
        // GOOD leaves Next enabled, so the player can move on.
        rule.onNodeWithContentDescription("Next stage").assertIsEnabled()
    }
}
