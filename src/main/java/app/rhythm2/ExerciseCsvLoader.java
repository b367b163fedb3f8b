/*
 * Reads a comma-separated asset file into a list of QuestionItem rows for one level. It then lets
 * scoring results be merged into those rows and lets single rows be looked up. load must run
 * before applyResults or findExercise, because the list starts empty and load rebuilds it from
 * scratch each time. applyResults mutates the stored items in place. getExercises returns the
 * current list object itself.
 */
package app.rhythm2;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class ExerciseCsvLoader {
    private final Context context;
    private final int level;
    private final String csvPath;
    /**
     * Replaced rather than cleared on every load, so a reference taken earlier from getExercises
     * keeps the old rows.
     */
    private ArrayList<QuestionItem> exercises;

    public ExerciseCsvLoader(Context context, int level, String exerciseCsvfile) {
        this.context = context;
        this.level = level;
        this.csvPath = exerciseCsvfile;
        this.exercises = new ArrayList<>();
    }

    public ExerciseCsvLoader(Context context, int level, ExerciseSection2 section) {
        this(context, level, section.getCsvFile());
    }

    public final ArrayList<QuestionItem> getExercises() {
        return this.exercises;
    }

    public final void load() {
        this.exercises = new ArrayList<>();
        // The header flag and the row counter live in Ref holders because the per-line lambda must
        // update them across calls. The flag starts true so that the first line is skipped.
        final Ref.BooleanRef state = new Ref.BooleanRef();
        state.element = true;
        final Ref.IntRef counter = new Ref.IntRef();
        try {
            // The path is opened from the app's assets. If opening or reading throws IOException,
            // the trace is printed and any rows added before the failure stay in the list.
            InputStream ims = this.context.getAssets().open(this.csvPath);
            TextStreamsKt.forEachLine(new InputStreamReader(ims, Charsets.UTF_8), line -> parseLine(state, this, counter, line));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    // Skips the header row, then keeps only rows whose third column equals this loader's level.
    private static final Unit parseLine(Ref.BooleanRef state, ExerciseCsvLoader exerciseCsvLoader, Ref.IntRef counter, String line) {
        if (state.element) {
            state.element = false;
            return Unit.INSTANCE;
        }
        // Every comma is treated as a separator, and rows with fewer than four fields are dropped.
        List<String> row = StringsKt.split(line, new String[]{","}, false, 0);
        if (row.size() < 4) {
            return Unit.INSTANCE;
        }

        // The first column must parse as an int after trimming, or the row is dropped. That value,
        // not the counter, goes into the item's second constructor argument.
        Integer idOrNull = StringsKt.toIntOrNull(StringsKt.trim(row.get(0)).toString());
        if (idOrNull == null) {
            return Unit.INSTANCE;
        }
        int level = idOrNull;
        String question = StringsKt.trim(row.get(1)).toString();
        // A non-numeric third column also drops the row, just as a level mismatch does.
        Integer levelOrNull = StringsKt.toIntOrNull(StringsKt.trim(row.get(2)).toString());
        if (levelOrNull != null) {
            if (levelOrNull.intValue() != exerciseCsvLoader.level) {
                return Unit.INSTANCE;
            }
        } else {
            return Unit.INSTANCE;
        }
        Integer choiceOrNull = StringsKt.toIntOrNull(StringsKt.trim(row.get(3)).toString());
        // An unparsable fourth column defaults to 0 instead of dropping the row.
        int choiceValue = choiceOrNull != null ? choiceOrNull.intValue() : 0;
        exerciseCsvLoader.exercises.add(new QuestionItem(counter.element, level, question, choiceValue, 0.0f, 0, false, 112, null));
        // The counter advances only for kept rows, so the first argument numbers the matched rows
        // 0, 1, 2 and so on with no gaps.
        counter.element++;
        return Unit.INSTANCE;
    }

    /**
     * For each result, scans every item. An item past the first is enabled when its predecessor's
     * time limit is positive. An item whose getLevel equals the result's exercise id takes the
     * score as scale and the grade as time limit. Index i-1 is updated before index i in the same
     * pass, so a grade of 2 written to item 0 enables item 1 in that pass. Items are never
     * disabled here, and an empty result list enables nothing.
     */
    public final void applyResults(List<ScoredExercise> openedArray) {
        Iterator<ScoredExercise> it = openedArray.iterator();
        while (it.hasNext()) {
            ScoredExercise res = it.next();
            int size = this.exercises.size();

            for (int index = 0; index < size; index++) {
                QuestionItem ex = this.exercises.get(index);
                QuestionItem exercise = ex;

                if (index > 0) {
                    QuestionItem prevExercise = this.exercises.get(index - 1);
                    if (prevExercise.getTimeLimit() > 0) {
                        exercise.setEnabled(true);
                    }
                }

                if (exercise.getLevel() == res.getExerciseId()) {
                    exercise.setScale(res.getScore());
                    exercise.setTimeLimit(res.getGrade());
                    this.exercises.set(index, exercise);
                }
            }
        }
    }

    /**
     * Returns the first item whose getLevel equals seq+1, or null if none does; seq 0 looks for
     * level 1.
     */
    public final QuestionItem findExercise(int seq) {
        int targetLevel = seq + 1;
        Iterator<QuestionItem> it = this.exercises.iterator();

        while (true) {
            while (true) {
                QuestionItem exercise;
                do {
                    if (!it.hasNext()) {
                        return (QuestionItem) null;
                    }

                    Object item = it.next();
                    exercise = (QuestionItem) item;
                } while (exercise.getLevel() != targetLevel);

                return exercise;
            }
        }
    }
}
