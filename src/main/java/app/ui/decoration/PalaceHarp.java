package app.ui.decoration;

import hd.l_2;

import id.p_2;

import m1.n_2;

import t0.l5_2;
import t0.o4_2;
import t0.s6_2;
import t0.t_2;
import t0.v_2;

import t1.h_2;

import u.d1_2;
import u.o0_2;
import u.o1_2;
import u.w0_2;
import u.y0_2;

import u1.j4_2;
import u1.r1_2;
import u1.s3_2;
import u1.t1_2;

import uc.c0_2;

import w.a0_2;

import w1.g_2;

public abstract class PalaceHarp {
    private static final long harpBaseColor = t1_2.d(4076861142L);
    private static final long harpMidColor = t1_2.d(4284107402L);
    private static final long harpAccentColor = t1_2.d(4293417834L);
    private static final long harpFrameColor = t1_2.d(4291398206L);
    private static final long harpStringColor = t1_2.d(4293507936L);
    private static final long harpGlowColor = t1_2.d(4286206996L);

    /**
     * Draws the harp into the area given by modifier. The design is 142 × 339 units, stretched
     * separately on each axis, so a canvas of another aspect ratio distorts it.
     */
    public static final void drawHarp(n_2 modifier, t_2 composer, int i, int i2) {
        int i3;
        n_2 modifier2;
        t_2 composerStartRestartGroup = composer.q(518070988);
        // Bit 0 of i2 means modifier was left out; it then becomes n_2.a_5.
        int i4 = i2 & 1;
        if (i4 != 0) {
            i3 = i | 6;
            modifier2 = modifier;
        } else if ((i & 6) == 0) {
            modifier2 = modifier;
            i3 = (composerStartRestartGroup.W(modifier2) ? 4 : 2) | i;
        } else {
            modifier2 = modifier;
            i3 = i;
        }
        if (composerStartRestartGroup.E((i3 & 3) != 2, i3 & 1)) {
            if (i4 != 0) {
                modifier2 = n_2.a_5;
            }
            if (v_2.k()) {
                v_2.o(518070988, i3, -1, "com.meldalor.harmonize.ui.arpeggio.PalaceHarp (PalaceHarp.kt:47)");
            }
            s6_2 stateAnimateFloat = d1_2.c(d1_2.g("harpPluck", composerStartRestartGroup, 6, 0), 0.0F, 600.0F,
                    u.m_2.e(u.m_2.n(600000, 0, o0_2.d(), 2, null), o1_2.Restart, 0L, 4, null), "clock",
                    composerStartRestartGroup, y0_2.f | 0x61b0 | w0_2.d << 9, 0);
            boolean zChanged = composerStartRestartGroup.W(stateAnimateFloat);
            Object objRememberedValue = composerStartRestartGroup.f();
            if (zChanged || objRememberedValue == t_2.a.a()) {
                objRememberedValue = (l_2) drawScope -> drawHarpCanvas(stateAnimateFloat, (g_2) drawScope);
                composerStartRestartGroup.M(objRememberedValue);
            }
            a0_2.b(modifier2, (l_2) objRememberedValue, composerStartRestartGroup, i3 & 0xe);
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            composerStartRestartGroup.C();
        }
        l5_2 scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.y();
        if (scopeUpdateScopeEndRestartGroup != null) {
            n_2 modifier3 = modifier2;
            // The original i and i2 are passed back in, so a defaulted modifier is defaulted again
            // on re-entry.
            scopeUpdateScopeEndRestartGroup.a((composer2, changed) -> drawHarp$lambda$3(modifier3, i, i2,
                    (t_2) composer2, (Integer) changed));
        }
    }

    private static final float readPhase(s6_2 state) {
        return ((Number) state.getValue_2()).floatValue();
    }

