/*
 * Maps a list index to a lazy-list item key by applying keyFunction to the element at that index;
 * populateRows passes a function that returns the row's slug.
 */
package app.columns;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ItemKeyMapper implements Function1 {
    final Function1 keyFunction;
    final List items;

    public ItemKeyMapper(Function1 function1, List list) {
        this.keyFunction = function1;
        this.items = list;
    }

    public final Object itemKey(int i2) {
        // An index outside the list throws from List.get.
        return this.keyFunction.invoke(this.items.get(i2));
    }

    @Override
    public Object invoke(Object obj) {
        return this.itemKey(((Number) obj).intValue());
    }
}
