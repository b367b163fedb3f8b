/*
 * Rates three fractional measures and a mistake count from 3 down to 0; every measure must clear a
 * tier, and only tier 3 requires zero mistakes.
 */
package app.rhythm2;

public final class ScoreGrader {
    public static final ScoreGrader INSTANCE = new ScoreGrader();

    private ScoreGrader() {
    }

    public final int rate(double first, double second, double third, int mistakes) {
        if (first >= 0.9d && second >= 0.9d && third >= 0.98d && mistakes == 0) {
            return 3;
        }
        if (first >= 0.75d && second >= 0.75d && third >= 0.9d) {
            return 2;
        }
        return (first >= 0.55d && second >= 0.55d && third >= 0.75d) ? 1 : 0;
    }
}
