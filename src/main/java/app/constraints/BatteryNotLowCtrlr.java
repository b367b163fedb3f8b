package app.constraints;

import android.content.Context;

import k6.p_2;
import m6.a_2;
import i6.g_2;

public class BatteryNotLowCtrlr extends ConstraintController<Boolean> {

    public BatteryNotLowCtrlr(Context context, a_2 taskExecutor) {
        super(g_2.c(context, taskExecutor).a());
    }

    @Override
    boolean isConstrained(p_2 workSpec) {
        return workSpec.j.g();
    }

    @Override
    boolean isViolated(Boolean value) {
        // Unboxing a null value throws NullPointerException, so the tracker must never report null
        // here.
        return !value;
    }
}
