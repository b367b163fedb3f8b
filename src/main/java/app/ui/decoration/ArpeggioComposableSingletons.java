package app.ui.decoration;

import b0.i2_2;
import b0.o3_2;
import b0.u2_2;
import b0.z_2;

import com.meldalor.harmonize.R;

import f1.k_2;

import h3.i_2;

import hd.l_2;
import hd.q_2;

import m1.n_2;

import app.res3.d_2;

import t0.s6_2;
import t0.t_2;
import t0.v_2;

import u.d1_2;
import u.o0_2;
import u.o1_2;
import u.w0_2;
import u.y0_2;

import u1.d3_2;
import u1.e3_2;

import uc.c0_2;

import w.l1_2;

import y1.c_2;

public final class ArpeggioComposableSingletons {
    public static final ArpeggioComposableSingletons INSTANCE = new ArpeggioComposableSingletons();

    /**
     * Held in a static so every composition reuses one content lambda; 1660160133 is the same key
     * passed to the trace call below.
     */
    private static q_2 harpistContent = k_2.b(1660160133, false, (q_2) (scope, composer, changed) -> drawHarpistContent((z_2) scope, (t_2) composer, (Integer) changed));

    private static final c0_2 drawHarpistContent(z_2 boxWithConstraintsScope, t_2 composer, int i) {
        // If the caller left the scope's change bits unknown, ask the composer and record 4 for
        // changed or 2 for unchanged.
        if ((i & 6) == 0) {
            i |= composer.W(boxWithConstraintsScope) ? 4 : 2;
        }
        // Skipping is allowed only when the change bits show nothing new, that is (i & 19) == 18;
        // otherwise the content is drawn.
        if (composer.E((i & 19) != 18, i & 1)) {
            if (v_2.k()) {
                v_2.o(1660160133, i, -1, "com.meldalor.harmonize.ui.arpeggio.ComposableSingletons$HarpistDecorationKt.lambda$1660160133.<anonymous> (HarpistDecoration.kt:39)");
            }
            boxWithConstraintsScope.a();
            float boxSize = boxWithConstraintsScope.d();
            // f is 46% of boxSize. With boxSize 300 it is 138, the 0.135 offset is 40.5, and the
            // 0.41887906 factor gives about 57.8.
            float f = 0.46F * boxSize;
            f = i_2.s(f);
            n_2 middle1 = o3_2.u(i2_2.f(boxWithConstraintsScope.b(n_2.a_5, m1.c_2.a.e()), 0.0F, i_2.s(boxSize * 0.135F), 1, null), i_2.s(0.41887906F * f));
            n_2 middle = o3_2.i(middle1, f);
            PalaceHarp.drawHarp(middle, composer, 0, 0);
            // The phase runs from 0 to 2π over 2800 ms and restarts, so cfloat swings smoothly
            // between -1 and 1.
            float cfloat = (float) Math.sin(readFloat(d1_2.c(d1_2.g("harpistFloat", composer, 6, 0), 0.0F, 6.2831855F, u.m_2.e(u.m_2.n(2800, 0, o0_2.d(), 2, null), o1_2.Restart, 0L, 4, null), "phase", composer, y0_2.f | 24624 | w0_2.d << 9, 0)));
            c_2 painter = d_2.c(R.drawable.unicchi_harpist, composer, 6);
            n_2 start = boxWithConstraintsScope.b(n_2.a_5, m1.c_2.a.b());
            n_2 middle_1 = u2_2.r(start, 0.0F, 0.0F, 0.0F, i_2.s(70), 7, null);
            n_2 end = o3_2.g(middle_1, 0.52F);
            // The layer lambda is remembered in the composer and rebuilt only when cfloat changes.
            boolean bool = composer.g(cfloat);
            Object object = composer.f();
            if (bool || object == t_2.a.a()) {
                l_2 object_1 = graphicsLayer -> applyFloatMotion(cfloat, (e3_2) graphicsLayer);
                composer.M(object_1);
                object = object_1;
            }
            l1_2.c(painter, null, d3_2.c(end, (l_2) object), null, null, 0.0F, null, composer, c_2.g | 48, 120);
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            composer.C();
        }
        return c0_2.a;
    }

    private static final c0_2 applyFloatMotion(float f, e3_2 graphicsLayer) {
        // The first value is 10 dp times the phase, in pixels. The second is the phase times 0.035
        // radians in degrees, at most about 2.0.
        graphicsLayer.j(10.0F * f * graphicsLayer.getDensity());
        graphicsLayer.i((float) Math.toDegrees(f * 0.035F));
        return c0_2.a;
    }

    /**
     * Throws ClassCastException if the state does not hold a Number.
     */
    private static final float readFloat(s6_2 state) {
        Object value = state.getValue_2();
        return ((Number) value).floatValue();
    }

    public final q_2 getHarpistContent() {
        return harpistContent;
    }
}
