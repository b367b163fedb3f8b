package app.rhythm2;

import android.content.Context;
import app.arpeggio.ArpeggioCategory;
import app.arpeggio.DroneTonics;
import app.arpeggio.ScaleMode;
import java.util.List;

/**
 * Category and training mode unlock policy.
 *
 * Pro unlocks all modes. Without Pro, modes listed in freeModeIds are
 * accessible and all others are locked.
 */
public final class CategoryUnlocks {

    public static final CategoryUnlocks INSTANCE = new CategoryUnlocks();

    private CategoryUnlocks() {
    }

    /**
     * Returns the mode IDs that are always available even without Pro.
     */
    public final List<String> freeModeIds() {
        // The free set comes from DroneTonics on every call, and nothing is cached here.
        return DroneTonics.INSTANCE.defaultDroneLabels();
    }

    /**
     * Returns true when Pro has been unlocked.
     */
    public final boolean isProUnlocked(Context ctx) {
        return ProUnlock.INSTANCE.isAnyUnlocked(ctx);
    }

    /**
     * Returns true when the category has at least one unlocked mode.
     * Accessible when Pro is unlocked or when any mode in the category is in the free set.
     */
    public final boolean isCategoryUnlocked(Context ctx, ArpeggioCategory cat) {
        return isCategoryUnlockedFor(cat, isProUnlocked(ctx));
    }

    /**
     * Pure logic for isCategoryUnlocked — testable without Android dependencies.
     */
    public final boolean isCategoryUnlockedFor(ArpeggioCategory cat, boolean hasProAccess) {
        if (hasProAccess) {
            return true;
        }
        // Without Pro, one free mode is enough to open the whole category. A category with no
        // modes stays locked.
        for (ScaleMode m : cat.getModes()) {
            if (freeModeIds().contains(m.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the mode requires Pro for access.
     */
    public final boolean isModeLocked(Context ctx, String id) {
        // This is the exact negation of isModeFree, so a free-set mode is never locked and with
        // Pro nothing is locked.
        return !isModeFree(ctx, id);
    }

    /**
     * Returns true when the mode can be accessed (either in the free set or Pro is unlocked).
     */
    public final boolean isModeFree(Context ctx, String id) {
        return isModeFreeFor(id, isProUnlocked(ctx));
    }

    /**
     * Pure logic for isModeFree — testable without Android dependencies.
     */
    public final boolean isModeFreeFor(String id, boolean hasProAccess) {
        // Either condition alone makes the mode accessible.
        return freeModeIds().contains(id) || hasProAccess;
    }
}
