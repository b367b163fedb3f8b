/*
 * Two paywall origins, PAYWALL and SETTING, each holding a lowercase string key exposed by getKey.
 */
package app.rhythm2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaywallSource {
    PAYWALL("paywall"),
    SETTING("setting");
    
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String key;

    PaywallSource(String str) {
        this.key = str;
    }

    public final String getKey() {
        return this.key;
    }
}
