/*
 * Contract for a component whose playback speed and enabled state can both be read and set.
 */
package app.rhythm2;

public interface PlaybackControl {
    void setSpeed(double speed);

    double getSpeed();

    void setEnabled(boolean enabled);

    boolean isEnabled();
}
