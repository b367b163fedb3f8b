/*
 * Three setup stages in declaration order: CHORDS, MOON, DONE.
 */
package app.rhythm2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SetupStep {
    CHORDS,
    MOON,
    DONE;
    
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
