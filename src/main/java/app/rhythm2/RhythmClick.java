/*
 * Immutable value for one click: its time in seconds and whether it is accented, with equality and
 * hashing over both.
 */
package app.rhythm2;

public final class RhythmClick {
    private final double timeSec;
    private final boolean accent;

    public RhythmClick(double timeSec, boolean accent) {
        super();
        this.timeSec = timeSec;
        this.accent = accent;
    }

    public final double getTimeSec() {
        return this.timeSec;
    }

    public final boolean getAccent() {
        return this.accent;
    }

    @Override
    public String toString() {
        return "RhythmClick(timeSec=" + this.timeSec + ", accent=" + this.accent + ")";
    }

    @Override
    public int hashCode() {
        // Double.hashCode agrees with the Double.compare test in equals, so equal clicks always
        // hash alike.
        return Double.hashCode(this.timeSec) * 31 + Boolean.hashCode(this.accent);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RhythmClick) {
                RhythmClick that = (RhythmClick)other;
                // Unlike ==, Double.compare treats NaN as equal to NaN and 0.0 as different from
                // -0.0.
                if (Double.compare(this.timeSec, that.timeSec) == 0 && this.accent == that.accent) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
