/*
 * Click callback for one row: invoking it calls onOpen with the captured row and returns Unit.
 * ColumnItemContent keeps one instance remembered per row, so ColumnRow sees the same onClick
 * object until onOpen or the row changes.
 */
package app.columns;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class RowClickHandler implements Function0 {
    final Function1 $onOpen;
    final ColumnRowUi $row;

    RowClickHandler(Function1 function1, ColumnRowUi columnRowUi) {
        this.$onOpen = function1;
        this.$row = columnRowUi;
    }

    public final void invokeClick() {
        this.$onOpen.invoke(this.$row);
    }

    @Override
    public Object invoke() {
        invokeClick();
        return Unit.INSTANCE;
    }
}
