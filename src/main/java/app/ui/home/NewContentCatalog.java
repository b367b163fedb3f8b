/*
 * Holds a fixed list of new-content cards, each with an id and a show-until instant, and filters
 * it down to cards not yet expired or dismissed. INSTANCE is created before the static block,
 * which calls INSTANCE.endOfDayMillis for each card's deadline. Two helpers derive a duration with
 * a floor of 5000.
 */
package app.ui.home;

import com.meldalor.harmonize.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.TimeZone;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import kotlin.ranges.RangesKt;

import kotlin.collections.CollectionsKt;

public final class NewContentCatalog {

    public static final NewContentCatalog INSTANCE = new NewContentCatalog();

    public static final int MAX_VISIBLE = 8;

    private final long endOfDayMillis(int year, int month, int day) {
        // その日の終わり（JST）に寄せる
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
        // Clearing first drops the current time's milliseconds and other fields that getInstance
        // fills, so the result is exactly 23:59:59.000.
        c.clear();
        // Calendar months are zero-based, so a month of 12 becomes December (11).
        c.set(year, month - 1, day, 23, 59, 59);
        return c.getTimeInMillis();
    }

    public final List<NewContentItem> getCards() {
        return cards;
    }

    public static List filterVisible$default(
            NewContentCatalog newContentCatalog,
            long j,
            Set set,
            List list,
            int i,
            Object obj
    ) {
        // Bit 4 of the mask means the caller omitted the list, which then defaults to the full
        // card list; the time and the dismissed set always pass through.
        if ((i & 4) != 0) {
            list = newContentCatalog.getCards();
        }
        return newContentCatalog.filterVisible(j, (Set<String>) set, list);
    }

    /**
     * 表示対象だけ返す。
     *
     * - 既読は除外
     * - 期限切れは除外
     */
    public final List<NewContentItem> filterVisible(long nowMillis, Set<String> dismissedIds, List<NewContentItem> all) {
        Intrinsics.checkNotNullParameter(dismissedIds, "dismissedIds");
        Intrinsics.checkNotNullParameter(all, "all");
        List<NewContentItem> result = new ArrayList<>();
        for (Object element : all) {
            NewContentItem n = (NewContentItem) element;
            // The >= test keeps an item visible through the very millisecond of its deadline;
            // input order is kept, and an empty input gives an empty list.
            if (n.getShowUntilMillis() >= nowMillis && !dismissedIds.contains(n.getId())) {
                result.add(n);
            }
        }
        return result;
    }

    public final long durationFromRatio(float longR, float shortR) {
        // If either ratio is zero or negative, the floor is returned directly, which also avoids
        // dividing by zero.
        if (longR <= 0f || shortR <= 0f) {
            return 5_000L;
        }
        // The cast truncates the scaled ratio: longR 9 and shortR 2 give 4500 + 2000 = 6500, while
        // any ratio below 3 lands under 5000 and is raised to it.
        return RangesKt.coerceAtLeast((long) ((longR / shortR) * 1_000) + 2_000L, 5_000L);
    }

    public final long durationForCount(int numItems) {
        // Multiplying by a long keeps large counts from overflowing int; up to 16 items give at
        // most 4920 and so return 5000, while 17 items give 5040.
        return RangesKt.coerceAtLeast(numItems * 120L + 3_000L, 5_000L);
    }

    private NewContentCatalog() {}

    static {
        cards = CollectionsKt.listOf(new NewContentItem[]{
                new NewContentItem("drone", "🎶", R.string.home_card_drone_title, R.string.newcontent_drone_sub, new HomeItem.Card(CardKind.DRONE), INSTANCE.endOfDayMillis(2026, 12, 13)),
                new NewContentItem("transposition", "🎺", R.string.newcontent_transposition_title, R.string.newcontent_transposition_sub, HomeItem.Settings.INSTANCE, INSTANCE.endOfDayMillis(2026, 12, 7)),
                new NewContentItem("alsaNo", "🎹", R.string.home_card_ear_copy_title, R.string.newcontent_ear_copy_sub, new HomeItem.Card(CardKind.EAR_COPY), INSTANCE.endOfDayMillis(2026, 12, 31)),
                new NewContentItem("lowRegister", "🎻", R.string.home_card_low_register_title, R.string.newcontent_low_register_sub, new HomeItem.Card(CardKind.LOW_REGISTER), INSTANCE.endOfDayMillis(2026, 10, 31)),
                new NewContentItem("mimicTaiko", "🥁", R.string.home_card_mimic_taiko_title, R.string.newcontent_mimic_taiko_sub, new HomeItem.Card(CardKind.MIMIC_TAIKO), INSTANCE.endOfDayMillis(2026, 10, 31)),
                new NewContentItem("goldfish", "🐠", R.string.home_card_goldfish_title, R.string.newcontent_goldfish_sub, new HomeItem.Card(CardKind.GOLDFISH), INSTANCE.endOfDayMillis(2026, 10, 31)),
                new NewContentItem("silent", "🤫", R.string.home_card_silent_title, R.string.newcontent_silent_sub, new HomeItem.Card(CardKind.SILENT), INSTANCE.endOfDayMillis(2026, 10, 31)),
                new NewContentItem("tuner", "🎻", R.string.home_card_tuner_title, R.string.newcontent_tuner_sub, new HomeItem.Card(CardKind.TUNER), INSTANCE.endOfDayMillis(2026, 9, 30)),
                new NewContentItem("metronome", "🎵", R.string.home_card_metronome_title, R.string.newcontent_metronome_sub, new HomeItem.Card(CardKind.METRONOME), INSTANCE.endOfDayMillis(2026, 9, 30))
        });
    }

    private static final List<NewContentItem> cards;
}
