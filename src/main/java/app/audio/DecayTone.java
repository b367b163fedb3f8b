package app.audio;

/**
 * Bassoon voice (ToneType.BASSOON): a nasal double-reed formant over the shared synth chain.
 */
public final class DecayTone extends ModelSynth {

   public DecayTone() {
      super(900.0, 480.0, 0.9, 3.2, 1150.0, 1.0, 2.2, 0.03, 0.5, 0.8, 34404);
      this.reset();
   }

   @Override
   protected double resonate(double input, double filtered) {
      return filtered + 0.4 * (input - filtered);
   }
}
