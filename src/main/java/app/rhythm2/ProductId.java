/*
 * Enumerates four product ids, each carrying a fixed lowercase string label exposed through
 * getLabel, such as "pro_unlock" for PRO_UNLOCK.
 */
package app.rhythm2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProductId {
    PRO_UNLOCK("pro_unlock"),
    MOON("moon"),
    RHYTHM("rhythm"),
    REMOVE_AD("remove_ad");
    
    private static final EnumEntries<ProductId> BY_LABEL = EnumEntriesKt.enumEntries(values());
    private final String label;

    private ProductId(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
