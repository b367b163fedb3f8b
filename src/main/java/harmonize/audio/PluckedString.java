/*
 * Generates one audio sample per getSpeed call by summing two sets of 24 sine partials, one at the
 * current frequency and one an octave lower, then scaling the sum by an envelope. The
 * PlaybackControl methods are repurposed: setSpeed sets the frequency and rebuilds partial
 * weights, setEnabled opens or closes the gate, and isEnabled is true only once the gate is closed
 * and the envelope has fallen to zero.
 */
package harmonize.audio;

import app.rhythm2.PlaybackControl;

import kotlin.ranges.RangesKt;

// Additive voice: a harmonic series at the note frequency plus one an octave below, shaped by a linear gate envelope.
public final class PluckedString implements PlaybackControl {
	public static final Companion Companion = new Companion();

	private final double attackSeconds;
	private final double attackStep;
	private final Harmonics fundamental;
	private final Harmonics subHarmonic;

	private double frequency;
	private double envelope;
	private boolean gateOn;

	public PluckedString(double attackSeconds, double frequency) {
		this.attackSeconds = attackSeconds > 0.0 ? attackSeconds : 1.0;
		// attackSeconds is also the divisor of each phase step, so it acts as samples per second;
		// the envelope ramp lasts attackSeconds×0.08 calls, at least one, e.g. 48000 gives 3840
		// calls, while the 1.0 fallback gives a single-call jump.
		this.attackStep = 1.0 / RangesKt.coerceAtLeast(this.attackSeconds * 0.08, 1.0);
		this.fundamental = new Harmonics();
		this.subHarmonic = new Harmonics();
		this.frequency = RangesKt.coerceAtLeast(frequency, 0.0);
		this.updateHarmonics();
	}

	private void updateHarmonics() {
		this.fundamental.computeAmplitudes(this.frequency);
		this.subHarmonic.computeAmplitudes(this.frequency / 2.0);
	}

	@Override
	public void setSpeed(double speed) {
		double newFrequency = RangesKt.coerceAtLeast(speed, 0.0);
		if (newFrequency == this.frequency) {
			return;
		}
		this.frequency = newFrequency;
		this.updateHarmonics();
	}

	@Override
	public double getSpeed() {
		double target = this.gateOn ? 1.0 : 0.0;
		if (this.envelope < target) {
			this.envelope = RangesKt.coerceAtMost(this.envelope + this.attackStep, target);
		} else if (this.envelope > target) {
			this.envelope = RangesKt.coerceAtLeast(this.envelope - this.attackStep, target);
		}

		// At zero envelope both phases reset and stop advancing, so the next note starts at phase
		// 0.
		if (this.envelope <= 0.0) {
			this.fundamental.setPhase(0.0);
			this.subHarmonic.setPhase(0.0);
			return 0.0;
		}

		double primary = this.fundamental.readSample(this.frequency, this.attackSeconds);
		double sub = this.subHarmonic.readSample(this.frequency / 2.0, this.attackSeconds) * 0.75;
		// Partial weights sum to 1, so primary is at most 1 and sub at most 0.75; dividing by 1.75
		// and multiplying by 0.26 caps the output at 0.26 times the envelope.
		return ((primary + sub) * 0.26 / 1.75) * this.envelope;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.gateOn = enabled;
	}

	@Override
	public boolean isEnabled() {
		return !this.gateOn && this.envelope <= 0.0;
	}

	public static final class Companion {
		private Companion() {
		}
	}

	private static final class Harmonics {
		private final double[] amplitudes = new double[24];
		private double phase;

		public double readSample(double freq, double sampleRate) {
			double result = 0.0;
			for (int i = 0; i < this.amplitudes.length; i++) {
				double amplitude = this.amplitudes[i];
				if (amplitude > 0.0) {
					result += amplitude * Math.sin(this.phase * Math.PI * 2.0 * (i + 1));
				}
			}

			double nextPhase = this.phase + freq / sampleRate;
			this.phase = nextPhase >= 1.0 ? nextPhase - Math.floor(nextPhase) : nextPhase;
			return result;
		}

		public void computeAmplitudes(double freq) {
			double total = 0.0;
			for (int i = 1; i <= this.amplitudes.length; i++) {
				double value = 0.0;
				if (freq > 0.0 && freq * i < 16000.0) {
					// Partials fall off as n^-0.9, even partials are damped, partials at or above 16 kHz are left out.
					value = Math.pow(i, -0.9);
					if (i % 2 == 0) {
						value *= 0.3;
					}
				}

				this.amplitudes[i - 1] = value;
				total += value;
			}

			// With freq ≤ 0 or every partial at or above 16 kHz, all weights stay 0 and this
			// return avoids dividing by zero; e.g. freq 1000 keeps partials 1–15, since 16×1000 is
			// not below 16000.
			if (total <= 0.0) {
				return;
			}

			for (int i = 0; i < this.amplitudes.length; i++) {
				this.amplitudes[i] /= total;
			}
		}

		public void setPhase(double phase) {
			this.phase = phase;
		}
	}
}
