/*
 * Turns text into level data in three layers. parseLevel splits a level on spaces, parseCard
 * splits each card into note tokens, and notePosition maps each token to a semitone index from 0
 * to 24 relative to the clef. parseEach applies parseLevel to every text of an array, in order.
 * The only shared state is the read-only letter table, so the singleton can be used from any
 * caller.
 */
package app.exercises;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

// Parses compact note strings like c4 or d#4 into semitone positions
// relative to a clef.
public final class NoteParser {
    public static final NoteParser instance = new NoteParser();

    private NoteParser() {}

    /**
     * Semitone of each natural within the octave. Only lowercase letters are keys, so a token such
     * as "C4" is rejected by notePosition.
     */
    private static final Map<Character, Integer> noteSemitones =
        MapsKt.mapOf(TuplesKt.to('c', 0), TuplesKt.to('d', 2), TuplesKt.to('e', 4), TuplesKt.to('f', 5),
            TuplesKt.to('g', 7), TuplesKt.to('a', 9), TuplesKt.to('b', 11));

    public static final int octaveSize = 8;

    /**
     * When the mask has the bit with value 4 set, octaveShift is replaced by 0 before delegating;
     * the trailing Object argument is ignored.
     */
    public static List<RenmeVexLevel> parseEach$default(NoteParser noteParser, Clef clef, String[] texts, int octaveShift, int i2, Object obj) {
        if ((i2 & 4) != 0) {
            octaveShift = 0;
        }
        return noteParser.parseEach(clef, texts, octaveShift);
    }

    public final List<RenmeVexLevel> parseEach(Clef clef, String[] texts, int octaveShift) {
        Intrinsics.checkNotNullParameter(clef, "clef");
        Intrinsics.checkNotNullParameter(texts, "texts");
        ArrayList<RenmeVexLevel> levels = new ArrayList<>(texts.length);
        for (String text : texts) {
            levels.add(instance.parseLevel(text, clef, octaveShift));
        }
        return levels;
    }

    /**
     * Same mask rule as parseEach$default: bit value 4 resets octaveShift to 0.
     */
    public static ParsedCard parseCard$default(NoteParser noteParser, String text, Clef clef, int octaveShift, int i2, Object obj) {
        if ((i2 & 4) != 0) {
            octaveShift = 0;
        }
        return noteParser.parseCard(text, clef, octaveShift);
    }

    // A card is a chord of notes joined by +, successive notes separated by
    // commas, or a single note. Unparseable or repeated chord notes are
    // reported as issues.
    public final ParsedCard parseCard(String text, Clef clef, int octaveShift) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(clef, "clef");
        ArrayList<String> issues = new ArrayList<>();
        boolean chord = StringsKt.contains(text, '+', false);
        boolean successive = StringsKt.contains(text, ',', false);
        // Mixing + and , is rejected; the whole text is reported.
        if (chord && successive) {
            return new ParsedCard(new RenmeVexCard(text, CollectionsKt.emptyList(), false), CollectionsKt.listOf(text));
        }

