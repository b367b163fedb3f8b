package app.ui.settings;

import hd.l_2;

import java.util.List;

/**
 * Maps a list index to an item type by applying typeFunction to the item at that index.
 */
public final class ListItemTypeMapper implements l_2 {
    final l_2 typeFunction;
    final List items;

    public ListItemTypeMapper(l_2 function1, List list) {
        this.typeFunction = function1;
        this.items = list;
    }

    public final Object mapItemType(int index) {
        return this.typeFunction.h(this.items.get(index));
    }

    @Override
    public Object h(Object obj) {
        // The argument must be a Number. An index outside items makes List.get throw.
        return mapItemType(((Number) obj).intValue());
    }
}
