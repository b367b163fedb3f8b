/*
 * Four possible outcomes of an operation: success, pending, canceled or error.
 */
package app.rhythm2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OperationStatus {
    SUCCESS,
    PENDING,
    CANCELED,
    ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
