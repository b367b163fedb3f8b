package app.rhythm2;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * 6 step (0.0→2.6s) のパターンと正解判定。
 */
public final class AlternatingTonePattern {

    public static final class Step {
        private final long atMs;
        private final boolean lowOn;
        private final boolean highOn;

        public Step(long atMs, boolean lowOn, boolean highOn) {
            this.atMs = atMs;
            this.lowOn = lowOn;
            this.highOn = highOn;
        }

        public final long getAtMs() {
            return atMs;
        }

        public final boolean isLowOn() {
            return lowOn;
        }

        public final boolean isHighOn() {
            return highOn;
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Step)) return false;
            Step o = (Step) obj;
            return atMs == o.atMs && lowOn == o.lowOn && highOn == o.highOn;
        }

        public int hashCode() {
            return (Long.hashCode(atMs) * 31 + Boolean.hashCode(lowOn)) * 31 + Boolean.hashCode(highOn);
        }

        public String toString() {
            return "Step(atMs=" + atMs + ", lowOn=" + lowOn + ", highOn=" + highOn + ")";
        }
    }

    public static final AlternatingTonePattern INSTANCE = new AlternatingTonePattern();

    /**
     * Times are in milliseconds, rising from 0 to 2600, and the last step has both flags off.
     * Every caller shares this list through getSteps.
     */
    private static final List STEPS = CollectionsKt.listOf(new Step[]{
            new Step(0L, true, false),
            new Step(600L, false, false),
            new Step(700L, false, true),
            new Step(1300L, false, false),
            new Step(1400L, true, true),
            new Step(2600L, false, false)
    });

    private AlternatingTonePattern() {}

    public final List getSteps() {
        return STEPS;
    }

    /**
     * タップ数が期待数と一致しなければ不合格。一致していれば
     * allowEarlyFiveTaps なら合格、isEndCount なら不合格、それ以外は isTripleMeter でないときだけ合格。
     */
    public final boolean matchesPattern(int tapCount, int expectedCount, boolean isEndCount, boolean allowEarlyFiveTaps, boolean isTripleMeter) {
        // The count check comes first, so no flag can rescue a wrong number of taps. After it,
        // allowEarlyFiveTaps wins over both other flags, and isEndCount wins over isTripleMeter.
        // Equal counts with only isTripleMeter set give false.
        if (tapCount != expectedCount) {
            return false;
        }
        if (allowEarlyFiveTaps) {
            return true;
        }
        if (isEndCount) {
            return false;
        }
        return !isTripleMeter;
    }

    public static final int $stable = 8;
}
