/*
 * Instrument transpositions used by ChordSpeller and TranspositionText. Each entry stores a value
 * read by getSemitones and matched by fromSemitones, separate from getKeyOffset. getCircleOffset
 * and getKeyOffset give the letter and semitone shifts that resolveChord applies, getMarkerResId
 * gives a label resource or null, and getKey gives a short name.
 */
package app.rhythm2;

import com.meldalor.harmonize.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum Transposition {
    CONCERT(0),
    B_FLAT(1),
    E_FLAT(2),
    F(3),
    A(4);
    
    public static final TranspositionCompanion Companion = new TranspositionCompanion((DefaultConstructorMarker) null);
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Values 0..4 in declaration order, so fromSemitones(3) returns F.
     */
    private final int semitones;

    public static final class TranspositionCompanion {
        private TranspositionCompanion() {
        }

        public /* synthetic */ TranspositionCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Falls back to CONCERT when no entry has the given value.
        public final Transposition fromSemitones(int i) {
            // A linear scan returns the first entry whose value matches; fromSemitones(7) finds
            // none and falls back.
            Transposition obj;
            Transposition[] values = Transposition.values();
            int length = values.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    obj = null;
                    break;
                }
                obj = values[i2];
                if (obj.getSemitones() == i) {
                    break;
                }
                i2++;
            }
            Transposition transposition = obj;
            return transposition == null ? Transposition.CONCERT : transposition;
        }
    }

    // Number of note letters the written note is shifted by.
    public final int getCircleOffset() {
        switch (this) {
            case CONCERT:
                return 0;
            case B_FLAT:
                return 1;
            case E_FLAT:
                return 5;
            case F:
                return 4;
            case A:
                return 2;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // Number of semitones the written note is shifted by.
    public final int getKeyOffset() {
        switch (this) {
            case CONCERT:
                return 0;
            case B_FLAT:
                return 2;
            case E_FLAT:
                return 9;
            case F:
                return 7;
            case A:
                return 3;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Boxed so CONCERT can return null, which TranspositionText turns into an empty label.
     */
    public final Integer getMarkerResId() {
        switch (this) {
            case CONCERT:
                return null;
            case B_FLAT:
                return R.string.transposition_marker_b_flat;
            case E_FLAT:
                return R.string.transposition_marker_e_flat;
            case F:
                return R.string.transposition_marker_f;
            case A:
                return R.string.transposition_marker_a;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final int getSemitones() {
        return this.semitones;
    }

    private Transposition(int i) {
        this.semitones = i;
    }

    /**
     * Short ASCII codes, one per entry: "c", "bb", "eb", "f", "a".
     */
    public final String getKey() {
        switch (this) {
            case CONCERT:
                return "c";
            case B_FLAT:
                return "bb";
            case E_FLAT:
                return "eb";
            case F:
                return "f";
            case A:
                return "a";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
