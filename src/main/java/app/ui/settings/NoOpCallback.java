package app.ui.settings;

import kotlin.jvm.functions.Function1;

// List items carry no content type
public final class NoOpCallback implements Function1 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    /**
     * Returns null for every item, so all items share one type.
     */
    @Override
    public final Void invoke(Object o) {
        return null;
    }
}
