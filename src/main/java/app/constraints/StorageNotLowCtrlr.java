package app.constraints;

import android.content.Context;

import i6.g_2;
import k6.p_2;
import m6.a_2;

/**
 * Unboxing in isViolated throws NullPointerException if the tracker ever reports null.
 */
public class StorageNotLowCtrlr extends ConstraintController<Boolean> {


    public StorageNotLowCtrlr(Context context, a_2 taskExecutor) {
        super(g_2.c(context, taskExecutor).e());
    }

    @Override
    boolean isConstrained(p_2 workSpec) {
        return workSpec.j.i();
    }

    @Override
    boolean isViolated(Boolean value) {
        // constraint was *broken* if not StorageNotLow (i.e. storage IS low)
        return !value;
    }
}
