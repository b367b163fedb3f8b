/*
 * Two clefs, each fixed with a base MIDI number and two further integers exposed through getters;
 * Pitch.getMidiNumber reads baseMidi as the MIDI number of note index 0.
 */
package app.exercises;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Chiave della partitura.
 */
public enum Clef {
    /**
     * With base 60, Pitch.getMidiNumber gives 60 for index 0 and 84 for index 24 when the octave
     * shift is 0; BASS starts 24 lower, at 36.
     */
    TREBLE(60, 2, 4),
    BASS(36, 4, 2);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public final int getBaseMidi() {
        return this.baseMidi;
    }

    public final int getOctaveOffset() {
        return this.octaveOffset;
    }

    public final int getRangeOctaves() {
        return this.rangeOctaves;
    }

    /** Numero MIDI della nota di indice 0 in questa chiave. */
    private final int baseMidi;
    private final int octaveOffset;
    private final int rangeOctaves;

    Clef(int baseMidi, int octaveOffset, int rangeOctaves) {
        this.baseMidi = baseMidi;
        this.octaveOffset = octaveOffset;
        this.rangeOctaves = rangeOctaves;
    }
}
