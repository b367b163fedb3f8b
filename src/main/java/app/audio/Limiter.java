/*
 * Provides gain control for mixed audio. ceilingGain gives the gain that would bring a peak down
 * to 0.95. process moves a running gain toward such a target at a limited rate per call. softClip
 * bends anything still above 0.95 with tanh.
 */
package app.audio;

public final class Limiter {
    public static final int MAX_BLOCKS = 8;
    public static final Companion COMPANION = new Companion(null);

    private static final double CEILING = 0.95;
    private static final double ATTACK_MS = 1.5;
    private static final double RELEASE_MS = 250.0;

    private final int sampleRate;
    private final double attack;
    private final double release;
    private double gain;

    public Limiter(int sampleRate) {
        this.sampleRate = sampleRate;
        gain = 1.0;
        // At 48000 Hz attack is 1/72 per call, so gain can fall from 1.0 to 0.0 in 72 samples (1.5
        // ms); release is 1/12000, so rising back takes 250 ms.
        attack = 1.0 / (sampleRate * (ATTACK_MS / 1000.0));
        release = 1.0 / (sampleRate * (RELEASE_MS / 1000.0));
    }

    public final void reset() {
        gain = 1.0;
    }

    public final double process(double target) {
        // Falls by at most attack per call and rises by at most release per call, never
        // overshooting target; e.g. gain 1.0 and target 0.5 at 1/72 per step reaches 0.5 after 36
        // calls.
        gain = target < gain ? Math.max(target, gain - attack) : Math.min(target, gain + release);
        return gain;
    }

    public final double ceilingGain(double peak) {
        return peak > CEILING ? CEILING / peak : 1.0;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final double softClip(double x) {
            double sat = 1.0 - CEILING;
            double mag = Math.abs(x);
            if (mag <= CEILING) {
                return x;
            }
            // Magnitude stays below 1.0 because tanh is below 1; e.g. x = 1.2 gives 0.95 +
            // 0.05·tanh(5) ≈ 0.99998.
            double clipped = CEILING + sat * Math.tanh((mag - CEILING) / sat);
            return x < 0.0 ? -clipped : clipped;
        }
    }
}
