package app.rhythm2;

import bd.EnumEntries;
import bd.EnumEntriesKt;

public enum OperationStatus {
    SUCCESS,
    PENDING,
    CANCELED,
    ERROR;

    /**
     * Entries list built once from values().
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
