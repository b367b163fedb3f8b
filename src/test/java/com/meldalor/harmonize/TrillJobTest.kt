package com.meldalor.harmonize

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.rhythm2.ExerciseCatalog
import app.rhythm2.TrillProgress
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/** A trill exercise started from the stage list, played on the pads, scored and saved. */
@RunWith(RobolectricTestRunner::class)
class TrillJobTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun aTrillPlayedOnThePulseEndsWithThreeStarsSaved() {
        val pair = ExerciseCatalog.INSTANCE.fingerPairs[0]
        val games: TrillGameActivity.Companion = TrillGameActivity.Companion
        val intent = games.createIntent(context, pair.name, 0)
        ActivityScenario.launch<TrillGameActivity>(intent).use { scenario ->
            rule.mainClock.autoAdvance = false
            rule.mainClock.advanceTimeByFrame()
            // The first exercise brings the 2-note tutorial up by itself.
            rule.onNodeWithText(context.getString(R.string.trill_tutorial_close)).performClick()
            rule.mainClock.advanceTimeByFrame()

            val anchor = rule.onNodeWithText(context.getString(R.string.trill_tutorial_demo_ready_format, pair.anchor.number))
            val trill = rule.onNodeWithText(context.getString(R.string.trill_tutorial_demo_press_format, pair.trill.number))
            anchor.performTouchInput { down(0, center) }
            // The pulse runs on the audio clock; its first count sets the grid the taps are matched to.
            val count = Regex("\\d+ / 2")
            val counted = SemanticsMatcher("pulse count") { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { count.matches(it.text) } }
            while (rule.onAllNodes(counted).fetchSemanticsNodes().isEmpty()) {
                Thread.sleep(20)
                rule.mainClock.advanceTimeByFrame()
            }
            // Exercise 1 is 40 BPM with 2 notes a beat: a press or release every 750 ms. Five edges
            // match the pulse; then four phrases of 8 edges each must all match (7 targets a phrase:
            // its opening downbeat is not one). Frames and touches move the clock too, so each edge
            // is placed on the grid from the start.
            val start = SystemClock.uptimeMillis()
            for (edge in 1..37) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(start + edge * 750L - SystemClock.uptimeMillis()))
                trill.performTouchInput { if (edge % 2 == 1) down(1, center) else up(1) }
                rule.mainClock.advanceTimeByFrame()
            }
            rule.mainClock.advanceTimeByFrame()

            var started: Intent? = null
            scenario.onActivity { started = shadowOf(it).nextStartedActivityForResult.intent }
            val result = started!!
            assertEquals(TrillResultActivity::class.java.name, result.component!!.className)
            assertEquals(pair.name, result.getStringExtra("trill_pair_id"))
            assertEquals(3, result.getIntExtra("trill_stars", 0))
            assertEquals(100, result.getIntExtra("trill_timing_percent", 0))
            assertEquals(28, result.getIntExtra("trill_target_count", 0))
            // The result shows what the game handed on, and outlives its delayed sounds and ad.
            ActivityScenario.launch<TrillResultActivity>(result).use {
                rule.mainClock.advanceTimeBy(1000)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                rule.onNodeWithText(context.getString(R.string.trill_result_timing_format, 100)).assertExists()
                rule.onNodeWithText(context.getString(R.string.trill_result_complete)).assertExists()
            }
            assertEquals(3, TrillProgress.INSTANCE.getBestStars(context, pair.name, 0))
        }
    }

    @Test
    fun theTutorialDemoStepsAtTheExercisesTempo() {
        val pair = ExerciseCatalog.INSTANCE.fingerPairs[0]
        val games: TrillGameActivity.Companion = TrillGameActivity.Companion
        ActivityScenario.launch<TrillGameActivity>(games.createIntent(context, pair.name, 0)).use {
            rule.mainClock.autoAdvance = false
            rule.mainClock.advanceTimeByFrame()
            // Exercise 1 is 40 BPM with 2 notes a beat, so the demo's count steps every 750 ms.
            val step = Regex("(\\d+) / 2\u3000.*")
            val prompt = SemanticsMatcher("demo step") { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { step.matches(it.text) } }
            val changes = mutableListOf<Long>()
            var last: String? = null
            while (changes.size < 5) {
                Thread.sleep(10)
                rule.mainClock.advanceTimeByFrame()
                val shown = rule.onAllNodes(prompt).fetchSemanticsNodes().firstOrNull()?.config?.get(SemanticsProperties.Text)?.joinToString()
                if (shown != null && shown != last) {
                    if (last != null) changes.add(System.nanoTime())
                    last = shown
                }
            }
            val stepMillis = (changes.last() - changes.first()) / 4 / 1_000_000
            assertTrue("a step took $stepMillis ms", stepMillis in 650..850)
        }
    }
}
