/*
 * Asks WorkManager constraint controllers directly, without scheduling any work, whether a given
 * network or battery state breaks their constraint and whether a work spec carries that constraint
 * at all. The task executor runs posted tasks on the calling thread, which keeps every check
 * synchronous. Specs are built from Constraints so that each one sets only the requirement under
 * test.
 */
package app.constraints;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstraintControllersTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Runnable::run executes each posted task at once on the test thread, so nothing has to be
     * awaited on a background thread.
     */
    private final TaskExecutor executor = new WorkManagerTaskExecutor(Runnable::run);

    private static WorkSpec work(Constraints constraints) {
        WorkSpec spec = new WorkSpec("id", "Worker");
        spec.constraints = constraints;
        return spec;
    }

    /**
     * Builds a spec whose only requirement is the given network type.
     */
    private static WorkSpec workOn(NetworkType type) {
        return work(new Constraints.Builder().setRequiredNetworkType(type).build());
    }

    @Test
    public void networkStateDecidesEachNetworkConstraint() {
        // NetworkState(connected, validated, metered, notRoaming)
        NetworkState meteredHome = new NetworkState(true, true, true, true);
        // Connected and validated, but unmetered and roaming, since the last flag is false.
        NetworkState unmeteredRoaming = new NetworkState(true, true, false, false);
        NetworkState offline = new NetworkState(false, false, false, true);
        NetworkMeteredCtrlr metered = new NetworkMeteredCtrlr(context, executor);
        NetworkUnmeteredCtrlr unmetered = new NetworkUnmeteredCtrlr(context, executor);
        NetworkNotRoamingCtrlr notRoaming = new NetworkNotRoamingCtrlr(context, executor);
        NetworkConnectedCtrlr connected = new NetworkConnectedCtrlr(context, executor);

        // A metered connection satisfies the metered controller but breaks the unmetered one. The
        // unmetered, roaming state passes the unmetered check but fails the not-roaming check.
        assertFalse(metered.isViolated(meteredHome));
        assertTrue(unmetered.isViolated(meteredHome));
        assertFalse(unmetered.isViolated(unmeteredRoaming));
        assertTrue(notRoaming.isViolated(unmeteredRoaming));
        // A connection that is up but not validated still breaks the connected constraint, and so
        // does being offline.
        assertTrue(connected.isViolated(new NetworkState(true, false, false, true)));
        assertTrue(connected.isViolated(offline));
        // Being offline also breaks the metered constraint, so that controller needs a connection
        // as well as a metered one.
        assertTrue(metered.isViolated(offline));

        assertTrue(unmetered.isConstrained(workOn(NetworkType.UNMETERED)));
        // The unmetered controller claims work asking for TEMPORARILY_UNMETERED too, not only
        // plain UNMETERED.
        assertTrue(unmetered.isConstrained(workOn(NetworkType.TEMPORARILY_UNMETERED)));
        // The metered controller does not claim work that asks for an unmetered network.
        assertFalse(metered.isConstrained(workOn(NetworkType.UNMETERED)));
        assertTrue(connected.isConstrained(workOn(NetworkType.CONNECTED)));
    }

    @Test
    public void batteryStateDecidesOnlyWorkThatAsksForIt() {
        BatteryNotLowCtrlr battery = new BatteryNotLowCtrlr(context, executor);
        WorkSpec needsBattery = work(new Constraints.Builder().setRequiresBatteryNotLow(true).build());
        // Only the battery controller claims this spec. The storage controller and a spec with
        // only a network requirement are both left alone.
        assertTrue(battery.isConstrained(needsBattery));
        assertFalse(new StorageNotLowCtrlr(context, executor).isConstrained(needsBattery));
        assertFalse(battery.isConstrained(workOn(NetworkType.CONNECTED)));
        // The battery state here is a single not-low flag: false breaks the constraint and true
        // satisfies it.
        assertTrue(battery.isViolated(false));
        assertFalse(battery.isViolated(true));
    }
}
