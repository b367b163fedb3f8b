/*
 * Keeps each player's best star count per rhythm pattern and level in the "rhythm_progress"
 * preferences file, under a key built from player id, pattern id and level. Stored bests only ever
 * rise, and the totals add the bests over a pattern's problemCount levels.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;

public final class RhythmProgressStore {
    public static final RhythmProgressStore INSTANCE = new RhythmProgressStore();

    private RhythmProgressStore() {}

    public final int getBestStars(Context context, String patternId, int level) {
        int playerId = PlayerStore.INSTANCE.getPlayerId(context);
        // A level never saved reads as 0.
        return prefs(context).getInt(key(playerId, patternId, level), 0);
    }

    public final int getTotalStars(Context context, String patternId) {
        // An unknown id takes its level count from the fallback pattern, yet keys are still read
        // under the id as given.
        RhythmPattern pattern = RhythmPattern.Companion.findById(patternId);
        int total = 0;
        for (int level = 0; level < pattern.getProblemCount(); level++) {
            total += getBestStars(context, patternId, level);
        }
        return total;
    }

    public final void saveBestStars(Context context, String patternId, int level, int stars) {
        // Clamps to 0..3, e.g. 5 becomes 3, and writes only when above the stored best; apply
        // updates memory at once and writes to disk in the background.
        int clamped = Math.max(0, Math.min(3, stars));
        int playerId = PlayerStore.INSTANCE.getPlayerId(context);
        SharedPreferences sharedPreferences = prefs(context);
        String keyStr = key(playerId, patternId, level);
        int oldStars = sharedPreferences.getInt(keyStr, 0);
        if (clamped > oldStars) {
            sharedPreferences.edit().putInt(keyStr, clamped).apply();
        }
    }

    public final int getAllStars(Context context) {
        int total = 0;
        for (RhythmPattern pattern : RhythmPattern.Companion.getPatterns()) {
            total += getTotalStars(context, pattern.getId());
        }
        return total;
    }

    public final int getTotalMaxStars() {
        return RhythmPattern.Companion.getTotalMaxStars();
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rhythm_progress", Context.MODE_PRIVATE);
    }

    private String key(int playerId, String patternId, int level) {
        // Player 1, pattern "duple", level 4 gives "rhythm.bestStars.1.duple.4".
        return "rhythm.bestStars." + playerId + "." + patternId + "." + level;
    }
}
