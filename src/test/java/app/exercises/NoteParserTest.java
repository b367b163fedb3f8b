/*
 * Checks how the note parser turns a card's text into staff positions. Notes joined by '+' form a
 * chord, which is sorted, with repeats dropped and reported. Notes joined by ',' form a sequence
 * that keeps its order and its repeats. Mixing separators or leaving an empty token rejects the
 * card. Positions go through pos, with the treble clef and a third argument of 0, and are compared
 * with each other rather than with literal numbers. The last test requires notes on every card in
 * both catalogs.
 */
package app.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class NoteParserTest {
    private final NoteParser parser = NoteParser.instance;

    @Test
    public void chordNotesAreSortedAndRepeatsReported() {
        // c4 appears twice: the sorted list keeps it once, and the second c4 is reported in the
        // ParsedCard's list. The false flag marks the card as a chord.
        String text = "g4+c4+e4+c4";
        List<Integer> sorted = Arrays.asList(pos("c4"), pos("e4"), pos("g4"));
        assertTrue(pos("c4") < pos("e4") && pos("e4") < pos("g4"));
        assertEquals(new NoteParser.ParsedCard(new RenmeVexCard(text, sorted, false), Collections.singletonList("c4")),
                parser.parseCard(text, Clef.TREBLE, 0));
    }

    @Test
    public void successiveNotesKeepOrderAndRepeats() {
        String text = "e4,c4,e4";
        // Here the true flag marks an ordered card, and the reported list stays empty even though
        // e4 repeats.
        assertEquals(new NoteParser.ParsedCard(new RenmeVexCard(text, Arrays.asList(pos("e4"), pos("c4"), pos("e4")), true), Collections.<String>emptyList()),
                parser.parseCard(text, Clef.TREBLE, 0));
    }

    /**
     * A rejected card keeps its original text. A wholly malformed text is reported as one error
     * with no notes, while a single bad token is reported alone.
     */
    @Test
    public void malformedCardsAreRejected() {
        // mixing + and , rejects the whole text
        assertEquals(new NoteParser.ParsedCard(new RenmeVexCard("c4+d4,e4", Collections.emptyList(), false), Collections.singletonList("c4+d4,e4")),
                parser.parseCard("c4+d4,e4", Clef.TREBLE, 0));
        // an empty token rejects the card too
        assertTrue(parser.parseCard("c4+", Clef.TREBLE, 0).getCard().getNotes().isEmpty());
        // a bad note is reported and skipped, the rest still parse
        assertEquals(new NoteParser.ParsedCard(new RenmeVexCard("c4+x9", Collections.singletonList(pos("c4")), false), Collections.singletonList("x9")),
                parser.parseCard("c4+x9", Clef.TREBLE, 0));
    }

    @Test
    public void sharpIsOneSemitoneAboveItsNote() {
        // c#4 lies one step above c4 and d4 two, so positions step by semitone; c5 is then 12
        // above c4.
        assertEquals(pos("c4") + 1, (int) pos("c#4"));
        assertEquals(pos("c4") + 2, (int) pos("d4"));
        assertEquals(pos("c4") + 12, (int) pos("c5"));
        // no e# or b#, and nothing outside the staff range
        assertEquals(null, parser.notePosition("e#4", Clef.TREBLE, 0));
        assertEquals(null, parser.notePosition("c9", Clef.TREBLE, 0));
    }

    /**
     * Fixes the clef and the third argument, so each test compares only the notes themselves.
     */
    private Integer pos(String note) {
        return parser.notePosition(note, Clef.TREBLE, 0);
    }

    @Test
    public void everyCatalogCardHasNotes() {
        // The catalog's categories are copied into a new list so the exercise levels can be
        // appended. Both kinds are then cast to RenmeVexCategory, so each must be one.
        List<Object> categories = new java.util.ArrayList<Object>(RenmeVexCatalog.INSTANCE.getCategories());
        categories.addAll(ExerciseCatalog.instance.getLevels());
        for (Object category : categories) {
            for (Object level : ((RenmeVexCategory) category).getLevels()) {
                List<?> cards = ((RenmeVexLevel) level).getCards();
                assertFalse(cards.isEmpty());
                for (Object card : cards) {
                    assertFalse(((RenmeVexCard) card).getNotes().isEmpty());
                }
            }
        }
    }
}
