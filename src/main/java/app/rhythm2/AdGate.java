/*
 * Keeps a running total of plays in the "ad_gate" SharedPreferences file; incrementPlayCount reads
 * the stored total, adds one, writes it back and returns the new value.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;

public final class AdGate {
    public static final AdGate INSTANCE = new AdGate();

    private AdGate() {
    }

    private final SharedPreferences getPrefs(Context context) {
        // Uses the application context, so the same preference file is reached whichever Context
        // the caller passes; mode 0 is private mode.
        return context.getApplicationContext().getSharedPreferences("ad_gate", 0);
    }

    public final int incrementPlayCount(Context context) {
        // A missing key counts as 0, so the first call stores and returns 1. apply writes to disk
        // asynchronously but updates the in-memory value at once, so an immediate getPlayCount
        // sees the new total.
        int iIncrement = getPlayCount(context) + 1;
        getPrefs(context).edit().putInt("totalPlayCount", iIncrement).apply();
        return iIncrement;
    }

    public final int getPlayCount(Context context) {
        return getPrefs(context).getInt("totalPlayCount", 0);
    }
}
