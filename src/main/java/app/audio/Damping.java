package app.audio;

import kotlin.ranges.RangesKt;

/**
 * Steps a fade gain by 0.01: down toward 0 when released, otherwise up toward 1.
 */
public abstract class Damping {

    /**
     * From 0, one hundred calls reach 1, and results stay within 0..1.
     */
    public static final double nudge(double value, boolean released) {
        return released ? RangesKt.coerceAtLeast(value - 0.01, 0.0) : RangesKt.coerceAtMost(value + 0.01, 1.0);

    }
}
