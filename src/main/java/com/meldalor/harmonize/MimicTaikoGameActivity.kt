/*
 * Runs one mimic-taiko level: a RhythmTrainer plays a pattern, the player taps it back on a drawn
 * drum, and the finished round switches the same composable to the shared result screen. The level
 * index and a play counter are the keys of the remembered trainer, so changing either one builds a
 * fresh trainer. A lifecycle observer and a per-frame loop are tied to that trainer. The observer
 * starts, resumes or stops it with the screen, and the loop drives its tick. The result screen's
 * retry and next buttons only bump those two keys; the effects then replace the old trainer's
 * wiring with the new one.
 */
package com.meldalor.harmonize

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.audio.ClickTrackPlayer
import app.rhythm.RhythmTrainer
import app.rhythm.TaikoDrumPainter
import app.rhythm2.AnalyticsTracker
import app.rhythm2.CategoryRegistry
import app.rhythm2.MimicTaikoCategory
import app.rhythm2.MimicTaikoProgress
import app.rhythm2.RhythmSound
import app.rhythm2.ScreenRoute
import app.rhythm2.TimingJudgement
import kotlinx.coroutines.isActive
import app.ui.result.ResultScreen
import harmonize.ui.theme.HarmonizeTheme
import harmonize.ui.theme.StatusBarAppearance

/**
 * Plays one mimic-taiko level: the drum plays a pattern, the player taps it back on the drum.
 * RhythmTrainer judges the taps and keeps the stars; the finished level shows the shared result
 * screen.
 */
class MimicTaikoGameActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars; StatusBarAppearance(false) below picks status-bar
        // icons for the dark background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // An unknown or missing id falls back to the first category.
        val category = intent.getStringExtra("mimic_taiko_category_id")?.let { CategoryRegistry.INSTANCE.findGroup(it) }
            ?: CategoryRegistry.INSTANCE.groups.first()
        // Clamped to the category's levels: with 5 levels, an extra of 9 becomes 4 and -1 becomes
        // 0.
        val levelIndex = intent.getIntExtra("mimic_taiko_level_index", 0).coerceIn(0, category.levelCount - 1)
        AnalyticsTracker.INSTANCE.logScreen(this, ScreenRoute.GAME_MIMIC_TAIKO, javaClass.simpleName)
        setContent {
            HarmonizeTheme {
                StatusBarAppearance(false)
                MimicTaikoGame(category, levelIndex)
            }
        }
    }

    @Composable
    private fun MimicTaikoGame(category: MimicTaikoCategory, startLevel: Int) {
        var level by remember { mutableIntStateOf(startLevel) }
        var playCount by remember { mutableIntStateOf(0) }
        // Keyed on level and playCount, so onNext (level++) and onRetry (playCount++) each yield a
        // new trainer, and the effects keyed on trainer are disposed and relaunched for it.
        val trainer = remember(level, playCount) {
            // The sound pack and volume are read when the trainer is built, so a settings change
            // reaches the next trainer, not the running one.
            RhythmTrainer(category.id, level, ClickTrackPlayer(RhythmSound.INSTANCE.getSoundPack(this), RhythmSound.INSTANCE.getVolume(this)))
        }
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // The round restarts from its beginning after the screen comes back.
        DisposableEffect(trainer, lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    // A newly added observer receives the events up to the lifecycle's current
                    // state, so a trainer built while the screen is resumed gets ON_RESUME at once
                    // and starts. A trainer that has already started resumes instead.
                    Lifecycle.Event.ON_RESUME -> if (trainer.isStarted) trainer.resume(context) else trainer.start(context)
                    // Stops the round and then pauses the trainer, in that order, each time the
                    // screen leaves the foreground.
                    Lifecycle.Event.ON_PAUSE -> { trainer.stop(); trainer.pause() }
                    else -> Unit
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            // Runs when the trainer key changes or the screen leaves composition, so an old
            // trainer never keeps playing beside its replacement.
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
                trainer.stop()
                trainer.pause()
            }
        }
        // Ticks once a frame while the screen shows this trainer.
        LaunchedEffect(trainer) {
            // isActive turns false when the effect is cancelled on a new trainer, which ends this
            // loop.
            while (isActive) {
                // Suspends until the next frame, so tick runs once per displayed frame; the frame
                // time is not passed on.
                withFrameNanos { trainer.tick(context) }
            }
        }
        // Levels are shown from 1: index 0 appears as level 1.
        val title = stringResource(R.string.mimic_taiko_level_format, stringResource(category.titleRes), level + 1)
        if (trainer.state == RhythmTrainer.State.FINISHED) {
            // Keyed on the trainer, so the result screen is logged once per finished round, not on
            // every recomposition.
            LaunchedEffect(trainer) { AnalyticsTracker.INSTANCE.logScreen(context, ScreenRoute.RESULT_MIMIC_TAIKO, this@MimicTaikoGameActivity.javaClass.simpleName) }
            val stars = trainer.playMode
            // Needs both a later level and its unlock: with 5 levels, level index 4 gives 5 < 5,
            // which is false, so next is disabled.
            val hasNext = level + 1 < category.levelCount && MimicTaikoProgress.INSTANCE.isStageUnlocked(context, category.id, level + 1)
            ResultScreen(
                rank = when (stars) {
                    // Stars map to a rank: 3, 2 and 1 give PERFECT, GREAT and GOOD; any other
                    // value, 0 included, gives MISS.
                    3 -> TimingJudgement.PERFECT
                    2 -> TimingJudgement.GREAT
                    1 -> TimingJudgement.GOOD
                    else -> TimingJudgement.MISS
                },
                centText = stringResource(R.string.mimic_taiko_result_format, trainer.hitCount, trainer.missCount),
                categoryTitle = title,
                isNewHighscore = false,
                progress = level + 1,
                progressTotal = category.levelCount,
                hintMode = 0,
                adUnitId = stringResource(R.string.admob_banner_result),
                onSettings = { startActivity(Intent(this, GameSettingsActivity::class.java)) },
                onCorrects = {},
                onYours = {},
                onList = { finish() },
                onRetry = { playCount++ },
                onNext = { level++ },
                showAnswerButtons = false,
                nextEnabled = hasNext,
            )
            // The playing UI below is not composed while the result is shown.
            return
        }
        Box(modifier = Modifier.fillMaxSize().background(Color(0xFF2B1C54))) {
            Column(
                modifier = Modifier.fillMaxSize().padding(top = 48.dp, bottom = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = { finish() }) { Text(stringResource(R.string.close_button), color = Color.White) }
                    Text(title, color = Color.White, fontSize = 18.sp)
                }
                // The phase line's text comes from phaseText, which depends on the trainer state
                // and its hint.
                Text(phaseText(trainer), color = Color(0xFFFFE08A), fontSize = 28.sp, modifier = Modifier.padding(top = 24.dp))
                if (trainer.isHintVisible) {
                    Text(stringResource(R.string.mimic_taiko_hint_extra_taps), color = Color.White, modifier = Modifier.padding(top = 8.dp))
                }
                BeatMarks(trainer)
                val drumLabel = stringResource(R.string.mimic_taiko_drum)
                // The whole drum area is one tap target that forwards to the trainer; the
                // semantics label names it for accessibility.
                Canvas(
                    modifier = Modifier.padding(top = 32.dp).size(240.dp)
                        .semantics { contentDescription = drumLabel }
                        .clickable { trainer.onTap() },
                ) { TaikoDrumPainter.drawTaikoDrum(this, 1f) }
            }
        }
    }

    @Composable
    private fun phaseText(trainer: RhythmTrainer): String = when (trainer.state) {
        // While listening, a hint from the trainer replaces the default text.
        RhythmTrainer.State.LISTEN -> trainer.hint ?: stringResource(R.string.mimic_taiko_listen)
        // READY shows text only when the hint is exactly "ready"; otherwise the line is blank.
        RhythmTrainer.State.READY -> if (trainer.hint == "ready") stringResource(R.string.mimic_taiko_ready) else ""
        RhythmTrainer.State.MIMIC -> stringResource(R.string.mimic_taiko_your_turn)
        // judgeResult is nullable: only true shows the success text, and false or null shows the
        // try-again text.
        RhythmTrainer.State.BRIDGE -> stringResource(if (trainer.judgeResult == true) R.string.mimic_taiko_round_ok else R.string.mimic_taiko_round_again)
        else -> ""
    }

    @Composable
    private fun BeatMarks(trainer: RhythmTrainer) {
        // The mark at this index is drawn larger, 26 dp against 18 dp for the rest.
        val playing = trainer.lastHitIndex
        Row(modifier = Modifier.padding(top = 24.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            trainer.beatMarks.forEachIndexed { index, mark ->
                val color = when (mark) {
                    RhythmTrainer.BeatMark.PERFECT -> Color(0xFFFFD54F)
                    RhythmTrainer.BeatMark.OK -> Color(0xFF81C784)
                    RhythmTrainer.BeatMark.MISS -> Color(0xFFE57373)
                    RhythmTrainer.BeatMark.REST -> Color(0xFF5C4A7A)
                    else -> Color.White
                }
                Box(modifier = Modifier.size(if (index == playing) 26.dp else 18.dp).background(color, CircleShape))
            }
        }
    }
}
