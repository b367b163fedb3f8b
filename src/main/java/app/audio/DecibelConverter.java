/*
 * Maps a 0–1 slider value to linear gain across a 40 dB range and back: 0.5 gives −20 dB and a
 * gain of 0.1, and a gain of 0.1 returns 0.5. Inputs at or below 0 give 0, and values above 1 are
 * clamped.
 */
package app.audio;

public final class DecibelConverter {
   public static final DecibelConverter INSTANCE = new DecibelConverter();

   private DecibelConverter() {
   }

   public final float normalizedToGain(float normalized) {
      if (normalized <= 0f) return 0f;
      float db = (Math.min(normalized, 1f) - 1f) * 40f;
      return (float) Math.pow(10.0, (double) (db / 20f));
   }

   public final float gainToNormalized(float gain) {
      if (gain <= 0f) return 0f;
      float db = (float) Math.log10(Math.min(gain, 1f)) * 20f;
      return kotlin.ranges.RangesKt.coerceIn((db / 40f) + 1f, 0f, 1f);
   }
}
