/*
 * Holds a replay of a rhythm attempt: tap, target and click positions measured in beats from the
 * earliest recorded sample, plus the tempo and a guide-overlap flag. The companion's fromSamples
 * converts raw sample offsets into that form. buildClickPattern returns click sample offsets and
 * accent flags, trimmed to the span around the offbeat samples; its two lists have the shape of
 * fromSamples' clickSamples and clickAccents. Instances are immutable values, and one shared empty
 * replay is returned when there is nothing to show.
 */
package app.rhythm2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class RhythmReplay {
    public static final Companion companion = new Companion(null);
    public static final int DEFAULT_SUBDIVISIONS = 8;

    /**
     * Tap positions in beats relative to the earliest sample when built by fromSamples, sorted
     * ascending.
     */
    private final List tapsSec;

    /**
     * Target positions in the same beat units, sorted apart from the taps.
     */
    private final List targetsSec;

    /**
     * RhythmClick entries sorted by position, each with its accent flag.
     */
    private final List clicks;

    private final int bpm;

    private final boolean guidesOverlapClicks;

    /**
     * Mask 16 forces guidesOverlapClicks to false; bpm is 0 in this shared instance.
     */
    private static final RhythmReplay EMPTY = new RhythmReplay(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), 0, false, 16, null);

    public RhythmReplay(List tapsSec, List targetsSec, List clicks, int i, boolean guidesOverlapClicks) {
        Intrinsics.checkNotNullParameter(tapsSec, "tapsSec");
        Intrinsics.checkNotNullParameter(targetsSec, "targetsSec");
        Intrinsics.checkNotNullParameter(clicks, "clicks");
        this.tapsSec = tapsSec;
        this.targetsSec = targetsSec;
        this.clicks = clicks;
        this.bpm = i;
        this.guidesOverlapClicks = guidesOverlapClicks;
    }

    public static final RhythmReplay emptyReplay() {
        return EMPTY;
    }

    public final List getClicks() {
        return this.clicks;
    }

    public final boolean getGuidesOverlapClicks() {
        return this.guidesOverlapClicks;
    }

    // ガイドを描くには目標が 2 つ以上必要
    public final boolean hasTargets() {
        return this.targetsSec.size() >= 2;
    }

    public final List getTapsSec() {
        return this.tapsSec;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RhythmReplay)) {
            return false;
        }
        RhythmReplay other = (RhythmReplay) o;
        if (!Intrinsics.areEqual(this.tapsSec, other.tapsSec)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetsSec, other.targetsSec)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clicks, other.clicks)) {
            return false;
        }
        if (this.bpm != other.bpm) {
            return false;
        }
        return this.guidesOverlapClicks == other.guidesOverlapClicks;
    }

    public final List getTargetsSec() {
        return this.targetsSec;
    }

    @Override
    public int hashCode() {
        return (((this.tapsSec.hashCode() * 31 + this.targetsSec.hashCode()) * 31 + this.clicks.hashCode()) * 31 + this.bpm) * 31
                + Boolean.hashCode(this.guidesOverlapClicks);
    }

    @Override
    public String toString() {
        return "RhythmReplay(tapsSec=" + this.tapsSec + ", targetsSec=" + this.targetsSec + ", clicks=" + this.clicks + ", bpm=" + this.bpm
                + ", guidesOverlapClicks=" + this.guidesOverlapClicks + ")";
    }

    /**
     * Bit 0x10 of mask replaces guidesOverlapClicks with false, so callers may leave it out.
     */
    public /* synthetic */ RhythmReplay(List tapsSec, List targetsSec, List clicks, int bpm, boolean guidesOverlapClicks, int mask, DefaultConstructorMarker marker) {
        this(tapsSec, targetsSec, clicks, bpm, (mask & 0x10) != 0 ? false : guidesOverlapClicks);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * The offset from origin divided by samples per beat: origin 1000, 500 samples per beat
         * and tap 2250 give 2.5.
         */
        private static final double toBeatPosition(Long origin, double samplesPerBeat, long tapSample) {
            return (tapSample - origin) / samplesPerBeat;
        }

        public final RhythmReplay getEmpty() {
            return RhythmReplay.emptyReplay();
        }

        public final RhythmReplay fromSamples(List tapSamples, List targetSamples, List clickSamples, List clickAccents, double samplesPerBeat, int bpm, boolean guidesOverlapClicks) {
            Intrinsics.checkNotNullParameter(tapSamples, "tapSamples");
            Intrinsics.checkNotNullParameter(targetSamples, "targetSamples");
            Intrinsics.checkNotNullParameter(clickSamples, "clickSamples");
            Intrinsics.checkNotNullParameter(clickAccents, "clickAccents");
            Collection tapsAndTargets = (Collection) CollectionsKt.plus((Collection) tapSamples, (Iterable) targetSamples);
            // The origin is the smallest sample over taps, targets and clicks together, so the
            // earliest event of any kind sits at beat 0.
            Long origin = (Long) CollectionsKt.minOrNull((Iterable<Long>) (Iterable) CollectionsKt.plus(tapsAndTargets, (Iterable) clickSamples));
            // No samples at all, or a samplesPerBeat that is not positive, falls through to an
            // empty replay that still keeps bpm.
            if (origin != null && !(samplesPerBeat <= 0.0d)) {
                // zip stops at the shorter list, so clicks without an accent flag, or flags
                // without a click, are dropped.
                Iterable pairs = (Iterable) CollectionsKt.zip((Iterable) clickSamples, (Iterable) clickAccents);
                Collection clickPoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pairs, 10));
                for (Pair pair : (Iterable<Pair>) pairs) {
                    clickPoints.add(new RhythmClick(toBeatPosition(origin, samplesPerBeat, ((Number) pair.getFirst()).longValue()), (Boolean) pair.getSecond()));
                }
                List clicks = CollectionsKt.sortedWith(clickPoints, new TapTimeComparator());
                Collection tapPoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) tapSamples, 10));
                for (Number sample : (Iterable<Number>) tapSamples) {
                    tapPoints.add(toBeatPosition(origin, samplesPerBeat, sample.longValue()));
                }
                // Taps and targets are each sorted on their own, so their original input order is
                // not kept.
                List tapsSec = CollectionsKt.sorted(tapPoints);
                Collection targetPoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) targetSamples, 10));
                for (Number sample : (Iterable<Number>) targetSamples) {
                    targetPoints.add(toBeatPosition(origin, samplesPerBeat, sample.longValue()));
                }
                List targetsSec = CollectionsKt.sorted(targetPoints);
                return new RhythmReplay(tapsSec, targetsSec, clicks, bpm, guidesOverlapClicks);
            }
            // Same contents as EMPTY, but with the caller's bpm.
            return new RhythmReplay(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), bpm, false, 16, null);
        }

        public final Pair buildClickPattern(List barStarts, List clickSlots, double samplesPerSlot, List offbeatSamples, List accentSlots, Long firstOverride) {
            Intrinsics.checkNotNullParameter(barStarts, "barStarts");
            Intrinsics.checkNotNullParameter(clickSlots, "clickSlots");
            Intrinsics.checkNotNullParameter(offbeatSamples, "offbeatSamples");
            // firstOverride, when given, replaces the smallest offbeat as the start reference;
            // lastOffbeat is the final element of the list, not its maximum.
            Long firstOffbeat = firstOverride == null ? (Long) CollectionsKt.minOrNull((Iterable<Long>) (Iterable) offbeatSamples) : firstOverride;
            Long lastOffbeat = (Long) CollectionsKt.lastOrNull((Iterable) offbeatSamples);
            // Two empty lists come back when offbeatSamples is empty or samplesPerSlot is not
            // positive, even if firstOverride is set.
            if (firstOffbeat != null && lastOffbeat != null && !(samplesPerSlot <= 0.0d)) {
                // 各小節のクリック位置を最後の裏拍までに限って並べる
                ArrayList points = new ArrayList<>();
                for (Number barStart : (List<Number>) barStarts) {
                    long bar = barStart.longValue();
                    for (Number slotNumber : (List<Number>) clickSlots) {
                        int slot = slotNumber.intValue();
                        // The product is truncated toward zero before the bar start is added. With
                        // accentSlots null, only slot 0 is accented; otherwise slots are matched
                        // by number.
                        long sample = (long) (slot * samplesPerSlot) + bar;
                        boolean accent = accentSlots != null ? accentSlots.contains(Integer.valueOf(slot)) : slot == 0;
                        if (sample <= lastOffbeat) {
                            points.add(new Pair(Long.valueOf(sample), Boolean.valueOf(accent)));
                        }
                    }
                }
                Collection earlierBars = new ArrayList<>();
                for (Object barStart : (Iterable) barStarts) {
                    if (((Number) barStart).longValue() <= firstOffbeat) {
                        earlierBars.add(barStart);
                    }
                }
                // The last bar start in list order that lies at or before the first offbeat;
                // without one, firstOffbeat itself is used.
                Long lastBar = (Long) CollectionsKt.lastOrNull(earlierBars);
                long barAnchor = lastBar != null ? lastBar.longValue() : firstOffbeat.longValue();
                ArrayList pointSamples = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
                for (Object point : points) {
                    pointSamples.add(((Number) ((Pair) point).getFirst()).longValue());
                }
                Collection earlierPoints = new ArrayList<>();
                for (Object sample : pointSamples) {
                    if (((Number) sample).longValue() <= firstOffbeat) {
                        earlierPoints.add(sample);
                    }
                }
                Long lastPoint = (Long) CollectionsKt.lastOrNull(earlierPoints);
                // 最初の裏拍の直前にある小節頭かクリックのうち遅い方から残す
                long start = Math.max(barAnchor, lastPoint != null ? lastPoint.longValue() : firstOffbeat.longValue());
                // Example: barStarts [0, 4000], clickSlots [0, 2], samplesPerSlot 1000, offbeats
                // [2500, 6500] and no accents give points 0, 2000, 4000 and 6000. The bar anchor
                // is 0 and the last point is 2000, so start is 2000. That keeps 2000, 4000 and
                // 6000 with accents false, true, false.
                Collection kept = new ArrayList<>();
                for (Object point : points) {
                    if (((Number) ((Pair) point).getFirst()).longValue() >= start) {
                        kept.add(point);
                    }
                }
                // Sorting by sample after filtering yields time-ordered lists that stay
                // index-aligned: samples first, accents second.
                Iterable sorted = (Iterable) CollectionsKt.sortedWith(kept, new ClickTimeComparator());
                Collection samples = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                for (Pair pair : (Iterable<Pair>) sorted) {
                    samples.add(((Number) pair.getFirst()).longValue());
                }
                Collection accents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                for (Pair pair : (Iterable<Pair>) sorted) {
                    accents.add((Boolean) pair.getSecond());
                }
                return new Pair(samples, accents);
            }
            return new Pair(CollectionsKt.emptyList(), CollectionsKt.emptyList());
        }

        public static final class TapTimeComparator implements Comparator {

            @Override
            public final int compare(Object a, Object b) {
                return ComparisonsKt.compareValues(((RhythmClick) a).getTimeSec(), ((RhythmClick) b).getTimeSec());
            }
        }

        /**
         * Orders (sample, accent) pairs by sample; compareValues places null before any value.
         */
        public static final class ClickTimeComparator implements Comparator {

            @Override
            public final int compare(Object a, Object b) {
                return ComparisonsKt.compareValues((Long) ((Pair) a).getFirst(), (Long) ((Pair) b).getFirst());
            }
        }
    }
}
