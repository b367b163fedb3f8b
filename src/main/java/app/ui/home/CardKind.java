/*
 * Declares the card kinds that HomeItem.Card and HomeCardUi refer to; the private entries field
 * wraps values() in declaration order.
 */
package app.ui.home;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
