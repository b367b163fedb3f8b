package app.columns;

import d0.LazyItemScope;

import hd.Function0;
import hd.Function1;
import hd.Function4;

import java.util.List;

import app.rhythm2.ColumnEntry;

import t0.Composer;
import t0.ComposerKt;

import uc.Unit;

/**
 * Item body for the lazy list. It looks up the row by index and emits it with a remembered click
 * handler.
 */
public final class ColumnItemContent implements Function4 {
    final List items;
    final Function1 onOpen;

    public ColumnItemContent(List list, Function1 function1) {
        this.items = list;
        this.onOpen = function1;
    }

    public final void renderItem(LazyItemScope items, int index, Composer composer, int i) {
        int dirty = i;
        // The item scope uses bits 1-2 and index uses bits 4-5. 147 against 146 skips only when
        // both are unchanged and bit 0 is clear.
        if ((dirty & 6) == 0) {
            dirty |= composer.W(items) ? 4 : 2;
        }
        if ((dirty & 48) == 0) {
            dirty |= composer.h(index) ? 32 : 16;
        }
        if (composer.E((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.k()) {
                ComposerKt.o(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            ColumnRowUi row = (ColumnRowUi) this.items.get(index);
            composer.X(-27160006);
            // The handler is rebuilt only when onOpen or the row changes. An unchanged row
            // therefore gets the same Function0, and its onClick slot can count as unchanged.
            boolean changedKey$iv$iv = composer.W(this.onOpen)
                    | composer.k(row);
            Object invalid$iv$iv = composer.f();
            if (changedKey$iv$iv || invalid$iv$iv == Composer.a.a()) {
                RowClickHandler local = new RowClickHandler(this.onOpen, row);
                composer.M(local);
                invalid$iv$iv = local;
            }
            // ColumnEntry.$stable is passed as the flags, so ColumnRow's slots start from that
            // value rather than from this item's dirty bits.
            ColumnListScreenKt.ColumnRowEntry(row, (Function0) invalid$iv$iv, composer, ColumnEntry.$stable);
            composer.L();
            if (ComposerKt.k()) {
                ComposerKt.n();
            }
        } else {
            composer.C();
        }
    }

    @Override
    public Object k(Object obj, Object obj2, Object obj3, Object obj4) {
        renderItem((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.a;
    }
}
