/*
 * Tracks whether rhythm content is unlocked, using three flags in the private "rhythmUnlock"
 * preferences: purchased, unlocked and celebrated. refreshUnlock decides access: a purchase or a
 * stored unlock grants it; otherwise reaching 500 points from UnlockChecker2 does, and that is
 * written back so the unlock persists. The celebration methods compare this result with the
 * celebrated flag, which stays false until markCelebrated runs.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class RhythmUnlockStore {
    public static final RhythmUnlockStore INSTANCE = new RhythmUnlockStore();

    private RhythmUnlockStore() {
        
    }

    private final SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("rhythmUnlock", 0);
    }

    private final void setUnlocked(Context context, boolean z) {
        getPrefs(context).edit().putBoolean("unlocked", z).apply();
    }

    // Index 0 is always available; the rest need the unlock.
    public final boolean isUnlockedFor(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Index 0 returns before any preference read; other indexes may persist an unlock through
        // refreshUnlock.
        return i == 0 || refreshUnlock(context);
    }

    public final boolean isUnlocked(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPrefs(context).getBoolean("unlocked", false);
    }

    public final int getPoints(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return UnlockChecker2.INSTANCE.getTotalProgress(context);
    }

    public final int getPointsUntilUnlock(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Clamped at 0: 320 points gives 180 and 650 gives 0; purchases are ignored.
        return Math.max(0, 500 - getPoints(context));
    }

    public final boolean isCelebrated(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPrefs(context).getBoolean("celebrated", false);
    }

    public final void markCelebrated(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        getPrefs(context).edit().putBoolean("celebrated", true).apply();
    }

    // Unlocked by purchase, an earlier unlock, or reaching 500 points (which is then persisted).
    public final boolean refreshUnlock(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Checked before points, so a purchased or already unlocked user skips the points lookup.
        if (isPurchased(context) || isUnlocked(context)) {
            return true;
        }
        if (getPoints(context) < 500) {
            return false;
        }
        // Written so that a later drop in points below 500 does not lock again.
        setUnlocked(context, true);
        return true;
    }

    // On first run the current state is stored as already celebrated, so nothing is shown.
    public final boolean consumeCelebration(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        boolean refreshUnlock = refreshUnlock(context);
        if (!getPrefs(context).contains("celebrated")) {
            // Seeds the flag with the current state: a user already unlocked on the first call is
            // stored as celebrated; otherwise it is stored as false, so a later unlock becomes
            // pending.
            getPrefs(context).edit().putBoolean("celebrated", refreshUnlock).apply();
            return false;
        }
        return isCelebrationPending(refreshUnlock, isCelebrated(context));
    }

    public final boolean isCelebrationPending(boolean z, boolean z2) {
        return z && !z2;
    }

    public final boolean shouldCelebrate(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!refreshUnlock(context)) {
            return false;
        }
        // Unlike consumeCelebration, a missing flag just returns false and nothing is seeded;
        // refreshUnlock has still run first and may have written unlocked.
        if (!getPrefs(context).contains("celebrated") || isCelebrated(context)) {
            return false;
        }
        return true;
    }

    public final boolean isPurchased(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPrefs(context).getBoolean("purchased", false);
    }

    /**
     * Clearing the purchase falls back to the stored unlock or the 500-point rule.
     */
    public final void setPurchased(Context context, boolean z) {
        Intrinsics.checkNotNullParameter(context, "context");
        getPrefs(context).edit().putBoolean("purchased", z).apply();
    }
}
