/*
 * Applies to work whose required network type is NOT_ROAMING and checks it against the
 * NetworkState reading from the Trackers network-state tracker. Below API 24 only connectivity is
 * enforced, and a debug message is logged on every such check.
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
 * Constraint controller for work that needs a network that is not roaming.
 */
public class NetworkNotRoamingCtrlr extends ConstraintController<NetworkState> {

    /**
     * Log tag with the WorkManager Logger prefix. It is used only for the pre-24 debug message.
     */
    private static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingCtrlr(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean isConstrained(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    boolean isViolated(NetworkState value) {
        // Before API 24 only the connected state is checked.
        if (Build.VERSION.SDK_INT < 24) {
            Logger.get().debug(TAG, "Not-roaming network constraint is not supported before API 24, only checking "
                    + "for connected state.");
            return !value.isConnected();
        }
        // From API 24, a connected but roaming network violates the constraint, as does any
        // disconnected network.
        return !value.isConnected() || !value.isNotRoaming();
    }
}
