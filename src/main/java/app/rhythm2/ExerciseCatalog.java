/*
 * Holds the fixed content of the trill exercises: four allowed tones with violin as the fallback,
 * 36 generated exercises and six finger pairs. The lists are built once in the static initializer,
 * and the getters return them directly. A failed lookup falls back to a first entry instead of
 * null: findPair gives the index–middle pair, getPairNumber gives 1 and resolveTone gives violin.
 * isUnlocked chains the exercises, so each one opens once the previous one has at least one best
 * star.
 */
package app.rhythm2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import app.audio.ToneType;

public final class ExerciseCatalog {

    public static final int $stable = 8;

    public static final ExerciseCatalog INSTANCE;

    private static final List SUPPORTED_TONES;

    private static final ToneType DEFAULT_TONE;

    private static final List SUBDIVISIONS;

    private static final List EXERCISES;

    private static final List FINGER_PAIRS;

    static {
        ToneType violin = ToneType.VIOLIN;
        ExerciseCatalog catalog = new ExerciseCatalog();
        INSTANCE = catalog;
        SUPPORTED_TONES = CollectionsKt.listOf(violin, ToneType.FLUTE, ToneType.SHAKUHACHI, ToneType.TRUMPET);
        DEFAULT_TONE = violin;
        SUBDIVISIONS = CollectionsKt.listOf(2, 3, 4, 6);
        // For each index n in 0..35 the exercise gets three values: n + 1, a tempo of 40 + 5 × (n
        // / 4) with integer division, and the subdivision at n % 4. For n = 9 these are 10, 50 and
        // 3; the last one, n = 35, gets 36, 80 and 6.
        Iterable range = RangesKt.until(0, 36);
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator it = range.iterator();
        while (it.hasNext()) {
            int nextInt = ((IntIterator) it).nextInt();
            // Tempo rises by 5 after each full cycle of subdivisions.
            arrayList.add(new TrillExercise(nextInt + 1, nextInt / SUBDIVISIONS.size() * 5 + 40, ((Number) SUBDIVISIONS.get(nextInt % SUBDIVISIONS.size())).intValue()));
        }
        EXERCISES = (List) arrayList;
        FINGER_PAIRS = CollectionsKt.listOf(new TrillFingerPair(Finger.INDEX, Finger.MIDDLE), new TrillFingerPair(Finger.MIDDLE, Finger.RING), new TrillFingerPair(Finger.RING, Finger.LITTLE), new TrillFingerPair(Finger.INDEX, Finger.RING), new TrillFingerPair(Finger.MIDDLE, Finger.LITTLE), new TrillFingerPair(Finger.INDEX, Finger.LITTLE));
    }

    private ExerciseCatalog() {
    }

    public final List<TrillExercise> getExercises() {
        return EXERCISES;
    }

    public final List<TrillFingerPair> getFingerPairs() {
        return FINGER_PAIRS;
    }

    public final List getSupportedTones() {
        return SUPPORTED_TONES;
    }

    /**
     * An index out of range is locked, and index 0 is always open. For any other index, bestStars
     * is asked about index i - 1, and one star there is enough.
     */
    public final boolean isUnlocked(int i, Function1 bestStars) {
        Objects.requireNonNull(bestStars, "bestStars");
        if (i < 0 || i >= ((Collection) EXERCISES).size()) {
            return false;
        }
        if (i == 0 || ((Number) bestStars.invoke(Integer.valueOf(i - 1))).intValue() >= 1) {
            return true;
        }
        return false;
    }

    /**
     * Returns a 1-based position. An unknown pair also gives 1, the same as the first pair, so
     * callers can't tell the two apart.
     */
    public final int getPairNumber(TrillFingerPair pair) {
        Objects.requireNonNull(pair, "pair");
        int indexOf = FINGER_PAIRS.indexOf(pair);
        if (indexOf < 0) {
            indexOf = 0;
        }
        return indexOf + 1;
    }

    /**
     * Matches on getName(). A null or unmatched key returns the first pair.
     */
    public final TrillFingerPair findPair(String key) {
        Object obj;
        Iterator it = FINGER_PAIRS.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(((TrillFingerPair) obj).getName(), key)) {
                break;
            }
        }
        TrillFingerPair pair = (TrillFingerPair) obj;
        return pair == null ? (TrillFingerPair) FINGER_PAIRS.get(0) : pair;
    }

    public final TrillPracticePlan buildPlan(TrillExercise trillExercise) {
        Objects.requireNonNull(trillExercise, "exercise");
        // The plan holds exactly one step, built from the exercise's subdivision and the constant
        // 4.
        return new TrillPracticePlan(trillExercise.getBpm(), CollectionsKt.listOf(new TrillStep(trillExercise.getSubdivision(), 4)));
    }

    public final ToneType resolveTone(ToneType toneType) {
        Objects.requireNonNull(toneType, "tone");
        return SUPPORTED_TONES.contains(toneType) ? toneType : DEFAULT_TONE;
    }
}