        // The text is split on whichever separator it contains; a text with neither becomes one
        // token, so "c4" is a one-note chord.
        String[] tokens = (chord || successive)
            ? (String[]) StringsKt.split(text, new char[]{chord ? '+' : ','}, false, 0).toArray(new String[0])
            : new String[] { text };
        for (String token : tokens) {
            // A doubled or trailing separator, as in "c4,,e4" or "c4+", yields an empty token. The
            // card then has no notes and the whole text is its only issue.
            if (token.length() == 0) {
                return new ParsedCard(new RenmeVexCard(text, CollectionsKt.emptyList(), successive), CollectionsKt.listOf(text));
            }
        }
        ArrayList<Integer> notes = new ArrayList<>();
        for (String token : tokens) {
            Integer staffSemitone = notePosition(token, clef, octaveShift);
            if (staffSemitone == null) {
                issues.add(token);
                continue;
            }
            // In a chord a repeated pitch is kept once and the repeat is reported. Successive
            // cards keep every repeat, so "c4,c4" holds two notes.
            if (successive || !notes.contains(staffSemitone)) {
                notes.add(staffSemitone);
                continue;
            }

            issues.add(token);
        }
        // Chord notes are sorted ascending, so "e4+c4" and "c4+e4" produce the same note list;
        // successive notes keep their written order.
        if (!successive) {
            CollectionsKt.sort(notes);
        }
        return new ParsedCard(new RenmeVexCard(text, notes, successive), issues);
    }

    // Cards of a level are separated by spaces.
    public final RenmeVexLevel parseLevel(String text, Clef clef, int octaveShift) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(clef, "clef");
        // Splitting on single spaces leaves empty tokens between repeated spaces; the next loop
        // drops them so they don't become invalid cards.
        Collection<String> tokens = StringsKt.split(text, new char[]{' '}, false, 0);
        ArrayList<String> cards = new ArrayList<>();
        for (String token : tokens) {
            if (token.length() > 0) cards.add(token);
        }
        Iterable<String> cardTexts = cards;
        Collection<RenmeVexCard> parsed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cardTexts, 10));
        for (String cardText : cardTexts) {
            // Only the card is kept; the issues that parseCard collects are dropped at this level.
            parsed.add(instance.parseCard(cardText, clef, octaveShift).getCard());
        }
        return new RenmeVexLevel((List) parsed);
    }

    public final Integer notePosition(String token, Clef clef, int octaveShift) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(clef, "clef");
        // Valid tokens are a letter plus a digit, or a letter, '#' and a digit. Any other length
        // is rejected before the table lookup.
        if (token.length() < 2 || token.length() > 3) {
            return null;
        }
        char name = token.charAt(0);
        Integer noteSemitone = noteSemitones.get(name);
        if (noteSemitone == null) {
            return null;
        }
        int semitone = noteSemitone.intValue();
        // A sharp is written as the middle character, e.g. c#4
        boolean sharp = token.length() == 3 && token.charAt(1) == '#';
        // A three-character token whose middle is not '#', such as "cb4", is rejected.
        if (token.length() == 3 && !sharp) {
            return null;
        }

        if (sharp && (name == 'e' || name == 'b')) {
            return null; // no e# or b#
        }

        // Only the last character is read as the octave, so octaves run from 0 to 9.
        char last = StringsKt.last(token);
        if (!Character.isDigit(last)) {
            return null;
        }

        // Example with a clef whose getRangeOctaves is 4 and shift 0: "d#4" gives octave 0 and
        // semitone 0*12+2+1 = 3. "c6" gives 24 and is accepted, while "c#6" gives 25 and is
        // rejected.
        int octave = (CharsKt.digitToInt(last) - clef.getRangeOctaves()) - octaveShift;
        int staffSemitone = (octave * 12) + semitone + (sharp ? 1 : 0);
        // The accepted 0 to 24 range is the same range StaffPositions.staffPosition checks.
        if (staffSemitone < 0 || staffSemitone >= 25) {
            return null;
        }
        return Integer.valueOf(staffSemitone);
    }

    /**
     * Pairs a parsed card with the tokens that could not be used. equals and hashCode compare both
     * parts.
     */
    public static final class ParsedCard {
        private final RenmeVexCard card;
        private final List<String> issues;
        public ParsedCard(RenmeVexCard card, List<String> issues) {
            Intrinsics.checkNotNullParameter(card, "card");
            Intrinsics.checkNotNullParameter(issues, "issues");
            this.card = card;
            this.issues = issues;
        }

        public final RenmeVexCard getCard() {
            return this.card;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ParsedCard)) {
                return false;
            }
            ParsedCard parsedCard = (ParsedCard) obj;
            if (!Intrinsics.areEqual(this.card, parsedCard.card)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.issues, parsedCard.issues)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return (this.card.hashCode() * 31) + this.issues.hashCode();
        }

        public String toString() {
            return "ParsedCard(card=" + this.card + ", issues=" + this.issues + ")";
        }
    }
}
