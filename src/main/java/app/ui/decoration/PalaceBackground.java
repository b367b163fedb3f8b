package app.ui.decoration;

import b0.o3_2;
import b0.o_2;
import b0.u_2;

import com.meldalor.harmonize.R;

import hd.a_2;
import hd.l_2;

import id.p_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import k2.i_2;
import k2.q0_2;

import m1.n_2;

import md.d_2;

import od.h_2;

import t0.g0_2;
import t0.l5_2;
import t0.o4_2;
import t0.s6_2;
import t0.t_2;
import t0.v_2;
import t0.z6_2;

import t1.k_2;

import u.d1_2;
import u.o0_2;
import u.o1_2;
import u.w0_2;
import u.y0_2;

import u1.i1_2;
import u1.r1_2;
import u1.t1_2;

import uc.c0_2;

import vc.s_2;

import w.a0_2;
import w.l1_2;

import w1.g_2;

public abstract class PalaceBackground {
    /**
     * Draws the palace image across the full width, then an optional overlay, then the animated
     * ambience layer. Later children are painted over earlier ones, so this order puts the
     * particles and glow above the overlay.
     */
    public static final void drawBackground(float ambienceStrength, t_2 $composer, int $changed, int i) {
        int $dirty = $changed;
        t_2 $composer3 = $composer.q(1153284571);
        // Bit 0 of i set means the caller left ambienceStrength out. It is then replaced by 0
        // below, which skips the overlay.
        int i2 = i & 1;
        if (i2 != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = ($composer3.g(ambienceStrength) ? 4 : 2) | $changed;
        }
        if ($composer3.E(($dirty & 3) != 2, $dirty & 1)) {
            if (i2 != 0) {
                ambienceStrength = 0.0F;
            }
            if (v_2.k()) {
                v_2.o(1153284571, $dirty, -1, "com.meldalor.harmonize.ui.arpeggio.PalaceBackground (PalaceBackground.kt:40)");
            }
            n_2.a_2 modifierCompanion = n_2.a_5;
            n_2 modifierFillMaxWidth = o3_2.f(modifierCompanion, 0.0F, 1, null);
            q0_2 measurePolicy = o_2.i(m1.c_2.a.o(), false);
            int compoundKeyHash = Long.hashCode(t0.n_2.b($composer3, 0));
            g0_2 currentCompositionLocalMap = $composer3.I();
            n_2 materializedModifier = m1.j_2.e($composer3, modifierFillMaxWidth);
            m2.g_2.a_2 nodeCompanion = m2.g_2.n;
            a_2 constructor = nodeCompanion.b();
            if (!Objects.nonNull($composer3.w())) {
                t0.n_2.c();
            }
            $composer3.t();
            if ($composer3.m()) {
                $composer3.s(constructor);
            } else {
                $composer3.K();
            }
            t_2 updater = z6_2.b($composer3);
            z6_2.f(updater, measurePolicy, nodeCompanion.d());
            z6_2.f(updater, currentCompositionLocalMap, nodeCompanion.f());
            z6_2.f(updater, compoundKeyHash, nodeCompanion.c());
            z6_2.d(updater, nodeCompanion.a());
            z6_2.f(updater, materializedModifier, nodeCompanion.e());
            u_2 boxScope = u_2.a;
            y1.c_2 painterResource = r2.d_2.c(R.drawable.palace_bg, $composer3, 6);
            i_2 contentScale = i_2.a.a();
            l1_2.c(painterResource, null, o3_2.f(modifierCompanion, 0.0F, 1, null), null, contentScale, 0.0F, null,
                    $composer3, y1.c_2.g | 0x61b0, 104);
            // Optional darkening overlay on top of the background image
            if (ambienceStrength > 0.0F) {
                // Each branch opens and closes its own group with a distinct key. Keep the X/L
                // pair balanced when editing either branch.
                $composer3.X(-221306281);
                o_2.b(w.j_2.d(o3_2.f(modifierCompanion, 0.0F, 1, null),
                        r1_2.k(r1_2.b.a(), ambienceStrength, 0.0F, 0.0F, 0.0F, 14, null), null, 2, null), $composer3, 0);
                $composer3.L();
            } else {
                $composer3.X(-221192883);
                $composer3.L();
            }
            drawAmbience($composer3, 0);
            $composer3.U();
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            $composer3.C();
        }
        l5_2 endRestartGroup = $composer3.y();
        if (endRestartGroup != null) {
            float ambienceStrength2 = ambienceStrength;
            // The original $changed and i are passed back in, so a defaulted strength is defaulted
            // again on re-entry. The local copy is needed because the parameter is reassigned and
            // a Java lambda can only capture an effectively final value.
            endRestartGroup.a((composer, changed) -> drawBackground$lambda$5(ambienceStrength2, $changed, i,
                    (t_2) composer, (Integer) changed));
        }
    }

