/*
 * Enumerates billing outcomes, each carrying the lowercase string key that getKey returns. The
 * outcomes are purchase start, success and cancel, plus restore success or restore with nothing
 * found.
 */
package app.rhythm2;

public enum BillingEvent {
    PURCHASE_START("purchase_start"),
    PURCHASE_SUCCESS("purchase_success"),
    PURCHASE_CANCEL("purchase_cancel"),
    RESTORE_SUCCESS("restore_success"),
    RESTORE_NONE("restore_none");
    
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String key;

    private BillingEvent(String str) {
        this.key = str;
    }

    public final String getKey() {
        return this.key;
    }
}
