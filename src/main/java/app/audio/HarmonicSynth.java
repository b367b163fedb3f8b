/*
 * Additive oscillator that sums up to 24 sine harmonics of one phase, recomputing the weights only
 * when the frequency changes.
 */
package app.audio;

public final class HarmonicSynth extends WaveGenerator {

   private final double[] harmonicWeights = new double[24];
   private double lastFrequency;

   public HarmonicSynth() {
      this.lastFrequency = -1.0;
   }

   private final void computeWeights(double frequency) {
      double maxFreq = 16000.0;
      double weightingFactor = 0.9;
      double evenHarmonicAttenuation = 0.3;
      int harmonicCount = 24;

      double total = 0.0;

      // Harmonic i gets i^−0.9, even harmonics are multiplied by 0.3, and harmonics at or above 16
      // kHz get 0. At 1000 Hz only harmonics 1–15 sound.
      for (int i = 1; i <= harmonicCount; i++) {
         double freqHi = frequency * i;
         double amplitude = 0.0;
         if (freqHi < maxFreq) {
            amplitude = Math.pow(i, -weightingFactor);
            if (i % 2 == 0) {
               amplitude *= evenHarmonicAttenuation;
            }
         }
         this.harmonicWeights[i - 1] = amplitude;
         total += amplitude;
      }

      // Normalizing the weights to sum to 1 keeps the output within ±1. If no harmonic fits below
      // 16 kHz, all weights stay 0 and the output is silent.
      if (total > 0.0) {
         for (int i = 0; i < harmonicCount; i++) {
            this.harmonicWeights[i] /= total;
         }
      }

      this.lastFrequency = frequency;
   }

   @Override
   public double shape(double frequency) {
      if (frequency != this.lastFrequency) {
         this.computeWeights(frequency);
      }

      double phase = this.advancePhase(frequency);
      double output = 0.0;

      for (int i = 0; i < 24; i++) {
         double weight = this.harmonicWeights[i];
         if (weight > 0.0) {
            output += weight * Math.sin((i + 1) * phase);
         }
      }
      return output;
   }
}
