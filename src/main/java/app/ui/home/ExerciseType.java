package app.ui.home;

import bd.a_2;
import bd.b_2;

public enum ExerciseType {
    MORNING,
    EVENING,
    MOON,
    RHYTHM,
    ZENVORIO,
    SCALE,
    ARPEGGIO,
    POLYRHYTHM,
    GOLDFISH,
    DESERT,
    MIMIC_TAIKO,
    TRILL,
    EAR_COPY,
    HARMONICS,
    DRONE;

    /**
     * entries follows declaration order, so reordering constants changes both ordinals and
     * iteration order.
     */
    private static final a_2 entries = b_2.a(values());
}
