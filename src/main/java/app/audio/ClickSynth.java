/*
 * Builds short percussive sound buffers as float arrays at a caller-given sample rate, one set per
 * RhythmSound pack. Each public factory picks private generators per pack and wraps their output
 * in PackSamples (three sounds) or AlignedSamples (a low/high pair plus copies gain-matched for
 * playing both at once). Every generator computes each sample from time t = i / sampleRate, tracks
 * the peak magnitude, and then passes through normalize so no sample exceeds 0.98. The object
 * holds no mutable state, so results depend only on the arguments, and repeated calls give
 * identical arrays.
 */
package app.audio;

import java.util.List;

import kotlin.ranges.RangesKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public final class ClickSynth {

	/**
	 * Shared singleton. The private constructor below keeps it the only instance.
	 */
	public static final ClickSynth INSTANCE = new ClickSynth();

	private ClickSynth() {}

	/**
	 * Holds three sounds for one pack. The getters hand back the stored arrays themselves, so
	 * writing into a returned array changes what every other holder of this object sees.
	 */
	public static final class PackSamples {
		private final float[] accent;
		private final float[] click;
		private final float[] guide;

		public PackSamples(float[] accent, float[] click, float[] guide) {
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accent, "accent");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(click, "click");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(guide, "guide");
			this.accent = accent;
			this.click = click;
			this.guide = guide;
		}

		public final float[] getAccent() {
			return accent;
		}

		public final float[] getClick() {
			return click;
		}

		public final float[] getGuide() {
			return guide;
		}
	}

	/**
	 * Holds a low/high pair. lowAlign and highAlign are the same two sounds after the gain from
	 * mixGain, so their sample-by-sample sum stays within 0.98.
	 */
	public static final class AlignedSamples {
		private final float[] low;
		private final float[] high;
		private final float[] lowAlign;
		private final float[] highAlign;

		public AlignedSamples(float[] low, float[] high, float[] lowAlign, float[] highAlign) {
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(low, "low");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(high, "high");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lowAlign, "lowAlign");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(highAlign, "highAlign");
			this.low = low;
			this.high = high;
			this.lowAlign = lowAlign;
			this.highAlign = highAlign;
		}

		public final float[] getLow() {
			return low;
		}

		public final float[] getHigh() {
			return high;
		}

		public final float[] getLowAlign() {
			return lowAlign;
		}

		public final float[] getHighAlign() {
			return highAlign;
		}
	}

	/**
	 * Maps each pack to its accent, click and guide sounds, built fresh on every call. Any
	 * RhythmSound constant not listed here reaches the default branch and throws.
	 */
	public final PackSamples createClickSamples(RhythmSound pack, int sampleRate) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pack, "pack");
		switch (pack) {
			case WOOD:
				return new PackSamples(
						woodTone(sampleRate, 2000.0, 0.95),
						woodTone(sampleRate, 1400.0, 0.70),
						woodTone(sampleRate, 1650.0, 0.55));
			case ELECTRONIC:
				return new PackSamples(
						squareBurst(sampleRate, 1320.0, 1.0),
						squareBurst(sampleRate, 880.0, 0.80),
						squareBurst(sampleRate, 1100.0, 0.65));
			case DRUMS:
				return new PackSamples(
						bellTone(sampleRate),
						squareChord(sampleRate),
						metalRing(sampleRate));
			case BONGO:
				return new PackSamples(
						noiseBurst(sampleRate, 230.0, 0.95),
						noiseBurst(sampleRate, 345.0, 0.80),
						bongoHit(sampleRate));
			case TRANCE:
				return new PackSamples(
						tanhTone(sampleRate),
						highSquareChord(sampleRate),
						tonalThump(sampleRate, 587.0));
			case DUBSTEP:
				// The 0.4 here is the pulse length in seconds, not a level. Because it is not
				// below 0.4, shapedPulse skips its end fade for this accent.
				return new PackSamples(
						shapedPulse(sampleRate, 55.0, 0.4),
						clickTrain(sampleRate),
						sweepTone(sampleRate));
			case FUTURE:
				return new PackSamples(
						tanhTone(sampleRate),
						clickTrain(sampleRate),
						chordBurst(sampleRate, 440.0));
			case GOA:
				return new PackSamples(
						tanhTone(sampleRate),
						squareChord(sampleRate),
						wavePluck(sampleRate, 165.0));
			default:
				throw new NoWhenBranchMatchedException();
		}
	}

	/**
	 * Chooses the low/high pair for the pack. It then takes one gain from the loudest point of
	 * their sum and applies it to both aligned copies, so their balance is kept.
	 */
	public final AlignedSamples createAlignedSamples(RhythmSound pack, int sampleRate) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pack, "pack");
		Pair stereoPair;
		switch (pack) {
			case WOOD:
				stereoPair = new Pair(woodTone(sampleRate, 620.0, 0.9), woodTone(sampleRate, 1860.0, 0.6));
				break;
			case ELECTRONIC:
				stereoPair = new Pair(squareBurst(sampleRate, 660.0, 0.95), squareBurst(sampleRate, 1320.0, 0.70));
				break;
			case DRUMS:
				stereoPair = new Pair(layeredTone(sampleRate, 145.0, 1.0), layeredTone(sampleRate, 235.0, 0.80));
				break;
			case BONGO:
				stereoPair = new Pair(noiseBurst(sampleRate, 230.0, 0.95), noiseBurst(sampleRate, 345.0, 0.80));
				break;
			case TRANCE:
				stereoPair = new Pair(tonalThump(sampleRate, 294.0), tonalThump(sampleRate, 587.0));
				break;
			case DUBSTEP:
				// The 0.22 s lengths here are below 0.4, so shapedPulse fades these pulses out
				// over their last 30 ms.
				stereoPair = new Pair(shapedPulse(sampleRate, 82.0, 0.22), shapedPulse(sampleRate, 165.0, 0.22));
				break;
			case FUTURE:
				stereoPair = new Pair(chordBurst(sampleRate, 220.0), chordBurst(sampleRate, 440.0));
				break;
			case GOA:
				stereoPair = new Pair(wavePluck(sampleRate, 110.0), wavePluck(sampleRate, 220.0));
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}

		// When the gain is 1, the aligned fields reuse the same arrays as low and high instead of
		// copies. Otherwise scale allocates new arrays and leaves the originals unchanged.
		float maxMixPeak = mixGain((float[]) stereoPair.component1(), (float[]) stereoPair.component2());
		return new AlignedSamples(
				(float[]) stereoPair.component1(),
				(float[]) stereoPair.component2(),
				maxMixPeak < 1.0f ? scale((float[]) stereoPair.component1(), maxMixPeak) : (float[]) stereoPair.component1(),
				maxMixPeak < 1.0f ? scale((float[]) stereoPair.component2(), maxMixPeak) : (float[]) stereoPair.component2());
	}

	/**
	 * Softer tick set. The middle tick is scaled to 0.78 after its own normalize, so it always
	 * sits below the other two.
	 */
	public final PackSamples createGuideSamples(int sampleRate) {
		return new PackSamples(
				softTick(sampleRate, 1760.0),
				scale(softTick(sampleRate, 1320.0), 0.78f),
				softTick(sampleRate, 2640.0));
	}

	/**
	 * Returns a new array. src is left unmodified.
	 */
	private final float[] scale(float[] src, float factor) {
		float[] out = new float[src.length];
		for (int i = 0; i < out.length; i++) {
			out[i] = (float) (src[i] * factor);
		}
		return out;
	}

	/**
	 * A bright harmonic tone whose brightness fades. harmonicSum's cutoff starts at 5600 Hz and
	 * falls toward 600 Hz with a 30 ms time constant. At 44100 Hz the length is 0.14 × 44100 =
	 * 6174 samples. coerceAtLeast keeps it at 1 or more for very small rates.
	 */
	private final float[] tonalThump(int sampleRate, double frequency) {
		int totalSamples = RangesKt.coerceAtLeast((int) (0.14 * sampleRate), 1);
		float[] samples = new float[totalSamples];
		float peak = 0.0f;

		for (int i = 0; i < totalSamples; i++) {
			double t = i / (double) sampleRate;
			double cutoff = 600.0 + Math.exp(-t / 0.03) * 5000.0;
			double tone = harmonicSum(frequency, t, cutoff, 24);
			double envelope = Math.exp(-t / 0.05);
			double value = tone * envelope * 0.6;
			samples[i] = (float) value;
			peak = (float) Math.max(peak, Math.abs(value));
		}

		return normalize(samples, peak);
	}

	/**
	 * A pitched hit whose pitch drops. The instantaneous frequency starts 40% high (230 Hz begins
	 * near 322 Hz) and settles within tens of ms. A 2.1× partial adds colour. A noise burst with a
	 * 3 ms decay gives the attack.
	 */
	private final float[] noiseBurst(int sampleRate, double frequency, double amplitude) {
		int totalSamples = RangesKt.coerceAtLeast((int) (0.16 * sampleRate), 1);
		float[] samples = new float[totalSamples];
		float peak = 0.0f;

		for (int i = 0; i < totalSamples; i++) {
			double t = i / (double) sampleRate;
			double environmentFrequency = frequency * (1.0 + Math.exp(-t / 0.02) * 0.4);
			double tone = Math.sin(2.0 * Math.PI * environmentFrequency * t) +
					Math.sin(2.0 * Math.PI * environmentFrequency * 2.1 * t) * 0.25;
			double envelope = Math.exp(-t / 0.06);
			double noise = noise(i) * Math.exp(-t / 0.003) * 0.35;
			double value = (tone * envelope + noise) * amplitude * 0.7;
			samples[i] = (float) value;
			peak = (float) Math.max(peak, Math.abs(value));
		}

		return normalize(samples, peak);
	}

	/**
	 * Two square waves built from the sign of a sine, the fundamental and a 0.15-level third.
	 * Their sum is at most 1.15 × amplitude × 0.5, which is 0.575 for amplitude 1.0. So normalize
	 * leaves these buffers unscaled.
	 */
	private final float[] squareBurst(int sampleRate, double frequency, double amplitude) {
		int totalSamples = RangesKt.coerceAtLeast((int) (0.07 * sampleRate), 1);
		float[] samples = new float[totalSamples];
		float peak = 0.0f;

		for (int i = 0; i < totalSamples; i++) {
			double t = i / (double) sampleRate;
			double envelope = Math.exp(-t / 0.02);
			double primary = Math.sin(2.0 * Math.PI * frequency * t) >= 0 ? 1.0 : -1.0;
			double highHarmonic = Math.sin(2.0 * Math.PI * frequency * 3.0 * t) >= 0 ? 0.15 : -0.15;
			double value = (primary + highHarmonic) * envelope * amplitude * 0.5;
			samples[i] = (float) value;
			peak = (float) Math.max(peak, Math.abs(value));
		}

		return normalize(samples, peak);
	}

	/**
	 * Three noise clicks start at 0, 9 and 18 ms, each decaying with an 8 ms constant. They sit
	 * over a slower 70 ms noise tail.
	 */
	private final float[] clickTrain(int sampleRate) {
		int totalSamples = RangesKt.coerceAtLeast((int) (0.18 * sampleRate), 1);
		float[] samples = new float[totalSamples];
		float peak = 0.0f;
		List<Double> offsets = CollectionsKt.listOf(0.0, 0.009, 0.018);

		for (int i = 0; i < totalSamples; i++) {
			double t = i / (double) sampleRate;
			double clicks = 0.0;

			for (double offset : offsets) {
				// A click adds nothing before its offset. At t = 18 ms the sum is about 0.105 +
				// 0.325 + 1 = 1.43.
				if (t >= offset) {
					clicks += Math.exp(-(t - offset) / 0.008);
				}
			}

			double envelope = Math.exp(-t / 0.07);
			double value = (noise(i) * (clicks * 0.5 + envelope * 0.5)) * 0.55;
			samples[i] = (float) value;
			peak = (float) Math.max(peak, Math.abs(value));
		}

		return normalize(samples, peak);
	}

	/**
	 * A short high-pitched knock, 70 ms long. It is two fixed sines at 2500 and 3300 Hz under a 13
	 * ms decay, plus a 1.5 ms noise tick.
	 */
	private final float[] bongoHit(int sampleRate) {
		int totalSamples = RangesKt.coerceAtLeast((int) (0.07 * sampleRate), 1);
		float[] samples = new float[totalSamples];
		float peak = 0.0f;

		for (int i = 0; i < totalSamples; i++) {
			double t = i / (double) sampleRate;
			double envelope = Math.exp(-t / 0.013);
			double body = Math.sin(2.0 * Math.PI * 2500.0 * t) +
					Math.sin(2.0 * Math.PI * 3300.0 * t) * 0.3;
			double impact = noise(i) * Math.exp(-t / 0.0015) * 0.2;
			double value = (body + impact) * envelope * 0.6;
			samples[i] = (float) value;
			peak = (float) Math.max(peak, Math.abs(value));
		}

		return normalize(samples, peak);
	}

	/**
	 * A low thud. The pitch term starts at 120 Hz at t = 0 and falls toward 48 Hz. Noise with a 2
	 * ms decay adds the strike.
	 */
	private final float[] bellTone(int sampleRate) {
		int totalSamples = RangesKt.coerceAtLeast((int) (0.22 * sampleRate), 1);
		float[] samples = new float[totalSamples];
		float peak = 0.0f;

		for (int i = 0; i < totalSamples; i++) {
			double t = i / (double) sampleRate;
			double pitch = 48.0 + Math.exp(-t / 0.03) * 72.0;
			double envelope = Math.exp(-t / 0.075);
			double tone = Math.sin(2.0 * Math.PI * pitch * t);
			double impact = noise(i) * Math.exp(-t / 0.002) * 0.6;
			double value = (tone * envelope + impact) * 0.95;
			samples[i] = (float) value;
			peak = (float) Math.max(peak, Math.abs(value));
		}

		return normalize(samples, peak);
	}

	/**
	 * Mostly noise (0.7) with an averaged chord of three high square waves (0.3), cut off quickly
	 * by a 12 ms decay. The sum of the three ±1 squares is divided by the list size, which keeps
	 * that part within ±1.
	 */
	private final float[] squareChord(int sampleRate) {
		int totalSamples = RangesKt.coerceAtLeast((int) (0.06 * sampleRate), 1);
		float[] samples = new float[totalSamples];
		float peak = 0.0f;
		List<Double> frequencies = CollectionsKt.listOf(3200.0, 5300.0, 7100.0);

		for (int i = 0; i < totalSamples; i++) {
			double t = i / (double) sampleRate;
			double envelope = Math.exp(-t / 0.012);
			double sum = 0.0;

			for (double frequency : frequencies) {
				sum += Math.sin(2.0 * Math.PI * frequency * t) >= 0 ? 1.0 : -1.0;
			}

			double value = ((sum / frequencies.size()) * 0.3 + noise(i) * 0.7) * envelope * 0.7;
			samples[i] = (float) value;
			peak = (float) Math.max(peak, Math.abs(value));
		}

		return normalize(samples, peak);
	}

	/**
	 * Same recipe as squareChord with higher frequencies, a longer 50 ms decay, a lower 0.55 level
	 * and a 0.13 s length.
	 */
	private final float[] highSquareChord(int sampleRate) {
		int totalSamples = RangesKt.coerceAtLeast((int) (0.13 * sampleRate), 1);
		float[] samples = new float[totalSamples];
		float peak = 0.0f;
		List<Double> frequencies = CollectionsKt.listOf(3800.0, 6100.0, 8200.0);

		for (int i = 0; i < totalSamples; i++) {
			double t = i / (double) sampleRate;
			double envelope = Math.exp(-t / 0.05);
			double sum = 0.0;

			for (double frequency : frequencies) {
				sum += Math.sin(2.0 * Math.PI * frequency * t) >= 0 ? 1.0 : -1.0;
			}

			double value = ((sum / frequencies.size()) * 0.3 + noise(i) * 0.7) * envelope * 0.55;
			samples[i] = (float) value;
			peak = (float) Math.max(peak, Math.abs(value));
		}

		return normalize(samples, peak);
	}

	/**
	 * Two low sines at 180 and 330 Hz are weighted down to 0.4 under a louder noise layer. The
	 * noise has its own 50 ms decay inside the overall 60 ms envelope, so noise fades faster than
	 * the body.
	 */
	private final float[] metalRing(int sampleRate) {
		int totalSamples = RangesKt.coerceAtLeast((int) (0.2 * sampleRate), 1);
		float[] samples = new float[totalSamples];
		float peak = 0.0f;

		for (int i = 0; i < totalSamples; i++) {
			double t = i / (double) sampleRate;
			double envelope = Math.exp(-t / 0.06);
			double body = Math.sin(2.0 * Math.PI * 180.0 * t) +
					Math.sin(2.0 * Math.PI * 330.0 * t) * 0.6;
			double noise = noise(i) * Math.exp(-t / 0.05) * 0.8;
			double value = (body * 0.4 + noise) * envelope * 0.9;
			samples[i] = (float) value;
			peak = (float) Math.max(peak, Math.abs(value));
		}

		return normalize(samples, peak);
	}

	private final float[] woodTone(int sampleRate, double frequency, double amplitude) {
		int totalSamples = RangesKt.coerceAtLeast((int) (0.08 * sampleRate), 1);
		float[] samples = new float[totalSamples];
		float peak = 0.0f;
		// Each partial is (frequency ratio, level)
		List<Pair> partials = CollectionsKt.listOf(
				TuplesKt.to(1.0, 1.0),
				TuplesKt.to(2.01, 0.40),
				TuplesKt.to(3.02, 0.20)
		);

		for (int i = 0; i < totalSamples; i++) {
			double t = i / (double) sampleRate;
			double envelope = Math.exp(-t / 0.016);
			double sum = 0.0;

			for (Pair partial : partials) {
				double ratio = ((Number) partial.getFirst()).doubleValue();
				double level = ((Number) partial.getSecond()).doubleValue();
				sum += Math.sin(2.0 * Math.PI * frequency * ratio * t) * level;
			}

			// Noise with a 4 ms decay supplies the attack. It still passes through the overall
			// envelope and amplitude below.
			double transientNoise = noise(i) * Math.exp(-t / 0.004) * 0.5;
			double value = (sum + transientNoise) * envelope * amplitude * 0.6;
			samples[i] = (float) value;
			peak = (float) Math.max(peak, Math.abs(value));
		}

		return normalize(samples, peak);
	}

	/**
	 * A longer, deeper tone of 0.26 s. It has three partials at 1, 1.5 and 2.3 times a pitch that
	 * starts 30% high and glides down with a 35 ms constant. A 2 ms noise tick is added outside
	 * the tonal envelope.
	 */
	private final float[] layeredTone(int sampleRate, double frequency, double amplitude) {
		int totalSamples = RangesKt.coerceAtLeast((int) (0.26 * sampleRate), 1);
		float[] samples = new float[totalSamples];
		float peak = 0.0f;

		for (int i = 0; i < totalSamples; i++) {
			double t = i / (double) sampleRate;
			double environmentFrequency = frequency * (1.0 + Math.exp(-t / 0.035) * 0.3);
			double low = Math.sin(2.0 * Math.PI * environmentFrequency * t);
			double mid = Math.sin(2.0 * Math.PI * environmentFrequency * 1.5 * t) * 0.3;
			double high = Math.sin(2.0 * Math.PI * environmentFrequency * 2.3 * t) * 0.15;
			double envelope = Math.exp(-t / 0.1);
			double noise = noise(i) * Math.exp(-t / 0.002) * 0.25;
			double value = (low + mid + high) * envelope + noise;
			// Unlike the other generators, the peak here is taken from the stored float after the
			// amplitude and 0.8 factors are applied.
			samples[i] = (float) (value * amplitude * 0.8);
			peak = (float) Math.max(peak, Math.abs(samples[i]));
		}

		return normalize(samples, peak);
	}

	/**
	 * A kick-like tone. The pitch falls from 180 Hz toward 50 Hz, and tanh with a 1.4× drive
	 * softly clips it. Because |tanh| < 1, every value stays under 0.95, so normalize does not
	 * rescale it.
	 */
	private final float[] tanhTone(int sampleRate) {
		int totalSamples = RangesKt.coerceAtLeast((int) (0.18 * sampleRate), 1);
		float[] samples = new float[totalSamples];
		float peak = 0.0f;

		for (int i = 0; i < totalSamples; i++) {
			double t = i / (double) sampleRate;
			double frequency = 50.0 + Math.exp(-t / 0.022) * 130.0;
			double wave = Math.sin(2.0 * Math.PI * frequency * t);
			double envelope = Math.exp(-t / 0.06);
			double impact = noise(i) * Math.exp(-t / 0.0015) * 0.5;
			double value = Math.tanh((wave * envelope + impact) * 1.4) * 0.95;
			samples[i] = (float) value;
			peak = (float) Math.max(peak, Math.abs(value));
		}

		return normalize(samples, peak);
	}

	/**
	 * Multiplies a sine by one at 1.5× its frequency. The product holds components at 0.5× and
	 * 2.5× the swept frequency, and the sweep falls from 1800 Hz toward 300 Hz. The result is
	 * soft-clipped and stays at or below 0.6.
	 */
	private final float[] sweepTone(int sampleRate) {
		int totalSamples = RangesKt.coerceAtLeast((int) (0.12 * sampleRate), 1);
		float[] samples = new float[totalSamples];
		float peak = 0.0f;

		for (int i = 0; i < totalSamples; i++) {
			double t = i / (double) sampleRate;
			double frequency = 300.0 + Math.exp(-t / 0.025) * 1500.0;
			double low = Math.sin(2.0 * Math.PI * frequency * t);
			double fifth = Math.sin(2.0 * Math.PI * frequency * 1.5 * t);
			double mix = low * fifth;
			double envelope = Math.exp(-t / 0.04);
			double value = Math.tanh(mix * 1.6) * envelope * 0.6;
			samples[i] = (float) value;
			peak = (float) Math.max(peak, Math.abs(value));
		}

		return normalize(samples, peak);
	}

	/**
	 * A plucked tone. harmonicSum's cutoff falls from 3450 Hz toward 250 Hz with a 60 ms constant,
	 * and a sine on the cutoff itself is mixed in. tanh at 1.8× drive bounds the output to 0.55.
	 */
	private final float[] wavePluck(int sampleRate, double frequency) {
		int totalSamples = RangesKt.coerceAtLeast((int) (0.2 * sampleRate), 1);
		float[] samples = new float[totalSamples];
		float peak = 0.0f;

		for (int i = 0; i < totalSamples; i++) {
			double t = i / (double) sampleRate;
			double cutoff = 250.0 + Math.exp(-t / 0.06) * 3200.0;
			double tone = harmonicSum(frequency, t, cutoff, 24);
			// Sine that follows the falling cutoff frequency
			double overtone = Math.sin(2.0 * Math.PI * cutoff * t) * Math.exp(-t / 0.08) * 0.5;
			double envelope = Math.exp(-t / 0.1);
			double value = Math.tanh((tone + overtone) * 1.8) * envelope * 0.55;
			samples[i] = (float) value;
			peak = (float) Math.max(peak, Math.abs(value));
		}

		return normalize(samples, peak);
	}

	/**
	 * A very short tick of 35 ms, 1680 samples at 48 kHz. The attack term rises from 0 at t = 0
	 * with a 0.4 ms constant and decays with a 6 ms one, so the first sample of the tone is silent
	 * and only the noise starts it.
	 */
	private final float[] softTick(int sampleRate, double frequency) {
		int totalSamples = RangesKt.coerceAtLeast((int) (0.035 * sampleRate), 1);
		float[] samples = new float[totalSamples];
		float peak = 0.0f;

		for (int i = 0; i < totalSamples; i++) {
			double t = i / (double) sampleRate;
			double attack = (1.0 - Math.exp(-t / 0.0004)) * Math.exp(-t / 0.006);
			double tone = Math.sin(2.0 * Math.PI * frequency * t) +
					Math.sin(2.0 * Math.PI * frequency * 2.13 * t) * 0.22;
			double noise = noise(i) * Math.exp(-t / 0.0012) * 0.12;
			double value = (tone * attack + noise) * 0.72;
			samples[i] = (float) value;
			peak = (float) Math.max(peak, Math.abs(value));
		}

		return normalize(samples, peak);
	}

	private final float[] shapedPulse(int sampleRate, double toneFrequency, double amplitude) {
		// amplitude is the length of the pulse in seconds
		int totalSamples = RangesKt.coerceAtLeast((int) (amplitude * sampleRate), 1);
		float[] samples = new float[totalSamples];
		float peak = 0.0f;

		// Starts at zero through a 5 ms attack and decays over 300 ms. A 7 Hz wave moving between
		// 0 and 1 pumps the level, and tanh at 2.2× drive bounds the output to 0.9.
		for (int i = 0; i < totalSamples; i++) {
			double t = i / (double) sampleRate;
			double sidechain = 0.5 + 0.5 * Math.sin(2.0 * Math.PI * 7.0 * t);
			double tone = Math.sin(2.0 * Math.PI * toneFrequency * t) +
					Math.sin(2.0 * Math.PI * toneFrequency * 2.0 * t) * 0.4;
			double envelope = (1.0 - Math.exp(-t / 0.005)) * Math.exp(-t / 0.30);

			// Short pulses fade linearly over the last 30 ms so they do not end abruptly. For a
			// length of 0.22, t = 0.19 gives clamp(1.0) = 1, and t = 0.20 gives 0.67.
			if (amplitude < 0.4) {
				double noteRelease = clamp((amplitude - t) / 0.03);
				envelope *= noteRelease;
			}

			double value = Math.tanh(tone * sidechain * 2.2) * envelope * 0.9;
			samples[i] = (float) value;
			peak = (float) Math.max(peak, Math.abs(value));
		}

		return normalize(samples, peak);
	}

	/**
	 * Nine voices: three chord ratios (1, 1.26, 1.5), each at three slight detunings. They are
	 * averaged so the total stays on the scale of one harmonicSum. The cutoff falls from 4800 Hz
	 * toward 800 Hz, and there is a 4 ms attack and 80 ms decay.
	 */
	private final float[] chordBurst(int sampleRate, double frequency) {
		int totalSamples = RangesKt.coerceAtLeast((int) (0.24 * sampleRate), 1);
		float[] samples = new float[totalSamples];
		float peak = 0.0f;
		List<Double> primaryRatios = CollectionsKt.listOf(1.0, 1.26, 1.5);
		List<Double> detuneRatios = CollectionsKt.listOf(0.994, 1.0, 1.006);

		for (int i = 0; i < totalSamples; i++) {
			double t = i / (double) sampleRate;
			double cutoff = 800.0 + Math.exp(-t / 0.05) * 4000.0;
			double sum = 0.0;

			for (double primary : primaryRatios) {
				for (double detune : detuneRatios) {
					sum += harmonicSum(frequency * primary * detune, t, cutoff, 24);
				}
			}

			double tone = sum / (primaryRatios.size() * detuneRatios.size());
			double envelope = (1.0 - Math.exp(-t / 0.004)) * Math.exp(-t / 0.08);
			double value = tone * envelope * 0.7;
			samples[i] = (float) value;
			peak = (float) Math.max(peak, Math.abs(value));
		}

		return normalize(samples, peak);
	}

	// Sawtooth-like sum of harmonics up to 20 kHz, rolled off above the cutoff frequency
	private final double harmonicSum(double frequency, double t, double cutoff, int harmonicCount) {
		// Harmonic n has amplitude 1/n times a fourth-order rolloff 1/(1 + (f/cutoff)^4). That
		// factor is 0.5 at the cutoff and 1/17 at twice it. The loop stops at the first harmonic
		// above 20 kHz. For 587 Hz with 24 harmonics, the top one is 14088 Hz, so all 24 are
		// summed.
		double sum = 0.0;

		for (int harmonic = 1; harmonic <= harmonicCount; harmonic++) {
			double harmonicFrequency = frequency * harmonic;
			if (harmonicFrequency > 20000.0) {
				break;
			}

			double harmonicFactor = 1.0 / (1.0 + Math.pow(harmonicFrequency / cutoff, 4.0));
			sum += Math.sin(2.0 * Math.PI * harmonicFrequency * t) / harmonic * harmonicFactor;
		}

		return sum;
	}

	// Deterministic pseudo-random value in [-1, 1) derived from the sample index
	private final double noise(int index) {
		// The fractional part of a large scaled sine gives a value in [0, 1), which is then mapped
		// to [-1, 1). Equal indices give equal values, so every generator gets the same noise
		// sequence from sample 0.
		double seed = Math.sin((index + 0.123) * 12.9898) * 43758.5453;
		double fraction = seed - Math.floor(seed);
		return fraction * 2.0 - 1.0;
	}

	/**
	 * Limits a value to the range 0 to 1. shapedPulse uses it to turn its end ramp into a gain.
	 */
	private final double clamp(double value) {
		return Math.max(0.0, Math.min(1.0, value));
	}

	// Scales the samples in place so that the peak does not exceed 0.98
	private final float[] normalize(float[] samples, float peak) {
		// Only too-loud buffers are changed. Quieter ones are not raised. For example, a peak of
		// 1.4 gives a scale of 0.7, and a zero peak skips the loop.
		if (peak > 0.98f) {
			float scale = 0.98f / peak;
			for (int i = 0; i < samples.length; i++) {
				samples[i] = (float) (samples[i] * scale);
			}
		}
		return samples;
	}

	// Gain that keeps the sum of both signals at or below 0.98
	private final float mixGain(float[] left, float[] right) {
		// The shorter array is padded with silence, so the comparison covers the whole span of the
		// longer sound.
		int length = Math.max(left.length, right.length);
		float maxMixPeak = 0.0f;

		for (int i = 0; i < length; i++) {
			float leftSample = i < left.length ? left[i] : 0.0f;
			float rightSample = i < right.length ? right[i] : 0.0f;
			maxMixPeak = (float) Math.max(maxMixPeak, Math.abs(leftSample + rightSample));
		}

		// For example, if the loudest summed sample is 1.4, the gain is 0.98 / 1.4 = 0.7. Sums at
		// or below 0.98 give exactly 1, which the caller treats as no scaling needed.
		return maxMixPeak > 0.98f ? 0.98f / maxMixPeak : 1.0f;
	}
}
