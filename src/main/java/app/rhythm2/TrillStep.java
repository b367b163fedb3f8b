/*
 * Immutable pair of a subdivision and a beat count, both required to be positive, with value
 * equality over the two fields.
 */
package app.rhythm2;

public final class TrillStep {
    private final int beats;
    private final int subdivision;

    /**
     * The arguments come in the order subdivision, then beats. A zero or negative value for either
     * throws IllegalArgumentException with the message "Failed requirement.", after the fields
     * have been assigned.
     */
    public TrillStep(int subdivision, int beats) {
        this.subdivision = subdivision;
        this.beats = beats;
        if (!(subdivision > 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!(beats > 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    public final int getBeats() {
        return this.beats;
    }

    public final int getSubdivision() {
        return this.subdivision;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrillStep)) {
            return false;
        }
        TrillStep trillStep = (TrillStep) other;
        if (this.subdivision != trillStep.subdivision) {
            return false;
        }
        return this.beats == trillStep.beats;
    }

    /**
     * For subdivision 4 and beats 2, this gives 4 * 31 + 2 = 126.
     */
    public int hashCode() {
        int i = this.subdivision;
        int i2 = this.beats;
        return (i * 31) + i2;
    }

    public String toString() {
        int i = this.subdivision;
        int i2 = this.beats;
        return "TrillRhythmStep(subdivision=" + i + ", beats=" + i2 + ")";
    }
}
