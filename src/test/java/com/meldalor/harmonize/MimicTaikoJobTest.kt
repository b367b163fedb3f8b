package com.meldalor.harmonize

import android.content.Intent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.audio.ClickTrackPlayer
import app.audio.RhythmSound
import app.rhythm.RhythmTrainer
import app.rhythm2.CategoryRegistry
import app.rhythm2.Measure
import app.rhythm2.MimicTaikoProgress
import app.rhythm2.MimicTimeline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A mimic-taiko level opened the way the stage list opens it, then played with taps on the drum. */
@RunWith(RobolectricTestRunner::class)
class MimicTaikoJobTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The device clock: one frame a millisecond, moved by the test. */
    private class DeviceClock : ClickTrackPlayer(RhythmSound.DRUMS, 0.5f) {
        var now = 0L
        override fun getSampleRate() = 1000.0
        override fun getFrameCursor() = now
        override fun getPlaybackPosition() = now
        override fun start() {}
        override fun stopPlayback() {}
        override fun release() {}
    }

    /**
     * Plays the level as the screen does: a tick every 5 ms, and a tap on the drum at each note of
     * the mimic bar, shifted by offsetMs(round). Rounds follow back to back from 350 ms on.
     */
    private fun play(trainer: RhythmTrainer, clock: DeviceClock, level: Measure, offsetMs: (Int) -> Long) {
        trainer.start(context)
        var start = 350L
        var round = 0
        while (trainer.state != RhythmTrainer.State.FINISHED) {
            val pattern = level.beats[trainer.beatIndex]
            val timeline = MimicTimeline.companion.build(pattern, round == 0)
            val mimicStart = start + (timeline.mimicStartSec * 1000).toLong()
            val taps = pattern.activeSlots().map { mimicStart + (it * pattern.msPerSlot()).toLong() + offsetMs(round) }.toMutableList()
            val end = start + (timeline.totalSec * 1000).toLong()
            // The tick 5 ms past the end moves on to the next round or ends the level.
            while (clock.now < end + 5 && trainer.state != RhythmTrainer.State.FINISHED) {
                val next = minOf(clock.now + 5, end + 5, taps.firstOrNull() ?: Long.MAX_VALUE)
                clock.now = next
                trainer.tick(context)
                if (taps.firstOrNull() == next) {
                    taps.removeAt(0)
                    trainer.onTap()
                }
            }
            start = end
            round++
        }
    }

    @Test
    fun aLevelTappedOnTheBeatEarnsThreeStarsAndOpensTheNext() {
        val intent = Intent(context, MimicTaikoGameActivity::class.java)
            .putExtra("mimic_taiko_category_id", "basic").putExtra("mimic_taiko_level_index", 0)
        ActivityScenario.launch<MimicTaikoGameActivity>(intent).use {
            rule.mainClock.autoAdvance = false
            rule.mainClock.advanceTimeBy(200)
            rule.onNodeWithText(context.getString(R.string.mimic_taiko_level_format, context.getString(R.string.mimic_taiko_cat_basic), 1)).assertExists()
            rule.onNodeWithContentDescription(context.getString(R.string.mimic_taiko_drum)).assertExists()
        }
        val clock = DeviceClock()
        val trainer = RhythmTrainer("basic", 0, clock)
        play(trainer, clock, CategoryRegistry.INSTANCE.findGroup("basic")!!.levels[0] as Measure) { 0L }
        assertEquals(true, trainer.judgeResult)
        assertTrue(trainer.beatMarks.all { it == RhythmTrainer.BeatMark.PERFECT || it == RhythmTrainer.BeatMark.REST })
        assertEquals(3, trainer.playMode)
        assertEquals(3, MimicTaikoProgress.INSTANCE.getBestStars(context, "basic", 0))
        assertTrue(MimicTaikoProgress.INSTANCE.isStageUnlocked(context, "basic", 1))
    }

    @Test
    fun aRoundMissedThreeTimesEndsTheLevelWithNoStars() {
        val clock = DeviceClock()
        val trainer = RhythmTrainer("basic", 1, clock)
        // A whole slot late misses every note of the first beat, so it is played three times.
        val level = CategoryRegistry.INSTANCE.findGroup("basic")!!.levels[1] as Measure
        play(trainer, clock, level) { (level.beats[0].msPerSlot()).toLong() }
        assertEquals(0, trainer.beatIndex)
        assertEquals(3, trainer.tempo)
        assertEquals(false, trainer.judgeResult)
        assertEquals(0, trainer.playMode)
        assertEquals(0, MimicTaikoProgress.INSTANCE.getBestStars(context, "basic", 1))
        assertFalse(MimicTaikoProgress.INSTANCE.isStageUnlocked(context, "basic", 2))
    }

    @Test
    fun aBeatPassedOnItsSecondTryEarnsTwoStars() {
        val clock = DeviceClock()
        val trainer = RhythmTrainer("basic", 2, clock)
        // 100 ms late is inside half a slot but not perfect; late by a slot in the first round only.
        val level = CategoryRegistry.INSTANCE.findGroup("basic")!!.levels[2] as Measure
        play(trainer, clock, level) { if (it == 0) level.beats[0].msPerSlot().toLong() else 100L }
        assertEquals(true, trainer.judgeResult)
        assertTrue(trainer.beatMarks.all { it == RhythmTrainer.BeatMark.OK || it == RhythmTrainer.BeatMark.REST })
        assertEquals(2, MimicTaikoProgress.INSTANCE.getBestStars(context, "basic", 2))
    }
}
