package app.rhythm2;

/**
 * Step of the tutorial presentation.
 */
public enum PracticeStep {

    /**
     * ENTRIES keeps declaration order, and reordering the constants changes ordinal() values.
     */
    DEMO,
    FINGER,
    TRY,
    JUDGE;

    private static final kotlin.enums.EnumEntries ENTRIES =
            kotlin.enums.EnumEntriesKt.enumEntries(PracticeStep.values());

}
