/*
 * Plays a trill tutorial demo on its own rhythm clock: start configures and starts the clock for a
 * finger pair, then each tick call turns the playback position into a tick number and, on every
 * new tick, advances an AlternatingCursor. Each step updates Compose state for the prompt,
 * countdown and press flag, and retunes one sustained voice between the pair's base and trill
 * frequencies. stop ends the clock and the sound.
 */
package app.game.trill;

import app.compose.RuntimeBridge;

import android.content.Context;

import com.meldalor.harmonize.R;

import kotlin.jvm.internal.Intrinsics;

import app.audio.AudioOutput;
import app.audio.RhythmAudioEngine;
import app.audio.StringVoice;
import app.audio.ToneType;

import app.rhythm2.AlternatingCursor;
import app.rhythm2.ExerciseCatalog;
import app.rhythm2.PitchTrainer;
import app.rhythm2.RhythmSound;
import app.rhythm2.SequenceCursorState;
import app.rhythm2.TrillFingerPair;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotIntStateKt;

final class TrillTutorialDemo {
    private final Context context;
    private final int bpm;
    private final int cycleLength;
    private final RhythmAudioEngine clock;
    private final AudioOutput audioEngine;
    private TrillFingerPair fingerPair;
    /**
     * The single voice; null until the first step needs sound and again after stop.
     */
    private StringVoice audioPlayer;
    private AlternatingCursor demoState;
    /**
     * Last tick number seen; Long.MIN_VALUE so the first non-negative tick always counts as new.
     */
    private long lastBeat;
    private final MutableState prompt;
    private final MutableIntState countdown;
    private final MutableState pressing;
    /**
     * Audio latency in samples, subtracted from the playback position before ticks are counted; 40
     * ms at 48000 Hz is 1920, with any fraction dropped.
     */
    private long startOffset;