    private static final void drawAmbience(t_2 $composer, int $changed) {
        t_2 $composer3 = $composer.q(-859521193);
        int i = 0;
        if ($composer3.E($changed != 0, $changed & 1)) {
            if (v_2.k()) {
                v_2.o(-859521193, $changed, -1, "com.meldalor.harmonize.ui.arpeggio.PalaceAmbience (PalaceBackground.kt:74)");
            }
            // The phase spans 0 to 600 with Restart repetition, so it jumps back to 0 after each
            // 600000 cycle. Every formula below reads this phase.
            s6_2 stateAnimateFloat = d1_2.c(d1_2.g("palaceAmbience", $composer3, 6, 0), 0.0F, 600.0F,
                    u.m_2.e(u.m_2.n(600000, 0, o0_2.d(), 2, null), o1_2.Restart, 0L, 4, null), "clock", $composer3,
                    y0_2.f | 0x61b0 | w0_2.d << 9, 0);
            Object objRememberedValue = $composer3.f();
            // The particle list is built only when nothing is stored yet, so later passes reuse
            // the same 18 objects and their layout.
            if (objRememberedValue == t_2.a.a()) {
                // Fixed seed so the particle layout is the same on every composition
                d_2 random = md.e_2.a(37907);
                ArrayList particles = new ArrayList<>(18);
                for (; i < 18; i++) {
                    particles.add(new Particle(random));
                }
                $composer3.M(particles);
                objRememberedValue = particles;
            }
            List list = (List) objRememberedValue;
            n_2 modifierFillMaxWidth = o3_2.f(n_2.a_5, 0.0F, 1, null);
            // The draw lambda is rebuilt only when the phase state or the list changes; otherwise
            // the stored one is reused.
            boolean zChanged = $composer3.W(stateAnimateFloat) | $composer3.k(list);
            Object objRememberedValue2 = $composer3.f();
            if (zChanged || objRememberedValue2 == t_2.a.a()) {
                objRememberedValue2 = (l_2) drawScope -> drawAmbience$lambda$3$lambda$2(list, stateAnimateFloat,
                        (g_2) drawScope);
                $composer3.M(objRememberedValue2);
            }
            a0_2.b(modifierFillMaxWidth, (l_2) objRememberedValue2, $composer3, 6);
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            $composer3.C();
        }
        l5_2 endRestartGroup = $composer3.y();
        if (endRestartGroup != null) {
            endRestartGroup.a((composer, changed) -> drawAmbience$lambda$8($changed, (t_2) composer, (Integer) changed));
        }
    }

    private static final float readPhase(s6_2 state) {
        return ((Number) state.getValue_2()).floatValue();
    }

