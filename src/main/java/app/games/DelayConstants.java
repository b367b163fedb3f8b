/*
 * Exposes one fixed long value, 2000, through a static getter.
 */
package app.games;

public abstract class DelayConstants {
    private static final long delayMillis = 2000;

    public static final long getDelayMillis() {
        return delayMillis;
    }
}
