/*
 * Holds a fixed set of twenty pitch problems built from ten voices and decides which problems are
 * playable. Five low voices use electric piano and five high voices use tubular bells, both with
 * the labels do, re, mi, sol and la. Each high frequency is about double its low partner (523.25
 * becomes 1046.50). Problems grow from three to eight voices, each list ordered from lowest to
 * highest frequency with no repeats. A problem opens once the previous one has at least one star.
 */
package app.rhythm2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.audio.ToneType;

public final class TrillLibrary {
    public static final TrillLibrary INSTANCE = new TrillLibrary();
    /**
     * Matches the largest problem size here: problems 17 to 20 each have eight voices.
     */
    public static final int MAX_STEPS = 8;
    /**
     * INSTANCE must stay declared above these fields. Static initialization runs top to bottom,
     * and these calls go through INSTANCE, so moving it lower would leave it null here.
     */
    private static final GoldfishVoice lowDo = INSTANCE.electricPiano(523.25f, "do");
    private static final GoldfishVoice lowRe = INSTANCE.electricPiano(587.33f, "re");
    private static final GoldfishVoice lowMi = INSTANCE.electricPiano(659.26f, "mi");
    private static final GoldfishVoice lowSol = INSTANCE.electricPiano(783.99f, "sol");
    private static final GoldfishVoice lowLa = INSTANCE.electricPiano(880f, "la");
    private static final GoldfishVoice highDo = INSTANCE.tubularBells(1046.50f, "do");
    private static final GoldfishVoice highRe = INSTANCE.tubularBells(1174.66f, "re");
    private static final GoldfishVoice highMi = INSTANCE.tubularBells(1318.51f, "mi");
    private static final GoldfishVoice highSol = INSTANCE.tubularBells(1567.98f, "sol");
    private static final GoldfishVoice highLa = INSTANCE.tubularBells(1760f, "la");
    /**
     * Because the labels repeat across registers, the tone type is what tells a low voice from a
     * high one. Problem numbers run 1 to 20 while list positions run 0 to 19, so position i holds
     * problem i+1.
     */
    private static final List problems = CollectionsKt.listOf(
            new GoldfishProblem(1, CollectionsKt.listOf(lowDo, highRe, highLa)),
            new GoldfishProblem(2, CollectionsKt.listOf(lowDo, lowSol, highMi)),
            new GoldfishProblem(3, CollectionsKt.listOf(lowDo, lowSol, highRe, highLa)),
            new GoldfishProblem(4, CollectionsKt.listOf(lowDo, lowMi, highMi, highLa)),
            new GoldfishProblem(5, CollectionsKt.listOf(lowRe, highDo, highMi, highLa)),
            new GoldfishProblem(6, CollectionsKt.listOf(lowDo, lowSol, highRe, highSol, highLa)),
            new GoldfishProblem(7, CollectionsKt.listOf(lowDo, lowMi, lowSol, highMi, highLa)),
            new GoldfishProblem(8, CollectionsKt.listOf(lowLa, highDo, highRe, highMi, highSol)),
            new GoldfishProblem(9, CollectionsKt.listOf(lowDo, lowMi, lowSol, highRe, highSol, highLa)),
            new GoldfishProblem(10, CollectionsKt.listOf(lowDo, lowRe, lowMi, highDo, highMi, highLa)),
            new GoldfishProblem(11, CollectionsKt.listOf(lowMi, highDo, highRe, highMi, highSol, highLa)),
            new GoldfishProblem(12, CollectionsKt.listOf(lowRe, lowMi, lowSol, highRe, highMi, highSol)),
            new GoldfishProblem(13, CollectionsKt.listOf(lowRe, lowLa, highDo, highMi, highSol, highLa)),
            new GoldfishProblem(14, CollectionsKt.listOf(lowDo, lowMi, lowSol, highRe, highMi, highSol, highLa)),
            new GoldfishProblem(15, CollectionsKt.listOf(lowDo, lowRe, lowMi, lowLa, highDo, highSol, highLa)),
            new GoldfishProblem(16, CollectionsKt.listOf(lowRe, lowMi, lowSol, highDo, highRe, highMi, highLa)),
            new GoldfishProblem(17, CollectionsKt.listOf(lowDo, lowRe, lowMi, lowSol, highDo, highRe, highMi, highSol)),
            new GoldfishProblem(18, CollectionsKt.listOf(lowDo, lowMi, lowSol, lowLa, highRe, highMi, highSol, highLa)),
            new GoldfishProblem(19, CollectionsKt.listOf(lowDo, lowRe, lowSol, lowLa, highDo, highMi, highSol, highLa)),
            new GoldfishProblem(20, CollectionsKt.listOf(lowRe, lowMi, lowSol, lowLa, highDo, highRe, highMi, highLa))
    );

    private TrillLibrary() {
    }

    private final GoldfishVoice tubularBells(float freq, String label) {
        return new GoldfishVoice(ToneType.TUBULAR_BELLS, freq, label);
    }

    private final GoldfishVoice electricPiano(float freq, String label) {
        return new GoldfishVoice(ToneType.ELECTRIC_PIANO, freq, label);
    }

    public final List getPatterns() {
        return problems;
    }

    public final int getPatternCount() {
        return problems.size();
    }

    /**
     * index is a list position. Position 0 is always open; any other position needs bestStars of
     * the previous position to be at least 1, so isUnlocked(3, f) asks f(2). bestStars must return
     * a Number.
     */
    public final boolean isUnlocked(int index, Function1 bestStars) {
        Intrinsics.checkNotNullParameter(bestStars, "bestStars");
        return index == 0 || ((Number) bestStars.invoke(index - 1)).intValue() >= 1;
    }
}
