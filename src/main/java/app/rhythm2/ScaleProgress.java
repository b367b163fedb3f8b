/*
 * Stores each player's best star count per mode in a private SharedPreferences file, keyed by
 * player id and mode id, and answers progress questions from it. saveBestStars clamps a new result
 * to 0–3 and writes it only when it beats the stored value. Totals and category sums add
 * getBestStars over the catalog, and unlocking needs at least one star on the previous mode. The
 * Context-free helpers at the end take the lookup as a function, so the same rules run without
 * storage.
 */
package app.rhythm2;

import java.util.List;
import android.content.Context;
import android.content.SharedPreferences;
import app.arpeggio.ArpeggioCategory;
import app.arpeggio.ScaleCatalog;
import app.arpeggio.ScaleMode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * モードごとの最高★の永続化。上限は 3★。
 */
public final class ScaleProgress {

    public static final ScaleProgress INSTANCE = new ScaleProgress();

    private ScaleProgress() {}

    private final SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("scale_progress", Context.MODE_PRIVATE);
    }

    public final String bestStarsKey(int playerId, String modeId) {
        Intrinsics.checkNotNullParameter(modeId, "modeId");
        // E.g. player 2 and mode "dorian" give "scale.bestStars.2.dorian".
        return "scale.bestStars." + playerId + "." + modeId;
    }

    public final int getBestStars(Context context, String modeId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(modeId, "modeId");
        // The player id is read on every call, so the same mode reads another record after the
        // current player changes; an unsaved mode reads 0.
        int playerId = PlayerStore.INSTANCE.getPlayerId(context);
        return getPrefs(context).getInt(bestStarsKey(playerId, modeId), 0);
    }

    /**
     * モードの最高★を保存 (高い方だけ残す)。
     */
    public final void saveBestStars(Context context, String modeId, int stars) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(modeId, "modeId");
        String key = bestStarsKey(PlayerStore.INSTANCE.getPlayerId(context), modeId);
        SharedPreferences prefs = getPrefs(context);
        Integer num = bestStarsImprovement(prefs.getInt(key, 0), stars);
        if (num != null) {
            int newBest = num.intValue();
            // apply() updates the in-memory prefs at once and writes to disk in the background.
            prefs.edit().putInt(key, newBest).apply();
        }
    }

    /** 先頭 (index 0) か、★1以上なら通過扱い。 */
    public final boolean isStepPassed(int index, int bestStars) {
        return index == 0 || bestStars >= 1;
    }

    /** 全音階の★合計 (カンスト = totalStarsPossible)。 */
    public final int totalBestStars(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return sumBestStarsAll(scaleId -> getBestStars(context, (String) scaleId));
    }

    /** 音階グループの★合計 (最大 = グループ音階数 ×3)。グループが無ければ 0。 */
    public final int categoryBestStars(Context context, String categoryId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        ArpeggioCategory group = ScaleCatalog.INSTANCE.findGroup(categoryId);
        // An unknown category id sums to 0 instead of failing.
        if (group == null) {
            return 0;
        }
        return sumBestStars(group, scaleId -> getBestStars(context, (String) scaleId));
    }

    /** ★満点数。 */
    public final int totalStarsPossible() {
        // Each scale can hold at most 3 stars, so e.g. 10 scales give 30.
        return ScaleCatalog.INSTANCE.getAllScales().size() * 3;
    }

    /** グループ内 index 番目のモードが「解放済み」か (= 直前のモードをクリアしていれば / 先頭は常に)。 */
    public final boolean isCategoryUnlocked(Context context, ArpeggioCategory group, int index) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(group, "category");
        int previousBestStars = 0;
        // Index 0 needs no lookup; index 2 reads the best stars of the mode at index 1, and index
        // must lie within the group's modes.
        if (index > 0) {
            String str = ((ScaleMode) group.getModes().get(index - 1)).getId();
            previousBestStars = getBestStars(context, str);
        }
        return isStepPassed(index, previousBestStars);
    }

    // ---- 純ロジック (Context 非依存) ----

    public final int sumBestStars(ArpeggioCategory group, Function1 bestStarsOf) {
        Intrinsics.checkNotNullParameter(group, "category");
        Intrinsics.checkNotNullParameter(bestStarsOf, "best");
        int sum = 0;
        for (ScaleMode mode : group.getModes()) {
            sum += ((Number) bestStarsOf.invoke(mode.getId())).intValue();
        }
        return sum;
    }

    public final int sumBestStarsAll(Function1 bestStarsOf) {
        Intrinsics.checkNotNullParameter(bestStarsOf, "best");
        int sum = 0;
        for (ScaleMode scale : (List<ScaleMode>) ScaleCatalog.INSTANCE.getAllScales()) {
            sum += ((Number) bestStarsOf.invoke(scale.getId())).intValue();
        }
        return sum;
    }

    public final Integer bestStarsImprovement(int oldBest, int newStars) {
        // Clamps first, then keeps only a strict gain: old 2 and new 5 give 3, old 3 and new 5
        // give null, and a negative score becomes 0 and gives null over any stored value of 0 or
        // more.
        int clamped = RangesKt.coerceIn(newStars, 0, 3);
        return clamped > oldBest ? Integer.valueOf(clamped) : null;
    }
}
