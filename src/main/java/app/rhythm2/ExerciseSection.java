/*
 * Enumerates the exercise sections, each bound at construction to a fixed string key that getKey
 * returns; every key is the constant's name in lower case, for example MIMIC_TAIKO has
 * "mimic_taiko".
 */
package app.rhythm2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExerciseSection {
    DOUBLE_STOP("double_stop"),
    CHORDS("chords"),
    MOON("moon"),
    RHYTHM("rhythm"),
    ONE_SHOT("one_shot"),
    SCALE("scale"),
    ZENVORIO("zenvorio"),
    ARPEGGIO("arpeggio"),
    SILENT("silent"),
    POLYRHYTHM("polyrhythm"),
    GOLDFISH("goldfish"),
    GOLDFISH_SHADOW("goldfish_shadow"),
    LOW_REGISTER("low_register"),
    MIMIC_TAIKO("mimic_taiko"),
    TRILL("trill"),
    EAR_COPY("ear_copy"),
    SIGHT_READING("sight_reading"),
    SIGHT_READING_BASS("sight_reading_bass"),
    HARMONICS("harmonics"),
    DRONE("drone");

    private static final EnumEntries<ExerciseSection> ENTRIES;
    /**
     * Set once in the constructor and never reassigned, so each constant's key stays the same for
     * the life of the program.
     */
    private final String key;

    public final String getKey() {
        return this.key;
    }

    static {
        ExerciseSection[] values = values();
        ENTRIES = EnumEntriesKt.enumEntries(values);
    }

    private ExerciseSection(String key) {
        this.key = key;
    }
}
