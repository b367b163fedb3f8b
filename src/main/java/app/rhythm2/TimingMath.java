package app.rhythm2;

/**
 * Timing allowances as shares of the gap between two notes, so faster notes get tighter windows.
 */
public final class TimingMath {
    public static final TimingMath INSTANCE = new TimingMath();

    /** A tap within half a gap of a note belongs to that note. */
    private static final double MATCH_RATIO = 0.5;
    /** Error at which a matched tap's accuracy reaches 0. */
    private static final double SCORING_RATIO = 0.35;
    /** Phase distance within which a tap counts as on the beat. */
    private static final double HIT_WINDOW_RATIO = 0.25;

    private TimingMath() {
    }

    public final double tolerance(double intervalSeconds, double ratio) {
        return intervalSeconds * ratio;
    }

    public final double tolerance(double intervalSeconds) {
        return tolerance(intervalSeconds, MATCH_RATIO);
    }

    public final double scoringTolerance(double intervalSeconds) {
        return tolerance(intervalSeconds, SCORING_RATIO);
    }

    public final double hitWindow(double intervalSeconds) {
        return tolerance(intervalSeconds, HIT_WINDOW_RATIO);
    }
}
