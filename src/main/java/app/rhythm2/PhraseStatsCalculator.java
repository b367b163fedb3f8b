/*
 * Merges per-phrase trill results into one session result. Counts are summed across phrases, and
 * timing accuracy, anchor hold rate, error and score are weighted through weightedAverage. Match
 * rate is total matched over total targets. Step results from every phrase are pooled, grouped by
 * subdivision and merged by the same rules, then ordered by ascending subdivision. The grade comes
 * from ScoreGrader using the merged score, match rate, hold rate and anchor-break total.
 */
package app.rhythm2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class PhraseStatsCalculator {
    public static final PhraseStatsCalculator INSTANCE = new PhraseStatsCalculator();

    private PhraseStatsCalculator() {
    }

    // Average of value over the list, each item weighted by weight; 0 when the weights sum to 0 or less.
    private final double weightedAverage(List list, kotlin.jvm.functions.Function1 value, kotlin.jvm.functions.Function1 weight) {
        int i = 0;
        for (Object item : list) {
            // Weights are summed as ints and divide the weighted sum below; for example, values
            // 0.5 and 1.0 with weights 2 and 3 give (1.0 + 3.0) / 5 = 0.8.
            i += ((Number) weight.invoke(item)).intValue();
        }
        if (i <= 0) {
            return 0.0d;
        }
        double d = 0.0d;
        for (Object item2 : list) {
            d += ((Number) value.invoke(item2)).doubleValue() * ((Number) weight.invoke(item2)).doubleValue();
        }
        return d / ((double) i);
    }

    public final TrillSessionResult aggregate(List<TrillSessionResult> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "phraseResults");
        if (list.isEmpty()) {
            // Empty input returns an all-zero result with no step results and grade 0, and
            // ScoreGrader is not called.
            return new TrillSessionResult(kotlin.collections.CollectionsKt.emptyList(), 0, 0, 0, 0, 0, 0, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0);
        }
        Iterable<TrillSessionResult> iterable = list;
        int i = 0;
        for (TrillSessionResult trillSessionResult : iterable) {
            i += trillSessionResult.getTargetCount();
        }
        int i2 = 0;
        for (TrillSessionResult trillSessionResult2 : iterable) {
            i2 += trillSessionResult2.getMatchedCount();
        }
        int i3 = 0;
        for (TrillSessionResult trillSessionResult3 : iterable) {
            i3 += trillSessionResult3.getTransitionCount();
        }
        int i4 = 0;
        for (TrillSessionResult trillSessionResult4 : iterable) {
            i4 += trillSessionResult4.getInvalidTransitionCount();
        }
        int i5 = 0;
        for (TrillSessionResult trillSessionResult5 : iterable) {
            i5 += trillSessionResult5.getExtraTransitionCount();
        }
        int i6 = 0;
        for (TrillSessionResult trillSessionResult6 : iterable) {
            i6 += trillSessionResult6.getAnchorBreakCount();
        }
        // max(1, count) makes a phrase with zero matches still count once instead of vanishing;
        // matched counts 0 and 4 give weights 1 and 4.
        double weightedAverage = weightedAverage(list, it -> ((TrillSessionResult) it).getTimingAccuracy(), it -> Math.max(1, ((TrillSessionResult) it).getMatchedCount()));
        // A ratio of totals, not an average of per-phrase rates; 5 matched out of 10 and 0 out of
        // 30 give 0.125. It is 0 when there are no targets.
        double d2 = i == 0 ? 0.0d : ((double) i2) / ((double) i);
        double weightedAverage2 = weightedAverage(list, it -> ((TrillSessionResult) it).getAnchorHoldRate(), it -> Math.max(1, ((TrillSessionResult) it).getTargetCount()));
        double weightedAverage3 = weightedAverage(list, it -> ((TrillSessionResult) it).getAverageErrorMilliseconds(), it -> Math.max(1, ((TrillSessionResult) it).getMatchedCount()));
        double weightedAverage4 = weightedAverage(list, it -> ((TrillSessionResult) it).getScore(), it -> Math.max(1, ((TrillSessionResult) it).getTargetCount()));
        ArrayList arrayList = new ArrayList();
        for (TrillSessionResult phraseResult : iterable) {
            kotlin.collections.CollectionsKt.addAll(arrayList, phraseResult.getStepResults());
        }
        // Group all step results by subdivision, keeping first-seen order within each group.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        int i7 = 0;
        for (int size = arrayList.size(); i7 < size; ) {
            Object obj = arrayList.get(i7);
            Integer valueOf = Integer.valueOf(((RhythmStepResult) obj).getSubdivision());
            Object obj2 = linkedHashMap.get(valueOf);
            if (obj2 == null) {
                obj2 = new ArrayList();
                linkedHashMap.put(valueOf, obj2);
            }
            ((List) obj2).add(obj);
            i7++;
        }
        // Sorting the keys makes the output step order depend only on subdivision; step
        // subdivisions 4, 2, 4 give merged steps for 2 and then 4.
        Iterable<Number> subdivisions = kotlin.collections.CollectionsKt.sorted((Iterable) linkedHashMap.keySet());
        ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(subdivisions, 10));
        for (Number intValue : subdivisions) {
            int intValue2 = intValue.intValue();
            List<RhythmStepResult> list2 = (List) linkedHashMap.get(Integer.valueOf(intValue2));
            // The key comes from keySet, so this empty-list fallback only guards the nullable
            // lookup.
            if (list2 == null) {
                list2 = kotlin.collections.CollectionsKt.emptyList();
            }
            Iterable<RhythmStepResult> iterable2 = list2;
            int i8 = 0;
            for (RhythmStepResult rhythmStepResult : iterable2) {
                i8 += rhythmStepResult.getTargetCount();
            }
            int i9 = 0;
            for (RhythmStepResult rhythmStepResult2 : iterable2) {
                i9 += rhythmStepResult2.getMatchedCount();
            }
            // Each merged step follows the phrase-level rules: summed counts, a match rate of
            // totals, accuracy weighted by matched count and score weighted by target count.
            arrayList2.add(new RhythmStepResult(intValue2, i8, i9, weightedAverage(list2, it -> ((RhythmStepResult) it).getTimingAccuracy(), it -> Math.max(1, ((RhythmStepResult) it).getMatchedCount())), i8 == 0 ? 0.0d : ((double) i9) / ((double) i8), weightedAverage(list2, it -> ((RhythmStepResult) it).getScore(), it -> Math.max(1, ((RhythmStepResult) it).getTargetCount()))));
        }
        // The summed transition count is passed ahead of the target and matched totals, so
        // argument positions must follow the constructor and not the order of summation above.
        return new TrillSessionResult(arrayList2, i3, i, i2, i4, i5, i6, weightedAverage, d2, weightedAverage2, weightedAverage3, weightedAverage4, ScoreGrader.INSTANCE.rate(weightedAverage4, d2, weightedAverage2, i6));
    }
}
