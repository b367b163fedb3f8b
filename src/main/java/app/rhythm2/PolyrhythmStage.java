/*
 * Defines the fixed list of polyrhythm stages and derives each level's settings from a stage.
 * Levels come in groups of three: the level index mod 3 picks which hands play (right, left, then
 * all), and the index divided by 3 picks a tempo step between the stage's minimum and maximum BPM.
 * Note counts come from the pattern's beat positions for the chosen hands, times the laps per
 * level. StageLookup exposes the shared stage list and finds a stage by id, falling back to the
 * first stage.
 */
package app.rhythm2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.collections.CollectionsKt;
import java.util.Iterator;
import java.util.List;

public final class PolyrhythmStage {
    private final int levelCount;
    private final int lapsPerLevel;
    private final int maxBpm;
    private final int minBpm;
    private final PolyrhythmPattern pattern;
    private final String stageId;
    public static final StageLookup lookup = new StageLookup(null);
    /**
     * Arguments are id, pattern, minBpm, maxBpm, levelCount and lapsPerLevel; with 18 levels each
     * stage gets 6 tempo steps and 54 maximum stars.
     */
    private static final List stages = CollectionsKt.listOf(new PolyrhythmStage[]{new PolyrhythmStage("3v4", new PolyrhythmPattern("3v4", 3, 4), 84, 134, 18, 8), new PolyrhythmStage("4v3", new PolyrhythmPattern("4v3", 4, 3), 84, 134, 18, 8), new PolyrhythmStage("3v2", new PolyrhythmPattern("3v2", 3, 2), 96, 160, 18, 8), new PolyrhythmStage("4v5", new PolyrhythmPattern("4v5", 4, 5), 66, 106, 18, 8), new PolyrhythmStage("5v4", new PolyrhythmPattern("5v4", 5, 4), 66, 106, 18, 8)});

    public PolyrhythmStage(String stageId, PolyrhythmPattern pattern, int i, int i2, int i3, int i4) {
        Intrinsics.checkNotNullParameter(stageId, "id");
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        this.stageId = stageId;
        this.pattern = pattern;
        this.minBpm = i;
        this.maxBpm = i2;
        this.levelCount = i3;
        this.lapsPerLevel = i4;
    }

    public static final List getStages() {
        return stages;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PolyrhythmStage)) {
            return false;
        }
        PolyrhythmStage polyrhythmStage = (PolyrhythmStage) obj;
        if (!Intrinsics.areEqual(this.stageId, polyrhythmStage.stageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pattern, polyrhythmStage.pattern)) {
            return false;
        }
        if (this.minBpm != polyrhythmStage.minBpm) {
            return false;
        }
        if (this.maxBpm != polyrhythmStage.maxBpm) {
            return false;
        }
        if (this.levelCount != polyrhythmStage.levelCount) {
            return false;
        }
        return this.lapsPerLevel == polyrhythmStage.lapsPerLevel;
    }

    public final String getStageId() {
        return this.stageId;
    }

    public final int getLapsPerLevel() {
        return this.lapsPerLevel;
    }

    public final int getLevelCount() {
        return this.levelCount;
    }

    /**
     * Three stars per level, so 18 levels give 54.
     */
    public final int getMaxStars() {
        return this.levelCount * 3;
    }

    public final PolyrhythmPattern getPattern() {
        return this.pattern;
    }

    /**
     * Integer division, so 18 levels give 6 steps of three levels each; fewer than 3 levels give 0
     * steps.
     */
    public final int getTempoStepCount() {
        return this.levelCount / 3;
    }

    /**
     * Indexes 0, 3, 6… play the right hand only, 1, 4, 7… the left only, and 2, 5, 8… every Hand
     * entry.
     */
    public final List<Hand> groupsAt(int i) {
        int phase = i % 3;
        return phase != 0 ? phase != 1 ? CollectionsKt.toList(Hand.getEntries()) : CollectionsKt.listOf(Hand.LEFT) : CollectionsKt.listOf(Hand.RIGHT);
    }

    /**
     * Combines the same six fields that equals compares, so equal stages hash alike.
     */
    public int hashCode() {
        return (((((((((this.stageId.hashCode() * 31) + this.pattern.hashCode()) * 31) + this.minBpm) * 31) + this.maxBpm) * 31) + this.levelCount) * 31) + this.lapsPerLevel;
    }

    /**
     * Adds the pattern's beat-position count for each hand groupsAt selects, so an all-hands level
     * counts every hand's notes.
     */
    public final int countNotesAt(int i) {
        List<Hand> groupsAt = groupsAt(i);
        int i2 = 0;
        for (Hand hand : groupsAt) {
            i2 += this.pattern.beatPositions(hand).size();
        }
        return i2;
    }

    /**
     * Notes in a whole level: one lap's count times lapsPerLevel, which is 8 for every listed
     * stage.
     */
    public final int totalNotesAt(int i) {
        return countNotesAt(i) * this.lapsPerLevel;
    }

    /**
     * Linear interpolation on step i / 3, clamped to 0..steps-1. For 3v4 (84 to 134 BPM, 6 steps),
     * level 7 is step 2, giving 84 + 50*2/5 = 104, and level 17 or above gives 134. With one step
     * or none, minBpm is returned, which also avoids dividing by zero.
     */
    public final int bpmAt(int i) {
        int tempoStepCount = getTempoStepCount();
        if (tempoStepCount <= 1) {
            return this.minBpm;
        }
        int max = Math.max(0, Math.min(tempoStepCount - 1, i / 3));
        int i2 = this.minBpm;
        return MathKt.roundToInt(i2 + ((double) (this.maxBpm - i2) * max / (tempoStepCount - 1)));
    }

    public String toString() {
        String str = this.stageId;
        PolyrhythmPattern polyrhythmPattern = this.pattern;
        return "PolyrhythmStage(id=" + str + ", pattern=" + polyrhythmPattern + ", minBPM=" + this.minBpm + ", maxBPM=" + this.maxBpm + ", levelCount=" + this.levelCount + ", lapsPerLevel=" + this.lapsPerLevel + ")";
    }

    public static final class StageLookup {
        public /* synthetic */ StageLookup(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final List getStages() {
            return PolyrhythmStage.getStages();
        }

        /**
         * Scans in list order for an exact id match; an unknown id yields the first stage, 3v4,
         * instead of null.
         */
        public final PolyrhythmStage findById(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            Iterator iterator = ((Iterable) getStages()).iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (Intrinsics.areEqual(((PolyrhythmStage) next).getStageId(), id)) {
                        return (PolyrhythmStage) next;
                    }
                } else {
                    return (PolyrhythmStage) CollectionsKt.first(getStages());
                }
            }
        }

        private StageLookup() {
        }
    }
}
