/*
 * Implements a second-order recursive filter whose coefficients configure sets to a band-pass
 * response, after which process filters one sample per call. Input and output histories live in
 * two three-slot ring buffers that share writeIndex, the slot for the newest sample. Until
 * configure runs, every coefficient is zero and process returns 0. configure also clears both
 * histories, so retuning mid-stream restarts the filter from silence.
 */
package app.audio;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BandPassFilter {
    public static final BandPassFilter.BiquadCompanion Companion = new BiquadCompanion((DefaultConstructorMarker)null);
    public static final int LIMIT = 8;
    private final int aOrder;
    private final int bOrder;
    private final int bufferSize;
    private final double[] denominator;
    private final double[] numerator;
    /**
     * configure replaces this array with a fresh zeroed one rather than clearing it in place.
     */
    private double[] inputHistory;
    private double[] outputHistory;
    private int writeIndex;
    private static final double sampleRate = AudioConfig.INSTANCE.getSampleRateDouble();

    public BandPassFilter() {
        this.aOrder = 2;
        this.bOrder = 2;
        this.bufferSize = 3;
        this.denominator = new double[this.aOrder + 1];
        this.numerator = new double[this.bOrder + 1];
        this.inputHistory = new double[this.bufferSize];
        this.outputHistory = new double[this.bufferSize];
    }

    /**
     * Difference equation: the sum of numerator[i] times the input i calls back for i 0 to 2,
     * minus denominator[i] times the output i calls back for i 1 to 2. There is no division by
     * denominator[0] because configure fixes it at 1.
     */
    public final double process(double input) {
        this.inputHistory[this.writeIndex] = input;
        int order = this.bOrder;
        double output = 0.0;
        if (order >= 0) {
            int i = 0;

            while(true) {
                int index = this.writeIndex - i;
                if (index < 0) {
                    // Wraps backwards around the ring: with writeIndex 0, i = 2 gives -2 + 3 = 1,
                    // the slot holding the input from two calls ago.
                    index += this.bufferSize;
                }

                output += this.numerator[i] * this.inputHistory[index];
                if (i == order) {
                    break;
                }

                ++i;
            }
        }

        order = this.aOrder;
        if (1 <= order) {
            // Feedback starts at i = 1 because the slot at writeIndex still holds the output from
            // three calls ago, not the one being computed.
            int i = 1;

            while(true) {
                int index = this.writeIndex - i;
                if (index < 0) {
                    index += this.bufferSize;
                }

                output += -this.denominator[i] * this.outputHistory[index];
                if (i == order) {
                    break;
                }

                ++i;
            }
        }

        this.outputHistory[this.writeIndex] = output;
        ++this.writeIndex;
        if (this.writeIndex >= this.bufferSize) {
            this.writeIndex = 0;
        }

        return output;
    }

    // Band-pass coefficients; the denominator is normalised so that its first term is 1.
    public final void configure(double cutoffHz, double q) {
        // Only the ratio cutoffHz / sampleRate matters here, and tan grows without bound as the
        // cutoff approaches half the sample rate.
        final double g = Math.tan(cutoffHz / sampleRate * Math.PI) / (2 * Math.PI);
        final double bandwidth = 2 * Math.PI * g / q;
        final double gSquared = 39.47841760435743 * g * g;
        final double denom = bandwidth + 1.0 + gSquared;
        // denominator[0] briefly holds the raw normaliser so numerator[2] can divide by it. It is
        // set to 1 afterwards, so numerator[2] must be computed first.
        this.denominator[0] = denom;
        this.denominator[1] = (78.95683520871486 * g * g - 2.0) / denom;
        this.denominator[2] = (1.0 - bandwidth + gSquared) / denom;
        // The numerator terms sum to zero, and also sum to zero with alternating signs, so the
        // gain is zero at DC and at half the sample rate.
        this.numerator[0] = bandwidth / denom;
        this.numerator[1] = 0.0;
        this.numerator[2] = -bandwidth / this.denominator[0];
        this.denominator[0] = 1.0;
        this.writeIndex = 0;
        this.inputHistory = new double[this.bufferSize];
        this.outputHistory = new double[this.bufferSize];
    }

    public static final class BiquadCompanion {
        private BiquadCompanion() {
        }

        public BiquadCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