    private static final c0_2 drawAmbience$lambda$3$lambda$2(List list, s6_2 state, g_2 drawScope) {
        p_2.h(drawScope, "$this$Canvas");
        // The size arrives packed in one long: width as raw float bits in the high 32 bits, height
        // in the low 32. Every offset and size built below uses the same packing.
        float width = Float.intBitsToFloat((int) (drawScope.a() >> 32));
        float height = Float.intBitsToFloat((int) (drawScope.a() & 0xffffffffL));
        // One unit is 1/360 of the width. A 1080-wide canvas gives unit 3, so particle radius and
        // sway scale with the width.
        float unit = width / 360.0F;
        int index = 0;
        // Light beams: (x fraction, angle in radians, width fraction)
        for (Object obj : s_2.p(new uc.v_2[]{new uc.v_2(0.44F, -0.22F, 0.42F), new uc.v_2(0.56F, 0.1F, 0.3F),
                new uc.v_2(0.5F, -0.05F, 0.24F)})) {
            int nextIndex = index + 1;
            if (index < 0) {
                s_2.v();
            }
            uc.v_2 triple = (uc.v_2) obj;
            float xFraction = ((Number) triple.a()).floatValue();
            float angle = ((Number) triple.b()).floatValue();
            float widthFraction = ((Number) triple.c()).floatValue();
            float indexValue = index;
            // Intensity swings between 0.35 and 0.75. The period is 2·(0.7·index + 3.6) phase
            // units: 7.2, 8.6 and 10.0 for the three beams, so they drift out of step.
            float intensity = (float) Math.sin((readPhase(state) + indexValue * 1.3F) / (0.7F * indexValue + 3.6F) * 3.1415927F / 1.0F) * 0.2F + 0.55F;
            float beamWidth = widthFraction * width;
            float beamHeight = 0.82F * height;
            float centerX = xFraction * width;
            float top = 0.06F * height;
            long leftBits = Float.floatToRawIntBits(centerX - beamWidth / 2.0F);
            // The left edge is centre minus half the beam. For the first beam at width 1000: 440 −
            // 210 = 230.
            long topLeft = t1.e_2.e(Float.floatToRawIntBits(top) & 0xffffffffL | leftBits << 32);
            float degrees = (float) Math.toDegrees(angle);
            // The rotation pivots on the top centre of the beam, so each beam swings from its top.
            long pivot = t1.e_2.e((long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL);
            w1.d_2 drawContext = drawScope.Y0();
            // Saved here and restored in finally, paired with the m/u calls. This keeps the
            // rotation confined to this beam, even if drawing throws.
            long previousSize = drawContext.a();
            drawContext.g().m();
            try {
                drawContext.d().h(degrees, pivot);
                i1_2.a_2 brushCompanion = i1_2.b;
                List colors = s_2.p(new r1_2[]{r1_2.g(r1_2.k(t1_2.d(4294959274L), intensity * 0.3F, 0.0F, 0.0F, 0.0F, 14, null)),
                        r1_2.g(t1_2.b(16769194))});
                int topBits = (int) (topLeft & 0xffffffffL);
                // The gradient spans from the beam top down through 78% of the beam height.
                i1_2 brush = i1_2.a_2.o(brushCompanion, colors, Float.intBitsToFloat(topBits),
                        Float.intBitsToFloat(topBits) + 0.78F * beamHeight, 0, 8, null);
                long widthBits = Float.floatToRawIntBits(beamWidth);
                w1.f_2.m(drawScope, brush, topLeft, k_2.d(Float.floatToRawIntBits(beamHeight) & 0xffffffffL | widthBits << 32),
                        0.0F, null, null, 0, 120, null);
            } finally {
                drawContext.g().u();
                drawContext.e(previousSize);
            }
            index = nextIndex;
        }
        // Rising particles that fade in, hold and fade out over their cycle
        long particleColor = t1_2.d(4294961072L);
        for (Particle particle : (List<Particle>) list) {
            // Progress is (phase + offset) mod speed, divided by speed. For phase 10, offset 3 and
            // speed 4: 13 % 4 = 1, giving progress 0.25.
            float progress = (readPhase(state) + particle.getOffset()) % particle.getSpeed() / particle.getSpeed();
            // The horizontal base comes from getAlpha, and getRotation·unit is the sway amplitude,
            // with one full swing per cycle. The vertical position rises by getBrightness·height
            // across the cycle.
            float x = particle.getAlpha() * width + particle.getRotation() * unit * (float) Math.sin(6.2831855F * progress);
            float y = particle.getScale() * height - particle.getBrightness() * height * progress;
            // The alpha envelope rises from 0 to 0.85 by progress 0.18, eases to 0.70 at 0.82,
            // then falls to 0 at 1. The pieces meet without jumps, and the result is clamped to
            // 0..1.
            long color = r1_2.k(particleColor,
                    h_2.n(progress < 0.18F ? progress / 0.18F * 0.85F
                    : progress < 0.82F ? (progress - 0.18F) / 0.64F * -0.15000004F + 0.85F
                    : (1.0F - (progress - 0.82F) / 0.18F) * 0.7F,
                    0.0F, 1.0F), 0.0F, 0.0F, 0.0F, 14, null);
            float radius = particle.getRadius() * unit / 2.0F;
            long xBits = Float.floatToRawIntBits(x);
            w1.f_2.f(drawScope, color, radius, t1.e_2.e(Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32), 0.0F, null,
                    null, 0, 120, null);
        }
        // Pulsing glow near the top centre
        float pulse = (float) Math.sin(readPhase(state) / 2.8F * 3.1415927F) * 0.15F + 0.85F;
        // The radius is a quarter of the width. The centre sits one radius below 7% of the height,
        // so the top of the glow touches that line.
        float glowRadius = 0.5F * width / 2.0F;
        long glowCenter = t1.e_2.e((long) Float.floatToRawIntBits(width / 2.0F) << 32
                | Float.floatToRawIntBits(height * 0.07F + glowRadius) & 0xffffffffL);
        w1.f_2.e(drawScope,
                i1_2.a_2.k(i1_2.b,
                s_2.p(new r1_2[]{r1_2.g(r1_2.k(t1_2.d(4294959774L), pulse * 0.55F, 0.0F, 0.0F, 0.0F, 14, null)),
                r1_2.g(r1_2.k(t1_2.d(4294952056L), pulse * 0.2F, 0.0F, 0.0F, 0.0F, 14, null)), r1_2.g(t1_2.b(16761976))}),
                glowCenter, glowRadius, 0, 8, null), glowRadius, glowCenter, 0.0F, null, null, 0, 120, null);
        return c0_2.a;
    }

    private static final c0_2 drawAmbience$lambda$8(int i, t_2 composer, int i2) {
        // Re-entry passes the captured $changed with bit 0 set.
        drawAmbience(composer, o4_2.a(i | 1));
        return c0_2.a;
    }

    private static final c0_2 drawBackground$lambda$5(float f, int i, int i2, t_2 composer, int i3) {
        drawBackground(f, composer, o4_2.a(i | 1), i2);
        return c0_2.a;
    }
}
