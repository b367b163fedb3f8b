/*
 * Stores per-player best stars for trill exercises in the trill_progress preferences, keyed by
 * player id, finger pair and the label of the exercise at a catalog index. getBestStars and
 * saveBestStars accept only indices inside the exercise catalog, and saving only ever raises a
 * value, clamped to 0 to 3. Totals are built from lookup functions: sumBestStars adds one over
 * every exercise index, sumOverExercises repeats that for each finger pair, and the Context-taking
 * methods plug in getBestStars.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.collections.IntIterator;

public final class TrillProgress {
    public static final TrillProgress INSTANCE = new TrillProgress();

    private TrillProgress() {
    }

    /**
     * Per-index lookup for allBestStarsMatch, forwarding to getBestStars.
     */
    private static final int starsForPairCurrent(Context context, String pairId, int i) {
        return INSTANCE.getBestStars(context, pairId, i);
    }

    /**
     * Per-index lookup for getPairBestStars, forwarding to getBestStars.
     */
    private static final int starsForPairFallback(Context context, String pairId, int i) {
        return INSTANCE.getBestStars(context, pairId, i);
    }

    private final SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("trill_progress", Context.MODE_PRIVATE);
    }

    /**
     * Calls the lookup with the finger pair's name as the pair id.
     */
    private static final int bestStarsOfExercise(Function2 function2, TrillFingerPair trillFingerPair, int i) {
        return ((Number) function2.invoke(trillFingerPair.getName(), Integer.valueOf(i))).intValue();
    }

    /**
     * Lookup for getTotalBestStars that checks pairId and forwards to getBestStars.
     */
    private static final int starsForPairChecked(Context context, String pairId, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pairId, "pairId");
        return INSTANCE.getBestStars(context, pairId, i);
    }

    public final int getBestStars(Context context, String pairId, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pairId, "pairId");
        // Indices outside the catalog read as 0 instead of throwing.
        if (i < 0 || i >= ExerciseCatalog.INSTANCE.getExercises().size()) {
            return 0;
        }
        // The key uses the exercise's BPM-subdivision label, so exercises with the same label
        // share one stored value; a missing key reads as 0.
        return getPrefs(context).getInt(bestStarsKey(PlayerStore.INSTANCE.getPlayerId(context), pairId, ExerciseCatalog.INSTANCE.getExercises().get(i).getBpmSubdivisionLabel()), 0);
    }

    public final boolean allBestStarsMatch(Context context, String pairId, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pairId, "pairId");
        // Passes a per-index star lookup for this pair to the catalog's unlock rule for index i.
        return ExerciseCatalog.INSTANCE.isUnlocked(i, index -> starsForPairCurrent(context, pairId, (Integer) index));
    }

    public final int getTotalMaxStars() {
        // Example: 4 finger pairs and 5 exercises give 4 × 5 × 3 = 60.
        return ExerciseCatalog.INSTANCE.getFingerPairs().size() * getMaxStarsPerPair();
    }

    public final int getMaxStarsPerPair() {
        return ExerciseCatalog.INSTANCE.getExercises().size() * 3;
    }

    public final int getPairBestStars(Context context, String pairId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pairId, "pairId");
        return sumBestStars(index -> starsForPairFallback(context, pairId, (Integer) index));
    }

    public final int sumBestStars(Function1 function1) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "best");
        // Iterates indices 0 to size - 1 of the exercise list; an empty catalog gives 0.
        Iterator it = kotlin.collections.CollectionsKt.getIndices(ExerciseCatalog.INSTANCE.getExercises()).iterator();
        int i = 0;
        while (it.hasNext()) {
            i += ((Number) function1.invoke(((IntIterator) it).nextInt())).intValue();
        }
        return i;
    }

    public final void saveBestStars(Context context, String pairId, int i, int stars) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pairId, "pairId");
        // Out-of-range indices are ignored, matching getBestStars.
        if (i < 0 || i >= ExerciseCatalog.INSTANCE.getExercises().size()) {
            return;
        }
        String bestStarsKey = bestStarsKey(PlayerStore.INSTANCE.getPlayerId(context), pairId, ExerciseCatalog.INSTANCE.getExercises().get(i).getBpmSubdivisionLabel());
        SharedPreferences prefs = getPrefs(context);
        // Stars are capped at 3; null means the stored best is kept.
        Integer improvedStars = improvedStars(prefs.getInt(bestStarsKey, 0), stars, 3);
        if (improvedStars != null) {
            prefs.edit().putInt(bestStarsKey, improvedStars.intValue()).apply();
        }
    }

    public final String bestStarsKey(int playerId, String pairId, String exerciseId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pairId, "pairId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exerciseId, "exerciseId");
        // Example: player 2, pair A and label L give trill.bestStars.2.pair-A.L.
        return "trill.bestStars." + playerId + ".pair-" + pairId + "." + exerciseId;
    }

    public final int getTotalBestStars(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return sumOverExercises((pairId, index) -> starsForPairChecked(context, (String) pairId, (Integer) index));
    }

    public final int sumOverExercises(Function2 function2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function2, "best");
        int i = 0;
        for (TrillFingerPair trillFingerPair : ExerciseCatalog.INSTANCE.getFingerPairs()) {
            // Each pair's sum runs the lookup over every exercise index with that pair's name.
            i += INSTANCE.sumBestStars(index -> bestStarsOfExercise(function2, trillFingerPair, (Integer) index));
        }
        return i;
    }

    // Returns the clamped star count only when it beats the stored one.
    public final Integer improvedStars(int current, int stars, int maxStars) {
        // Example: max 3, stored 1 and a result of 4 return 3; a negative result clamps to 0 and
        // returns null.
        int clamped = kotlin.ranges.RangesKt.coerceIn(stars, 0, maxStars);
        if (clamped > current) {
            return Integer.valueOf(clamped);
        }
        return null;
    }
}
