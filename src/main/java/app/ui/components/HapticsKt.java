package app.ui.components;

import b2.b_2;

import hd.a_2;

import t0.t_2;
import t0.v_2;

import uc.c0_2;

public abstract class HapticsKt {

    /**
     * Returns a remembered click-haptic callback. It is rebuilt only when the haptic feedback
     * instance read from the composition changes.
     */
    public static final a_2 rememberClickHaptic(t_2 composer, int changed) {
        if (v_2.k()) {
            v_2.o(-927558551, changed, -1, "com.meldalor.harmonize.ui.components.rememberClickHaptic (Haptics.kt:24)");
        }
        b2.a_2 hapticFeedback = (b2.a_2) composer.Y(androidx.compose.ui.platform.c1_2.f());
        boolean hapticChanged = composer.W(hapticFeedback);
        Object remembered = composer.f();
        if (hapticChanged || remembered == t_2.a.a()) {
            remembered = (a_2) () -> performClickHaptic(hapticFeedback);
            composer.M(remembered);
        }
        a_2 haptic = (a_2) remembered;
        if (v_2.k()) {
            v_2.n();
        }
        return haptic;
    }

    private static final c0_2 performClickHaptic(b2.a_2 hapticFeedback) {
        hapticFeedback.a(b_2.a.j());
        return c0_2.a;
    }
}
