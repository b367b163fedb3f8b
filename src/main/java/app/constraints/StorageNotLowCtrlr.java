/*
 * Marks work that requires storage not to be low as constrained, and passes each Boolean from the
 * Trackers storage-not-low tracker to isViolated.
 */
package app.constraints;

import android.content.Context;

import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class StorageNotLowCtrlr extends ConstraintController<Boolean> {


    public StorageNotLowCtrlr(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getStorageNotLowTracker());
    }

    @Override
    boolean isConstrained(WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow();
    }

    @Override
    boolean isViolated(Boolean value) {
        // constraint was *broken* if not StorageNotLow (i.e. storage IS low)
        return !value;
    }
}
