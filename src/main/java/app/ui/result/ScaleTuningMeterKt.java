package app.ui.result;

import b0.b0_2;
import b0.d_2;
import b0.e0_2;
import b0.h3_2;
import b0.k3_2;
import b0.m3_2;
import b0.o3_2;

import h3.i_2;

import hd.l_2;

import id.p_2;

import java.util.List;
import java.util.Objects;

import k2.q0_2;

import m1.c_2;
import m1.j_2;
import m1.n_2;

import q0.r5_2;

import t0.g0_2;
import t0.l5_2;
import t0.o4_2;
import t0.v_2;
import t0.z6_2;

import t1.a_2;
import t1.e_2;
import t1.k_2;

import u1.r1_2;
import u1.t1_2;

import uc.c0_2;

import w.a0_2;

import w1.f_2;
import w1.g_2;

import z2.s_2;

/** Tuning meter: for each note, a bar showing its cent deviation next to the note name. */
public abstract class ScaleTuningMeterKt {

    /**
     * Used for bars whose note is within the threshold.
     */
    private static final long activeColor = t1_2.d(4283484280L);
    /**
     * Used for bars outside the threshold.
     */
    private static final long inactiveColor = t1_2.d(4293959750L);

    /**
     * Draws one vertical bar for a cent deviation. $dirty keeps three bits per parameter: bits 1–3
     * for cents, 4–6 for inTune, 7–9 for the modifier.
     */
    private static final void meterBar(
            final double cents,
            final boolean inTune,
            n_2 outerModifier,
            t0.t_2 composer,
            final int $changed,
            final int $default) {
        n_2 modifier;
        double abs;
        int $dirty;
        t0.t_2 compose = composer.q(275036324);
        if (($changed & 6) == 0) {
            $dirty = (compose.l(cents) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= compose.c(inTune) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= compose.W(outerModifier) ? 256 : 128;
        }
        // The group is skipped only when every slot reads "unchanged" and bit 0 is clear. For
        // example, 2|16|128 = 146 skips, and any 4, 32, 256 or bit 0 redraws.
        if (compose.E(($dirty & 147) != 146, $dirty & 1)) {
            // Bit 2 of $default means no modifier was passed, so the plain n_2.a_5 is used.
            modifier = ($default & 4) != 0 ? n_2.a_5 : outerModifier;
            if (v_2.k()) {
                v_2.o(275036324, $dirty, -1, "com.example.harmonize.ui.result.MeterBar (ScaleTuningMeter.kt:69)");
            }
            abs = cents;
            final boolean tuned = inTune;
            // the cached draw lambda is reused until cents or inTune change
            boolean invalid$iv = (($dirty & 14) == 4) | (($dirty & 112) == 32);
            Object value$iv = compose.f();
            if (invalid$iv || value$iv == t0.t_2.a.a()) {
                l_2 function1 = (l_2) drawScope -> {
                    return drawMeter(abs, tuned, (g_2) drawScope);
                };
                compose.M(function1);
                value$iv = function1;
            }
            // Shifts the modifier slot (bits 7–9) down into bits 1–3, where the callee expects its
            // first parameter.
            a0_2.b(modifier, (l_2) value$iv, compose, ($dirty >> 6) & 14);
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            compose.C();
            modifier = outerModifier;
        }
        l5_2 endRestartGroup = compose.y();
        if (endRestartGroup != null) {
            n_2 modifier2 = modifier;
            // The restart captures the resolved modifier, so a rerun sees the same value.
            endRestartGroup.a((restartComposer, restartChanged) -> {
                return meterBarWrapper(cents, inTune, modifier2, $changed, $default, (t0.t_2) restartComposer, ((Integer) restartChanged).intValue());
            });
        }
    }

    /**
     * Draws a thin track, a centre line, and a bar whose height grows with |cents| up to 50.
     */
    private static final c0_2 drawMeter(double cents, boolean inTune, g_2 $this$Canvas) {
        p_2.h($this$Canvas, "$this$Canvas");
        // The size packs width into the high 32 bits and height into the low 32 bits as float
        // bits. Offsets and sizes below use the same layout.
        float w = Float.intBitsToFloat((int) ($this$Canvas.a() >> 32));
        float h = Float.intBitsToFloat((int) ($this$Canvas.a() & 4294967295L));
        float cx = w / 2.0f;
        float padV = $this$Canvas.R0(i_2.s(3));
        float top = padV;
        float bottom = h - $this$Canvas.R0(i_2.s(3));
        float center = (top + bottom) / 2.0f;
        // Half the padded height. At density 1 with h = 40: top 3, bottom 37, center 20,
        // deflection 17.
        float maxDeflection = center - top;
        // Capped at 46% of the width so narrow cells don't overflow. For w = 16 at density 1,
        // min(10, 7.36) = 7.36.
        float trackW = Math.min($this$Canvas.R0(i_2.s(10)), w * 0.46f);
        float inset = $this$Canvas.R0(i_2.s(6));
        long trackColor = r1_2.k(r1_2.b.f(), 0.16f, 0.0f, 0.0f, 0.0f, 14, null);
        long trackOffset = e_2.e(((long) Float.floatToRawIntBits(cx - (inset / 2.0f)) << 32) | (Float.floatToRawIntBits(top) & 4294967295L));
        long trackSize = k_2.d(((long) Float.floatToRawIntBits(inset) << 32) | (Float.floatToRawIntBits(bottom - top) & 4294967295L));
        long trackRadius = a_2.b(((long) Float.floatToRawIntBits(inset / 2.0f) << 32) | (Float.floatToRawIntBits(inset / 2.0f) & 4294967295L));
        f_2.p($this$Canvas, trackColor, trackOffset, trackSize, trackRadius, null, 0.0f, null, 0, 240, null);
        float halfLen = trackW / 2.0f;
        float startX = cx - halfLen;
        float linePadFromArc = $this$Canvas.R0(i_2.s(2));
        long lineColor = r1_2.k(r1_2.b.f(), 0.55f, 0.0f, 0.0f, 0.0f, 14, null);
        long lineLeft = e_2.e(((long) Float.floatToRawIntBits(startX - linePadFromArc) << 32) | (Float.floatToRawIntBits(center - $this$Canvas.R0(i_2.s(1))) & 4294967295L));
        long lineSize = k_2.d(((long) Float.floatToRawIntBits(trackW + $this$Canvas.R0(i_2.s(4))) << 32) | (Float.floatToRawIntBits($this$Canvas.R0(i_2.s(2))) & 4294967295L));
        float meterX = cx;
        f_2.n($this$Canvas, lineColor, lineLeft, lineSize, 0.0f, null, null, 0, 120, null);
        // Clamped at 50 cents. For example, −30 gives 0.6 and 80 gives 1.0.
        float ratio = (float) (Math.min(Math.abs(cents), 50.0d) / 50.0d);
        // At least 4dp tall, so a note at exactly 0 cents still shows a bar.
        float meterLen = Math.max($this$Canvas.R0(i_2.s(4)), ratio * maxDeflection);
        // Positive cents extend upward from the centre and negative cents downward.
        float meterTop = cents >= 0.0d ? center - meterLen : center;
        long meterColor = inTune ? activeColor : inactiveColor;
        long meterOffset = e_2.e(((long) Float.floatToRawIntBits(meterX - halfLen) << 32) | (Float.floatToRawIntBits(meterTop) & 4294967295L));
        long meterSize = k_2.d(((long) Float.floatToRawIntBits(trackW) << 32) | (Float.floatToRawIntBits(meterLen) & 4294967295L));
        long meterRadius = a_2.b(((long) Float.floatToRawIntBits(halfLen) << 32) | (Float.floatToRawIntBits(halfLen) & 4294967295L));
        f_2.p($this$Canvas, meterColor, meterOffset, meterSize, meterRadius, null, 0.0f, null, 0, 240, null);
        return c0_2.a;
    }

    private static final c0_2 meterBarWrapper(double cents, boolean inTune, n_2 modifier, int changed, int $default, t0.t_2 composer, int changed1) {
        // `changed | 1` sets bit 0, which is part of the skip mask 147 in meterBar.
        meterBar(cents, inTune, modifier, composer, o4_2.a(changed | 1), $default);
        return c0_2.a;
    }

    /**
     * A column of rows, one per note, each holding a bar and the note's name. Bars within
     * ±threshold cents use activeColor.
     */
    public static final void scaleTuningMeter(
            final List<Double> cents,
            final List<String> names,
            n_2 outerModifier,
            double threshold,
            t0.t_2 composer,
            final int $changed,
            final int $default) {
        int $dirty;
        n_2 modifier;
        double effectiveThreshold;
        p_2.h(cents, "cents");
        p_2.h(names, "names");
        t0.t_2 compose = composer.q(-538883052);
        if (($changed & 6) == 0) {
            $dirty = (compose.k(cents) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= compose.k(names) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= compose.W(outerModifier) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            $dirty |= compose.l(threshold) ? 2048 : 1024;
        }
        // 1171 adds the threshold slot (1024/2048) to the same skip rule. It skips only on 1170.
        if (compose.E(($dirty & 1171) != 1170, $dirty & 1)) {
            modifier = ($default & 4) != 0 ? n_2.a_5 : outerModifier;
            // Bit 3 of $default means no threshold was passed, so 25 cents is used.
            double threshold2 = ($default & 8) != 0 ? 25.0d : threshold;
            if (v_2.k()) {
                v_2.o(-538883052, $dirty, -1, "com.example.harmonize.ui.result.ScaleTuningMeter (ScaleTuningMeter.kt:41)");
            }
            double t = threshold2;
            effectiveThreshold = threshold2;
            // Only indices present in both lists are shown. With 7 cents and 5 names, 5 rows
            // appear.
            int n = Math.min(cents.size(), names.size());
            // With nothing to show, no column is emitted. A restart is still registered, so new
            // lists can redraw.
            if (n == 0) {
                if (v_2.k()) {
                    v_2.n();
                }
                l5_2 endRestartGroup = compose.y();
                if (endRestartGroup != null) {
                    n_2 modifier2 = modifier;
                    double threshold3 = effectiveThreshold;
                    endRestartGroup.a((restartComposer, restartChanged) -> {
                        return runScaleTuningMeter(cents, names, modifier2, threshold3, $changed, $default, (t0.t_2) restartComposer, ((Integer) restartChanged).intValue());
                    });
                    return;
                }
                return;
            }
            q0_2 columnMeasurePolicy$iv = h3_2.b(d_2.a.h(), c_2.a.l(), compose, 0);
            int currentCompositeKeyHash$iv = Long.hashCode(t0.n_2.b(compose, 0));
            g0_2 compositionLocalMap$iv = compose.I();
            n_2 modifierE$iv = j_2.e(compose, modifier);
            m2.g_2.a_2 companion$iv = m2.g_2.n;
            hd.a_2 function0$iv = companion$iv.b();
            if (!Objects.nonNull(compose.w())) {
                t0.n_2.c();
            }
            // This opening node is closed by the U() after the loop. Each row's opening at 296 is
            // closed by the U() at 315.
            compose.t();
            if (compose.m()) {
                compose.s(function0$iv);
            } else {
                compose.K();
            }
            t0.t_2 updater$iv = z6_2.b(compose);
            z6_2.f(updater$iv, columnMeasurePolicy$iv, companion$iv.d());
            z6_2.f(updater$iv, compositionLocalMap$iv, companion$iv.f());
            z6_2.f(updater$iv, currentCompositeKeyHash$iv, companion$iv.c());
            z6_2.d(updater$iv, companion$iv.a());
            z6_2.f(updater$iv, modifierE$iv, companion$iv.e());
            m3_2 columnScope = m3_2.a;
            compose.X(-1977480821);
            for (int i = 0; i < n; i++) {
                // Weight 1 on every row splits the column height equally among the n rows.
                n_2 weightedMod = o3_2.d(k3_2.a(columnScope, n_2.a_5, 1.0f, false, 2, null), 0.0f, 1, null);
                c_2.b_2 verticalAlignment = c_2.a.g();
                q0_2 rowMeasurePolicy$iv = b0_2.a(d_2.a.i(), verticalAlignment, compose, 48);
                int currentCompositeKeyHash$iv2 = Long.hashCode(t0.n_2.b(compose, 0));
                g0_2 compositionLocalMap$iv2 = compose.I();
                n_2 modifierE$iv2 = j_2.e(compose, weightedMod);
                m2.g_2.a_2 companion$iv2 = m2.g_2.n;
                hd.a_2 function0$iv2 = companion$iv2.b();
                if (!Objects.nonNull(compose.w())) {
                    t0.n_2.c();
                }
                compose.t();
                if (compose.m()) {
                    compose.s(function0$iv2);
                } else {
                    compose.K();
                }
                t0.t_2 updater$iv2 = z6_2.b(compose);
                z6_2.f(updater$iv2, rowMeasurePolicy$iv, companion$iv2.d());
                z6_2.f(updater$iv2, compositionLocalMap$iv2, companion$iv2.f());
                z6_2.f(updater$iv2, currentCompositeKeyHash$iv2, companion$iv2.c());
                z6_2.d(updater$iv2, companion$iv2.a());
                z6_2.f(updater$iv2, modifierE$iv2, companion$iv2.e());
                b0.g0_2 rowScope = b0.g0_2.a;
                double t2 = t;
                // The bar gets weight 1, so it takes the width left over after the name text.
                n_2 barMod = e0_2.a(rowScope, n_2.a_5, 1.0f, false, 2, null);
                double centsValue = cents.get(i);
                double centsValue2 = cents.get(i);
                // The comparison is inclusive. With the default, 25.0 cents is in tune and 25.01
                // is not.
                meterBar(centsValue, Math.abs(centsValue2 * 1.0d) <= t2, o3_2.h(barMod, 0.0f, 1, null), compose, 0, 0);
                r5_2.g(names.get(i), null, r1_2.b.f(), null, h3.y_2.f(11), null, s_2.x.b(), null, 0L, null, null, 0L, 0, false, 1, 0, null, null, compose, 1597824, 24576, 245674);
                compose.U();
            }
            compose.L();
            compose.U();
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            compose.C();
            effectiveThreshold = threshold;
            modifier = outerModifier;
        }
        l5_2 endRestartGroup2 = compose.y();
        if (endRestartGroup2 != null) {
            n_2 modifier3 = modifier;
            double threshold4 = effectiveThreshold;
            endRestartGroup2.a((restartComposer, restartChanged) -> {
                return rerunScaleTuningMeter(cents, names, modifier3, threshold4, $changed, $default, (t0.t_2) restartComposer, ((Integer) restartChanged).intValue());
            });
        }
    }

    private static final c0_2 rerunScaleTuningMeter(List cents, List names, n_2 modifier, double threshold, int changed, int $default, t0.t_2 composer, int changed1) {
        scaleTuningMeter(cents, names, modifier, threshold, composer, o4_2.a(changed | 1), $default);
        return c0_2.a;
    }

    /**
     * Used only by the early return for empty lists. Otherwise it matches rerunScaleTuningMeter.
     */
    private static final c0_2 runScaleTuningMeter(List cents, List names, n_2 modifier, double threshold, int changed, int $default, t0.t_2 composer, int changed1) {
        scaleTuningMeter(cents, names, modifier, threshold, composer, o4_2.a(changed | 1), $default);
        return c0_2.a;
    }
}
