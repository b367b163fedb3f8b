/*
 * Per-sample attack–decay–sustain–release envelope with exponential segments. Each call advances
 * an internal position and records the result in a history sized for 5 seconds at the sample rate
 * captured at class initialization.
 */
package app.audio;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RampEnvelope {

   public static final Companion COMPANION = new Companion(null);
   public static final int HISTORY_SIZE_MAX = 8;
   private static final int historyLength = AudioConfig.INSTANCE.getSampleRate() * 5;

   private int position;
   private final double[] history = new double[historyLength];

   public final float applyEnvelope(float value,
                                    int attackLength,
                                    int decayLength,
                                    double sustainLevel,
                                    int releaseLength,
                                    int sustainEnd,
                                    int totalLength) {
      float result = value;

      // Every segment uses a time constant of length/5, so it covers about 99.3% of its change by
      // its end. For example, attackLength 480 at position 96 gives 1 − e^−1 ≈ 0.63.
      if (attackLength != 0 && position < attackLength) {
         result = (float) (1.0 - Math.exp(-5.0 * position / attackLength));
      }

      if (decayLength != 0 && position >= attackLength && position < sustainEnd) {
         result = (float) (sustainLevel + (1 - sustainLevel) * Math.exp(-5.0 * (position - attackLength) / decayLength));
      } else if (position >= attackLength && position < sustainEnd) {
         result = (float) sustainLevel;
      }

      // Release decays from the value stored at history[sustainEnd − 1], so the level reached
      // before release carries over into it.
      if (releaseLength != 0 && position >= sustainEnd && position < totalLength) {
         result = (float) (history[sustainEnd - 1] * Math.exp(-5.0 * (position - sustainEnd + 1) / releaseLength));
      }

      if (position < totalLength) {
         position++;
      }

      history[position] = result;
      return result;
   }

   public static final class Companion {

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }
   }
}
