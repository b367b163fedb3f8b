/*
 * Draws one item of the scrolling category list. LazyColumn calls invoke with the item scope,
 * index, composer and flags, and renderItem takes the row at that index and shows it through
 * showCategoryRow, passing a remembered CategoryRowClickAction for that index and the row's own
 * locked flag.
 */
package app.ui.home;

import androidx.compose.foundation.lazy.LazyItemScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

public final class ItemContentRenderer implements Function4 {
   final List rows;
   final long color;
   final Function1 onCategoryClick;

   public ItemContentRenderer(List rows, long color, Function1 onCategoryClick) {
      this.rows = rows;
      this.color = color;
      this.onCategoryClick = onCategoryClick;
   }

   public final void renderItem(LazyItemScope $this$itemsIndexed, int index, Composer composer, int changed) {
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (composer.changed($this$itemsIndexed) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= composer.changed(index) ? 32 : 16;
      }

      boolean indexChanged = false;
      // When the flags masked with 0x93 read 146, the scope and index are known unchanged and no
      // run is forced, so the item is skipped.
      if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
         }

         CategoryRowUi item = (CategoryRowUi) this.rows.get(index);
         composer.startReplaceGroup(1237722762);
         long rowColor = this.color;
         // The click action is rebuilt when onCategoryClick or the index changes. XOR with 0x30
         // tests the index slot: uncertain 0x00 gives 48 and static 0x40 gives 112, so the
         // composer is asked; a known-same 0x10 gives 32 and is trusted; a known-changed 0x20 is
         // caught by the final check.
         boolean invalid = composer.changed(this.onCategoryClick) | ((dirty & 0x70 ^ 0x30) > 32 && composer.changed(index) || (dirty & 0x30) == 32 ? true : indexChanged);
         Object onClick = composer.rememberedValue();
         if (invalid || onClick == Composer.Companion.getEmpty()) {
            onClick = new CategoryRowClickAction(this.onCategoryClick, index);
            composer.updateRememberedValue(onClick);
         }

         CategoryListScreenKt.showCategoryRow(item, rowColor, (Function0) onClick, item.getLocked(), composer, 0, 0);
         composer.endReplaceGroup();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
         return;
      }

      composer.skipToGroupEnd();
   }

   @Override
   public Object invoke(Object scope, Object index, Object composer, Object changed) {
      this.renderItem((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
