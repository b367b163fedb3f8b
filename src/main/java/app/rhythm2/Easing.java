/*
 * Stateless smoothstep helper that eases between two numbers.
 */
package app.rhythm2;

import kotlin.ranges.RangesKt;

public final class Easing {
    public static final Easing INSTANCE = new Easing();

    private Easing() {
    }

    public final double smoothLerp(double t, double from, double to) {
        double clamped = RangesKt.coerceIn(t, 0.0D, 1.0D);
        // Clamping keeps t in 0..1, so the factor 3t²−2t³ runs from 0 to 1. At t=0.5 it is
        // 0.25×2=0.5, which gives the midpoint.
        return from + (to - from) * (clamped * clamped * (3 - 2 * clamped));
    }
}
