package app.ui.settings;

import hd.l_2;

import java.util.List;

public final class ItemKeyMapper implements l_2 {
    final l_2 val$keyOf;
    final List val$items;

    public ItemKeyMapper(l_2 keyOf, List items) {
        this.val$keyOf = keyOf;
        this.val$items = items;
    }

    /**
     * Maps a cell index to its key through keyOf. An index outside items throws
     * IndexOutOfBoundsException from List.get.
     */
    public final Object invoke(int index) {
        l_2 keyOf = this.val$keyOf;
        Object item = this.val$items.get(index);
        return keyOf.h(item);
    }

    @Override
    public Object h(Object obj) {
        return this.invoke(((Number) obj).intValue());
    }
}
