/*
 * Click callback for one grid card: invoking it passes the stored item's id to onSelect and then
 * returns Unit.
 */
package app.ui.settings;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class ItemClickHandler implements kotlin.jvm.functions.Function0 {
    final Function1 val$onSelect;
    final AppIconItem val$item;

    ItemClickHandler(Function1 onSelect, AppIconItem item) {
        this.val$onSelect = onSelect;
        this.val$item = item;
    }

    public final void click() {
        this.val$onSelect.invoke(this.val$item.id());
    }

    @Override
    public Object invoke() {
        click();
        return Unit.INSTANCE;
    }
}
