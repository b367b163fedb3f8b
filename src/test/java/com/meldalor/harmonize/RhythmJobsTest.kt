package com.meldalor.harmonize

import android.content.Intent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.audio.RhythmSound as SoundPack
import app.rhythm2.RhythmSound
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rhythm jobs started the way the app starts them. */
@RunWith(RobolectricTestRunner::class)
class RhythmJobsTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun aTapOnTheRhythmPadIsJudged() {
        val intent = Intent(context, RhythmGameActivity::class.java)
            .putExtra("rhythm_pattern_id", "duple").putExtra("rhythm_problem_index", 0)
        ActivityScenario.launch<RhythmGameActivity>(intent).use {
            rule.mainClock.autoAdvance = false
            rule.mainClock.advanceTimeBy(200)
            // Duple at 60 BPM has a tap note every second and matches a tap up to 400 ms from one,
            // so of four taps a third of a second apart at least one lands on a note.
            val pad = rule.onNodeWithText(context.getString(R.string.rhythm_game_tap))
            repeat(4) {
                pad.performClick()
                Thread.sleep(330)
            }
            rule.mainClock.advanceTimeByFrame()
            val judged = Regex("Judged (\\d+)").find(rule.onAllNodes(hasText("Judged", substring = true)).fetchSemanticsNodes()
                .first().config[SemanticsProperties.Text].joinToString())!!.groupValues[1].toInt()
            assertTrue(judged in 1..4)
            val labels = listOf(R.string.rhythm_judge_perfect, R.string.rhythm_judge_good, R.string.rhythm_judge_early, R.string.rhythm_judge_late, R.string.rhythm_judge_miss)
            assertTrue(labels.any { id -> rule.onAllNodesWithTextCount(context.getString(id)) > 0 })
        }
    }

    @Test
    fun aKitChosenInTheSoundSettingsIsKept() {
        val pick = if (RhythmSound.INSTANCE.getSoundPack(context) == SoundPack.WOOD) SoundPack.ELECTRONIC else SoundPack.WOOD
        ActivityScenario.launch(RhythmSoundSettingsActivity::class.java).use { scenario ->
            rule.onNodeWithText(context.getString(pick.nameRes)).performClick()
            assertEquals(pick, RhythmSound.INSTANCE.getSoundPack(context))
            scenario.recreate()
            assertEquals(pick, RhythmSound.INSTANCE.getSoundPack(context))
        }
    }

    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(hasText(text)).fetchSemanticsNodes().size
}
