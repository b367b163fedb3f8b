/*
 * Plays a metronome by building a one-bar RhythmPattern from the tempo and beats-per-bar state and
 * handing it to a RhythmAudioEngine. Both values are loaded from MetronomePrefs in onCreate;
 * setTempo() clamps and saves them, and pushes a new pattern to the engine while it plays. start()
 * and stop() toggle the engine and log a session with its length in seconds. onStop() stops
 * playback when the screen leaves view.
 */
package com.meldalor.harmonize

import android.os.Bundle
import android.os.SystemClock
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import app.audio.RhythmAudioEngine
import app.rhythm2.AnalyticsTracker
import app.rhythm2.MetronomePrefs
import app.rhythm2.RhythmPattern
import app.rhythm2.ScreenRoute
import app.rhythm2.TempoUtils
import harmonize.ui.theme.HarmonizeTheme
import harmonize.ui.theme.StatusBarAppearance

/**
 * The metronome of the home card: a click on every beat, the first beat of the bar accented,
 * played by the rhythm engine's click synthesis. Tempo and beats per bar are kept in MetronomePrefs.
 */
class MetronomeActivity : AppCompatActivity() {
    /**
     * Created on first use rather than at construction.
     */
    private val engine by lazy { RhythmAudioEngine() }
    /**
     * These defaults are replaced in onCreate by the saved values before the first composition.
     */
    private var bpm by mutableIntStateOf(100)
    private var beats by mutableIntStateOf(4)
    private var running by mutableStateOf(false)
    /**
     * Time in milliseconds at start(). stop() reports the whole seconds since then, so 90 500 ms
     * log as 90.
     */
    private var startedAt = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        bpm = MetronomePrefs.INSTANCE.getBpm(this)
        beats = MetronomePrefs.INSTANCE.getBeatsPerBar(this)
        AnalyticsTracker.INSTANCE.logScreen(this, ScreenRoute.METRONOME, javaClass.simpleName)
        setContent {
            HarmonizeTheme {
                StatusBarAppearance(false)
                MetronomeScreen()
            }
        }
    }

    override fun onStop() {
        // Leaving the screen silences the click. stop() does nothing when the metronome is idle,
        // so no session is logged then.
        stop()
        super.onStop()
    }

    override fun onDestroy() {
        engine.stop()
        super.onDestroy()
    }

    /** One bar of [beats] slots, a click on each and the accent on slot 0 (the pattern's default). */
    private fun pattern() = RhythmPattern(
        "metronome", "METRONOME", beats, beats, (0 until beats).toList(), emptyList(), "", 30, 240, 0, null,
    )

    private fun start() {
        // The pattern is set before start so the first bar already has the current tempo and
        // beats.
        engine.setPattern(pattern(), bpm)
        engine.start()
        running = true
        startedAt = SystemClock.elapsedRealtime()
        AnalyticsTracker.INSTANCE.logMetronome(this, "start", bpm, beats, null)
    }

    private fun stop() {
        // This guard keeps a second "stop" from being logged when onStop follows a manual stop.
        if (!running) return
        engine.stop()
        running = false
        AnalyticsTracker.INSTANCE.logMetronome(this, "stop", bpm, beats, (SystemClock.elapsedRealtime() - startedAt) / 1000)
    }

    private fun setTempo(newBpm: Int, newBeats: Int) {
        // Both values pass through the clamps and are saved even when only one changed, so the
        // stored values are always clamped.
        bpm = TempoUtils.INSTANCE.clampBpm(newBpm)
        beats = TempoUtils.INSTANCE.clampBeats(newBeats)
        MetronomePrefs.INSTANCE.setBpm(this, bpm)
        MetronomePrefs.INSTANCE.setBeatsPerBar(this, beats)
        // A running metronome takes the new tempo at once.
        if (running) engine.setPattern(pattern(), bpm)
    }

    @Composable
    private fun MetronomeScreen() {
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            Column(
                Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Row(Modifier.padding(top = 32.dp), verticalAlignment = Alignment.CenterVertically) {
                    Button(onClick = { finish() }) { Text(stringResource(R.string.close_button)) }
                    Text(stringResource(R.string.metronome_title), Modifier.padding(start = 16.dp), fontSize = 20.sp)
                }
                Text(stringResource(R.string.metronome_bpm_format, bpm), fontSize = 40.sp)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Every step goes through setTempo() and its clamps: 100 with -5 gives 95.
                    Button(onClick = { setTempo(bpm - 5, beats) }) { Text("-5") }
                    Button(onClick = { setTempo(bpm - 1, beats) }) { Text("-1") }
                    Button(onClick = { setTempo(bpm + 1, beats) }) { Text("+1") }
                    Button(onClick = { setTempo(bpm + 5, beats) }) { Text("+5") }
                }
                Text(stringResource(R.string.metronome_beats_format, beats), fontSize = 20.sp)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { setTempo(bpm, beats - 1) }) { Text("-") }
                    Button(onClick = { setTempo(bpm, beats + 1) }) { Text("+") }
                }
                // The same button starts and stops playback; its label follows the running state.
                Button(onClick = { if (running) stop() else start() }) {
                    Text(stringResource(if (running) R.string.metronome_stop else R.string.metronome_start))
                }
            }
        }
    }
}
