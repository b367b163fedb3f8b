/*
 * Adapts an item-level key function to the grid's index-based key callback: it unboxes the index,
 * fetches that item from the list and returns keyOf's result for it.
 */
package app.ui.settings;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ItemKeyMapper implements Function1 {
    final Function1 val$keyOf;
    final List val$items;

    public ItemKeyMapper(Function1 keyOf, List items) {
        this.val$keyOf = keyOf;
        this.val$items = items;
    }

    public final Object invoke(int index) {
        Function1 keyOf = this.val$keyOf;
        Object item = this.val$items.get(index);
        return keyOf.invoke(item);
    }

    @Override
    public Object invoke(Object obj) {
        return this.invoke(((Number) obj).intValue());
    }
}
