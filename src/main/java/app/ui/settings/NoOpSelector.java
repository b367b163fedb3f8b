/*
 * Content-type function that returns null for any item, so all grid cells share one type.
 */
package app.ui.settings;

import kotlin.jvm.functions.Function1;

public final class NoOpSelector implements Function1 {
    public static final NoOpSelector INSTANCE = new NoOpSelector();

    @Override
    public final Void invoke(Object ignored) {
        return null;
    }
}
