package app.ui.settings;

import b0.b0_2;
import b0.d_2;
import b0.h_2;
import b0.o3_2;
import b0.o_2;
import b0.u2_2;
import b0.u_2;
import b0.x2_2;

import com.meldalor.harmonize.R;

import components.ScreenHeaderKt;

import e0.t0_2;

import f1.k_2;

import h3.i_2;
import h3.y_2;

import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeColors;

import hd.l_2;

import i0.g_2;

import id.p_2;

import java.util.List;
import java.util.Objects;

import k2.q0_2;

import m0.b_2;

import m1.c_2;
import m1.n_2;

import q0.r5_2;
import q0.v0_2;

import t0.g0_2;
import t0.l5_2;
import t0.o4_2;
import t0.t_2;
import t0.v_2;
import t0.z6_2;

import u1.r1_2;
import u1.t1_2;

import uc.c0_2;

import w.h0_2;
import w.j_2;
import w.l1_2;
import w.q_2;

import z2.s_2;

/**
 * Holds the app icon picker screen and the card drawn for each icon. Each composable here folds
 * the caller's flags into dirty, then runs or skips its body, then registers a restart lambda.
 */
public abstract class AppIconScreenKt {
    /*
     * Renders an app icon selection card with icon, selected indicator, and label.
     */
    private static final void drawAppIconCard(final AppIconItem item, final boolean isSelected, final hd.a_2 onClick, t_2 composer, final int i) {
        int dirty = i;
        t_2 current = composer.q(-179063319);
        // A slot the caller already filled is kept. An empty slot is worked out here and becomes
        // 4, 32 or 256 when the check is true, and 2, 16 or 128 otherwise.
        if ((i & 6) == 0) {
            dirty |= (current.W(item) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            dirty |= current.c(isSelected) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= current.k(onClick) ? 256 : 128;
        }
        // 147 is 1 + 2 + 16 + 128, so the result equals 146 only when all three checks were false
        // and bit 0 is clear. For example, dirty 148 (item check true) masks to 144 and passes
        // true, while 146 passes false.
        if (current.E((147 & dirty) != 146, dirty & 1)) {
            if (v_2.k()) {
                v_2.o(-179063319, dirty, -1, "com.meldalor.harmonize.ui.settings.AppIconCard (AppIconScreen.kt:112)");
            }
            // The one cardShape feeds both the outer clip and the border below. Keep them on the
            // same value so their corners match.
            i0.f_2 cardShape = g_2.c(i_2.s(16));
            n_2.a_2 outer = n_2.a_5;
            n_2 cardModifier = r1.f_2.a(o3_2.h(outer, 0.0F, 1, null), cardShape);
            ThemeColors colors = ThemeColors.INSTANCE;
            // Selected cards get a border of 3 in the accent color and others get 1 in the border
            // color. onClick sits on this same chain, which covers the whole card.
            n_2 cardRowModifier = u2_2.n(h0_2.o(q_2.g(j_2.d(cardModifier, colors.getCardBackground(), null, 2, null),
                    i_2.s(isSelected ? (float) 3 : 1), isSelected ? colors.getAccent() : colors.getBorder(), cardShape),
                    false, null, null, null, onClick, 15, null), i_2.s(14));
            c_2.a_2 alignment = c_2.a;
            c_2.b_2 verticalCenter = alignment.g();
            q0_2 row = b0_2.a(d_2.a.i(), verticalCenter, current, 48);
            int hash = Long.hashCode(t0.n_2.b(current, 0));
            g0_2 localMap = current.I();
            n_2 rowModifier = m1.j_2.e(current, cardRowModifier);
            hd.a_2 constructor = m2.g_2.n.b();
            if (!Objects.nonNull(current.w())) {
                t0.n_2.c();
            }
            // This opens the row. The box and the badge below open the same way, and the three U()
            // calls further down close them innermost first: badge, then box, then row.
            current.t();
            if (current.m()) {
                current.s(constructor);
            } else {
                current.K();
            }
            // The five values are set in this order. The box and badge blocks repeat the same
            // order.
            t_2 rowUpdater = z6_2.b(current);
            z6_2.f(rowUpdater, row, m2.g_2.n.d());
            z6_2.f(rowUpdater, localMap, m2.g_2.n.f());
            z6_2.f(rowUpdater, hash, m2.g_2.n.c());
            z6_2.d(rowUpdater, m2.g_2.n.a());
            z6_2.f(rowUpdater, rowModifier, m2.g_2.n.e());
            b0.g0_2 rowScope = b0.g0_2.a;
            MeasureBox: {
            }
            q0_2 box = o_2.i(alignment.o(), false);
            int boxHash = Long.hashCode(t0.n_2.b(current, 0));
            g0_2 boxLocalMap = current.I();
            n_2 modifier = m1.j_2.e(current, outer);
            hd.a_2 boxConstructor = m2.g_2.n.b();
            if (!Objects.nonNull(current.w())) {
                t0.n_2.c();
            }
            current.t();
            if (current.m()) {
                current.s(boxConstructor);
            } else {
                current.K();
            }
            t_2 boxUpdater = z6_2.b(current);
            z6_2.f(boxUpdater, box, m2.g_2.n.d());
            z6_2.f(boxUpdater, boxLocalMap, m2.g_2.n.f());
            z6_2.f(boxUpdater, boxHash, m2.g_2.n.c());
            z6_2.d(boxUpdater, m2.g_2.n.a());
            z6_2.f(boxUpdater, modifier, m2.g_2.n.e());
            // columnScope is used only to place the badge, through columnScope.b with
            // alignment.n().
            b0.t_2 columnScope = u_2.a;
            y1.c_2 painter = r2.d_2.c(item.icon(), current, 0);
            n_2 iconModifier = h_2.b(o3_2.h(outer, 0.0F, 1, null), 1.0F, false, 2, null);
            k2.i_2 contentScale = k2.i_2.a.b();
            String it = item.label();
            l1_2.c(painter, it, r1.f_2.a(iconModifier, g_2.c(i_2.s(20))), null, contentScale, 0.0F, null, current, y1.c_2.g | 24576, 104);
            // Both branches pass their own key to X and end with L(). Keep that pairing intact
            // inside each branch.
            if (isSelected) {
                current.X(-1781447475);
                n_2 checkModifier = j_2.d(r1.f_2.a(o3_2.p(u2_2.n(columnScope.b(outer, alignment.n()), i_2.s(4)), i_2.s(26)), g_2.f()), colors.getAccent(), null, 2, null);
                q0_2 center = o_2.i(alignment.e(), false);
                int badgeHash = Long.hashCode(t0.n_2.b(current, 0));
                g0_2 badgeLocalMap = current.I();
                n_2 flags = m1.j_2.e(current, checkModifier);
                hd.a_2 badgeConstructor = m2.g_2.n.b();
                if (!Objects.nonNull(current.w())) {
                    t0.n_2.c();
                }
                current.t();
                if (current.m()) {
                    current.s(badgeConstructor);
                } else {
                    current.K();
                }
                t_2 badgeUpdater = z6_2.b(current);
                z6_2.f(badgeUpdater, center, m2.g_2.n.d());
                z6_2.f(badgeUpdater, badgeLocalMap, m2.g_2.n.f());
                z6_2.f(badgeUpdater, badgeHash, m2.g_2.n.c());
                z6_2.d(badgeUpdater, m2.g_2.n.a());
                z6_2.f(badgeUpdater, flags, m2.g_2.n.e());
                z1.d_2 checkIcon = o0.a_2.a(b_2.a);
                long onPrimary = r1_2.b.f();
                n_2 semantics = o3_2.p(outer, i_2.s(18));
                v0_2.e(checkIcon, null, semantics, onPrimary, current, 3504, 0);
                current.U();
                current.L();
            } else {
                current.X(-1781070763);
                current.L();
            }
            current.U();
            // isSelected also switches the style value given to the label, alongside the badge and
            // the border.
            r5_2.g(item.label(), u2_2.r(outer, 0.0F, i_2.s(8), 0.0F, 0.0F, 13, null), colors.getTextPrimary(), null, y_2.f(14), null, isSelected ? s_2.x.b() : s_2.x.d(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, current, 0x61B0, 0, 0x3FFA8);
            current.U();
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            current.C();
        }
        // The restart passes the same arguments and the original i, not dirty, so the rerun
        // rebuilds its own flags.
        l5_2 scopeUpdate = current.y();
        if (scopeUpdate != null) {
            scopeUpdate.a((c, changed) -> invokeAppIconCard(item, isSelected, onClick, i, (t_2) c, (Integer) changed));
        }
    }

    /**
     * changed is ignored. The flags are i with bit 0 set, passed through o4_2.a.
     */
    private static final c0_2 invokeAppIconCard(AppIconItem item, boolean isSelected, hd.a_2 onClick, int i, t_2 composer, int changed) {
        drawAppIconCard(item, isSelected, onClick, composer, o4_2.a(i | 1));
        return c0_2.a;
    }

    /**
     * Shows the icon grid under a header and a note. Flag slots: 6 for items, 48 for currentId,
     * 384 for onSelect and 3072 for onClose. Every argument goes through p_2.h before any drawing.
     */
    public static final void AppIconScreen(final List<AppIconItem> items, final String currentId, final l_2 onSelect, final hd.a_2 onClose, t_2 composer, final int i) {
        int dirty = i;
        p_2.h(items, "items");
        p_2.h(currentId, "currentId");
        p_2.h(onSelect, "onSelect");
        p_2.h(onClose, "onClose");
        t_2 current = composer.q(1800326686);
        if ((i & 6) == 0) {
            dirty |= (current.k(items) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            dirty |= current.W(currentId) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= current.k(onSelect) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            dirty |= current.k(onClose) ? 2048 : 1024;
        }
        // 1171 is 1 + 2 + 16 + 128 + 1024. The result equals 1170 only when all four checks were
        // false and bit 0 is clear.
        if (current.E((1171 & dirty) != 1170, dirty & 1)) {
            if (v_2.k()) {
                v_2.o(1800326686, dirty, -1, "com.meldalor.harmonize.ui.settings.AppIconScreen (AppIconScreen.kt:61)");
            }
            SafeAreaKt.SystemBarsEffect(false, current, 6);
            n_2.a_2 outer = n_2.a_5;
            n_2 backgroundModifier = j_2.d(o3_2.f(outer, 0.0F, 1, null), ThemeColors.INSTANCE.getBackground(), null, 2, null);
            n_2 roundedModifier = SafeAreaKt.safeAreaPadding(backgroundModifier);
            q0_2 box = o_2.i(c_2.a.o(), false);
            int hash = Long.hashCode(t0.n_2.b(current, 0));
            g0_2 localMap = current.I();
            n_2 pushed = m1.j_2.e(current, roundedModifier);
            hd.a_2 constructor = m2.g_2.n.b();
            if (!Objects.nonNull(current.w())) {
                t0.n_2.c();
            }
            current.t();
            if (current.m()) {
                current.s(constructor);
            } else {
                current.K();
            }
            t_2 boxUpdater = z6_2.b(current);
            z6_2.f(boxUpdater, box, m2.g_2.n.d());
            z6_2.f(boxUpdater, localMap, m2.g_2.n.f());
            z6_2.f(boxUpdater, hash, m2.g_2.n.c());
            z6_2.d(boxUpdater, m2.g_2.n.a());
            z6_2.f(boxUpdater, pushed, m2.g_2.n.e());
            u_2 columnScope = u_2.a;
            n_2 column = o3_2.f(outer, 0.0F, 1, null);
            q0_2 inner = b0_2.a(d_2.a.i(), c_2.a.k(), current, 0);
            int columnHash = Long.hashCode(t0.n_2.b(current, 0));
            g0_2 columnLocalMap = current.I();
            n_2 nested = m1.j_2.e(current, column);
            hd.a_2 columnConstructor = m2.g_2.n.b();
            if (!Objects.nonNull(current.w())) {
                t0.n_2.c();
            }
            current.t();
            if (current.m()) {
                current.s(columnConstructor);
            } else {
                current.K();
            }
            t_2 columnUpdater = z6_2.b(current);
            z6_2.f(columnUpdater, inner, m2.g_2.n.d());
            z6_2.f(columnUpdater, columnLocalMap, m2.g_2.n.f());
            z6_2.f(columnUpdater, columnHash, m2.g_2.n.c());
            z6_2.d(columnUpdater, m2.g_2.n.a());
            z6_2.f(columnUpdater, nested, m2.g_2.n.e());
            b0.g0_2 headerRow = b0.g0_2.a;
            String titleText = r2.g_2.a(R.string.app_icon_title, current, 6);
            String backText = rd.n_2.n0(r2.g_2.a(R.string.game_settings_back_label, current, 6), "\u2039 ");
            n_2 headerModifier = o3_2.h(outer, 0.0F, 1, null);
            // (dirty >> 3) & 896 moves the onClose slot from 1024/2048 down to 128/256, which is
            // the third slot, matching onClose as ScreenHeader's third argument. For example, 2048
            // becomes 256.
            ScreenHeaderKt.ScreenHeader(titleText, backText, onClose, u2_2.p(headerModifier, i_2.s(8), 0.0F, 2, null), t1_2.d(4278879487L), 0L, true, i_2.s(48), current, ((dirty >> 3) & 896) | 14183424, 32);
            String noteText = r2.g_2.a(R.string.app_icon_note, current, 6);
            long noteColor = ThemeColors.INSTANCE.getTextSecondary();
            long noteSize = y_2.f(12);
            r5_2.g(noteText, u2_2.o(outer, i_2.s(20), i_2.s(4)), noteColor, null, noteSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, current, 0x61B0, 0, 0x3FFE8);
            e0.b_2.a_2 fixedCells = new e0.b_2.a_2(2);
            x2_2 gridPadding = u2_2.e(i_2.s(16));
            float spacing = 12;
            d_2.e_2 horizontalSpacing = d_2.a.p(i_2.s(spacing));
            d_2.e_2 verticalSpacing = d_2.a.p(i_2.s(spacing));
            n_2 gridModifier = o3_2.f(outer, 0.0F, 1, null);
            // The grid content lambda is rebuilt when the items check is true, the currentId slot
            // is 32, the onSelect slot is 256, or the slot still holds the t_2.a.a() marker.
            // Otherwise the stored lambda is reused.
            boolean dirtyFlag = current.k(items) | (dirty & 112) == 32 | (dirty & 896) == 256;
            Object rememberedValue = current.f();
            if (dirtyFlag || rememberedValue == t_2.a.a()) {
                rememberedValue = (l_2) lazyGridScope -> buildIconGrid(items, currentId, onSelect, (t0_2) lazyGridScope);
                current.M(rememberedValue);
            }
            l_2 itemsContent = (l_2) rememberedValue;
            e0.i_2.c(fixedCells, gridModifier, null, gridPadding, false, verticalSpacing, horizontalSpacing, null, false, null, itemsContent, current, 0x1B0C30, 0, 916);
            // These close the column first and then the outer box.
            current.U();
            current.U();
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            current.C();
        }
        l5_2 scopeUpdate = current.y();
        if (scopeUpdate != null) {
            scopeUpdate.a((c, changed) -> invokeAppIconScreen(items, currentId, onSelect, onClose, i, (t_2) c, (Integer) changed));
        }
    }

    /**
     * Adds one cell per item, so an empty list gives no cells. Keys come from itemKey, every cell
     * gets the same NoOpSelector type, and IconItemContent draws each cell.
     */
    private static final c0_2 buildIconGrid(final List<AppIconItem> items, final String currentId, final l_2 onSelect, t0_2 $this$LazyVerticalGrid) {
        p_2.h($this$LazyVerticalGrid, "$this$LazyVerticalGrid");
        l_2 keyOf = (l_2) item -> itemKey((AppIconItem) item);
        NoOpSelector contentType = NoOpSelector.INSTANCE;
        // ids serve as the cell keys, so they should be unique within items.
        $this$LazyVerticalGrid.a(items.size(), new ItemKeyMapper(keyOf, items), null, new ItemTypeMapper(contentType, items), k_2.b(-1117249557, true, new IconItemContent(items, currentId, onSelect)));
        return c0_2.a;
    }

    /**
     * The key is the id alone, so a changed label or icon keeps the same key.
     */
    private static final Object itemKey(AppIconItem it) {
        p_2.h(it, "it");
        return it.id();
    }

    private static final c0_2 invokeAppIconScreen(List items, String currentId, l_2 onSelect, hd.a_2 onClose, int i, t_2 composer, int changed) {
        AppIconScreen(items, currentId, onSelect, onClose, composer, o4_2.a(i | 1));
        return c0_2.a;
    }

    /**
     * Passes i through unchanged. With i of 0, drawAppIconCard works out every slot itself.
     */
    public static final void invokeAppIconScreenCard(AppIconItem item, boolean isSelected, hd.a_2 onClick, t_2 composer, int i) {
        drawAppIconCard(item, isSelected, onClick, composer, i);
    }
}
