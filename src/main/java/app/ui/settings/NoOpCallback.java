package app.ui.settings;

import hd.l_2;

// List items carry no content type
public final class NoOpCallback implements l_2 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    /**
     * Returns null for every item, so all items share one type.
     */
    @Override
    public final Void h(Object o) {
        return null;
    }
}
