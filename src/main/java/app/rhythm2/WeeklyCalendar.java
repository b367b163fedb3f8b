package app.rhythm2;

/**
 * Date logic for the ad-removal prompt.
 *
 * The prompt shows only after enough ads since the last prompt, at most
 * once per calendar day, and not while a snooze is active.
 */
public final class WeeklyCalendar {

    public static final WeeklyCalendar INSTANCE = new WeeklyCalendar();

    private static final int PLAY_COUNT_THRESHOLD = 5;

    private WeeklyCalendar() {
    }

    /**
     * Whether the prompt may show now. snoozedUntil null means no snooze is
     * active. Suppressed when: the snooze has not elapsed, the prompt already
     * showed today, or fewer than the threshold of ads were counted.
     */
    public final boolean shouldShowOffer(int playCountSinceLast, Long lastPromptMillis,
                                         Long snoozedUntilMillis, long nowMillis,
                                         java.util.TimeZone timeZone) {
        // At exactly snoozedUntilMillis the snooze counts as elapsed.
        if (snoozedUntilMillis != null && nowMillis < snoozedUntilMillis) {
            return false;
        } else if (lastPromptMillis != null && this.isSameDay(lastPromptMillis, nowMillis, timeZone)) {
            return false;
        } else {
            // With a threshold of 5, the fifth counted ad allows the prompt and four do not.
            return playCountSinceLast >= PLAY_COUNT_THRESHOLD;
        }
    }

    /**
     * Returns the time seven calendar days after nowMillis. Calendar.add on
     * DAY_OF_YEAR keeps the same wall-clock time even across a DST transition.
     */
    public final long addSevenDays(long nowMillis, java.util.TimeZone timeZone) {
        java.util.Calendar cal = java.util.Calendar.getInstance(timeZone);
        cal.setTimeInMillis(nowMillis);
        cal.add(6, 7);
        // Across a DST change the result differs from now plus 7 × 24 hours by the size of the
        // shift.
        return cal.getTimeInMillis();
    }

    private boolean isSameDay(long a, long b, java.util.TimeZone timeZone) {
        java.util.Calendar ca = java.util.Calendar.getInstance(timeZone);
        ca.setTimeInMillis(a);
        java.util.Calendar cb = java.util.Calendar.getInstance(timeZone);
        cb.setTimeInMillis(b);
        // Fields 1 and 6 are YEAR and DAY_OF_YEAR. Both must match, so 23:59 and 00:01 the next
        // day count as different days.
        return ca.get(1) == cb.get(1) && ca.get(6) == cb.get(6);
    }
}
