/*
 * Converts the legacy opened.csv into the current per-section score file. It parses the file
 * through ScoreHistory and writes an exerciseId,score header plus one row per parsed entry.
 * Migration runs only when the section file is absent and the legacy file exists. It writes to a
 * .tmp file and renames it into place, so a failed write leaves no section file and the next call
 * tries again. Read failures end the migration quietly, and the legacy file is left in place.
 */
package app.rhythm2;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.sequences.Sequence;

/** 旧形式の opened.csv を現行のスコアファイルへ移行する。 */
public final class ScoreCsvExporter {
    public static final ScoreCsvExporter INSTANCE = new ScoreCsvExporter();

    private ScoreCsvExporter() {}

    public final List<String> toCsvLines(final Iterable<String> legacyLines) {
        final List<ScoredExercise> list = ScoreHistory.INSTANCE.parseLines(legacyLines);
        // Returns null, not an empty list, when nothing parses; the caller treats that as nothing
        // to migrate.
        if (list.isEmpty()) return null;
        final List<String> lines = CollectionsKt.createListBuilder();
        lines.add("exerciseId,score");
        for (final ScoredExercise e : list) {
            lines.add(e.getExerciseId() + "," + e.getScore());
        }
        return CollectionsKt.build(lines);
    }

    public final void migrateLegacyCsv(final Context context) {
        final Context applicationContext = context.getApplicationContext();
        final String sectionFileName = PlayerStore.INSTANCE.getSectionFileName(applicationContext);
        // Skipping when the target already exists also stops a finished migration from running a
        // second time.
        if (applicationContext.getFileStreamPath(sectionFileName).exists() ||
            !applicationContext.getFileStreamPath("opened.csv").exists()) return;
        List<String> list;
        try {
            final Reader source = FileStreams.INSTANCE.openReader(applicationContext, "opened.csv");
            final BufferedReader reader;
            // The reader is wrapped only if the source is not already buffered.
            if (source instanceof BufferedReader) reader = (BufferedReader) source;
            else
                reader = new BufferedReader(source, 8192);
            final List<String> converted;
            try {
                final Sequence<String> sequence = TextStreamsKt.lineSequence(reader);
                // The line sequence is lazy, so it has to be consumed here while the reader is
                // still open.
                converted = toCsvLines((Iterable<String>) kotlin.sequences.SequencesKt.asIterable(sequence));
            } catch (Throwable th) {
                // Closes the reader with the failure attached, then rethrows so the outer catch
                // abandons the migration.
                CloseableKt.closeFinally(reader, th);
                throw th;
            }
            CloseableKt.closeFinally(reader, null);
            list = converted;
        } catch (Exception e) {
            return;
        }
        if (list == null) return;
        final String fileName = sectionFileName + ".tmp";
        try {
            final Writer writer = FileStreams.INSTANCE.openWriter(applicationContext, fileName);
            try {
                final PrintWriter printWriter = new PrintWriter(writer);
                try {
                    for (final String line : list) printWriter.println(line);
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    CloseableKt.closeFinally(printWriter, th);
                    throw th;
                }
                CloseableKt.closeFinally(printWriter, null);
                // PrintWriter swallows IO errors, so checkError is how a failed write shows up;
                // the exception it raises leads to the cleanup that deletes the temp file.
                if (printWriter.checkError()) throw new IOException("Failed to write " + fileName);
            } catch (Throwable th) {
                CloseableKt.closeFinally(writer, th);
                throw th;
            }
            CloseableKt.closeFinally(writer, null);
            final File file = applicationContext.getFileStreamPath(fileName);
            // If the rename fails, the temp file is deleted and no section file is created.
            if (!file.renameTo(applicationContext.getFileStreamPath(sectionFileName))) file.delete();
        } catch (Exception e) {
            applicationContext.getFileStreamPath(fileName).delete();
        }
    }
}
