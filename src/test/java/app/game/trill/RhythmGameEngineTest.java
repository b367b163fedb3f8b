package app.game.trill;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.rhythm2.HitTiming;
import app.rhythm2.RhythmPattern;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rhythm round judges each tap against the pattern's next tap slot on the audio clock. Under
 * Robolectric the track's clock runs with System.nanoTime (48 kHz), so a test can tap at a chosen
 * distance from a note. Duple at problem 0 is 60 BPM: a 96000-sample bar with taps on slots 1 and 3.
 */
@RunWith(RobolectricTestRunner.class)
public class RhythmGameEngineTest {
    private static final long BAR = 96000L;
    private final Context context = ApplicationProvider.getApplicationContext();
    private RhythmGameEngine engine;

    private static long clockNow() {
        return System.nanoTime() * 48000L / 1_000_000_000L;
    }

    /** Sleeps until offsetMs after the next duple tap note that is at least 150 ms away, then taps. */
    private void tapAt(double offsetMs) throws InterruptedException {
        long earliest = clockNow() + 7200;
        long bar = earliest / BAR * BAR;
        long note = bar + 24000;
        while (note < earliest) note += 48000;
        long target = note + Math.round(offsetMs * 48);
        long waitNanos = (target - clockNow()) * 1_000_000_000L / 48000L;
        Thread.sleep(waitNanos / 1_000_000L, (int) (waitNanos % 1_000_000L));
        while (clockNow() < target) { }
        engine.onTap();
    }

    @After
    public void stop() {
        if (engine != null) engine.stop();
    }

    @Test
    public void tapsAreJudgedByTheirDistanceFromTheNote() throws Exception {
        engine = new RhythmGameEngine(context, RhythmPattern.Companion.findById("duple"), 0);
        engine.load();
        engine.update();

        // The engine judges 50 ms of output latency away, so a tap 50 ms after the note is on time.
        tapAt(50);
        assertEquals(HitTiming.PERFECT, engine.getJudgement());
        assertEquals(1, engine.getHitCount());
        assertEquals(1, engine.getStreak());

        // 170 ms after the note is 120 ms late after calibration: a hit, but it breaks the streak.
        tapAt(170);
        assertEquals(HitTiming.LATE, engine.getJudgement());
        assertEquals(2, engine.getHitCount());
        assertEquals(0, engine.getStreak());
    }
}
