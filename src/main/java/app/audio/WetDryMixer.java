/*
 * Blends a two-stage filtered and amplified copy into the signal. One static flag turns the blend
 * on or off for every instance. The mix moves linearly toward 1 or 0 over 0.12 s and is then
 * weighted by AcousticMath.hearingWeight of the note frequency. While the weighted mix is zero the
 * input passes through and the filters are not advanced, so they resume from their old state when
 * the blend returns.
 */
package app.audio;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WetDryMixer {
   public static final int order = 8;
   private static final AtomicBoolean enabledFlag = new AtomicBoolean(false);
   private final SecondOrderFilter stageOne = new SecondOrderFilter();
   private final SecondOrderFilter stageTwo = new SecondOrderFilter();
   private static final double mixRampSeconds = 0.12;
   /**
    * At 48000 Hz this is 1/5760, so a full fade takes 5760 samples.
    */
   private static final double fadeStep;
   private double mix;
   public static final WetDryMixer.Companion Companion = new WetDryMixer.Companion((DefaultConstructorMarker)null);

   public WetDryMixer() {
      this.reset();
   }

   public final double process(double input, double frequency) {
      double target = 0.0;
      if (Companion.getEnabled()) {
         target = 1.0;
      }

      // Ramp the mix towards the target to avoid clicks.
      if (this.mix < target) {
         this.mix = Math.min(target, this.mix + fadeStep);
      } else if (this.mix > target) {
         this.mix = Math.max(target, this.mix - fadeStep);
      }

      double drive = this.mix * AcousticMath.hearingWeight(frequency);
      if (drive <= 0.0) {
         return input;
      } else {
         double stageOneOut = this.stageOne.process(input);
         double stageTwoOut = this.stageTwo.process(stageOneOut);
         // With drive 0.5 and filter output y, the wet signal is 1.5y and the result is x +
         // 0.5(1.5y − x).
         double saturated = stageTwoOut * (1.0 + drive * 1.0);
         return input + drive * (saturated - input);
      }
   }

   public final void reset() {
      double q = 1.0 / Math.sqrt(2.0);
      this.stageOne.configure(280.0, q);
      this.stageTwo.configure(280.0, q);
      // Sets the mix straight to the flag's state, so there is no fade right after a reset.
      this.mix = Companion.getEnabled() ? 1.0 : 0.0;
   }

   static {
      // Reads the sample rate once at class load, so later changes to it do not alter the fade
      // step.
      fadeStep = 1.0 / (AudioConfig.INSTANCE.getSampleRateDouble() * mixRampSeconds);
   }

   public static final class Companion {
      private Companion() {
      }

      public final boolean getEnabled() {
         return WetDryMixer.enabledFlag.get();
      }

      public final void setEnabled(boolean enabled) {
         WetDryMixer.enabledFlag.set(enabled);
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
