package app.cytevio;

import app.rhythm2.AnalyticsEvent;

/**
 * AnalyticsEvent's factory for Kotlin callers: Kotlin reads AnalyticsEvent.Companion as the
 * nested class, not the static field that holds the instance.
 */
public final class AnalyticsEvents {
    private AnalyticsEvents() {
    }

    public static AnalyticsEvent.Companion factory() {
        return AnalyticsEvent.Companion;
    }
}
