/*
 * Tests how parseNotes turns a string of scale degrees into semitone steps plus a list of rejected
 * tokens. It also checks that every catalog melody's label parses back to its own notes with
 * nothing rejected. Finally it checks how FrequencyTable maps a step to a frequency from a
 * reference A.
 */
package app.telvodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ExerciseCatalogTest {
    private final ExerciseCatalog catalog = ExerciseCatalog.INSTANCE;

    @Test
    public void degreesBecomeScaleStepsAndSharpRaisesOne() {
        // 1 2# 5 -> C, D#, G
        assertEquals(new ExerciseCatalog.ParseResult(Arrays.asList(0, 3, 7), Collections.emptyList()),
                catalog.parseNotes("12#5"));
        // Degrees 1 to 8 give the major scale from 0 to 12, and the space is skipped without being
        // reported.
        assertEquals(Arrays.asList(0, 2, 4, 5, 7, 9, 11, 12), catalog.parseNotes("1234 5678").getNotes());
    }

    @Test
    public void rejectedCharactersAreReportedAndSkipped() {
        // 9 is no degree, so its '#' is read alone and rejected too; 8# leaves the octave
        assertEquals(new ExerciseCatalog.ParseResult(Collections.singletonList(0), Arrays.asList("9", "#", "8#")),
                catalog.parseNotes("19#8#"));
    }

    @Test
    public void everyCatalogMelodyParsesCleanlyAndSounds() {
        int exercises = 0;
        for (Object o : catalog.getExercises()) {
            Exercise exercise = (Exercise) o;
            exercises++;
            assertEquals(exercise.getLevelCount(), exercise.getGroups().size());
            for (PatternGroup group : exercise.getGroups()) {
                assertEquals(4, group.getCount());
                for (Melody melody : group.getMelodies()) {
                    ExerciseCatalog.ParseResult parsed = catalog.parseNotes(melody.getLabel());
                    // The label is the failure message. Matching a ParseResult with no rejects
                    // shows the parse rejected nothing.
                    assertEquals(melody.getLabel(), new ExerciseCatalog.ParseResult(parsed.getNotes(), Collections.emptyList()), parsed);
                    assertEquals(melody.getNotes(), parsed.getNotes());
                    for (Integer step : melody.getNotes()) {
                        // Every step must sound at a 442 Hz reference; steps out of range give
                        // null.
                        assertTrue(FrequencyTable.INSTANCE.frequencyFor(step, 442.0) != null);
                    }
                }
            }
        }
        assertEquals(9, exercises);
        assertEquals(exercises, catalog.getExercises().size());
        // The total score is three per counted item.
        assertEquals(catalog.getTotalCount() * 3, catalog.getTotalScore());
    }

    @Test
    public void octaveRunsFromTheCBelowTheReferenceA() {
        assertEquals(442.0, FrequencyTable.INSTANCE.frequencyFor(9, 442.0), 1e-9);
        // Step 0 is C: the A an octave below, 221 Hz, raised three semitones, about 262.8 Hz.
        assertEquals(221.0 * Math.pow(2.0, 3.0 / 12.0), FrequencyTable.INSTANCE.frequencyFor(0, 442.0), 1e-9);
        assertEquals(2 * FrequencyTable.INSTANCE.frequencyFor(0, 440.0), FrequencyTable.INSTANCE.frequencyFor(12, 440.0), 1e-9);
        // Step 13 is past the octave and has no frequency.
        assertNull(FrequencyTable.INSTANCE.frequencyFor(13, 440.0));
    }
}
