package app.audio;

/**
 * Contrabass voice (ToneType.CONTRABASS): a low body resonance over the shared synth chain, the
 * bowed string's attack a short noise scrape.
 */
public final class RimTone extends ModelSynth {

   public RimTone() {
      super(380.0, 160.0, 0.9, 3.0, 620.0, 1.0, 2.0, 0.06, 0.62, 1.2, 34403);
      this.reset();
   }

   @Override
   protected double resonate(double input, double filtered) {
      return filtered + 0.25 * (input - filtered);
   }

   @Override
   protected double preEmphasis(double inverted) {
      // 15 ms bow scrape at the attack
      double attack = Math.exp(-this.getSampleCount() / (WaveGenerator.Companion.getSampleRate() * 0.015));
      return attack > 0.003 ? inverted + attack * 0.05 * this.nextNoise() : inverted;
   }
}
