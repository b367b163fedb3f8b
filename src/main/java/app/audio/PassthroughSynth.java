/*
 * Returns the inherited nextSine value for each requested frequency, with no further shaping.
 */
package app.audio;

public final class PassthroughSynth extends WaveGenerator {

   @Override
   public double shape(double frequency) {
      return this.nextSine(frequency);
   }
}
