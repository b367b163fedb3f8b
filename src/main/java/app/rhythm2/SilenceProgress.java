/*
 * Stores the best star rating per player and per target BPM value in the private
 * "silence_progress" preferences. Keys combine the current player id from PlayerStore with the
 * target value. saveBestStars only ever raises a stored rating, and the totals walk
 * RhythmGrader.targetBpms, allowing three stars for each entry.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import kotlin.ranges.RangesKt;

public final class SilenceProgress {
    public static final SilenceProgress INSTANCE = new SilenceProgress();

    private SilenceProgress() {
    }

    private final SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("silence_progress", Context.MODE_PRIVATE);
    }

    private final String progressKey(int i2, int i3) {
        // Example: player 7 and value 120 give the key "silent.bestStars.7.120", so each player
        // keeps separate ratings.
        return "silent.bestStars." + i2 + '.' + i3;
    }

    public final int getBestStars(Context context, int i2) {
        return getPreferences(context).getInt(progressKey(PlayerStore.INSTANCE.getPlayerId(context), i2), 0);
    }

    public final int getMaxProgress() {
        // Allows three stars per target value, so five values give a maximum of 15; this matches
        // the 0 to 3 clamp in saveBestStars.
        return RhythmGrader.INSTANCE.targetBpms().size() * 3;
    }

    public final void saveBestStars(Context context, int i2, int i3) {
        // Clamps the rating so out-of-range input is never stored: 5 becomes 3 and -1 becomes 0.
        int iCoerceIn = RangesKt.coerceIn(i3, 0, 3);
        String strProgressKey = progressKey(PlayerStore.INSTANCE.getPlayerId(context), i2);
        SharedPreferences preferences = getPreferences(context);
        // Writes only when the clamped value beats the stored one, with an absent key counting as
        // 0. A stored 3 is therefore never lowered, and a rating of 0 is never written.
        if (iCoerceIn > preferences.getInt(strProgressKey, 0)) {
            preferences.edit().putInt(strProgressKey, iCoerceIn).apply();
        }
    }

    public final int getTotalStars(Context context) {
        int iIntValue = 0;
        // Sums getBestStars over every target value for the current player; with no stored ratings
        // the total is 0.
        for (Number number : (List<? extends Number>) RhythmGrader.INSTANCE.targetBpms()) {
            iIntValue += INSTANCE.getBestStars(context, number.intValue());
        }
        return iIntValue;
    }
}
