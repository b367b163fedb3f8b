/*
 * Stateless scoring arithmetic: question counts become a percent ceiling, an error becomes a
 * 0..100 score, and hits weighted by success rate become a bonus.
 */
package app.rhythm2;

import kotlin.math.MathKt;

public final class ScoreCalculator {
    public static final ScoreCalculator INSTANCE = new ScoreCalculator();

    private ScoreCalculator() {}

    public final int toPercent(int score) {
        return score * 100;
    }

    public final int scoreFromError(double percentError) {
        return Math.max(0, 100 - MathKt.roundToInt(Math.abs(percentError)));
    }

    public final int weightedScore(double hitCount, int totalPercent, int maxScore) {
        double successRate = maxScore > 0 ? (double) totalPercent / maxScore : 0.0;
        // maxScore 0 gives a bonus of 0; 2.9 hits with 150 of 200 gives 2*2*0.75 = 3.
        return MathKt.roundToInt(Math.max(0, (int) Math.floor(hitCount)) * 2 * successRate);
    }
}
