/*
 * Holds the tuner screen's state around a microphone pitch engine and a reference drone player.
 * Each value the screen reads is a snapshot state, so the screen recomposes when it changes.
 * prepare must run first, since startListening and startDrone do nothing without their objects.
 * Readings reach the screen only between resumeUpdates and pauseUpdates. Both the drone frequency
 * and the readings depend on the pitch and the A4 reference, and changing either one retunes an
 * existing drone. release stops both and drops them; prepare builds them again.
 */
package tuner;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.audio.AudioConfig;
import app.audio.AudioPitchEngine;
import app.audio.DronePlayer;
import app.compose.RuntimeBridge;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.PitchTrainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tuner2.DroneOscillator;
import tuner2.DronePitch;
import tuner2.TunerInputSource;
import tuner2.TunerReading;

/**
 * State holder of the tuner screen: microphone pitch readings from AudioPitchEngine and a
 * reference drone from DronePlayer. Everything the screen reads is snapshot state, so the screen
 * recomposes when it changes. getReferenceHz is the A4 reference in Hz (PitchTrainer's
 * referenceHz), which the readings and the drone frequency are measured against.
 */
public final class TunerController {
    private final Context context;
    /**
     * Null before prepare and after release.
     */
    private AudioPitchEngine engine;
    private DronePlayer drone;
    /**
     * Gates the pitch listener: readings arriving while it is false are dropped.
     */
    private boolean updatesActive;

    /**
     * Null means no current reading; stopping, pausing and the engine's stop listener all reset
     * it.
     */
    private final MutableState<TunerReading> reading = RuntimeBridge.mutableStateOf(null);
    private final MutableState<Boolean> listening = RuntimeBridge.mutableStateOf(false);
    private final MutableState<Boolean> startFailed = RuntimeBridge.mutableStateOf(false);
    private final MutableState<Boolean> micDenied = RuntimeBridge.mutableStateOf(false);
    private final MutableState<Boolean> playing = RuntimeBridge.mutableStateOf(false);
    private final MutableState<Boolean> droneStartFailed = RuntimeBridge.mutableStateOf(false);
    private final MutableState<TunerInputSource> inputSource = RuntimeBridge.mutableStateOf(TunerInputSource.Companion.getDefault());
    private final MutableState<DronePitch> pitch = RuntimeBridge.mutableStateOf(DronePitch.Companion.getDefault());
    /**
     * Mirrors PitchTrainer's reference and is refreshed from it after each change.
     */
    private final MutableState<Integer> referenceHz = RuntimeBridge.mutableStateOf(PitchTrainer.INSTANCE.getReferenceHz());

    public TunerController(Context context) {
        this.context = context;
    }

    public final TunerReading getReading() {
        return reading.getValue();
    }

    public final boolean isListening() {
        return listening.getValue();
    }

    public final boolean isStartFailed() {
        return startFailed.getValue();
    }

    public final boolean isMicDenied() {
        return micDenied.getValue();
    }

    public final boolean isPlaying() {
        return playing.getValue();
    }

    public final boolean isDroneStartFailed() {
        return droneStartFailed.getValue();
    }

    public final TunerInputSource getInputSource() {
        return inputSource.getValue();
    }

    public final DronePitch getPitch() {
        return pitch.getValue();
    }

    public final void setPitch(DronePitch value) {
        pitch.setValue(value);
        // An existing drone takes the new frequency at once.
        if (drone != null) {
            drone.setFrequency(droneFrequency());
        }
    }

    public final int getReferenceHz() {
        return referenceHz.getValue();
    }

    public final void setReferenceHz(int hz) {
        PitchTrainer.INSTANCE.setReferenceHz(hz);
        // Reads the value back, so the state and the log show whatever PitchTrainer stored rather
        // than the argument.
        referenceHz.setValue(PitchTrainer.INSTANCE.getReferenceHz());
        if (drone != null) {
            drone.setFrequency(droneFrequency());
        }
        AnalyticsTracker.INSTANCE.logTunerAction(context, "reference", String.valueOf(getReferenceHz()));
    }

    private double droneFrequency() {
        // The drone frequency is the chosen pitch scaled to the current A4 reference.
        return getPitch().scaleFrequency(getReferenceHz());
    }

    /** Builds the engine and the drone player; a second call keeps the ones that exist. */
    public final void prepare() {
        if (engine == null) {
            engine = new AudioPitchEngine(AudioConfig.INSTANCE.getSampleRate());
            // Readings that arrive after pauseUpdates are discarded and do not refill the cleared
            // reading.
            engine.setPitchListener(r -> {
                if (updatesActive) {
                    reading.setValue((TunerReading) r);
                }
                return Unit.INSTANCE;
            });
            // Clears listening and the reading when the engine stops on its own, not only through
            // stopListening.
            engine.setStopListener(() -> {
                listening.setValue(false);
                reading.setValue(null);
                return Unit.INSTANCE;
            });
        }
        if (drone == null) {
            drone = new DronePlayer((Function2) (rate, frequency) -> new DroneOscillator((Double) rate, (Double) frequency), "TunerDrone");
        }
    }

    public final void resumeUpdates() {
        updatesActive = true;
    }

    public final void pauseUpdates() {
        updatesActive = false;
        // Pausing also clears the reading and silences the drone.
        reading.setValue(null);
        stopDrone();
    }

    public final void startListening() {
        // A new attempt clears an earlier denial; markPermissionDenied sets it again if needed.
        micDenied.setValue(false);
        // Does nothing before prepare or while already running, so a repeated call leaves the
        // current session alone.
        if (engine == null || engine.isRunning()) {
            return;
        }
        boolean started = engine.start();
        startFailed.setValue(!started);
        listening.setValue(started);
        // The routed input device is recorded on each attempt, even a failed one.
        inputSource.setValue(engine.getRoutedDevice());
    }

    public final void stopListening() {
        if (engine != null) {
            engine.stop();
        }
        listening.setValue(false);
        reading.setValue(null);
    }

    public final void markPermissionDenied() {
        micDenied.setValue(true);
    }

    public final void startDrone() {
        if (drone == null) {
            return;
        }
        // The drone starts at the current pitch and reference; a failure is recorded so the screen
        // can report it.
        boolean started = drone.start(droneFrequency(), null);
        droneStartFailed.setValue(!started);
        playing.setValue(started);
        if (started) {
            AnalyticsTracker.INSTANCE.logTunerAction(context, "drone", getPitch().getLabel());
        }
    }

    public final void stopDrone() {
        if (drone != null) {
            drone.stop();
        }
        playing.setValue(false);
    }

    public final void release() {
        // Stops both before dropping them, so a later prepare creates new objects.
        stopListening();
        stopDrone();
        engine = null;
        drone = null;
    }
}
