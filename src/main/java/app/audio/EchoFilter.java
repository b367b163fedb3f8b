/*
 * Modulated delay line. Each process call writes the input into a 2048-sample ring and reads back
 * about 10 ms earlier, plus depth·sin(phase) samples, using linear interpolation. The result is
 * then scaled by a fade level.
 */
package app.audio;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EchoFilter {
   public static final Companion COMPANION = new Companion(null);
   public static final int maxChannels = 8;
   private static final double SAMPLE_RATE = AudioConfig.INSTANCE.getSampleRateDouble();

   private final double[] delayBuffer = new double[2048];
   private final WaveGenerator wave = new PassthroughSynth();

   private double lastGain;
   private boolean fading;
   private float fadeLevel;
   private final float fadeStep = 0.0001f;
   private double smoothedDepth;
   private double smoothedFreq;
   private int writeIndex;
   private double modPhase;

   private final float applyFade(float value) {
      if (this.fading) {
         this.fadeLevel += this.fadeStep;
         if (this.fadeLevel > 1.0f) {
            this.fadeLevel = 1.0f;
            this.fading = false;
         }
      }

      return this.fadeLevel * value;
   }

   public final double process(double input, double depth, double modFreq) {
      this.delayBuffer[this.writeIndex] = input;
      // One-pole smoothing of modFreq, and of depth below, keeps sudden control changes from
      // making the delay time jump.
      double smoothedFreq = 0.99 * this.smoothedFreq + 0.01 * modFreq;
      this.smoothedFreq = smoothedFreq;
      // The phase is accumulated from the smoothed frequency, so the modulation cycle runs continuously.
      double modulation = Math.sin(this.modPhase);
      this.modPhase = (this.modPhase + 2.0 * Math.PI * smoothedFreq / SAMPLE_RATE) % (2.0 * Math.PI);
      double smoothedDepth = 0.9995 * this.smoothedDepth + 0.0005 * depth;
      this.smoothedDepth = smoothedDepth;
      double delaySamples = 0.01 * SAMPLE_RATE + smoothedDepth * modulation;
      double readPos = this.writeIndex - delaySamples;
      int i = (int) Math.floor(readPos);
      double frac = readPos - i;
      // A single wrap by 2048 covers negative positions: writeIndex 100 and a delay of 480.3 give
      // readPos −380.3, i −381 and frac 0.7, so slots 1667 and 1668 are read.
      int i0 = i < 0 ? i + 2048 : i;
      int i1 = (i0 + 1) % 2048;
      double sample = (1.0 - frac) * this.delayBuffer[i0] + frac * this.delayBuffer[i1];

      this.writeIndex = (this.writeIndex + 1) % 2048;
      // Any change in modFreq from the previous call restarts the fade at 0.001. The fade then
      // rises 0.0001 per sample and reaches 1 after about 10,000 samples. fadeLevel starts at 0,
      // so output is silent until the first such change.
      if (modFreq != this.lastGain) {
         this.fading = true;
         this.fadeLevel = 0.001f;
      }

      double outputSample = this.applyFade((float) sample);
      this.lastGain = modFreq;

      return outputSample;
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }
   }
}
