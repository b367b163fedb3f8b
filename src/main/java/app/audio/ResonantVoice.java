/*
 * Each sample is the base generator's value passed through three band-pass filters that reset
 * configures, summed with weights 1.0, 0.7 and 0.5, then doubled. reset must run first so the
 * filters are configured.
 */
package app.audio;

public final class ResonantVoice extends WaveGenerator {
    private BandPassFilter lowFilter;
    private BandPassFilter midFilter;
    private BandPassFilter highFilter;

    public ResonantVoice() {
        this.lowFilter = new BandPassFilter();
        this.midFilter = new BandPassFilter();
        this.highFilter = new BandPassFilter();
    }

    @Override
    public void reset() {
        super.reset();
        BandPassFilter biquadFilter2 = new BandPassFilter();
        biquadFilter2.configure(1000.0d, 8.0d);
        this.lowFilter = biquadFilter2;
        BandPassFilter biquadFilter22 = new BandPassFilter();
        biquadFilter22.configure(1400.0d, 10.0d);
        this.midFilter = biquadFilter22;
        BandPassFilter biquadFilter23 = new BandPassFilter();
        biquadFilter23.configure(3200.0d, 12.0d);
        this.highFilter = biquadFilter23;
    }

    @Override
    public double shape(double frequency) {
        // A non-positive frequency returns silence without advancing the generator or the filters.
        if (frequency <= 0.0d) return 0.0d;
        double x = nextInverted(frequency);
        double low = this.lowFilter.process(x);
        double mid = this.midFilter.process(x);
        double high = this.highFilter.process(x);
        return ((1.0d * low) + (mid * 0.7d) + (0.5d * high)) * 2.0d;
    }
}
