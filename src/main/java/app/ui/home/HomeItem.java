/*
 * Defines the two kinds of home list entries, the Settings singleton and a Card for one CardKind,
 * each with value-based equality.
 */
package app.ui.home;

import kotlin.jvm.internal.Intrinsics;

public interface HomeItem {
    /**
     * Only INSTANCE exists because the constructor is private; equals accepts any Settings and the
     * hash is a fixed constant.
     */
    public static final class Settings implements HomeItem {
        public static final Settings INSTANCE = new Settings();
        private Settings() {}
        @Override public String toString() { return "Settings"; }
        @Override public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Settings)) return false;
            return true;
        }
        @Override public int hashCode() { return -1995706005; }
    }

    /**
     * Two Cards are equal exactly when their kinds match, and the hash is the kind's own hash, so
     * a set holds at most one Card per kind.
     */
    public static final class Card implements HomeItem {
        private final CardKind kind;

        public Card(CardKind kind) {
            Intrinsics.checkNotNullParameter(kind, "kind");
            this.kind = kind;
        }

        public final CardKind getKind() {
            return this.kind;
        }

        @Override
        public String toString() {
            return "Card(kind=" + this.kind + ')';
        }

        @Override
        public int hashCode() {
            return this.kind.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Card)) return false;
            Card that = (Card)other;
            return this.kind == that.kind;
        }
    }
}
