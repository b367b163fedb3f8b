/*
 * Holds a drone pitch as a pitch class and an octave. From these it derives the MIDI number, a
 * label and a frequency relative to an A4 reference, and it compares by both fields. The default
 * is a4.
 */
package tuner2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.ranges.RangesKt;

/**
 * チューナーのドローン再生で鳴らす基音(オクターブまで含めた音名)。
 *
 * @param pitchClass 0 = c, 1 = cis, ..., 11 = h
 * @param octave Scientific pitch notation（A4 = 69）のオクターブ
 */
public final class DronePitch {


    public static final Companion Companion = new Companion(null);

    private static final DronePitch DEFAULT = new DronePitch(9, 4);

    private final int pitchClass;

    private final int octave;

    public DronePitch(int pitchClass, int octave) {
        // The double modulo keeps negative input in 0..11, so -1 becomes 11. The octave is clamped
        // to 1..6.
        this.pitchClass = (pitchClass % 12 + 12) % 12;
        this.octave = RangesKt.coerceIn(octave, 1, 6);
    }

    public final int getMidiNumber() {
        // For the default, (4 + 1) * 12 + 9 = 69, the MIDI number of A4.
        return (this.octave + 1) * 12 + this.pitchClass;
    }

    public final String getNoteName() {
        return (String)NoteNames.INSTANCE.getNoteNames().get(this.pitchClass);
    }

    public final String getLabel() {
        return this.getNoteName() + this.octave;
    }

    public final double scaleFrequency(double baseFrequency) {
        // baseFrequency is the A4 frequency. c4 is MIDI 60, so with 440 Hz the result is 440 *
        // 2^(-9/12) ≈ 261.6 Hz.
        return baseFrequency * Math.pow(2.0, (this.getMidiNumber() - 69) / 12.0);
    }

    @Override
    public String toString() {
        return "TunerDronePitch(" + this.getNoteName() + this.octave + ")";
    }

    @Override
    public int hashCode() {
        return this.pitchClass * 31 + this.octave;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof DronePitch) {
            DronePitch that = (DronePitch)other;
            if (that.pitchClass == this.pitchClass && that.octave == this.octave) {
                return true;
            }
        }

        return false;
    }

    public final int getOctave() {
        return this.octave;
    }

    public final int getPitchClass() {
        return this.pitchClass;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DronePitch getDefault() {
            return DronePitch.DEFAULT;
        }

        private Companion() {}
    }
}
