/*
 * Returns start plus span scaled by progress, where progress above 1 counts as 1 but negative
 * progress is not clamped.
 */
package app.rhythm2;

import kotlin.ranges.RangesKt;

public final class Interpolator {
    public static final Interpolator INSTANCE = new Interpolator();

    private Interpolator() {
    }

    public final float interpolate(float span, float start, float progress) {
        return start + (span * RangesKt.coerceAtMost(progress, 1.0f));
    }
}
