/*
 * Second-order IIR filter in direct form I. configure turns a center frequency and a quality into
 * bilinear-transform low-pass coefficients, and process runs one sample through three-slot
 * circular histories of inputs and outputs. reset clears the histories before configuring, while
 * configure alone keeps them. Until either is called all coefficients are zero, so process returns
 * 0.
 */
package app.audio;

public final class BiquadFilter {

   private final int feedbackOrder = 2;
   private final int feedforwardOrder = 2;
   /**
    * The sample rate is captured at construction, so filters built before AudioConfig.init() keep
    * the default rate.
    */
   private final double sampleRate = AudioConfig.INSTANCE.getSampleRateDouble();

   /**
    * Holds the quality factor passed to configure.
    */
   private double quality = 10.0;
   private double[] feedbackCoeffs = new double[feedbackOrder + 1];
   private double[] feedforwardCoeffs = new double[feedforwardOrder + 1];

   private int bufferSize = 3;
   private double[] inputHistory = new double[bufferSize];
   private double[] outputHistory = new double[bufferSize];
   private int writeIndex;

   public final double getQuality() {
      return this.quality;
   }

   public final double process(double sample) {
      this.inputHistory[this.writeIndex] = sample;

      double output = 0.0;
      for (int i = 0; i <= this.feedforwardOrder; i++) {
         // Adding bufferSize before the modulo keeps the index non-negative: writeIndex 0 and i 2
         // give (0−2+3)%3 = 1.
         int index = (this.writeIndex - i + this.bufferSize) % this.bufferSize;
         output += this.feedforwardCoeffs[i] * this.inputHistory[index];
      }

      for (int i = 1; i <= this.feedbackOrder; i++) {
         int index = (this.writeIndex - i + this.bufferSize) % this.bufferSize;
         output += -this.feedbackCoeffs[i] * this.outputHistory[index];
      }

      this.outputHistory[this.writeIndex] = output;
      this.writeIndex = (this.writeIndex + 1) % this.bufferSize;

      return output;
   }

   public final void reset(double centerFrequency, double quality) {
      this.writeIndex = 0;
      this.inputHistory = new double[this.bufferSize];
      this.outputHistory = new double[this.bufferSize];
      this.configure(centerFrequency, quality);
   }

   public final void configure(double centerFrequency, double quality) {
      this.quality = quality;

      // Here 2π·wc equals K = tan(π·f/fs). With numerator weights of 1:2:1, the DC gain is 4K²/4K²
      // = 1 and the Nyquist gain is 0.
      double wc = Math.tan(Math.PI * centerFrequency / this.sampleRate) / (2.0 * Math.PI);
      this.feedbackCoeffs[0] = 2.0 * Math.PI * wc / this.quality + 1.0 + 4.0 * Math.PI * Math.PI * wc * wc;
      this.feedbackCoeffs[1] = (8.0 * Math.PI * Math.PI * wc * wc - 2.0) / this.feedbackCoeffs[0];
      this.feedbackCoeffs[2] = (1.0 - 2.0 * Math.PI * wc / this.quality + 4.0 * Math.PI * Math.PI * wc * wc) / this.feedbackCoeffs[0];

      this.feedforwardCoeffs[0] = 4.0 * Math.PI * Math.PI * wc * wc / this.feedbackCoeffs[0];
      this.feedforwardCoeffs[1] = 8.0 * Math.PI * Math.PI * wc * wc / this.feedbackCoeffs[0];
      this.feedforwardCoeffs[2] = 4.0 * Math.PI * Math.PI * wc * wc / this.feedbackCoeffs[0];

      // This is set to 1 only after the other coefficients have been divided by the unnormalized
      // value.
      this.feedbackCoeffs[0] = 1.0;
   }
}
