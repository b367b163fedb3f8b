package app.rhythm2;

/**
 * Next step offered to the player: show the tutorial, or stop and offer a choice.
 */
public enum TutorialChoice {

    /**
     * ENTRIES keeps declaration order, and reordering the constants changes ordinal() values.
     */
    SHOW_TUTORIAL,
    STOP_AND_OFFER_CHOICE;

    private static final kotlin.enums.EnumEntries ENTRIES =
            kotlin.enums.EnumEntriesKt.enumEntries(TutorialChoice.values());

}
