/*
 * Applies to work that needs an unmetered network and checks the NetworkState reading from the
 * Trackers network-state tracker. Whether TEMPORARILY_UNMETERED work is covered depends on the
 * device's API level.
 */
package app.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Constraint controller for work that needs an unmetered network; from API 30 a
 * temporarily unmetered network counts as well.
 */
public class NetworkUnmeteredCtrlr extends ConstraintController<NetworkState> {

    public NetworkUnmeteredCtrlr(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean isConstrained(WorkSpec workSpec) {
        // Below API 30, TEMPORARILY_UNMETERED work is not constrained by this controller at all.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED
                || (Build.VERSION.SDK_INT >= 30
                    && workSpec.constraints.getRequiredNetworkType()
                        == NetworkType.TEMPORARILY_UNMETERED
        );
    }

    @Override
    boolean isViolated(NetworkState value) {
        // There is no API split here. A connected metered network violates, as does any
        // disconnected one.
        return !value.isConnected() || value.isMetered();
    }
}
