/*
 * Exposes one fixed int value, 10, through a static getter.
 */
package app.games;

public abstract class LimitConstants {
    private static final int limit = 10;

    public static final int getLimit() {
        return limit;
    }
}
