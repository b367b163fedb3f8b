/*
 * Immutable record of one rhythm step's outcome, holding a subdivision, target and matched counts,
 * timing accuracy, completion rate and score, with value equality and hashing over all six.
 */
package app.rhythm2;

public final class RhythmStepResult {
    private final int subdivision;
    private final int targetCount;
    private final int matchedCount;
    private final double timingAccuracy;
    private final double completionRate;
    private final double score;

    /**
     * Values are stored as given; nothing here derives the score or rate from the counts or checks
     * their ranges.
     */
    public RhythmStepResult(int subdivision, int targetCount, int matchedCount, double timingAccuracy,
            double completionRate, double score) {
        this.subdivision = subdivision;
        this.targetCount = targetCount;
        this.matchedCount = matchedCount;
        this.timingAccuracy = timingAccuracy;
        this.completionRate = completionRate;
        this.score = score;
    }

    public final int getSubdivision() { return subdivision; }
    public final int getTargetCount() { return targetCount; }
    public final int getMatchedCount() { return matchedCount; }
    public final double getTimingAccuracy() { return timingAccuracy; }
    public final double getScore() { return score; }

    public String toString() {
        return "TrillRhythmStepResult(subdivision=" + subdivision + ", targetCount=" + targetCount
                + ", matchedCount=" + matchedCount + ", timingAccuracy=" + timingAccuracy
                + ", completionRate=" + completionRate + ", score=" + score + ")";
    }

    public int hashCode() {
        // Folds the same six fields as equals with the usual factor 31, so equal results share a
        // hash.
        return ((((((subdivision * 31 + targetCount) * 31 + matchedCount) * 31
                + Double.hashCode(timingAccuracy)) * 31 + Double.hashCode(completionRate)) * 31
                + Double.hashCode(score)));
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RhythmStepResult)) return false;
        RhythmStepResult o = (RhythmStepResult) obj;
        // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, matching Double.hashCode
        // so equals and hashCode agree.
        return subdivision == o.subdivision && targetCount == o.targetCount
                && matchedCount == o.matchedCount && Double.compare(timingAccuracy, o.timingAccuracy) == 0
                && Double.compare(completionRate, o.completionRate) == 0
                && Double.compare(score, o.score) == 0;
    }
}
