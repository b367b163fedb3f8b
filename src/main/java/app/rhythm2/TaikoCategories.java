/*
 * Decides which categories and modes are open to a player. At class load it takes the first
 * category in ArpeggioCatalog and keeps the ids of that category's first two modes as the
 * always-available set. Without premium, a category is open when any of its modes is in that set,
 * and a mode is open when its own id is. With premium, as reported by ProUnlock.isAnyUnlocked,
 * everything is open.
 */
package app.rhythm2;

import android.content.Context;

import app.arpeggio.ArpeggioCatalog;
import app.arpeggio.ArpeggioCategory;
import app.arpeggio.ScaleMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TaikoCategories {
    public static final TaikoCategories INSTANCE = new TaikoCategories();
    private static final List supportedCategoryIds;
    public static final int maxLevelCount;

    static {
        // first throws if the catalog has no categories, which would fail class initialization;
        // take returns fewer than two ids if the first category has fewer modes.
        Iterable listTake = (Iterable) CollectionsKt.take((Iterable) ((ArpeggioCategory) CollectionsKt.first(ArpeggioCatalog.INSTANCE.getCategories())).getModes(), 2);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(listTake, 10));
        Iterator it = listTake.iterator();
        while (it.hasNext()) {
            arrayList.add(((ScaleMode) it.next()).getId());
        }
        supportedCategoryIds = arrayList;
        maxLevelCount = 8;
    }

    private TaikoCategories() {
    }

    public final boolean isCategoryUnlocked(Context context, ArpeggioCategory category) {
        return isCategoryAvailable(category, isPremium(context));
    }

    /**
     * Without premium, the method returns true at the first mode whose id is in the supported
     * list; a category with none of those ids returns false.
     */
    public final boolean isCategoryAvailable(ArpeggioCategory category, boolean z2) {
        if (!z2) {
            Iterable<ScaleMode> iterable = category.getModes();
            // The emptiness check makes an empty collection return false without iterating;
            // iterables that are not collections go straight to the loop.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                for (ScaleMode scaleMode : iterable) {
                    if (supportedCategoryIds.contains(scaleMode.getId())) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public final boolean isModeLocked(Context context, String modeId) {
        return !isModeUnlocked(context, modeId);
    }

    public final boolean isModeUnlocked(Context context, String modeId) {
        return isModeAvailable(modeId, isPremium(context));
    }

    /**
     * An id outside the supported list returns exactly z2; an id inside it returns true whatever
     * z2 is.
     */
    public final boolean isModeAvailable(String modeId, boolean z2) {
        return supportedCategoryIds.contains(modeId) || z2;
    }

    public final boolean isPremium(Context context) {
        return ProUnlock.INSTANCE.isAnyUnlocked(context);
    }
}
