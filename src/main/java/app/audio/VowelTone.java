/*
 * Produces a vowel-like voice. A wave from nextInverted is fed in parallel through a 2800 Hz
 * low-pass and band-passes at 620 Hz and 950 Hz, and the three outputs are weighted and summed. A
 * short noise breath is added at the onset, the sum is saturated by a tanh whose drive grows over
 * the note, and the result is scaled by an attack envelope. The filters get their settings only in
 * reset, so reset is expected before the first shape call.
 */
package app.audio;

public final class VowelTone extends WaveGenerator {
   private BiquadFilter formantA;
   private BandPassFilter formantB;
   private BandPassFilter formantC;
   private XorShiftRandom noise;
   private int sampleCount;

   public VowelTone() {
      this.formantA = new BiquadFilter();
      this.formantB = new BandPassFilter();
      this.formantC = new BandPassFilter();
      this.noise = new XorShiftRandom(521);
   }

   @Override
   public double shape(double freq) {
      if (freq <= 0.0) {
         return 0.0;
      } else {
         double sample = this.nextInverted(freq);
         double f1 = this.formantA.process(sample);
         double f2 = this.formantB.process(sample);
         double f3 = this.formantC.process(sample);
         // Negated sample count, so each exp term below decays from 1 toward 0 as the note
         // advances.
         float elapsed = -(float)this.sampleCount;
         // Attack envelope with a slight initial overshoot.
         float a1 = (1.0F - (float)Math.exp(elapsed / (AudioConstants.getSampleRate() * 0.045F))) * ((float)Math.exp(elapsed / (AudioConstants.getSampleRate() * 0.15F)) * 0.2F + 0.8F);
         float a2 = 1.0F - (float)Math.exp(elapsed / (AudioConstants.getSampleRate() * 0.1F));
         // The weight of the 620 Hz band rises from 0.6 to 1.0 over the first few hundred
         // milliseconds.
         double vowel = f1 * 0.35 + (a2 * 0.4 + 0.6) * f2 + f3 * 0.7;
         // Short noise burst at the start of the note.
         float breath = (float)Math.exp(elapsed / (AudioConstants.getSampleRate() * 0.01F));
         // The breath falls below 0.003 after about 5.8 time constants, roughly 58 ms, and is
         // skipped from then on.
         if (breath > 0.003F) {
            vowel += breath * 0.1 * this.noise.nextFloat();
         }

         double drive = a2 * 1.0F + 1.5F;
         // Dividing by tanh(drive) keeps a unit input at unit output while the drive grows from
         // 1.5 to 2.5.
         double out = Math.tanh(vowel * drive) / Math.tanh(drive) * a1;
         // The counter stops after one second of samples, when every envelope has all but settled.
         if (this.sampleCount < (int)(AudioConstants.getSampleRate() * 1.0F)) {
            ++this.sampleCount;
         }

         return out;
      }
   }

   @Override
   public void reset() {
      super.reset();
      this.sampleCount = 0;
      this.noise = new XorShiftRandom(521);
      BiquadFilter lowpass = new BiquadFilter();
      lowpass.reset(2800.0, 1.0 / Math.sqrt(2.0));
      this.formantA = lowpass;
      BandPassFilter formant = new BandPassFilter();
      formant.configure(620.0, 2.5);
      this.formantB = formant;
      formant = new BandPassFilter();
      formant.configure(950.0, 2.0);
      this.formantC = formant;
   }
}
