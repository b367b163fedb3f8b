/*
 * Starts the rhythm game on pattern "duple", problem 0, and the rhythm sound settings screen, the
 * way the app starts them. The Compose clock is held (autoAdvance false), so frames run only when
 * a test advances them. The first test taps on real time and checks only that some tap was judged.
 * The second installs TestClockTrack, whose getTimestamp reports a frame count the test sets, so
 * each tap lands on a chosen sample. Saved stars are read back from RhythmProgressStore.
 */
package com.meldalor.harmonize

import android.content.Intent
import android.media.AudioTimestamp
import android.media.AudioTrack
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.audio.RhythmSound as SoundPack
import app.rhythm2.RhythmProgressStore
import app.rhythm2.RhythmSound
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioTrack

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
            // The clock is advanced 200 ms before the first tap; every frame after that comes only
            // from explicit advances.
            rule.mainClock.advanceTimeBy(200)
            // Duple at 60 BPM has a tap note every second and matches a tap up to 400 ms from one,
            // so of four taps a third of a second apart at least one lands on a note.
            val pad = rule.onNodeWithText(context.getString(R.string.rhythm_game_tap))
            // Thread.sleep spends real time between clicks, so the four taps cover about one
            // second of the track's clock even though the Compose clock is held.
            repeat(4) {
                pad.performClick()
                Thread.sleep(330)
            }
            rule.mainClock.advanceTimeByFrame()
            // Text is a list of AnnotatedString, so it is joined before the regex takes the digits
            // after "Judged", e.g. "Judged 3" gives 3; only the first matching node is read.
            val judged = Regex("Judged (\\d+)").find(rule.onAllNodes(hasText("Judged", substring = true)).fetchSemanticsNodes()
                .first().config[SemanticsProperties.Text].joinToString())!!.groupValues[1].toInt()
            // The range stops at 4 because only four taps were made.
            assertTrue(judged in 1..4)
            val labels = listOf(R.string.rhythm_judge_perfect, R.string.rhythm_judge_good, R.string.rhythm_judge_early, R.string.rhythm_judge_late, R.string.rhythm_judge_miss)
            // Which judgement appears depends on real timing, so any one of the five labels is
            // accepted.
            assertTrue(labels.any { id -> rule.onAllNodesWithTextCount(context.getString(id)) > 0 })
        }
    }

    @Test
    @Config(shadows = [TestClockTrack::class])
    fun aStagePlayedToItsEndShowsItsResultAndOffersNextOnlyWhenCleared() {
        val intent = Intent(context, RhythmGameActivity::class.java)
            .putExtra("rhythm_pattern_id", "duple").putExtra("rhythm_problem_index", 0)
        ActivityScenario.launch<RhythmGameActivity>(intent).use {
            rule.mainClock.autoAdvance = false
            // Duple at problem 0 is 60 BPM at 48 kHz: a 96000-sample bar with tap notes on slots 1 and 3, so one
            // every 48000 samples from 24000. The judge takes 50 ms (2400 samples) of output latency away.
            val pad = rule.onNodeWithText(context.getString(R.string.rhythm_game_tap))
            fun tapNote(note: Int) {
                // Note n is at 24000 + n·48000 samples plus 2400 for the latency the judge
                // removes, e.g. note 0 is 26400 and note 15 is 746400, so every tap is judged
                // exactly on its note.
                TestClockTrack.frames = 24000L + note * 48000L + 2400L
                pad.performClick()
                rule.mainClock.advanceTimeByFrame()
            }
            // The clock starts at zero and one frame runs before the first tap, so the round
            // begins from sample 0.
            TestClockTrack.frames = 0
            rule.mainClock.advanceTimeByFrame()
            // Sixteen on-time taps must give three stars, 100 % accuracy, counts 16 and 0, and a
            // Next button.
            repeat(16) { tapNote(it) }
            rule.onNodeWithText("★★★").assertExists()
            rule.onNodeWithText(context.getString(R.string.rhythm_game_accuracy, 100)).assertExists()
            rule.onNodeWithText(context.getString(R.string.rhythm_game_counts, 16, 0)).assertExists()
            rule.onNodeWithText(context.getString(R.string.rhythm_game_next)).assertExists()
            assertEquals(3, RhythmProgressStore.INSTANCE.getBestStars(context, "duple", 0))
            // Retried: one note on time starts the round, then the rest pass untapped and count as misses.
            TestClockTrack.frames = 0
            rule.onNodeWithText(context.getString(R.string.rhythm_game_retry)).performClick()
            rule.mainClock.advanceTimeByFrame()
            tapNote(0)
            // 24000 + 40·48000 = 1,944,000 samples, far past note 15 at 744000, so every remaining
            // note has passed untapped.
            TestClockTrack.frames = 24000L + 40 * 48000L
            rule.mainClock.advanceTimeByFrame()
            rule.onNodeWithText("☆☆☆").assertExists()
            rule.onNodeWithText(context.getString(R.string.rhythm_game_next)).assertDoesNotExist()
            // A zero-star retry leaves the saved best at 3, so a worse round must not overwrite a
            // better one.
            assertEquals(3, RhythmProgressStore.INSTANCE.getBestStars(context, "duple", 0))
        }
    }

    /** The track's clock held by the test: getTimestamp reports [frames] as played at this instant. */
    @Implements(AudioTrack::class)
    class TestClockTrack : ShadowAudioTrack() {
        @Implementation
        protected fun getTimestamp(timestamp: AudioTimestamp): Boolean {
            // framePosition is the count the test set, and nanoTime is "now", so the track claims
            // that many frames have played at this moment.
            timestamp.framePosition = frames
            timestamp.nanoTime = System.nanoTime()
            return true
        }

        companion object {
            /**
             * Robolectric creates the shadow instance, so the frame count sits in a static the
             * test can set without a handle to that instance.
             */
            @JvmStatic var frames = 0L
        }
    }

    @Test
    fun aKitChosenInTheSoundSettingsIsKept() {
        // The pack not currently set is picked, so the check can only pass if the click changed
        // the setting.
        val pick = if (RhythmSound.INSTANCE.getSoundPack(context) == SoundPack.WOOD) SoundPack.ELECTRONIC else SoundPack.WOOD
        ActivityScenario.launch(RhythmSoundSettingsActivity::class.java).use { scenario ->
            rule.onNodeWithText(context.getString(pick.nameRes)).performClick()
            assertEquals(pick, RhythmSound.INSTANCE.getSoundPack(context))
            // Recreating the activity checks that the choice is kept beyond the screen that made
            // it.
            scenario.recreate()
            assertEquals(pick, RhythmSound.INSTANCE.getSoundPack(context))
        }
    }

    /**
     * Returns the number of matching nodes, which is 0 when none match, whereas onNodeWithText
     * would fail the assertion instead.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(hasText(text)).fetchSemanticsNodes().size
}
