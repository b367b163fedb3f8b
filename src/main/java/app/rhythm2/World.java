/*
 * Lists two worlds, each with a string id, and decides through the companion whether a world is
 * open: WATER always is, and SHADOW only when the caller's flag is true.
 */
package app.rhythm2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.NoWhenBranchMatchedException;

public enum World {
    WATER("water"),
    SHADOW("shadow");

    public static final WorldCompanion Companion = new WorldCompanion(null);
    /**
     * Built once from values() at class load, so getEntries returns the same list every time.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String id;

    public static final class WorldCompanion {
        private WorldCompanion() {
        }

        public WorldCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Example: isUnlocked(SHADOW, false) is false and isUnlocked(WATER, false) is true; a null
         * world throws NullPointerException at the switch.
         */
        public final boolean isUnlocked(World world, boolean z2) {
            switch (world) {
                case WATER:
                    return true;
                case SHADOW:
                    return z2;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    World(String str) {
        this.id = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getId() {
        return this.id;
    }
}
