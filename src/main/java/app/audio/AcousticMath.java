/*
 * Frequency-dependent shaping helpers for the synth voices: hearingWeight falls from 1 to 0 on a
 * log scale between 80 and 400 Hz, weightToGain and perceptualWeight turn that weight into a boost
 * factor and a blend factor, and softClip bounds samples.
 */
package app.audio;

public abstract class AcousticMath {

   private static final double log2(double value) {
      return Math.log(value) / Math.log(2.0);
   }

   public static final double hearingWeight(double frequency) {
      double corner = 80.0;
      double extreme = 400.0;

      if (frequency <= corner) {
         return 1.0;
      } else if (frequency >= extreme) {
         return 0.0;
      } else {
         // This is log-linear interpolation: at 200 Hz the numerator is 1 and the denominator is
         // log2(5) ≈ 2.32, giving ≈ 0.43.
         double numerator = log2(extreme) - log2(frequency);
         double denominator = log2(extreme) - log2(corner);
         return numerator / denominator;
      }
   }

   public static final double weightToGain(double frequency) {
      double maxBoostDb = 8.0;
      double weight = hearingWeight(frequency);
      // A lower weight gives more boost: 200 Hz gives 10^((1−0.43)·8/20) ≈ 1.69, and 400 Hz or
      // above gives 10^0.4 ≈ 2.51.
      return Math.pow(10.0, (1.0 - weight) * maxBoostDb / 20.0);
   }

   public static final double softClip(double sample) {
      double threshold = 0.62;
      double softness = 0.38;
      double absVal = Math.abs(sample);

      if (absVal <= threshold) {
         return sample;
      } else {
         double clipped = threshold + softness * Math.tanh((absVal - threshold) / softness);
         return sample < 0.0 ? -clipped : clipped;
      }
   }

   public static final double perceptualWeight(double frequency) {
      double baseLevel = 0.30;
      double hearingContribution = 0.70;
      return baseLevel + hearingContribution * hearingWeight(frequency);
   }
}
