package app.tutorial;

import h3.Density;
import h3.Dp;
import h3.LayoutDirection;

import id.DefaultConstructorMarker;
import id.Intrinsics;

import od.h_2;

import t1.j_2;

import u1.Outline;
import u1.Path;
import u1.Shape;
import u1.r3_2;
import u1.w0_2;

/**
 * A rounded rectangle with a downward triangular arrow below it; the outline's full height
 * includes the arrow.
 */
final class SpeechBubbleShape implements Shape {
    public static final Companion companion = new Companion(null);

    public SpeechBubbleShape() {
    }

    @Override
    public Outline a(long size, LayoutDirection layoutDirection, Density density) {
        Intrinsics.h(layoutDirection, "layoutDirection");
        Intrinsics.h(density, "density");
        float cornerRadius = density.R0(Dp.s(16.0f));
        float arrowHeight = density.R0(Dp.s(11.0f));
        float arrowHalfWidth = density.R0(Dp.s(9.0f));
        float arrowInset = density.R0(Dp.s(46.0f));
        // The size packs the width into the high and the height into the low 32 bits
        float bodyHeight = Float.intBitsToFloat((int) (size & 4294967295L)) - arrowHeight;
        Path path = w0_2.a();
        r3_2.d(path, j_2.d(0.0f, 0.0f, Float.intBitsToFloat((int) (size >> 32)), bodyHeight, t1.a_2.b(4294967295L & Float.floatToRawIntBits(cornerRadius) | (long) Float.floatToRawIntBits(cornerRadius) << 32)), null, 2, null);
        // Arrow tip sits near the right edge, kept clear of the rounded corners
        float arrowX = h_2.n(Float.intBitsToFloat((int) (size >> 32)) - arrowInset, cornerRadius + arrowHalfWidth, (Float.intBitsToFloat((int) (size >> 32)) - cornerRadius) - arrowHalfWidth);
        // At density 1 and width 300, 300 - 46 = 254 already lies inside [25, 275], so the tip
        // stays at 254.
        path.m(arrowX - arrowHalfWidth, bodyHeight);
        path.t(arrowX, bodyHeight + arrowHeight);
        path.t(arrowX + arrowHalfWidth, bodyHeight);
        path.close();
        return new Outline.Generic(path);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
