/*
 * Filters the base generator's nextSample output through a biquad and scales the result by a
 * second envelope. On every sample the biquad is reconfigured with 900 plus 800 times
 * levelEnvelope's output and with 1/√2, about 0.707, while gainEnvelope supplies the output gain.
 * reset replaces both envelopes and the filter so the next note starts fresh.
 */
package app.audio;

public final class FilteredNoiseSource extends WaveGenerator {
    private BiquadFilter filter = new BiquadFilter();
    private RampEnvelope levelEnvelope = new RampEnvelope();
    private RampEnvelope gainEnvelope = new RampEnvelope();

    @Override
    public double shape(double frequency) {
        double rawValue = this.nextSample(frequency);
        float envelopeLevel = levelEnvelope.applyEnvelope(0.0F, 0, AudioConstants.getBufferSize(), 0.0, AudioConstants.getBufferSize(), AudioConstants.getBufferSize(), AudioConstants.getBufferSize() * 4);
        filter.configure(900f + (800f * envelopeLevel), 1 / Math.sqrt(2));
        double filteredValue = filter.process(rawValue);

        return filteredValue * gainEnvelope.applyEnvelope(0.0F, 0, AudioConstants.getBufferSize() * 4, 0.0, AudioConstants.getBufferSize(), AudioConstants.getBufferSize() * 4, AudioConstants.getBufferSize() * 4);
    }

    @Override
    public void reset() {
        super.reset();
        levelEnvelope = new RampEnvelope();
        gainEnvelope = new RampEnvelope();
        filter = new BiquadFilter();
    }
}
