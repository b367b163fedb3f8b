/*
 * Holds an immutable result of converting a frequency to a note. It stores the note name, octave,
 * cent offset, absolute MIDI number, measured frequency and clarity, and equality covers all six
 * fields.
 */
package tuner2;

import kotlin.jvm.internal.Intrinsics;

/**
 * @param noteKey 音名 ("c", "gis" 等)
 */
public final class TunerReading {


    private final String noteKey;

    private final int octave;

    /**
     * Signed offset from the nearest note, roughly -50..50 cents as produced by NoteNames.
     */
    private final double cents;

    /**
     * Absolute MIDI number, which is 69 for A4 at the reference pitch.
     */
    private final int midi;

    private final double frequency;

    /**
     * Passed through unchanged from the caller of NoteNames.frequencyToNote.
     */
    private final double clarity;

    public TunerReading(String noteKey, int octave, double cents, int midi, double frequency, double clarity) {
        Intrinsics.checkNotNullParameter(noteKey, "noteKey");
        this.noteKey = noteKey;
        this.octave = octave;
        this.cents = cents;
        this.midi = midi;
        this.frequency = frequency;
        this.clarity = clarity;
    }

    public final String getNoteKey() {
        return this.noteKey;
    }

    public final int getOctave() {
        return this.octave;
    }

    public final double getCents() {
        return this.cents;
    }

    public final double getFrequency() {
        return this.frequency;
    }

    @Override
    public String toString() {
        return "TunerReading(noteKey=" + this.noteKey + ", octave=" + this.octave + ", cents=" + this.cents + ", midi=" + this.midi + ", frequency=" + this.frequency + ", clarity=" + this.clarity + ")";
    }

    @Override
    public int hashCode() {
        return ((((this.noteKey.hashCode() * 31 + this.octave) * 31 + Double.hashCode(this.cents)) * 31 + this.midi) * 31 + Double.hashCode(this.frequency)) * 31 + Double.hashCode(this.clarity);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TunerReading)) {
            return false;
        } else {
            TunerReading that = (TunerReading)other;
            if (!Intrinsics.areEqual(this.noteKey, that.noteKey)) {
                return false;
            } else if (this.octave != that.octave) {
                return false;
            } else if (Double.compare(this.cents, that.cents) != 0) {
                return false;
            } else if (this.midi != that.midi) {
                return false;
            } else if (Double.compare(this.frequency, that.frequency) != 0) {
                return false;
            } else {
                return Double.compare(this.clarity, that.clarity) == 0;
            }
        }
    }
}
