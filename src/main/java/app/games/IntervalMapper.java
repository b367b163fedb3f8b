/*
 * Maps a position index from 0 to 10 onto an Interval through one shared singleton and rejects any
 * other index.
 */
package app.games;

import app.rhythm2.Interval;

public final class IntervalMapper {
    public static final IntervalMapper instance = new IntervalMapper();

    private IntervalMapper() {
    }

    /**
     * The case order is the mapping itself; for example, 2 gives PERFECT_FIFTHS and 10 gives
     * AUGMENTED_FOURTHS, so reordering the cases changes what callers get.
     */
    public final Interval toInterval(int i) {
        switch (i) {
            case 0:
                return Interval.UNISON;
            case 1:
                return Interval.OCTAVES;
            case 2:
                return Interval.PERFECT_FIFTHS;
            case 3:
                return Interval.PERFECT_FOURTHS;
            case 4:
                return Interval.MAJOR_THIRDS;
            case 5:
                return Interval.MINOR_THIRDS;
            case 6:
                return Interval.MAJOR_SIXTHS;
            case 7:
                return Interval.MINOR_SIXTHS;
            case 8:
                return Interval.MINOR_SEVENTHS;
            case 9:
                return Interval.MAJOR_SECONDS;
            case 10:
                return Interval.AUGMENTED_FOURTHS;
            // Negative input or input above 10, such as 11, throws with the offending index in the
            // message.
            default:
                throw new IllegalArgumentException("ポジションエラー!!! " + i);
        }
    }
}
