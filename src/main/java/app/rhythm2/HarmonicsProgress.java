/*
 * Keeps the best star rating for each player and category in the harmonics_progress preferences,
 * under keys built from the player id and the category name. stars reads one rating, defaulting to
 * 0; totalStars sums the ratings over every RhythmLevel for one base, and grandTotalStars sums
 * that over every note in NoteCatalog. saveStars only ever raises a stored rating, and isUnlocked
 * opens a category when it or its previous level has stars.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class HarmonicsProgress {
    public static final HarmonicsProgress INSTANCE = new HarmonicsProgress();

    private HarmonicsProgress() {
    }

    /**
     * Including the player id keeps each player's ratings apart, so switching players reads a
     * different set of keys.
     */
    private final String bestStarsKey(int playerId, String categoryName) {
        return "harmonics.bestStars." + playerId + "." + categoryName;
    }

    private final SharedPreferences progressPrefs(Context context) {
        return context.getSharedPreferences("harmonics_progress", Context.MODE_PRIVATE);
    }

    public final int maxStars() {
        return NoteCatalog.INSTANCE.getMaxStars();
    }

    public final int grandTotalStars(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        List<HarmonicsBase> notes = NoteCatalog.INSTANCE.getNotes();
        int grandTotal = 0;
        for (HarmonicsBase base : notes) {
            grandTotal += totalStars(context, base);
        }
        return grandTotal;
    }

    public final int stars(Context context, HarmonicsCategory category) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(category, "category");
        int playerId = PlayerStore.INSTANCE.getPlayerId(context);
        SharedPreferences preferences = progressPrefs(context);
        return preferences.getInt(bestStarsKey(playerId, category.getName()), 0);
    }

    public final int totalStars(Context context, HarmonicsBase base) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(base, "base");
        Iterator it = RhythmLevel.getEntries().iterator();
        int total = 0;
        while (it.hasNext()) {
            total += INSTANCE.stars(context, new HarmonicsCategory(base, (RhythmLevel) it.next()));
        }
        return total;
    }

    public final boolean isUnlocked(Context context, HarmonicsCategory category) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(category, "category");
        RhythmLevel previous = category.getCourse().getPrevious();
        if (previous == null) {
            return true;
        }
        // A category that already has stars stays unlocked even when its previous level has none.
        return INSTANCE.stars(context, category) > 0 || INSTANCE.stars(context, new HarmonicsCategory(category.getBase(), previous)) > 0;
    }

    public final void saveStars(Context context, HarmonicsCategory category, int stars) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(category, "category");
        // Clamps to 0..3 first, then writes only when higher than the stored best: with 2 stored,
        // saving 5 stores 3, and saving 1 writes nothing.
        int clamped = RangesKt.coerceIn(stars, 0, 3);
        String key = bestStarsKey(PlayerStore.INSTANCE.getPlayerId(context), category.getName());
        SharedPreferences preferences = progressPrefs(context);
        if (clamped > preferences.getInt(key, 0)) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            preferences.edit().putInt(key, clamped).apply();
        }
    }
}
