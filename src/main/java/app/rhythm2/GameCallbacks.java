package app.rhythm2;

/**
 * Hooks for game start, mute, pause, resume, showing a result, and retry.
 */
public interface GameCallbacks {
    void onStart();

    void setMuted(boolean muted);

    void onPause2();

    void onResume2();

    void showResult(ControlButton control, PracticeStep practice, boolean success, boolean perfect);

    void onRetry();
}
