/*
 * Grades taps against target positions given in audio samples. judge converts the distance from
 * tap to target into calibrated milliseconds, picks the first target within 400 ms, grades it with
 * judgeOffset and reports the pick as a Match. sweep uses the window from windowSeconds to split
 * targets into those whose window has passed, counted as missed, and those still open, returned in
 * a Sweep. The object keeps no state between calls.
 */
package app.rhythm2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TimingJudge {
    public static final TimingJudge INSTANCE = new TimingJudge();

    /**
     * Result of one tap: the index into the list given to judge, its grade, and the calibrated
     * offset in ms, which judgeOffset reads as early when negative.
     */
    public static final class Match {
        private final HitTiming judgement;
        private final double offsetMilliseconds;
        private final int targetIndex;

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Match)) {
                return false;
            }
            Match match = (Match) o;
            if (this.targetIndex != match.targetIndex || this.judgement != match.judgement) {
                return false;
            }
            if (Double.compare(this.offsetMilliseconds, match.offsetMilliseconds) != 0) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return (((Integer.hashCode(this.targetIndex) * 31) + this.judgement.hashCode()) * 31) + Double.hashCode(this.offsetMilliseconds);
        }

        public String toString() {
            return "Match(targetIndex=" + this.targetIndex + ", judgement=" + this.judgement + ", offsetMilliseconds=" + this.offsetMilliseconds + ")";
        }

        public Match(int targetIndex, HitTiming judgement, double offsetMilliseconds) {
            Intrinsics.checkNotNullParameter(judgement, "judgement");
            this.targetIndex = targetIndex;
            this.judgement = judgement;
            this.offsetMilliseconds = offsetMilliseconds;
        }

        public final HitTiming getJudgement() {
            return this.judgement;
        }

        public final double getOffsetMilliseconds() {
            return this.offsetMilliseconds;
        }

        public final int getTargetIndex() {
            return this.targetIndex;
        }
    }

    /**
     * missed counts the targets dropped by sweep; remaining keeps the rest in their original
     * order.
     */
    public static final class Sweep {
        private final int missed;
        private final List<Long> remaining;

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Sweep)) {
                return false;
            }
            Sweep sweep = (Sweep) o;
            if (this.missed == sweep.missed && Intrinsics.areEqual(this.remaining, sweep.remaining)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            return (Integer.hashCode(this.missed) * 31) + this.remaining.hashCode();
        }

        public String toString() {
            return "Sweep(missed=" + this.missed + ", remaining=" + this.remaining + ")";
        }

        public Sweep(int missed, List<Long> remaining) {
            Intrinsics.checkNotNullParameter(remaining, "remaining");
            this.missed = missed;
            this.remaining = remaining;
        }

        public final int getMissed() {
            return this.missed;
        }

        public final List<Long> getRemaining() {
            return this.remaining;
        }
    }

    private TimingJudge() {
    }

    public final Match judge(long tapSample, List<Long> targetSamples, double sampleRate, RhythmTimingCalibration calibration) {
        Intrinsics.checkNotNullParameter(targetSamples, "targetSamples");
        Intrinsics.checkNotNullParameter(calibration, "calibration");
        // A zero or negative rate gives no usable ms conversion, so no match is reported.
        if (sampleRate <= 0.0) {
            return null;
        }
        Iterator<Long> it = targetSamples.iterator();
        int i = 0;
        // Index of the first target within 400 ms of the tap
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            // The offset is (tap - target) / sampleRate * 1000; at 44100 Hz a tap 2205 samples
            // after its target is 50 ms before calibration. The scan stops at the first fit in
            // list order, which need not be the nearest target.
            if (Math.abs(calibration.applyCalibration((tapSample - it.next().longValue()) / sampleRate * 1000.0d)) <= 400.0d) {
                break;
            }
            i++;
        }
        if (i < 0) {
            return null;
        }
        // Recomputes the offset for the chosen index. The search accepts up to 400 ms while
        // judgeOffset grades anything beyond 200 ms as MISS, so a returned Match can still carry
        // MISS.
        double calibratedOffset = calibration.applyCalibration((tapSample - targetSamples.get(i).longValue()) / sampleRate * 1000.0d);
        return new Match(i, judgeOffset(calibratedOffset), calibratedOffset);
    }

    public final HitTiming judgeOffset(double offsetMilliseconds) {
        double absOffset = Math.abs(offsetMilliseconds);
        // Bounds are inclusive and symmetric: 60 ms is PERFECT, 60.5 is GOOD, -150 is EARLY, 150
        // is LATE and 201 is MISS.
        if (absOffset <= 60.0d) {
            return HitTiming.PERFECT;
        }
        if (absOffset <= 120.0d) {
            return HitTiming.GOOD;
        }
        if (absOffset <= 200.0d) {
            return offsetMilliseconds < 0.0 ? HitTiming.EARLY : HitTiming.LATE;
        }
        return HitTiming.MISS;
    }

    public final double windowSeconds(double latencyMilliseconds) {
        // Latency plus a fixed 200 ms, in seconds: 50 ms of latency gives 0.25 s.
        return (latencyMilliseconds + 200.0d) / 1000.0d;
    }

    public final Sweep sweep(long tapSample, List<Long> targetSamples, double sampleRate, double latencyMilliseconds) {
        Intrinsics.checkNotNullParameter(targetSamples, "targetSamples");
        // Truncated to whole samples: 0.25 s at 48000 Hz is 12000 samples.
        long windowSamples = (long) (windowSeconds(latencyMilliseconds) * sampleRate);
        Iterable iterable = targetSamples;
        ArrayList arrayList = new ArrayList();
        for (Object target : iterable) {
            // A target stays while the tap has not gone past the end of its window, inclusive:
            // with target 0 and a 12000-sample window, a tap at 12000 keeps it and a tap at 12001
            // drops it.
            if (tapSample <= ((Number) target).longValue() + windowSamples) {
                arrayList.add(target);
            }
        }
        // missed is the number of dropped targets; with an empty target list it is 0 and remaining
        // is empty.
        return new Sweep(targetSamples.size() - arrayList.size(), arrayList);
    }
}
