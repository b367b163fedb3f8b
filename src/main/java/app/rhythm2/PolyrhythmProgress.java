/*
 * Keeps each player's best stars and best accuracy per stage and level in a private preferences
 * file, keyed by the player id from PlayerStore, and derives totals and level unlocking from the
 * star records. Both save methods pass the new value through clampImprovement and write only when
 * it beats the stored one. Totals are built by sumStage, which adds one value per level of a
 * stage, and sumAll, which repeats that for every stage in PolyrhythmStage.lookup. The caller
 * supplies the per-level value as a function.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.List;

import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class PolyrhythmProgress {
    public static final PolyrhythmProgress INSTANCE = new PolyrhythmProgress();

    private PolyrhythmProgress() {
    }

    private final SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("polyrhythm_progress", Context.MODE_PRIVATE);
    }

    /**
     * For player 3, stage "p1" and level 0, the key is polyrhythm.bestAccuracy.3.p1.0.
     */
    public final String accuracyKey(int playerId, String stageId, int level) {
        return "polyrhythm.bestAccuracy." + playerId + "." + stageId + "." + level;
    }

    /**
     * Same pattern as accuracyKey but under bestStars, so the two records never collide.
     */
    public final String starsKey(int playerId, String stageId, int level) {
        return "polyrhythm.bestStars." + playerId + "." + stageId + "." + level;
    }

    public final int getBestStars(Context context, String stageId, int level) {
        int playerId = PlayerStore.INSTANCE.getPlayerId(context);
        // Missing records read as 0.
        return this.prefs(context).getInt(this.starsKey(playerId, stageId, level), 0);
    }

    public final int getStageStars(Context context, String stageId) {
        PolyrhythmStage stage = PolyrhythmStage.lookup.findById(stageId);
        // The lambda reads the stars for each level index of the stage found by id.
        return this.sumStage(stage, (levelIndex) -> {
            return bestForStage(context, stage, ((Integer) levelIndex).intValue());
        });
    }

    public final int getMaxTotalStars() {
        int sum = 0;
        // Adds each stage's own maximum; an empty stage list gives 0.
        for (PolyrhythmStage stage : (List<PolyrhythmStage>) PolyrhythmStage.lookup.getStages()) {
            sum += stage.getMaxStars();
        }
        return sum;
    }

    public final int getTotalAccuracy(Context context) {
        return this.sumAll((stageId, levelIndex) -> {
            return bestFor(context, (String) stageId, (Integer) levelIndex);
        });
    }

    public final void saveStageStars(Context context, String stageId, int level, int stars) {
        int playerId = PlayerStore.INSTANCE.getPlayerId(context);
        String key = this.starsKey(playerId, stageId, level);
        SharedPreferences preferences = this.prefs(context);
        int current = preferences.getInt(key, 0);
        // Stars are capped at 3. With 2 stored, a new 5 writes 3, while a new 1 returns null and
        // nothing is written.
        Integer improved = clampImprovement(current, stars, 3);
        if (improved != null) {
            int value = improved;
            preferences.edit().putInt(key, value).apply();
        }
    }

    public final void saveBestAccuracy(Context context, String stageId, int level, int accuracy) {
        int playerId = PlayerStore.INSTANCE.getPlayerId(context);
        String key = this.accuracyKey(playerId, stageId, level);
        SharedPreferences preferences = this.prefs(context);
        int current = preferences.getInt(key, 0);
        // Accuracy is capped at 100; with 80 stored, a new 120 writes 100.
        Integer improved = clampImprovement(current, accuracy, 100);
        if (improved != null) {
            int value = improved;
            preferences.edit().putInt(key, value).apply();
        }
    }

    public final boolean isLevelUnlocked(Context context, String stageId, int level) {
        int previous = level > 0 ? this.getBestStars(context, stageId, level - 1) : 0;
        int starsInLevel = this.getBestStars(context, stageId, level);
        // For level 0 the previous value is passed as 0, which isUnlocked ignores.
        return this.isUnlocked(level, previous, starsInLevel);
    }

    /**
     * Level 0 is always open. A level that already has a record stays open even if the previous
     * level has none. Otherwise the previous level needs a value of at least 1.
     */
    public final boolean isUnlocked(int level, int bestInPrevious, int bestInCurrent) {
        return level == 0 || bestInCurrent > 0 || bestInPrevious >= 1;
    }

    public final int sumStage(PolyrhythmStage stage, Function1<? super Integer, Integer> best) {
        // A level count of 0 or less makes the range empty and the sum 0. Levels holding 3, 1 and
        // 0 give 4.
        int levelCount = stage.getLevelCount();

        int sum = 0;
        for (IntIterator levels = (new IntRange(0, levelCount - 1)).iterator(); levels.hasNext(); sum += (Integer) best.invoke(levels.nextInt())) {
        }

        return sum;
    }

    /**
     * Static bridge called by the getStageStars lambda; it reads through INSTANCE.
     */
    private static final int bestForStage(Context context, PolyrhythmStage stage, int levelIndex) {
        return INSTANCE.getBestStars(context, stage.getStageId(), levelIndex);
    }

    public final int sumAll(Function2<? super String, ? super Integer, Integer> best) {
        int sum = 0;
        for (PolyrhythmStage stage : (List<PolyrhythmStage>) PolyrhythmStage.lookup.getStages()) {
            // Wraps the two-argument function so sumStage can call it with just a level index,
            // supplying this stage's id.
            sum += this.sumStage(stage, (levelIndex) -> {
                return applyBest(best, stage, (Integer) levelIndex);
            });
        }

        return sum;
    }

    private static final int bestFor(Context context, String stageId, int levelIndex) {
        return INSTANCE.getBestStars(context, stageId, levelIndex);
    }

    private static final int applyBest(Function2 best, PolyrhythmStage stage, int levelIndex) {
        // Unboxes the function's result through Number to get an int.
        return ((Number) best.invoke(stage.getStageId(), levelIndex)).intValue();
    }

    // Returns the clamped candidate only when it beats the stored value.
    public final Integer clampImprovement(int current, int candidate, int maximum) {
        int clamped = RangesKt.coerceIn(candidate, 0, maximum);
        // The test is strictly greater, so an equal value is not rewritten. With nothing stored
        // (0), a candidate of 0 or less is never written.
        return clamped > current ? clamped : null;
    }
}
