package app.rhythm2;

/** 値を min-max にクランプするヘルパーを提供する。 */
public abstract class ClampUtils {
    /**
     * Arguments are value, max, min. If minValue exceeds maxValue, the result is minValue.
     */
    public static double clamp(final double value, final double maxValue, final double minValue) {
        return Math.max(Math.min(value, maxValue), minValue);
    }
}
