/*
 * Holds the home summary values: a player label, a cumulative star count, a star goal, a best
 * challenge value and the current SetupStep stage. It is immutable; the constructor rejects a null
 * label or stage but checks none of the counts, so a cumulative total above the goal or a negative
 * count is kept as given.
 */
package app.ui.home;

import app.rhythm2.SetupStep;

import kotlin.jvm.internal.Intrinsics;

public final class HomeSummaryUi {
    private final String playerLabel;
    private final int cumulativeStars;
    private final int goalStars;
    private final int challengeBest;
    private final SetupStep stage;

    public HomeSummaryUi(
            String playerLabel,
            int cumulativeStars,
            int goalStars,
            int challengeBest,
            SetupStep stage
    ) {
        Intrinsics.checkNotNullParameter(playerLabel, "playerLabel");
        Intrinsics.checkNotNullParameter(stage, "stage");
        this.playerLabel = playerLabel;
        this.cumulativeStars = cumulativeStars;
        this.goalStars = goalStars;
        this.challengeBest = challengeBest;
        this.stage = stage;
    }

    public final String getPlayerLabel() { return this.playerLabel; }

    public final int getCumulativeStars() { return this.cumulativeStars; }

    public final int getGoalStars() { return this.goalStars; }

    public final int getChallengeBest() { return this.challengeBest; }

    public final SetupStep getStage() { return this.stage; }

    @Override
    public String toString() {
        return "HomeSummaryUi(playerLabel=" + this.playerLabel + ", cumulativeStars=" + this.cumulativeStars
                + ", goalStars=" + this.goalStars + ", challengeBest=" + this.challengeBest + ", stage=" + this.stage + ')';
    }

    @Override
    public int hashCode() {
        // Combines the five fields in declaration order with the factor 31, using the label's
        // string hash and the stage's own hash.
        return (((this.playerLabel.hashCode() * 31 + this.cumulativeStars) * 31 + this.goalStars) * 31
                + this.challengeBest) * 31 + this.stage.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HomeSummaryUi)) return false;
        HomeSummaryUi that = (HomeSummaryUi)other;
        // The label is compared by content through areEqual, the counts by value, and the stage by
        // reference, so only the same SetupStep instance matches.
        return Intrinsics.areEqual(this.playerLabel, that.playerLabel)
                && this.cumulativeStars == that.cumulativeStars
                && this.goalStars == that.goalStars
                && this.challengeBest == that.challengeBest
                && this.stage == that.stage;
    }
}
