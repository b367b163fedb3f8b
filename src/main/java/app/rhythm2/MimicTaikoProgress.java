/*
 * Keeps each player's best star count per category and stage in a private preferences file, and
 * derives totals and stage unlocking from those records. Every read and write first asks
 * PlayerStore for the current player id, which is part of the key, so players never share records.
 * saveStars only ever raises a stored value. A stage opens once the stage before it has at least
 * one star.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class MimicTaikoProgress {
    public static final MimicTaikoProgress INSTANCE = new MimicTaikoProgress();

    private MimicTaikoProgress() {
    }

    private final SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mimic_taiko_progress", Context.MODE_PRIVATE);
    }

    /**
     * For player 3, category "cat" and stage 2, the key is mimicTaiko.bestStars.3.cat.2.
     */
    private final String bestStarsKey(int playerId, String categoryId, int stage) {
        return "mimicTaiko.bestStars." + playerId + "." + categoryId + "." + stage;
    }

    public final int getBestStars(Context context, String categoryId, int stage) {
        int playerId = PlayerStore.INSTANCE.getPlayerId(context);
        // A stage that was never saved reads as 0 stars.
        return this.prefs(context).getInt(this.bestStarsKey(playerId, categoryId, stage), 0);
    }

    public final void saveStars(Context context, String categoryId, int stage, int stars) {
        // Stars are kept in 0..3: 5 becomes 3 and -1 becomes 0.
        int clamped = RangesKt.coerceIn(stars, 0, 3);
        int playerId = PlayerStore.INSTANCE.getPlayerId(context);
        String key = this.bestStarsKey(playerId, categoryId, stage);
        SharedPreferences preferences = this.prefs(context);
        int current = preferences.getInt(key, 0);
        // Only a strictly better result is written, so replaying with fewer stars keeps the
        // record; apply writes asynchronously.
        if (clamped > current) {
            preferences.edit().putInt(key, clamped).apply();
        }
    }

    public final int getCategoryStars(Context context, String categoryId) {
        // An unknown category sums to 0.
        MimicTaikoCategory group = CategoryRegistry.INSTANCE.findGroup(categoryId);
        if (group == null) {
            return 0;
        } else {
            int sum = 0;
            // Adds the best stars of stages 0 to levelCount-1. A level count of 0 gives an empty
            // range and a sum of 0.
            for (IntIterator stages = (new IntRange(0, group.getLevelCount() - 1)).iterator(); stages.hasNext(); sum += this.getBestStars(context, categoryId, stages.nextInt())) {
            }

            return sum;
        }
    }

    public final int getAllStars(Context context) {
        int sum = 0;
        for (MimicTaikoCategory group : CategoryRegistry.INSTANCE.getGroups()) {
            sum += this.getCategoryStars(context, group.getId());
        }
        return sum;
    }

    public final boolean isStageUnlocked(Context context, String categoryId, int stage) {
        // Stage 0 needs no lookup, since isUnlockedFrom opens it whatever the previous value is.
        int previousBestStars = stage > 0 ? this.getBestStars(context, categoryId, stage - 1) : 0;
        return this.isUnlockedFrom(stage, previousBestStars);
    }

    public final int getCategoryCount() {
        return CategoryRegistry.INSTANCE.getGroups().size();
    }

    public final int getMaxStarsFor(String categoryId) {
        MimicTaikoCategory group = CategoryRegistry.INSTANCE.findGroup(categoryId);
        int levelCount = group != null ? group.getLevelCount() : 0;
        // Three stars per stage, so 5 stages give 15; an unknown category gives 0.
        return levelCount * 3;
    }

    public final boolean isUnlockedFrom(int stage, int previousBestStars) {
        if (stage == 0) {
            return true;
        } else {
            return previousBestStars >= 1;
        }
    }
}
