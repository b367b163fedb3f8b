package app.harmonics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import app.rhythm2.NoteCatalog;
import app.rhythm2.RhythmLevel;
import app.rhythm2.TapTracker;

/** How a tapped key is judged against the harmonic asked, and how a round's taps become stars. */
public class HarmonicsJudgingTest {
    private final TapTracker round(Integer... partials) {
        return new TapTracker(NoteCatalog.INSTANCE.findNote("d"), RhythmLevel.BASIC, Arrays.asList(partials));
    }

    @Test
    public void theKeyToTapIsTheHarmonicsNearestNote() {
        // Over D, harmonic 3 is an A (19 semitones up) and harmonic 7 a C (34 up, 31 cents flat).
        TapTracker tracker = round(3, 7);
        assertEquals(9, tracker.targetTap());
        assertFalse(tracker.registerTap(2, 1.0));
        assertEquals(0, tracker.targetTap());
        assertTrue(tracker.registerTap(0, 1.0));
        assertTrue(tracker.isFinished());
    }

    @Test
    public void starsFallWithSlowAnswersAndAnyMissGivesNone() {
        TapTracker quick = round(2, 2);
        quick.registerTap(2, 4.0);
        quick.registerTap(2, 6.0);
        assertEquals(3, quick.score());
        TapTracker slow = round(2, 2);
        slow.registerTap(2, 6.0);
        slow.registerTap(2, 9.0);
        assertEquals(2, slow.score());
        TapTracker late = round(2, 2);
        late.registerTap(2, 1.0);
        // A question left unanswered counts as a miss.
        late.forceAdvance();
        assertEquals(0, late.score());
    }
}
