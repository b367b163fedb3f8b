/*
 * Four moods in rising order, with Companion.fromLevel turning an int level into one of them.
 */
package app.rhythm2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum Mood {
    SAD,
    SMIRK,
    PROUD,
    JOY;

    private static final EnumEntries<Mood> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Mood.Companion Companion = new Mood.Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Levels at or below 0 give SAD and anything from 3 up gives JOY, so -5 is SAD and 7 is
         * JOY. Only 1 and 2 map to the middle moods.
         */
        public final Mood fromLevel(int level) {
            if (level <= 0) {
                return SAD;
            } else if (level == 1) {
                return SMIRK;
            } else if (level == 2) {
                return PROUD;
            } else {
                return JOY;
            }
        }

        private Companion() {
        }
    }
}
