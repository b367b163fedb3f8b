/*
 * Snapshots AudioConfig's sample rate, as a float and as an int, at class initialization; later
 * changes in AudioConfig are not seen here.
 */
package app.audio;

public abstract class AudioConstants {

   private static final float sampleRate = AudioConfig.INSTANCE.getSampleRateFloat();
   private static final int bufferSize = AudioConfig.INSTANCE.getSampleRate();

   public static final float getSampleRate() {
      return sampleRate;
   }

   public static final int getBufferSize() {
      return bufferSize;
   }
}
