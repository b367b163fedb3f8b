/*
 * Adapts a DronePlayer to the TonePlayer interface, building a PluckedString voice for each
 * frequency and gain it is given and tracking the last frequency in level to drop repeated
 * requests.
 */
package ui.drone;

import app.audio.DronePlayer;

import app.rhythm2.PlaybackControl;

import app.scale.TonePlayer;

import harmonize.audio.PluckedString;

/**
 * ステージ用ドローンの音源コントローラー。
 * 再生は内部の [DronePlayer] に任せる。
 */
public final class DroneStageController implements TonePlayer {
    private final DronePlayer driver;
    /**
     * Last frequency handed to the driver; it is 0 after start or stop, so the next positive
     * frequency is never mistaken for a repeat.
     */
    private double level;

    public DroneStageController() {
        this.driver = new DronePlayer(
                (frequency, gain) -> createEffect(((Double) frequency).doubleValue(), ((Double) gain).doubleValue()),
                "StageDrone");
    }

    @Override // app.scale.TonePlayer
    public void start() {
        this.level = 0.0d;
        this.driver.stop();
    }

    @Override // app.scale.TonePlayer
    public void setFrequency(double frequency) {
        if (frequency <= 0.0d) {
            return;
        }
        // A repeat of the current frequency while playing is dropped; otherwise a playing driver
        // is retuned and an idle one is started.
        if (this.driver.isPlaying() && this.level == frequency) {
            return;
        }
        this.level = frequency;
        if (this.driver.isPlaying()) {
            this.driver.setFrequency(frequency);
        } else {
            // No completion callback.
            this.driver.start(frequency, null);
        }
    }

    @Override // app.scale.TonePlayer
    public void stop() {
        this.level = 0.0d;
        this.driver.requestStop(true);
    }

    private static final PlaybackControl createEffect(double frequency, double gain) {
        return new PluckedString(frequency, gain);
    }
}
