package app.ui.components;

import bd.a_2;
import bd.b_2;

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

    /**
     * Built once from values() when the class is initialized, so it keeps declaration order.
     */
    private static final a_2 entries = b_2.a(values());
}
