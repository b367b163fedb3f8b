/*
 * Two hands, left and right; getEntries returns the value list built once when the enum loads.
 */
package app.rhythm2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Hand {
    LEFT,
    RIGHT;

    private static final EnumEntries<Hand> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Hand> getEntries() {
        return ENTRIES;
    }
}
