/*
 * Maps a list index to a value by applying keyFunction to the element at that index; populateRows
 * uses it for lazy item content types.
 */
package app.columns;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ItemContentTypeMapper implements Function1 {
    final Function1 keyFunction;
    final List items;

    public ItemContentTypeMapper(Function1 function1, List list) {
        this.keyFunction = function1;
        this.items = list;
    }

    public final Object itemContentType(int i2) {
        // An index outside the list throws from List.get.
        return this.keyFunction.invoke(this.items.get(i2));
    }

    @Override
    public Object invoke(Object obj) {
        return this.itemContentType(((Number) obj).intValue());
    }
}
