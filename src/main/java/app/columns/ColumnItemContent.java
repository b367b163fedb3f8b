/*
 * Draws one lazy-list item. renderItem looks up the ColumnRowUi at the given index in the captured
 * list and draws it through ColumnListScreenKt.ColumnRowEntry. The click callback it passes down
 * is a RowClickHandler kept in the composer's remembered slot, so the same handler object is
 * reused until onOpen or the row instance changes. invoke unboxes the four generic arguments the
 * lazy list supplies and forwards them to renderItem.
 */
package app.columns;

import androidx.compose.foundation.lazy.LazyItemScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import java.util.List;

import app.rhythm2.ColumnEntry;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

public final class ColumnItemContent implements Function4 {
    /**
     * The same list the lazy column was sized from; each index passed in must stay below its size,
     * or get throws.
     */
    final List items;
    final Function1 onOpen;

    public ColumnItemContent(List list, Function1 function1) {
        this.items = list;
        this.onOpen = function1;
    }

    public final void renderItem(LazyItemScope items, int index, Composer composer, int i) {
        int dirty = i;
        // The scope's change state sits in the bits under mask 6 and the index's under mask 48;
        // each is computed only when the caller left it unset, with 4 or 32 meaning changed and 2
        // or 16 meaning unchanged.
        if ((dirty & 6) == 0) {
            dirty |= composer.changed(items) ? 4 : 2;
        }
        if ((dirty & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when the masked flags equal 146 (2 + 16 + 128) and
        // shouldExecute agrees; for example, with scope unchanged (2), index unchanged (16) and
        // bit 128 set in i, it gives 146.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            ColumnRowUi row = (ColumnRowUi) this.items.get(index);
            composer.startReplaceGroup(-27160006);
            // The non-short-circuit | makes both comparisons run on every pass, so each one
            // updates its stored value.
            boolean changedKey$iv$iv = composer.changed(this.onOpen)
                    | composer.changedInstance(row);
            Object invalid$iv$iv = composer.rememberedValue();
            // The handler is also built on the first pass, when the slot still holds the empty
            // marker.
            if (changedKey$iv$iv || invalid$iv$iv == Composer.Companion.getEmpty()) {
                RowClickHandler local = new RowClickHandler(this.onOpen, row);
                composer.updateRememberedValue(local);
                invalid$iv$iv = local;
            }
            // The 0 flags leave every parameter's change state for ColumnRow to compute itself.
            ColumnListScreenKt.ColumnRowEntry(row, (Function0) invalid$iv$iv, composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        renderItem((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }
}
