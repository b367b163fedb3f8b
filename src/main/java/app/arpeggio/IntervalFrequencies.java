/*
 * Converts named intervals to cents, and turns cents or semitone offsets into frequencies above a
 * base frequency. It does this through stateless methods on a singleton.
 */
package app.arpeggio;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public final class IntervalFrequencies {
    public static final IntervalFrequencies INSTANCE = new IntervalFrequencies();

    /**
     * Gives each interval's size in cents. Declaration order, which values() and ENTRIES follow,
     * is not sorted by size; for example, A2 (318) precedes m3 (294).
     */
    public enum Interval {
        P1(0.0d),
        m2(90.0d),
        M2(204.0d),
        A2(318.0d),
        m3(294.0d),
        M3(408.0d),
        P4(498.0d),
        A4(612.0d),
        d5(588.0d),
        P5(702.0d),
        m6(792.0d),
        M6(906.0d),
        m7(996.0d),
        M7(1110.0d),
        P8(1200.0d);

        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
        private final double cents;

        private Interval(double cents) {
            this.cents = cents;
        }

        public final double getCents() {
            return this.cents;
        }
    }

    private IntervalFrequencies() {
    }

    public final List toCents(List list) {
        Intrinsics.checkNotNullParameter(list, "intervals");
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Interval interval : (List<Interval>) list) {
            arrayList.add(Double.valueOf(interval.getCents()));
        }
        return arrayList;
    }

    /**
     * Each cents value c gives d × 2^(c/1200). With d = 440, 1200 gives 880 and 0 gives 440.
     */
    public final List degreesToFrequencies(double d, List list) {
        Intrinsics.checkNotNullParameter(list, "degreeCents");
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Number doubleValue : (List<Number>) list) {
            arrayList.add(Double.valueOf(Math.pow(2.0d, doubleValue.doubleValue() / 1200.0d) * d));
        }
        return arrayList;
    }

    /**
     * Equal-tempered steps: 440 with 12 gives 880, and a negative i lowers the pitch.
     */
    public final double semitonesToFrequency(double d, int i) {
        return d * Math.pow(2.0d, ((double) i) / 12.0d);
    }
}
