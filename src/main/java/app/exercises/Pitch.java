package app.exercises;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Funzioni di conversione delle note: numero MIDI, frequenza e nome.
 *
 * Logica pura — nessuna API Android.
 */
public final class Pitch {

    private Pitch() {
    }

    /**
     * Numero MIDI della nota 0..24 nella chiave data, spostata di `doubledIndex` ottave,
     * oppure null se fuori dal registro.
     */
    public final Integer getMidiNumber(int noteIndex, Clef clef, int doubledIndex) {
        // Indices 0..24 span two octaves plus one note. Example: TREBLE, index 9, shift 1 gives 60
        // + 9 + 12 = 81.
        if (noteIndex < 0 || noteIndex >= 25) return null;
        return clef.getBaseMidi() + noteIndex + doubledIndex * 12;
    }

    /** Indici 0..24 dei tasti bianchi e dei tasti neri. */
    private static final List WHITE_KEYS = CollectionsKt.listOf(0, 2, 4, 5, 7, 9, 11, 12, 14, 16, 17, 19, 21, 23, 24);
    /**
     * The fifteen white and ten black indices together cover 0..24, each exactly once.
     */
    private static final List BLACK_KEYS = CollectionsKt.listOf(1, 3, 6, 8, 10, 13, 15, 18, 20, 22);

    public static final int DEFAULT_SIZE = 8;

    /**
     * Outside 0..24 this returns an empty string. Names repeat every 12 indices and carry no
     * octave, so 0, 12 and 24 all give "c".
     */
    public final String getNoteName(int noteIndex) {
        if (noteIndex < 0 || noteIndex >= 25) return "";
        return (String) CollectionsKt.listOf("c", "cis", "d", "dis", "e", "f", "fis", "g", "gis", "a", "ais", "h").get(noteIndex % 12);
    }

    public static final Pitch INSTANCE = new Pitch();

    /**
     * Frequenza in hertz della nota nella chiave e nell'ottava date, relativa a `referenceHz`.
     * Restituisce null se l'indice e` fuori dal registro.
     */
    public final Double getFrequency(int noteIndex, Clef clef, double referenceHz, int octave) {
        Integer midi = this.getMidiNumber(noteIndex, clef, octave);
        if (midi == null) return null;
        // Equal temperament around MIDI 69. For TREBLE, index 9 with octave 0 gives exactly
        // referenceHz, and index 21 gives twice it.
        return referenceHz * Math.pow(2.0, (double) (midi - INSTANCE.MIDI_REF) / 12.0);
    }

    /** Nota MIDI a cui corrisponde `referenceHz`. */
    private final int MIDI_REF = 69;

    /**
     * Come {@link #getFrequency}, con referenceHz = 442 e ottava 0 come valori di default.
     */
    public static /* synthetic */ Double getFrequency$default(
            Pitch instance, int noteIndex, Clef clef, double referenceHz, int octaveOffset, int endpoint, Object endpoint2
    ) {
        // Bit 4 of endpoint sets referenceHz to 442 and bit 8 sets the octave to 0. endpoint2 is
        // not used.
        if ((endpoint & 4) != 0) referenceHz = 442.0;
        if ((endpoint & 8) != 0) octaveOffset = 0;
        return instance.getFrequency(noteIndex, clef, referenceHz, octaveOffset);
    }
}
