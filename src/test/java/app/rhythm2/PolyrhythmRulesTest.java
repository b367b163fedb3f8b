/*
 * Builds JudgementStats by recording taps of chosen timings to check the star rank. Also checks
 * that TimingJudge measures a tap from the note time plus the calibrated output latency.
 */
package app.rhythm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

/** How a polyrhythm tap is judged and a run ranked. */
public class PolyrhythmRulesTest {
    /**
     * Each category is recorded with a fixed offset in ms: 0 for perfect, 90 for good, 150 for
     * late and 0 for a miss.
     */
    private static JudgementStats run(int perfect, int good, int late, int miss) {
        JudgementStats stats = new JudgementStats();
        for (int i = 0; i < perfect; i++) stats.record(HitTiming.PERFECT, 0.0);
        for (int i = 0; i < good; i++) stats.record(HitTiming.GOOD, 90.0);
        for (int i = 0; i < late; i++) stats.record(HitTiming.LATE, 150.0);
        for (int i = 0; i < miss; i++) stats.record(HitTiming.MISS, 0.0);
        return stats;
    }

    @Test
    public void starsFollowPerfectShareAccuracyAndMisses() {
        assertEquals(3, run(9, 1, 0, 0).getRank());
        // Swapping the single good tap for a late one costs a star.
        assertEquals(2, run(9, 0, 1, 0).getRank());
        assertEquals(1, run(6, 3, 0, 1).getRank());
        assertEquals(0, run(6, 2, 0, 2).getRank());
    }

    @Test
    public void tapsAreJudgedAfterTheOutputLatency() {
        RhythmTimingCalibration calibration = new RhythmTimingCalibration(0.0, 0.0, 50.0, 0.0);
        // At 48 kHz a note at 48000: a tap 50 ms later is on time, 170 ms later is 120 ms late.
        assertEquals(HitTiming.PERFECT, TimingJudge.INSTANCE.judge(50400, Arrays.asList(48000L), 48000, calibration).getJudgement());
        assertEquals(HitTiming.GOOD, TimingJudge.INSTANCE.judge(56160, Arrays.asList(48000L), 48000, calibration).getJudgement());
        // 72000 is 500 ms after the note and 450 ms past the latency, too far to match it, so no
        // judgement is returned at all.
        assertNull(TimingJudge.INSTANCE.judge(72000, Arrays.asList(48000L), 48000, calibration));
    }
}
