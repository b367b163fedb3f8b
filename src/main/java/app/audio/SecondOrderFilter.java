/*
 * Implements a second-order recursive filter that keeps its last two inputs and outputs in plain
 * fields. configure sets the coefficients and clears that state, and process filters one sample
 * per call. Before configure runs, every coefficient is zero and process returns 0.
 */
package app.audio;

public final class SecondOrderFilter {
    private final double[] feedbackCoeffs;
    private final double[] feedforwardCoeffs;
    private double lastInput;
    private double prevInput;
    private double lastOutput;
    private double prevOutput;

    public SecondOrderFilter() {
        this.feedbackCoeffs = new double[3];
        this.feedforwardCoeffs = new double[3];
    }

    public final double process(double input) {
        // The leading feedback term is taken as 1, so feedbackCoeffs[0] is never read.
        double output = this.feedforwardCoeffs[0] * input + this.feedforwardCoeffs[1] * this.lastInput + this.feedforwardCoeffs[2] * this.prevInput - this.feedbackCoeffs[1] * this.lastOutput - this.feedbackCoeffs[2] * this.prevOutput;
        // Shifts history oldest first, so prevInput receives the old lastInput before it is
        // overwritten.
        this.prevInput = this.lastInput;
        this.lastInput = input;
        this.prevOutput = this.lastOutput;
        this.lastOutput = output;
        return output;
    }

    // High-pass coefficients (feedforward 1, -2, 1 scaled by the denominator).
    public final void configure(double cutoffHz, double q) {
        final double sampleRate = AudioConfig.INSTANCE.getSampleRateDouble();
        final double g = Math.tan(cutoffHz / sampleRate * Math.PI) / (Math.PI * 2);
        final double bandwidth = 2 * Math.PI * g / q;
        final double gSquared = 39.47841760435743 * g * g;
        final double denom = bandwidth + 1.0 + gSquared;
        this.feedbackCoeffs[1] = (78.95683520871486 * g * g - 2.0) / denom;
        this.feedbackCoeffs[2] = (1.0 - bandwidth + gSquared) / denom;
        // The feedforward terms sum to zero, so a constant input settles to 0 output.
        this.feedforwardCoeffs[0] = 1.0 / denom;
        this.feedforwardCoeffs[1] = -2.0 / denom;
        this.feedforwardCoeffs[2] = this.feedforwardCoeffs[0];
        // Clearing history restarts the filter from silence after each retune.
        this.lastInput = (double)0.0F;
        this.prevInput = (double)0.0F;
        this.lastOutput = (double)0.0F;
        this.prevOutput = (double)0.0F;
    }
}
