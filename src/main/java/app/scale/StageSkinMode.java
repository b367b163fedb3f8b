/*
 * Three stage skin modes, with entries exposing them as Kotlin EnumEntries.
 */
package app.scale;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StageSkinMode {
    NONE,
    AUTO,
    MANUAL;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
