/*
 * Passed to LazyListScope.items in the content-type slot: it reads the row at the index, so an
 * out-of-range index throws, then returns null.
 */
package app.ui.home;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ItemKeyProvider implements Function1 {
   final List rows;

   public ItemKeyProvider(List rows) {
      this.rows = rows;
   }

   public final Object itemKey(int index) {
      this.rows.get(index);
      return null;
   }

   @Override
   public Object invoke(Object index) {
      return this.itemKey(((Number) index).intValue());
   }
}
