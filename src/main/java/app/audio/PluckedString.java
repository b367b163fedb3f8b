/*
 * Synthesises a plucked, distorted string one sample per shape call with a 2048-entry delay-line
 * loop. On the first sample after construction or reset, about one period of smoothed noise is
 * loaded and the feedback is set from the pitch. Each later sample reads the line at a fractional
 * delay behind the write index, low-passes it with the previous read, scales it by the feedback
 * and writes it back. The result is faded in, soft-clipped with tanh and low-pass filtered at 5200
 * Hz. reset reseeds the noise with the same value, so every pluck starts from the same excitation.
 */
package app.audio;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.math.MathKt;

import kotlin.collections.ArraysKt;

public final class PluckedString extends WaveGenerator {
   public static final int order = 8;
   private static final double invSqrt2;
   private final float[] delayLine;
   private int writeIndex;
   private float smoothedDelay;
   private float feedback;
   private float lastSample;
   private int warmupCount;
   private boolean initialized;
   private XorShiftRandom noise;
   private BiquadFilter tonalFilter;
   public static final PluckedString.Companion Companion = new PluckedString.Companion((DefaultConstructorMarker)null);

   public PluckedString() {
      this.delayLine = new float[2048];
      this.feedback = 0.999F;
      this.initialized = true;
      this.noise = new XorShiftRandom(19088743);
      BiquadFilter filter = new BiquadFilter();
      filter.reset(5200.0, invSqrt2);
      this.tonalFilter = filter;
   }

   @Override
   public double shape(double freq) {
      if (freq <= 0.0) {
         return 0.0;
      } else {
         WaveGenerator.WaveGenCompanion toneCompanion = WaveGenerator.Companion;
         // The delay in samples is one period minus 0.18, e.g. at 44100 Hz and 441 Hz it is 100 −
         // 0.18 = 99.82.
         float target = (float)((double)toneCompanion.getSampleRate() / freq) - 0.18F;
         // Clamped to [2, 2045] so the read position and its neighbour tap stay inside the line.
         if (target < 2.0F) {
            target = 2.0F;
         }

         if (target > 2045.0F) {
            target = 2045.0F;
         }

         // On the first sample the delay line is filled and the decay is derived from the pitch.
         if (this.initialized) {
            this.initialized = false;
            this.smoothedDelay = target;
            // The excitation length is the rounded period, clamped to [3, 2046].
            int fill = MathKt.roundToInt((double)toneCompanion.getSampleRate() / freq);
            if (fill < 3) {
               fill = 3;
            }

            if (fill > 2046) {
               fill = 2046;
            }

            this.initDelayLine(fill, 0.05F);
            // Each sample passes the loop once per period, so after freq × 3.2 passes, about 3.2
            // s, it has fallen to 0.001. At 100 Hz this gives 0.001^(1/320) ≈ 0.9786. The cap
            // applies above about 4317 Hz.
            this.feedback = (float)Math.pow(0.001, 1.0 / (freq * 3.2));
            if (this.feedback > 0.9995F) {
               this.feedback = 0.9995F;
            }
         }

         // Glides the delay toward the target by 0.2% per sample, so pitch changes bend instead of
         // jumping.
         this.smoothedDelay += (target - this.smoothedDelay) * 0.002F;
         float read = this.readPosition();
         int i0 = (int)read;
         float frac = read - (float)i0;
         int i1 = i0 + 1;
         // i0 is at most 2047 here, so this wraps i1 to 0.
         if (i1 >= 2048) {
            i1 = i0 - 2047;
         }

         // Linear interpolation between neighbouring delay line taps.
         float sample = this.delayLine[i0] * (1.0F - frac) + this.delayLine[i1] * frac;
         // A 0.82/0.18 blend of the current and previous reads damps high partials on each trip
         // round the loop.
         float output = this.feedback * (0.82F * sample + this.lastSample * 0.18F);
         this.lastSample = sample;
         this.delayLine[this.writeIndex] = output;
         int next = this.writeIndex + 1;
         this.writeIndex = next;
         if (next >= 2048) {
            this.writeIndex = 0;
         }

         // The fade-in uses a time constant of 3 ms of samples. The counter stops at 20 ms, when
         // the factor is about 1 − e^−6.7.
         float burst = sample * (1.0F - (float)Math.exp((double)(-this.warmupCount) / ((double)toneCompanion.getSampleRate() * 0.003)));
         if (this.warmupCount < (int)((double)toneCompanion.getSampleRate() * 0.02)) {
            ++this.warmupCount;
         }

         // Asymmetric soft clipping for the distortion character.
         float driven = (float)Math.tanh((double)(((float)Math.tanh((double)(burst * 6.0F + 0.18F)) - (float)Math.tanh((double)0.18F)) * 2.2F));
         return this.tonalFilter.process((double)driven) * 0.6;
      }
   }

   @Override
   public void reset() {
      super.reset();
      java.util.Arrays.fill(this.delayLine, 0.0F);
      this.writeIndex = 0;
      this.smoothedDelay = 0.0F;
      this.feedback = 0.999F;
      this.lastSample = 0.0F;
      this.warmupCount = 0;
      this.initialized = true;
      // The same seed gives the same noise burst on every note.
      this.noise = new XorShiftRandom(19088743);
      BiquadFilter filter = new BiquadFilter();
      filter.reset(5200.0, invSqrt2);
      this.tonalFilter = filter;
   }

   // Fills the first part of the delay line with smoothed noise and clears the rest.
   private final void initDelayLine(int fill, float coeff) {
      float prev = 0.0F;

      int i;
      for(i = 0; i < fill; ++i) {
         // A one-pole smoother that keeps 5% of the previous value, so the excitation is only
         // slightly dulled.
         prev = prev * coeff + (1.0F - coeff) * this.noise.nextFloat();
         this.delayLine[i] = prev;
      }

      for(i = fill; i < 2048; ++i) {
         this.delayLine[i] = 0.0F;
      }

      // fill is at most 2046, so writing resumes right after the excitation.
      this.writeIndex = fill >= 2048 ? 0 : fill;
   }

   private final float readPosition() {
      return Companion.wrap((float)this.writeIndex - this.smoothedDelay);
   }

   static {
      invSqrt2 = 1.0 / Math.sqrt(2.0);
   }

   public static final class Companion {
      private Companion() {
      }

      // Wraps a position into the delay line range [0, 2048).
      public final float wrap(float value) {
         // NaN or infinite positions map to 0.
         if (!Float.isNaN(value) && !Float.isInfinite(value)) {
            value %= (float)2048;
            if (value < 0.0F) {
               value += (float)2048;
            }

            // Catches values such as a tiny negative remainder that rounds up to exactly 2048 when
            // 2048 is added.
            return value >= (float)2048 ? 0.0F : value;
         } else {
            return 0.0F;
         }
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
