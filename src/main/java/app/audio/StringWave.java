/*
 * Supplies string-specific hooks to ModelSynth, which receives the constructor's parameters.
 * preEmphasis adds a decaying noise burst to the input. resonate adds a growing loss term and a
 * 210 Hz band-pass feedback term. onReset reconfigures that filter.
 */
package app.audio;

public final class StringWave extends ModelSynth {
    private final BandPassFilter delayFilter;

    public static final int TAPS = 8;
    private static final Companion COMPANION = new Companion(null);


    public StringWave() {
        super(480.0, 400.0, 0.90, 3.6, 850.0,
                1.0, 2.3, 0.12, 0.64, 1.5, 34402);
        delayFilter = new BandPassFilter();
        // Called after delayFilter is assigned, so onReset can configure it.
        reset();
    }

    @Override
    protected double resonate(double input, double decayV) {
        // The loss weight grows from 0 toward 0.32 with a 220 ms time constant as sampleCount
        // rises.
        double lossShaped = (1.0 - Math.exp(-getSampleCount() / (WaveGenerator.Companion.getSampleRate() * 0.22))) * 0.32 * (input - decayV);
        double delay = delayFilter.process(decayV);
        return decayV + lossShaped + delay * 0.55;
    }

    @Override
    protected double preEmphasis(double inverted) {
        // Decaying noise burst at the attack
        double theta = WaveGenerator.Companion.getSampleRate() * 0.02;
        double attack = Math.exp(-getSampleCount() / theta);
        // With a 20 ms constant the burst ends after about 116 ms, when the envelope drops below
        // 0.003.
        if (attack > 0.003) {
            double noise = attack * 0.06 * nextNoise();
            return inverted + noise;
        }
        return inverted;
    }

    @Override
    protected void onReset() {
        delayFilter.configure(210.0, 2.0);
    }

    private static final class Companion {
        private Companion() {}

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
