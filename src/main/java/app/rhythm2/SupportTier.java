/*
 * Enumerates three developer-support purchase tiers, each tied to a product id string. A companion
 * maps ids back to tiers and lists all ids. Both companion methods iterate the cached entries in
 * declaration order: COFFEE, DOUBLE, LARGE.
 */
package app.rhythm2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public enum SupportTier {
    COFFEE("developer_support_coffee"),
    DOUBLE("developer_support_double"),
    LARGE("developer_support_large");

    public static final Companion companion = new Companion(null);
    /**
     * Entries are built once from values(), so lookups iterate this shared list instead of cloning
     * the array on each call.
     */
    private static final EnumEntries TIERS = EnumEntriesKt.enumEntries(values());
    private final String productId;

    SupportTier(String str) {
        this.productId = str;
    }

    public final String getProductId() {
        return this.productId;
    }

    public static EnumEntries getAll() {
        return TIERS;
    }

    public static final class Companion {
        /**
         * Only delegates to the private no-arg constructor; the instance in use is the static
         * companion field.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final SupportTier findByProductId(String productId) {
            Intrinsics.checkNotNullParameter(productId, "productId");
            // Linear scan that returns the first tier whose id matches exactly, or null if the
            // loop runs out of entries.
            Iterator it = SupportTier.getAll().iterator();
            while (true) {
                if (!it.hasNext()) {
                    return null;
                }
                Object next = it.next();
                if (Intrinsics.areEqual(((SupportTier) next).getProductId(), productId)) {
                    return (SupportTier) next;
                }
            }
        }

        public final List<String> getProductIds() {
            EnumEntries all = SupportTier.getAll();
            // Presizes the list to the entry count and adds one id per tier in declaration order,
            // giving [developer_support_coffee, developer_support_double,
            // developer_support_large].
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(all, 10));
            Iterator it = all.iterator();
            while (it.hasNext()) {
                arrayList.add(((SupportTier) it.next()).getProductId());
            }
            return arrayList;
        }
    }
}
