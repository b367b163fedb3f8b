/*
 * Lists three tutorial steps, each carrying a string key and a step number from 1 to 3 that
 * follows declaration order.
 */
package app.rhythm2;

public enum TutorialStep {
    DEMO_FINGER_AUDIO("demo_finger_audio", 1),
    USER_TRY("user_try", 2),
    JUDGE_SPOTLIGHT("judge_spotlight", 3);

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String key;
    private final int step;

    TutorialStep(String key, int step) {
        this.key = key;
        this.step = step;
    }

    public final int getStep() {
        return this.step;
    }

    public final String getKey() {
        return this.key;
    }
}
