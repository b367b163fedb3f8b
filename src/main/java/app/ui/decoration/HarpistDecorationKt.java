package app.ui.decoration;

import b0.o3_2;
import b0.t_2;
import b0.y_2;

import m1.n_2;

import t0.l5_2;
import t0.o4_2;
import t0.v_2;

import uc.c0_2;

public abstract class HarpistDecorationKt {
    public static final void HarpistUnicchiDecoration(t_2 scope, t0.t_2 composer, int i) {
        t0.t_2 group = composer.q(749904559);
        // Only bit 1 is passed on here; the composer decides from it whether this call can be
        // skipped.
        int i2 = i & 1;
        if (group.E(i2 != 0, i2)) {
            if (v_2.k()) {
                v_2.o(749904559, i, -1, "com.meldalor.harmonize.ui.arpeggio.HarpistUnicchiDecoration (HarpistDecoration.kt:37)");
            }
            // The harpist content is sized from the modifier o3_2.f(n_2.a_5, 0.0F, 1, null).
            y_2.d(o3_2.f(n_2.a_5, 0.0F, 1, null), null, false, ArpeggioComposableSingletons.INSTANCE.getHarpistContent(), group, 3078, 6);
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            group.C();
        }
        // When restarted, the same scope is passed again, with bit 1 set on the original flags.
        l5_2 updateScope = group.y();
        if (updateScope != null) {
            updateScope.a((nextComposer, changed) -> restartHarpistUnicchiDecoration(scope, i, (t0.t_2) nextComposer, (Integer) changed));
        }
    }

    private static final c0_2 restartHarpistUnicchiDecoration(t_2 scope, int i, t0.t_2 composer, int i2) {
        HarpistUnicchiDecoration(scope, composer, o4_2.a(i | 1));
        return c0_2.a;
    }
}
