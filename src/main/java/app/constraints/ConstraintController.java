package app.constraints;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

/**
 * Base of the constraint controllers: the tracker reports the device state, each subclass says
 * which work the constraint applies to and which reported state breaks it.
 */
public abstract class ConstraintController<T> {

    private final ConstraintTracker<T> tracker;

    ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    abstract boolean isConstrained(WorkSpec workSpec);

    abstract boolean isViolated(T value);
}
