/*
 * Wind-like ModelSynth preset. Fixed parameters go to the base constructor, resonate adds a body
 * band-pass around 110 Hz, and applyFeedback adds a short burst of band-passed noise after each
 * reset.
 */
package app.audio;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WindSynth extends ModelSynth {

   private static final Companion COMPANION = new Companion(null);
   public static final int maxVoices = 8;

   private final BandPassFilter bodyFilter = new BandPassFilter();
   private final BandPassFilter noiseFilter;

   public WindSynth() {
      super(
         620.0,
         520.0,
         0.9,
         3.4,
         950.0,
         1.0,
         2.45,
         0.002,
         0.46,
         0.5,
         34401
      );
      this.noiseFilter = new BandPassFilter();
      // reset is called here rather than from the base constructor because onReset needs
      // bodyFilter and noiseFilter, which are only assigned after super() returns.
      this.reset();
   }

   @Override
   protected double resonate(double currentSample, double previousSample) {
      double attackDecay = 0.15 + 0.85 * Math.exp(-this.getSampleCount() / (WaveGenerator.Companion.getSampleRate() * 0.1));
      return previousSample + attackDecay * (currentSample - previousSample)
              + 0.45 * this.bodyFilter.process(previousSample);
   }

   @Override
   protected double applyFeedback(double finalOutput) {
      double impulse = Math.exp(-this.getSampleCount() / (WaveGenerator.Companion.getSampleRate() * 0.0035));
      // The burst has a time constant of 0.0035 s, or 168 samples at 48 kHz, and is dropped once
      // it falls to 0.002, after about 1044 samples. Noise is drawn only before that point.
      return impulse <= 0.002 ? finalOutput
              : finalOutput + 0.55 * impulse * this.noiseFilter.process(this.nextNoise());
   }

   @Override
   protected void onReset() {
      this.bodyFilter.configure(110.0, 1.2);
      this.noiseFilter.configure(2000.0, 0.8);
   }

   private static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }
   }
}
