/*
 * Lists the exercise types as enum constants; the private entries field wraps values() as an
 * EnumEntries list in declaration order.
 */
package app.ui.home;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
