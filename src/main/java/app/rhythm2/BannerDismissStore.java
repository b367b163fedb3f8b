/*
 * Keeps the set of dismissed banner ids in the private "new_content" preferences file under
 * "bannerDismissedIds". dismissBanners reads the stored set, adds the new ids and writes the union
 * back.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BannerDismissStore {
    public static final BannerDismissStore INSTANCE = new BannerDismissStore();

    private BannerDismissStore() {
        
    }

    private final SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("new_content", Context.MODE_PRIVATE);
    }

    public final void dismissBanners(Context context, Collection collection) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(collection, "ids");
        // An empty collection skips the write entirely.
        if (!collection.isEmpty()) {
            // The union drops duplicates, so dismissing an id twice leaves one entry; apply writes
            // asynchronously.
            getPrefs(context).edit().putStringSet("bannerDismissedIds", SetsKt.plus(getDismissedBannerIds(context), (Iterable) collection)).apply();
        }
    }

    public final Set getDismissedBannerIds(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Set set = getPrefs(context).getStringSet("bannerDismissedIds", SetsKt.emptySet());
        // Returns a mutable copy rather than the preference's own set; a missing key yields the
        // empty default.
        return set != null ? CollectionsKt.toMutableSet((Iterable) set) : SetsKt.emptySet();
    }
}
