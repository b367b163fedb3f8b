package com.meldalor.harmonize

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.rhythm2.ChallengeStore
import app.rhythm2.ExerciseCsvLoader
import app.rhythm2.ExerciseSection2
import app.rhythm2.GameTarget
import app.rhythm2.PitchTrainer
import app.rhythm2.TimingJudgement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pitch game: an exercise from a stage list is answered and judged on its cents; the weekly challenge runs to its result. */
@RunWith(RobolectricTestRunner::class)
class PitchJobTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test fun answeredExerciseIsJudgedOnItsCentsAndShownOnTheResult() {
        val section = ExerciseSection2.DOUBLE_STOP
        val exercise = ExerciseCsvLoader(app, 10, section).apply { load() }.exercises[0]
        val start = Intent(app, GameActivity::class.java).putExtra("gameTarget", GameTarget(section, 10)).putExtra("exercise", exercise)
        val game = Robolectric.buildActivity(GameActivity::class.java, start).setup().get()
        rule.onNodeWithText("Higher").performClick()
        rule.onNodeWithText("Answer").performClick()

        val result = shadowOf(game).nextStartedActivity
        assertEquals(ResultActivity::class.java.name, result.component!!.className)
        val cents = result.getDoubleExtra("cent", 9999.9)
        assertEquals(PitchTrainer.INSTANCE.judge(Math.abs(cents / 100.0)), result.getSerializableExtra("rank") as TimingJudgement)

        Robolectric.buildActivity(ResultActivity::class.java, result).setup()
        rule.onNodeWithText(String.format("%s%.1f cents", if (cents < 0) "" else "+", Math.round(cents * 10.0) / 10.0)).assertExists()
    }

    @Test fun challengeRunsThroughItsQuestionsToItsResult() {
        assertTrue(ChallengeResultActivity.companion.startChallengeIfAvailable(Robolectric.buildActivity(MainActivity::class.java).get()))
        val game = Robolectric.buildActivity(GameActivity::class.java, Intent(app, GameActivity::class.java).putExtra("challengeMode", true)).setup().get()
        val questions = PitchTrainer.INSTANCE.session!!.questionCount
        repeat(questions) { rule.onNodeWithText("Answer").performClick() }

        val result = shadowOf(game).nextStartedActivity
        assertEquals(ChallengeResultActivity::class.java.name, result.component!!.className)
        assertEquals(questions, result.getDoubleArrayExtra("cents")!!.size)
        assertEquals(ChallengeStore.INSTANCE.getBestGrandTotal(app), result.getIntExtra("best", -1))
    }
}
