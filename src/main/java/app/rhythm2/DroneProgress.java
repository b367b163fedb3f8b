package app.rhythm2;

import java.util.List;
import android.content.Context;
import android.content.SharedPreferences;

import app.arpeggio.ArpeggioCategory;
import app.arpeggio.DroneTonics;
import app.arpeggio.ScaleMode;
import kotlin.jvm.functions.Function1;

/**
 * Stores drone game stars and best star progress.
 *
 * Stars are saved only when the new result is better than the current best.
 */
public final class DroneProgress {

    public static final DroneProgress INSTANCE = new DroneProgress();

    private DroneProgress() {
    }

    private SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("drone_progress", Context.MODE_PRIVATE);
    }

    /**
     * The key includes the player id, so each player keeps separate bests. For player 2 and mode
     * "x" the key is "drone.bestStars.2.x".
     */
    public String bestStarsKey(int playerId, String modeId) {
        return "drone.bestStars." + playerId + "." + modeId;
    }

    /**
     * Returns the maximum star total across all drone modes.
     */
    public int totalMaxStars() {
        // Each tone can earn at most 3 stars because improvedStars clamps to 0..3, so 12 tones
        // give 36.
        int toneCount = DroneTonics.INSTANCE.allDroneTones().size();
        return toneCount * 3;
    }

    /**
     * Returns the best star count for one drone mode.
     */
    public int bestStars(Context ctx, String modeId) {
        int playerId = PlayerStore.INSTANCE.getPlayerId(ctx);
        return prefs(ctx).getInt(bestStarsKey(playerId, modeId), 0);
    }

    /**
     * Saves a new star count only when it is higher than the current best.
     */
    public void saveBestStars(Context ctx, String modeId, int stars) {
        int playerId = PlayerStore.INSTANCE.getPlayerId(ctx);
        String key = bestStarsKey(playerId, modeId);

        SharedPreferences preferences = prefs(ctx);
        // A mode with no saved result reads as 0 stars.
        int prev = preferences.getInt(key, 0);

        // Null means no improvement, so an equal or lower result never overwrites the stored best.
        Integer newBest = improvedStars(prev, stars);
        if (newBest != null) {
            preferences.edit().putInt(key, newBest).apply();
        }
    }

    /**
     * Returns the total best star count across all drone modes.
     */
    public int totalBestStars(Context ctx) {
        return sumStarsOver(modeId -> bestStars(ctx, modeId));
    }

    /**
     * Returns the star count for one drone category.
     */
    public int bestStarsInCategory(Context ctx, String categoryId) {
        ArpeggioCategory cat = DroneTonics.INSTANCE.findById(categoryId);
        // An unknown category id counts as 0 stars rather than failing.
        if (cat == null) {
            return 0;
        }

        return sumStars(cat, modeId -> bestStars(ctx, modeId));
    }

    /**
     * Checks whether the selected drone level is unlocked.
     *
     * The first level is always open; later levels require the previous level
     * to have at least one star.
     */
    public boolean isLevelUnlocked(Context ctx, ArpeggioCategory cat, int levelIndex) {
        int prevStars = 0;
        // A negative levelIndex skips the lookup and stays locked. An index past the end throws
        // from List.get.
        if (levelIndex > 0) {
            ScaleMode prev = cat.getModes().get(levelIndex - 1);
            prevStars = bestStars(ctx, prev.getId());
        }
        return isPreviousCleared(levelIndex, prevStars);
    }

    public boolean isPreviousCleared(int levelIndex, int previousStars) {
        return levelIndex == 0 || previousStars >= 1;
    }

    /**
     * Returns the clamped star count when it beats the previous best, otherwise null.
     */
    public Integer improvedStars(int previousBest, int candidateStars) {
        // Out-of-range input is clamped first. 5 over a best of 2 saves 3, and a negative
        // candidate becomes 0, which never beats a stored best.
        int safeStars = kotlin.ranges.RangesKt.coerceIn(candidateStars, 0, 3);
        return safeStars > previousBest ? safeStars : null;
    }

    public int sumStarsOver(Function1<String, Integer> bestStarsForModeId) {
        int total = 0;
        for (ScaleMode mode : (List<ScaleMode>) DroneTonics.INSTANCE.allDroneTones()) {
            // The callback must not return null, because unboxing null throws
            // NullPointerException.
            total += bestStarsForModeId.invoke(mode.getId()).intValue();
        }
        return total;
    }

    public int sumStars(ArpeggioCategory category, Function1<String, Integer> bestStarsForModeId) {
        int total = 0;
        for (ScaleMode mode : category.getModes()) {
            total += bestStarsForModeId.invoke(mode.getId()).intValue();
        }
        return total;
    }
}
