/*
 * Stateless frequency helpers: rangeFromTargets and rangeAround each return a (min, max) Hz window
 * as a Pair, while bendAndClamp and randomDetune move a base pitch and clamp the result into a
 * window. The window and the moving methods share no state, so callers carry the bounds from one
 * to the other themselves.
 */
package app.arpeggio;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.random.Random;

import kotlin.ranges.RangesKt;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;

public final class FrequencyRange {
    public static final FrequencyRange INSTANCE = new FrequencyRange();

    private FrequencyRange() {
    }

    /**
     * Bridge for Kotlin default arguments: when bit 8 of mask is set the caller left out random,
     * so Random.Default is used instead; marker is ignored.
     */
    public static double randomDetune$default(FrequencyRange frequencyRange, double baseHz, double minHz, double maxHz, Random random, int mask, Object marker) {
        return frequencyRange.randomDetune(baseHz, minHz, maxHz, (mask & 8) != 0 ? Random.Default : random);
    }

    public final Pair rangeFromTargets(List targets) {
        Intrinsics.checkNotNullParameter(targets, "targets");
        Double first = (Double) CollectionsKt.firstOrNull(targets);
        double tonic = first != null ? first.doubleValue() : 440.0d;
        Double min = CollectionsKt.minOrNull((Iterable<Double>) targets);
        double lo = min != null ? min.doubleValue() : tonic;
        Double max = CollectionsKt.maxOrNull((Iterable<Double>) targets);
        double hi = max != null ? max.doubleValue() : tonic;
        // Elements are cast to Double. Example: targets [220, 440] give (132, 660); an empty list
        // falls back to 440 for both ends and gives (264, 660); the lower bound is floored at 55.
        return TuplesKt.to(Math.max(55.0d, lo * 0.6d), hi * 1.5d);
    }

    public final Pair rangeAround(double baseHz) {
        // Example: 200 Hz gives (100, 520), while 100 Hz gives (60, 260) because half of it falls
        // under the 60 floor.
        return TuplesKt.to(Math.max(60.0d, baseHz * 0.5d), 2.6d * baseHz);
    }

    public final double bendAndClamp(double t, double baseHz, double minHz, double maxHz) {
        // The offset grows with t squared and scales with baseHz; the sign of t only picks the
        // direction. With baseHz 200, t=10 gives 0.4 Hz and t=100 gives 40 Hz.
        double span = t * t / 500.0d * baseHz / 100.0d;
        double bend = t >= 0.0d ? baseHz + span : baseHz - span;
        // coerceIn throws IllegalArgumentException when minHz is greater than maxHz.
        return RangesKt.coerceIn(bend, minHz, maxHz);
    }

    // Shifts the frequency up or down by a random 150-400 cents.
    public final double randomDetune(double baseHz, double minHz, double maxHz, Random random) {
        Intrinsics.checkNotNullParameter(random, "random");
        double cents = random.nextDouble(150.0d, 400.0d) * (random.nextBoolean() ? 1.0d : -1.0d);
        // 1200 cents make an octave, so +300 cents gives a ratio of 2^0.25, about 1.189, moving
        // 440 Hz to about 523 Hz before the clamp.
        double ratio = Math.pow(2.0d, cents / 1200.0d);
        return RangesKt.coerceIn(baseHz * ratio, minHz, maxHz);
    }
}
