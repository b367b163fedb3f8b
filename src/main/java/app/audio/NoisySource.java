/*
 * Mixes a four-partial tone with band-passed random noise, fading the tone in after reset and
 * applying a slow amplitude wobble. The partials use weights 1, 0.4, 0.1 and 0.03 on the phase
 * from advancePhase. Random values pass through a BandPassFilter that reset configures with 3000
 * and 1.0. The sum is then scaled by the wobble and by 0.6.
 */
package app.audio;

public final class NoisySource extends WaveGenerator {
    private float phase4;
    private int sampleCount;
    private XorShiftRandom randomSource = new XorShiftRandom(521);
    private BandPassFilter noise = new BandPassFilter();

    @Override
    public double shape(double frequency) {
        // A non-positive frequency returns silence without advancing the phase, noise or counters.
        if (frequency <= 0.0) {
            return 0.0;
        }
        double phase = advancePhase(frequency);
        double waveLevel1 = Math.sin(phase);
        double waveLevel2 = 0.4 * Math.sin(2 * phase);
        double waveLevel3 = 0.1 * Math.sin(3 * phase);
        double waveLevel4 = 0.03 * Math.sin(4 * phase);
        double waveLevel5 = waveLevel1 + waveLevel2 + waveLevel3 + waveLevel4;

        double preModel = randomSource.nextFloat();
        double model = noise.process(preModel);

        // fade-in over the first samples after a reset
        float currentSampleCount = sampleCount;
        float oneSecond = AudioConstants.getSampleRate();
        float attackTime = oneSecond * 0.06f;
        // The tone fades in as 1 − e^(−n / (0.06 × rate)). At 48000 Hz it reaches about 63% after
        // 2880 samples; the noise term is not faded.
        float norm = 1.0f - (float) Math.exp(-currentSampleCount / attackTime);

        // The wobble factor varies between 0.92 and 1.08.
        double variance = 1.0 + 0.08 * Math.sin(phase4);

        float magicFreq = 31.415928f;
        // 31.415928 is close to 10π, so phase4 completes a cycle every rate / 5 samples: a 5 Hz
        // wobble.
        phase4 += magicFreq / AudioConstants.getSampleRate();
        if (phase4 > (float) (2 * Math.PI)) {
            phase4 -= (float) (2 * Math.PI);
        }

        double finalWaveLevel = (0.9 * norm * waveLevel5 + 0.35 * model) * variance * 0.6;

        // The counter stops at one second of samples, after which norm stays fixed just below 1.
        if (sampleCount < (int) (1.0f * AudioConstants.getSampleRate())) {
            sampleCount++;
        }
        return finalWaveLevel;
    }

    @Override
    public void reset() {
        super.reset();
        sampleCount = 0;
        phase4 = 0.0f;
        randomSource = new XorShiftRandom(521);
        noise = new BandPassFilter();
        noise.configure(3000.0, 1.0);
    }
}
