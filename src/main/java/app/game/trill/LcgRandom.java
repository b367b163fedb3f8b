/*
 * Produces pseudo-random floats from a 64-bit linear congruential state. Each nextFloat advances
 * the state, takes the 16 bits starting at bit 33, and divides them by 65535, giving values from 0
 * to 1 inclusive.
 */
package app.game.trill;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.UnsignedKt;

final class LcgRandom {
    private long state;

    public LcgRandom(long seed, DefaultConstructorMarker marker) {
        this(seed);
    }

    LcgRandom(long seed) {
        this.state = seed;
    }

    public final float nextFloat() {
        long next = (6364136223846793005L * this.state) + 1442695040888963407L;
        this.state = next;
        return ((float) UnsignedKt.ulongToDouble(((next >>> 33) & 65535))) / 65535.0f;
    }
}
