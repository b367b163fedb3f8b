/*
 * Writes pitch-game errors through ScoreLog and reads them back with fresh instances to show they
 * reached the file. The save helper opens a writer on a file named from the section's file key and
 * the current player id. A new ScoreLog for the same section and player therefore sees what was
 * written, while another section or player id names a different file. Grades come from the stored
 * error alone.
 */
package app.rhythm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pitch-game scores: lower error is better, stars come from the error, and the file keeps them. */
@RunWith(RobolectricTestRunner.class)
public class ScoreLogTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private ScoreResult save(ExerciseSection2 section, int exerciseId, double error) throws Exception {
        ScoreLog log = new ScoreLog(context, section);
        // The same section and player give the same file name, so every save in a test updates one
        // file.
        String file = PlayerStore.INSTANCE.buildFileName(section.getFileKey(), PlayerStore.INSTANCE.getPlayerId(context));
        return log.exportWithGrade(FileStreams.INSTANCE.openWriter(context, file), exerciseId, error);
    }

    @Test
    public void onlyABetterScoreReplacesTheStoredOneAndItSurvivesReload() throws Exception {
        int id = ExerciseSection2.ranges.rangeFor(Interval.OCTAVES.getValue()).getFirst();
        assertEquals(ScoreResult.UPDATE_NEW_SCORE, save(ExerciseSection2.DOUBLE_STOP, id, 0.04));
        // A larger error than the stored 0.04 is worse, so the record is left as it was.
        assertEquals(ScoreResult.NO_CHANGE, save(ExerciseSection2.DOUBLE_STOP, id, 0.08));
        assertEquals(ScoreResult.UPDATE_NEW_SCORE, save(ExerciseSection2.DOUBLE_STOP, id, 0.02));

        // A new instance has only the file to load from, so these checks show the saves persisted.
        ScoreLog reloaded = new ScoreLog(context, ExerciseSection2.DOUBLE_STOP);
        ScoredExercise record = reloaded.getRecord(id);
        assertNotNull(record);
        assertEquals(0.02f, record.getScore(), 1e-6);
        // three stars for this exercise, counted in its own category only
        assertEquals(3, reloaded.getBestScore(Interval.OCTAVES));
        assertEquals(0, reloaded.getBestScore(Interval.UNISON));
    }

    @Test
    public void aScoreFileThatCannotBeReadIsKeptNotReplaced() throws Exception {
        int id = ExerciseSection2.ranges.rangeFor(Interval.OCTAVES.getValue()).getFirst();
        save(ExerciseSection2.DOUBLE_STOP, id, 0.04);
        // Delegates to the real context except openFileInput, which always throws, so the file
        // exists but can't be read.
        Context failingReads = new ContextWrapper(context) {
            @Override
            public FileInputStream openFileInput(String name) throws FileNotFoundException {
                throw new FileNotFoundException(name + ": I/O error");
            }
        };
        // A read failure surfaces as an exception rather than an empty log that a later save could
        // write over.
        assertThrows(RuntimeException.class, () -> new ScoreLog(failingReads, ExerciseSection2.DOUBLE_STOP));
        // Read through the real context, the earlier 0.04 is still there.
        assertEquals(0.04f, new ScoreLog(context, ExerciseSection2.DOUBLE_STOP).getRecord(id).getScore(), 1e-6);
    }

    @Test
    public void sectionsKeepSeparateFilesAndPlayersSeparateProgress() throws Exception {
        int id = ExerciseSection2.ranges.rangeFor(ChordType.MINOR_TRIAD.getId()).getFirst() + 1;
        // 0.045 lies between the two-star grade at 0.03 and the one-star grade at 0.05, so it
        // rates two stars.
        save(ExerciseSection2.CHORDS, id, 0.045);
        assertEquals(2, new ScoreLog(context, ExerciseSection2.CHORDS).getScoreAt(ChordType.MINOR_TRIAD.getId()));
        assertEquals(0, new ScoreLog(context, ExerciseSection2.MOON).getScoreAt(ChordType.MINOR_TRIAD.getId()));

        // A new player id names a new file, so the same chord category reads no stars.
        PlayerStore.INSTANCE.setPlayerId(context, 1);
        assertEquals(0, new ScoreLog(context, ExerciseSection2.CHORDS).getScoreAt(ChordType.MINOR_TRIAD.getId()));
    }

    @Test
    public void starsFollowTheErrorThresholds() {
        assertEquals(3, new ScoredExercise(1, 0.029f).getGrade());
        // Three stars need an error below 0.03; exactly 0.03 gives two.
        assertEquals(2, new ScoredExercise(1, 0.03f).getGrade());
        assertEquals(1, new ScoredExercise(1, 0.05f).getGrade());
        assertEquals(0, new ScoredExercise(1, 0.1f).getGrade());
        assertEquals(0, new ScoredExercise(1, 9999f).getGrade());
    }

    @Test
    public void categoriesOwnDisjointIdBlocksCoveringEveryExercise() {
        for (ExerciseSection2 section : ExerciseSection2.values()) {
            int[] ids = section.getExerciseIds();
            // Each category owns exactly 100 ids. Category c's block contains c*100+1 but not the
            // first id of the next block.
            assertEquals(section.getCategoryIds().size() * 100, ids.length);
            for (int category : section.getCategoryIds()) {
                assertTrue(ExerciseSection2.ranges.rangeFor(category).contains(category * 100 + 1));
                assertFalse(ExerciseSection2.ranges.rangeFor(category).contains((category + 1) * 100 + 1));
            }
        }
    }
}
