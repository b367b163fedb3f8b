/*
 * Feeds TrillSessionResult values to MatchTracker and checks the TutorialEvent each one returns,
 * along with the static chooseMode and isMatch rules. A tracker keeps state across calls. Matches
 * are counted, and the fourth match in a row returns Idle. Two unstable results in a row turn
 * KeepPracticing into ShowTutorial.
 */
package app.rhythm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

/** The trill coach: four good phrases finish the step, repeated shaky ones send the player to the tutorial. */
public class MatchTrackerTest {
    private static TrillSessionResult result(double anchorHold, int anchorBreaks, double completion, double timing, int extras, double score) {
        // Only the six helper parameters vary. Every other constructor argument stays fixed, so
        // each case differs from GOOD only in these values.
        return new TrillSessionResult(Collections.emptyList(), 24, 24, 20, 0, extras, anchorBreaks, timing, completion, anchorHold, 10.0, score, 2);
    }

    private static final TrillSessionResult GOOD = result(1.0, 0, 0.9, 0.8, 0, 0.8);

    @Test
    public void fourMatchingPhrasesFinishTheStep() {
        MatchTracker tracker = new MatchTracker();
        for (int i = 1; i <= 3; i++) {
            TutorialEvent event = tracker.onResult(GOOD);
            // A match names no mode to fix, and the count rises 1, 2, 3 with each one.
            assertEquals(new TutorialEvent.KeepPracticing(null, i), event);
        }
        assertSame(TutorialEvent.Idle.INSTANCE, tracker.onResult(GOOD));
    }

    @Test
    public void aMissedPhraseNamesWhatToFixInPriorityOrder() {
        assertEquals(SyncMode.KEEP_ANCHOR, MatchTracker.Companion.chooseMode(result(0.9, 0, 0.5, 0.1, 9, 0.1)));
        assertEquals(SyncMode.FOLLOW_PULSE, MatchTracker.Companion.chooseMode(result(1.0, 0, 0.5, 0.1, 9, 0.1)));
        assertEquals(SyncMode.AVOID_EXTRA_MOVEMENTS, MatchTracker.Companion.chooseMode(result(1.0, 0, 0.9, 0.1, 3, 0.1)));
        assertEquals(SyncMode.MATCH_TIMING, MatchTracker.Companion.chooseMode(result(1.0, 0, 0.9, 0.5, 0, 0.5)));
        assertTrue(MatchTracker.Companion.isMatch(GOOD));
    }

    @Test
    public void twoUnstablePhrasesInARowShowTheTutorial() {
        MatchTracker tracker = new MatchTracker();
        TrillSessionResult unstable = result(0.5, 2, 0.3, 0.2, 10, 0.2);
        // The first unstable phrase still only asks for practice. The count stays 0 and
        // KEEP_ANCHOR is named, since an anchor hold below 1.0 comes first in the priority order.
        assertEquals(new TutorialEvent.KeepPracticing(SyncMode.KEEP_ANCHOR, 0), tracker.onResult(unstable));
        assertEquals(new TutorialEvent.ShowTutorial(SyncMode.KEEP_ANCHOR), tracker.onResult(unstable));
    }
}
