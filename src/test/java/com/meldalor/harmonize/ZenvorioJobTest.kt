/*
 * Plays one zenvorio problem end to end under Robolectric. The game activity starts with the same
 * category and problem extras the stage list sends. The test then taps every untried pair of card
 * nodes in index order and reads the on-screen "Pairs n/" counter after each pair to sort it as a
 * match or a mistake. Last, it checks the intent that opens the result screen, builds that screen
 * from the same intent and presses its next button. The Compose clock is moved by hand, so each
 * step waits out the flip and turn-back timings itself.
 */
package com.meldalor.harmonize

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.rhythm2.ZenvorioProgressStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** A zenvorio problem started as the stage list starts it, played by card taps to its result. */
@RunWith(RobolectricTestRunner::class)
class ZenvorioJobTest {
    /**
     * An empty rule launches no activity; it attaches to the activities the test builds itself
     * with Robolectric.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Joins the text of every node that carries text and takes the digits after "Pairs "; "Pairs
     * 1/2" gives 1. The forced non-null result throws if no such counter is on screen.
     */
    private fun matchedPairs(): Int = Regex("Pairs (\\d+)/").find(
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .flatMap { it.config[SemanticsProperties.Text] }.joinToString { it.text }
    )!!.groupValues[1].toInt()

    @Test
    fun cardTapsAreJudgedAndTheResultShowsTimeMistakesAndStars() {
        val intent = Intent(context, ZenvorioGameActivity::class.java)
            .putExtra("zenvorio_category_id", "basic").putExtra("zenvorio_problem_index", 0)
        val game = Robolectric.buildActivity(ZenvorioGameActivity::class.java, intent).setup()
        // With auto-advance off, animations and delays move only when the test advances the clock,
        // so each wait below decides what state the next check sees.
        rule.mainClock.autoAdvance = false
        rule.waitForIdle()
        // The cards are the clickable nodes other than pause (described) and tone (♪).
        val cards = rule.onAllNodes(hasClickAction() and !hasText("♪") and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription))
        val count = cards.fetchSemanticsNodes().size
        assertEquals(4, count) // basic, problem 1: two pairs
        val matched = mutableSetOf<Int>()
        var mistakes = 0
        // Tries each index pair a<b once and skips any pair holding an already matched card. With
        // four cards, (0,1) comes first; if it misses, mistakes becomes 1 and (0,2) is tried next.
        for (a in 0 until count) for (b in a + 1 until count) {
            if (a in matched || b in matched) continue
            val before = matchedPairs()
            cards[a].performClick()
            cards[b].performClick()
            rule.pass(1800) // resolved at 850 ms, a miss turned back at 1200 ms and done turning by 1520 ms
            // Both indices count as matched only if the counter rose above its value from before
            // the two taps.
            if (matchedPairs() > before) matched += listOf(a, b) else mistakes++
        }
        assertEquals(count, matched.size)
        // Waits past the end of play so the game starts the result screen, which Robolectric
        // records instead of running.
        rule.pass(2700)

        val result = shadowOf(game.get()).nextStartedActivityForResult.intent
        assertEquals(ZenvorioResultActivity::class.java.name, result.component!!.className)
        assertEquals("basic", result.getStringExtra("zenvorio_category_id"))
        assertEquals(0, result.getIntExtra("zenvorio_problem_index", -1))
        assertEquals(mistakes, result.getIntExtra("zenvorio_mistakes", -1))
        val stars = result.getIntExtra("zenvorio_stars", -1)
        assertTrue(stars in 1..3)
        // Finishing the problem must already have stored these stars as the best for basic,
        // problem 0.
        assertEquals(stars, ZenvorioProgressStore.INSTANCE.getBestStars(context, "basic", 0))

        // The result screen is built from the very intent the game sent, so it shows that time and
        // mistake count.
        val shown = Robolectric.buildActivity(ZenvorioResultActivity::class.java, result).setup()
        rule.waitForIdle()
        val seconds = result.getDoubleExtra("zenvorio_time_seconds", -1.0)
        // The time is matched as text with one decimal, so 12.34 seconds must appear as "12.3 s"
        // in an English locale.
        rule.onNodeWithText(String.format(Locale.getDefault(), "%.1f s", seconds)).assertExists()
        rule.onNodeWithText("Mistakes: $mistakes").assertExists()
        rule.onNodeWithContentDescription(context.getString(R.string.result_next_cd)).performClick()
        rule.pass(100)
        assertEquals(2, shadowOf(shown.get()).resultCode)
        assertTrue(shown.get().isFinishing)
    }
}
