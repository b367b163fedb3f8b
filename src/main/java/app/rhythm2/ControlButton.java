/*
 * Three control-button values, with NONE for when no button applies.
 */
package app.rhythm2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ControlButton {
    DEMO_BUTTON,
    DONE_BUTTON,
    NONE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
