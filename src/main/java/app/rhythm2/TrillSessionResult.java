/*
 * Immutable outcome of one trill session. It holds the per-step results, counts of transitions,
 * targets, matches, invalid and extra transitions and anchor breaks, timing accuracy, the
 * completion and anchor-hold rates, the average timing error, the score and the star count. It
 * only stores what the caller computed: the constructor rejects a null step list and checks
 * nothing else, so no count or rate range is enforced here. Equality, hashing and toString follow
 * the constructor's argument order, not the order in which the fields are declared.
 */
package app.rhythm2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TrillSessionResult {
    private final double anchorHoldRate;
    private final int anchorBreakCount;
    private final double averageErrorMilliseconds;
    private final double completionRate;
    private final int extraTransitionCount;
    private final int invalidTransitionCount;
    private final int matchedCount;
    private final double score;
    private final int stars;
    /**
     * Keeps the caller's list reference, so later changes to that list also change equality and
     * the hash.
     */
    private final List stepResults;
    private final int targetCount;
    private final double timingAccuracy;
    private final int transitionCount;
    /**
     * Same value as TrillLibrary.MAX_STEPS, but declared as a separate constant.
     */
    public static final int MAX_STEPS = 8;

    /**
     * Twelve numeric arguments follow the list: six ints, five doubles, then stars. Swapping two
     * arguments of the same type still compiles, so keep the order exact.
     */
    public TrillSessionResult(List stepResults, int transitionCount, int targetCount, int matchedCount, int invalidTransitionCount, int extraTransitionCount, int anchorBreakCount, double timingAccuracy, double completionRate, double anchorHoldRate, double averageErrorMilliseconds, double score, int stars) {
        Intrinsics.checkNotNullParameter(stepResults, "stepResults");
        this.stepResults = stepResults;
        this.transitionCount = transitionCount;
        this.targetCount = targetCount;
        this.matchedCount = matchedCount;
        this.invalidTransitionCount = invalidTransitionCount;
        this.extraTransitionCount = extraTransitionCount;
        this.anchorBreakCount = anchorBreakCount;
        this.timingAccuracy = timingAccuracy;
        this.completionRate = completionRate;
        this.anchorHoldRate = anchorHoldRate;
        this.averageErrorMilliseconds = averageErrorMilliseconds;
        this.score = score;
        this.stars = stars;
    }

    public final int getAnchorBreakCount() {
        return this.anchorBreakCount;
    }

    public final double getAnchorHoldRate() {
        return this.anchorHoldRate;
    }

    public final double getAverageErrorMilliseconds() {
        return this.averageErrorMilliseconds;
    }

    public final double getCompletionRate() {
        return this.completionRate;
    }

    public final int getExtraTransitionCount() {
        return this.extraTransitionCount;
    }

    /**
     * Doubles are compared with Double.compare, so two NaN values count as equal and 0.0 differs
     * from -0.0. This matches the Double.hashCode calls in hashCode.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrillSessionResult)) {
            return false;
        }
        TrillSessionResult other = (TrillSessionResult) obj;
        if (!Intrinsics.areEqual(this.stepResults, other.stepResults)) {
            return false;
        }
        if (this.transitionCount != other.transitionCount) {
            return false;
        }
        if (this.targetCount != other.targetCount) {
            return false;
        }
        if (this.matchedCount != other.matchedCount) {
            return false;
        }
        if (this.invalidTransitionCount != other.invalidTransitionCount) {
            return false;
        }
        if (this.extraTransitionCount != other.extraTransitionCount) {
            return false;
        }
        if (this.anchorBreakCount != other.anchorBreakCount) {
            return false;
        }
        if (Double.compare(this.timingAccuracy, other.timingAccuracy) != 0) {
            return false;
        }
        if (Double.compare(this.completionRate, other.completionRate) != 0) {
            return false;
        }
        if (Double.compare(this.anchorHoldRate, other.anchorHoldRate) != 0) {
            return false;
        }
        if (Double.compare(this.averageErrorMilliseconds, other.averageErrorMilliseconds) != 0) {
            return false;
        }
        if (Double.compare(this.score, other.score) != 0) {
            return false;
        }
        return this.stars == other.stars;
    }

    public final int getInvalidTransitionCount() {
        return this.invalidTransitionCount;
    }

    public final int getMatchedCount() {
        return this.matchedCount;
    }

    public final double getScore() {
        return this.score;
    }

    /**
     * Folds all thirteen fields with multiplier 31 in constructor order, and int overflow simply
     * wraps.
     */
    public int hashCode() {
        return (((((((((((this.stepResults.hashCode() * 31 + this.transitionCount) * 31 + this.targetCount) * 31 + this.matchedCount) * 31 + this.invalidTransitionCount) * 31 + this.extraTransitionCount) * 31 + this.anchorBreakCount) * 31
                + Double.hashCode(this.timingAccuracy)) * 31 + Double.hashCode(this.completionRate)) * 31 + Double.hashCode(this.anchorHoldRate)) * 31 + Double.hashCode(this.averageErrorMilliseconds))
                * 31 + Double.hashCode(this.score)) * 31 + this.stars;
    }

    public final int getStars() {
        return this.stars;
    }

    public final List getStepResults() {
        return this.stepResults;
    }

    public final int getTargetCount() {
        return this.targetCount;
    }

    public final double getTimingAccuracy() {
        return this.timingAccuracy;
    }

    public final int getTransitionCount() {
        return this.transitionCount;
    }

    /**
     * Prints fields in constructor order, and the step list appears through its own toString.
     */
    public String toString() {
        return "TrillSessionResult(stepResults=" + this.stepResults + ", transitionCount=" + this.transitionCount + ", targetCount=" + this.targetCount + ", matchedCount=" + this.matchedCount + ", invalidTransitionCount=" + this.invalidTransitionCount + ", extraTransitionCount=" + this.extraTransitionCount + ", anchorBreakCount=" + this.anchorBreakCount + ", timingAccuracy=" + this.timingAccuracy + ", completionRate=" + this.completionRate + ", anchorHoldRate=" + this.anchorHoldRate + ", averageErrorMilliseconds=" + this.averageErrorMilliseconds + ", score=" + this.score + ", stars=" + this.stars + ")";
    }
}