    public TrillTutorialDemo(Context context, int bpm, int cycleLength) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.bpm = bpm;
        this.cycleLength = cycleLength;
        this.clock = new RhythmAudioEngine();
        this.audioEngine = AudioOutput.Companion.getOrCreate();
        this.demoState = new AlternatingCursor();
        this.lastBeat = Long.MIN_VALUE;
        this.pressing = RuntimeBridge.mutableStateOf(Boolean.FALSE);
        this.countdown = SnapshotIntStateKt.mutableIntStateOf(-1);
        this.prompt = RuntimeBridge.mutableStateOf("");
    }

    private final void showStep(int beat) {
        String string;
        TrillFingerPair pairLocal = this.fingerPair;
        // Does nothing until start has supplied a finger pair.
        if (pairLocal == null) {
            return;
        }
        // The cursor gives the step's press/release state and its position, while the countdown
        // shows the raw step number.
        SequenceCursorState state = this.demoState.next(beat, this.cycleLength);
        setCountdown(beat);
        setPressing(state.isPress());
        if (state.isReady()) {
            string = this.context.getString(R.string.trill_tutorial_demo_ready_format, 1);
        } else if (state.isPress()) {
            string = this.context.getString(R.string.trill_tutorial_demo_press_format, 2);
        } else {
            string = this.context.getString(R.string.trill_tutorial_demo_release_format, 2);
        }
        Intrinsics.checkNotNull(string);
        // The prompt reads current / total, a full-width space, then the localized instruction.
        setPrompt(state.getCurrent() + " / " + state.getTotal() + "\u3000" + string);
        // Pressed steps sound the trill note and released ones the base note.
        float targetHz = state.isPress() ? pairLocal.getTrillFrequency() : pairLocal.getBaseFrequency();
        updateVolume(targetHz);
    }

    // Retunes the running voice, or creates and starts one on first use.
    private final void updateVolume(float targetHz) {
        StringVoice audioPlayer$iv = this.audioPlayer;
        if (audioPlayer$iv != null) {
            audioPlayer$iv.setFrequency(targetHz);
            return;
        }
        // A new voice takes its tone, soft clipping, level and master gain from the PitchTrainer
        // settings; a volume setting of 80 becomes a target of 0.8.
        ExerciseCatalog catalog$iv = ExerciseCatalog.INSTANCE;
        PitchTrainer trainer = PitchTrainer.INSTANCE;
        ToneType tone = catalog$iv.resolveTone(trainer.getEbiTone());
        StringVoice v = new StringVoice(targetHz);
        v.setFrequency(targetHz);
        v.setSourcePreset(tone, tone);
        v.setSoftClip(trainer.isVibrato());
        v.setTargets(trainer.getEbiVolume() / 100.0d, 0.0d);
        v.setVolume(trainer.getMasterGain());
        this.audioPlayer = v;
        // Only the first call hands a voice to the output; later calls just retune it.
        this.audioEngine.play(v);
    }

    private final void setPrompt(String value) {
        this.prompt.setValue(value);
    }

    private final void setCountdown(int value) {
        this.countdown.setIntValue(value);
    }

    private final void setPressing(boolean value) {
        this.pressing.setValue(Boolean.valueOf(value));
    }

    public final String getPrompt() {
        return (String) this.prompt.getValue();
    }

    public final int getCountdown() {
        return this.countdown.getIntValue();
    }

    public final boolean isPressing() {
        return (Boolean) this.pressing.getValue();
    }

    public final void tick() {
        long local = this.clock.playbackPosition();
        double tickLocal = this.clock.getTickLength();
        // Does nothing until the clock reports a positive tick length.
        if (tickLocal <= 0.0d) {
            return;
        }
        // Tick number after removing latency and the clock's anchor: with ticks of 12000 samples,
        // position 30000 and an offset of 2400, (30000 - 2400) / 12000 = 2.3 gives tick 2, shown
        // as step 2 % cycleLength.
        long floor = (long) Math.floor((local - this.startOffset - this.clock.getAnchor()) / tickLocal);
        // Negative ticks, before the offset has passed, and repeats of the same tick show nothing,
        // yet lastBeat still tracks the latest tick.
        if (floor != this.lastBeat && floor >= 0) {
            this.lastBeat = floor;
            this.showStep((int) (floor % this.cycleLength));
        } else {
            this.lastBeat = floor;
        }
    }

    public final void stop() {
        // Stops and releases the clock, stops output only if a voice was started, and drops the
        // voice so a later step builds a new one.
        this.clock.stop();
        this.clock.release();
        if (this.audioPlayer != null) {
            this.audioEngine.stopPlayback();
        }
        this.audioPlayer = null;
    }

    public final void start(TrillFingerPair fingerPair) {
        // Resets the cursor and display to the ready prompt, applies the stored sound pack and
        // volume, and configures the clock at bpm with 4 and cycleLength before starting it.
        Intrinsics.checkNotNullParameter(fingerPair, "fingerPair");
        this.fingerPair = fingerPair;
        this.demoState = new AlternatingCursor();
        this.setPressing(false);
        this.setCountdown(-1);
        String string = this.context.getString(R.string.trill_tutorial_demo_ready_format, 1);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        this.setPrompt(string);
        RhythmAudioEngine rhythmAudioEngine = this.clock;
        RhythmSound rhythmSound = RhythmSound.INSTANCE;
        Context context = this.context;
        rhythmAudioEngine.setPack(rhythmSound.getSoundPack(context));
        this.clock.setVolume(RhythmSound.INSTANCE.getVolume(this.context));
        // Audio latency setting converted from milliseconds to samples
        this.startOffset = (long) ((RhythmSound.INSTANCE.getAudioOffsetMs(this.context) / 1000.0d) * this.clock.getSampleRate());
        this.clock.configure(this.bpm, 4, this.cycleLength);
        // Reset so the first tick after a restart is shown even if its number matches the previous
        // run's last tick.
        this.lastBeat = Long.MIN_VALUE;
        this.clock.start();
    }
}
