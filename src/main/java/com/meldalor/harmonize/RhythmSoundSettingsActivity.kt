/*
 * Runs a settings screen for the rhythm sound. On create it loads the saved sound pack, volume and
 * offset index from RhythmSound, pushes pack and volume into a RhythmAudioEngine, and hands
 * everything to a Compose screen whose callbacks write each change back to both storage and the
 * engine. Play (muted quarter notes) and preview (unmuted idle) are mutually exclusive: starting
 * either clears the other's flag and stops the engine first. While previewing, a per-frame effect
 * recomputes loop progress. Pausing stops playback and clears both flags, and destroying releases
 * the engine.
 */
package com.meldalor.harmonize

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import app.audio.RhythmAudioEngine
import app.audio.RhythmSound as SoundPack
import app.rhythm2.AnalyticsEvent
import app.rhythm2.AnalyticsTracker
import app.rhythm2.NavTarget
import app.rhythm2.RhythmSound
import app.rhythm2.ScreenRoute
import androidx.core.view.WindowCompat
import app.ui.settings.RhythmSoundSettingsScreenKt.rhythmSoundSettingsScreen
import harmonize.ui.theme.HarmonizeTheme
import harmonize.ui.theme.ThemeColors

class RhythmSoundSettingsActivity : AppCompatActivity() {
    /**
     * Owned by this activity and released in onDestroy.
     */
    private val player = RhythmAudioEngine()
    /**
     * Compose-backed state, so writes from callbacks or onPause recompose the screen.
     */
    private var selectedKit by mutableStateOf(SoundPack.DRUMS)
    private var volume by mutableFloatStateOf(0.95f)
    private var patternIndex by mutableIntStateOf(0)
    private var isPlaying by mutableStateOf(false)
    private var isPreviewing by mutableStateOf(false)

    // Playback position within the current loop, from 0 up to 1.
    private var progress by mutableFloatStateOf(0f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        AnalyticsTracker.INSTANCE.logScreen(
            this,
            ScreenRoute.RHYTHM_SOUND_SETTINGS,
            RhythmSoundSettingsActivity::class.java.simpleName,
        )
        selectedKit = RhythmSound.INSTANCE.getSoundPack(this)
        volume = RhythmSound.INSTANCE.getVolume(this)
        val isBluetooth = RhythmSound.INSTANCE.isBluetoothConnected(this)
        // The offset index is stored per output route, so the current Bluetooth status picks which
        // saved value loads.
        patternIndex = RhythmSound.INSTANCE.getAudioOffsetFor(this, isBluetooth)

        player.setPack(selectedKit)
        player.setVolume(volume)

        setContent {
            HarmonizeTheme {
                // Updates `progress` once per frame while the preview runs.
                LaunchedEffect(isPreviewing) {
                    if (!isPreviewing) return@LaunchedEffect
                    while (true) {
                        // Suspends until the next frame, pacing the loop to the display rate.
                        withFrameNanos { }
                        val len = player.loopLength
                        // Skips the update when no loop length is set, avoiding division by zero.
                        if (len > 0) {
                            val pos = player.playbackPosition()
                            // The double modulo keeps the position in 0 until len even when pos is
                            // negative: len 1000 with pos -250 gives 750, so 0.75; pos 2300 gives
                            // 300, so 0.3.
                            progress = (((pos % len) + len) % len).toFloat() / len
                        }
                        // Reads the live property, so the loop ends as soon as preview is turned
                        // off.
                        if (!isPreviewing) break
                    }
                }

                rhythmSoundSettingsScreen(
                    selectedKit,
                    volume,
                    patternIndex,
                    RhythmSound.INSTANCE.isBluetoothConnected(this),
                    isPlaying,
                    isPreviewing,
                    progress,
                    { finish() },
                    { kit ->
                        if (kit != selectedKit) {
                            val events: AnalyticsEvent.Companion = AnalyticsEvent.Companion
                            // Logged only when the pack actually changes, not on reselecting the
                            // current one.
                            AnalyticsTracker.INSTANCE.logEvent(this, events.rhythmPackSelect(kit, NavTarget.RHYTHM_SOUND_SETTINGS))
                        }
                        selectedKit = kit
                        RhythmSound.INSTANCE.setSoundPack(this, kit)
                        player.setPack(kit)
                    },
                    { v ->
                        volume = v
                        RhythmSound.INSTANCE.setVolume(this, v)
                        player.setVolume(v)
                    },
                    { idx ->
                        patternIndex = idx
                        // Saved under the route status at the moment of the change, matching how
                        // onCreate reads it.
                        RhythmSound.INSTANCE.setAudioOffsetMs(this, RhythmSound.INSTANCE.isBluetoothConnected(this), idx)
                    },
                    {
                        if (isPlaying) {
                            player.stop()
                            isPlaying = false
                        } else {
                            if (isPreviewing) isPreviewing = false
                            // Stops any running preview before switching to muted quarter notes.
                            player.stop()
                            player.setQuarterNotes()
                            player.setMuted(true)
                            player.start()
                            isPlaying = true
                        }
                    },
                    {
                        if (isPreviewing) {
                            player.stop()
                            isPreviewing = false
                        } else {
                            if (isPlaying) isPlaying = false
                            // Stops any running play before switching to unmuted idle playback.
                            player.stop()
                            player.setIdle()
                            player.setMuted(false)
                            player.start()
                            isPreviewing = true
                        }
                    },
                    ThemeColors.INSTANCE.forest,
                    currentComposer, 0, 0,
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onPause() {
        super.onPause()
        // Clears both flags so the screen shows stopped on return; the engine itself stays until
        // onDestroy.
        player.stop()
        isPlaying = false
        isPreviewing = false
    }

}
