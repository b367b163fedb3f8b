package app.rhythm2;

import java.util.List;

/**
 * Grades a measured tap rate against a target rate.
 */
public final class RhythmGrader {

    private RhythmGrader() {}

    public static final RhythmGrader INSTANCE = new RhythmGrader();

    public static final int DEFAULT_SIZE = 8;

    private static final List<Integer> TARGET_BPMS =
            kotlin.collections.CollectionsKt.listOf(10, 20, 30, 60, 120, 180, 273);

    // CPS errors
    public double errorPercent(int targetBpm, double pressesPerSecond) {
        // A non-positive target gives infinite error, so gradeFor returns 0 instead of dividing by
        // zero.
        if (targetBpm <= 0) return Double.POSITIVE_INFINITY;
        double t = (double) targetBpm;
        return Math.abs(pressesPerSecond - t) / t * 100.0;
    }

    public List<Integer> targetBpms() {
        return TARGET_BPMS;
    }

    public int gradeFor(int targetBpm, double pressesPerSecond) {
        double errPct = errorPercent(targetBpm, pressesPerSecond);
        // 1e-9 absorbs floating-point error so values right on a boundary still count for that tier.
        final double eps = 1e-9;
        // Against target 60, a rate of 61.2 is 2% off and earns 3, while 63 is 5% off and earns 2.
        if (errPct <= 2.0 + eps) return 3;
        if (errPct <= 5.0 + eps) return 2;
        if (errPct <= 10.0 + eps) return 1;
        return 0;
    }

    public double maxScoreFor(int targetBpm) {
        // The added part is capped at 30, so target 20 gives 40 and target 120 gives 150.
        return targetBpm + Math.min(targetBpm, 30);
    }
}
