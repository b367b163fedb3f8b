/*
 * Tests the goldfish game at two levels. One level runs GoldfishGameActivity and
 * GoldfishResultActivity under Robolectric; the other calls the FishGame rules and
 * ProgressRepository directly. The activity test drives the Compose clock and the main looper by
 * hand and taps fish through the activity's game object until the round ends. It then reads the
 * result intent that Robolectric recorded. The FishGame tests count wrong taps against broken
 * pois, and the last test checks that stars are kept per world and unlock only the next problem.
 */
package com.meldalor.harmonize

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.game.trill.GoldfishGame
import app.rhythm2.FishGame
import app.rhythm2.GoldfishProblem
import app.rhythm2.ProgressRepository
import app.rhythm2.TrillLibrary
import app.rhythm2.World
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The goldfish job started the way the stage list starts it, and the rules it rests on. */
@RunWith(RobolectricTestRunner::class)
class GoldfishJobsTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Runs the queued main-looper tasks over the given span of simulated time, which is how the
     * pond's timed steps move forward.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Taps the fish ids in turn, as the pond hands them on, until the target is scooped. */
    private fun scoopTarget(game: GoldfishGame, fishCount: Int) {
        // Ids are tried in order; a tap on a wrong fish counts as a miss, and a rise in waves
        // marks the scoop, so the loop stops at the first correct id.
        for (id in 0 until fishCount) {
            val before = game.waves
            game.onFishTapped(id)
            if (game.waves > before) return
        }
    }

    @Test
    fun aScoopedShadowProblemOpensItsResultAndSavesTheStars() {
        val intent = Intent(context, GoldfishGameActivity::class.java)
            .putExtra("goldfish_world_id", "shadow").putExtra("goldfish_problem_index", 0)
        ActivityScenario.launch<GoldfishGameActivity>(intent).use { scenario ->
            // The pond animates every frame, so the clock is driven by hand.
            rule.mainClock.autoAdvance = false
            rule.mainClock.advanceTimeBy(200)
            var activity: GoldfishGameActivity? = null
            scenario.onActivity { activity = it }
            val game = activity!!.game
            // The shadow world plays problem 0 of the library, so its voice count is the number of
            // fish in the pond.
            val fishCount = (TrillLibrary.INSTANCE.patterns[0] as GoldfishProblem).voices.size
            // The fish are released one by one, then the target plays and taps are taken.
            idle(8000)
            // Each pass scoops the current target and waits 1.5 s for the next one; the loop ends
            // once game.isVisible turns true.
            while (!game.isVisible) {
                scoopTarget(game, fishCount)
                idle(1500)
            }
            rule.mainClock.advanceTimeBy(200)
            // The result screen is started for a result, so it is read from Robolectric's
            // for-result record instead of nextStartedActivity.
            val started = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(GoldfishResultActivity::class.java.name, started.component!!.className)
            assertEquals("shadow", started.getStringExtra("goldfish_world_id"))
            // Every fish was scooped, so the scooped extra equals the fish count.
            assertEquals(fishCount, started.getIntExtra("goldfish_scooped", -1))
            // Three fish give at most three wrong taps, so at most one poi breaks.
            val stars = started.getIntExtra("goldfish_stars", -1)
            assertTrue(stars >= 2)
            // Stars equal the pois left: with no broken poi the round gives 3, and with one broken
            // poi it gives 2.
            assertEquals(stars, started.getIntExtra("goldfish_pois_left", -1))
            assertEquals(stars, ProgressRepository.INSTANCE.getBestStars(context, World.SHADOW, 0))
            // The world id extra decides where stars are saved: shadow gets them, while water
            // problem 0 stays at 0.
            assertEquals(0, ProgressRepository.INSTANCE.getBestStars(context, World.WATER, 0))
        }
    }

    @Test
    fun aRoundWithoutStarsShowsTheFailAndOffersRetryButNoNext() {
        val results: GoldfishResultActivity.Companion = GoldfishResultActivity.Companion
        // Builds the result intent for a water round; the assertions below show that these
        // arguments describe a round with no stars and every poi broken.
        val intent = results.overrideUnusedDefaults(context, "water", 0, 0, 1, 0)
        ActivityScenario.launchActivityForResult<GoldfishResultActivity>(intent).use { scenario ->
            rule.onNodeWithText(context.getString(R.string.goldfish_result_msg_fail)).assertExists()
            rule.onNodeWithText(context.getString(R.string.goldfish_poi_all_broken)).assertExists()
            rule.onNodeWithContentDescription(context.getString(R.string.result_next_cd)).assertIsNotEnabled()
            rule.onNodeWithContentDescription(context.getString(R.string.result_retry_cd)).performClick()
            // Retry finishes the result screen with result code 1.
            assertEquals(1, scenario.result.resultCode)
        }
    }

    @Test
    fun everySecondWrongTapBreaksAPoiAndTheThirdEndsTheRoundWithoutStars() {
        val plan = FishGame(TrillLibrary.INSTANCE.patterns[0] as GoldfishProblem, 7L)
        @Suppress("UNCHECKED_CAST")
        val wrong = (plan.fishes as List<FishGame.Fish>).first { it.voice != plan.target }
        val first = plan.tapFish(wrong.id) as FishGame.FishEvent.Missed
        assertFalse(first.isPoiBroke)
        val second = plan.tapFish(wrong.id) as FishGame.FishEvent.Missed
        assertTrue(second.isPoiBroke)
        assertEquals(2, second.poisLeft)
        // These are taps 3, 4 and 5. Tap 4 breaks a second poi and leaves 1; tap 6 below breaks
        // the last poi and ends the round with score 0.
        repeat(3) { plan.tapFish(wrong.id) }
        val last = plan.tapFish(wrong.id) as FishGame.FishEvent.Missed
        assertTrue(last.isGameOver)
        assertEquals(0, plan.score)
        // Once the round is over, a further tap returns Ignored.
        assertEquals(FishGame.FishEvent.Ignored.INSTANCE, plan.tapFish(wrong.id))
        // penaltyFor(true, n) gives 3, 2 and 1 for n = 0, 1 and 2.
        assertEquals(listOf(3, 2, 1), (0..2).map { FishGame.Companion.penaltyFor(true, it) })
    }

    @Test
    fun aScoopBetweenTwoWrongTapsBreaksNoPoi() {
        val plan = FishGame(TrillLibrary.INSTANCE.patterns[0] as GoldfishProblem, 7L)
        @Suppress("UNCHECKED_CAST")
        fun fish(target: Boolean) = (plan.fishes as List<FishGame.Fish>).first { (it.voice == plan.target) == target }
        // The order is wrong, right, wrong. The scoop between the misses resets the count, so the
        // second miss breaks no poi and all 3 pois remain.
        plan.tapFish(fish(false).id)
        plan.tapFish(fish(true).id)
        val miss = plan.tapFish(fish(false).id) as FishGame.FishEvent.Missed
        assertFalse(miss.isPoiBroke)
        assertEquals(3, miss.poisLeft)
    }

    @Test
    fun aStarOpensTheNextProblemOfThatWorldAndOnlyABetterScoreIsKept() {
        // In fresh storage, water problem 1 is locked until problem 0 earns a star.
        val repo = ProgressRepository.INSTANCE
        val first = TrillLibrary.INSTANCE.patterns[0] as GoldfishProblem
        assertFalse(repo.isUnlocked(context, World.WATER, 1))
        repo.saveStars(context, World.WATER, first, 2)
        // A lower score saved after a higher one does not replace it, so the best stays 2.
        repo.saveStars(context, World.WATER, first, 1)
        assertEquals(2, repo.getBestStars(context, World.WATER, 0))
        assertTrue(repo.isUnlocked(context, World.WATER, 1))
        // The star opens only the next problem, and only in the world that earned it.
        assertFalse(repo.isUnlocked(context, World.WATER, 2))
        assertFalse(repo.isUnlocked(context, World.SHADOW, 1))
    }
}