    private static final c0_2 drawHarpCanvas(s6_2 state, g_2 drawScope) {
        p_2.h(drawScope, "$this$Canvas");
        // A 284 × 678 canvas gives a scale of 2 on both axes.
        float scaleX = Float.intBitsToFloat((int) (drawScope.a() >> 32)) / 142.0F;
        float scaleY = Float.intBitsToFloat((int) (drawScope.a() & 0xffffffffL)) / 339.0F;
        // The outline is 1.5 design units wide, scaled by scaleX only.
        w1.m_2 stroke = new w1.m_2(scaleX * 1.5F, 0.0F, 0, 0, null, 30, null);
        // Frame
        s3_2 framePath = u1.w0_2.a();
        long framePoint0 = toOffset(scaleX, scaleY, 150.0F, 648.0F);
        framePath.m(Float.intBitsToFloat((int) (framePoint0 >> 32)), Float.intBitsToFloat((int) (framePoint0 & 0xffffffffL)));
        long framePoint1 = toOffset(scaleX, scaleY, 200.0F, 634.0F);
        framePath.t(Float.intBitsToFloat((int) (framePoint1 >> 32)), Float.intBitsToFloat((int) (framePoint1 & 0xffffffffL)));
        long framePoint2 = toOffset(scaleX, scaleY, 260.0F, 372.0F);
        framePath.t(Float.intBitsToFloat((int) (framePoint2 >> 32)), Float.intBitsToFloat((int) (framePoint2 & 0xffffffffL)));
        long framePoint3 = toOffset(scaleX, scaleY, 242.0F, 366.0F);
        framePath.t(Float.intBitsToFloat((int) (framePoint3 >> 32)), Float.intBitsToFloat((int) (framePoint3 & 0xffffffffL)));
        framePath.close();
        // Each shape is filled first, then stroked in the glow colour, so the outline stays
        // visible over the fill.
        w1.f_2.l(drawScope, framePath, harpFrameColor, 0.0F, null, null, 0, 60, null);
        w1.f_2.l(drawScope, framePath, harpGlowColor, 0.0F, stroke, null, 0, 52, null);
        // Pillar
        s3_2 pillarPath = u1.w0_2.a();
        long pillarStart = toOffset(scaleX, scaleY, 150.0F, 650.0F);
        pillarPath.m(Float.intBitsToFloat((int) (pillarStart >> 32)), Float.intBitsToFloat((int) (pillarStart & 0xffffffffL)));
        addCubic(pillarPath, toOffset(scaleX, scaleY, 128.0F, 540.0F), toOffset(scaleX, scaleY, 126.0F, 430.0F),
                toOffset(scaleX, scaleY, 150.0F, 342.0F));
        long pillarTop = toOffset(scaleX, scaleY, 168.0F, 346.0F);
        pillarPath.t(Float.intBitsToFloat((int) (pillarTop >> 32)), Float.intBitsToFloat((int) (pillarTop & 0xffffffffL)));
        addCubic(pillarPath, toOffset(scaleX, scaleY, 148.0F, 540.0F), toOffset(scaleX, scaleY, 146.0F, 432.0F),
                toOffset(scaleX, scaleY, 168.0F, 650.0F));
        pillarPath.close();
        w1.f_2.l(drawScope, pillarPath, harpStringColor, 0.0F, null, null, 0, 60, null);
        w1.f_2.l(drawScope, pillarPath, harpGlowColor, 0.0F, stroke, null, 0, 52, null);
        // Neck
        s3_2 neckPath = u1.w0_2.a();
        long neckStart = toOffset(scaleX, scaleY, 150.0F, 340.0F);
        neckPath.m(Float.intBitsToFloat((int) (neckStart >> 32)), Float.intBitsToFloat((int) (neckStart & 0xffffffffL)));
        addCubic(neckPath, toOffset(scaleX, scaleY, 150.0F, 300.0F), toOffset(scaleX, scaleY, 210.0F, 322.0F),
                toOffset(scaleX, scaleY, 258.0F, 366.0F));
        long neckEnd = toOffset(scaleX, scaleY, 248.0F, 376.0F);
        neckPath.t(Float.intBitsToFloat((int) (neckEnd >> 32)), Float.intBitsToFloat((int) (neckEnd & 0xffffffffL)));
        addCubic(neckPath, toOffset(scaleX, scaleY, 206.0F, 338.0F), toOffset(scaleX, scaleY, 168.0F, 344.0F),
                toOffset(scaleX, scaleY, 168.0F, 360.0F));
        neckPath.close();
        w1.f_2.l(drawScope, neckPath, harpStringColor, 0.0F, null, null, 0, 60, null);
        w1.f_2.l(drawScope, neckPath, harpGlowColor, 0.0F, stroke, null, 0, 52, null);
        // Strings, each swaying with a phase delay along the harp
        for (int i = 0; i < 26; i++) {
            float f = i;
            // Dividing by 25 over 26 strings places the first string at fraction 0 and the last
            // exactly at 1. Tops run from x 158 to 244, bowed up by up to 7 units mid-harp.
            // Bottoms run from (152, 644) to (240, 382).
            float fraction = f / 25.0F;
            long stringTop = toOffset(scaleX, scaleY, 86.0F * fraction + 158.0F,
                    22.0F * fraction + 348.0F - (float) Math.sin(fraction * 3.1415927F) * 7.0F);
            long stringBottom = toOffset(scaleX, scaleY, 88.0F * fraction + 152.0F, 644.0F - fraction * 262.0F);
            // Strings 0, 7, 14 and 21 use the accent colour and are thicker; strings 3, 10, 17 and
            // 24 use the mid colour; the rest use the base colour.
            boolean z = i % 7 == 0;
            boolean z2 = (i + 4) % 7 == 0;
            long j = z ? harpAccentColor : z2 ? harpMidColor : harpBaseColor;
            float strokeWidth = (z ? 1.7F : 1.15F) * scaleX;
            // Each string lags the previous one by 0.09 phase units, so the sway travels along the
            // harp. Sway has a period of 1.8 units. Alpha is the colour's own alpha times 0.55 to
            // 0.95, with a period of 2.4.
            float phase = readPhase(state) - f * 0.09F;
            float sway = 0.8F * scaleX * (float) Math.sin(phase / 0.9F * 3.1415927F);
            float alphaFactor = (float) Math.sin(phase / 1.2F * 3.1415927F) * 0.2F + 0.75F;
            // The shift applied here is reversed with negated values in finally. A mismatch would
            // offset every later string and both blocks.
            drawScope.Y0().d().d(sway, 0.0F);
            try {
                w1.f_2.h(drawScope, r1_2.k(j, r1_2.n(j) * alphaFactor, 0.0F, 0.0F, 0.0F, 14, null), stringTop,
                        stringBottom, strokeWidth, j4_2.a.b(), null, 0.0F, null, 0, 480, null);
            } finally {
                drawScope.Y0().d().d(-sway, -0.0F);
            }
        }
        // Decorative blocks at the top and at the base
        t1.g_2 rectFromPoints = h_2.a(toOffset(scaleX, scaleY, 145.0F, 331.0F), toOffset(scaleX, scaleY, 167.0F, 353.0F));
        w1.f_2.j(drawScope, harpStringColor, rectFromPoints.i(), rectFromPoints.g(), 0.0F, null, null, 0, 120, null);
        w1.f_2.j(drawScope, harpGlowColor, rectFromPoints.i(), rectFromPoints.g(), 0.0F, stroke, null, 0, 104, null);
        t1.g_2 rectFromPoints2 = h_2.a(toOffset(scaleX, scaleY, 134.0F, 650.0F), toOffset(scaleX, scaleY, 188.0F, 662.0F));
        w1.f_2.j(drawScope, harpStringColor, rectFromPoints2.i(), rectFromPoints2.g(), 0.0F, null, null, 0, 120, null);
        w1.f_2.j(drawScope, harpGlowColor, rectFromPoints2.i(), rectFromPoints2.g(), 0.0F,
                new w1.m_2(scaleX * 1.2F, 0.0F, 0, 0, null, 30, null), null, 0, 104, null);
        return c0_2.a;
    }

    // Maps a point of the harp design, whose origin is at (126, 327), to canvas coordinates
    private static final long toOffset(float scaleX, float scaleY, float x, float y) {
        // x goes into the high 32 bits and y into the low 32. At scale 1, point (150, 648) maps to
        // (24, 321).
        return t1.e_2.e((long) Float.floatToRawIntBits((x - 126.0F) * scaleX) << 32
                | Float.floatToRawIntBits((y - 327.0F) * scaleY) & 0xffffffffL);
    }

    private static final c0_2 drawHarp$lambda$3(n_2 modifier, int i, int i2, t_2 composer, int i3) {
        drawHarp(modifier, composer, o4_2.a(i | 1), i2);
        return c0_2.a;
    }

    /**
     * Unpacks three packed offsets into six floats, x then y for each, in argument order.
     */
    private static final void addCubic(s3_2 path, long j, long j2, long j3) {
        path.n(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 0xffffffffL)),
                Float.intBitsToFloat((int) (j2 >> 32)), Float.intBitsToFloat((int) (j2 & 0xffffffffL)),
                Float.intBitsToFloat((int) (j3 >> 32)), Float.intBitsToFloat((int) (j3 & 0xffffffffL)));
    }
}
