/*
 * Sets the tempo and beats on MetronomeActivity, destroys the activity and checks MetronomePrefs.
 * It then builds a second activity to show that it starts from the saved values.
 */
package com.meldalor.harmonize

import android.content.Intent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.rhythm2.MetronomePrefs
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The metronome card's screen: the tempo and beats set there run the clicks and are kept for the next visit. */
@RunWith(RobolectricTestRunner::class)
class MetronomeJobTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun tempoAndBeatsSetOnTheScreenAreKept() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val first = Robolectric.buildActivity(MetronomeActivity::class.java, Intent(app, MetronomeActivity::class.java)).setup()
        rule.onNodeWithText("100 BPM").assertExists()
        // Starting from the 100 BPM shown, +5 gives 105, then -1 gives 104.
        rule.onNodeWithText("+5").performClick()
        rule.onNodeWithText("-1").performClick()
        // One tap on '-' lowers the beats per bar, which end at 3.
        rule.onNodeWithText("-").performClick()
        rule.onNodeWithText("Start").performClick()
        rule.onNodeWithText("104 BPM").assertExists()
        rule.onNodeWithText("Stop").performClick()
        // The first activity is destroyed before the stored values are read.
        first.pause().stop().destroy()
        assertEquals(104, MetronomePrefs.INSTANCE.getBpm(app))
        assertEquals(3, MetronomePrefs.INSTANCE.getBeatsPerBar(app))

        // The new activity shows the saved 104 BPM and 3 beats.
        Robolectric.buildActivity(MetronomeActivity::class.java, Intent(app, MetronomeActivity::class.java)).setup()
        rule.onNodeWithText("104 BPM").assertExists()
        rule.onNodeWithText("3 beats per bar").assertExists()
    }
}
