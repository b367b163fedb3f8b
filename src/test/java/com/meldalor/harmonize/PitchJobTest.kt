/*
 * Drives the pitch game under Robolectric and checks the intents each activity starts. Each test
 * builds GameActivity from Intent extras ("gameTarget" with "exercise", or "challengeMode"),
 * clicks Compose buttons by their text, then takes the next started activity from the Robolectric
 * shadow. Its extras are compared with what the PitchTrainer, ScoreLog and ChallengeStore
 * singletons report. A result screen is then built from that captured intent to check what it
 * shows. State passes between steps only through those singletons and the app's stored data, so
 * each test sets up its own start first.
 */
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
import app.rhythm2.Interval
import app.rhythm2.PitchTrainer
import app.rhythm2.QuestionItem
import app.rhythm2.ScoreLog
import app.rhythm2.SessionPlanner
import app.rhythm2.TimingJudgement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The pitch game: an exercise from a stage list is answered and judged on its cents; the weekly challenge runs to its result. */
@RunWith(RobolectricTestRunner::class)
class PitchJobTest {
    /**
     * An empty rule launches nothing itself; the activities are built by Robolectric, and the rule
     * only finds nodes in whichever Compose content is showing.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Nothing tunes the voice here, so the cents are not set by the test; it reads them back from
     * the result intent and checks that the rank and the shown text agree with them.
     */
    @Test fun answeredExerciseIsJudgedOnItsCentsAndShownOnTheResult() {
        val section = ExerciseSection2.DOUBLE_STOP
        // apply runs load() before exercises is read, so the first exercise of category 10 is
        // taken from a filled list.
        val exercise = ExerciseCsvLoader(app, 10, section).apply { load() }.exercises[0]
        val start = Intent(app, GameActivity::class.java).putExtra("gameTarget", GameTarget(section, 10)).putExtra("exercise", exercise)
        val game = Robolectric.buildActivity(GameActivity::class.java, start).setup().get()
        rule.onNodeWithText("Higher").performClick()
        rule.onNodeWithText("Answer").performClick()

        val result = shadowOf(game).nextStartedActivity
        assertEquals(ResultActivity::class.java.name, result.component!!.className)
        // The judge takes the absolute error in hundreds of cents, for example -37.5 cents becomes
        // 0.375 before it is passed to judge.
        val cents = result.getDoubleExtra("cent", 9999.9)
        assertEquals(PitchTrainer.INSTANCE.judge(Math.abs(cents / 100.0)), result.getSerializableExtra("rank") as TimingJudgement)

        Robolectric.buildActivity(ResultActivity::class.java, result).setup()
        // The label puts "+" before zero and positive values and nothing before negative ones,
        // which carry their own minus; the value is rounded to one decimal, e.g. 12.345 becomes
        // Math.round(123.45) = 123, then 12.3, giving "+12.3 cents".
        rule.onNodeWithText(String.format("%s%.1f cents", if (cents < 0) "" else "+", Math.round(cents * 10.0) / 10.0)).assertExists()
    }

    /**
     * The category id comes from Interval.OCTAVES.value, so the loader, the score log and the sub
     * menu all refer to the same stage.
     */
    @Test fun aClearedRoundSavesItsStarsAndOpensTheNextStage() {
        val target = GameTarget(ExerciseSection2.DOUBLE_STOP, Interval.OCTAVES.value)
        val exercises = ExerciseCsvLoader(app, target.categoryId, target.section).apply { load() }.exercises
        val start = Intent(app, GameActivity::class.java).putExtra("gameTarget", target).putExtra("exercise", exercises[0])
        val game = Robolectric.buildActivity(GameActivity::class.java, start).setup().get()
        // the adjustable voice tuned two cents below the exercise's upper note
        val upper = exercises[0].buildSection(PitchTrainer.INSTANCE.referenceHz.toDouble(), target.section)[1] as Double
        // 2^(-2/1200) is the frequency ratio of minus two cents, about 0.998845, so an upper note
        // of 440 Hz would be set to about 439.49 Hz.
        PitchTrainer.INSTANCE.setCurrentFrequency(upper * Math.pow(2.0, -2.0 / 1200.0))
        rule.onNodeWithText("Answer").performClick()
        // Two cents off must be judged PERFECT, and that clear must be saved as 3 stars for this
        // category.
        assertEquals(TimingJudgement.PERFECT, shadowOf(game).nextStartedActivity.getSerializableExtra("rank"))
        assertEquals(3, ScoreLog(app, target.section).getScoreAt(target.categoryId))

        // The sub menu opens with the same target; pressing "2" must start the game with the
        // second exercise, matched by its level rather than by object equality.
        val menu = Robolectric.buildActivity(SubMenuActivity::class.java, Intent(app, SubMenuActivity::class.java).putExtra("gameTarget", target)).setup().get()
        rule.onNodeWithText("2").performClick()
        assertEquals(exercises[1].level, (shadowOf(menu).nextStartedActivity.getSerializableExtra("exercise") as QuestionItem).level)
    }

    /**
     * startChallengeIfAvailable must return true before the game starts in challenge mode, because
     * the game reads its questions from PitchTrainer.INSTANCE.session.
     */
    @Test fun challengeRunsThroughItsQuestionsToItsResult() {
        assertTrue(ChallengeResultActivity.companion.startChallengeIfAvailable(Robolectric.buildActivity(MainActivity::class.java).get()))
        val game = Robolectric.buildActivity(GameActivity::class.java, Intent(app, GameActivity::class.java).putExtra("challengeMode", true)).setup().get()
        // One Answer click per question in the session, with no tuning between them, runs the
        // challenge to its end.
        val questions = PitchTrainer.INSTANCE.session!!.questionCount
        repeat(questions) { rule.onNodeWithText("Answer").performClick() }

        val result = shadowOf(game).nextStartedActivity
        assertEquals(ChallengeResultActivity::class.java.name, result.component!!.className)
        // The result must carry exactly one cents value per question answered.
        assertEquals(questions, result.getDoubleArrayExtra("cents")!!.size)
        // The -1 default makes a missing "best" extra fail the check unless the stored best is
        // also -1.
        assertEquals(ChallengeStore.INSTANCE.getBestGrandTotal(app), result.getIntExtra("best", -1))
        // the score goes to Play Games, whose player is never signed in here
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { "challenge_score_submit" in it.msg && "skipped_unauthenticated" in it.msg })
    }

    /**
     * recreate() stands in for a rotation; the attempt count for the current week must stay at 1,
     * so rebuilding the activity must not register a second attempt.
     */
    @Test fun aChallengeRecreatedOnRotationCountsOneAttempt() {
        assertTrue(ChallengeResultActivity.companion.startChallengeIfAvailable(Robolectric.buildActivity(MainActivity::class.java).get()))
        Robolectric.buildActivity(GameActivity::class.java, Intent(app, GameActivity::class.java).putExtra("challengeMode", true)).setup().recreate()
        assertEquals(1, ChallengeStore.INSTANCE.getAttemptCount(app, SessionPlanner.instance.weekKey(System.currentTimeMillis())))
    }
}
