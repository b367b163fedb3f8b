/*
 * Labels each note of a pitch-game question by comparing key numbers from NoteTable with those of
 * the anchor note. Chords fold every distance into one octave. Low-register pairs keep the full
 * distance, so tenths and twelfths stay distinct. Intervals label their two slots from the
 * interval's value alone. Every list returned has one label per note in question order, and an
 * empty token list gives an empty list.
 */
package app.rhythm2;

import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.RangesKt;

/**
 * The role badge of each note of a pitch-game question (root, third, fifth ...), in question
 * order. The anchor note (the question's root index, clamped into range) is the root; the others
 * take their role from their distance above or below it.
 */
public final class NoteLabels {
    public static final NoteLabels INSTANCE = new NoteLabels();

    private NoteLabels() {
    }

    /** Chord notes: octave doublings of the root are 8, diminished and augmented fifths are 5. */
    public final List<ChordQuality> forChords(List<String> tokens, int root, int chordTypeId) {
        List<ChordQuality> labels = new ArrayList<>();
        if (tokens.isEmpty()) {
            return labels;
        }
        // Out-of-range roots are clamped rather than rejected: with 3 tokens, a root of 5 gives
        // anchor 2 and a root of -1 gives anchor 0.
        int anchor = RangesKt.coerceIn(root, 0, tokens.size() - 1);
        int anchorKey = NoteTable.INSTANCE.keyNumber(tokens.get(anchor));
        for (int i = 0; i < tokens.size(); i++) {
            if (i == anchor) {
                labels.add(ChordQuality.Root.INSTANCE);
                continue;
            }
            // floorMod keeps the result in 0 to 11 even for notes below the anchor. With anchor
            // key 40, key 44 gives 4 (major third), key 52 gives 0 (octave, Eighth), and key 37
            // gives 9, which falls through to NoQuality.
            int semitones = Math.floorMod(NoteTable.INSTANCE.keyNumber(tokens.get(i)) - anchorKey, 12);
            switch (semitones) {
                case 0: labels.add(ChordQuality.Eighth.INSTANCE); break;
                case 3: labels.add(new ChordQuality.Third(false)); break;
                case 4: labels.add(new ChordQuality.Third(true)); break;
                // Six, seven and eight semitones all count as a fifth, so diminished and augmented
                // fifths share the perfect fifth's label.
                case 6: case 7: case 8: labels.add(ChordQuality.Fifth.INSTANCE); break;
                case 10: case 11: labels.add(ChordQuality.Seventh.INSTANCE); break;
                default: labels.add(ChordQuality.NoQuality.INSTANCE); break;
            }
        }
        return labels;
    }

    /** The two notes of an interval: the root, and the interval's degree. */
    public final List<ChordQuality> forInterval(int intervalValue, int root) {
        List<ChordQuality> labels = new ArrayList<>();
        // Only two slots exist: a root of 0 makes the first note the root, and any root of 1 or
        // above makes the second the root. The other slot gets the interval's degree.
        int anchor = RangesKt.coerceIn(root, 0, 1);
        for (int i = 0; i < 2; i++) {
            labels.add(i == anchor ? ChordQuality.Root.INSTANCE : degreeOf(Interval.Companion.fromValue(intervalValue)));
        }
        return labels;
    }

    /** Low-register pairs: the root and the category's interval, spelled beyond the octave. */
    public final List<ChordQuality> forLowRegister(int categoryIndex, int root, List<String> tokens) {
        List<ChordQuality> labels = new ArrayList<>();
        if (tokens.isEmpty()) {
            return labels;
        }
        int anchor = RangesKt.coerceIn(root, 0, tokens.size() - 1);
        int anchorKey = NoteTable.INSTANCE.keyNumber(tokens.get(anchor));
        for (int i = 0; i < tokens.size(); i++) {
            if (i == anchor) {
                labels.add(ChordQuality.Root.INSTANCE);
                continue;
            }
            // The distance is absolute and not folded, so a note above or below by the same count
            // gets the same label: 16 is a Tenth, while 28 matches nothing and gives NoQuality.
            int semitones = Math.abs(NoteTable.INSTANCE.keyNumber(tokens.get(i)) - anchorKey);
            switch (semitones) {
                case 5: labels.add(ChordQuality.Fourth.INSTANCE); break;
                case 4: labels.add(new ChordQuality.Third(true)); break;
                case 7: labels.add(ChordQuality.Fifth.INSTANCE); break;
                case 12: labels.add(ChordQuality.PlainOctave.INSTANCE); break;
                // Fifteen and sixteen semitones are the minor and major tenth, both shown as
                // Tenth. Nineteen is an octave plus a perfect fifth, the twelfth.
                case 15: case 16: labels.add(ChordQuality.Tenth.INSTANCE); break;
                case 19: labels.add(ChordQuality.Twelfth.INSTANCE); break;
                default: labels.add(ChordQuality.NoQuality.INSTANCE); break;
            }
        }
        return labels;
    }

    /**
     * A null interval, or any value not named below, gives NoQuality, so an unknown interval value
     * still yields a full two-label list.
     */
    private ChordQuality degreeOf(Interval interval) {
        if (interval == null) {
            return ChordQuality.NoQuality.INSTANCE;
        }
        switch (interval) {
            case UNISON: return ChordQuality.Unison.INSTANCE;
            case OCTAVES: return ChordQuality.Octave.INSTANCE;
            case PERFECT_FIFTHS: return ChordQuality.Fifth.INSTANCE;
            case PERFECT_FOURTHS: return ChordQuality.Fourth.INSTANCE;
            case MAJOR_THIRDS: return new ChordQuality.Third(true);
            case MINOR_THIRDS: return new ChordQuality.Third(false);
            case MAJOR_SIXTHS: return new ChordQuality.Sixth(true);
            case MINOR_SIXTHS: return new ChordQuality.Sixth(false);
            case MINOR_SEVENTHS: return ChordQuality.Seventh.INSTANCE;
            case MAJOR_SECONDS: return ChordQuality.Second.INSTANCE;
            case AUGMENTED_FOURTHS: return ChordQuality.SharpFourth.INSTANCE;
            default: return ChordQuality.NoQuality.INSTANCE;
        }
    }
}
