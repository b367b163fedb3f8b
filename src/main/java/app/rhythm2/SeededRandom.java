/*
 * Generates deterministic pseudo-random numbers, so the same seed always gives the same sequence
 * of longs, bounded values and shuffles. All output comes from nextLong(), which advances a single
 * 64-bit state. The bounded and shuffle methods build on it and share that state, so the order of
 * calls changes later results.
 */
package app.rhythm2;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ULong;
import kotlin.collections.CollectionsKt;

public final class SeededRandom {

    private static final Companion Companion = new Companion(null);

    public static final int $stable = 8;

    private long state;

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /* High 64 bits of the unsigned 128-bit product. */
        public final long multiplyHighUnsigned(long j, long j2) {
            // Splits each operand into 32-bit halves and forms four partial products. c9 sums the
            // middle column so that its upper bits carry into the high word. Example: 2^32 × 2^32
            // gives c8 = 1 and no other terms, so the result is 1.
            long c = (j & 0xffffffffL);
            long c2 = (j >>> 32);
            long c3 = (j2 & 0xffffffffL);
            long c4 = (j2 >>> 32);
            long c5 = (c * c3);
            long c6 = (c * c4);
            long c7 = (c3 * c2);
            long c8 = (c2 * c4);
            long c9 = (((c5 >>> 32) + (c6 & 0xffffffffL)) + (0xffffffffL & c7));
            return (((c8 + (c6 >>> 32)) + (c7 >>> 32)) + (c9 >>> 32));
        }
    }

    public SeededRandom(long j, DefaultConstructorMarker marker) {
        this(j);
    }

    private SeededRandom(long j) {
        // The state starts one increment past the seed, and nextLong adds the same increment again
        // before mixing.
        this.state = (j + -7046029254386353131L);
    }

    /* SplitMix64 step. */
    public final long nextLong() {
        long c = (this.state + -7046029254386353131L);
        this.state = c;
        long c1 = ((c ^ (c >>> 30)) * -4658895280553007687L);
        long j = ((c1 ^ (c1 >>> 27)) * -7723592293110705685L);
        return (j ^ (j >>> 31));
    }

    public final int nextInt(int i) {
        if (i <= 0) {
            return 0;
        }
        // The unsigned remainder keeps the result in [0, i) even when the raw long is negative.
        return (int) Long.remainderUnsigned(nextLong(), i);
    }

    /* Unbiased bounded value by multiply-and-reject. */
    public final long nextLong(long j) {
        // The bound is read as unsigned, so only 0 is rejected, and a negative long counts as a
        // bound above 2^63.
        if (Long.compareUnsigned(j, 0L) <= 0) {
            throw new IllegalArgumentException("bound must be positive");
        }
        long random = nextLong();
        // high is floor(random × j / 2^64) and so already lies in [0, j), while c is the low 64
        // bits. The threshold (2^64 − j) mod j is always below j, so it is computed only when c <
        // j. Draws whose low part falls under the threshold are rejected.
        long high = Companion.multiplyHighUnsigned(random, j);
        long c = (random * j);
        if (Long.compareUnsigned(c, j) < 0) {
            long threshold = Long.remainderUnsigned((0L - j), j);
            while (Long.compareUnsigned(c, threshold) < 0) {
                long j2 = nextLong();
                high = Companion.multiplyHighUnsigned(j2, j);
                c = (j2 * j);
            }
        }
        return high;
    }

    public final List shuffled(List list) {
        Objects.requireNonNull(list, "list");
        List arrayList = CollectionsKt.toMutableList((Collection) list);
        int size = arrayList.size();
        int i = 0;
        while (size > 1) {
            // A forward Fisher–Yates shuffle on a copy of the list. size counts the items not yet
            // placed, so position i swaps with one chosen from [i, i + size). For three items, i =
            // 0 draws from 0..2 and i = 1 from 1..2, and the loop ends with one item left.
            int swapIndex = ((int) nextLong(size)) + i;
            size--;
            Object obj = arrayList.get(i);
            arrayList.set(i, arrayList.get(swapIndex));
            arrayList.set(swapIndex, obj);
            i++;
        }
        return arrayList;
    }
}
