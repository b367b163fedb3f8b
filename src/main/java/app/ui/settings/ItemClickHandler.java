package app.ui.settings;

import hd.l_2;

import uc.c0_2;

/**
 * Click action for one card. It hands the captured item's id, not the item, to onSelect.
 */
final class ItemClickHandler implements hd.a_2 {
    final l_2 val$onSelect;
    final AppIconItem val$item;

    ItemClickHandler(l_2 onSelect, AppIconItem item) {
        this.val$onSelect = onSelect;
        this.val$item = item;
    }

    public final void click() {
        this.val$onSelect.h(this.val$item.id());
    }

    @Override
    public Object c() {
        click();
        return c0_2.a;
    }
}
