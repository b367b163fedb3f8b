/*
 * Checks the sight-reading rules. On an ordered card a wrong note counts an error and the player
 * starts over. A chord card takes its notes in any order and answers a repeated note with Wrong
 * without counting an error. A level session gives stars only once every card has been recorded,
 * and fewer as errors add up.
 */
package app.renmevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import app.exercises.AnswerResult;
import app.exercises.LevelSession;
import app.exercises.RenmeVexCard;
import app.exercises.RenmeVexCardTracker;
import app.exercises.RenmeVexLevel;

/** How a played key is judged against the card on the staff, and how a level's errors become stars. */
public class SightReadingRulesTest {
    @Test
    public void orderedCardRestartsOnAWrongNote() {
        // An ordered card with positions 0, 2 and 4, to be played in that order.
        RenmeVexCardTracker tracker = new RenmeVexCardTracker(new RenmeVexCard("c d e", Arrays.asList(0, 2, 4), true));
        assertTrue(tracker.onNotePlayed(0) instanceof AnswerResult.Correct);
        // Playing 4 where 2 was due answers Finished and counts one error. The test then plays the
        // whole card again from 0, which the tracker accepts.
        assertSame(AnswerResult.Finished.INSTANCE, tracker.onNotePlayed(4));
        assertEquals(1, tracker.getErrors());
        tracker.onNotePlayed(0);
        tracker.onNotePlayed(2);
        AnswerResult last = tracker.onNotePlayed(4);
        // The final correct note comes back as Correct with isLast set, and the tracker reports
        // itself complete.
        assertTrue(((AnswerResult.Correct) last).isLast());
        assertTrue(tracker.isComplete());
    }

    @Test
    public void chordTakesNotesInAnyOrderAndIgnoresRepeats() {
        RenmeVexCardTracker tracker = new RenmeVexCardTracker(new RenmeVexCard("c e", Arrays.asList(0, 4), false));
        // The note index is 1 because 4 sits second in the card's list, even though it was played
        // first.
        assertEquals(1, ((AnswerResult.Correct) tracker.onNotePlayed(4)).getNoteIndex());
        // Playing 4 again answers Wrong, but errors stay at 0 and the card is not complete.
        assertSame(AnswerResult.Wrong.INSTANCE, tracker.onNotePlayed(4));
        assertEquals(0, tracker.getErrors());
        assertFalse(tracker.isComplete());
        assertTrue(((AnswerResult.Correct) tracker.onNotePlayed(0)).isLast());
    }

    @Test
    public void starsFallWithErrorsAndNeedEveryCard() {
        RenmeVexCard card = new RenmeVexCard("c", Arrays.asList(0), true);
        // Six copies of the same one-note card make a six-card level.
        RenmeVexLevel level = new RenmeVexLevel(Arrays.asList(card, card, card, card, card, card));
        LevelSession clean = new LevelSession(level);
        // Five recorded cards out of six give 0 stars; the sixth clean card raises the result to
        // 3.
        for (int i = 0; i < 5; i++) clean.record(0);
        assertEquals(0, clean.getStars());
        clean.record(0);
        assertEquals(3, clean.getStars());
        LevelSession slips = new LevelSession(level);
        // Two errors on the first card alone drop the level to 1 star.
        for (int i = 0; i < 6; i++) slips.record(i == 0 ? 2 : 0);
        assertEquals(1, slips.getStars());
    }
}
