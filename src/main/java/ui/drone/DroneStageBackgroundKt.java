package ui.drone;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.rhythm2.GameSettings;

import b0.o3_2;
import b0.o_2;
import b0.u_2;

import com.meldalor.harmonize.R;

import hd.a_2;
import hd.l_2;

import id.p_2;

import java.util.Objects;

import k2.i_2;
import k2.q0_2;

import m1.c_2;
import m1.j_2;
import m1.n_2;

import app.res3.d_2;

import t0.g0_2;
import t0.l5_2;
import t0.o4_2;
import t0.s6_2;
import t0.t_2;
import t0.v_2;
import t0.z6_2;

import t1.k_2;

import u.a3_2;
import u.d1_2;
import u.m_2;
import u.o0_2;
import u.o1_2;
import u.w0_2;
import u.y0_2;

import u1.b1_2;
import u1.i1_2;
import u1.p3_2;
import u1.q1_2;
import u1.r1_2;
import u1.s3_2;
import u1.t1_2;

import uc.c0_2;
import uc.w_2;

import vc.s_2;

import w.a0_2;
import w.l1_2;

import w1.f_2;
import w1.g_2;

public abstract class DroneStageBackgroundKt {

    /**
     * When bit 1 of defaultFlags is set, waveAlpha is ignored and taken as 0.0, which draws no
     * overlay.
     */
    public static final void DroneStageBackground(float waveAlpha, t_2 composer, int changed, int defaultFlags) {
        int dirty = changed;
        t_2 composerStartRestartGroup = composer.q(-1823862237);
        int alphaDefault = defaultFlags & 1;
        if (alphaDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.g(waveAlpha) ? 4 : 2) | changed;
        }
        // The first argument is false only when waveAlpha is marked unchanged (bit 2) and bit 1 is
        // clear.
        if (composerStartRestartGroup.E((dirty & 3) != 2, dirty & 1)) {
            if (alphaDefault != 0) {
                waveAlpha = 0.0F;
            }
            if (v_2.k()) {
                v_2.o(-1823862237, dirty, -1, "com.meldalor.harmonize.ui.drone.DroneStageBackground (DroneStageBackground.kt:51)");
            }
            Context context = (Context) composerStartRestartGroup.Y(AndroidCompositionLocals_androidKt.c());
            n_2.a_2 modifierCompanion = n_2.a_5;
            n_2 modifierFillMaxSize = o3_2.f(modifierCompanion, 0.0F, 1, null);
            q0_2 measurePolicyBoxMeasurePolicy = o_2.i(c_2.a.o(), false);
            int currentCompositeKeyHash = Long.hashCode(t0.n_2.b(composerStartRestartGroup, 0));
            g0_2 compositionLocalMapCurrentCompositionLocalMap = composerStartRestartGroup.I();
            n_2 modifierMaterialize = j_2.e(composerStartRestartGroup, modifierFillMaxSize);
            m2.g_2.a_2 composeUiNodeCompanion = m2.g_2.n;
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
            u_2 boxScopeInstance = u_2.a;
            y1.c_2 painter = d_2.c(R.drawable.drone_bg, composerStartRestartGroup, 6);
            i_2 contentScaleCrop = i_2.a.a();
            l1_2.c(painter, null, o3_2.f(modifierCompanion, 0.0F, 1, null), null, contentScaleCrop, 0.0F, null, composerStartRestartGroup, 48 | y1.c_2.g | 24960, 104);
            Object objRememberedValue2 = composerStartRestartGroup.f();
            t_2.a_2 composerCompanion = t_2.a;
            // GameSettings is read only while nothing is stored yet, so a later change to the
            // setting is not seen here.
            if (objRememberedValue2 == composerCompanion.a()) {
                objRememberedValue2 = GameSettings.INSTANCE.isBgAnimationEnabled(context);
                composerStartRestartGroup.M(objRememberedValue2);
            }
            boolean animationEnabled = (Boolean) objRememberedValue2;
            // The three animations are set up whether or not animation is enabled. Only their
            // values are swapped below, so each pass makes the same calls.
            y0_2 infiniteTransition = d1_2.g("drone_bg", composerStartRestartGroup, 6, 0);
            a3_2 tweenLinear = m_2.n(26000, 0, o0_2.d(), 2, null);
            o1_2 repeatMode = o1_2.Restart;
            w0_2 infiniteRepeatableSpec = m_2.e(tweenLinear, repeatMode, 0L, 4, null);
            int transitionStable = y0_2.f;
            int specStable = w0_2.d;
            s6_2 stateAnimateFloat = d1_2.c(infiniteTransition, 0.0F, 1.0F, infiniteRepeatableSpec, "mist_slow", composerStartRestartGroup, transitionStable | 0x61b0 | specStable << 9, 0);
            s6_2 stateAnimateFloat2 = d1_2.c(infiniteTransition, 0.0F, 1.0F, m_2.e(m_2.n(17000, 0, o0_2.d(), 2, null), repeatMode, 0L, 4, null), "mist_fast", composerStartRestartGroup, transitionStable | 0x61b0 | specStable << 9, 0);
            // The glitter phase runs from 0 to 2π and restarts. sin is 0 at both ends, so beam
            // alpha and stretch do not jump at the restart.
            s6_2 stateAnimateFloat3 = d1_2.c(infiniteTransition, 0.0F, 6.2831855F, m_2.e(m_2.n(5200, 0, o0_2.d(), 2, null), repeatMode, 0L, 4, null), "glitter", composerStartRestartGroup, transitionStable | 0x6030 | specStable << 9, 0);
            // 背景アニメーションが無効なら固定値で描く
            float fMistSlowAlpha = animationEnabled ? mistSlowAlpha(stateAnimateFloat) : 0.5F;
            // With width 1000, the fixed values put the slow band at 320..1280 and the fast one at
            // -160..800. Phase 0 gives beam alpha 0.2 and stretch 1.0.
            float fMistFastAlpha = animationEnabled ? mistFastAlpha(stateAnimateFloat2) : 0.2F;
            float fGlitterPhase = animationEnabled ? glitterPhase(stateAnimateFloat3) : 0.0F;
            n_2 modifierFillMaxSize3 = o3_2.f(modifierCompanion, 0.0F, 1, null);
            // Non-short-circuit | makes all three g calls run on every pass. With || the later
            // calls would be skipped whenever an earlier one is true.
            boolean zChanged = composerStartRestartGroup.g(fMistSlowAlpha) | composerStartRestartGroup.g(fMistFastAlpha) | composerStartRestartGroup.g(fGlitterPhase);
            Object objRememberedValue4 = composerStartRestartGroup.f();
            if (zChanged || objRememberedValue4 == composerCompanion.a()) {
                objRememberedValue4 = (l_2) drawScope -> drawStage(fMistSlowAlpha, fMistFastAlpha, fGlitterPhase, (g_2) drawScope);
                composerStartRestartGroup.M(objRememberedValue4);
            }
            a0_2.b(modifierFillMaxSize3, (l_2) objRememberedValue4, composerStartRestartGroup, 6);
            // Zero, negative and NaN waveAlpha all fail this test. Both branches pair X with L
            // under distinct keys, and the keys must stay distinct.
            if (waveAlpha > 0.0F) {
                composerStartRestartGroup.X(1173379833);
                o_2.b(w.j_2.d(o3_2.f(modifierCompanion, 0.0F, 1, null), r1_2.k(r1_2.b.a(), waveAlpha, 0.0F, 0.0F, 0.0F, 14, null), null, 2, null), composerStartRestartGroup, 0);
                composerStartRestartGroup.L();
            } else {
                composerStartRestartGroup.X(1173472089);
                composerStartRestartGroup.L();
            }
            composerStartRestartGroup.U();
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            composerStartRestartGroup.C();
        }
        l5_2 scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.y();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // waveAlpha is captured after defaulting. defaultFlags is passed again, so a rerun
            // applies the same default.
            final float restartAlpha = waveAlpha;
            scopeUpdateScopeEndRestartGroup.a((restartComposer, force) -> invokeBackground(restartAlpha, changed, defaultFlags, (t_2) restartComposer, (Integer) force));
        }
    }

    private static final float mistSlowAlpha(s6_2 state) {
        return ((Number) state.getValue_2()).floatValue();
    }

    private static final float mistFastAlpha(s6_2 state) {
        return ((Number) state.getValue_2()).floatValue();
    }

    private static final float glitterPhase(s6_2 state) {
        return ((Number) state.getValue_2()).floatValue();
    }

    private static final c0_2 drawStage(float alphaSlow, float alphaFast, float shimmerRadian, g_2 $this$Canvas) {
        p_2.h($this$Canvas, "$this$Canvas");
        // The size long holds width's float bits in its high 32 bits and height's in the low 32.
        // Offsets and sizes below are packed the same way.
        float width = Float.intBitsToFloat((int) ($this$Canvas.a() >> 32));
        float height = Float.intBitsToFloat((int) ($this$Canvas.a() & 0xffffffffL));
        // For height 1000 the bands cover y 592.5..647.5 and 680..720.
        drawWave($this$Canvas, width, height, 0.62F * height, 0.055F * height, alphaSlow, 0.16F);
        drawWave($this$Canvas, width, height, height * 0.7F, height * 0.04F, alphaFast, 0.11F);
        // beamAlpha stays within 0.1..0.3. With the phase in 0..2π, beamStretch stays within
        // 1.0..1.03, because sin of half the phase is never negative.
        float beamAlpha = (float) Math.sin(shimmerRadian) * 0.1F + 0.2F;
        float beamStretch = (float) Math.sin(shimmerRadian * 0.5F) * 0.03F + 1.0F;
        float beamWidth = width * 0.26F;
        float beamTop = height * 0.465F;
        float beamBottom = beamTop + height * 0.155F * beamStretch;
        float beamLeft = width * 0.52F - beamWidth / 2.0F;
        // 光の柱の台形
        s3_2 pathCreate = u1.w0_2.a();
        // Width and height 1000 give a box from (390, 465) to (650, 620). The top edge runs
        // 494..546 and the bottom edge 410.8..629.2.
        pathCreate.m(0.4F * beamWidth + beamLeft, beamTop);
        pathCreate.t(0.6F * beamWidth + beamLeft, beamTop);
        pathCreate.t(0.92F * beamWidth + beamLeft, beamBottom);
        pathCreate.t(0.08F * beamWidth + beamLeft, beamBottom);
        pathCreate.close();
        u1.l1_2 canvas = $this$Canvas.Y0().g();
        p3_2 paintPaint = u1.q0_2.a();
        b1_2.a_2 blendModes = b1_2.a;
        paintPaint.c(blendModes.v());
        paintPaint.e(beamAlpha);
        float beamRight = beamLeft + beamWidth;
        // This call is paired with the final canvas.u(), and the clip block stays between them.
        canvas.p(new t1.g_2(beamLeft, beamTop, beamRight, beamBottom), paintPaint);
        int iIntersect = q1_2.a.b();
        w1.d_2 drawContext2 = $this$Canvas.Y0();
        long previousSize = drawContext2.a();
        drawContext2.g().m();
        try {
            drawContext2.d().e(pathCreate, iIntersect);
            i1_2.a_2 brushCompanion = i1_2.b;
            uc.p_2[] pairArr = new uc.p_2[]{
                    w_2.a(Float.valueOf(0.0F), r1_2.g(r1_2.k(t1_2.d(4294959784L), 0.85F, 0.0F, 0.0F, 0.0F, 14, null))),
                    w_2.a(Float.valueOf(0.55F), r1_2.g(r1_2.k(t1_2.d(4294954636L), 0.35F, 0.0F, 0.0F, 0.0F, 14, null))),
                    w_2.a(Float.valueOf(1.0F), r1_2.g(r1_2.k(t1_2.d(4294952066L), 0.0F, 0.0F, 0.0F, 0.0F, 14, null)))};
            i1_2 brushVerticalGradient = i1_2.a_2.p(brushCompanion, pairArr, beamTop, beamBottom, 0, 8, null);
            long beamOffset = t1.e_2.e((long) Float.floatToRawIntBits(beamLeft) << 32 | Float.floatToRawIntBits(beamTop) & 0xffffffffL);
            float beamHeight = beamBottom - beamTop;
            f_2.m($this$Canvas, brushVerticalGradient, beamOffset,
                    k_2.d((long) Float.floatToRawIntBits(beamWidth) << 32 | Float.floatToRawIntBits(beamHeight) & 0xffffffffL),
                    0.0F, null, null, 0, 120, null);
            r1_2.a_2 colorCompanion = r1_2.b;
            f_2.m($this$Canvas,
                    i1_2.a_2.d(brushCompanion, new uc.p_2[]{
                            w_2.a(Float.valueOf(0.0F), r1_2.g(colorCompanion.d())),
                            w_2.a(Float.valueOf(0.48F), r1_2.g(colorCompanion.a())),
                            w_2.a(Float.valueOf(0.52F), r1_2.g(colorCompanion.a())),
                            w_2.a(Float.valueOf(1.0F), r1_2.g(colorCompanion.d()))}, beamLeft, beamRight, 0, 8, null),
                    t1.e_2.e((long) Float.floatToRawIntBits(beamLeft) << 32 | Float.floatToRawIntBits(beamTop) & 0xffffffffL),
                    k_2.d((long) Float.floatToRawIntBits(beamWidth) << 32 | Float.floatToRawIntBits(beamHeight) & 0xffffffffL),
                    0.0F, null, null, blendModes.i(), 56, null);
        } catch (Throwable th) {
            // The restores run here before rethrowing and again after the try for the normal path,
            // so both paths reset the same way.
            drawContext2.g().u();
            drawContext2.e(previousSize);
            throw th;
        }
        drawContext2.g().u();
        drawContext2.e(previousSize);
        canvas.u();
        return c0_2.a;
    }

    private static final c0_2 invokeBackground(float waveAlpha, int effector, int volume, t_2 composer, int channel) {
        DroneStageBackground(waveAlpha, composer, o4_2.a(effector | 1), volume);
        return c0_2.a;
    }

    /**
     * Paints a full-width band of height thickness centred on centerY. frequency sets the middle
     * gradient stop, and alpha is the sweep position from 0 to 1.
     */
    private static final void drawWave(g_2 $this$drawWave, float width, float height, float centerY, float thickness, float alpha, float frequency) {
        float bandWidth = 1.6F * width;
        // The gradient spans 0.96 of the width. For width 1000 it runs -480..480 at alpha 0 and
        // 1120..2080 at alpha 1, past the right edge.
        float startX = -bandWidth * 0.3F + bandWidth * alpha;
        i1_2.a_2 brushCompanion = i1_2.b;
        r1_2.a_2 colorCompanion = r1_2.b;
        f_2.m($this$drawWave,
                i1_2.a_2.c(brushCompanion,
                        s_2.p(new r1_2[]{r1_2.g(colorCompanion.d()), r1_2.g(r1_2.k(colorCompanion.f(), frequency, 0.0F, 0.0F, 0.0F, 14, null)), r1_2.g(colorCompanion.d())}),
                        startX, startX + bandWidth * 0.6F, 0, 8, null),
                t1.e_2.e((long) Float.floatToRawIntBits(0.0F) << 32
                        | Float.floatToRawIntBits(centerY - thickness / 2.0F) & 0xffffffffL),
                k_2.d((long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(thickness) & 0xffffffffL), 0.0F, null,
                null, 0, 120, null);
    }
}
