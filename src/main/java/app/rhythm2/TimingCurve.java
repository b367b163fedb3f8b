/*
 * Clamps an intensity to the range 0 to 1 and derives a linear scale plus late and early factors
 * that fall to 0 as intensity rises.
 */
package app.rhythm2;

import kotlin.ranges.RangesKt;

public final class TimingCurve {
    private final double intensity;

    public TimingCurve(double rawIntensity) {
        this.intensity = RangesKt.coerceIn(rawIntensity, 0.0d, 1.0d);
    }

    public final double scale() {
        return 0.5d + (this.intensity * 0.5d);
    }

    public final double lateFactor() {
        // Intensity 0.8 gives scale 0.9 with both factors at 0; at 0.25 the late factor is still
        // 1, while the early factor is about 0.55.
        return Math.max(0.0d, 1 - (Math.max(0.0d, this.intensity - 0.25d) / 0.55d));
    }

    public final double earlyFactor() {
        return Math.max(0.0d, 1 - (this.intensity / 0.55d));
    }
}
