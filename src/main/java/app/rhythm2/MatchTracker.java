/*
 * Tracks practice results given as TrillSessionResult values and decides the next TutorialEvent.
 * Companion.isMatch sets the pass thresholds, chooseMode names the first failed criterion, and
 * isUnstable flags results that are far off. onResult updates the attempt, match and instability
 * counters in that order. The instance holds mutable state and expects results one at a time, in
 * session order.
 */
package app.rhythm2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MatchTracker {
    public static final Companion Companion = new Companion(null);
    public static final int MAX_ATTEMPTS = 8;
    private int anchored;
    private int attempts;
    private boolean hits;
    private SyncMode lastMode = SyncMode.MATCH_TIMING;
    private int streak;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isMatch(TrillSessionResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            // The allowed extra transitions scale with the target count and are at least 1: 30
            // targets allow 2, 10 targets allow 1.
            int max = Math.max(1, result.getTargetCount() / 12);
            return result.getAnchorHoldRate() >= 0.98d && result.getAnchorBreakCount() == 0 && result.getCompletionRate() >= 0.85d && result.getTimingAccuracy() >= 0.72d && result.getExtraTransitionCount() <= max && result.getScore() >= 0.72d;
        }

        private final boolean isUnstable(TrillSessionResult matchMetrics) {
            // Bounds are looser than in isMatch, and the extra-transition limit is at least 4: 30
            // targets allow up to 10.
            return matchMetrics.getAnchorHoldRate() < 0.7d || matchMetrics.getCompletionRate() < 0.45d || matchMetrics.getExtraTransitionCount() > Math.max(4, matchMetrics.getTargetCount() / 3);
        }

        public final SyncMode chooseMode(TrillSessionResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            // Checks run in the same order as isMatch, so the mode names the first failing
            // criterion; a result failing only timing accuracy or score falls through to
            // MATCH_TIMING.
            if (result.getAnchorHoldRate() < 0.98d || result.getAnchorBreakCount() > 0) {
                return SyncMode.KEEP_ANCHOR;
            }
            if (result.getCompletionRate() < 0.85d) {
                return SyncMode.FOLLOW_PULSE;
            }
            return result.getExtraTransitionCount() > Math.max(1, result.getTargetCount() / 12) ? SyncMode.AVOID_EXTRA_MOVEMENTS : SyncMode.MATCH_TIMING;
        }
    }

    private final TutorialEvent restart(SyncMode matchMode) {
        this.attempts = 0;
        this.streak = 0;
        return new TutorialEvent.ShowTutorial(matchMode);
    }

    /**
     * Number of matching results so far, never reset.
     */
    public final int getHits() {
        return this.anchored;
    }

    /**
     * True once any result has matched; never cleared.
     */
    public final boolean isAnchored() {
        return this.hits;
    }

    public final TutorialEvent onResult(TrillSessionResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // Matches are counted here too; only restart clears it.
        this.attempts++;
        if (Companion.isMatch(result)) {
            int count = this.anchored + 1;
            this.anchored = count;
            this.hits = true;
            this.streak = 0;
            // The fourth match ends practice with Idle; earlier matches report the running match
            // count with no mode.
            return count >= 4 ? TutorialEvent.Idle.INSTANCE : new TutorialEvent.KeepPracticing(null, this.anchored);
        }
        SyncMode mode = Companion.chooseMode(result);
        this.lastMode = mode;
        if (Companion.isUnstable(result)) {
            this.streak++;
        } else {
            this.streak = 0;
        }
        // A restart comes after eight attempts in total or two unstable results in a row; it
        // clears attempts and streak but keeps the match count.
        return (this.attempts >= 8 || this.streak >= 2) ? restart(mode) : new TutorialEvent.KeepPracticing(mode, this.anchored);
    }
}
