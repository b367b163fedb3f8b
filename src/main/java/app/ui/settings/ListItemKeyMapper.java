/*
 * Turns a list index into a lazy-list item key by applying the key function to the element at that
 * index; an index outside the list makes List.get throw.
 */
package app.ui.settings;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ListItemKeyMapper implements Function1 {
    final Function1 keyFunction;
    final List items;

    public ListItemKeyMapper(Function1 function1, List list) {
        this.keyFunction = function1;
        this.items = list;
    }

    public final Object mapItem(int index) {
        return this.keyFunction.invoke(this.items.get(index));
    }

    @Override
    public Object invoke(Object obj) {
        return mapItem(((Number) obj).intValue());
    }
}
