/*
 * Enumerates three consent outcomes (shown, accepted and cancelled), each holding a fixed
 * lowercase label that getLabel returns as a string value.
 */
package app.rhythm2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConsentChoice {
    SHOWN("shown"),
    ACCEPT("accept"),
    CANCEL("cancel");

    private static final EnumEntries<ConsentChoice> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;

    private ConsentChoice(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
