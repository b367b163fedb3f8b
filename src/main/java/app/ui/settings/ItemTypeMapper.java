/*
 * Adapts an item-level content-type function to the grid's index-based callback: it unboxes the
 * index, fetches that item from the list and returns typeOf's result for it.
 */
package app.ui.settings;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ItemTypeMapper implements Function1 {
    final Function1 val$typeOf;
    final List val$items;

    public ItemTypeMapper(Function1 typeOf, List items) {
        this.val$typeOf = typeOf;
        this.val$items = items;
    }

    public final Object invoke(int index) {
        Function1 typeOf = this.val$typeOf;
        Object item = this.val$items.get(index);
        return typeOf.invoke(item);
    }

    @Override
    public Object invoke(Object obj) {
        return this.invoke(((Number) obj).intValue());
    }
}
