/*
 * Converts German note names to and from a (letter index, accidental count) pair and transposes
 * them. resolveChord parses the key with parseChord, moves the letter by the transposition's
 * circle offset and the pitch by its key offset, works out the accidental the new letter needs,
 * and spells the result with spellChord; transposeChord keeps only the name. Any key that cannot
 * be parsed, or whose result needs more than two sharps or flats, comes back unchanged with a wrap
 * count of 0.
 */
package app.rhythm2;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Spells notes with German names: "h" is B, "b" is B flat, "is"/"es" add sharps/flats.
public final class ChordSpeller {
    public static final ChordSpeller INSTANCE = new ChordSpeller();
    /**
     * Letter indexes 0..6 map to these characters; index 6 is spelled through its own table in
     * spellChord rather than from this list.
     */
    private static final List NOTE_NAMES;
    /**
     * Semitones above c for each letter index, aligned with NOTE_NAMES: c 0, d 2, e 4, f 5, g 7, a
     * 9, index 6 11.
     */
    private static final List SEMITONE_OFFSETS;
    public static final int SCALE_LENGTH = 8;

    static {
        List list;
        NOTE_NAMES = CollectionsKt.listOf(new Character[]{'c', 'd', 'e', 'f', 'g', 'a', 'b'});
        list = CollectionsKt.listOf(0, 2, 4, 5, 7, 9, 11);
        SEMITONE_OFFSETS = list;
    }

    private ChordSpeller() {
        
    }

