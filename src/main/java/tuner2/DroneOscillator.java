/*
 * Generates a sustained drone one sample at a time behind the PlaybackControl interface. getSpeed
 * returns the next sample, setEnabled sets whether the tone should sound, and setSpeed sets the
 * frequency in Hz. Each sample sums three sine harmonics and is multiplied by a gain that ramps
 * toward 1 or 0, so switching on or off fades instead of clicking.
 */
package tuner2;

import app.rhythm2.PlaybackControl;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.ranges.RangesKt;

import kotlin.collections.ArraysKt;

public final class DroneOscillator implements PlaybackControl {


    public static final Companion Companion = new Companion(null);

    private static final double[] HARMONICS = new double[]{1.0, 0.12, 0.05};

    private final double sampleRate;

    private final double amplitudeScale;

    private final double fadeStep;

    private double phase;

    private double increment;

    private boolean active;

    private double gain;

    public DroneOscillator(double sampleRate, double frequency) {
        // A zero, negative or NaN rate becomes 1, so the later divisions by sampleRate stay
        // finite.
        if (!(sampleRate > (double)0.0F)) {
            sampleRate = (double)1.0F;
        }

        this.sampleRate = sampleRate;
        // The gain moves by this step on each sample, so a full fade takes 0.06 s of samples. At
        // 48000 Hz that is 2880 samples, a step of about 0.000347. The floor of 1 keeps the step
        // at most 1.
        this.fadeStep = (double)1.0F / RangesKt.coerceAtLeast(this.sampleRate * 0.06, (double)1.0F);
        // Dividing by the harmonic weight sum (1.17) caps the peak output at 0.3, even when all
        // harmonics align.
        this.amplitudeScale = 0.3 / ArraysKt.sum(HARMONICS);
        this.increment = RangesKt.coerceAtLeast(frequency, (double)0.0F);
    }

    @Override
    public double getSpeed() {
        double target = this.active ? 1.0 : (double)0.0F;

        // Fade the gain towards the target
        if (this.gain < target) {
            this.gain = RangesKt.coerceAtMost(this.gain + this.fadeStep, target);
        } else if (this.gain > target) {
            this.gain = RangesKt.coerceAtLeast(this.gain - this.fadeStep, target);
        }

        // Resetting the phase while silent makes the next fade-in start from phase zero.
        if (this.gain <= (double)0.0F) {
            this.phase = 0.0;
            return (double)0.0F;
        } else {
            double sample = (double)0.0F;

            for(int harmonic = 0; harmonic < HARMONICS.length; ++harmonic) {
                double weight = HARMONICS[harmonic];
                sample += weight * Math.sin(6.283185307179586 * this.phase * (double)(harmonic + 1));
            }

            // The phase counts cycles in 0..1, advancing by frequency/sampleRate per sample;
            // subtracting the floor keeps it bounded.
            this.phase += this.increment / this.sampleRate;
            if (this.phase >= (double)1.0F) {
                this.phase = this.phase - Math.floor(this.phase);
            }

            return sample * this.amplitudeScale * this.gain;
        }
    }

    @Override
    public void setEnabled(boolean flag) {
        this.active = flag;
    }

    @Override
    public boolean isEnabled() {
        // Reports true only once the tone is switched off and the fade has fully reached zero.
        return !this.active && this.gain <= (double)0.0F;
    }

    @Override
    public void setSpeed(double speed) {
        this.increment = RangesKt.coerceAtLeast(speed, (double)0.0F);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
