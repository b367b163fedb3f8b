package app.ui.settings;

import e0.u_2;

import hd.l_2;
import hd.r_2;

import id.p_2;

import java.util.List;

import t0.t_2;
import t0.v_2;

import uc.c0_2;

/**
 * Draws the card for one grid cell. items, currentId and onSelect are the values captured when the
 * grid content was built.
 */
public final class IconItemContent implements r_2 {
    final List val$items;
    final String val$currentId;
    final l_2 val$onSelect;

    public IconItemContent(List items, String currentId, l_2 onSelect) {
        this.val$items = items;
        this.val$currentId = currentId;
        this.val$onSelect = onSelect;
    }

    public final void drawItem(u_2 scope, int index, t_2 composer, int n) {
        int dirty;
        if ((n & 6) == 0) {
            dirty = n | (composer.W(scope) ? 4 : 2);
        } else {
            dirty = n;
        }
        if ((n & 0x30) == 0) {
            dirty |= composer.h(index) ? 32 : 16;
        }
        // The 128 bit of 146 is never set here, only in n. So with n of 0, two false checks give
        // 18, which masks to 18 and passes true.
        if (composer.E((dirty & 0x93) != 146, dirty & 1)) {
            if (v_2.k()) {
                v_2.o(-1117249557, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)");
            }
            AppIconItem item = (AppIconItem) this.val$items.get(index);
            composer.X(-1525068960);
            boolean selected = p_2.d(item.id(), this.val$currentId);
            // The same handler instance is reused as long as both checks stay false. A new one is
            // built only when onSelect or item changes, or when nothing is stored yet.
            boolean dirtyFlag = composer.W(this.val$onSelect) | composer.W(item);
            Object rememberedValue = composer.f();
            if (dirtyFlag || rememberedValue == t_2.a.a()) {
                rememberedValue = new ItemClickHandler(this.val$onSelect, item);
                composer.M(rememberedValue);
            }
            // Flags of 0 leave every slot empty, so the card works out all three itself.
            AppIconScreenKt.invokeAppIconScreenCard(item, selected, (hd.a_2) rememberedValue, composer, 0);
            composer.L();
            if (v_2.k()) {
                v_2.n();
            }
            return;
        }
        composer.C();
    }

    @Override
    public Object k(Object p1, Object p2, Object p3, Object p4) {
        this.drawItem((u_2) p1, ((Number) p2).intValue(), (t_2) p3, ((Number) p4).intValue());
        return c0_2.a;
    }
}
