/*
 * Holds the shared behaviour behind ChordQuality: a label lookup by runtime type and a check
 * against the NoQuality sentinel.
 */
package app.rhythm2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class ChordQualityUtil {

    /**
     * Tests each type with instanceof; since the types are distinct final classes, the order of
     * the checks does not change the result.
     */
    public static String getDegreeLabel(ChordQuality chordQuality) {
        if (chordQuality instanceof ChordQuality.Root) {
            return "1";
        }
        if (chordQuality instanceof ChordQuality.Second) {
            return "2";
        }
        if (chordQuality instanceof ChordQuality.Third) {
            return "3";
        }
        if (chordQuality instanceof ChordQuality.Fourth) {
            return "4";
        }
        if (chordQuality instanceof ChordQuality.Fifth) {
            return "5";
        }
        if (chordQuality instanceof ChordQuality.Sixth) {
            return "6";
        }
        if (chordQuality instanceof ChordQuality.Seventh) {
            return "7";
        }
        if (chordQuality instanceof ChordQuality.Eighth) {
            return "8";
        }
        if (chordQuality instanceof ChordQuality.Unison) {
            return "1";
        }
        if (chordQuality instanceof ChordQuality.Tenth) {
            return "10";
        }
        if (chordQuality instanceof ChordQuality.Twelfth) {
            return "12";
        }
        if (chordQuality instanceof ChordQuality.PlainOctave) {
            return "8";
        }
        if (chordQuality instanceof ChordQuality.SharpFourth) {
            // Sharp sign followed by 4.
            return "\u266f4";
        }
        if (chordQuality instanceof ChordQuality.Octave) {
            return "8";
        }
        if (chordQuality instanceof ChordQuality.NoQuality) {
            return "";
        }
        // Reached for null input, because instanceof is false for null, and for any implementation
        // not listed above.
        throw new NoWhenBranchMatchedException();
    }

    public static boolean hasQuality(ChordQuality chordQuality) {
        // Compares for equality against the singleton, so null also counts as having a quality.
        return !Intrinsics.areEqual(chordQuality, ChordQuality.NoQuality.INSTANCE);
    }
}
