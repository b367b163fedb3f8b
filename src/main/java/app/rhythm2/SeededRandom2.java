/*
 * Deterministic pseudo-random source. Each draw advances a 64-bit seed by a fixed step and mixes
 * it into the output. Floats, bounded ints, booleans and a Fisher–Yates shuffle all derive from
 * nextLong, so one seed reproduces the same sequence.
 */
package app.rhythm2;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.List;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;

public final class SeededRandom2 {
    private long seed;

    public SeededRandom2(long seed) {
        this.seed = seed;
    }

    // SplitMix64 step
    public final long nextLong() {
        long state = this.seed + (-7046029254386353131L);
        this.seed = state;
        long mixed1 = (state ^ (state >>> 30)) * (-4658895280553007687L);
        long mixed2 = (mixed1 ^ (mixed1 >>> 27)) * (-7723592293110705685L);
        return mixed2 ^ (mixed2 >>> 31);
    }

    public final boolean nextBoolean() {
        return nextLong() < 0;
    }

    public final float nextFloat(float min, float max) {
        // The top 63 bits divided by 2^63 give a fraction in [0, 1), which is then scaled onto
        // min..max.
        return min + ((float) ((nextLong() >>> 1) / 9.223372036854776E18)) * (max - min);
    }

    public final int nextInt(int until) {
        if (until <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Multiplies the same fraction by until and truncates it; coerceIn keeps the result within
        // 0..until-1 even if rounding produces until.
        return RangesKt.coerceIn((int) (((nextLong() >>> 1) / 9.223372036854776E18) * until), 0, until - 1);
    }

    public final List shuffle(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        List result = CollectionsKt.toMutableList((Collection) list);
        // Walks from the last index down and swaps each slot with a random index at or below it;
        // the work happens on a copy, so the input list is left unchanged.
        for (int size = result.size() - 1; size > 0; size--) {
            int nextInt = nextInt(size + 1);
            Object obj = result.get(size);
            result.set(size, result.get(nextInt));
            result.set(nextInt, obj);
        }
        return result;
    }
}
