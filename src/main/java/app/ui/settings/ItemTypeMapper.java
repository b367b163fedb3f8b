package app.ui.settings;

import hd.l_2;

import java.util.List;

public final class ItemTypeMapper implements l_2 {
    final l_2 val$typeOf;
    final List val$items;

    public ItemTypeMapper(l_2 typeOf, List items) {
        this.val$typeOf = typeOf;
        this.val$items = items;
    }

    /**
     * Maps a cell index to its content type through typeOf. An index outside items throws
     * IndexOutOfBoundsException from List.get.
     */
    public final Object invoke(int index) {
        l_2 typeOf = this.val$typeOf;
        Object item = this.val$items.get(index);
        return typeOf.h(item);
    }

    @Override
    public Object h(Object obj) {
        return this.invoke(((Number) obj).intValue());
    }
}
