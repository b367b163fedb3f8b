package app.scale;

import static org.junit.Assert.assertEquals;

import app.rhythm2.ScaleScore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** How a played stage is judged: cents from each target, rated on both the average and the worst note. */
public class TuningJudgeTest {
    @Test
    public void bothTheAverageAndTheWorstNoteMustMeetABand() {
        assertEquals(3, judge(0, 18).rating());
        assertEquals(2, judge(0, 30).rating());
        assertEquals(1, judge(5, 45).rating());
        // An average of 12 cents, but one note 60 cents off.
        assertEquals(0, judge(0, 0, 0, 0, 60).rating());
    }

    @Test
    public void aNoteLeftUnplayedCountsAsAnOctaveOff() {
        ScaleScore score = ScaleScore.Companion.fromPlayedAndTargets(Arrays.asList(440.0, 0.0), Arrays.asList(440.0, 440.0));
        assertEquals(Arrays.asList(0.0, 1200.0), score.getPerNoteCents());
        assertEquals(0, score.rating());
    }

    private static ScaleScore judge(double... centsOff) {
        List<Double> played = new ArrayList<>();
        List<Double> targets = new ArrayList<>();
        for (double cents : centsOff) {
            played.add(440.0 * Math.pow(2.0, cents / 1200.0));
            targets.add(440.0);
        }
        return ScaleScore.Companion.fromPlayedAndTargets(played, targets);
    }
}
