/*
 * Marks work that requires the battery not to be low as constrained, and feeds the Boolean reading
 * from the Trackers battery-not-low tracker into isViolated.
 */
package app.constraints;

import android.content.Context;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.constraints.trackers.Trackers;

public class BatteryNotLowCtrlr extends ConstraintController<Boolean> {

    public BatteryNotLowCtrlr(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getBatteryNotLowTracker());
    }

    @Override
    boolean isConstrained(WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow();
    }

    @Override
    boolean isViolated(Boolean value) {
        // A false reading counts as a violation. A null reading would fail while unboxing.
        return !value;
    }
}
