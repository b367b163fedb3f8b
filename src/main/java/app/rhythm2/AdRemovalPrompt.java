/*
 * Keeps the ad-removal prompt state in the private SharedPreferences file "ad_removal_prompt": a
 * count of ads since the last prompt, the time of the last prompt, and the time a snooze ends.
 * incrementAdCount raises the count, recordPrompt zeroes it and stamps the time, and snoozeUntil
 * sets an end seven calendar days ahead in the default time zone. The getters turn a stored 0 into
 * null, which matches the nullable Long arguments that WeeklyCalendar.shouldShowOffer takes.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.TimeZone;
import kotlin.jvm.internal.Intrinsics;

/**
 * Persists the ad-removal prompt state in SharedPreferences.
 */
public final class AdRemovalPrompt {

    public static final AdRemovalPrompt INSTANCE = new AdRemovalPrompt();

    private AdRemovalPrompt() {
    }

    private SharedPreferences prefs(Context ctx) {
        // Mode 0 is MODE_PRIVATE. Going through the application context means any caller's
        // context, such as an Activity, reaches the same file.
        return ctx.getApplicationContext().getSharedPreferences("ad_removal_prompt", 0);
    }

    public final int getAdCount(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        return this.prefs(ctx).getInt("adCountSinceLastPrompt", 0);
    }

    /**
     * Increments the ad count since the last prompt and returns the new count.
     */
    public final int incrementAdCount(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        // apply updates the in-memory map at once, so a getAdCount right after sees the new value
        // before the disk write ends; a stored 4 becomes 5 and 5 is returned.
        int next = this.getAdCount(ctx) + 1;
        this.prefs(ctx).edit()
                .putInt("adCountSinceLastPrompt", next)
                .apply();
        return next;
    }

    public final Long getLastPromptMillis(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        SharedPreferences preferences = this.prefs(ctx);
        Long lastPrompt = preferences.getLong("lastPromptMillis", 0L);
        // 0 is also the default for a missing key, so "never prompted" and a stored 0 both come
        // back as null.
        return lastPrompt > 0L ? lastPrompt : null;
    }

    /**
     * Resets the ad count and stamps the prompt time. The snooze is left untouched.
     */
    public final void recordPrompt(Context ctx, long nowMillis) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        this.prefs(ctx).edit()
                .putInt("adCountSinceLastPrompt", 0)
                .putLong("lastPromptMillis", nowMillis)
                .apply();
    }

    /**
     * Starts a seven-day snooze from nowMillis.
     */
    public final void snoozeUntil(Context ctx, long nowMillis) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        this.prefs(ctx).edit()
                .putLong("snoozedUntilMillis", WeeklyCalendar.INSTANCE.addSevenDays(nowMillis, TimeZone.getDefault()))
                .apply();
    }

    public final Long getSnoozedUntilMillis(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        SharedPreferences preferences = this.prefs(ctx);
        Long snoozedUntil = preferences.getLong("snoozedUntilMillis", 0L);
        // As with the prompt stamp, 0 stands for "no snooze" and maps to null.
        return snoozedUntil > 0L ? snoozedUntil : null;
    }
}
