package app.telvodex;

/**
 * Equal-tempered frequencies of the ear-copy octave: step 0 is the C below the reference A
 * (step 9), step 12 the C above.
 */
public final class FrequencyTable {
    public static final FrequencyTable INSTANCE = new FrequencyTable();

    private FrequencyTable() {
    }

    /** Returns the frequency of step 0..12 for the given A reference, or null outside the octave. */
    public final Double frequencyFor(int step, double referenceA) {
        if (!NoteScale.INSTANCE.isValid(step)) {
            return null;
        }
        return referenceA * Math.pow(2.0, (step - 9) / 12.0);
    }
}
