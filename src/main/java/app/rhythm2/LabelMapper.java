/*
 * Translates enums into other identifiers through three static switches: an ExerciseSection2 into
 * the matching ExerciseSection, a ToneType into a voice key and a RhythmSound into an instrument
 * key. Each string key is the constant's name in lower case, such as ELECTRIC_PIANO to
 * "electric_piano". A constant with no case falls out of its switch and throws
 * NoWhenBranchMatchedException, and a null argument makes the switch itself throw
 * NullPointerException.
 */
package app.rhythm2;

import app.audio.RhythmSound;
import app.audio.ToneType;
import kotlin.NoWhenBranchMatchedException;

/** 各 enum の変換 (練習セクション / 音色キー / リズム音キー)。 */
public abstract class LabelMapper {

    /** 練習題材 → 練習セクション。 */
    public static final ExerciseSection toExerciseSection(ExerciseSection2 s) {
        // Only four constants have a mapping here; any other ExerciseSection2 value reaches the
        // throw below rather than getting a default section.
        switch (s) {
            case DOUBLE_STOP:   return ExerciseSection.DOUBLE_STOP;
            case CHORDS:        return ExerciseSection.CHORDS;
            case MOON:          return ExerciseSection.MOON;
            case LOW_REGISTER:  return ExerciseSection.LOW_REGISTER;
        }
        throw new NoWhenBranchMatchedException();
    }

    /** 音色 → voice キー。 */
    public static final String voiceKey(ToneType v) {
        switch (v) {
            case DEFAULT:           return "default";
            case ORGAN:             return "organ";
            case PIANO:             return "piano";
            case ELECTRIC_PIANO:    return "electric_piano";
            case TUBULAR_BELLS:     return "tubular_bells";
            case DISTORTION_GUITAR: return "distortion_guitar";
            case VIOLIN:            return "violin";
            case SINE:              return "sine";
            case VOICE_A:           return "voice_a";
            case TRUMPET:           return "trumpet";
            case TROMBONE:          return "trombone";
            case SHAKUHACHI:        return "shakuhachi";
            case FLUTE:             return "flute";
            case WHISTLE:           return "whistle";
            case CONTRABASS:        return "contrabass";
            case BASS_GUITAR:       return "bass_guitar";
            case TUBA:              return "tuba";
            case BASSOON:           return "bassoon";
            case BAGPIPE_DRONE:     return "bagpipe_drone";
            case BAGPIPE_CHANTER:   return "bagpipe_chanter";
        }
        throw new NoWhenBranchMatchedException();
    }

    /** リズム音 → キー。 */
    public static final String instrumentKey(RhythmSound i) {
        // All eight cases return the lower-cased constant name, such as BONGO to "bongo"; a
        // RhythmSound constant without its own case throws.
        switch (i) {
            case WOOD:        return "wood";
            case DRUMS:       return "drums";
            case ELECTRONIC:  return "electronic";
            case TRANCE:      return "trance";
            case GOA:         return "goa";
            case DUBSTEP:     return "dubstep";
            case FUTURE:      return "future";
            case BONGO:       return "bongo";
        }
        throw new NoWhenBranchMatchedException();
    }
}
