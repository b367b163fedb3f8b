/*
 * Maps note names to key numbers and key numbers to frequencies, then builds a line of frequencies
 * from a space-separated list of note names. harmonizeLine picks one token as the anchor and
 * computes its equal-tempered frequency with keyNumber and frequencyOf. Every other token's
 * frequency is the anchor frequency multiplied by a fixed ratio, looked up from the semitone
 * difference through intervalRatio. The object holds no mutable state; the ratio map is its only
 * shared data.
 */
package app.rhythm2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class NoteTable {
    public static final NoteTable INSTANCE = new NoteTable();

    // Frequency ratios by semitone difference, from -12 to 12.
    private static final Map<Integer, Double> RATIOS_BY_SEMITONE = MapsKt.mapOf(
            TuplesKt.to(-12, 0.5),
            TuplesKt.to(-11, 0.5333333333333333),
            TuplesKt.to(-10, 0.5625),
            TuplesKt.to(-9, 0.6),
            TuplesKt.to(-8, 0.625),
            TuplesKt.to(-7, 0.6666666666666666),
            TuplesKt.to(-6, 0.703125),
            TuplesKt.to(-5, 0.75),
            TuplesKt.to(-4, 0.8),
            TuplesKt.to(-3, 0.8333333333333334),
            TuplesKt.to(-2, 0.9),
            TuplesKt.to(-1, 0.9375),
            TuplesKt.to(0, 1.0),
            TuplesKt.to(1, 1.0666666666666667),
            TuplesKt.to(2, 1.125),
            TuplesKt.to(3, 1.2),
            TuplesKt.to(4, 1.25),
            TuplesKt.to(5, 1.3333333333333333),
            TuplesKt.to(6, 1.40625),
            TuplesKt.to(7, 1.5),
            TuplesKt.to(8, 1.6),
            TuplesKt.to(9, 1.6666666666666667),
            TuplesKt.to(10, 1.8),
            TuplesKt.to(11, 1.875),
            TuplesKt.to(12, 2.0)
    );

    private NoteTable() {
    }

    /**
     * Each step in key number multiplies the frequency by the twelfth root of two. With basePitch
     * 440, key 46 gives 880 and key 25 gives 440 * 2^(-9/12), about 261.63. Key 0, returned for
     * unknown names, still yields a positive value.
     */
    public final double frequencyOf(int number, double basePitch) {
        // basePitch is the frequency of key number 34 (a1)
        return basePitch * Math.pow(2.0, (1.0 * ((double) number - 34)) / 12);
    }

    /**
     * Capitalised names run from C at 1 to H at 12, with His reaching 13. Lowercase adds 12, a 1
     * suffix adds 24, a 2 suffix adds 36, and a 3 suffix, present only for the c spellings, adds
     * 48, up to cis3 at 50. Enharmonic spellings share numbers: Ais and B both give 11, and his2
     * and c3 both give 49. Matching is exact and case-sensitive, and any other string returns 0.
     */
    public final int keyNumber(String keyName) {
        Intrinsics.checkNotNullParameter(keyName, "keyName");
        switch (keyName) {
            case "A":
                return 10;
            case "a":
                return 22;
            case "a1":
                return 34;
            case "a2":
                return 46;
            case "As":
                return 9;
            case "as":
                return 21;
            case "as1":
                return 33;
            case "as2":
                return 45;
            case "Ais":
                return 11;
            case "ais":
                return 23;
            case "ais1":
                return 35;
            case "ais2":
                return 47;
            case "B":
                return 11;
            case "b":
                return 23;
            case "b1":
                return 35;
            case "b2":
                return 47;
            case "C":
                return 1;
            case "c":
                return 13;
            case "c1":
                return 25;
            case "c2":
                return 37;
            case "c3":
                return 49;
            case "ces":
                return 12;
            case "ces1":
                return 24;
            case "ces2":
                return 36;
            case "ces3":
                return 48;
            case "Cis":
                return 2;
            case "cis":
                return 14;
            case "cis1":
                return 26;
            case "cis2":
                return 38;
            case "cis3":
                return 50;
            case "Cisis":
                return 3;
            case "cisis":
                return 15;
            case "cisis1":
                return 27;
            case "cisis2":
                return 39;
            case "D":
                return 3;
            case "d":
                return 15;
            case "d1":
                return 27;
            case "d2":
                return 39;
            case "Des":
                return 2;
            case "des":
                return 14;
            case "des1":
                return 26;
            case "des2":
                return 38;
            case "Dis":
                return 4;
            case "dis":
                return 16;
            case "dis1":
                return 28;
            case "dis2":
                return 40;
            case "E":
                return 5;
            case "e":
                return 17;
            case "e1":
                return 29;
            case "e2":
                return 41;
            case "Eis":
                return 6;
            case "eis":
                return 18;
            case "eis1":
                return 30;
            case "eis2":
                return 42;
            case "Es":
                return 4;
            case "es":
                return 16;
            case "es1":
                return 28;
            case "es2":
                return 40;
            case "F":
                return 6;
            case "f":
                return 18;
            case "f1":
                return 30;
            case "f2":
                return 42;
            case "Fes":
                return 5;
            case "fes":
                return 17;
            case "fes1":
                return 29;
            case "fes2":
                return 41;
            case "Fis":
                return 7;
            case "fis":
                return 19;
            case "fis1":
                return 31;
            case "fis2":
                return 43;
            case "Fisis":
                return 8;
            case "fisis":
                return 20;
            case "fisis1":
                return 32;
            case "fisis2":
                return 44;
            case "G":
                return 8;
            case "g":
                return 20;
            case "g1":
                return 32;
            case "g2":
                return 44;
            case "Ges":
                return 7;
            case "ges":
                return 19;
            case "ges1":
                return 31;
            case "ges2":
                return 43;
            case "Gis":
                return 9;
            case "gis":
                return 21;
            case "gis1":
                return 33;
            case "gis2":
                return 45;
            case "Gisis":
                return 10;
            case "gisis":
                return 22;
            case "gisis1":
                return 34;
            case "gisis2":
                return 46;
            case "H":
                return 12;
            case "h":
                return 24;
            case "h1":
                return 36;
            case "h2":
                return 48;
            case "His":
                return 13;
            case "his":
                return 25;
            case "his1":
                return 37;
            case "his2":
                return 49;
            default:
                return 0;
        }
    }

    /**
     * Measures the second name against the first as keyNumber(keyName2) minus keyNumber(keyName1).
     * c1 to g1 is 32 - 25 = 7, giving 1.5, while g1 to c1 gives about 0.667. A difference of more
     * than 12 either way returns 0.0; this includes most pairs with an unknown name, since that
     * name counts as key 0.
     */
    public final double intervalRatio(String keyName1, String keyName2) {
        Intrinsics.checkNotNullParameter(keyName1, "keyName1");
        Intrinsics.checkNotNullParameter(keyName2, "keyName2");
        int diff = keyNumber(keyName2) - keyNumber(keyName1);
        Double orDefault = RATIOS_BY_SEMITONE.get(diff);
        return orDefault != null ? orDefault : 0.0d;
    }

    public final List<Double> harmonizeLine(String question, int line, double basePitch) {
        Intrinsics.checkNotNullParameter(question, "question");
        // Splitting on a single space leaves empty parts where spaces repeat. The filter below
        // drops them, so "c1  e1" yields two tokens.
        List<String> parts = StringsKt.split(StringsKt.trim((CharSequence) question).toString(), new String[]{" "}, false, 0);
        List<String> tokens = new ArrayList<>();
        for (String part : parts) {
            if (part.length() > 0) {
                tokens.add(part);
            }
        }
        // With no tokens there is no anchor, so a blank question returns an empty list before the
        // clamp is reached.
        if (tokens.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        // line selects the anchor token and is clamped into range: with three tokens, 5 becomes 2
        // and -1 becomes 0.
        int clamped = RangesKt.coerceIn(line, 0, CollectionsKt.getLastIndex(tokens));
        String anchor = tokens.get(clamped);
        double anchorFrequency = INSTANCE.frequencyOf(INSTANCE.keyNumber(anchor), basePitch);
        List<Double> frequencies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tokens, 10));
        int tokenIndex = 0;
        for (String token : tokens) {
            int nextIndex = tokenIndex + 1;
            // Throws if the running index has overflowed past Integer.MAX_VALUE, instead of
            // continuing with negative indices.
            if (tokenIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            double savePitch = tokenIndex == clamped ? anchorFrequency : INSTANCE.intervalRatio(anchor, token) * anchorFrequency;
            frequencies.add(Double.valueOf(savePitch));
            tokenIndex = nextIndex;
        }
        return frequencies;
    }
}
