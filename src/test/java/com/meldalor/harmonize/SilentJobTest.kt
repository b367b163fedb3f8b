package com.meldalor.harmonize

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.rhythm2.RhythmGrader
import app.rhythm2.SilenceProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

/** A silent round started from the home card: count-in, a stop after the counted time, the graded result. */
// A phone-sized screen: on Robolectric's default one the result's buttons sit below the edge.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SilentJobTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The count-in follows the metronome's playback (60 BPM, five beats); the stop button comes with GO!. */
    private fun awaitStopButton() {
        val stop = context.getString(R.string.silent_stop_button)
        val end = System.currentTimeMillis() + 20_000
        while (rule.onAllNodes(hasText(stop)).fetchSemanticsNodes().isEmpty()) {
            assertTrue("count-in did not end", System.currentTimeMillis() < end)
            Thread.sleep(50)
            rule.mainClock.advanceTimeByFrame()
        }
    }

    @Test
    fun aRoundStoppedNearTheTargetIsGradedAndShown() {
        val game = Robolectric.buildActivity(SilentGameActivity::class.java, Intent(context, SilentGameActivity::class.java)).setup()
        rule.mainClock.autoAdvance = false
        awaitStopButton()
        // The count runs on the system clock: 10.1 s of it go by before the stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_100))
        rule.onNodeWithText(context.getString(R.string.silent_stop_button)).performClick()
        rule.pass(2_500)

        val result = shadowOf(game.get()).nextStartedActivityForResult.intent
        assertEquals(SilentResultActivity::class.java.name, result.component!!.className)
        // Without an extra the target is the first one, 10 s; up to 10.2 s is at most 2 % off: three stars.
        assertEquals(10, result.getIntExtra("silent_target_seconds", -1))
        assertEquals(3, result.getIntExtra("silent_stars", -1))
        val elapsed = result.getDoubleExtra("silent_elapsed", 0.0)
        assertTrue(elapsed in 10.1..10.2)
        assertFalse(result.getBooleanExtra("silent_timed_out", true))
        assertEquals(3, SilenceProgress.INSTANCE.getBestStars(context, 10))

        val shown = Robolectric.buildActivity(SilentResultActivity::class.java, result).setup()
        rule.waitForIdle()
        rule.onNodeWithText(String.format(Locale.US, "%.1f (%.1f off)", elapsed, (elapsed - 10) * 10)).assertExists()
        rule.onNodeWithContentDescription(context.getString(R.string.result_retry_cd)).performClick()
        rule.pass(100)
        assertEquals(1, shadowOf(shown.get()).resultCode)
    }

    @Test
    fun aRoundLeftToRunOutIsATimeout() {
        val game = Robolectric.buildActivity(SilentGameActivity::class.java,
            SilentGameActivity.Companion.createIntent(context, 20)).setup()
        rule.mainClock.autoAdvance = false
        awaitStopButton()
        // The round ends by itself at the target plus at most 30 s.
        rule.pass(41_000)
        rule.pass(2_500)
        val result = shadowOf(game.get()).nextStartedActivityForResult.intent
        assertTrue(result.getBooleanExtra("silent_timed_out", false))
        assertEquals(0, result.getIntExtra("silent_stars", -1))
    }

    @Test
    fun gradeFallsByTheShareOfTheTargetMissed() {
        val grader = RhythmGrader.INSTANCE
        assertEquals(3, grader.gradeFor(60, 61.2))
        assertEquals(2, grader.gradeFor(60, 57.0))
        assertEquals(1, grader.gradeFor(60, 66.0))
        assertEquals(0, grader.gradeFor(60, 66.1))
        assertEquals(0, grader.gradeFor(0, 0.0))
    }
}
