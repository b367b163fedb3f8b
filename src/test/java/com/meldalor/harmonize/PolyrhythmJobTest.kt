package com.meldalor.harmonize

import android.content.Intent
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.rhythm2.PolyrhythmProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A polyrhythm level started from the stage list, tapped on the audio clock, scored and saved. */
@RunWith(RobolectricTestRunner::class)
class PolyrhythmJobTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The audio track's clock under Robolectric: System.nanoTime at 48 kHz. */
    private fun clockNow() = System.nanoTime() * 48000L / 1_000_000_000L

    @Test
    fun aLevelTappedOnTheNotesIsClearedAndOpensTheNext() {
        val intent = Intent(context, PolyrhythmGameActivity::class.java)
            .putExtra("polyrhythm_stage_id", "3v2").putExtra("polyrhythm_level_index", 0)
        ActivityScenario.launch<PolyrhythmGameActivity>(intent).use { scenario ->
            rule.mainClock.autoAdvance = false
            rule.mainClock.advanceTimeByFrame()
            // Level 1 of 3 against 2 is the right hand alone at 96 BPM: a 90000-sample loop with
            // notes on steps 0 and 3 of 6, so one every 45000 samples; 8 laps make 16 notes. The
            // judge takes 50 ms of output latency away, so a tap 50 ms after a note is on time.
            val pad = rule.onNodeWithText(context.getString(R.string.polyrhythm_hand_right))
            repeat(16) {
                val earliest = clockNow() + 7200
                val target = (earliest + 44999) / 45000 * 45000 + 2400
                Thread.sleep((target - clockNow()) * 1000 / 48000)
                pad.performClick()
                rule.mainClock.advanceTimeByFrame()
            }
            var result: Intent? = null
            val deadline = System.currentTimeMillis() + 5000
            while (result == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                rule.mainClock.advanceTimeByFrame()
                scenario.onActivity { result = shadowOf(it).peekNextStartedActivityForResult()?.intent }
            }
            val started = result!!
            assertEquals(PolyrhythmResultActivity::class.java.name, started.component!!.className)
            assertEquals("3v2", started.getStringExtra("polyrhythm_stage_id"))
            assertEquals(0, started.getIntExtra("polyrhythm_level_index", -1))
            val stars = started.getIntExtra("polyrhythm_stars", 0)
            assertTrue(stars >= 1)
            assertTrue(started.getIntExtra("polyrhythm_accuracy", 0) >= 60)
            assertEquals(stars, PolyrhythmProgress.INSTANCE.getBestStars(context, "3v2", 0))
            assertTrue(PolyrhythmProgress.INSTANCE.isLevelUnlocked(context, "3v2", 1))
            // The result shows the accuracy handed on, and outlives its delayed sounds and ad.
            ActivityScenario.launch<PolyrhythmResultActivity>(started).use {
                rule.mainClock.advanceTimeBy(1000)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                rule.onNodeWithText(context.getString(R.string.rhythm_result_accuracy, started.getIntExtra("polyrhythm_accuracy", 0))).assertExists()
                rule.onNodeWithText(context.getString(R.string.rhythm_result_clear)).assertExists()
            }
        }
    }
}
