/*
 * Two static rules over plain int codes: whether a tier is visible, and how many seconds of delay
 * a code carries.
 */
package app.rhythm2;

public final class SongDelays {
    public static final SongDelays INSTANCE = new SongDelays();

    private SongDelays() {
    }

    public static final boolean isTierVisible(int i2, int i3) {
        // Visible only when i3 is at most 2 and i2 is one of -1, 2, 6 or 12; for example, (6, 3)
        // is hidden because i3 exceeds 2.
        return i3 <= 2 && (i2 == -1 || i2 == 2 || i2 == 6 || i2 == 12);
    }

    /**
     * Code 1 gives 300 seconds, code 2 gives 900, and every other code gives 0.
     */
    public static final long getDelaySeconds(int i2) {
        if (i2 == 1) {
            return 300L;
        }
        if (i2 != 2) {
            return 0L;
        }
        return 900L;
    }
}
