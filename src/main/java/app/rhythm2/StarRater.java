/*
 * Any miss gives 0 stars; otherwise an average error up to 5 gives 3, up to 8 gives 2, and
 * anything higher gives 1.
 */
package app.rhythm2;

public final class StarRater {
    public static final StarRater INSTANCE = new StarRater();

    private StarRater() {}

    public final int starsFor(int misses, double avgError) {
        if (misses != 0) return 0;
        if (avgError <= 5.0) return 3;
        if (avgError <= 8.0) return 2;
        return 1;
    }
}
