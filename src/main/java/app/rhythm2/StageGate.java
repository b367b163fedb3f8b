/*
 * Decides whether a stage is locked: only stage 4 is, and only while ProUnlock reports nothing
 * unlocked.
 */
package app.rhythm2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class StageGate {
    public static final StageGate INSTANCE = new StageGate();

    private StageGate() {
    }

    public final boolean isGated(Context context, int stage) {
        Intrinsics.checkNotNullParameter(context, "context");
        return isGatedFor(stage, ProUnlock.INSTANCE.isAnyUnlocked(context));
    }

    /**
     * Pure form of isGated for callers that already know the unlock state.
     */
    public final boolean isGatedFor(int stage, boolean anyUnlocked) {
        return stage == 4 && !anyUnlocked;
    }
}
