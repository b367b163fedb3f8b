/*
 * Keeps a list of ScoredExercise records keyed by exercise id. recordScore inserts a record or
 * lowers an existing score in place. The sum and filter methods select records whose id falls in
 * an inclusive range from ExerciseSection2.ranges. parseLine and parseLines build records from
 * comma-separated text. Every method works on the caller's list, and only recordScore changes it.
 */
package app.rhythm2;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ScoreHistory {
    public static final ScoreHistory INSTANCE = new ScoreHistory();

    private ScoreHistory() {
    }

    /**
     * The category's numeric value is passed to rangeFor as the level.
     */
    private final IntRange categoryRange(Interval category) {
        return ExerciseSection2.ranges.rangeFor(category.getValue());
    }

    /**
     * Only a strictly lower score replaces the stored one: stored 12.5 with new 10.0 yields
     * UPDATE_NEW_SCORE, while new 15.0 or 12.5 yields NO_CHANGE. Every record with a matching id
     * is checked, so duplicates are all lowered. The returned pair holds the same list instance
     * that was passed in.
     */
    public final Pair recordScore(ArrayList openedArray, int exerciseId, float score) {
        Intrinsics.checkNotNullParameter(openedArray, "openedArray");
        ScoreResult result = ScoreResult.NO_CHANGE;
        boolean isNew = true;
        for (Object o : openedArray) {
            ScoredExercise exercise = (ScoredExercise) o;
            if (exercise.getExerciseId() == exerciseId) {
                if (exercise.getScore() > score) {
                    exercise.setScore(score);
                    result = ScoreResult.UPDATE_NEW_SCORE;
                }
                isNew = false;
            }
        }

        if (isNew) {
            result = ScoreResult.INSERT_NEW_SCORE;
            openedArray.add(new ScoredExercise(exerciseId, score));
        }

        return new Pair(openedArray, result);
    }

    public final int sumCategoryScores(ArrayList openedArray, Interval category) {
        Intrinsics.checkNotNullParameter(openedArray, "openedArray");
        Intrinsics.checkNotNullParameter(category, "category");
        return this.sumInRange(openedArray, this.categoryRange(category));
    }

    public final int sumAtLevel(List openedArray, int level) {
        Intrinsics.checkNotNullParameter(openedArray, "openedArray");
        return this.sumInRange(openedArray, ExerciseSection2.ranges.rangeFor(level));
    }

    /**
     * Both bounds are inclusive. The sum adds getGrade, not the stored score, and is 0 when
     * nothing matches.
     */
    public final int sumInRange(List openedArray, IntRange range) {
        Intrinsics.checkNotNullParameter(openedArray, "openedArray");
        Intrinsics.checkNotNullParameter(range, "range");
        ArrayList matching = new ArrayList<>();
        for (Object o : (Iterable) openedArray) {
            ScoredExercise exercise = (ScoredExercise) o;
            int first = range.getFirst();
            int last = range.getLast();
            int exerciseId = exercise.getExerciseId();
            if (first <= exerciseId && exerciseId <= last) {
                matching.add(o);
            }
        }

        int sum = 0;
        for (Object o : matching) {
            sum += ((ScoredExercise) o).getGrade();
        }

        return sum;
    }

    public final List filterAtLevel(List openedArray, int level) {
        Intrinsics.checkNotNullParameter(openedArray, "openedArray");
        return this.filterInRange(openedArray, ExerciseSection2.ranges.rangeFor(level));
    }

    /**
     * Returns a new list in input order and leaves the input untouched.
     */
    public final List filterInRange(List openedArray, IntRange range) {
        Intrinsics.checkNotNullParameter(openedArray, "openedArray");
        Intrinsics.checkNotNullParameter(range, "range");
        ArrayList matching = new ArrayList<>();
        for (Object o : (Iterable) openedArray) {
            ScoredExercise exercise = (ScoredExercise) o;
            int first = range.getFirst();
            int last = range.getLast();
            int exerciseId = exercise.getExerciseId();
            if (first <= exerciseId && exerciseId <= last) {
                matching.add(o);
            }
        }

        return matching;
    }

    /**
     * Matches on exercise id and returns the first matching record, or null when none matches.
     */
    public final ScoredExercise findByLevel(ArrayList openedArray, int exerciseId) {
        Intrinsics.checkNotNullParameter(openedArray, "openedArray");
        for (Object o : openedArray) {
            if (exerciseId == ((ScoredExercise) o).getExerciseId()) {
                return (ScoredExercise) o;
            }
        }
        return null;
    }

    // "id,score" 形式の 1 行を読む。スコアが読めなければ 9999 とする
    public final ScoredExercise parseLine(String line) {
        Intrinsics.checkNotNullParameter(line, "line");
        // Fields after the second are ignored. " 7 , 3.5" gives id 7 with score 3.5, and "x,3"
        // gives null.
        List parts = StringsKt.split(line, new String[]{","}, false, 0);
        String first = (String) CollectionsKt.getOrNull(parts, 0);
        if (first != null) {
            // Each field is trimmed before parsing; an id that is not an integer rejects the whole
            // line.
            Integer exerciseId = StringsKt.toIntOrNull(StringsKt.trim(first).toString());
            if (exerciseId != null) {
                String second = (String) CollectionsKt.getOrNull(parts, 1);
                Float parsedScore = second != null ? StringsKt.toFloatOrNull(StringsKt.trim(second).toString()) : null;
                float score = parsedScore != null ? parsedScore : 9999.0F;
                return new ScoredExercise(exerciseId, score);
            }
        }

        return null;
    }

    public final List parseLines(Iterable lines) {
        Intrinsics.checkNotNullParameter(lines, "lines");
        ArrayList parsed = new ArrayList<>();
        // Lines that parseLine rejects are skipped, so the result can be shorter than the input.
        for (String line : (Iterable<String>) lines) {
            ScoredExercise exercise = ScoreHistory.INSTANCE.parseLine(line);
            if (exercise != null) {
                parsed.add(exercise);
            }
        }

        return parsed;
    }
}
