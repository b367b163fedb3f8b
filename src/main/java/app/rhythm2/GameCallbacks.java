package app.rhythm2;

/**
 * Hooks the tutorial's state machine calls on its host screen: show or hide a step, enable
 * input, run the demo and finger demo, and finish.
 */
public interface GameCallbacks {
    void onTutorialFinished();

    void setInputEnabled(boolean enabled);

    void startDemo();

    void startFingerDemo();

    void showStep(ControlButton control, PracticeStep practice, boolean visible, boolean showDone);

    void hideStep();
}
