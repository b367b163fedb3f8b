/*
 * Stores a fixed cents value for each named tone and maps a list of tones to their cents in order.
 */
package app.arpeggio;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public final class ToneCents {
    public static final ToneCents INSTANCE = new ToneCents();

    /**
     * Several values differ from IntervalFrequencies' table for the same names; for example, P5 is
     * 701.955 here rather than 702.
     */
    public enum Tone {
        P1(0.0d),
        m3(315.641d),
        M3(386.314d),
        P4(498.045d),
        d5(582.512d),
        P5(701.955d),
        A5(772.627d),
        m6(813.686d),
        M6(884.359d),
        m7(968.826d),
        M7(1088.269d),
        P8(1200.0d);

        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
        private final double cents;

        private Tone(double cents) {
            this.cents = cents;
        }

        public final double getCents() {
            return this.cents;
        }
    }

    private ToneCents() {
    }

    /**
     * The output keeps the input's order and size, so an empty list gives an empty list.
     */
    public final List toCents(List list) {
        Intrinsics.checkNotNullParameter(list, "tones");
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Tone tone : (List<Tone>) list) {
            arrayList.add(Double.valueOf(tone.getCents()));
        }
        return arrayList;
    }
}
