/*
 * Names each exercise kind as a plain constant with no fields or behaviour, and keeps an entries
 * view built from values() in a private static field.
 */
package app.ui.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExerciseType {
    DOUBLE_STOP,
    CHORDS,
    TUTORIAL,
    MOON,
    RHYTHM,
    TRILL,
    EAR_COPY,
    SIGHT_READING,
    HARMONICS,
    DRONE,
    METRONOME,
    TUNER,
    ZENVORIO,
    SCALE,
    ARPEGGIO,
    SILENT,
    POLYRHYTHM,
    GOLDFISH,
    MIMIC_TAIKO,
    LOW_REGISTER;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
