/*
 * Stores and totals per-player best star counts for arpeggio modes in the arpeggio_progress
 * preferences, keyed by the current player id and mode id so each player's progress stays
 * separate. saveStars writes only when the clamped new value beats the stored one. The summing
 * methods take a lookup function, and the Context-taking wrappers plug in getBestStars to total a
 * category or every pattern. A stage unlocks once the previous mode in its category has at least
 * one star.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

import app.arpeggio.ArpeggioCatalog;
import app.arpeggio.ArpeggioCategory;
import app.arpeggio.ScaleMode;
import kotlin.jvm.functions.Function1;

public final class ArpeggioProgress {
    public static final ArpeggioProgress INSTANCE = new ArpeggioProgress();

    private ArpeggioProgress() {
    }

    /**
     * Lookup used by getCategoryStars; it only forwards to getBestStars.
     */
    private static final int starsForModeMain(Context context, String modeId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modeId, "modeId");
        return INSTANCE.getBestStars(context, modeId);
    }

    private final SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("arpeggio_progress", Context.MODE_PRIVATE);
    }

    /**
     * Lookup used by totalStars, with the same effect as starsForModeMain.
     */
    private static final int starsForModeFallback(Context context, String modeId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modeId, "modeId");
        return INSTANCE.getBestStars(context, modeId);
    }

    public final int getBestStars(Context context, String modeId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modeId, "modeId");
        // Reads under the current player's key; a mode never saved reads as 0.
        return getPrefs(context).getInt(bestStarsKey(PlayerStore.INSTANCE.getPlayerId(context), modeId), 0);
    }

    public final int getCategoryStars(Context context, String categoryId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        ArpeggioCategory category = ArpeggioCatalog.INSTANCE.findCategory(categoryId);
        // An unknown category id counts as 0 stars.
        if (category == null) {
            return 0;
        }
        return sumCategoryStars(category, mode -> starsForModeMain(context, (String) mode));
    }

    public final int sumCategoryStars(ArpeggioCategory arpeggioCategory, Function1 function1) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arpeggioCategory, "category");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "best");
        // Sums the lookup over the category's mode ids in order; a category with no modes gives 0.
        Iterator<ScaleMode> it = arpeggioCategory.getModes().iterator();
        int i = 0;
        while (it.hasNext()) {
            i += ((Number) function1.invoke(it.next().getId())).intValue();
        }
        return i;
    }

    public final boolean isCategoryStageUnlocked(Context context, ArpeggioCategory arpeggioCategory, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arpeggioCategory, "category");
        // Stage 0 is always open; stage i needs at least one star on mode i - 1, e.g. stage 2
        // checks modes[1], so for i > 0 the index i - 1 must exist in the mode list.
        return isUnlocked(i, i > 0 ? getBestStars(context, arpeggioCategory.getModes().get(i - 1).getId()) : 0);
    }

    public final boolean isUnlocked(int i, int previousStars) {
        return i == 0 || previousStars >= 1;
    }

    public final String bestStarsKey(int playerId, String modeId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modeId, "modeId");
        // Example: player 3 and mode id m1 give arpeggio.bestStars.3.m1.
        return "arpeggio.bestStars." + playerId + "." + modeId;
    }

    public final int getMaxStars() {
        // Three stars per pattern, so 10 patterns give 30.
        return ArpeggioCatalog.INSTANCE.getAllPatterns().size() * 3;
    }

    public final void saveStars(Context context, String modeId, int stars) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modeId, "modeId");
        String bestStarsKey = bestStarsKey(PlayerStore.INSTANCE.getPlayerId(context), modeId);
        SharedPreferences prefs = getPrefs(context);
        // A missing key counts as 0; null from improvedStars means no write, so a stored best is
        // never lowered.
        Integer improvedStars = improvedStars(prefs.getInt(bestStarsKey, 0), stars);
        if (improvedStars != null) {
            prefs.edit().putInt(bestStarsKey, improvedStars.intValue()).apply();
        }
    }

    public final int totalStars(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return sumStars(mode -> starsForModeFallback(context, (String) mode));
    }

    public final int sumStars(Function1 function1) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "best");
        Iterator<ScaleMode> it = ArpeggioCatalog.INSTANCE.getAllPatterns().iterator();
        int i = 0;
        while (it.hasNext()) {
            i += ((Number) function1.invoke(it.next().getId())).intValue();
        }
        return i;
    }

    // Returns the clamped star count only when it beats the stored one.
    public final Integer improvedStars(int current, int stars) {
        // Example: stored 2 and a result of 5 clamp to 3 and return 3; a result of 2 or -1 returns
        // null.
        int clamped = kotlin.ranges.RangesKt.coerceIn(stars, 0, 3);
        if (clamped > current) {
            return Integer.valueOf(clamped);
        }
        return null;
    }
}
