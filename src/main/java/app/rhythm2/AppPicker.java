/*
 * Chooses what a recommendation slot shows and which other app it promotes. adOptionFor returns
 * OTHER_APP only when ads are available and have not been removed. pickOtherApp leaves out the
 * current app and lets an injectable picker choose an index; the two-argument form uses a uniform
 * random draw.
 */
package app.rhythm2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;

/**
 * ランダム推薦の抽選ロジックをまとめる。
 */
public final class AppPicker {
    /**
     * 推薦枠に何を出すか。
     */
    public enum AdOption { REMOVE_AD, OTHER_APP }

    public static final AppPicker INSTANCE = new AppPicker();

    private AppPicker() {
    }

    /**
     * 0 以上 upperExclusive 未満の乱数整数を返す。
     */
    private static int randomIndexUpTo(final int upperExclusive) {
        // Draws uniformly from 0 until upperExclusive; callers must pass at least 1, since the
        // range is empty at 0.
        return RangesKt.random(RangesKt.until(0, upperExclusive), Random.Default);
    }

    public static AdOption adOptionFor(final boolean adsRemoved, final boolean adsAvailable) {
        if (!adsAvailable) return AdOption.REMOVE_AD;
        if (adsRemoved) return AdOption.REMOVE_AD;
        return AdOption.OTHER_APP;
    }

    /**
     * [apps] から currentAppId と一致しない要素を優先して 1 件返す。
     * 該当なしなら元リストから抽選。空なら null。
     */
    public static OtherApp pickOtherApp(final List<OtherApp> apps, final String currentAppId, final Function1<? super Integer, Integer> pick) {
        if (apps.isEmpty()) return null;
        final ArrayList<OtherApp> filtered = new ArrayList<>();
        for (final OtherApp app : apps) {
            if (!Intrinsics.areEqual(app.getId(), currentAppId)) filtered.add(app);
        }
        // When every entry matches the current id, the unfiltered list is used, so a non-empty
        // input always gives a result.
        final List<OtherApp> pool = filtered.isEmpty() ? apps : filtered;
        // Clamps whatever the picker returns into the pool: a picker answering 5 for a pool of 3
        // gives index 2, and a negative answer gives 0.
        final int index = RangesKt.coerceIn(pick.invoke(pool.size()).intValue(), 0, pool.size() - 1);
        return pool.get(index);
    }

    public static OtherApp pickOtherApp(final List<OtherApp> apps, final String currentAppId) {
        return pickOtherApp(apps, currentAppId, upperExclusive -> randomIndexUpTo(upperExclusive));
    }
}
