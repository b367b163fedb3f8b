package app.rhythm2;

import android.content.Context;

/**
 * Gates which entries are open before Pro is purchased.
 */
public final class FreeModeGate {

    private FreeModeGate() {
    }

    public static final FreeModeGate INSTANCE = new FreeModeGate();

    /**
     * Returns true when the entry at the given index is open: the first entry
     * always, every other entry only with Pro.
     */
    public final boolean isModeOpen(Context ctx, int index) {
        // Pro state is read on every call, not cached here.
        return this.isOpenFor(index, app.rhythm2.ProUnlock.INSTANCE.isAnyUnlocked(ctx));
    }

    /**
     * Pure logic for isModeOpen.
     */
    public final boolean isOpenFor(int index, boolean hasProAccess) {
        // Index 0 is open without Pro. A negative index is never open without it.
        return hasProAccess || index == 0;
    }

    /**
     * Returns true when a comparison of the two entries is possible: always
     * with Pro, otherwise only for the pair 0 and 40.
     */
    public final boolean isPairOpen(Context ctx, int leftIndex, int rightIndex) {
        return this.isPairOpenFor(leftIndex, rightIndex, app.rhythm2.ProUnlock.INSTANCE.isAnyUnlocked(ctx));
    }

    /**
     * Pure logic for isPairOpen.
     */
    public final boolean isPairOpenFor(int leftIndex, int rightIndex, boolean hasProAccess) {
        if (hasProAccess) {
            return true;
        } else {
            // Order matters: without Pro only left 0 with right 40 opens, and 40 with 0 stays
            // closed.
            if (leftIndex == 0) {
                if (rightIndex == 40) {
                    return true;
                }
            }

            return false;
        }
    }
}
