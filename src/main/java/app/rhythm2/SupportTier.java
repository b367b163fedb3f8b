package app.rhythm2;

import bd.EnumEntries;
import bd.EnumEntriesKt;
import id.DefaultConstructorMarker;
import id.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import vc.CollectionsKt;

public enum SupportTier {
    COFFEE("developer_support_coffee"),
    DOUBLE("developer_support_double"),
    LARGE("developer_support_large");

    public static final Companion companion = new Companion(null);
    /**
     * Built once from values(), so getAll returns the same entries in declaration order on every
     * call.
     */
    private static final EnumEntries TIERS = EnumEntriesKt.a(values());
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
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * Scans in declaration order and returns the first tier whose product id equals the
         * argument. Returns null when nothing matches, including for an unknown id.
         */
        public final SupportTier findByProductId(String productId) {
            Intrinsics.h(productId, "productId");
            Iterator it = SupportTier.getAll().iterator();
            while (true) {
                if (!it.hasNext()) {
                    return null;
                }
                Object next = it.next();
                if (Intrinsics.d(((SupportTier) next).getProductId(), productId)) {
                    return (SupportTier) next;
                }
            }
        }

        /**
         * The ids come out in declaration order: coffee, double, large.
         */
        public final List<String> getProductIds() {
            EnumEntries all = SupportTier.getAll();
            ArrayList arrayList = new ArrayList(CollectionsKt.w(all, 10));
            Iterator it = all.iterator();
            while (it.hasNext()) {
                arrayList.add(((SupportTier) it.next()).getProductId());
            }
            return arrayList;
        }
    }
}
