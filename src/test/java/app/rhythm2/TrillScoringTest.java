package app.rhythm2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * One trill phrase of exercise 1 (40 BPM, 2 notes a beat): a press or release is due every 750 ms
 * for 6 s, 7 targets (the downbeat that opens the phrase is not one).
 */
public class TrillScoringTest {
    private static TrillPracticeSession phrase() {
        TrillPracticeSession session = new TrillPracticeSession(ExerciseCatalog.INSTANCE.buildPlan(ExerciseCatalog.INSTANCE.getExercises().get(0)));
        session.onEvent(MovementType.ANCHOR_DOWN, 9.9);
        session.start(10.0);
        return session;
    }

    private static void edges(TrillPracticeSession session, int from, int to) {
        for (int k = from; k <= to; k++) {
            session.onEvent(k % 2 == 1 ? MovementType.TRILL_DOWN : MovementType.TRILL_UP, 10.0 + 0.75 * k);
        }
    }

    @Test
    public void everyNoteWithTheAnchorHeldScoresFull() {
        TrillPracticeSession session = phrase();
        edges(session, 1, 8);
        TrillSessionResult result = session.score(16.0);
        assertEquals(7, result.getMatchedCount());
        assertEquals(1.0, result.getScore(), 1e-9);
        assertEquals(3, result.getStars());
    }

    @Test
    public void tapsWithTheAnchorLiftedAreStraysAndTheLiftCounts() {
        TrillPracticeSession session = phrase();
        edges(session, 1, 2);
        session.onEvent(MovementType.ANCHOR_UP, 11.6);
        edges(session, 3, 4);
        session.onEvent(MovementType.ANCHOR_DOWN, 13.1);
        edges(session, 5, 8);
        TrillSessionResult result = session.score(16.0);
        // 1.5 s of 6 lifted; the two edges made meanwhile match nothing and are strays.
        assertEquals(0.75, result.getAnchorHoldRate(), 1e-9);
        assertEquals(5, result.getMatchedCount());
        assertEquals(2, result.getExtraTransitionCount());
        assertEquals(1, result.getStars());
        assertEquals(SyncMode.KEEP_ANCHOR, MatchTracker.Companion.chooseMode(result));
    }
}
