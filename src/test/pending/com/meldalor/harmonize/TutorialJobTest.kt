package com.meldalor.harmonize

import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The tutorial as a user walks it: demo, finger demo, an upward slide until the two notes meet, then Done ends it. */
// Native graphics, so captions are measured as on a device (the speech bubble needs its real width).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class TutorialJobTest {
    @get:Rule val rule = createEmptyComposeRule()

    private fun advance(ms: Long) {
        repeat((ms / 100).toInt()) {
            rule.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        rule.waitForIdle()
    }

    private fun shown(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    // Captions are typed out, so each is waited for (at most 10 s of app time). The finger demo
    // times its 3 s stroke by System.nanoTime, so the wait also lets real time pass.
    private fun waitFor(text: String): Boolean {
        repeat(50) { if (shown(text)) return true; advance(200); Thread.sleep(100) }
        return shown(text)
    }

    @Test fun slidingToTheDemoNoteAndTappingDoneFinishesTheTutorial() {
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        assertTrue(waitFor("First, listen to the two notes."))
        rule.onNodeWithText("Demo").performClick()
        assertTrue(waitFor("Now you try."))
        // Short upward strokes in the middle of the screen, each raising the lower note by under
        // 40 cents, until it comes within 20 cents of the demo note and the judge step appears.
        var strokes = 0
        while (!shown("Tap answer when they sound as one.") && strokes++ < 80) {
            rule.onRoot().performTouchInput {
                down(Offset(centerX, bottom - 150f))
                moveBy(Offset(0f, -30f * density))
                up()
            }
            advance(100)
        }
        assertTrue(waitFor("Tap answer when they sound as one."))
        rule.onNodeWithText("Done").performClick()
        advance(1000)
        assertTrue(activity.isFinishing)
    }
}
