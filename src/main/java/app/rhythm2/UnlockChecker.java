/*
 * Index 0 is always open; any other index opens only when ProUnlock reports an unlock, so
 * isAllowed(3, false) is false.
 */
package app.rhythm2;

import android.content.Context;

public final class UnlockChecker {
    public static final UnlockChecker INSTANCE = new UnlockChecker();

    private UnlockChecker() {}

    public final boolean isUnlocked(Context context, int index) {
        boolean unlockAll = ProUnlock.INSTANCE.isAnyUnlocked(context);
        return isAllowed(index, unlockAll);
    }

    public final boolean isAllowed(int index, boolean unlockAll) {
        return index == 0 || unlockAll;
    }
}
