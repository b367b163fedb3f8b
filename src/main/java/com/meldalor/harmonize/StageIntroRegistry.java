/*
 * Static lookup tables for stage content: a fixed list of interval entries, rhythm pattern keys
 * mapped to string resources, and intro keys mapped to StageIntroConfig cards. Unmatched keys fall
 * back to the sixteenth pattern and to the scale card. All members are static, and the public
 * getters only delegate to private lookups.
 */
package com.meldalor.harmonize;

import java.util.List;

import app.rhythm2.Interval;

import harmonize.ui.theme.ThemeColors;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Triple;

import kotlin.collections.CollectionsKt;

public abstract class StageIntroRegistry {
    /**
     * Eleven Triples in fixed order, each holding a name string resource, an int and the matching
     * Interval constant.
     */
    private static final List INTERVALS = CollectionsKt.listOf(new Triple[]{new Triple(R.string.Unison, 60, Interval.UNISON), new Triple(R.string.Octaves, 75, Interval.OCTAVES), new Triple(R.string.Perfect_Fifths, 99, Interval.PERFECT_FIFTHS), new Triple(R.string.Perfect_Fourths, 102, Interval.PERFECT_FOURTHS), new Triple(R.string.Major_Thirds, 102, Interval.MAJOR_THIRDS), new Triple(R.string.Minor_Thirds, 108, Interval.MINOR_THIRDS), new Triple(R.string.Major_Sixths, 84, Interval.MAJOR_SIXTHS), new Triple(R.string.Minor_Sixths, 84, Interval.MINOR_SIXTHS), new Triple(R.string.Minor_Sevenths, 39, Interval.MINOR_SEVENTHS), new Triple(R.string.Major_Seconds, 54, Interval.MAJOR_SECONDS), new Triple(R.string.Augmented_Fourths, 48, Interval.AUGMENTED_FOURTHS)});
    public static final List getIntervals() {
        return INTERVALS;
    }

    /**
     * Keys outside the five cases give the sixteenth pattern; a null key throws
     * NullPointerException, as any Java switch on a String does.
     */
    public static final int getRhythmPatternRes(String key) {
        return lookupRhythmPatternRes(key);
    }

    public static final StageIntroConfig getIntroConfig(String introKey) {
        return buildIntroConfig(introKey);
    }

    private static final int lookupRhythmPatternRes(String key) {
        switch (key) {
            case "duple":
                return R.string.rhythm_pat_duple;
            case "triple":
                return R.string.rhythm_pat_triple;
            case "syncopation":
                return R.string.rhythm_pat_syncopation;
            case "shuffle":
                return R.string.rhythm_pat_shuffle;
            case "compound68":
                return R.string.rhythm_pat_compound68;
            default:
                return R.string.rhythm_pat_sixteenth;
        }
    }

    private static final StageIntroConfig buildIntroConfig(String introKey) {
        // Null throws as above, and any other unmatched key, "scale" among them, gives the scale
        // card.
        switch (introKey) {
            case "doublestop":
                return new StageIntroConfig(ThemeColors.INSTANCE.getSky(), "DOUBLE STOP", R.string.doublestop_intro_title, R.string.doublestop_intro_message, R.drawable.ebifurya0, Integer.valueOf(R.string.howto_link_title), LinkKind.HOWTO, "double_stop_intro", (DefaultConstructorMarker) null);
            case "mimic_taiko":
                // Passes mask 96 so both link fields are null and this card has no link; the other
                // cards pass their link fields directly.
                return new StageIntroConfig(ThemeColors.INSTANCE.getAmber(), "MIMIC TAIKO", R.string.mimic_taiko_intro_title, R.string.mimic_taiko_intro_message, R.drawable.murugai, (Integer) null, (LinkKind) null, "mimic_taiko_intro", 96, (DefaultConstructorMarker) null);
            case "chords":
                return new StageIntroConfig(ThemeColors.INSTANCE.getPeach(), "CHORDS", R.string.chords_intro_title, R.string.chords_intro_message, R.drawable.kakifurya0, Integer.valueOf(R.string.chords_column_link_title), LinkKind.CHORDS, "chords_intro", (DefaultConstructorMarker) null);
            case "silent":
                return new StageIntroConfig(ThemeColors.INSTANCE.getAqua(), "SILENT", R.string.silent_intro_title, R.string.silent_intro_message, R.drawable.bizenkurage, Integer.valueOf(R.string.silent_column_link_title), LinkKind.SILENT, "silent_intro", (DefaultConstructorMarker) null);
            default:
                return new StageIntroConfig(ThemeColors.INSTANCE.getClay(), "SCALE", R.string.scale_intro_title, R.string.scale_intro_message, R.drawable.unicchi_card, Integer.valueOf(R.string.scale_column_link_title), LinkKind.SCALES, "scale_intro", (DefaultConstructorMarker) null);
        }
    }
}
