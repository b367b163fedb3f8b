/*
 * Stateless rule checks for moving through levels: whether a round may continue, the next level
 * with its clamped pair count, and a mapping from a star count to a timing judgement. canContinue
 * builds on isAtLeastOne and hasRoomFor, and nextLevel defers to ZenvorioCategory.clampPairCount.
 */
package zenvorio.game;

import kotlin.jvm.internal.Intrinsics;

import app.rhythm2.TimingJudgement;

import kotlin.Pair;

public final class GameRules {
    public static final GameRules INSTANCE = new GameRules();

    private GameRules() {
    }

    public final boolean isAtLeastOne(int stars) {
        return stars >= 1;
    }

    /**
     * True only while a later index exists; index 2 with 3 problems gives 3 < 3, false.
     */
    public final boolean hasRoomFor(int index, int problemCount) {
        return index + 1 < problemCount;
    }

    /**
     * The pair count is clamped from the level passed in, i; for "basic" with i = 0 this gives (1,
     * 2).
     */
    public final Pair nextLevel(ZenvorioCategory zenvorioCategory, int i) {
        Intrinsics.checkNotNullParameter(zenvorioCategory, "category");
        int i2 = i + 1;
        return new Pair(Integer.valueOf(i2), Integer.valueOf(zenvorioCategory.clampPairCount(i)));
    }

    /**
     * Continuing needs at least one star, a next index, and z false; any one failing gives false.
     */
    public final boolean canContinue(int i, int i2, int i3, boolean z) {
        if (!isAtLeastOne(i) || !hasRoomFor(i2, i3) || z) {
            return false;
        }
        return true;
    }

    /**
     * 1 gives GOOD, 2 GREAT and 3 PERFECT; 0, negatives and values above 3 all give MISS.
     */
    public final TimingJudgement gradeStars(int stars) {
        if (stars == 1) {
            return TimingJudgement.GOOD;
        }
        if (stars != 2) {
            return stars != 3 ? TimingJudgement.MISS : TimingJudgement.PERFECT;
        }
        return TimingJudgement.GREAT;
    }
}
