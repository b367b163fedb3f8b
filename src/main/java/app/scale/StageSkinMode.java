package app.scale;

import bd.EnumEntries;
import bd.EnumEntriesKt;

public enum StageSkinMode {
    NONE,
    AUTO,
    MANUAL;

    /**
     * Built from values(), so it lists NONE, AUTO, MANUAL in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.a(values());
}
