/*
 * Lists the onboarding steps in order from GC_AUTH to FIRST_RESULT. Each step carries a lowercase,
 * underscore-separated event name returned by getEventName.
 */
package app.rhythm2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * オンボーディングの主要ステップ定義。
 */
public enum OnboardingStep {
    GC_AUTH("gc_auth"),

    HOME_FIRST_VIEW("home_first_view"),

    FIRST_CARD_TAP("first_card_tap"),

    FIRST_PLAY_START("first_play_start"),

    FIRST_RESULT("first_result");

    /**
     * Holds the constants in declaration order as a Kotlin EnumEntries list.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String eventName;

    OnboardingStep(String eventName) {
        this.eventName = eventName;
    }

    public final String getEventName() {
        return eventName;
    }
}
