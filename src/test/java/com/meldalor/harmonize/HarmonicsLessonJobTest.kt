package com.meldalor.harmonize

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The harmonics lesson, opened as the menu opens it: its readout follows the harmonics as "Play all" steps through them. */
@RunWith(RobolectricTestRunner::class)
class HarmonicsLessonJobTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun playAllStepsTheReadoutThroughTheHarmonics() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        Robolectric.buildActivity(HarmonicsLessonActivity::class.java, HarmonicsLessonActivity.createIntent(app)).setup()
        // The lesson appears once its samples are built off the main thread.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Harmonic 1:", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Play all").performScrollTo().performClick()
        rule.mainClock.advanceTimeBy(1300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        rule.waitForIdle()
        rule.onNodeWithText("Harmonic 3: 3 × the fundamental, 165.8 Hz, near E (+2.0 cents)").assertExists()
        rule.onNodeWithText("Harmonic 3: E +2.0 cents").assertExists()
    }
}
