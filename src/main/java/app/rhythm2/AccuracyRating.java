/*
 * Turns a play's note count, miss count and mean deviation into a rating of 0 to 3 stars, with
 * limits that grow with the note count.
 */
package app.rhythm2;

public final class AccuracyRating {
    public static final AccuracyRating INSTANCE = new AccuracyRating();

    private AccuracyRating() {
    }

    public final int ratingFor(int count, int misses, double meanDeviation) {
        boolean threeStars;
        boolean twoStars;
        int n = Math.max(1, count);
        double threeStarCap = (n * 3.0d) + 4.0d;
        double twoStarCap = (n * 6.0d) + 6.0d;
        int maxMisses = Math.max(1, count);
        // For count 4: three stars need at most 2 misses ((4+1)/2 in integer division) and
        // deviation up to 16, two stars need up to 4 misses and 30; a count of 0 is treated as 1.
        if (misses <= ((maxMisses + 1) / 2) && meanDeviation <= threeStarCap) {
            threeStars = true;
        } else {
            threeStars = false;
        }
        if (threeStars) {
            return 3;
        }
        if (misses <= maxMisses && meanDeviation <= twoStarCap) {
            twoStars = true;
        } else {
            twoStars = false;
        }
        if (twoStars) {
            return 2;
        }
        if (misses <= maxMisses) {
            return 1;
        }
        return 0;
    }
}
