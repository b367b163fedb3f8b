/*
 * Computes the time schedule, in seconds, for a taiko exercise: an optional one-bar count-in, the
 * example pattern with its beat clicks, Ready/Go lead-in bars, and an imitation section where only
 * clicks sound. The companion's build derives every section start from the pattern's tempo, meter
 * and slot count through barSec, beatSec, slotSec and patternSec. It then gathers TAIKO and click
 * events into one list sorted by time. The outer class is an immutable value that holds those
 * start times, the count-in pulse times and the sorted events, and it compares field by field.
 */
package app.rhythm2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class MimicTimeline {
    public static final Companion companion = new Companion(null);
    public static final int DEFAULT_SUBDIVISIONS = 8;

    private final MimicTaikoPattern pattern;

    /**
     * build sets this to the same value as exampleStartSec: one bar in seconds with count-in, 0
     * without.
     */
    private final double countInSec;

    /**
     * Times in seconds of the count-in clicks, one per beat slot of the first bar, measured from
     * 0; empty when build runs without count-in.
     */
    private final List countInPulseTimesSec;

    private final double exampleStartSec;

    private final double readyGoStartSec;

    private final double mimicStartSec;

    private final double captureOpenSec;

    private final double mimicEndSec;

    /**
     * Set by build to mimicEndSec plus one beat, leaving a beat of tail after the imitation
     * section.
     */
    private final double totalSec;

    /**
     * Every scheduled event, sorted by Event.sec; events at equal times keep the order in which
     * build added them.
     */
    private final List events;

    public MimicTimeline(MimicTaikoPattern mimicTaikoPattern, double d, List list, double d2, double d3, double d4, double d5, double d6, double d7, List list2) {
        Intrinsics.checkNotNullParameter(mimicTaikoPattern, "pattern");
        Intrinsics.checkNotNullParameter(list, "countInPulseTimesSec");
        Intrinsics.checkNotNullParameter(list2, "events");
        this.pattern = mimicTaikoPattern;
        this.countInSec = d;
        this.countInPulseTimesSec = list;
        this.exampleStartSec = d2;
        this.readyGoStartSec = d3;
        this.mimicStartSec = d4;
        this.captureOpenSec = d5;
        this.mimicEndSec = d6;
        this.totalSec = d7;
        this.events = list2;
    }

    public final MimicTaikoPattern getPattern() {
        return this.pattern;
    }

    public final List getCountInPulseTimesSec() {
        return this.countInPulseTimesSec;
    }

    public final double getMimicStartSec() {
        return this.mimicStartSec;
    }

    public final double getCaptureOpenSec() {
        return this.captureOpenSec;
    }

    public final double getMimicEndSec() {
        return this.mimicEndSec;
    }

    public final double getTotalSec() {
        return this.totalSec;
    }

    public final List getEvents() {
        return this.events;
    }

    /**
     * One sound at a given time. slot is the pattern slot index, except in Ready/Go bars, where it
     * keeps counting across bars as slotsPerBar * bar + slot.
     */
    public static final class Event {
        private final double sec;

        private final EventKind kind;

        private final int slot;

        public final EventKind getKind() {
            return this.kind;
        }

        public final double getSec() {
            return this.sec;
        }

        public enum EventKind {
            TAIKO,
            CLICK_ACCENT,
            CLICK_WEAK;

            private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
        }

        public Event(double sec, EventKind kind, int slot) {
            Intrinsics.checkNotNullParameter(kind, "kind");
            this.sec = sec;
            this.kind = kind;
            this.slot = slot;
        }

        /**
         * Double.compare makes NaN equal to NaN and treats 0.0 and -0.0 as different.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Event)) {
                return false;
            }
            Event other = (Event) o;
            if (Double.compare(this.sec, other.sec) != 0) {
                return false;
            }
            if (this.kind != other.kind) {
                return false;
            }
            return this.slot == other.slot;
        }

        @Override
        public int hashCode() {
            return (Double.hashCode(this.sec) * 31 + this.kind.hashCode()) * 31 + this.slot;
        }

        @Override
        public String toString() {
            return "Event(sec=" + this.sec + ", kind=" + this.kind + ", slot=" + this.slot + ")";
        }
    }

    public final double getExampleStartSec() {
        return this.exampleStartSec;
    }

    public final double getReadyGoStartSec() {
        return this.readyGoStartSec;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MimicTimeline)) {
            return false;
        }
        MimicTimeline other = (MimicTimeline) o;
        if (!Intrinsics.areEqual(this.pattern, other.pattern)) {
            return false;
        }
        if (Double.compare(this.countInSec, other.countInSec) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countInPulseTimesSec, other.countInPulseTimesSec)) {
            return false;
        }
        if (Double.compare(this.exampleStartSec, other.exampleStartSec) != 0) {
            return false;
        }
        if (Double.compare(this.readyGoStartSec, other.readyGoStartSec) != 0) {
            return false;
        }
        if (Double.compare(this.mimicStartSec, other.mimicStartSec) != 0) {
            return false;
        }
        if (Double.compare(this.captureOpenSec, other.captureOpenSec) != 0) {
            return false;
        }
        if (Double.compare(this.mimicEndSec, other.mimicEndSec) != 0) {
            return false;
        }
        if (Double.compare(this.totalSec, other.totalSec) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.events, other.events)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return ((((((((this.pattern.hashCode() * 31 + Double.hashCode(this.countInSec)) * 31 + this.countInPulseTimesSec.hashCode()) * 31
                + Double.hashCode(this.exampleStartSec)) * 31 + Double.hashCode(this.readyGoStartSec)) * 31
                + Double.hashCode(this.mimicStartSec)) * 31 + Double.hashCode(this.captureOpenSec)) * 31
                + Double.hashCode(this.mimicEndSec)) * 31 + Double.hashCode(this.totalSec)) * 31 + this.events.hashCode();
    }

    @Override
    public String toString() {
        return "MimicTaikoTimeline(pattern=" + this.pattern + ", countInSec=" + this.countInSec + ", countInPulseTimesSec=" + this.countInPulseTimesSec
                + ", exampleStartSec=" + this.exampleStartSec + ", readyGoStartSec=" + this.readyGoStartSec + ", mimicStartSec=" + this.mimicStartSec
                + ", captureOpenSec=" + this.captureOpenSec + ", mimicEndSec=" + this.mimicEndSec + ", totalSec=" + this.totalSec
                + ", events=" + this.events + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        private final Event.EventKind clickKind(MimicTaikoPattern p, int slot) {
            if (isAccent(p, slot)) {
                return Event.EventKind.CLICK_ACCENT;
            }
            return Event.EventKind.CLICK_WEAK;
        }

        public final double barSec(MimicTaikoPattern p) {
            Intrinsics.checkNotNullParameter(p, "p");
            return p.getBeatsPerBar() * beatSec(p);
        }

        /**
         * At 120 bpm a beat lasts 0.5 s; barSec multiplies this by beatsPerBar, so 4 beats give a
         * 2.0 s bar.
         */
        public final double beatSec(MimicTaikoPattern p) {
            Intrinsics.checkNotNullParameter(p, "p");
            return 60.0d / p.getBpm();
        }

        public final List beatSlots(MimicTaikoPattern p) {
            Intrinsics.checkNotNullParameter(p, "p");
            // A subdivision below 2 steps by 1, so every slot counts as a beat; subdivision 4 over
            // 16 slots yields 0, 4, 8, 12.
            int step = p.getSubdivision() >= 2 ? p.getSubdivision() : 1;
            return CollectionsKt.toList(RangesKt.step(RangesKt.until(0, p.slotCount()), step));
        }

        public final List firstBarBeatSlots(MimicTaikoPattern p) {
            Intrinsics.checkNotNullParameter(p, "p");
            ArrayList slots = new ArrayList<>();
            for (Object slot : (Iterable) beatSlots(p)) {
                // Keeps only the beat slots inside the first bar, for example 0 and 4 when
                // slotsPerBar is 8.
                if (((Number) slot).intValue() < MimicTimeline.companion.slotsPerBar(p)) {
                    slots.add(slot);
                }
            }
            return slots;
        }

        // 見本 → Ready/Go → 模倣 の区間を順に並べ、発音時刻順のイベント列を組み立てる
        public final MimicTimeline build(MimicTaikoPattern p, boolean withCountIn) {
            Intrinsics.checkNotNullParameter(p, "p");
            double slotSec = slotSec(p);
            double barSec = barSec(p);
            double patternSec = patternSec(p);
            double exampleStartSec;
            if (withCountIn) {
                exampleStartSec = barSec;
            } else {
                exampleStartSec = 0.0d;
            }
            // Example with count-in, barSec 2.0 and patternSec 4.0: the example starts at 2.0 and
            // Ready/Go at 6.0, one Ready/Go bar puts the imitation start at 8.0, and its end falls
            // at 12.0.
            double readyGoStartSec = exampleStartSec + patternSec;
            int readyGoBars = readyGoBars(p);
            double mimicStartSec = readyGoBars * barSec + readyGoStartSec;
            double mimicEndSec = patternSec + mimicStartSec;
            ArrayList events = new ArrayList<>();
            ArrayList countInPulses = new ArrayList<>();
            // Count-in clicks start at time 0, before the example, and each click time is also
            // recorded as a pulse.
            if (withCountIn) {
                for (Number number : (List<Number>) firstBarBeatSlots(p)) {
                    int slot = number.intValue();
                    double sec = slot * slotSec;
                    countInPulses.add(Double.valueOf(sec));
                    events.add(new Event(sec, clickKind(p, slot), slot));
                }
            }
            for (Number number : (List<? extends Number>) p.activeSlots()) {
                int slot = number.intValue();
                // Taiko hits are scheduled only in the example section; the imitation section
                // below gets clicks alone.
                events.add(new Event(slot * slotSec + exampleStartSec, Event.EventKind.TAIKO, slot));
            }
            for (Number number : (List<Number>) beatSlots(p)) {
                int slot = number.intValue();
                events.add(new Event(slot * slotSec + exampleStartSec, clickKind(p, slot), slot));
            }
            // Each Ready/Go bar repeats the first bar's beat clicks, shifted by whole bars.
            for (int bar = 0; bar < readyGoBars; bar++) {
                for (Number number : (List<Number>) firstBarBeatSlots(p)) {
                    int slot = number.intValue();
                    events.add(new Event(bar * barSec + readyGoStartSec + slot * slotSec, clickKind(p, slot), slotsPerBar(p) * bar + slot));
                }
            }
            for (Number number : (List<Number>) beatSlots(p)) {
                int slot = number.intValue();
                events.add(new Event(slot * slotSec + mimicStartSec, clickKind(p, slot), slot));
            }
            // Capture opens one slot before the imitation start, but not before Ready/Go begins;
            // readyGo 6.0, mimic 8.0 and slot 0.25 give 7.75.
            double captureOpenSec = Math.max(readyGoStartSec, mimicStartSec - slotSec);
            // sortedWith is stable, so events at the same time stay in insertion order: count-in,
            // taiko, example clicks, Ready/Go clicks, then imitation clicks.
            return new MimicTimeline(p, exampleStartSec, countInPulses, exampleStartSec, readyGoStartSec, mimicStartSec, captureOpenSec,
                    mimicEndSec, mimicEndSec + 1 * beatSec(p), CollectionsKt.sortedWith(events, new EventTimeComparator()));
        }

        public final boolean isAccent(MimicTaikoPattern p, int slot) {
            Intrinsics.checkNotNullParameter(p, "p");
            // With accents null, only the first slot of each bar is accented. Otherwise the slot's
            // position within its bar is looked up, so slot 9 with 8 slots per bar checks 1.
            int slotInBar = slot % slotsPerBar(p);
            List accentSlots = p.getAccents();
            if (accentSlots == null) {
                return slotInBar == 0;
            }
            return accentSlots.contains(slotInBar);
        }

        public final double patternSec(MimicTaikoPattern p) {
            Intrinsics.checkNotNullParameter(p, "p");
            return p.slotCount() * slotSec(p);
        }

        public final int readyGoBars(MimicTaikoPattern p) {
            Intrinsics.checkNotNullParameter(p, "p");
            // Subdivision 1 gives as many Ready/Go bars as the pattern has bars; any other
            // subdivision gives a single bar.
            if (p.getSubdivision() == 1) {
                return p.getBars();
            }
            return 1;
        }

        public final double slotSec(MimicTaikoPattern p) {
            Intrinsics.checkNotNullParameter(p, "p");
            // msPerSlot is in milliseconds; dividing by 1000 yields the seconds that every time in
            // this class uses.
            return p.msPerSlot() / 1000.0d;
        }

        public final int slotsPerBar(MimicTaikoPattern p) {
            Intrinsics.checkNotNullParameter(p, "p");
            // The floor of 1 keeps the modulo in isAccent from dividing by zero.
            return Math.max(1, p.getBeatsPerBar() * p.getSubdivision());
        }

        /**
         * Orders events by sec alone; ties are left to the stable sort in build.
         */
        public static final class EventTimeComparator implements Comparator {
            @Override
            public final int compare(Object a, Object b) {
                return ComparisonsKt.compareValues(((Event) a).getSec(), ((Event) b).getSec());
            }
        }
    }
}
