/*
 * Names the two product kinds, each with a lowercase text label, and chooses one from a boolean:
 * fromPurchaseFlag returns PURCHASE for true and STARS for false.
 */
package app.rhythm2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ProductKind {
    STARS("stars"),
    PURCHASE("purchase");

    private static final EnumEntries<ProductKind> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * Fixed for each constant, either "stars" or "purchase".
     */
    private final String label;

    ProductKind(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ProductKind fromPurchaseFlag(boolean isPurchase) {
            return isPurchase ? ProductKind.PURCHASE : ProductKind.STARS;
        }

        private Companion() {
        }
    }
}
