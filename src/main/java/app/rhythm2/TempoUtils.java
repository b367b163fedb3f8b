/*
 * Integer helpers for tempo and metronome timing: range clamps for tempo, beats and subdivision,
 * tick offset lists, tap-tempo detection and Italian tempo names. The methods are stateless and
 * clamp out-of-range input instead of rejecting it. The one exception is tickOffsets, which
 * requires a positive interval.
 */
package app.rhythm2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

public final class TempoUtils {

    public static final TempoUtils INSTANCE;

    static {
        TempoUtils tempoUtils = new TempoUtils();
        INSTANCE = tempoUtils;
    }

    private TempoUtils() {
    }

    public final int scaleByBeats(double d, int i) {
        // Example: d = 0.3 with 1 beat rounds to 0 and is raised to 1. Beats outside 1..8 are
        // clamped first.
        return RangesKt.coerceAtLeast((int) Math.round(d * ((double) clampBeats(i))), 1);
    }

    public final int clampBpm(int i) {
        return RangesKt.coerceIn(i, 30, 240);
    }

    public final int clampBeats(int i) {
        return RangesKt.coerceIn(i, 1, 8);
    }

    public final int clampSubdivision(int i) {
        return RangesKt.coerceIn(i, 1, 8);
    }

    public final boolean isGroupStart(int i, int i2) {
        // With a subdivision of 1 or less, no index counts as a group start.
        return i2 > 1 && i % i2 == 0;
    }

    public final List tickOffsets(double d, int i, int i2) {
        // Because the test is negated, NaN is rejected as well.
        if (!(d > 0.0d)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        int beats = clampBeats(i);
        int subdivision = clampSubdivision(i2);
        // Ticks are spaced d / subdivision apart, and each offset is rounded on its own. Example:
        // d = 500 with 4 beats and 3 subdivisions gives 12 offsets: 0, 167, 333, 500, 667 and so
        // on.
        double d2 = d / ((double) subdivision);
        Iterable range = RangesKt.until(0, beats * subdivision);
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator it = range.iterator();
        while (it.hasNext()) {
            arrayList.add(Integer.valueOf((int) Math.round(((double) ((IntIterator) it).nextInt()) * d2)));
        }
        return (List) arrayList;
    }

    public final long capTime(long j, long j2, long j3) {
        // Returns j, capped at j3 + j2; for example, j = 10, j2 = 3 and j3 = 5 give 8.
        return Math.min(j, j3 + j2);
    }

    /* Tap gaps over 2 restart the measurement; the last 5 gaps give the tempo. */
    public final Integer bpmFromTaps(List list) {
        Objects.requireNonNull(list, "taps");
        if (list.size() < 2) {
            return null;
        }
        List arrayList = new ArrayList();
        int size = list.size();
        for (int i = 1; i < size; i++) {
            // Gaps are treated as seconds, since 60 / gap then gives beats per minute. Zero or
            // negative gaps are skipped without resetting the list.
            double doubleValue = ((Number) list.get(i)).doubleValue() - ((Number) list.get(i - 1)).doubleValue();
            if (doubleValue > 2.0d) {
                arrayList.clear();
            } else if (doubleValue > 0.0d) {
                arrayList.add(Double.valueOf(doubleValue));
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        // Example: taps at 0, 0.5, 1.0 and 1.5 give three gaps of 0.5 and a result of 120. The
        // result is clamped to 30..240.
        return Integer.valueOf(clampBpm(MathKt.roundToInt(60.0d / CollectionsKt.averageOfDouble((Iterable) CollectionsKt.takeLast(arrayList, 5)))));
    }

    public final String tempoMarking(int i) {
        // Each bound is exclusive on its upper side: 119 is Moderato and 120 is Allegro.
        if (i < 60) {
            return "Largo";
        }
        if (i < 76) {
            return "Adagio";
        }
        if (i < 108) {
            return "Andante";
        }
        if (i < 120) {
            return "Moderato";
        }
        if (i < 156) {
            return "Allegro";
        }
        if (i < 200) {
            return "Vivace";
        }
        return "Presto";
    }
}
