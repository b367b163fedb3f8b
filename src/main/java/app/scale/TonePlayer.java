package app.scale;

/**
 * Tone playback used by a melody stage: start it, change its
 * frequency, stop it.
 */
public interface TonePlayer {
    /**
     * ModeConfigs supplies a DroneStageController as this for the drone mode only.
     */
    void start();

    void setFrequency(double hz);

    void stop();
}
