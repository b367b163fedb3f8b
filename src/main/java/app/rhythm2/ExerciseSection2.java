package app.rhythm2;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * The pitch-game sections: their exercise CSV in assets, their score file, their categories and
 * the pitch range of the tuned voice. Exercise ids of category c run from c * 100 + 1 to
 * c * 100 + 100, so every category of a section owns its own block of ids.
 */
public enum ExerciseSection2 {
    DOUBLE_STOP("double_stop.csv", PlayerStore.Section.DOUBLE_STOP, true, false, intervalValues(), 60.0, 2000.0),
    CHORDS("chords.csv", PlayerStore.Section.CHORDS, false, false, CollectionsKt.listOf(0, 1, 2, 3, 4), 60.0, 2000.0),
    MOON("moon.csv", PlayerStore.Section.MOON, true, false, intervalValues(), 60.0, 2000.0),
    LOW_REGISTER("low_register.csv", PlayerStore.Section.LOW_REGISTER, false, true, CollectionsKt.listOf(0, 1, 2, 3, 4), 30.0, 500.0);

    public static final Ranges ranges = new Ranges();

    /** Cents above the target that a target-range section starts the tuned voice at. */
    private static final double START_OFFSET_CENTS = 100.0;

    private final String csvFile;
    private final PlayerStore.Section fileKey;
    private final boolean intervals;
    private final boolean targetRange;
    private final List<Integer> categoryIds;
    private final ClosedFloatingPointRange<Double> range;

    ExerciseSection2(String csvFile, PlayerStore.Section fileKey, boolean intervals, boolean targetRange, List<Integer> categoryIds, double min, double max) {
        this.csvFile = csvFile;
        this.fileKey = fileKey;
        this.intervals = intervals;
        this.targetRange = targetRange;
        this.categoryIds = categoryIds;
        this.range = RangesKt.rangeTo(min, max);
    }

    private static List<Integer> intervalValues() {
        List<Integer> values = new ArrayList<>();
        for (Interval interval : Interval.values()) {
            values.add(interval.getValue());
        }
        return values;
    }

    public final String getCsvFile() {
        return this.csvFile;
    }

    public final PlayerStore.Section getFileKey() {
        return this.fileKey;
    }

    /** Interval sections read their questions as intervals; the others as note lists. */
    public final boolean usesIntervals() {
        return this.intervals;
    }

    public final boolean hasTargetRange() {
        return this.targetRange;
    }

    public final List<Integer> getCategoryIds() {
        return this.categoryIds;
    }

    public final ClosedFloatingPointRange<Double> getRange() {
        return this.range;
    }

    /** Start frequency of the tuned voice, START_OFFSET_CENTS above the target. */
    public final double getStartFrequency(double target) {
        return target * Math.pow(2.0, START_OFFSET_CENTS / 1200.0);
    }

    /** Every exercise id of every category of this section. */
    public final int[] getExerciseIds() {
        List<Integer> ids = new ArrayList<>();
        for (int category : this.categoryIds) {
            IntRange block = ranges.rangeFor(category);
            for (int id = block.getFirst(); id <= block.getLast(); id++) {
                ids.add(id);
            }
        }
        return CollectionsKt.toIntArray(ids);
    }

    public static final class Ranges {
        private Ranges() {
        }

        public final IntRange rangeFor(int category) {
            return new IntRange(category * 100 + 1, category * 100 + 100);
        }
    }
}
