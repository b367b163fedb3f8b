/*
 * Builds each sample from five sine partials of one advancing phase.
 */
package app.audio;

public final class SineChord extends WaveGenerator {
    public static final int HARMONICS = 8;

    public static final Companion COMPANION = new Companion(null);

    @Override
    public double shape(double freq) {
        double p = advancePhase(freq);
        // Sub-octave, fundamental, 3rd, 6th and 9th partials, normalised by the weight sum
        return (0.2 * Math.sin(0.5 * p)
                + 1.0 * Math.sin(p)
                + 0.6 * Math.sin(3.0 * p)
                + 0.3 * Math.sin(6.0 * p)
                + 0.1 * Math.sin(9.0 * p)) / 2.1999999999999997;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
