/*
 * Applies a first-order filter with transfer (c + z⁻¹)/(1 + c z⁻¹), which keeps the magnitude at 1
 * for every frequency and only shifts phase.
 */
package app.audio;

public final class OnePoleFilter {
    private double coefficient;
    private double lastInput;
    private double lastOutput;

    public final double process(double input) {
        double output = coefficient * input + lastInput - coefficient * lastOutput;
        lastInput = input;
        lastOutput = output;
        return output;
    }

    public final void setCutoff(double cutoffHz) {
        final double tanTerm = Math.tan(Math.PI * cutoffHz / AudioConfig.INSTANCE.getSampleRateDouble());
        // A cutoff of a quarter of the sample rate gives tan 1 and coefficient 0, so the output
        // equals the previous input.
        coefficient = (tanTerm - 1) / (tanTerm + 1);
        lastInput = 0.0;
        lastOutput = 0.0;
    }
}
