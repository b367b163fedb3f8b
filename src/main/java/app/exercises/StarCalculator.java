package app.exercises;

// Stars for a run: three at a zero count, then two and one while the count
// stays within the lower and upper thresholds derived from the limit.
public final class StarCalculator {
    public static final StarCalculator instance = new StarCalculator();

    private StarCalculator() {}

    /**
     * Example: limit 24 gives thresholds 3 and 8, and limit 6 gives 1 and 3. The floors of 1 and 3
     * keep two and one stars reachable for small limits.
     */
    public final int lowerThreshold(int limit) {
        return Math.max(1, limit / 8);
    }

    public final int upperThreshold(int limit) {
        return Math.max(3, limit / 3);
    }

    public final int starsFor(boolean complete, int collected, int limit) {
        if (!complete) return 0;

        if (collected <= 0) return 3;

        if (collected <= lowerThreshold(limit)) return 2;

        if (collected <= upperThreshold(limit)) return 1;

        return 0;
    }
}
