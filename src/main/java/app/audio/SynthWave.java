/*
 * Produces one sample per shape call by mixing a sine voice, built on the base-class phase
 * accumulator, with two filtered noise streams from a fixed-seed generator. An amplitude wobble
 * scales the whole mix. sampleCount drives the attack envelope and the pitch glide. reset
 * configures the high filter, which otherwise outputs 0, and restarts the noise sequence
 * identically for each note.
 */
package app.audio;

public final class SynthWave extends WaveGenerator {
    private BandPassFilter lowFilter = new BandPassFilter();
    private BandPassFilter highFilter = new BandPassFilter();
    private XorShiftRandom noise = new XorShiftRandom(521);
    private int sampleCount;
    private float vibratoPhase;
    private float lastCutoff;

    @Override
    public double shape(double frequency) {
        // A non-positive frequency returns silence without advancing the phase, the counters or
        // the filters.
        if (frequency <= (double)0.0F) {
            return (double)0.0F;
        } else {
            float attack = 0.02F;
            float time = (float)this.sampleCount;
            float cutoff = (float)(frequency * 2.0);
            // The voice sounds at twice the requested frequency and starts 6% flat. At sample 0
            // the pitch is 0.94 times cutoff, closing in with a time constant of 0.02 s worth of
            // samples.
            double pitch = (1.0F - (float)Math.exp((double)(-time / (AudioConstants.getSampleRate() * attack))) * 0.06F) * cutoff;
            // Retunes only on changes over 0.5 Hz because configure also wipes the filter's
            // history. lastCutoff is 0 after reset, which forces a retune on the first call.
            if (Math.abs(cutoff - this.lastCutoff) > 0.5F) {
                this.lowFilter.configure(cutoff, 15.0);
                this.lastCutoff = cutoff;
            }

            double phase = this.advancePhase(pitch);
            double tone = Math.sin(phase) + Math.sin((double)2.0F * phase) * 0.05;
            double rawNoise = (double)this.noise.nextFloat();
            double lowNoise = this.lowFilter.process(rawNoise);
            double highNoise = this.highFilter.process(rawNoise);
            float envelope = 1.0F - (float)Math.exp((double)(-time / (AudioConstants.getSampleRate() * attack)));
            // Scales the mix between 0.88 and 1.12, cycling 6.5 times per second.
            double vibrato = Math.sin((double)this.vibratoPhase) * 0.12 + 1.0;
            float vibratoInc = 6.5F * 6.2831855F / AudioConstants.getSampleRate();
            this.vibratoPhase += vibratoInc;
            if (this.vibratoPhase > 6.2831855F) {
                this.vibratoPhase -= 6.2831855F;
            }

            // Only the tone follows the attack envelope; both noise parts enter at full level from
            // the first sample.
            double value = (envelope * 0.9 * tone + lowNoise * 0.8 + highNoise * 0.06) * vibrato * 0.6;
            // Counting stops at one second of samples, where both exponential terms are already
            // negligible.
            if (this.sampleCount < (int)(AudioConstants.getSampleRate() * 1.0F)) {
                ++this.sampleCount;
            }

            return value;
        }
    }

    @Override
    public void reset() {
        super.reset();
        this.sampleCount = 0;
        this.vibratoPhase = 0.0F;
        this.noise = new XorShiftRandom(521);
        this.lastCutoff = 0.0F;
        this.lowFilter = new BandPassFilter();
        this.lowFilter.configure((double)440.0F, (double)12.0F);
        this.highFilter = new BandPassFilter();
        this.highFilter.configure((double)3000.0F, (double)1.0F);
    }
}
