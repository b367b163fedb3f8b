/*
 * Steps through a list of partials one tap at a time. targetTap transposes the current partial
 * from base through NoteCatalog. registerTap compares the played note with that target, counts a
 * miss on mismatch, adds the clamped timing error and advances index whether the tap hit or not.
 * score passes the miss count and average error to StarRater.
 */
package app.rhythm2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import kotlin.ranges.RangesKt;

public final class TapTracker {
    private final HarmonicsBase base;
    private final RhythmLevel course;
    private final List partials;
    private int index;
    private int misses;
    private double errorSum;

    public TapTracker(HarmonicsBase base, RhythmLevel course, List partials) {
        Intrinsics.checkNotNullParameter(base, "base");
        Intrinsics.checkNotNullParameter(course, "course");
        Intrinsics.checkNotNullParameter(partials, "partials");
        this.base = base;
        this.course = course;
        this.partials = partials;
    }

    public final boolean registerTap(int note, double error) {
        boolean hit = note == targetTap();
        if (!hit) {
            misses++;
        }
        // The error is clamped to 0 to 12 before summing, so 15 counts as 12 and -3 as 0.
        errorSum += RangesKt.coerceIn(error, 0.0d, 12.0d);
        index++;
        return hit;
    }

    public final int targetTap() {
        return NoteCatalog.INSTANCE.transpose(base, currentPartial());
    }

    public final double averageError() {
        // Averages over every tap so far, forced ones included; 0 before the first tap.
        return index == 0 ? 0.0d : errorSum / index;
    }

    public final int currentPartial() {
        // index is capped at the last partial, so the target stays there after the final tap;
        // partials must not be empty.
        return ((Number) this.partials.get(Math.min(index, this.partials.size() - 1))).intValue();
    }

    public final int getMisses() {
        return misses;
    }

    public final int partialCount() {
        return this.partials.size();
    }

    public final int getIndex() {
        return index;
    }

    public final int score() {
        return StarRater.INSTANCE.starsFor(misses, averageError());
    }

    public final boolean isFinished() {
        return index >= this.partials.size();
    }

    /**
     * Skips the current partial, counting a miss with the maximum error of 12.
     */
    public final void forceAdvance() {
        misses++;
        errorSum += 12.0d;
        index++;
    }

    public /* synthetic */ TapTracker(HarmonicsBase harmonicsBase, RhythmLevel rhythmLevel, List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 2 sets course to BASIC; bit 4 builds partials from that course with
        // makePartialsDefault.
        this(harmonicsBase, (i & 2) != 0 ? RhythmLevel.BASIC : rhythmLevel, (i & 4) != 0 ? RhythmLevel.makePartialsDefault((i & 2) != 0 ? RhythmLevel.BASIC : rhythmLevel, null, 1, null) : list);
    }
}
