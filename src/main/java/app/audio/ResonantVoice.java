package app.audio;

public final class ResonantVoice extends WaveGenerator {
    private BiquadFilter2 lowFilter;
    private BiquadFilter2 midFilter;
    private BiquadFilter2 highFilter;

    public ResonantVoice() {
        this.lowFilter = new BiquadFilter2();
        this.midFilter = new BiquadFilter2();
        this.highFilter = new BiquadFilter2();
    }

    /**
     * Replaces the filters with ones set to 1000, 1400 and 3200 and rising second parameters.
     */
    @Override
    public void reset() {
        super.reset();
        BiquadFilter2 biquadFilter2 = new BiquadFilter2();
        biquadFilter2.configure(1000.0d, 8.0d);
        this.lowFilter = biquadFilter2;
        BiquadFilter2 biquadFilter22 = new BiquadFilter2();
        biquadFilter22.configure(1400.0d, 10.0d);
        this.midFilter = biquadFilter22;
        BiquadFilter2 biquadFilter23 = new BiquadFilter2();
        biquadFilter23.configure(3200.0d, 12.0d);
        this.highFilter = biquadFilter23;
    }

    @Override
    public double shape(double d) {
        if (d <= 0.0d) return 0.0d;
        double x = nextInverted(d);
        double low = this.lowFilter.process(x);
        double mid = this.midFilter.process(x);
        double high = this.highFilter.process(x);
        // The bands are weighted 1, 0.7 and 0.5 and the sum is doubled.
        return ((1.0d * low) + (mid * 0.7d) + (0.5d * high)) * 2.0d;
    }
}
