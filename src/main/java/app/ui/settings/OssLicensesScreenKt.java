package app.ui.settings;

import b0.b0_2;
import b0.d4_2;
import b0.h4_2;
import b0.o3_2;
import b0.u2_2;
import b0.w4_2;

import com.meldalor.harmonize.R;

import app.ui.components.SettingsHeaderKt;

import d.d_2;

import d0.m0_2;
import d0.t0_2;
import d0.w0_2;

import f1.k_2;

import h3.i_2;
import h3.y_2;

import hd.l_2;

import id.p_2;

import java.util.List;
import java.util.Objects;

import k2.q0_2;

import app.rhythm2.LicenseLoader;

import m1.c_2;
import m1.n_2;

import m2.g_2;

import q0.r5_2;

import t0.g0_2;
import t0.l5_2;
import t0.o4_2;
import t0.t_2;
import t0.v_2;
import t0.z6_2;

import u1.t1_2;

import uc.c0_2;

import w.j_2;
import w.x2_2;

import z2.h_2;

/**
 * Licenses screen. The page uses pageBackgroundColor. The card, title and arrow colors are exposed
 * through getters below so that LicenseItemContent shares them.
 */
public abstract class OssLicensesScreenKt {

    private static final long pageBackgroundColor = t1_2.d(0xFF14161CL);
    private static final long cardBackgroundColor = t1_2.d(0xFF20242EL);
    private static final long titleColor = t1_2.d(0xFFF2F3F5L);
    private static final long arrowColor = t1_2.d(0xFFA6ABB8L);

    /**
     * Emits one list item per entry. Items are keyed by entry name and drawn by
     * LicenseItemContent. Two entries with the same name would share one key.
     */
    private static final c0_2 licenseListContent(List entries, l_2 onSelect, m0_2 lazyListScope) {
        p_2.h(lazyListScope, "$this$LazyColumn");
        lazyListScope.b(entries.size(),
            new ListItemKeyMapper(item -> licenseKey((LicenseLoader.LicenseEntry) item), entries),
            new ListItemTypeMapper(NoOpCallback.INSTANCE, entries), k_2.b(802480018, true, new LicenseItemContent(entries, onSelect)));
        return c0_2.a;
    }

    /**
     * The entry name is the only key source, so names should be unique within the list.
     */
    private static final Object licenseKey(LicenseLoader.LicenseEntry it) {
        p_2.h(it, "it");
        return it.getName();
    }

    /**
     * Restart callback. It sets bit 1 of $changed so the re-run passes a nonzero $dirty & 1. The
     * trailing int is ignored.
     */
    private static final c0_2 restartOssLicensesScreen(List entries, LicenseLoader.LicenseEntry selected, l_2 onSelect, hd.a_2 onBack, int $changed, t_2 composer, int unused) {
        OssLicensesScreen(entries, selected, onSelect, onBack, composer, o4_2.a($changed | 1));
        return c0_2.a;
    }

