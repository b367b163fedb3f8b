package app.rhythm2;

import bd.EnumEntries;
import bd.EnumEntriesKt;

/**
 * Constant order sets the ordinals and the entries order, with NONE last.
 */
public enum ControlButton {
    DEMO_BUTTON,
    DONE_BUTTON,
    NONE;

    private static final EnumEntries entries = EnumEntriesKt.a(values());
}
