package app.telvodex;

/**
 * The ear-copy note numbers: scale degrees 1 to 8 of a major scale become semitone steps above
 * the tonic (1 -> 0, 2 -> 2, 3 -> 4, 4 -> 5, 5 -> 7, 6 -> 9, 7 -> 11, 8 -> 12). A step is valid
 * when it lies in the octave 0..12, which FrequencyTable sounds.
 */
public final class NoteScale {
    public static final NoteScale INSTANCE = new NoteScale();
    private static final int[] degreeSteps = {0, 2, 4, 5, 7, 9, 11, 12};

    private NoteScale() {
    }

    /** Returns the semitone step of scale degree 1..8, or null for any other digit. */
    public final Integer normalize(int degree) {
        if (degree < 1 || degree > degreeSteps.length) {
            return null;
        }
        return degreeSteps[degree - 1];
    }

    public final boolean isValid(int step) {
        return step >= 0 && step <= 12;
    }
}
