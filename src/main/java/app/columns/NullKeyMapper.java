/*
 * Function that ignores its argument and returns null on every call; populateRows uses it so every
 * item's content type is null.
 */
package app.columns;

import kotlin.jvm.functions.Function1;

public final class NullKeyMapper implements Function1 {
    public static final NullKeyMapper INSTANCE = new NullKeyMapper();

    @Override
    public final Void invoke(Object obj) {
        return null;
    }
}
