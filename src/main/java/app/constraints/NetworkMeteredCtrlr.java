/*
 * Applies to work whose required network type is METERED and checks it against the NetworkState
 * reading from the Trackers network-state tracker. On older devices only connectivity is enforced,
 * and a debug message is logged on every such check.
 */
package app.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Constraint controller for work that needs a metered network.
 */
public class NetworkMeteredCtrlr extends ConstraintController<NetworkState> {

    /**
     * Log tag built with the WorkManager Logger prefix. It is used only for the pre-26 debug
     * message.
     */
    private static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredCtrlr(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean isConstrained(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    boolean isViolated(NetworkState value) {
        // Before API 26 only the connected state is checked.
        if (Build.VERSION.SDK_INT < 26) {
            // Logged on every isViolated call below API 26, not once.
            Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !value.isConnected();
        }
        // Both conditions must hold. For example, a connected network that is not metered still
        // violates, and so does any disconnected network.
        return !value.isConnected() || !value.isMetered();
    }
}
