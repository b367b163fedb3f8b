/*
 * Decides per stage whether an intro may appear, using two records in a private preferences file:
 * a dismissed flag and the time the intro was last shown. shouldShow only reads these records. The
 * caller must store the time with setLastShown after showing, otherwise the cooldown never starts.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;

public final class StageIntroStore {
    public static final StageIntroStore INSTANCE = new StageIntroStore();

    private StageIntroStore() {
    }

    private final SharedPreferences prefs(Context context) {
        // Goes through the application context, so the same file is opened whatever Context is
        // passed.
        return context.getApplicationContext()
                .getSharedPreferences("stage_intro", Context.MODE_PRIVATE);
    }

    private final String dismissedKey(String stageId) {
        return "dismissed." + stageId;
    }

    private final String lastShownKey(String stageId) {
        return "lastShown." + stageId;
    }

    public final boolean isDismissed(Context context, String stageId) {
        return this.prefs(context).getBoolean(this.dismissedKey(stageId), false);
    }

    public final void setDismissed(Context context, String stageId, boolean dismissed) {
        this.prefs(context).edit().putBoolean(this.dismissedKey(stageId), dismissed).apply();
    }

    public final long getLastShown(Context context, String stageId) {
        // An intro that was never shown reads as 0, so the first check measures from 0 and passes
        // for any now of at least 600000.
        return this.prefs(context).getLong(this.lastShownKey(stageId), 0L);
    }

    public final void setLastShown(Context context, String stageId, long nowMs) {
        this.prefs(context).edit().putLong(this.lastShownKey(stageId), nowMs).apply();
    }

    public final boolean shouldShow(Context context, String stageId, long nowMs) {
        boolean dismissed = this.isDismissed(context, stageId);
        long lastShown = this.getLastShown(context, stageId);
        return this.isCooldownElapsed(dismissed, lastShown, nowMs);
    }

    // Ten minutes must pass between two intros.
    public final boolean isCooldownElapsed(boolean dismissed, long lastShownMs, long nowMs) {
        // With lastShown 1000000, now 1599999 gives false and 1600000 gives true. A dismissed
        // stage is never shown.
        return !dismissed && nowMs - lastShownMs >= 600000L;
    }
}
