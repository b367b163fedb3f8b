package app.rhythm2;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * 6 step (0.0→2.6s) のパターンと、予約済みステップが今も有効かの判定。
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
     * runId が currentRunId と一致しなければ無効。一致していれば
     * idlePlayback なら有効、aborted なら無効、それ以外は idle でないときだけ有効。
     */
    public final boolean isStepCurrent(int runId, int currentRunId, boolean aborted, boolean idlePlayback, boolean idle) {
        // The run check comes first, so no flag can revive a step of an earlier run. After it,
        // idlePlayback wins over both other flags, and aborted wins over idle.
        // Equal run ids with only idle set give false.
        if (runId != currentRunId) {
            return false;
        }
        if (idlePlayback) {
            return true;
        }
        if (aborted) {
            return false;
        }
        return !idle;
    }

    public static final int $stable = 8;
}
