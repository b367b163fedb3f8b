/*
 * Running totals across rounds: add folds one round's score, maximum combo and whiff count into
 * three sums. Equality, hash and text form all use the current sums, so they change after each
 * add.
 */
package app.rhythm2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MimicTaikoSession {
    private int totalPossible;
    private int totalScore;
    private int totalWhiffs;

    /**
     * maxCombo is added to totalPossible; the sums use plain int addition, so very large totals
     * wrap around without an error.
     */
    public final void add(int score, int maxCombo, int whiffs) {
        this.totalScore += score;
        this.totalPossible += maxCombo;
        this.totalWhiffs += whiffs;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MimicTaikoSession)) {
            return false;
        }
        MimicTaikoSession mimicTaikoSession = (MimicTaikoSession) other;
        return this.totalScore == mimicTaikoSession.totalScore && this.totalPossible == mimicTaikoSession.totalPossible && this.totalWhiffs == mimicTaikoSession.totalWhiffs;
    }

    public int hashCode() {
        return (((Integer.hashCode(this.totalScore) * 31) + Integer.hashCode(this.totalPossible)) * 31) + Integer.hashCode(this.totalWhiffs);
    }

    public String toString() {
        return "MimicTaikoSession(totalScore=" + this.totalScore + ", totalPossible=" + this.totalPossible + ", totalWhiffs=" + this.totalWhiffs + ")";
    }

    public MimicTaikoSession(int totalScore, int totalPossible, int totalWhiffs) {
        this.totalScore = totalScore;
        this.totalPossible = totalPossible;
        this.totalWhiffs = totalWhiffs;
    }

    /**
     * Bits 1, 2 and 4 of mask mark totalScore, totalPossible and totalWhiffs as omitted and start
     * them at 0; mask 7 gives an empty session.
     */
    public MimicTaikoSession(int totalScore, int totalPossible, int totalWhiffs, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : totalScore, (mask & 2) != 0 ? 0 : totalPossible, (mask & 4) != 0 ? 0 : totalWhiffs);
    }
}
