/*
 * Base class for voices built from filters and noise. shape sends the inherited nextInverted
 * output through pre-emphasis, three cascaded BiquadFilter stages, two BandPassFilter resonators,
 * a subclass resonate hook, FilterBank and a feedback hook. It then applies an onset envelope, a
 * frequency-dependent gain, WetDryMixer and softClip. Subclasses supply resonate and may override
 * preEmphasis, applyFeedback and onReset. reset restores the filters, the noise seed and the
 * sample counter, and it calls onReset last.
 */
package app.audio;

public abstract class ModelSynth extends WaveGenerator {

   private final double cutoffFrequency;
   private final double resonanceFrequency;
   private final double resonanceDamping;
   private final double resonanceGain;
   private final double secondaryFrequency;
   private final double secondaryDamping;
   private final double secondaryGain;
   private final double decayTime;
   private final double outputGain;
   private final double warmupTime;
   /**
    * This is the starting state for nextNoise. It is restored on every reset, so the noise
    * sequence repeats after each reset.
    */
   private final int seed;

   private final BiquadFilter lowpassFilter;
   private final BiquadFilter midFilter;
   private final BiquadFilter highpassFilter;
   private final BandPassFilter resonatorA;
   private final BandPassFilter resonatorB;
   private final FilterBank shaper;
   private final WetDryMixer limiter;

   /**
    * Counts samples since reset, capped at warmupTime·sampleRate. Subclasses read it to time their
    * own envelopes.
    */
   private int sampleCount;
   private int rngState;

   public ModelSynth(double cutoffFrequency,
                     double resonanceFrequency,
                     double resonanceDamping,
                     double resonanceGain,
                     double secondaryFrequency,
                     double secondaryDamping,
                     double secondaryGain,
                     double decayTime,
                     double outputGain,
                     double warmupTime,
                     int seed) {
      this.cutoffFrequency = cutoffFrequency;
      this.resonanceFrequency = resonanceFrequency;
      this.resonanceDamping = resonanceDamping;
      this.resonanceGain = resonanceGain;
      this.secondaryFrequency = secondaryFrequency;
      this.secondaryDamping = secondaryDamping;
      this.secondaryGain = secondaryGain;
      this.decayTime = decayTime;
      this.outputGain = outputGain;
      this.warmupTime = warmupTime;
      this.seed = seed;

      this.lowpassFilter = new BiquadFilter();
      this.midFilter = new BiquadFilter();
      this.highpassFilter = new BiquadFilter();
      this.resonatorA = new BandPassFilter();
      this.resonatorB = new BandPassFilter();
      this.shaper = new FilterBank();
      this.limiter = new WetDryMixer();
      this.rngState = seed;
   }

   protected final int getSampleCount() {
      return this.sampleCount;
   }

   // xorshift32 noise in [-1, 1]
   protected final double nextNoise() {
      // The xorshift steps use shifts of 13, 17 and 5. The masked value is read as unsigned
      // 0…2^32−1 and mapped to −1…1. A zero state stays zero and gives a constant −1.
      int x = this.rngState;
      x ^= (x << 13);
      x ^= (x >>> 17);
      x ^= (x << 5);
      this.rngState = x;
      return 2.0 * ((double) (x & 0xFFFFFFFFL) / 4.294967295E9) - 1.0;
   }

   protected abstract double resonate(double inputSample, double accumulatedSignal);

   protected double applyFeedback(double scaledSignal) {
      return scaledSignal;
   }

   protected double preEmphasis(double filteredSample) {
      return filteredSample;
   }

   protected void onReset() {
   }

   private void resetState() {
      this.sampleCount = 0;
      this.rngState = this.seed;
      // All three BiquadFilter stages get the same cutoff and Q ≈ 0.707, so they form three
      // identical low-pass sections.
      double q = 1.0 / Math.sqrt(2.0);
      this.lowpassFilter.reset(this.cutoffFrequency, q);
      this.midFilter.reset(this.cutoffFrequency, q);
      this.highpassFilter.reset(this.cutoffFrequency, q);
      this.resonatorA.configure(this.resonanceFrequency, this.resonanceDamping);
      this.resonatorB.configure(this.secondaryFrequency, this.secondaryDamping);
      this.shaper.configureStages();
      this.limiter.reset();
      this.onReset();
   }

   @Override
   public final double shape(double frequency) {
      // Non-positive frequencies return silence without advancing any filter, phase or counter.
      if (frequency <= 0.0) {
         return 0.0;
      }

      double phase = this.nextInverted(frequency);
      double weight = AcousticMath.perceptualWeight(frequency);
      double filtered = this.preEmphasis(phase);
      double bassFiltered = this.lowpassFilter.process(filtered);
      double midFiltered = this.midFilter.process(bassFiltered);
      double spectralDecay = this.highpassFilter.process(midFiltered);

      double resA = this.resonatorA.process(bassFiltered);
      double resB = this.resonatorB.process(bassFiltered);

      // resonate receives both the first-stage output and the third-stage output. The resonator
      // outputs are scaled by their gains and by perceptualWeight, so they drop from full gain to
      // 0.3 of it as frequency rises from 80 to 400 Hz.
      double preRes = this.resonate(bassFiltered, spectralDecay)
              + this.resonanceGain * weight * resA
              + this.secondaryGain * weight * resB;

      double bankOut = this.shaper.process(preRes);
      double scaled = this.applyFeedback(bankOut);

      // The onset ramp is 1 − e^(−n/(fs·decayTime)). With decayTime 0.002 at 48 kHz the time
      // constant is 96 samples, so the ramp exceeds 0.99 after about 480 samples.
      double ampEnv = 1.0 - Math.exp(-this.sampleCount / (WaveGenerator.Companion.getSampleRate() * this.decayTime));
      double weighted = scaled * ampEnv * this.outputGain * AcousticMath.weightToGain(frequency);

      double dynamic = this.limiter.process(weighted, frequency);
      double output = AcousticMath.softClip(dynamic);

      // Capping the counter also freezes the envelopes that depend on it once warmupTime has
      // passed.
      if (this.sampleCount < (int) (this.warmupTime * WaveGenerator.Companion.getSampleRate())) {
         ++this.sampleCount;
      }

      return output;
   }

   @Override
   public final void reset() {
      // The base state is reset before this class's filters and the subclass hook.
      super.reset();
      this.resetState();
   }
}
