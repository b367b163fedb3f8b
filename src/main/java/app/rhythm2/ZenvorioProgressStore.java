/*
 * Stores each player's best stars per Zenvorio category and level in the "zenvorio_progress"
 * preferences file, and opens each level once the one before it has a star. The summing and unlock
 * rules take plain values or lookup functions, and the Context-based methods feed getBestStars
 * into them.
 */
package app.rhythm2;

import java.util.List;
import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import zenvorio.game.ZenvorioCategory;

public final class ZenvorioProgressStore {
    public static final ZenvorioProgressStore INSTANCE = new ZenvorioProgressStore();

    private ZenvorioProgressStore() {}

    public final int getBestStars(Context context, String categoryId, int level) {
        int playerId = PlayerStore.INSTANCE.getPlayerId(context);
        return prefs(context).getInt(key(playerId, categoryId, level), 0);
    }

    public final int getTotalStars(Context context, String categoryId) {
        ZenvorioCategory category = ZenvorioCategory.CATALOG.fromId(categoryId);
        // Reads keys under the resolved category's own id rather than the string passed in.
        return sumBest(category, level -> getBestStars(context, category.getCategoryId(), level));
    }

    public final int sumBest(ZenvorioCategory category, Function1<Integer, Integer> best) {
        int total = 0;
        // Levels run 0 to problemCount - 1; a category with no problems sums to 0.
        for (int level = 0; level < category.getProblemCount(); level++) {
            total += best.invoke(level);
        }
        return total;
    }

    public final boolean canUnlock(Context context, String categoryId, int level) {
        // Level 0 skips the lookup; level 3 reads level 2's best.
        int prevStars = level > 0 ? getBestStars(context, categoryId, level - 1) : 0;
        return isUnlocked(level, prevStars);
    }

    public final boolean isUnlocked(int level, int prevBestStars) {
        // For example level 2 with a previous best of 0 stays locked, while 1 star is enough to
        // open it.
        return level == 0 || prevBestStars >= 1;
    }

    public final void saveBestStars(Context context, String categoryId, int level, int stars) {
        int playerId = PlayerStore.INSTANCE.getPlayerId(context);
        String keyStr = key(playerId, categoryId, level);
        SharedPreferences sp = prefs(context);
        // This variable holds the new best to store, not the stored one.
        Integer oldStars = newBestOrNull(sp.getInt(keyStr, 0), stars);
        if (oldStars != null) {
            int newStars = oldStars;
            sp.edit().putInt(keyStr, newStars).apply();
        }
    }

    public final Integer newBestOrNull(int oldStars, int newStars) {
        // Stored 2 with 5 stars clamps to 3 and returns 3; stored 3 with 5 stars returns null.
        int clamped = Math.max(0, Math.min(3, newStars));
        // 過去ベストを上回ったときだけ新ベストを返す。更新なければ null。
        if (clamped > oldStars) {
            return Integer.valueOf(clamped);
        }
        return null;
    }

    public final int getCategoryCount() {
        return ZenvorioCategory.CATALOG.getCategories().size();
    }

    public final int getAllStars(Context context) {
        return sumAllBest((id, level) -> getBestStars(context, (String) id, (Integer) level));
    }

    public final int sumAllBest(Function2<String, Integer, Integer> best) {
        int total = 0;
        for (ZenvorioCategory category : (List<ZenvorioCategory>) ZenvorioCategory.CATALOG.getCategories()) {
            // Binds each category's id into the per-level lookup, so the total covers every level
            // of every catalog category.
            total += sumBest(category, level -> best.invoke(category.getCategoryId(), (Integer) level));
        }
        return total;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("zenvorio_progress", Context.MODE_PRIVATE);
    }

    public final String key(int playerId, String categoryId, int level) {
        // Player 2, level 5 of category id "c" gives "zenvorio.bestStars.2.c.5".
        return "zenvorio.bestStars." + playerId + "." + categoryId + "." + level;
    }
}
