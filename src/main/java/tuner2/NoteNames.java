/*
 * Supplies the twelve note names and converts a frequency to the nearest note, its octave and its
 * cent offset against a given A4 frequency. It returns null when either frequency is not positive.
 */
package tuner2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NoteNames {


    public static final NoteNames INSTANCE = new NoteNames();

    private static final List NOTE_NAMES = CollectionsKt.listOf(new String[]{"c", "cis", "d", "dis", "e", "f", "fis", "g", "gis", "a", "ais", "h"});

    private NoteNames() {}

    public final List getNoteNames() {
        return NOTE_NAMES;
    }

    public final TunerReading frequencyToNote(double frequency, double a4Frequency, double clarity) {
        if (!(frequency <= (double)0.0F) && !(a4Frequency <= (double)0.0F)) {
            // Semitones relative to A4
            double midiFloat = 12.0 * Math.log(frequency / a4Frequency) / Math.log(2.0);
            // For 450 Hz against 440 Hz the offset is about 0.389 semitones, which rounds to 0.
            // That gives index 9 ("a"), octave 4 and +38.9 cents. The cents stay within about ±50.
            int midi = (int)Math.floor(midiFloat + 0.5);
            int a4Midi = 69;
            int noteIndex = ((midi + a4Midi) % 12 + 12) % 12;
            double octave = Math.floor(((double)midi + (double)a4Midi) / 12.0) - (double)1.0F;
            return new TunerReading((String)NOTE_NAMES.get(noteIndex), (int)octave, (midiFloat - (double)midi) * (double)100.0F, midi + a4Midi, frequency, clarity);
        } else {
            return null;
        }
    }
}
