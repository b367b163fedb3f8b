/*
 * Two card design variants, each carrying a one-letter label. Companion.fromLabel maps a label
 * back to its constant and returns null for any other string.
 */
package app.rhythm2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Card design variant, identified by a one-letter label.
 */
public enum CardStyle {

    CARD_HERO("A"),

    STICKER_POP("B");

    private static final kotlin.enums.EnumEntries ENTRIES =
            kotlin.enums.EnumEntriesKt.enumEntries(CardStyle.values());

    public static final CardStyle.Companion Companion =
            new CardStyle.Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
    private final String label;

    private CardStyle(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * Companion object.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the style with the given label, or null when none matches.
         */
        public final CardStyle fromLabel(String label) {
            CardStyle style = CardStyle.CARD_HERO;
            // Intrinsics.areEqual accepts null, so a null label matches neither constant and
            // yields null. The match is case-sensitive, so "a" finds nothing.
            if (Intrinsics.areEqual(label, style.getLabel())) {
                return style;
            } else {
                style = CardStyle.STICKER_POP;
                return Intrinsics.areEqual(label, style.getLabel()) ? style : null;
            }
        }
    }
}
