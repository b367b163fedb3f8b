/*
 * Works with the harmonic series, where harmonic n sounds at n times the root. semitonesFromRoot
 * rounds that pitch to the nearest equal-tempered semitone, centsFromRoot gives the remainder,
 * frequencyOfHarmonic returns the tempered frequency, and scaleByInt returns the exact one.
 */
package app.rhythm2;

import java.util.List;

public final class HarmonicTuning {

    private HarmonicTuning() {}

    public static final HarmonicTuning INSTANCE = new HarmonicTuning();

    public static final int  DEFAULT_SIZE = 8;

    /**
     * The ranges are inclusive: 2 to 7, 8 to 16, and 1 to 16, which includes the root itself as
     * harmonic 1.
     */
    private static final List<Integer> LOW_HARMONICS = kotlin.collections.CollectionsKt.toList(new kotlin.ranges.IntRange(2, 7));
    private static final List<Integer> HIGH_HARMONICS = kotlin.collections.CollectionsKt.toList(new kotlin.ranges.IntRange(8, 16));
    private static final List<Integer> ALL_HARMONICS = kotlin.collections.CollectionsKt.toList(new kotlin.ranges.IntRange(1, 16));

    /**
     * Cents by which the harmonic deviates from its nearest equal-tempered semitone.
     */
    public double centsFromRoot(int harmonic) {
        double cents = 1200.0 * kotlin.math.MathKt.log2((double) harmonic);
        int semis = semitonesFromRoot(harmonic);
        // Example: harmonic 3 is 1200 * log2(3) ≈ 1901.96 cents, which rounds to 19 semitones and
        // leaves about +1.96 cents.
        return cents - 100.0 * (double) semis;
    }

    public double scaleByInt(int harmonic, double frequency) {
        double factor = (double) harmonic;
        return frequency * factor;
    }

    public List<Integer> allHarmonics() {
        return ALL_HARMONICS;
    }

    public List<Integer> highHarmonics() {
        return HIGH_HARMONICS;
    }

    public List<Integer> lowHarmonics() {
        return LOW_HARMONICS;
    }

    public int semitonesFromRoot(int harmonic) {
        double cents = 1200.0 * kotlin.math.MathKt.log2((double) harmonic);
        return (int) kotlin.math.MathKt.roundToInt(cents / 100.0);
    }

    public double frequencyOfHarmonic(int harmonic, double baseFrequency) {
        int semis = semitonesFromRoot(harmonic);
        double ratio = semis / 12.0;
        double factor = Math.pow(2.0, ratio);
        // Example: harmonic 3 over 110 Hz gives 110 * 2^(19/12) ≈ 329.63 Hz, slightly below the
        // exact 330 Hz that scaleByInt returns.
        return baseFrequency * factor;
    }

}