    /**
     * Shows the list while selected is null and that entry's license text otherwise. onSelect only
     * reports the tapped entry; showing it depends on the caller passing it back as selected.
     */
    public static final void OssLicensesScreen(List entries, LicenseLoader.LicenseEntry selected, l_2 onSelect, hd.a_2 onBack, t_2 $composer, int $changed) {
        p_2.h(entries, "entries");
        p_2.h(onSelect, "onSelect");
        p_2.h(onBack, "onBack");
        t_2 restarter = $composer.q(2072084153);

        int $dirty = $changed;

        // Each parameter owns two bits of $changed: entries 6, selected 48, onSelect 384, onBack
        // 3072. These bits are filled in only when the caller left them at zero.
        if (($changed & 6) == 0) {
            $dirty |= restarter.k(entries) ? 4 : 2;
        }

        if (($changed & 48) == 0) {
            $dirty |= restarter.W(selected) ? 32 : 16;
        }

        if (($changed & 384) == 0) {
            $dirty |= restarter.k(onSelect) ? 256 : 128;
        }

        if (($changed & 3072) == 0) {
            $dirty |= restarter.k(onBack) ? 2048 : 1024;
        }

        // 1171 picks bit 1 plus the low bit of each of the four pairs. The body is skipped only
        // when the result is exactly 1170 (2|16|128|1024), meaning all four were reported
        // unchanged.
        if (restarter.E(($dirty & 1171) != 1170, $dirty & 1)) {
            if (v_2.k()) {
                v_2.o(2072084153, $dirty, -1, "com.meldalor.harmonize.ui.settings.OssLicensesScreen (OssLicensesScreen.kt:56)");
            }

            // The first argument is true only while a license is open. ($dirty >> 6) & 112 moves
            // onBack's bits from 1024/2048 down to 16/32.
            d_2.a(selected != null, onBack, restarter, ($dirty >> 6) & 112, 0);

            t0_2 listState = w0_2.c(0, 0, restarter, 0, 3);
            n_2.a_2 modifier2 = n_2.a_5;
            n_2 screenModifier = o3_2.f(modifier2, 0.0F, 1, null);
            screenModifier = j_2.d(screenModifier, pageBackgroundColor, null, 2, null);
            screenModifier = h4_2.b(screenModifier, w4_2.c(d4_2.a, restarter, 6));

            // Full-screen column: header, then either the open license text or the list
            b0.d_2 arrangement = b0.d_2.a;
            q0_2 measurePolicyF = b0_2.a(arrangement.i(), c_2.a.k(), restarter, 0);

            int hashCode = Long.hashCode(t0.n_2.b(restarter, 0));
            g0_2 compositionLocalMapI = restarter.I();

            n_2 modifierE = m1.j_2.e(restarter, screenModifier);
            g_2.a_2 composeUiNodeCompanion2 = g_2.n;
            hd.a_2 function0B = composeUiNodeCompanion2.b();
            if (!Objects.nonNull(restarter.w())) {
                t0.n_2.c();
            }
            restarter.t();

            if (restarter.m()) {
                restarter.s(function0B);
            } else {
                restarter.K();
            }
            t_2 updater = z6_2.b(restarter);
            z6_2.f(updater, measurePolicyF, composeUiNodeCompanion2.d());
            z6_2.f(updater, compositionLocalMapI, composeUiNodeCompanion2.f());
            z6_2.f(updater, hashCode, composeUiNodeCompanion2.c());
            z6_2.d(updater, composeUiNodeCompanion2.a());
            z6_2.f(updater, modifierE, composeUiNodeCompanion2.e());

            b0.g0_2 columnScope = b0.g0_2.a;

            // This group stays open until the end of whichever branch runs below, so each branch
            // must close it exactly once more than it opens.
            restarter.X(381449290);

            String screenTitle = r2.g_2.a(R.string.game_settings_oss_licenses, restarter, 6);

            String title;
            // Falls back to the screen title when nothing is selected or the selected entry has a
            // null name.
            if (selected == null || (title = selected.getName()) == null) {
                title = screenTitle;
            }

            // While a license is open, the back label names the list screen
            String backLabel = screenTitle;
            if (selected != null) {
                restarter.X(381638079);
            } else {
                restarter.X(381665731);
                backLabel = rd.n_2.n0(r2.g_2.a(R.string.sound_settings_back_label, restarter, 6), "‹ ");
            }
            restarter.L();

            // ($dirty >> 3) & 896 shifts onBack's bits from 1024/2048 to 128/256, the
            // third-argument slot. 3072 covers the fourth argument.
            SettingsHeaderKt.SettingsHeader(title, backLabel, onBack, o3_2.h(modifier2, 0.0F, 1, null), 0L, 0L, false, 0.0F, restarter, (($dirty >> 3) & 896) | 3072, 240);

            if (selected != null) {
                restarter.X(381841346);

                String text = selected.getLicenseText();
                long textColor = titleColor;
                long textSize = y_2.f(12);
                z2.v_2 fontFamily = h_2.b.b();

                n_2 scrollModifier = u2_2.o(
                    x2_2.i(o3_2.f(modifier2, 0.0F, 1, null), x2_2.d(0, restarter, 0, 1), false, null, false, 14, null),
                    i_2.s(16), i_2.s(12)
                );

                r5_2.g(text, scrollModifier, textColor, null, textSize, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, restarter, 24960, 0, 261992);

                restarter.L();
                // Closes the group opened before the header.
                restarter.L();
            } else {
                restarter.X(382165203);
                restarter.L();

                n_2 listModifier = u2_2.p(o3_2.f(modifier2, 0.0F, 1, null), i_2.s(16), 0.0F, 2, null);
                b0.d_2.e_2 verticalArrangement = arrangement.p(i_2.s(8));

                b0.x2_2 contentPadding = u2_2.g(0.0F, i_2.s(12), 1, null);

                // The cached list lambda captures only entries and onSelect, so only a change in
                // those rebuilds it. 896 == 256 tests onSelect's changed bit.
                boolean invalid = restarter.k(entries) | (($dirty & 896) == 256);
                Object cached = restarter.f();
                if (invalid || cached == t_2.a.a()) {
                    cached = (l_2) scope -> licenseListContent(entries, onSelect, (m0_2) scope);
                    restarter.M(cached);
                }

                d0.c_2.b(listModifier, listState, contentPadding, false, verticalArrangement, null, null, false, null, (l_2) cached, restarter, 24966, 488);

                // Closes the group opened before the header.
                restarter.L();
            }

            restarter.U();

            if (v_2.k()) {
                v_2.n();
            }
        } else {
            restarter.C();
        }

        // Re-registers the restart with the caller's original $changed, not $dirty.
        l5_2 scopeUpdate = restarter.y();
        if (scopeUpdate != null) {
            scopeUpdate.a((composer, force) -> restartOssLicensesScreen(entries, selected, onSelect, onBack, $changed, (t_2) composer, (Integer) force));
        }
    }

    public static final long getCardBackgroundColor() {
        return cardBackgroundColor;
    }

    public static final long getTitleColor() {
        return titleColor;
    }

    public static final long getArrowColor() {
        return arrowColor;
    }
}
