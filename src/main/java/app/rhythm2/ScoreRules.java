/*
 * Stateless scoring helpers shared through a single instance.
 */
package app.rhythm2;

public final class ScoreRules {
    public static final ScoreRules instance = new ScoreRules();

    private ScoreRules() {
    }

    public final double half(double d) {
        return 0.5d * d;
    }

    /**
     * Failure scores 0; success scores 3 at streak 0 or below, 2 at 1 or 2, and 1 otherwise.
     */
    public final int rating(boolean ok, int streak) {
        if (!ok) {
            return 0;
        }
        if (streak <= 0) {
            return 3;
        }
        return streak <= 2 ? 2 : 1;
    }
}
