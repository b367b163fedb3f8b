/*
 * Turns a two-note question such as "A4 E5" into a pair of frequencies whose ratio is snapped to
 * the nearest just-intonation ratio. parseInterval splits the text and converts each note through
 * noteToMidi and noteToFrequency, relative to an A4 pitch given by the caller. It then scales the
 * lower frequency by snapToJust of the upper-to-lower ratio. The class is a stateless singleton
 * reached through INSTANCE, and the ratio table is fixed at class load.
 */
package app.rhythm2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class IntervalParser {
    public static final IntervalParser INSTANCE = new IntervalParser();
    /**
     * snapToJust compares the candidate ratios in this order; on an exact distance tie the earlier
     * entry is kept.
     */
    private static final List<Double> JUST_RATIOS = CollectionsKt.listOf(Double.valueOf(2.0d), Double.valueOf(1.5d), Double.valueOf(1.3333333333333333d), Double.valueOf(1.25d), Double.valueOf(2.5d), Double.valueOf(2.6666666666666665d), Double.valueOf(3.0d), Double.valueOf(4.0d), Double.valueOf(8.0d), Double.valueOf(1.0d), Double.valueOf(1.125d), Double.valueOf(1.2d), Double.valueOf(1.40625d), Double.valueOf(1.6d), Double.valueOf(1.6666666666666667d), Double.valueOf(1.8d));
    public static final int MAX_ITEMS = 8;

    private IntervalParser() {
    }

    /**
     * Base-2 logarithm by change of base; the result times 1200 gives cents.
     */
    private final double log2(double value) {
        return Math.log(value) / Math.log(2.0d);
    }

    /**
     * Accepts an uppercase letter A to G, an optional '#' or 'b', and an integer octave; anything
     * else returns null. The result is (octave + 1) * 12 + semitone + accidental, so "A4" is 69,
     * "C#4" is 61 and "Bb3" is 58.
     */
    public final Integer noteToMidi(String note) {
        int semitone;
        Intrinsics.checkNotNullParameter(note, "note");
        Character first = StringsKt.firstOrNull(note);
        if (first != null) {
            int accidental = 0;
            switch (first.charValue()) {
                case 'A':
                    semitone = 9;
                    break;
                case 'B':
                    semitone = 11;
                    break;
                case 'C':
                    semitone = 0;
                    break;
                case 'D':
                    semitone = 2;
                    break;
                case 'E':
                    semitone = 4;
                    break;
                case 'F':
                    semitone = 5;
                    break;
                case 'G':
                    semitone = 7;
                    break;
                default:
                    return null;
            }
            String rest = StringsKt.drop(note, 1);
            Character sign = StringsKt.firstOrNull(rest);
            if ((sign != null && sign.charValue() == '#') || (sign != null && sign.charValue() == 'b')) {
                accidental = (sign == null || sign.charValue() != '#') ? -1 : 1;
                rest = StringsKt.drop(rest, 1);
            }
            // toIntOrNull rejects an empty or non-numeric rest, so "C" and "Cx4" return null,
            // while a signed octave such as "C-1" gives 0.
            Integer octave = StringsKt.toIntOrNull(rest);
            if (octave == null) {
                return null;
            }
            return Integer.valueOf(((octave.intValue() + 1) * 12) + semitone + accidental);
        }
        return null;
    }

    public final Double noteToFrequency(String note, double a4Frequency) {
        Intrinsics.checkNotNullParameter(note, "note");
        Integer noteToMidi = noteToMidi(note);
        if (noteToMidi == null) {
            return null;
        }
        // Equal temperament around MIDI 69: with a4Frequency 440, "C5" (72) gives 440 * 2^(3/12),
        // about 523.25 Hz.
        return Double.valueOf(a4Frequency * Math.pow(2.0d, (noteToMidi.intValue() - 69) / 12.0d));
    }

    // Returns the just ratio closest in cents to the given ratio.
    public final double snapToJust(double ratio) {
        // A non-positive ratio returns 1.0, the unison.
        if (ratio <= 0.0d) {
            return 1.0d;
        }
        // For example, ratio 1.49 is about 690 cents, and 1.5 sits at about 702 cents, 12 away, so
        // 1.5 wins.
        double cents = 1200.0d * log2(ratio);
        Iterator<Double> it = JUST_RATIOS.iterator();
        Double best = null;
        if (it.hasNext()) {
            best = it.next();
            if (it.hasNext()) {
                double bestDistance = Math.abs((1200.0d * INSTANCE.log2(((Number) best).doubleValue())) - cents);
                do {
                    Double next = it.next();
                    double distance = Math.abs((1200.0d * INSTANCE.log2(((Number) next).doubleValue())) - cents);
                    if (Double.compare(bestDistance, distance) > 0) {
                        best = next;
                        bestDistance = distance;
                    }
                } while (it.hasNext());
            }
        }
        // Ratios beyond the table snap to its nearest entry: 10 (about 3986 cents) snaps to 8
        // (3600 cents).
        return best != null ? best.doubleValue() : ratio;
    }

    public final List<Double> parseInterval(String question, double a4Frequency) {
        Intrinsics.checkNotNullParameter(question, "question");
        // Splitting on single spaces leaves empty pieces for runs of spaces; they are filtered out
        // so "A4   E5" still counts as two notes.
        Iterable parts = StringsKt.split(StringsKt.trim(question).toString(), new String[]{" "}, false, 0);
        ArrayList arrayList = new ArrayList();
        for (Object obj : parts) {
            if (((String) obj).length() > 0) {
                arrayList.add(obj);
            }
        }
        // Exactly two notes are required; one note, three notes or an unparsable note give an
        // empty list.
        if (arrayList.size() != 2) {
            return CollectionsKt.emptyList();
        }
        Double noteToFrequency = noteToFrequency((String) arrayList.get(0), a4Frequency);
        if (noteToFrequency == null) {
            return CollectionsKt.emptyList();
        }
        double doubleValue = noteToFrequency.doubleValue();
        Double noteToFrequency2 = noteToFrequency((String) arrayList.get(1), a4Frequency);
        if (noteToFrequency2 == null) {
            return CollectionsKt.emptyList();
        }
        double doubleValue2 = noteToFrequency2.doubleValue();
        double min = Math.min(doubleValue, doubleValue2);
        // The lower frequency is kept and the upper becomes lower times the snapped ratio: "A4 E5"
        // at 440 has a ratio of about 1.498, snapped to 1.5, giving 660 Hz.
        double snapped = snapToJust(Math.max(doubleValue, doubleValue2) / min) * min;
        // The output keeps the question's order, so "E5 A4" returns [660, 440]; equal notes give
        // ratio 1 and two equal frequencies.
        if (doubleValue <= doubleValue2) {
            return CollectionsKt.listOf(Double.valueOf(min), Double.valueOf(snapped));
        }
        return CollectionsKt.listOf(Double.valueOf(snapped), Double.valueOf(min));
    }
}
