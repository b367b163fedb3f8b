/*
 * Declares sixteen exercise kinds as bare constants whose ordinals follow declaration order.
 */
package app.ui.home;

public enum ExerciseKind {
    MORNING,
    EVENING,
    MOON,
    RHYTHM,
    ZENVORIO,
    SCALE,
    ARPEGGIO,
    SILENT,
    POLYRHYTHM,
    GOLDFISH,
    DESERT,
    MIMIC_TAIKO,
    TRILL,
    EAR_COPY,
    HARMONICS,
    DRONE,
}
