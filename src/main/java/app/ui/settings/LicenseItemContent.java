package app.ui.settings;

import b0.h3_2;
import b0.k3_2;
import b0.m3_2;
import b0.o3_2;
import b0.u2_2;

import d0.d_2;

import h3.i_2;
import h3.y_2;

import hd.l_2;
import hd.r_2;

import i0.g_2;

import java.util.List;
import java.util.Objects;

import k2.q0_2;

import app.rhythm2.LicenseLoader;

import m1.c_2;
import m1.n_2;

import q0.r5_2;

import t0.g0_2;
import t0.t_2;
import t0.v_2;
import t0.z6_2;

import uc.c0_2;

import w.h0_2;
import w.j_2;

/**
 * Draws the license card for one index of items. Tapping it sends that entry to onSelect.
 */
public final class LicenseItemContent implements r_2 {
    final List items;
    final l_2 onSelect;

    public LicenseItemContent(List list, l_2 function1) {
        this.items = list;
        this.onSelect = function1;
    }

    /**
     * $changed bits: 6 belongs to itemScope and 48 to index. These are filled in only when the
     * caller left them at zero.
     */
    public final void renderItem(d_2 itemScope, int index, t_2 $composer, int $changed) {
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= $composer.W(itemScope) ? 4 : 2;
        }

        if (($changed & 48) == 0) {
            $dirty |= $composer.h(index) ? 32 : 16;
        }

        // 147 covers bit 1, the low bits of the first two pairs, and 128, which only $changed can
        // supply. The body is skipped only when the result equals 146.
        if ($composer.E(($dirty & 147) != 146, $dirty & 1)) {
            if (v_2.k()) {
                v_2.o(802480018, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }

            // The index must be within items. The list is read at draw time, not copied.
            LicenseLoader.LicenseEntry entry = (LicenseLoader.LicenseEntry) this.items.get(index);
            $composer.X(1460030046);

            n_2.a_2 modifier = n_2.a_5;
            n_2 itemModifier = o3_2.h(modifier, 0.0F, 1, null);
            n_2 modifierA = r1.f_2.a(itemModifier, g_2.c(i_2.s(12)));
            n_2 modifierD = j_2.d(modifierA, OssLicensesScreenKt.getCardBackgroundColor(), null, 2, null);

            // The action is rebuilt when onSelect or entry changes, so a reused slot never reports
            // a stale entry.
            boolean invalid = $composer.W(this.onSelect) | $composer.W(entry);
            Object clickAction = $composer.f();
            if (invalid || clickAction == t_2.a.a()) {
                clickAction = new LicenseClickAction(this.onSelect, entry);
                $composer.M(clickAction);
            }
            n_2 itemClickModifier = h0_2.o(modifierD, false, null, null, null, (hd.a_2) clickAction, 15, null);
            n_2 modifierO = u2_2.o(itemClickModifier, i_2.s(16), i_2.s(14));

            // Row: license name on the left, arrow on the right
            c_2.c_3 verticalAlignment = c_2.a.i();
            q0_2 measurePolicyB = h3_2.b(b0.d_2.a.h(), verticalAlignment, $composer, 48);

            int hashCode = Long.hashCode(t0.n_2.b($composer, 0));
            g0_2 compositionLocalMapI = $composer.I();

            n_2 modifierE = m1.j_2.e($composer, modifierO);
            m2.g_2.a_2 composeUiNodeCompanion = m2.g_2.n;
            hd.a_2 function0B = composeUiNodeCompanion.b();

            if (!Objects.nonNull($composer.w())) {
                t0.n_2.c();
            }

            $composer.t();

            if ($composer.m()) {
                $composer.s(function0B);
            } else {
                $composer.K();
            }

            t_2 updater = z6_2.b($composer);
            z6_2.f(updater, measurePolicyB, composeUiNodeCompanion.d());
            z6_2.f(updater, compositionLocalMapI, composeUiNodeCompanion.f());
            z6_2.f(updater, hashCode, composeUiNodeCompanion.c());
            z6_2.d(updater, composeUiNodeCompanion.a());
            z6_2.f(updater, modifierE, composeUiNodeCompanion.e());

            m3_2 rowScope = m3_2.a;

            String name = entry.getName();
            long titleColor = OssLicensesScreenKt.getTitleColor();
            long textSizeF = y_2.f(15);

            r5_2.g(name, k3_2.a(rowScope, modifier, 1.0F, false, 2, null), titleColor, null, textSizeF, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 24960, 0, 262120);

            String arrowText = "›";

            long arrowColor = OssLicensesScreenKt.getArrowColor();
            long textSizeF2 = y_2.f(18);

            r5_2.g(arrowText, null, arrowColor, null, textSizeF2, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 24966, 0, 262122);

            // Closes the row node, then the group opened at 396. Both must stay paired with their
            // openers.
            $composer.U();
            $composer.L();

            if (v_2.k()) {
                v_2.n();
            }
        } else {
            $composer.C();
        }
    }

    @Override
    public Object k(Object obj, Object obj2, Object obj3, Object obj4) {
        renderItem((d_2) obj, ((Number) obj2).intValue(), (t_2) obj3, ((Number) obj4).intValue());
        return c0_2.a;
    }
}
