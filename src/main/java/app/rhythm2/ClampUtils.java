package app.rhythm2;

/** 値を min-max にクランプするヘルパーを提供する。 */
public abstract class ClampUtils {
    /**
     * Arguments are value, min, max, as the callers pass them. If minValue exceeds maxValue, the result is minValue.
     */
    public static double clamp(final double value, final double minValue, final double maxValue) {
        return Math.max(Math.min(value, maxValue), minValue);
    }
}
