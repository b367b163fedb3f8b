/*
 * Keeps the user's ordering of home-screen card ids in the "home_card_order" preferences as one
 * comma-joined string. getOrdered loads the saved list and merges it with the built-in default
 * list. The merge drops ids the defaults do not know, and cards missing from the saved order still
 * appear. After resetOrder deletes the saved string, the merge yields the default order unchanged.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HomeCardOrder {
    public static final HomeCardOrder INSTANCE = new HomeCardOrder();

    private HomeCardOrder() {}

    public static final int visibleCount = 8;

    private static final List defaultCards = kotlin.collections.CollectionsKt.listOf(new String[]{"tutorial",
            "doubleStop",
            "chords",
            "moon",
            "drone",
            "lowRegister",
            "trill",
            "rhythm",
            "polyrhythm",
            "mimicTaiko",
            "zenvorio",
            "goldfish",
            "scale",
            "arpeggio",
            "alsaNo",
            "renmeVex",
            "harmonics",
            "silent",
            "metronome",
            "tuner"
    });

    private final SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("home_card_order", Context.MODE_PRIVATE);
    }

    public final List getOrdered(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mask bit 2 makes the helper substitute the built-in defaultCards list for the null
        // argument.
        return getOrderedWithDefaults$default(this, loadSavedOrder(context), null, 2, null);
    }

    public final void resetOrder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        prefs(context).edit().remove("order").apply();
    }

    /**
     * Builds the result in two passes. The first keeps saved ids that appear in defaultOrder, in
     * saved order, dropping duplicates and unknown ids. The second inserts each default id not yet
     * placed.
     */
    public final List mergeOrder(List saved, List defaultOrder) {
        Intrinsics.checkNotNullParameter(saved, "saved");
        Intrinsics.checkNotNullParameter(defaultOrder, "defaultOrder");
        List ordered = new ArrayList(defaultOrder.size());
        Iterator it;
        for (it = saved.iterator(); it.hasNext(); ) {
            Object element = it.next();
            String id = (String) element;
            if (defaultOrder.contains(id) && !ordered.contains(id)) {
                ordered.add(id);
            }
        }

        // Missing cards are inserted right after the last preceding default card that is already placed
        int idx = 0;
        for (it = defaultOrder.iterator(); it.hasNext(); idx++) {
            Object element = it.next();
            String id = (String) element;
            if (!ordered.contains(id)) {
                int insertAt = 0;
                Iterator it2;
                // Later defaults overwrite insertAt, so the position follows default order, not
                // the furthest index. For example, defaults [a,b,c] with saved [b,a] put c after
                // b, giving [b,c,a].
                for (it2 = defaultOrder.subList(0, idx).iterator(); it2.hasNext(); ) {
                    Object element2 = it2.next();
                    String beforeId = (String) element2;
                    int beforeIdx = ordered.indexOf(beforeId);
                    if (beforeIdx >= 0) {
                        insertAt = beforeIdx + 1;
                    }
                }

                // Inserting shifts later entries, which is why indexOf is looked up again for
                // every missing card.
                ordered.add(insertAt, id);
            }
        }

        return ordered;
    }

    public final void saveOrder(Context context, List order) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(order, "order");
        // Stored as a string such as "moon,drone,tuner", the format that loadSavedOrder splits.
        prefs(context).edit().putString("order", kotlin.collections.CollectionsKt.joinToString(order, ",", "", "", -1, "...", null)).apply();
    }

    public final List loadSavedOrder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String raw = prefs(context).getString("order", null);
        if (raw != null) {
            // Splitting an empty value or doubled commas yields empty strings, which are filtered
            // out below.
            List parts = StringsKt.split(raw, new String[]{","}, false, 0);
            if (parts != null) {
                Collection result = new ArrayList();

                for (Object element : parts) {
                    String s = (String) element;
                    if (s.length() > 0) {
                        result.add(element);
                    }
                }

                return (List) result;
            }
        }

        // With nothing saved, the merge returns the full default list.
        return kotlin.collections.CollectionsKt.emptyList();
    }

    /**
     * When mask bit 2 is set, the built-in defaultCards list replaces defaultOrder. getOrdered
     * always passes that bit.
     */
    public static List getOrderedWithDefaults$default(HomeCardOrder order, List saved, List defaultOrder, int mask, Object marker) {
        if ((mask & 2) != 0) {
            defaultOrder = defaultCards;
        }

        return order.mergeOrder(saved, defaultOrder);
    }
}
