/*
 * Loads one exercise section's score history for the current player from a file named by section
 * and player id, parsing each line through ScoreHistory into an in-memory list. If nothing is
 * loaded, it seeds one record per exercise id of the section and writes that list as CSV. Queries
 * by level, exercise id or category delegate to ScoreHistory over the list, and exportWithGrade
 * records a new result and rewrites the file through the given writer.
 */
package app.rhythm2;

import android.content.Context;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScoreLog {
    private final ExerciseSection2 section;
    private ArrayList<ScoredExercise> scores;

    public ScoreLog(Context context, ExerciseSection2 section) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(section, "section");
        this.scores = new ArrayList<>();
        this.section = section;
        // The player id is part of the file name, so each player reads and writes a separate file.
        PlayerStore.Section fileKey = section.getFileKey();
        String fileName;
        fileName = PlayerStore.INSTANCE.buildFileName(fileKey, PlayerStore.INSTANCE.getPlayerId(context));
        try {
            TextStreamsKt.forEachLine(FileStreams.INSTANCE.openReader(context, fileName), line -> {
                Intrinsics.checkNotNullParameter(line, "line");
                ScoredExercise scoredExercise = ScoreHistory.INSTANCE.parseLine(line);
                if (scoredExercise != null) {
                    // Lines for which parseLine returns null are skipped without error.
                    this.scores.add(scoredExercise);
                    return Unit.INSTANCE;
                } else {
                    return Unit.INSTANCE;
                }
            });
        } catch (Exception e) {
            // ファイルが無ければ下で新規ファイルを作る。あるのに読めなければ上書きしない
            if (context.getFileStreamPath(fileName).exists()) {
                throw new RuntimeException("ファイルの読み込みに失敗！ " + e);
            }
        }
        // A missing or unparsable file leaves scores empty, and then the file is written afresh. A
        // file that exists but cannot be read, or failing to create one, throws RuntimeException
        // from the constructor.
        if (this.scores.isEmpty()) {
            try {
                writeNewFile(FileStreams.INSTANCE.openWriter(context, fileName));
            } catch (Exception e2) {
                throw new RuntimeException("ファイルの初期化に失敗！ " + e2);
            }
        }
    }

    public ScoreLog(Context context, ExerciseSection2 exerciseSection2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of i set means the section argument is ignored and DOUBLE_STOP is used.
        this(context, (i & 2) != 0 ? ExerciseSection2.DOUBLE_STOP : exerciseSection2);
    }

    public final void writeNewFile(Writer writer) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        try {
            // Adds to whatever scores already holds, which is why the constructor calls this only
            // when the list is empty; every seeded record gets the score 9999.0.
            for (int exercise_id : this.section.getExerciseIds()) {
                this.scores.add(new ScoredExercise(exercise_id, 9999.0f));
            }
            writeCsv(writer, this.scores);
        } catch (Exception e) {
            // An IOException is rethrown with the message below; any other exception passes
            // through unchanged.
            if (e instanceof IOException) {
                throw new IOException("新規ファイルが作れませんでした！ " + e);
            }
            throw e;
        }
    }

    public final List<ScoredExercise> getRecords(int level) {
        return ScoreHistory.INSTANCE.filterAtLevel(this.scores, level);
    }

    public final int getScoreAt(int level) {
        return ScoreHistory.INSTANCE.sumAtLevel(this.scores, level);
    }

    public final ScoredExercise getRecord(int exercise_id) {
        return ScoreHistory.INSTANCE.findByLevel(this.scores, exercise_id);
    }

    public final int getBestScore(Interval category) {
        Intrinsics.checkNotNullParameter(category, "category");
        return ScoreHistory.INSTANCE.sumCategoryScores(this.scores, category);
    }

    public final void writeCsv(Writer writer, ArrayList<ScoredExercise> arrayList) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        PrintWriter printWriter = new PrintWriter(writer);
        Throwable th = null;
        try {
            printWriter.println("exerciseId,score");
            Iterator<ScoredExercise> it = arrayList.iterator();
            while (it.hasNext()) {
                ScoredExercise exerciseScore = it.next();
                printWriter.println(exerciseScore.getExerciseId() + "," + exerciseScore.getScore());
            }
            // PrintWriter does not throw on write failures, so checkError is the only sign that a
            // line was lost.
            if (printWriter.checkError()) {
                throw new RuntimeException("ファイルの書き込みに失敗！");
            }
        } catch (Throwable th2) {
            th = th2;
            throw th2;
        } finally {
            // Closes the PrintWriter, and with it the writer passed in, on success or failure; a
            // close failure after an earlier throwable is added to it as suppressed.
            CloseableKt.closeFinally(printWriter, th);
        }
    }

    public final ScoreResult exportWithGrade(Writer writer, int i, double d) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // The score is narrowed from double to float before recording; the list written is the one
        // recordScore returns.
        Pair<ArrayList<ScoredExercise>, ScoreResult> result = ScoreHistory.INSTANCE.recordScore(this.scores, i, (float) d);
        ArrayList<ScoredExercise> arrayList = result.getFirst();
        ScoreResult scoreResult = result.getSecond();
        try {
            writeCsv(writer, arrayList);
            return scoreResult;
        } catch (Exception unused) {
            return ScoreResult.ERROR;
        }
    }
}
