/*
 * Stateless rules for whether an interstitial ad may appear. decide checks purchase, celebration,
 * cooldown and load state in that order and returns the first reason that applies.
 */
package app.rhythm2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class InterstitialDecider {
    public static final InterstitialDecider INSTANCE = new InterstitialDecider();

    private InterstitialDecider() {
    }

    public final boolean isEligibleForAd(int playCount, boolean purchased) {
        // True only when more than ten plays are counted and purchased is true; a count of exactly
        // 10 gives false.
        return playCount > 10 && purchased;
    }

    public final AdDecision decide(boolean purchased, boolean celebrating, Long sinceLastShownInSeconds, boolean loaded) {
        if (purchased) {
            return AdDecision.SKIP_PURCHASED;
        }
        if (celebrating) {
            return AdDecision.SKIP_CELEBRATION;
        }

        // A null time means there was no earlier showing, so no cooldown applies.
        if (sinceLastShownInSeconds != null) {
            // The cooldown is 3×100 = 300 seconds: 299 is suppressed, while 300 moves on to the
            // loaded check.
            if (sinceLastShownInSeconds < 3L * 100L) {
                return AdDecision.SUPPRESSED_COOLDOWN;
            }
        }

        if (loaded) {
            return AdDecision.SHOWN;
        }
        return AdDecision.SUPPRESSED_NOT_LOADED;
    }

    public static enum AdDecision {
        SHOWN,
        SUPPRESSED_COOLDOWN,
        SUPPRESSED_NOT_LOADED,
        SKIP_PURCHASED,
        SKIP_CELEBRATION;
        private static final EnumEntries<AdDecision> ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
