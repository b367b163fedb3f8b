/*
 * Each call produces one sample: it takes the base generator's next value, adds noise that fades
 * over time, sends the result through one low-pass and three band-pass filters, and mixes the four
 * outputs under time-based envelopes. reset configures those filters and restarts the sample
 * counter that drives every envelope, so it must run before shaping.
 */
package app.audio;

public final class DecayingToneVoice extends WaveGenerator {
    /**
     * Counts the samples shaped since reset and stops rising at two seconds' worth, by which point
     * every envelope has settled.
     */
    private int sampleCount;
    private BiquadFilter lowPass;
    private BandPassFilter lowFilter;
    private BandPassFilter midFilter;
    private BandPassFilter highFilter;
    private XorShiftRandom noise;

    public DecayingToneVoice() {
        this.lowPass = new BiquadFilter();
        this.lowFilter = new BandPassFilter();
        this.midFilter = new BandPassFilter();
        this.highFilter = new BandPassFilter();
        this.noise = new XorShiftRandom(521);
    }

    @Override
    public void reset() {
        super.reset();
        this.sampleCount = 0;
        // Rebuilding the noise source and filters clears their state, and the noise gets the same
        // seed as in the constructor.
        this.noise = new XorShiftRandom(521);
        this.lowPass = new BiquadFilter();
        this.lowPass.reset(3200.0d, 1.0d / Math.sqrt(2.0d));
        BandPassFilter biquadFilter2 = new BandPassFilter();
        biquadFilter2.configure(300.0d, 2.5d);
        this.lowFilter = biquadFilter2;
        BandPassFilter biquadFilter22 = new BandPassFilter();
        biquadFilter22.configure(700.0d, 2.0d);
        this.midFilter = biquadFilter22;
        BandPassFilter biquadFilter23 = new BandPassFilter();
        biquadFilter23.configure(2500.0d, 1.5d);
        this.highFilter = biquadFilter23;
    }

    @Override
    public double shape(double frequency) {
        // A non-positive frequency gives silence without advancing the counter or the filters.
        if (frequency <= 0.0d) return 0.0d;
        double x = nextInverted(frequency);
        float time = (float) this.sampleCount;
        // At 48000 Hz the time constant is 7200 samples, so the noise weight falls from 0.54 to
        // about 0.22 after 7200 samples and never drops below 0.04.
        float decay = (float) Math.exp((-time) / (AudioConstants.getSampleRate() * 0.15f));
        x += ((decay * 0.5f) + 0.04f) * this.noise.nextFloat();
        double low = this.lowPass.process(x);
        double sub = this.lowFilter.process(x);
        double mid = this.midFilter.process(x);
        double high = this.highFilter.process(x);
        float highDecay = (float) Math.exp((-time) / (AudioConstants.getSampleRate() * 0.3f));
        // The last exp factor rises from 0 toward 1 with a 0.1 s constant, so the first sample is
        // silent. The high band's weight starts at 0.55 and eases to 0.35.
        double composed = (((0.45d * low) + (0.5d * sub) + (0.6d * mid) + ((0.35d + (highDecay * 0.2d)) * high)) * (1.0f - ((float) Math.exp((-time) / (AudioConstants.getSampleRate() * 0.1f))))) * 0.6d;
        if (this.sampleCount < ((int) (AudioConstants.getSampleRate() * 2.0f))) {
            this.sampleCount++;
        }
        return composed;
    }
}
