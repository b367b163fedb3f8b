/*
 * Produces a phase-modulated sine whose depth and level follow two ramp envelopes. The carrier
 * phase comes from advancePhase, and the modulator runs at 3.5 times the note frequency. By the
 * code, pitchLfo's output scales the amplitude and ampLfo's output scales the modulation depth.
 */
package app.audio;

public final class VibratoWave extends WaveGenerator {
    private RampEnvelope ampLfo;
    private double phase3;
    private RampEnvelope pitchLfo;

    public VibratoWave() {
        RampEnvelope rampEnvelope = new RampEnvelope();
        pitchLfo = rampEnvelope;
        ampLfo = new RampEnvelope();
    }

    @Override
    public double shape(double frequency) {
        // Per-sample step for 3.5 times the frequency; e.g. 440 Hz at 48000 Hz gives about 0.2016
        // rad.
        double slowIncrement = 3.5 * frequency * 2.0 * Math.PI / WaveGenerator.Companion.getSampleRate();
        float slow = pitchLfo.applyEnvelope(0.0f, 0, AudioConstants.getBufferSize() * 4, 0.0, AudioConstants.getBufferSize() * 4, AudioConstants.getBufferSize() * 4, AudioConstants.getBufferSize() * 4);
        float amp = ampLfo.applyEnvelope(0.0f, 0, AudioConstants.getBufferSize() * 2, 0.0, AudioConstants.getBufferSize() * 2, AudioConstants.getBufferSize() * 4, AudioConstants.getBufferSize() * 4);
        double vibrato = slow * Math.sin(advancePhase(frequency) + amp * Math.sin(phase3));
        double d = phase3 + slowIncrement;
        phase3 = d;
        double tau = Math.PI * 2;
        // Wrapping keeps phase3 within one cycle so precision does not degrade on long notes.
        if (d > tau) {
            phase3 = d % tau;
        }
        return vibrato;
    }

    @Override
    public void reset() {
        // Fresh envelopes and a zero modulator phase make each note start the same way.
        super.reset();
        pitchLfo = new RampEnvelope();
        ampLfo = new RampEnvelope();
        phase3 = 0.0;
    }
}
