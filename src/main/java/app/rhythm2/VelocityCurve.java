/*
 * Computes gain values from a dynamic scale, raising small scales to a fixed minimum and
 * multiplying the scale by 0.45.
 */
package app.rhythm2;

public final class VelocityCurve {
    public static final VelocityCurve INSTANCE = new VelocityCurve();

    private VelocityCurve() {
    }

    /**
     * For scale 0.5 and speed 1, 0.5 against 0.225 gives 0.225; with speed 0.3, 0.15 is the
     * smaller.
     */
    public final double dynamicGain(double dynamicScale, double speed) {
        return Math.min(floorValue(dynamicScale) * speed, applyRatio(dynamicScale));
    }

    public final double applyRatio(double dynamicScale) {
        return 0.45d * dynamicScale;
    }

    public final double floorValue(double dynamicScale) {
        return Math.max(dynamicScale, 0.22222222222222224d);
    }

    public final double floorScaled(double dynamicScale) {
        return floorValue(dynamicScale) * 0.45d;
    }
}
