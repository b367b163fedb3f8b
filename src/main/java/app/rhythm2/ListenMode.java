/*
 * Three listening modes, with a helper that picks one from a boolean.
 */
package app.rhythm2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ListenMode {
    NONE,
    LISTEN,
    PROUD;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Maps true to PROUD and false to NONE; this helper never returns LISTEN.
         */
        public final ListenMode fromFlag(boolean z) {
            return z ? ListenMode.PROUD : ListenMode.NONE;
        }
    }
}
