/*
 * Additive oscillator like HarmonicSynth but with a body resonance at 1700 Hz. Up to 24 harmonics
 * are weighted, normalized and summed on one phase, and the weights are recomputed only when the
 * frequency changes.
 */
package app.audio;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SawtoothWave extends WaveGenerator {

   private static final Companion COMPANION = new Companion(null);
   public static final int maxHarmonics = 8;

   private final double[] harmonicWeights = new double[24];
   private double lastFrequency;

   public SawtoothWave() {
      this.lastFrequency = -1.0;
   }

   private final void computeWeights(double frequency) {
      double maxFreq = 16000.0;
      double center = 1700.0;
      double width = 700.0;
      double bodyGain = 1.1;
      double exponent = 0.7;
      int harmonics = 24;

      double total = 0.0;
      for (int i = 1; i <= harmonics; i++) {
         double freqHi = frequency * i;
         double amplitude = 0.0;
         if (freqHi < maxFreq) {
            // Each harmonic gets i^−0.7 times 1 + 1.1·e^(−((f·i − 1700)/700)²), which is up to
            // 2.1× near 1700 Hz. At 425 Hz, harmonic 4 gets 4^−0.7·2.1 ≈ 0.80 before normalizing.
            double norm = (freqHi - center) / width;
            double bodyFactor = 1.0 + bodyGain * Math.exp(-norm * norm);
            double rolloff = Math.pow(i, -exponent);
            amplitude = rolloff * bodyFactor;
         }
         this.harmonicWeights[i - 1] = amplitude;
         total += amplitude;
      }

      // The weights are scaled to sum to 1 so the output stays within ±1. At a fundamental of 16
      // kHz or above no harmonic fits, and the output is 0.
      if (total > 0.0) {
         for (int i = 0; i < harmonics; i++) {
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
      double sum = 0.0;

      for (int i = 0; i < 24; i++) {
         double weight = this.harmonicWeights[i];
         if (weight > 0.0) {
            sum += weight * Math.sin((i + 1) * phase);
         }
      }
      return sum;
   }

   private static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }
   }
}
