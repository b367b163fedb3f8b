/*
 * Averages two sine-inside-sine phase-modulated tones built on the carrier phase from
 * advancePhase. The first modulates at the carrier frequency, with depth from envelopeB and
 * amplitude from envelopeA. The second modulates at 14 times the carrier frequency, with depth
 * from envelopeD and amplitude from envelopeC. reset restores fresh envelopes and zero modulator
 * phases.
 */
package app.audio;

public final class VibratoSource extends WaveGenerator {
    private RampEnvelope envelopeA = new RampEnvelope();
    private RampEnvelope envelopeB = new RampEnvelope();
    private RampEnvelope envelopeC = new RampEnvelope();
    private RampEnvelope envelopeD = new RampEnvelope();
    private double phase1;
    private double phase2;

    @Override
    public double shape(double frequency) {
        // Modulation #1
        double phase = advancePhase(frequency);
        float envelopeALevel = envelopeA.applyEnvelope(0.0F, 0, AudioConstants.getBufferSize() * 4, 0.0, AudioConstants.getBufferSize(), AudioConstants.getBufferSize() * 4, AudioConstants.getBufferSize() * 4);
        float envelopeBLevel = envelopeB.applyEnvelope(0.0F, 0, AudioConstants.getBufferSize() * 2, 0.0, AudioConstants.getBufferSize() * 2, AudioConstants.getBufferSize() * 4, AudioConstants.getBufferSize() * 4);
        double sampleRate = WaveGenerator.Companion.getSampleRate();
        // Per-sample phase step for the first modulator, equal to the carrier frequency: 440 Hz at
        // 44100 Hz gives about 0.0627 radians.
        double omega = 2 * frequency * Math.PI / sampleRate;

        // The modulator phase is used before it advances, so the first sample after reset uses
        // phase 0.
        double raw1 = envelopeALevel * Math.sin(envelopeBLevel * Math.sin(phase1) + phase);
        phase1 += omega;
        // Wrapping applies only above 2π and keeps the phase from growing without bound.
        if (phase1 > 2 * Math.PI) {
            phase1 %= 2 * Math.PI;
        }

        // Modulation #2
        float envelopeCLevel = envelopeC.applyEnvelope(0.0F, 0, AudioConstants.getBufferSize(), 0.0, AudioConstants.getBufferSize(), AudioConstants.getBufferSize() * 4, AudioConstants.getBufferSize() * 4);
        float envelopeDLevel = envelopeD.applyEnvelope(0.0F, 0, AudioConstants.getBufferSize(), 0.0, AudioConstants.getBufferSize(), AudioConstants.getBufferSize() * 4, AudioConstants.getBufferSize() * 4);
        // The second modulator runs at 14 times the carrier, so 100 Hz gives a 1400 Hz modulator.
        double modulator = 14.0 * frequency * 2.0 * Math.PI / sampleRate;

        double raw2 = envelopeCLevel * Math.sin(phase + envelopeDLevel * Math.sin(phase2));
        phase2 += modulator;
        if (phase2 > 2 * Math.PI) {
            phase2 %= 2 * Math.PI;
        }

        // Averaging keeps the output within ±1 whenever both amplitude envelopes stay within ±1.
        return (raw1 + raw2) / 2;
    }

    @Override
    public void reset() {
        super.reset();
        envelopeA = new RampEnvelope();
        envelopeB = new RampEnvelope();
        envelopeC = new RampEnvelope();
        envelopeD = new RampEnvelope();
        phase1 = 0.0;
        phase2 = 0.0;
    }
}
