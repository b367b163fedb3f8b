/*
 * Names each ad slot by a fixed lowercase string, and the nested Companion maps such a string back
 * to its constant by scanning values() in declaration order.
 */
package app.rhythm2;

import kotlin.jvm.internal.Intrinsics;

/**
 * 広告の設置場所。
 * 安定文字列 ([value]) を持ち、[fromValue] で文字列→型に戻す。
 */
public enum AdPlacement {
    HOUSE_AD("house_ad"),
    STAGE_LOCK("stage_lock"),
    SETTING("setting"),
    CATEGORY_LOCK("category_lock"),
    LOCK_FOOTER("lock_footer"),
    RESULT_AD_ALERT("result_ad_alert");

    /** 安定文字列 (fromValue のキー)。 */
    private final String value;

    AdPlacement(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Matching is exact and case-sensitive: "setting" gives SETTING, while "Setting", an
         * unknown string or null gives null.
         */
        public final AdPlacement fromValue(String value) {
            for (AdPlacement placement : AdPlacement.values()) {
                if (Intrinsics.areEqual(placement.getValue(), value)) {
                    return placement;
                }
            }
            return null;
        }
    }

    public static final Companion Companion = new Companion();
}
