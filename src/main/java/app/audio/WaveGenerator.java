/*
 * Base class for sample generators. It keeps a phase accumulator driven by a smoothed frequency
 * and offers a band-limited sawtooth, its inverse and a sine built on that phase. Subclasses
 * implement shape and call these helpers once per output sample. Each helper call advances the
 * shared phase, so calling two helpers for one sample advances it twice. reset returns phase and
 * smoothed frequency to zero, so the next note glides up from 0 Hz.
 */
package app.audio;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class WaveGenerator {
    public static final WaveGenerator.WaveGenCompanion Companion = new WaveGenCompanion((DefaultConstructorMarker)null);
    public static final int ORDER = 8;
    private static final double sampleRate = AudioConfig.INSTANCE.getSampleRateDouble();
    private double phase;
    private double smoothed;

    public abstract double shape(double frequency);

    // Polynomial correction that smooths the sawtooth's jump around the wrap point.
    private final double polyBlep(double t, double dt) {
        double correction;
        // Near t = 0 the correction runs from -1 at t 0 to 0 at t dt, and near t = 1 from 0 up to
        // +1. Subtracting it pulls the raw values of -1 and +1 at the wrap toward 0 from both
        // sides.
        if (t < dt) {
            t /= dt;
            correction = t + t - t * t - (double)1.0F;
        } else if (t > (double)1.0F - dt) {
            t = (t - (double)1.0F) / dt;
            correction = t * t + t + t + (double)1.0F;
        } else {
            correction = (double)0.0F;
        }

        return correction;
    }

    protected final double advancePhase(double frequency) {
        // Each call moves 1% of the way to the requested frequency. From 0, a constant 440 Hz
        // gives 4.4 Hz after one call and about 63% of 440 after 100 calls.
        double smoothedFrequency = 0.01 * frequency + 0.99 * this.smoothed;
        this.smoothed = smoothedFrequency;
        double inc = (double)2.0F * Math.PI * smoothedFrequency / sampleRate;
        this.phase += inc;
        // Java's % keeps the sign of the dividend, so a negative frequency leaves a negative
        // remainder that the next step lifts into [0, 2π).
        this.phase %= (Math.PI * 2D);
        if (this.phase < (double)0.0F) {
            this.phase += (Math.PI * 2D);
        }

        return this.phase;
    }

    public void reset() {
        this.smoothed = (double)0.0F;
        this.phase = (double)0.0F;
    }

    protected final double nextSample(double frequency) {
        if (frequency <= (double)0.0F) {
            // Phase and smoothing still advance for silent input, so the glide state keeps moving
            // toward the new frequency.
            this.advancePhase(frequency);
            return (double)0.0F;
        } else {
            double phase = this.advancePhase(frequency);
            // dt uses the smoothed frequency that set this step's phase increment, so the
            // correction window matches the actual step.
            double dt = this.smoothed / sampleRate;
            // When the smoothed frequency is not positive, or is at or above half the sample rate,
            // the output is 0.
            if (!(dt <= (double)0.0F) && !(dt >= (double)0.5F)) {
                double t = phase / ((double)2.0F * Math.PI);
                // 2t - 1 maps the phase to a ramp rising from -1 to 1.
                return ((double)2.0F * t - (double)1.0F) - this.polyBlep(t, dt);
            } else {
                return (double)0.0F;
            }
        }
    }

    protected final double nextInverted(double frequency) {
        return -this.nextSample(frequency);
    }

    protected final double nextSine(double frequency) {
        return Math.sin(this.advancePhase(frequency));
    }

    public WaveGenerator() {
    }

    public static final class WaveGenCompanion {
        public final double getSampleRate() {
            return WaveGenerator.sampleRate;
        }

        private WaveGenCompanion() {
        }

        public WaveGenCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
