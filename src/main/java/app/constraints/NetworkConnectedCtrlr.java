/*
 * Applies to work whose required network type is CONNECTED. It judges that work against the
 * NetworkState reading from the network-state tracker that Trackers supplies for this context and
 * executor.
 */
package app.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class NetworkConnectedCtrlr extends ConstraintController<NetworkState> {

    public NetworkConnectedCtrlr(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean isConstrained(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    boolean isViolated(NetworkState value) {
        // On API 26 and above a connected network must also be validated, so a connected but
        // unvalidated network still counts as a violation.
        if (Build.VERSION.SDK_INT >= 26) {
            return !value.isConnected() || !value.isValidated();
        } else {
            return !value.isConnected();
        }
    }
}
