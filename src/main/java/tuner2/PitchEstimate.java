package tuner2;

/**
 * One detected pitch: frequency in hertz and the clarity (normalized correlation peak, 0..1).
 */
public final class PitchEstimate {
    private final double frequency;
    private final double clarity;

    public PitchEstimate(double frequency, double clarity) {
        this.frequency = frequency;
        this.clarity = clarity;
    }

    public final double getFrequency() {
        return this.frequency;
    }

    public final double getClarity() {
        return this.clarity;
    }
}
