package app.constraints;

import android.content.Context;
import android.os.Build;

import c6.k_2;
import g6.b_2;
import i6.g_2;
import k6.p_2;
import m6.a_2;

/**
 * Constraint controller for work that needs an unmetered network; from API 30 a
 * temporarily unmetered network counts as well.
 */
public class NetworkUnmeteredCtrlr extends ConstraintController<b_2> {

    public NetworkUnmeteredCtrlr(Context context, a_2 taskExecutor) {
        super(g_2.c(context, taskExecutor).d());
    }

    @Override
    boolean isConstrained(p_2 workSpec) {
        // TEMPORARILY_UNMETERED only counts on API 30 and up; below that, such work is not
        // constrained by this controller.
        return workSpec.j.b() == k_2.UNMETERED
                || (Build.VERSION.SDK_INT >= 30
                    && workSpec.j.b()
                        == k_2.TEMPORARILY_UNMETERED
        );
    }

    @Override
    boolean isViolated(b_2 value) {
        // A set second flag means violated, the opposite sense from the metered controller.
        return !value.a() || value.b();
    }
}
