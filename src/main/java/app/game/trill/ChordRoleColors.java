/*
 * Maps each ChordQuality subtype to a display color and to a string resource for its chord role,
 * using instanceof chains shaped like a Kotlin when expression. Both methods reject a null
 * argument up front and throw NoWhenBranchMatchedException for any subtype they do not list. Third
 * and Sixth also read a nullable bright flag, which picks one of two colors or a neutral one.
 */
package app.game.trill;

import com.meldalor.harmonize.R;

import kotlin.jvm.internal.Intrinsics;

import app.rhythm2.ChordQuality;

import androidx.compose.ui.graphics.ColorKt;

import kotlin.NoWhenBranchMatchedException;

public abstract class ChordRoleColors {

    /**
     * Returns a packed Compose Color long. Several qualities share a value: Root and Unison; Fifth
     * and Twelfth; Eighth, PlainOctave and Octave; and a bright Third with Tenth.
     */
    public static final long toColorLong(ChordQuality quality) {
        // The "<this>" label is the Kotlin receiver name. A null quality fails here before any
        // branch runs.
        Intrinsics.checkNotNullParameter(quality, "<this>");
        if (quality instanceof ChordQuality.Root) {
            return ColorKt.Color(0xFF3A5A8CL);
        } else if (quality instanceof ChordQuality.Third) {
            Boolean bright = ((ChordQuality.Third) quality).getBright();
            // areEqual matches a null bright against neither TRUE nor FALSE, so a null flag falls
            // through to the last branch.
            if (Intrinsics.areEqual(bright, Boolean.TRUE)) {
                return ColorKt.Color(0xFFF2913DL);
            } else if (Intrinsics.areEqual(bright, Boolean.FALSE)) {
                return ColorKt.Color(0xFF6B7FD1L);
            } else {
                // Neutral color for a null bright flag. The Sixth branch returns the same value in
                // that case.
                return ColorKt.Color(0xFF78788CL);
            }
        } else if (quality instanceof ChordQuality.Fifth) {
            return ColorKt.Color(0xFF3FA98CL);
        } else if (quality instanceof ChordQuality.Seventh) {
            return ColorKt.Color(0xFF9B6BC4L);
        } else if (quality instanceof ChordQuality.Fourth) {
            return ColorKt.Color(0xFF2E8C9EL);
        } else if (quality instanceof ChordQuality.Sixth) {
            Boolean bright = ((ChordQuality.Sixth) quality).getBright();
            if (Intrinsics.areEqual(bright, Boolean.TRUE)) {
                return ColorKt.Color(0xFFE06C8AL);
            } else if (Intrinsics.areEqual(bright, Boolean.FALSE)) {
                return ColorKt.Color(0xFF5E86C4L);
            } else {
                return ColorKt.Color(0xFF78788CL);
            }
        } else if (quality instanceof ChordQuality.Second) {
            return ColorKt.Color(0xFFC9A227L);
        } else if (quality instanceof ChordQuality.SharpFourth) {
            return ColorKt.Color(0xFFC4553DL);
        } else if (quality instanceof ChordQuality.Eighth) {
            return ColorKt.Color(0xFF4C74B0L);
        } else if (quality instanceof ChordQuality.Unison) {
            return ColorKt.Color(0xFF3A5A8CL);
        } else if (quality instanceof ChordQuality.Tenth) {
            return ColorKt.Color(0xFFF2913DL);
        } else if (quality instanceof ChordQuality.Twelfth) {
            return ColorKt.Color(0xFF3FA98CL);
        } else if (quality instanceof ChordQuality.PlainOctave) {
            return ColorKt.Color(0xFF4C74B0L);
        } else if (quality instanceof ChordQuality.Octave) {
            return ColorKt.Color(0xFF4C74B0L);
        } else if (quality instanceof ChordQuality.NoQuality) {
            // NoQuality gets its own color, different from the null-bright neutral.
            return ColorKt.Color(0xFF787878L);
        } else {
            // Reached only by a ChordQuality subtype missing from the chain. A new subtype needs a
            // branch here and in toStringRes.
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns a boxed resource id, or null for NoQuality, so callers must check for null before
     * resolving it. It covers the same subtypes as toColorLong but in a different order.
     */
    public static final Integer toStringRes(ChordQuality quality) {
        Intrinsics.checkNotNullParameter(quality, "<this>");
        if (quality instanceof ChordQuality.Root) {
            return R.string.chord_role_root;
        } else if (quality instanceof ChordQuality.Third) {
            return R.string.chord_role_third;
        } else if (quality instanceof ChordQuality.Fifth) {
            return R.string.chord_role_fifth;
        } else if (quality instanceof ChordQuality.Seventh) {
            return R.string.chord_role_seventh;
        } else if (quality instanceof ChordQuality.Second) {
            return R.string.chord_role_second;
        } else if (quality instanceof ChordQuality.Fourth) {
            return R.string.chord_role_fourth;
        } else if (quality instanceof ChordQuality.Sixth) {
            return R.string.chord_role_sixth;
        } else if (quality instanceof ChordQuality.SharpFourth) {
            // SharpFourth uses the tritone label.
            return R.string.chord_role_tritone;
        } else if (quality instanceof ChordQuality.Eighth) {
            // The octave-like qualities use three different labels: Eighth gets the octave string,
            // PlainOctave the double-octave one and Octave the triple-octave one, even though all
            // three share one color.
            return R.string.chord_role_octave;
        } else if (quality instanceof ChordQuality.Unison) {
            return R.string.chord_role_unison;
        } else if (quality instanceof ChordQuality.Tenth) {
            return R.string.chord_role_tenth;
        } else if (quality instanceof ChordQuality.Twelfth) {
            return R.string.chord_role_twelfth;
        } else if (quality instanceof ChordQuality.PlainOctave) {
            return R.string.chord_role_double_octave;
        } else if (quality instanceof ChordQuality.Octave) {
            return R.string.chord_role_triple_octave;
        } else if (quality instanceof ChordQuality.NoQuality) {
            return null;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
