/*
 * Applies the type function to the element at an index to give the lazy list that item's content
 * type; an index outside the list makes List.get throw.
 */
package app.ui.settings;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ListItemTypeMapper implements Function1 {
    final Function1 typeFunction;
    final List items;

    public ListItemTypeMapper(Function1 function1, List list) {
        this.typeFunction = function1;
        this.items = list;
    }

    public final Object mapItemType(int index) {
        return this.typeFunction.invoke(this.items.get(index));
    }

    @Override
    public Object invoke(Object obj) {
        return mapItemType(((Number) obj).intValue());
    }
}
