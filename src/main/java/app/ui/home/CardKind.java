package app.ui.home;

import bd.a_2;
import bd.b_2;

/**
 * Declaration order sets the ordinals and the entries order. Reordering kinds changes both.
 */
public enum CardKind {
    TUTORIAL,
    DOUBLE_STOP,
    CHORDS,
    MOON,
    DRONE,
    LOW_REGISTER,
    TRILL,
    RHYTHM,
    POLYRHYTHM,
    MIMIC_TAIKO,
    ZENVORIO,
    GOLDFISH,
    SCALE,
    ARPEGGIO,
    EAR_COPY,
    SIGHT_READING,
    HARMONICS,
    SILENT,
    METRONOME,
    TUNER;

    private static final a_2 entries = b_2.a(values());
}
