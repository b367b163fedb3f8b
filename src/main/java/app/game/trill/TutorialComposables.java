package app.game.trill;

import b0.l3_2;

import com.meldalor.harmonize.R;

import f1.k_2;

import g3.i_2;

import h3.y_2;

import hd.q_2;

import id.p_2;

import q0.r5_2;

import app.res3.g_2;

import t0.t_2;
import t0.v_2;

import u1.r1_2;

import uc.c0_2;

import z2.s_2;

/**
 * Both lambda bodies are created once when the class loads and then shared. Each getter returns
 * the same instance on every call.
 */
public final class TutorialComposables {
    public static final TutorialComposables INSTANCE = new TutorialComposables();
    /**
     * The integer key here appears again in the v_2.o call inside the lambda. Change both
     * together, and do the same for the second field.
     */
    private static q_2 startButtonComposable = k_2.b(2146728311, false,
            (q_2) (obj, obj2, obj3) -> TutorialComposables.startButtonComposable$lambda$0((l3_2) obj, (t_2) obj2, ((Integer) obj3).intValue()));
    private static q_2 dontShowComposable = k_2.b(803412676, false,
            (q_2) (obj, obj2, obj3) -> TutorialComposables.dontShowComposable$lambda$1((l3_2) obj, (t_2) obj2, ((Integer) obj3).intValue()));

    private static final c0_2 startButtonComposable$lambda$0(l3_2 button, t_2 composer, int changed) {
        p_2.h(button, "$this$Button");
        // The body runs only when composer.E returns true; otherwise composer.C() runs instead.
        // The first argument is false only when bit 4 is set and bit 0 is clear: changed = 16
        // gives false, changed = 17 gives true.
        if (composer.E((changed & 17) != 16, changed & 1)) {
            // v_2.o here and v_2.n below are both guarded by v_2.k(), so they stay paired.
            if (v_2.k()) {
                v_2.o(2146728311, changed, -1, "com.meldalor.harmonize.ui.game.ComposableSingletons$TrillTutorialDialogKt.lambda$2146728311.<anonymous> (TrillTutorialDialog.kt:243)");
            }
            String text = g_2.a(R.string.trill_tutorial_start, composer, 6);
            r5_2.g(text, null, 0L, null, y_2.f(16), null, s_2.x.a(), null, 0L, null, i_2.h(i_2.b.a()), 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 261038);
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            composer.C();
        }
        return c0_2.a;
    }

    private static final c0_2 dontShowComposable$lambda$1(l3_2 TextButton, t_2 composer, int changed) {
        p_2.h(TextButton, "$this$TextButton");
        if (composer.E((changed & 17) != 16, changed & 1)) {
            if (v_2.k()) {
                v_2.o(803412676, changed, -1, "com.meldalor.harmonize.ui.game.ComposableSingletons$TrillTutorialDialogKt.lambda$803412676.<anonymous> (TrillTutorialDialog.kt:260)");
            }
            String text = g_2.a(R.string.trill_tutorial_dont_show, composer, 6);
            long color = r1_2.k(r1_2.b.f(), 0.55f, 0.0f, 0.0f, 0.0f, 14, null);
            r5_2.g(text, null, color, null, y_2.f(13), null, s_2.x.e(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597824, 0, 262058);
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            composer.C();
        }
        return c0_2.a;
    }

    public final q_2 getStartButtonComposable() {
        return startButtonComposable;
    }

    public final q_2 getDontShowComposable() {
        return dontShowComposable;
    }
}