    /**
     * Returns null unless the index is 0..6 and the accidental is -2..2; for example (3, 1) gives
     * "fis" and (1, -2) gives "deses".
     */
    public final String spellChord(int i, int i2) {
        String str;
        String str2;
        if (i >= 0) {
            if (i < NOTE_NAMES.size() && -2 <= i2 && i2 < 3) {
                str = String.valueOf(((Character)NOTE_NAMES.get(i)).charValue());
                if (i == 6) {
                    // Index 6 uses a fixed list for -2..2: heses, b, h, his, hisis.
                    str2 = i2 != -2 ? i2 != -1 ? i2 != 0 ? i2 != 1 ? i2 != 2 ? null : "hisis" : "his" : "h" : "b" : "heses";
                    return str2;
                } else if (i2 == 0) {
                    return str;
                } else {
                    if (i2 > 0) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(str);
                        sb.append(StringsKt.repeat("is", i2));
                        return sb.toString();
                    } else if (i != 2 && i != 5) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(str);
                        sb2.append(StringsKt.repeat("es", -i2));
                        return sb2.toString();
                    } else if (i2 == -1) {
                        // e and a take a bare "s" for a single flat
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(str);
                        sb3.append("s");
                        return sb3.toString();
                    } else {
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append(str);
                        sb4.append("ses");
                        return sb4.toString();
                    }
                }
            }
        }
        return null;
    }

    public final String transposeChord(String str, Transposition transposition) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(transposition, "transposition");
        return (String) resolveChord(str, transposition).getFirst();
    }

    // Returns (letter index, accidental count) or null when the key can't be parsed.
    public final Pair parseChord(String str) {
        Integer valueOf;
        Intrinsics.checkNotNullParameter(str, "key");
        // Irregular spellings are matched exactly first: b, h, as, es, ases, eses, heses.
        switch (str.hashCode()) {
            case 98:
                if (str.equals("b")) {
                    valueOf = Integer.valueOf(-1);
                    return new Pair(Integer.valueOf(6), valueOf);
                }
                break;
            case 104:
                if (str.equals("h")) {
                    valueOf = Integer.valueOf(0);
                    return new Pair(Integer.valueOf(6), valueOf);
                }
                break;
            case 3122:
                if (str.equals("as")) {
                    return new Pair(Integer.valueOf(5), Integer.valueOf(-1));
                }
                break;
            case 3246:
                if (str.equals("es")) {
                    return new Pair(Integer.valueOf(2), Integer.valueOf(-1));
                }
                break;
            case 3003488:
                if (str.equals("ases")) {
                    return new Pair(Integer.valueOf(5), Integer.valueOf(-2));
                }
                break;
            case 3122652:
                if (str.equals("eses")) {
                    return new Pair(Integer.valueOf(2), Integer.valueOf(-2));
                }
                break;
            case 99168836:
                if (str.equals("heses")) {
                    return new Pair(Integer.valueOf(6), Integer.valueOf(-2));
                }
                break;
        }
        Character ch = StringsKt.firstOrNull(str);
        Object obj = null;
        if (ch != null) {
            // After h only "is" groups are accepted; any other remainder, such as "hes", gives
            // null.
            if (ch.charValue() == 'h') {
                String str2 = StringsKt.drop(str, 1);
                int i = 0;
                while (StringsKt.startsWith(str2, "is", false)) {
                    i++;
                    str2 = StringsKt.drop(str2, 2);
                }
                if (str2.length() == 0) {
                    obj = new Pair(Integer.valueOf(6), Integer.valueOf(i));
                }
                return (Pair) obj;
            }
            // Matching is case-sensitive, so an upper-case or unknown first letter gives null.
            int indexOf = NOTE_NAMES.indexOf(ch);
            if (indexOf < 0) {
                return null;
            }
            String str3 = StringsKt.drop(str, 1);
            int accidental = 0;
            Object obj2 = null;
            // Consumes "is" and "es" groups in any mix, each adding or removing one; "cises" nets
            // to (0, 0), and the count is not bounded here.
            while (str3.length() > 0) {
                if (StringsKt.startsWith(str3, "is", false)) {
                    accidental++;
                    str3 = StringsKt.drop(str3, 2);
                } else if (StringsKt.startsWith(str3, "es", false)) {
                    accidental--;
                    str3 = StringsKt.drop(str3, 2);
                } else {
                    break;
                }
            }

            // Leftover characters that are not an is/es group make the whole key invalid.
            if(str3.length()==0){
                obj2 = new Pair(Integer.valueOf(indexOf), Integer.valueOf(accidental));
            }
            return (Pair) obj2;
        }
        return null;
    }

    // Returns the transposed key name and how many times the letter wrapped past the octave.
    public final Pair resolveChord(String str, Transposition transposition) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(transposition, "transposition");
        // CONCERT skips parsing, so even an unparseable key is returned unchanged.
        if (transposition == Transposition.CONCERT) {
            return new Pair(str, Integer.valueOf(0));
        }
        Pair parseChord = parseChord(str);
        if (parseChord == null) {
            return new Pair(str, Integer.valueOf(0));
        } else {
            int intValue = ((Number) parseChord.getFirst()).intValue();
            int intValue2 = ((Number) parseChord.getSecond()).intValue();
            int circleOffset = transposition.getCircleOffset() + intValue;
            // The target letter wraps within the seven letters and the quotient counts the wraps;
            // for example, index 6 plus 5 is 11, which gives letter 4 and one wrap.
            int i = circleOffset % 7;
            int i2 = circleOffset / 7;
            // Intended pitch in semitones above c; with many flats or sharps it may be negative or
            // exceed 11.
            int intValue3 = ((Number) SEMITONE_OFFSETS.get(intValue)).intValue() + intValue2 + transposition.getKeyOffset();
            boolean z = false;
            int intValue4 = ((Number) SEMITONE_OFFSETS.get(i)).intValue();
            // Distance from the target letter's natural pitch, kept in 0..11 even for negative
            // sums by the +12 and the second % 12.
            int i3 = ((intValue3 % 12 - intValue4) % 12 + 12) % 12;
            // Distances above 6 are taken as flats by subtracting 12. For example, "c" under A
            // gives letter 2, pitch 3, natural 4 and distance 11, so it is spelled (2, -1) = "es".
            if(i3 > 6) {
                z = true;
            }
            String spellChord = spellChord(i, i3 -(z?12:0));
            // Fires when the needed accidental lies outside -2..2, which spellChord rejects.
            if (spellChord == null) {
                return new Pair(str, Integer.valueOf(0));
            }
            return new Pair(spellChord, Integer.valueOf(i2));
        }
    }
}
