package app.constraints;

import android.content.Context;
import android.os.Build;

import c6.k_2;
import g6.b_2;
import i6.g_2;
import k6.p_2;
import m6.a_2;

public class NetworkConnectedCtrlr extends ConstraintController<b_2> {

    public NetworkConnectedCtrlr(Context context, a_2 taskExecutor) {
        super(g_2.c(context, taskExecutor).d());
    }

    @Override
    boolean isConstrained(p_2 workSpec) {
        return workSpec.j.b() == k_2.CONNECTED;
    }

    @Override
    boolean isViolated(b_2 value) {
        // From API 26 a second flag must also be set; older devices check only the first, so the
        // same state can pass there and fail here.
        if (Build.VERSION.SDK_INT >= 26) {
            return !value.a() || !value.d();
        } else {
            return !value.a();
        }
    }
}
