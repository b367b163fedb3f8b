/*
 * Checks the exercise loader against the bundled lists. A loader built for one interval or chord
 * id and one section loads only that category's questions. Each question builds the frequencies it
 * sounds from a reference pitch. Applying scored results opens a stage only when the stage before
 * it earned a star. Each test calls load before reading the exercises.
 */
package app.rhythm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bundled exercise lists: one category per load, stages opened by the stars of the stage before. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseCsvLoaderTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void loadsOnlyTheRequestedCategoryAndItsQuestionsPlay() {
        // The interval's value serves as the category id the loader is built for.
        int fifths = Interval.PERFECT_FIFTHS.getValue();
        ExerciseCsvLoader loader = new ExerciseCsvLoader(context, fifths, ExerciseSection2.DOUBLE_STOP);
        loader.load();
        List<QuestionItem> items = loader.getExercises();
        assertFalse(items.isEmpty());
        for (QuestionItem item : items) {
            // Every loaded level must lie in the range that the section's ranges give for this id.
            assertTrue(ExerciseSection2.ranges.rangeFor(fifths).contains(item.getLevel()));
            List<?> freqs = item.buildSection(440.0, ExerciseSection2.DOUBLE_STOP);
            assertEquals(2, freqs.size());
            // The two frequencies built from 440 Hz must stand at 3:2, that is 1.5.
            double ratio = ((Number) freqs.get(1)).doubleValue() / ((Number) freqs.get(0)).doubleValue();
            assertEquals(1.5, ratio, 1e-9);
        }
        // Looking up the first item's level returns the second item, so findExercise gives the
        // question after the given level; an unknown level gives null.
        assertEquals(items.get(1), loader.findExercise(items.get(0).getLevel()));
        assertNull(loader.findExercise(-5));
    }

    @Test
    public void eachIntervalCategoryAimsAtItsOwnInterval() {
        // Expected ratios: unison 1.0, minor third 6:5 = 1.2 and minor sixth 8:5 = 1.6.
        Object[][] cases = {{Interval.UNISON, 1.0}, {Interval.MINOR_THIRDS, 1.2}, {Interval.MINOR_SIXTHS, 1.6}};
        // Both the double-stop and the moon sections must give the same ratios, here built from
        // 442 Hz.
        for (ExerciseSection2 section : new ExerciseSection2[]{ExerciseSection2.DOUBLE_STOP, ExerciseSection2.MOON}) {
            for (Object[] c : cases) {
                ExerciseCsvLoader loader = new ExerciseCsvLoader(context, ((Interval) c[0]).getValue(), section);
                loader.load();
                assertFalse(loader.getExercises().isEmpty());
                for (QuestionItem item : loader.getExercises()) {
                    List<Double> freqs = item.buildSection(442.0, section);
                    // The question text is the failure message, so a failing item names itself.
                    assertEquals(item.getQuestion(), (Double) c[1], freqs.get(1) / freqs.get(0), 1e-9);
                }
            }
        }
    }

    @Test
    public void aStageOpensOnceTheStageBeforeHasAStar() {
        ExerciseCsvLoader loader = new ExerciseCsvLoader(context, ChordType.MAJOR_TRIAD.getId(), ExerciseSection2.CHORDS);
        loader.load();
        int first = loader.getExercises().get(0).getLevel();
        // A score of 0.02 on the first stage earns a star and opens the second. A score of 9999 on
        // the second earns none, so the third stays shut.
        loader.applyResults(Arrays.asList(new ScoredExercise(first, 0.02f), new ScoredExercise(first + 1, 9999f)));
        assertTrue(loader.getExercises().get(1).isEnabled());
        assertFalse(loader.getExercises().get(2).isEnabled());
        // chord questions sound every note, the root at its tempered pitch
        List<Double> freqs = loader.getExercises().get(0).buildSection(440.0, ExerciseSection2.CHORDS);
        assertEquals(3, freqs.size());
        // The second note stands at 5:4 = 1.25 above the root, a major third.
        assertEquals(1.25, freqs.get(1) / freqs.get(0), 1e-9);
    }
}
