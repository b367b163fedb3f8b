/*
 * A four-level timing judgement for one hit. score() maps the levels from PERFECT down to MISS
 * onto 3, 2, 1 and 0 points.
 */
package app.rhythm2;

import java.io.Serializable;
import kotlin.NoWhenBranchMatchedException;

/**
 * Timing judgement for a single hit.
 */
public enum TimingJudgement implements Serializable {

    PERFECT,
    GREAT,
    GOOD,
    MISS;

    private static final kotlin.enums.EnumEntries ENTRIES =
            kotlin.enums.EnumEntriesKt.enumEntries(TimingJudgement.values());

    /**
     * Returns the score for this judgement.
     */
    public int score() {
        switch (this) {
            case PERFECT:
                return 3;
            case GREAT:
                return 2;
            case GOOD:
                return 1;
            case MISS:
                return 0;
            default:
                // None of the four constants reaches this branch.
                throw new NoWhenBranchMatchedException();
        }
    }
}
