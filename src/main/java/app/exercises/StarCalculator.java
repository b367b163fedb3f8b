package app.exercises;

// Stars for a run: three at a zero count, then two and one while the count
// stays within the lower and upper thresholds derived from the note total.
public final class StarCalculator {
    public static final StarCalculator instance = new StarCalculator();

    private StarCalculator() {}

    /**
     * Example: note total 24 gives thresholds 3 and 8, and note total 6 gives 1 and 3. The floors
     * of 1 and 3 keep two and one stars reachable for small note totals.
     */
    public final int lowerThreshold(int noteTotal) {
        return Math.max(1, noteTotal / 8);
    }

    public final int upperThreshold(int noteTotal) {
        return Math.max(3, noteTotal / 3);
    }

    public final int starsFor(boolean complete, int errors, int noteTotal) {
        if (!complete) return 0;

        if (errors <= 0) return 3;

        if (errors <= lowerThreshold(noteTotal)) return 2;

        if (errors <= upperThreshold(noteTotal)) return 1;

        return 0;
    }
}
