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
 * Constraint controller for work that needs a network that is not roaming.
 */
public class NetworkNotRoamingCtrlr extends ConstraintController<b_2> {

    private static final String TAG = j_2.f("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingCtrlr(Context context, a_2 taskExecutor) {
        super(g_2.c(context, taskExecutor).d());
    }

    @Override
    boolean isConstrained(p_2 workSpec) {
        return workSpec.j.b() == k_2.NOT_ROAMING;
    }

    @Override
    boolean isViolated(b_2 value) {
        // Before API 24 only the connected state is checked.
        if (Build.VERSION.SDK_INT < 24) {
            // This is logged on every evaluation below API 24.
            j_2.c().a(TAG, "Not-roaming network constraint is not supported before API 24, only checking "
                    + "for connected state.");
            return !value.a();
        }
        // The API 24 boundary here differs from the metered controller's 26, so keep the two
        // checks separate when changing either.
        return !value.a() || !value.c();
    }
}
