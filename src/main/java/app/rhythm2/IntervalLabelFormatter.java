/*
 * Turns exercise categories into localized display text by reading string resources through the
 * given Context. getIntervalLabel maps each Interval constant to its own string. getCategoryLabel
 * takes a section and a raw integer and converts the integer into the type that section uses. It
 * returns that type's label, or an empty string when the integer matches nothing.
 */
package app.rhythm2;

import android.content.Context;

import com.meldalor.harmonize.R;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class IntervalLabelFormatter {

    public static final IntervalLabelFormatter INSTANCE;

    static {
        IntervalLabelFormatter formatter = new IntervalLabelFormatter();
        INSTANCE = formatter;
    }

    private IntervalLabelFormatter() {
    }

    /**
     * Each Interval constant listed here has its own string resource. A constant added to Interval
     * without a case here throws NoWhenBranchMatchedException at runtime.
     */
    public final String getIntervalLabel(Context context, Interval interval) {
        Objects.requireNonNull(context, "context");
        Objects.requireNonNull(interval, "category");
        switch (interval) {
            case PERFECT_FIFTHS:
                String string = context.getString(R.string.Perfect_Fifths);
                return string;
            case PERFECT_FOURTHS:
                String string2 = context.getString(R.string.Perfect_Fourths);
                return string2;
            case MAJOR_THIRDS:
                String string3 = context.getString(R.string.Major_Thirds);
                return string3;
            case MINOR_THIRDS:
                String string4 = context.getString(R.string.Minor_Thirds);
                return string4;
            case MAJOR_SIXTHS:
                String string5 = context.getString(R.string.Major_Sixths);
                return string5;
            case MINOR_SIXTHS:
                String string6 = context.getString(R.string.Minor_Sixths);
                return string6;
            case OCTAVES:
                String string7 = context.getString(R.string.Octaves);
                return string7;
            case UNISON:
                String string8 = context.getString(R.string.Unison);
                return string8;
            case MINOR_SEVENTHS:
                String string9 = context.getString(R.string.Minor_Sevenths);
                return string9;
            case MAJOR_SECONDS:
                String string10 = context.getString(R.string.Major_Seconds);
                return string10;
            case AUGMENTED_FOURTHS:
                String string11 = context.getString(R.string.Augmented_Fourths);
                return string11;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The meaning of i depends on the section: an Interval value for DOUBLE_STOP and MOON, a
     * ChordType id for CHORDS and a RegisterCategory index for LOW_REGISTER. A lookup that returns
     * null yields "" instead of throwing, while a section with no case throws.
     */
    public final String getCategoryLabel(Context context, ExerciseSection2 section, int i) {
        Objects.requireNonNull(context, "context");
        Objects.requireNonNull(section, "section");
        switch (section) {
            // Both sections go through the interval lookup, so the same integer gets the same
            // label in either.
            case DOUBLE_STOP:
            case MOON:
                Interval interval = Interval.Companion.fromValue(i);
                String label = interval != null ? INSTANCE.getIntervalLabel(context, interval) : null;
                return label == null ? "" : label;
            case CHORDS:
                ChordType chordType = ChordType.COMPANION.fromId(i);
                String label2 = chordType != null ? context.getString(chordType.getNameRes()) : null;
                return label2 == null ? "" : label2;
            case LOW_REGISTER:
                RegisterCategory registerCategory = RegisterCategory.Companion.fromIndex(i);
                String label3 = registerCategory != null ? context.getString(registerCategory.getLabelResId()) : null;
                return label3 == null ? "" : label3;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
