/*
 * Synthesises a reed-like tone from the inverted oscillator, fed in parallel to a low-pass biquad
 * and a band-pass resonator. The mix gets a short noise burst and tanh saturation, and envelopes
 * driven by sampleCount shape it. The constructor creates the filters without configuring them;
 * the 2000 Hz low-pass and 1200 Hz resonator settings are applied only by reset.
 */
package app.audio;

public final class ReedWave extends WaveGenerator {
    private BiquadFilter lowPass;
    private int sampleCount;
    private BandPassFilter resonator;
    private XorShiftRandom noise;

    public ReedWave() {
        lowPass = new BiquadFilter();
        resonator = new BandPassFilter();
        noise = new XorShiftRandom(521);
    }

    @Override
    public double shape(double frequency) {
        double attack = 0.0f;
        // A non-positive frequency returns 0 without advancing any state.
        if (frequency <= attack) {
            return attack;
        }
        double inverted = nextInverted(frequency);
        double lowPassOut = lowPass.process(inverted);
        double resonatorOut = resonator.process(inverted);
        // Attack rises with an 8 ms time constant, decay falls from 1.0 toward 0.75 with 120 ms,
        // and body rises with 40 ms; at 48000 Hz attack's constant is 384 samples.
        attack = 1.0f - (float) Math.exp(-sampleCount / (8.0f * 0.001f * AudioConstants.getSampleRate()));
        float decay = 0.75f + 0.25f * (float) Math.exp(-sampleCount / (0.12f * AudioConstants.getSampleRate()));
        float body = 1.0f - (float) Math.exp(-sampleCount / (0.04f * AudioConstants.getSampleRate()));
        double scrape = 0.55 * lowPassOut + (0.45 + 0.75 * body) * resonatorOut;
        float buzz = 0.012f;
        float buzzDecay = (float) Math.exp(-sampleCount / (buzz * AudioConstants.getSampleRate()));
        // With its 12 ms constant the noise stops after about 70 ms, when exp(-t/12 ms) falls
        // below 0.003.
        if (buzzDecay > 0.003f) {
            scrape += buzzDecay * 0.15 * noise.nextFloat();
        }
        double drive = 1.2f + 1.6f * body;
        // Dividing by tanh(drive) maps a scrape of 1.0 to exactly 1.0 at any drive.
        double saturated = Math.tanh(scrape * drive) / Math.tanh(drive);
        double output = saturated * (float) (attack * decay);
        // sampleCount stops at one second of samples, which holds every envelope at its settled
        // value.
        int rampMax = (int) (1.0f * AudioConstants.getSampleRate());
        if (sampleCount < rampMax) {
            sampleCount++;
        }
        return output;
    }

    @Override
    public void reset() {
        super.reset();
        sampleCount = 0;
        noise = new XorShiftRandom(521);
        BiquadFilter biquadFilter = new BiquadFilter();
        biquadFilter.reset(2000.0 , 1.0 / Math.sqrt(2.0));
        lowPass = biquadFilter;
        BandPassFilter biquadFilter2 = new BandPassFilter();
        biquadFilter2.configure(1200.0, 2.0);
        resonator = biquadFilter2;
    }
}
