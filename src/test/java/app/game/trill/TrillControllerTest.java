/*
 * Drives the trill controller through finger events for the first finger pair. A trill reported
 * before the anchor leaves it READY and asks for the anchor first. Pressing the anchor moves it to
 * MATCHING with the rhythm prompt, and lifting the anchor returns it to READY with a prompt to put
 * the anchor back. Status texts are compared with the app's string resources, formatted the same
 * way.
 */
package app.game.trill;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.rhythm2.ExerciseCatalog;
import app.rhythm2.TrillFingerPair;
import com.meldalor.harmonize.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trill step starts only with the anchor finger down and falls back when it is lifted. */
@RunWith(RobolectricTestRunner.class)
public class TrillControllerTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void theAnchorFingerGatesTheRhythmMatch() {
        TrillFingerPair pair = ExerciseCatalog.INSTANCE.getFingerPairs().get(0);
        TrillController controller = new TrillController(context, pair, 0);
        // The finally block calls stopTracking even when an assertion fails, so tracking does not
        // outlive the test.
        try {
            // The second argument rises with each event (1.0, 1.5, 2.0), so the events arrive in
            // time order.
            controller.onTrillChanged(true, 1.0);
            assertEquals(TrillState.READY, controller.getState());
            assertEquals(context.getString(R.string.trill_status_anchor_first, 1), controller.getStatusText());

            controller.onAnchorChanged(true, 1.5);
            assertEquals(TrillState.MATCHING, controller.getState());
            // The expected prompt is formatted with the controller's own rhythm beats, so the test
            // does not depend on that value.
            assertEquals(context.getString(R.string.trill_status_match_rhythm_format, controller.getRhythmBeats()), controller.getStatusText());

            controller.onAnchorChanged(false, 2.0);
            assertEquals(TrillState.READY, controller.getState());
            assertEquals(context.getString(R.string.trill_status_replace_anchor, 1), controller.getStatusText());
        } finally {
            controller.stopTracking();
        }
    }
}
