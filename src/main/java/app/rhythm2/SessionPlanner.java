/*
 * Builds a sequence of challenge questions from a seed and does calendar arithmetic on day counts
 * and millisecond timestamps. buildSession asks the supplied function for each category's exercise
 * ids and keeps the non-empty categories in a fixed order. It then picks a start category, fills
 * the slots by cycling a shuffled copy of those categories, and draws one exercise id per slot,
 * all from one SeededRandom made from the seed. The date helpers share floorDiv, so negative days
 * and timestamps round toward minus infinity.
 */
package app.rhythm2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.ULong;
import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SessionPlanner {
    public static final int SESSION_LENGTH = 8;
    public static final SessionPlanner instance = new SessionPlanner();
    /**
     * Categories are kept in this order; category 10 is checked separately as the preferred start.
     */
    private static final List categoryOrder = CollectionsKt.listOf(new Integer[]{6, 0, 4, 5, 2, 3});

    private SessionPlanner() {
    }

    // Days since 1970-01-01 for a proleptic Gregorian date (year, month, day).
    public final long daysFromCivil(long j, int i, int i2) {
        // January and February count as the last months of the previous year, so a leap day falls
        // at the end of the shifted year.
        if (i <= 2) {
            j--;
        }
        long floorDiv = floorDiv(j, 400L);
        long j2 = j - (400 * floorDiv);
        // Months shift so March is 0 and January is 10.
        long j3 = (i + 9) % 12;
        // (153*m + 2)/5 gives the days before shifted month m; for 1970-01-01, m is 10, so 1532/5
        // = 306, and day 1 keeps it at 306.
        long j4 = (((j3 * 153) + 2) / 5) + i2 - 1;
        // For 1970-01-01, year 1969 is era 4 with year-of-era 369, and 584388 + 135080 - 719468 =
        // 0.
        return (floorDiv * 146097) + ((365 * j2) + (j2 / 4) - (j2 / 100) + j4) - 719468;
    }

    private final long floorDiv(long j, long j2) {
        long j3 = j / j2;
        // Truncated division drops by one when the signs differ and there is a remainder, so
        // floorDiv(-1, 7) is -1, not 0.
        return (((j ^ j2) >= 0) || ((j3 * j2) == j)) ? j3 : j3 - 1;
    }

    private final long floorMod(long j, long j2) {
        return j - (floorDiv(j, j2) * j2);
    }

    public static QuestionSession buildSessionDefault(SessionPlanner sessionPlanner, long j, int i, Function1 exerciseIdsByCategory, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = 5;
        }
        return sessionPlanner.buildSession(j, i, exerciseIdsByCategory);
    }

    /**
     * Starts with i2, then repeats the shuffled pool in order until i entries exist; an empty pool
     * pads with i2. For example, i = 5, i2 = 10 and a pool shuffled to [4, 6] give [10, 4, 6, 4,
     * 6], and i = 0 gives an empty list.
     */
    public final List cyclePool(int i, int i2, List pool, SeededRandom rng) {
        Intrinsics.checkNotNullParameter(pool, "pool");
        Intrinsics.checkNotNullParameter(rng, "rng");
        Integer valueOf = i2;
        ArrayList arrayList = CollectionsKt.arrayListOf(valueOf);
        List<Integer> shuffled = rng.shuffled(pool);
        int i3 = 0;
        while (arrayList.size() < i) {
            if (shuffled.isEmpty()) {
                valueOf = i2;
            } else {
                valueOf = shuffled.get(i3 % shuffled.size());
            }
            arrayList.add(valueOf);
            i3++;
        }
        return CollectionsKt.take(arrayList, i);
    }

    public final QuestionSession buildSession(long seed, int level, Function1 exerciseIdsByCategory) {
        Intrinsics.checkNotNullParameter(exerciseIdsByCategory, "exerciseIdsByCategory");
        SeededRandom rng = new SeededRandom(seed, null);
        Iterable categories = categoryOrder;
        Collection destination = new ArrayList();
        for (Object obj : categories) {
            Collection collection = (Collection) exerciseIdsByCategory.invoke(((Number) obj).intValue());
            if (!collection.isEmpty()) {
                destination.add(obj);
            }
        }
        ArrayList filtered = (ArrayList) destination;
        int startCategory;
        // Category 10 is never in categoryOrder, so it can fill only the first slot, and later
        // slots come from the filtered list.
        if (!((Collection) exerciseIdsByCategory.invoke(10)).isEmpty()) {
            startCategory = 10;
        } else {
            Integer num = (Integer) CollectionsKt.firstOrNull(filtered);
            if (num != null) {
                startCategory = num.intValue();
            } else {
                startCategory = -1;
            }
        }
        // A negative start means category 10 and every ordered category were empty, so the session
        // has no questions.
        if (startCategory < 0) {
            return new QuestionSession(CollectionsKt.emptyList(), seed, null);
        }
        // level is the number of questions; buildSessionDefault passes 5 when it is omitted.
        List ids = cyclePool(level, startCategory, filtered, rng);
        Collection destination2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(ids, 10));
        for (Number categoryId : (Iterable<Number>) ids) {
            int categoryId2 = categoryId.intValue();
            List ids2 = (List) exerciseIdsByCategory.invoke(categoryId2);
            // The nextInt bound is at least 1 and the index is clamped to the list's last index,
            // and each drawn category was non-empty when checked.
            destination2.add(new ChallengeQuestion(categoryId2, ((Number) ids2.get(RangesKt.coerceIn(rng.nextInt(Math.max(1, ids2.size())), 0, CollectionsKt.getLastIndex(ids2)))).intValue()));
        }
        return new QuestionSession((List) destination2, seed, null);
    }

    public final int warmupCount(int i) {
        // 3 minus i, floored at 0: i = 1 gives 2, and i of 3 or more gives 0.
        return Math.max(0, 3 - i);
    }

    // ISO week key (year * 100 + week) of a millisecond timestamp.
    public final long weekKey(long j) {
        long floorDiv = floorDiv(j, 86400000);
        // 1970-01-01 was a Thursday, so (3 + day) mod 7 + 1 runs 1 for Monday to 7 for Sunday.
        // Adding 4 minus that moves to the Thursday of the same Monday-start week, whose year is
        // the ISO year.
        long j2 = 4 - (floorMod(3 + floorDiv, 7) + 1);
        long j3 = floorDiv + j2;
        long yearOf = yearOf(j3);
        // Day 0 is already a Thursday, so it stays at 0, year 1970, week 0/7 + 1 = 1, key 197001.
        return ((yearOf * 100) + (((j3 - daysFromCivil(yearOf, 1, 1)) / 7) + 1));
    }

    // Calendar year of a day count since 1970-01-01.
    public final long yearOf(long j) {
        // Inverse of daysFromCivil: shifts to eras that start on 1 March, finds the year within
        // the era, then corrects for January and February.
        long j2 = j + 719468;
        long floorDiv = floorDiv(j2, 146097L);
        long j3 = j2 - (146097 * floorDiv);
        long j4 = (j3 - (j3 / 1460) + (j3 / 36524) - (j3 / 146096)) / 365;
        long j5 = (floorDiv * 400) + j4;
        long month = ((((j3 - (((365 * j4) + (j4 / 4)) - (j4 / 100))) * 5) + 2) / 153 + 2) % 12 + 1;
        // The computed year starts in March, so months 1 and 2 belong to the next calendar year;
        // day 0 gives year 1969 and month 1, so 1970.
        return month <= 2 ? j5 + 1 : j5;
    }
}
