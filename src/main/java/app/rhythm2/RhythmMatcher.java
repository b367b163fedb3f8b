/*
 * Scores a player's clicks against the active slots of one pattern, one click at a time. Each
 * registerClick claims at most one target, and a claimed target can't be claimed again. The hit
 * array records progress, and score and misses accumulate for the life of the matcher. The getters
 * report the score, completion and the slots still open; the pattern is fixed, so a new pattern
 * needs a new matcher.
 */
package app.rhythm2;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class RhythmMatcher {
    private final MimicTaikoPattern pattern;

    private final List<Double> targets;

    private final double tolerance;

    private final boolean[] hit;

    private int score;

    private int misses;

    public RhythmMatcher(MimicTaikoPattern pattern) {
        this.pattern = pattern;
        // Target times come from the pattern, while the hit flags are sized by activeCount. Index
        // i of targets and hit must therefore refer to the same active slot.
        this.targets = this.pattern.intervals();
        // Clicks farther than this from every open target are misses.
        this.tolerance = ScoreRules.instance.half(this.pattern.msPerSlot());
        this.hit = new boolean[this.pattern.activeCount()];
    }

    // Matches the click to the nearest target not yet hit; within 75 ms it counts as perfect.
    public final Judgement registerClick(double timeMs) {
        int bestIndex = -1;
        double bestDistance = Double.MAX_VALUE;

        // Only open targets are considered, and the strict < keeps the earlier index on a tie.
        for (int i = 0; i < targets.size(); i++) {
            if (!hit[i]) {
                double distance = Math.abs(timeMs - targets.get(i));
                if (distance < bestDistance) {
                    bestDistance = distance;
                    bestIndex = i;
                }
            }
        }

        // Once every target is hit, bestIndex stays -1, so further clicks count as misses. A
        // distance exactly equal to the tolerance still counts as a hit.
        if (bestIndex < 0 || bestDistance > tolerance) {
            misses++;
            return Judgement.Miss.INSTANCE;
        }

        hit[bestIndex] = true;
        // A distance of 75.0 or less scores 2; anything else within tolerance scores 1.
        boolean perfect = bestDistance <= 75.0;
        score += perfect ? 2 : 1;

        return new Judgement.Hit(bestIndex, pattern.activeSlots().get(bestIndex), perfect);
    }

    public final int getScore() {
        return score;
    }

    public final int getMaxScore() {
        // Two points per active slot, so 4 slots give 8.
        return pattern.activeCount() * 2;
    }

    public final int getMisses() {
        return misses;
    }

    public final boolean isComplete() {
        for (boolean h : hit) {
            if (!h) {
                return false;
            }
        }

        // Unlike isAllHit, a single miss anywhere makes this false.
        return misses == 0;
    }

    public final boolean isAllHit() {
        for (boolean h : hit) {
            if (!h) {
                return false;
            }
        }

        return true;
    }

    public final List<Boolean> getHitFlags() {
        return ArraysKt.toList(hit);
    }

    /**
     * Maps open indices to slot numbers: slots [0, 2, 5] with hits [true, false, false] give [2,
     * 5].
     */
    public final List<Integer> getUnhitTargets() {
        List<Integer> activeSlots = pattern.activeSlots();
        List<Integer> unhitIndices = new ArrayList<>();

        for (int i : ArraysKt.getIndices(hit)) {
            if (!hit[i]) {
                unhitIndices.add(i);
            }
        }

        List<Integer> result = new ArrayList<>();
        for (int i : unhitIndices) {
            result.add(activeSlots.get(i));
        }

        return result;
    }
}
