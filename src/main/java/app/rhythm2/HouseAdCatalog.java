/*
 * Maps an app id to the raw video resource and drawable end-card resource of a house ad. The table
 * is built once when the class loads and holds a single entry, and findAsset is its only lookup.
 * AdAsset is a value holder whose equality and hash use both resource ids.
 */
package app.rhythm2;

import com.meldalor.harmonize.R;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class HouseAdCatalog {
    public static final HouseAdCatalog INSTANCE = new HouseAdCatalog();
    /**
     * An immutable table built at class load; an app id with no entry here has no house ad.
     */
    private static final Map<String, AdAsset> assetsByAppId = MapsKt.mapOf(kotlin.TuplesKt.to("ebifurya-jump", new AdAsset(R.raw.house_ad_ebifurya_jump_15s, R.drawable.house_ad_ebifurya_jump_endcard)));
    public static final int $stable = 8;

    public static final class AdAsset {
        private final int endCardResId;
        private final int videoResId;

        /**
         * The video id comes first and the end-card id second; both are ints, so swapping them
         * would still compile but would load the wrong resources.
         */
        public AdAsset(int i, int i2) {
            this.videoResId = i;
            this.endCardResId = i2;
        }

        public final int getEndCardResId() {
            return this.endCardResId;
        }

        public final int getVideoResId() {
            return this.videoResId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AdAsset)) {
                return false;
            }
            AdAsset adAsset = (AdAsset) obj;
            if (this.videoResId != adAsset.videoResId) {
                return false;
            }
            return this.endCardResId == adAsset.endCardResId;
        }

        @Override
        public int hashCode() {
            return (this.videoResId * 31) + this.endCardResId;
        }

        @Override
        public String toString() {
            return "Asset(videoResId=" + this.videoResId + ", endCardResId=" + this.endCardResId + ")";
        }
    }

    private HouseAdCatalog() {
    }

    public static final AdAsset findAsset(String str) {
        // A null appId throws before the lookup, and any id missing from the table returns null,
        // so callers must handle an absent ad.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "appId");
        return assetsByAppId.get(str);
    }
}
