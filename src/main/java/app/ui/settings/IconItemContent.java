/*
 * Draws one cell of the icon grid. Given a cell index, it looks up the item, decides whether that
 * item is the selected one by comparing its id with currentId, and draws its card. It holds the
 * list, the current id and the selection callback captured when the grid builder was made, and
 * gives each item a remembered click handler that reports the item's id.
 */
package app.ui.settings;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

public final class IconItemContent implements Function4 {
    final List val$items;
    final String val$currentId;
    final Function1 val$onSelect;

    public IconItemContent(List items, String currentId, Function1 onSelect) {
        this.val$items = items;
        this.val$currentId = currentId;
        this.val$onSelect = onSelect;
    }

    /**
     * scope uses slot 2/4 and index uses slot 16/32. Each is checked again only when the caller
     * has not already filled its bits in n.
     */
    public final void drawItem(LazyGridItemScope scope, int index, Composer composer, int n) {
        int dirty;
        if ((n & 6) == 0) {
            dirty = n | (composer.changed(scope) ? 4 : 2);
        } else {
            dirty = n;
        }
        if ((n & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1117249557, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)");
            }
            // index is relied on to lie within items because the grid was given items.size()
            // cells; List.get throws for any index outside that range.
            AppIconItem item = (AppIconItem) this.val$items.get(index);
            composer.startReplaceGroup(-1525068960);
            // areEqual is null-safe, so only cards whose id equals currentId show as selected, and
            // if no id matches, no card does.
            boolean selected = Intrinsics.areEqual(item.id(), this.val$currentId);
            // The click handler is remembered and rebuilt only when onSelect or the item changes,
            // so the card receives the same callback instance across recompositions and can skip.
            boolean dirtyFlag = composer.changed(this.val$onSelect) | composer.changed(item);
            Object rememberedValue = composer.rememberedValue();
            if (dirtyFlag || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ItemClickHandler(this.val$onSelect, item);
                composer.updateRememberedValue(rememberedValue);
            }
            AppIconScreenKt.invokeAppIconScreenCard(item, selected, (kotlin.jvm.functions.Function0) rememberedValue, composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // Unboxes the index and the flags from the generic four-argument call.
        this.drawItem((LazyGridItemScope) p1, ((Number) p2).intValue(), (Composer) p3, ((Number) p4).intValue());
        return Unit.INSTANCE;
    }
}
