/*
 * Scores a played scale as one signed cent deviation per target note.
 * Companion.fromPlayedAndTargets pairs played and target frequencies by index through
 * centsBetween. The instance methods summarize the list as a maximum, an average, a count within a
 * tolerance and a 0 to 3 rating. A missing or non-positive pitch is recorded as 1200 cents, a full
 * octave, so it counts as far off in every summary.
 */
package app.rhythm2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.collections.CollectionsKt;

public final class ScaleScore {
    public static final Companion Companion = new Companion(null);
    public static final int MAX_ITEMS = 8;
    /**
     * Positive when the played note is sharp of its target, negative when flat.
     */
    private final List<Double> perNoteCents;

    public ScaleScore(List<Double> perNoteCents) {
        Intrinsics.checkNotNullParameter(perNoteCents, "perNoteCents");
        this.perNoteCents = perNoteCents;
    }

    public final List<Double> getPerNoteCents() {
        return this.perNoteCents;
    }

    /**
     * Largest absolute deviation; 0 for an empty list.
     */
    public final double maxAbsDeviation() {
        Iterator<Double> it = this.perNoteCents.iterator();
        Double maxValue = null;
        if (it.hasNext()) {
            double doubleValue = Math.abs(((Number) it.next()).doubleValue());
            while (it.hasNext()) {
                doubleValue = Math.max(doubleValue, Math.abs(((Number) it.next()).doubleValue()));
            }
            maxValue = Double.valueOf(doubleValue);
        }
        return maxValue != null ? maxValue.doubleValue() : 0.0d;
    }

    public final double averageAbsDeviation() {
        if (this.perNoteCents.isEmpty()) {
            return 0.0d;
        }
        double sum = 0.0d;
        Iterator<Double> it = this.perNoteCents.iterator();
        while (it.hasNext()) {
            sum += Math.abs(((Number) it.next()).doubleValue());
        }
        // Mean of absolute values, so sharp and flat errors do not cancel: [+10, -10] averages 10.
        return sum / this.perNoteCents.size();
    }

    // Uses a tolerance of 25 cents when bit 0 of the mask is set.
    public static int countWithin$default(ScaleScore scaleScore, double tolerance, int mask, Object unused) {
        if ((mask & 1) != 0) {
            tolerance = 25.0d;
        }
        return scaleScore.countWithin(tolerance);
    }

    public final int countWithin(double tolerance) {
        Iterable<Double> iterable = this.perNoteCents;
        int count = 0;
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return 0;
        }
        for (Double value : iterable) {
            // The tolerance is inclusive, so a deviation of exactly 25 counts under the default;
            // the negative-count check guards against integer overflow.
            if (Math.abs(value.doubleValue()) <= tolerance && ++count < 0) {
                CollectionsKt.throwCountOverflow();
            }
        }
        return count;
    }

    public final int count() {
        return this.perNoteCents.size();
    }

    /**
     * Both the average and the maximum must pass a tier: average 8 with maximum 30 misses tier 3
     * (maximum over 25) and rates 2. An empty score has both at 0 and rates 3.
     */
    public final int rating() {
        double averageAbsDeviation = averageAbsDeviation();
        double maxAbsDeviation = maxAbsDeviation();
        if (averageAbsDeviation <= 10.0d && maxAbsDeviation <= 25.0d) {
            return 3;
        }
        if (averageAbsDeviation <= 18.0d && maxAbsDeviation <= 40.0d) {
            return 2;
        }
        return (averageAbsDeviation <= 28.0d && maxAbsDeviation <= 50.0d) ? 1 : 0;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final double centsBetween(double playedHz, double targetHz) {
            // For example, 446 Hz against 440 Hz is 1200 * log2(1.0136), about +23.4 cents.
            return (playedHz <= 0.0d || targetHz <= 0.0d) ? 1200.0d : MathKt.log2(playedHz / targetHz) * 1200.0d;
        }

        public final ScaleScore fromPlayedAndTargets(List<Double> played, List<Double> targets) {
            Intrinsics.checkNotNullParameter(played, "played");
            Intrinsics.checkNotNullParameter(targets, "targets");
            if (targets.isEmpty()) {
                return new ScaleScore(CollectionsKt.emptyList());
            }
            Iterable<Double> iterable = targets;
            int index = 0;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Double target : iterable) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                double targetValue = target.doubleValue();
                // One entry per target: a target past the end of the played list, or a
                // non-positive played or target value, gets 1200; extra played values are ignored.
                arrayList.add(Double.valueOf((index < played.size() && played.get(index).doubleValue() > 0.0d && targetValue > 0.0d) ? ScaleScore.Companion.centsBetween(played.get(index).doubleValue(), targetValue) : 1200.0d));
                index = nextIndex;
            }
            return new ScaleScore(arrayList);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScaleScore)) {
            return false;
        }
        return Intrinsics.areEqual(this.perNoteCents, ((ScaleScore) obj).perNoteCents);
    }

    @Override
    public int hashCode() {
        return this.perNoteCents.hashCode();
    }

    @Override
    public String toString() {
        return "ScaleScore(perNoteCents=" + this.perNoteCents + ")";
    }
}
