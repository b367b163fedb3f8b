package ui.drone;

import b0.o3_2;
import b0.o_2;
import b0.u2_2;
import b0.u_2;

import com.meldalor.harmonize.R;

import h3.i_2;

import hd.a_2;
import hd.l_2;

import id.p_2;

import java.util.Objects;

import k2.q0_2;

import m1.c_2;
import m1.j_2;
import m1.n_2;

import m2.g_2;

import app.res3.d_2;

import t0.g0_2;
import t0.l5_2;
import t0.o4_2;
import t0.s6_2;
import t0.t_2;
import t0.v_2;
import t0.z6_2;

import u.m_2;

import u1.d3_2;
import u1.e3_2;
import u1.p4_2;
import u1.r1_2;

import uc.c0_2;

import w.l1_2;

public abstract class DroneDecorationKt {

    /**
     * pressed picks both the image and the squash target. When bit 2 of defaultFlags is set, the
     * modifier argument is ignored and replaced.
     */
    public static final void DroneDecoration(boolean pressed, n_2 modifier, t_2 composer, int changed, int defaultFlags) {
        int dirty = changed;
        final n_2 modifier2;
        t_2 composerStartRestartGroup = composer.q(-1370556862);
        if ((changed & 6) == 0) {
            // The pressed check runs only when the caller set neither bit 4 nor bit 2. Bit 4 means
            // pressed changed and bit 2 means it did not.
            dirty = (composerStartRestartGroup.c(pressed) ? 4 : 2) | changed;
        }
        int modifierDefault = defaultFlags & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.W(modifier) ? 32 : 16;
        }
        // The first argument is false only when both parameters are marked unchanged (2 | 16 = 18)
        // and bit 1 is clear. The body is then skipped.
        if (composerStartRestartGroup.E((dirty & 19) != 18, dirty & 1)) {
            modifier2 = modifierDefault != 0 ? n_2.a_5 : modifier;
            if (v_2.k()) {
                v_2.o(-1370556862, dirty, -1, "com.meldalor.harmonize.ui.drone.DroneDecoration (DroneDecoration.kt:36)");
            }
            // Pressed targets 0.97 with 140 in the spec, and release returns to 1.0 with 260.
            s6_2 stateAnimateFloat = u.e_2.e(pressed ? 0.97F : 1.0F, m_2.n(pressed ? 140 : 260, 0, null, 6, null), 0.0F, "squash", null, composerStartRestartGroup, 3072, 20);
            n_2 modifierPadding = u2_2.r(modifier2, 0.0F, 0.0F, 0.0F, i_2.s(84), 7, null);
            c_2.a_2 alignmentCompanion = c_2.a;
            q0_2 measurePolicyBoxMeasurePolicy = o_2.i(alignmentCompanion.b(), false);
            int currentCompositeKeyHash = Long.hashCode(t0.n_2.b(composerStartRestartGroup, 0));
            g0_2 compositionLocalMapCurrentCompositionLocalMap = composerStartRestartGroup.I();
            n_2 modifierMaterialize = j_2.e(composerStartRestartGroup, modifierPadding);
            g_2.a_2 composeUiNodeCompanion = g_2.n;
            a_2 constructor = composeUiNodeCompanion.b();
            if (!Objects.nonNull(composerStartRestartGroup.w())) {
                t0.n_2.c();
            }
            composerStartRestartGroup.t();
            if (composerStartRestartGroup.m()) {
                composerStartRestartGroup.s(constructor);
            } else {
                composerStartRestartGroup.K();
            }
            t_2 composerConstructor = z6_2.b(composerStartRestartGroup);
            z6_2.f(composerConstructor, measurePolicyBoxMeasurePolicy, composeUiNodeCompanion.d());
            z6_2.f(composerConstructor, compositionLocalMapCurrentCompositionLocalMap, composeUiNodeCompanion.f());
            z6_2.f(composerConstructor, currentCompositeKeyHash, composeUiNodeCompanion.c());
            z6_2.d(composerConstructor, composeUiNodeCompanion.a());
            z6_2.f(composerConstructor, modifierMaterialize, composeUiNodeCompanion.e());
            b0.t_2 boxScope = u_2.a;
            n_2.a_2 modifierCompanion = n_2.a_5;
            // 画像の背後に置く半透明の影
            o_2.b(w.j_2.c(o3_2.i(o3_2.g(boxScope.b(modifierCompanion, alignmentCompanion.b()), 0.3F), i_2.s(10)), r1_2.k(r1_2.b.a(), 0.34F, 0.0F, 0.0F, 0.0F, 14, null), i0.g_2.f()), composerStartRestartGroup, 0);
            y1.c_2 painterPainterResource = d_2.c(pressed ? R.drawable.ebifurya_scottish_play : R.drawable.ebifurya_scottish, composerStartRestartGroup, 0);
            n_2 modifierGraphicsLayer = o3_2.g(u2_2.r(modifierCompanion, 0.0F, 0.0F, 0.0F, i_2.s(6), 7, null), 0.44F);
            boolean zChanged = composerStartRestartGroup.W(stateAnimateFloat);
            Object objRememberedValue = composerStartRestartGroup.f();
            // This is rebuilt only when the state object itself changes. The lambda reads the
            // value on every call, so new animated values need no new lambda.
            if (zChanged || objRememberedValue == t_2.a.a()) {
                objRememberedValue = (l_2) graphicsLayer -> applyGraphicsLayer(stateAnimateFloat, (e3_2) graphicsLayer);
                composerStartRestartGroup.M(objRememberedValue);
            }
            l1_2.c(painterPainterResource, null, d3_2.c(modifierGraphicsLayer, (l_2) objRememberedValue), null, null, 0.0F, null, composerStartRestartGroup, y1.c_2.g | 48, 120);
            composerStartRestartGroup.U();
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            composerStartRestartGroup.C();
            modifier2 = modifier;
        }
        l5_2 scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.y();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // A rerun gets the resolved modifier2, the original changed flags with bit 0 set, and
            // the same defaultFlags.
            scopeUpdateScopeEndRestartGroup.a((restartComposer, force) -> invokeDecoration(pressed, modifier2, changed, defaultFlags, (t_2) restartComposer, (Integer) force));
        }
    }

    private static final float squashScale(s6_2 state) {
        return ((Number) state.getValue_2()).floatValue();
    }

    // 下端を基準に横へ縮め、その分だけ縦へ伸ばす
    private static final c0_2 applyGraphicsLayer(s6_2 squash, e3_2 $this$graphicsLayer) {
        p_2.h($this$graphicsLayer, "$this$graphicsLayer");
        $this$graphicsLayer.l1(p4_2.a(0.5F, 1.0F));
        // Squash 0.97 gives factors 0.97 and 1.015, so only half the lost width comes back as
        // height. At rest both factors are 1.0.
        $this$graphicsLayer.m(squashScale(squash));
        $this$graphicsLayer.u((1.0F - squashScale(squash)) * 0.5F + 1.0F);
        return c0_2.a;
    }

    /**
     * effector carries the changed flags and volume the default flags for the rerun.
     */
    private static final c0_2 invokeDecoration(boolean pressed, n_2 modifier, int effector, int volume, t_2 composer, int channel) {
        DroneDecoration(pressed, modifier, composer, o4_2.a(effector | 1), volume);
        return c0_2.a;
    }
}
