/*
 * Generates a resonant tone by passing each inverted oscillator sample from the base generator
 * through a biquad filter set to 1200 Hz with Q = 5/√2.
 */
package app.audio;

public final class FilterWave extends WaveGenerator {
    public static final Companion COMPANION = new Companion(null);
    public static final int STABILITY = 8;
    private static final double Q = 5.0 / Math.sqrt(2.0);
    private final BiquadFilter filter;

    public FilterWave() {
        BiquadFilter biquadFilter = new BiquadFilter();
        // The constructor applies the same 1200 Hz setting and Q = 5/√2 ≈ 3.54 that reset
        // uses.
        biquadFilter.reset(1200.0, Q);
        filter = biquadFilter;
    }

    @Override
    public double shape(double frequency) {
        // The filter keeps its setting across calls, so successive samples pass through the same
        // configured filter.
        return filter.process(nextInverted(frequency));
    }

    @Override
    public void reset() {
        // Base state is reset before the filter is re-set, so both restart together.
        super.reset();
        filter.reset(1200.0, Q);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
