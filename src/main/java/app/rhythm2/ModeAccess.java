/*
 * Decides which scale modes and categories a user may open. Mode ids collected at class load from
 * the first catalog group are open to everyone, and every other mode needs a purchase. The
 * Context-taking methods read the purchase state from ProUnlock. The boolean-taking variants hold
 * the rules, so they can be called with a known purchase state.
 */
package app.rhythm2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.arpeggio.ArpeggioCategory;
import app.arpeggio.ScaleCatalog;
import app.arpeggio.ScaleMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ModeAccess {
    public static final ModeAccess INSTANCE = new ModeAccess();
    public static final int MAX_ITEMS;
    private static final List<String> proModeIds;

    static {
        // The first two modes of the first group are available without a purchase.
        Iterable firstModes = CollectionsKt.take(((ArpeggioCategory) CollectionsKt.first(ScaleCatalog.INSTANCE.getAllGroups())).getModes(), 2);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(firstModes, 10));
        for (ScaleMode mode : (Iterable<ScaleMode>) firstModes) {
            arrayList.add(mode.getId());
        }
        proModeIds = arrayList;
        MAX_ITEMS = 8;
    }

    private ModeAccess() {
    }

    public final boolean hasAccessTo(ArpeggioCategory category, boolean purchased) {
        Intrinsics.checkNotNullParameter(category, "category");
        if (purchased) {
            return true;
        }
        Iterable modes = category.getModes();
        boolean found = false;
        // Without a purchase, a category is open only when it holds at least one id from
        // proModeIds; an empty category is never open.
        if (!(modes instanceof Collection) || !((Collection) modes).isEmpty()) {
            Iterator it = modes.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (proModeIds.contains(((ScaleMode) it.next()).getId())) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    public final boolean hasPurchase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ProUnlock.INSTANCE.isAnyUnlocked(context);
    }

    public final boolean isCategoryUnlocked(Context context, ArpeggioCategory category) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(category, "category");
        return hasAccessTo(category, hasPurchase(context));
    }

    public final boolean isModeAccessible(String modeId, boolean purchased) {
        Intrinsics.checkNotNullParameter(modeId, "modeId");
        // A listed id is open whatever the purchase state.
        return proModeIds.contains(modeId) || purchased;
    }

    public final boolean isModeLocked(Context context, String modeId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(modeId, "modeId");
        // Exact negation of isModeUnlocked, so each call reads the purchase state again.
        return !isModeUnlocked(context, modeId);
    }

    public final boolean isModeUnlocked(Context context, String modeId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(modeId, "modeId");
        return isModeAccessible(modeId, hasPurchase(context));
    }
}
