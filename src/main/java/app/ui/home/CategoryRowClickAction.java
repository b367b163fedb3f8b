/*
 * Click handler for one lazy-list card: invoke calls onCategoryClick with the index fixed at
 * construction, then returns Unit as Function0 requires.
 */
package app.ui.home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class CategoryRowClickAction implements Function0 {
   final Function1 onCategoryClick;
   final int index;

   CategoryRowClickAction(Function1 onCategoryClick, int index) {
      this.onCategoryClick = onCategoryClick;
      this.index = index;
   }

   public final void onClick() {
      this.onCategoryClick.invoke(this.index);
   }

   @Override
   public Object invoke() {
      this.onClick();
      return Unit.INSTANCE;
   }
}
