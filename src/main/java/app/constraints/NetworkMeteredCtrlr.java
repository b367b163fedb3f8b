package app.constraints;

import android.content.Context;
import android.os.Build;

import c6.j_2;
import c6.k_2;
import g6.b_2;
import i6.g_2;
import k6.p_2;
import m6.a_2;

/**
 * Constraint controller for work that needs a metered network.
 */
public class NetworkMeteredCtrlr extends ConstraintController<b_2> {

    private static final String TAG = j_2.f("NetworkMeteredCtrlr");

    public NetworkMeteredCtrlr(Context context, a_2 taskExecutor) {
        super(g_2.c(context, taskExecutor).d());
    }

    @Override
    boolean isConstrained(p_2 workSpec) {
        return workSpec.j.b() == k_2.METERED;
    }

    @Override
    boolean isViolated(b_2 value) {
        // Before API 26 only the connected state is checked.
        if (Build.VERSION.SDK_INT < 26) {
            // This is logged on every evaluation below API 26, not just once.
            j_2.c().a(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !value.a();
        }
        // The second flag must be set here, whereas the unmetered controller treats that same flag
        // being set as a violation.
        return !value.a() || !value.b();
    }
}
