/*
 * Stateless singleton for ad decisions: shouldShowAds returns false for every non-null context,
 * and chooseAdType maps two flags to an AdType.
 */
package app.rhythm2;

import android.content.Context;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public final class AdSelector {
    public static final AdSelector INSTANCE = new AdSelector();

    public enum AdType {
        COLLAPSED,
        BANNER,
        HOUSE_AD;
        
        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    private AdSelector() {
        
    }

    public final boolean shouldShowAds(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return false;
    }

    public final AdType chooseAdType(boolean z, boolean z2) {
        // The first flag wins: (true, any) gives COLLAPSED, (false, true) gives BANNER, and
        // (false, false) gives HOUSE_AD.
        return z ? AdType.COLLAPSED : z2 ? AdType.BANNER : AdType.HOUSE_AD;
    }
}
