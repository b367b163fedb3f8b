package app.ui.settings;

import hd.l_2;

/**
 * Returns null for every item, so all grid cells share one content type.
 */
public final class NoOpSelector implements l_2 {
    public static final NoOpSelector INSTANCE = new NoOpSelector();

    @Override
    public final Void h(Object ignored) {
        return null;
    }
}
