/*
 * Voice that mixes a four-harmonic tone with band-passed noise. The tone fades in over about 0.12
 * s. The noise is shaped by a 2600 Hz band and by a band that follows the pitch, and a 4.5 Hz
 * warble modulates it. reset reseeds the noise with 521 and rebuilds both filters, so each reset
 * restarts the same noise sequence.
 */
package app.audio;

public final class VoiceSynth extends WaveGenerator {

   private float lastPitch;
   private int elapsedSamples;
   private float lfoPhase;

   private BandPassFilter lowpassFilter = new BandPassFilter();
   private BandPassFilter tailFilter = new BandPassFilter();
   private XorShiftRandom noiseSource = new XorShiftRandom(521);

   @Override
   public double shape(double frequency) {
      if (frequency <= 0.0) return 0.0;

      float currentPitch = (float) frequency;
      // Retuning only on moves above 0.5 Hz avoids rebuilding the pitch band for tiny pitch
      // changes.
      if (Math.abs(currentPitch - this.lastPitch) > 0.5f) {
         this.tailFilter.configure(frequency, 8.0);
         this.lastPitch = currentPitch;
      }

      double phase = this.advancePhase(frequency);
      double harmonicSum = Math.sin(phase)
              + 0.3 * Math.sin(2.0 * phase)
              + 0.12 * Math.sin(3.0 * phase)
              + 0.05 * Math.sin(4.0 * phase);

      double rawNoise = this.noiseSource.nextFloat();
      double hissLow = this.lowpassFilter.process(rawNoise);
      double hissHigh = this.tailFilter.process(rawNoise);

      // The gate rises from 0 toward 1 with a time constant of 0.12 s, which is 5760 samples at 48
      // kHz. While it rises, the noise is scaled from 0.5 to 1 and the tone goes from 0 to 0.85.
      float gateDecay = 1.0f - (float) Math.exp(-(float) this.elapsedSamples / (AudioConstants.getSampleRate() * 0.12f));
      double warble = 1.0 + 0.25 * Math.sin((double) this.lfoPhase);
      this.lfoPhase += 2.0f * (float) Math.PI * 4.5f / AudioConstants.getSampleRate();
      if (this.lfoPhase > 2.0f * (float) Math.PI) {
         this.lfoPhase -= 2.0f * (float) Math.PI;
      }

      double toneComponent = gateDecay * 0.85 * harmonicSum;
      double noiseComponent = (0.5f + 0.5f * gateDecay) * warble * (0.9 * hissLow + 2.0 * hissHigh);

      double outputSample = 0.5 * (noiseComponent + toneComponent);

      if (this.elapsedSamples < (int) (1.0f * AudioConstants.getSampleRate())) {
         ++this.elapsedSamples;
      }

      return outputSample;
   }

   @Override
   public void reset() {
      super.reset();
      this.elapsedSamples = 0;
      this.lfoPhase = 0.0f;
      this.noiseSource = new XorShiftRandom(521);
      this.lastPitch = 0.0f;
      (this.lowpassFilter = new BandPassFilter()).configure(2600.0, 1.0);
      (this.tailFilter = new BandPassFilter()).configure(440.0, 8.0);
   }
}
