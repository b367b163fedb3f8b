/*
 * Turns a count of correct answers and a position in a target list into go/no-go checks and a
 * TimingJudgement; isReady requires all three checks at once.
 */
package app.arpeggio;

import app.rhythm2.TimingJudgement;

public final class HitJudge {
    public static final HitJudge INSTANCE = new HitJudge();

    private HitJudge() {
    }

    public final boolean isPositive(int correctCount) {
        return correctCount >= 1;
    }

    public final boolean isBefore(int currentIndex, int targetsSize) {
        // True only while another target follows currentIndex: index 1 of 3 passes, index 2 of 3
        // does not.
        return currentIndex + 1 < targetsSize;
    }

    public final boolean isReady(int correctCount, int currentIndex, int targetsSize, boolean paused) {
        return isPositive(correctCount) && isBefore(currentIndex, targetsSize) && !paused;
    }

    public final TimingJudgement rating(int correctCount) {
        // Zero, negative counts and counts above 3 all fall through to MISS.
        switch (correctCount) {
            case 1:
                return TimingJudgement.GOOD;
            case 2:
                return TimingJudgement.GREAT;
            case 3:
                return TimingJudgement.PERFECT;
            default:
                return TimingJudgement.MISS;
        }
    }
}
