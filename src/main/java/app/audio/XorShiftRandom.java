/*
 * Generates pseudo-random floats for noise from a 32-bit xorshift state carried between calls.
 */
package app.audio;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class XorShiftRandom {
    public static final XorShiftRandom.XorShiftCompanion Companion = new XorShiftCompanion((DefaultConstructorMarker)null);
    private int state;

    public XorShiftRandom(int state) {
        this.state = state;
    }

    // One xorshift32 step, mapped to a float in [-1, 1].
    public final float nextFloat() {
        // Shifts left 13, right 17 unsigned, then left 5. A state of 0 stays 0 and always yields
        // -1. Masking to an unsigned value before dividing by about 2^32 gives [0, 1] before the
        // final scaling.
        int x = this.state;
        x ^= x << 13;
        this.state = x;
        x ^= x >>> 17;
        this.state = x;
        this.state ^= x << 5;
        return (float)((long)this.state & 4294967295L) / 4.2949673E9F * 2.0F - 1.0F;
    }

    public static final class XorShiftCompanion {
        private XorShiftCompanion() {
        }

        public XorShiftCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
