package ui.developer;

import app.rhythm2.SupportTier;
import app.ui.components.SettingsCardKt;

import b0.b0_2;
import b0.d_2;
import b0.f0_2;
import b0.h3_2;
import b0.k3_2;
import b0.m3_2;
import b0.o3_2;
import b0.o_2;
import b0.r3_2;
import b0.u2_2;

import com.meldalor.harmonize.R;

import f1.k_2;

import h3.i_2;
import h3.y_2;

import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeColors;

import hd.l_2;
import hd.q_2;

import id.p_2;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import k2.q0_2;

import m0.b_2;

import m1.c_2;
import m1.n_2;

import q0.g3_2;
import q0.r5_2;
import q0.v0_2;

import app.shadow.f_2;

import t0.g0_2;
import t0.l5_2;
import t0.o4_2;
import t0.t_2;
import t0.v_2;
import t0.z6_2;

import u1.r1_2;

import uc.c0_2;

import vc.s_2;

import w.h0_2;
import w.j_2;
import w.x2_2;

public abstract class DeveloperSupportScreenKt {
    /**
     * Renders the support screen: a header, a fixed first card, and a card listing every tier from
     * SupportTier.getAll(). A non-null supportTier marks that tier's row as processing and
     * disables every row until it is cleared back to null.
     */
    public static final void DeveloperSupportScreen(final Map<SupportTier, String> prices, final boolean unavailable, final SupportTier supportTier, final hd.a_2 onClose, final l_2 onTierClick, t_2 composer, final int changed) {
        int dirty = changed;
        p_2.h(prices, "prices");
        p_2.h(onClose, "onClose");
        p_2.h(onTierClick, "onTierClick");
        t_2 composerStartRestartGroup = composer.q(1964718925);
        // Each parameter owns a 3-bit slot in changed: prices 6, unavailable 48, supportTier 384,
        // onClose 3072, onTierClick 24576. A slot is probed here only when the caller left it
        // zero.
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.k(prices) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.c(unavailable) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // Null is probed as -1 so it cannot match any real ordinal, which is always 0 or more.
            dirty |= composerStartRestartGroup.h(supportTier == null ? -1 : supportTier.ordinal()) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerStartRestartGroup.k(onClose) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerStartRestartGroup.k(onTierClick) ? 16384 : 8192;
        }
        // 9362 is 2+16+128+1024+8192, meaning every slot got its lower flag and bit 0 is clear. In
        // that case the body is skipped. Any other combination redraws.
        if (composerStartRestartGroup.E((dirty & 9363) != 9362, dirty & 1)) {
            if (v_2.k()) {
                v_2.o(1964718925, dirty, -1, "com.meldalor.harmonize.ui.developer.DeveloperSupportScreen (DeveloperSupportScreen.kt:60)");
            }
            SafeAreaKt.StatusBarAppearance(false, composerStartRestartGroup, 6);
            n_2.a_2 companion = n_2.a_5;
            n_2 modifierSafeAreaPadding = SafeAreaKt.safeAreaPadding(j_2.d(o3_2.f(companion, 0.0f, 1, null), ThemeColors.INSTANCE.getTertiary(), null, 2, null));
            n_2 modifierVerticalScroll = x2_2.i(modifierSafeAreaPadding, x2_2.d(0, composerStartRestartGroup, 0, 1), false, null, false, 14, null);
            float spacing = 16;
            n_2 modifierPadding = u2_2.r(u2_2.p(modifierVerticalScroll, i_2.s(spacing), 0.0f, 2, null), 0.0f, 0.0f, 0.0f, i_2.s(32), 7, null);
            q0_2 measurePolicy = b0_2.a(d_2.a.i(), c_2.a.k(), composerStartRestartGroup, 0);
            int hashCode = Long.hashCode(t0.n_2.b(composerStartRestartGroup, 0));
            g0_2 localMap = composerStartRestartGroup.I();
            n_2 modifierMaterialize = m1.j_2.e(composerStartRestartGroup, modifierPadding);
            m2.g_2.a_2 companion2 = m2.g_2.n;
            hd.a_2 constructor = companion2.b();
            if (!Objects.nonNull(composerStartRestartGroup.w())) {
                t0.n_2.c();
            }
            composerStartRestartGroup.t();
            if (composerStartRestartGroup.m()) {
                composerStartRestartGroup.s(constructor);
            } else {
                composerStartRestartGroup.K();
            }
            t_2 composerConstructor = z6_2.b(composerStartRestartGroup);
            z6_2.f(composerConstructor, measurePolicy, companion2.d());
            z6_2.f(composerConstructor, localMap, companion2.f());
            z6_2.f(composerConstructor, hashCode, companion2.c());
            z6_2.d(composerConstructor, companion2.a());
            z6_2.f(composerConstructor, modifierMaterialize, companion2.e());
            b0.g0_2 columnScope = b0.g0_2.a;
            // Moves onClose's slot (bits 10-11) down to the second-parameter slot. For example,
            // 2048 >> 6 = 32, which fits inside mask 112.
            ScoreCategory.Header(r2.g_2.a(R.string.developer_support_title, composerStartRestartGroup, 6), onClose, composerStartRestartGroup, (dirty >> 6) & 112);
            SettingsCardKt.SettingsCard(null, DeveloperSupportSingletons.INSTANCE.getFirstCardContent(), composerStartRestartGroup, 48, 1);
            r3_2.a(o3_2.i(companion, i_2.s(spacing)), composerStartRestartGroup, 6);
            // The tier card reads prices, unavailable, supportTier and onTierClick through this
            // lambda, so all four must stay captured here.
            SettingsCardKt.SettingsCard(null, k_2.d(599588783, true, (q_2) (obj, obj2, obj3) -> tierListContent(prices, unavailable, supportTier, onTierClick, (f0_2) obj, (t_2) obj2, (Integer) obj3), composerStartRestartGroup, 54), composerStartRestartGroup, 48, 1);
            composerStartRestartGroup.U();
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            composerStartRestartGroup.C();
        }
        l5_2 scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.y();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Passes the caller's original changed, not dirty. restartDeveloperSupportScreen then
            // adds bit 0 itself.
            scopeUpdateScopeEndRestartGroup.a((obj, obj2) -> restartDeveloperSupportScreen(prices, unavailable, supportTier, onClose, onTierClick, changed, (t_2) obj, (Integer) obj2));
        }
    }

    /**
     * Emits one TierRow per tier, in the order given by SupportTier.getAll(). A row's price comes
     * from prices, and a missing key is passed on as null.
     */
    public static final c0_2 tierListContent(final Map prices, final boolean unavailable, final SupportTier supportTier, final l_2 onTierClick, f0_2 SettingsCard, t_2 composer, int changed) {
        p_2.h(SettingsCard, "$this$SettingsCard");
        // The body is skipped only when changed & 17 is exactly 16. Bit 0 set always forces it to
        // run.
        if (composer.E((changed & 17) != 16, changed & 1)) {
            if (v_2.k()) {
                v_2.o(599588783, changed, -1, "com.meldalor.harmonize.ui.developer.DeveloperSupportScreen.<anonymous>.<anonymous> (DeveloperSupportScreen.kt:98)");
            }
            Iterator it = SupportTier.getAll().iterator();
            int index = 0;
            while (it.hasNext()) {
                Object item = it.next();
                int nextIndex = index + 1;
                // index can only go negative after int overflow of the counter.
                if (index < 0) {
                    s_2.v();
                }
                final SupportTier tier = (SupportTier) item;
                // A divider goes before every row except the first, so dividers only ever sit
                // between rows. Each branch has its own key and is closed right after.
                if (index > 0) {
                    composer.X(-1529874829);
                    ScoreCategory.Divider(composer, 0);
                } else {
                    composer.X(-181460221);
                }
                composer.L();
                final String price = (String) prices.get(tier);
                boolean processing = supportTier == tier;
                // A row can be tapped only while no purchase is in progress and its price is
                // loaded. A null price keeps it disabled.
                boolean enabled = supportTier == null && prices.get(tier) != null;
                // The click lambda is stored across passes and rebuilt only when the callback or
                // the tier ordinal differs, or when nothing has been stored yet.
                boolean zChanged = composer.W(onTierClick) | composer.h(tier.ordinal());
                Object next = composer.f();
                if (zChanged || next == t_2.a.a()) {
                    next = (hd.a_2) () -> onTierClicked(onTierClick, tier);
                    composer.M(next);
                }
                TierRow(tier, price, unavailable, processing, enabled, (hd.a_2) next, composer, 0);
                index = nextIndex;
            }
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            composer.C();
        }
        return c0_2.a;
    }

    private static final c0_2 onTierClicked(l_2 onTierClick, SupportTier tier) {
        onTierClick.h(tier);
        return c0_2.a;
    }

    public static final c0_2 restartDeveloperSupportScreen(Map prices, boolean unavailable, SupportTier supportTier, hd.a_2 onClose, l_2 onTierClick, int changed, t_2 composer, int force) {
        // Setting bit 0 makes (dirty & 9363) odd, so it can never equal 9362, and the body always
        // runs on restart.
        DeveloperSupportScreen(prices, unavailable, supportTier, onClose, onTierClick, composer, o4_2.a(changed | 1));
        return c0_2.a;
    }

    /**
     * One tappable row with an emoji badge, a label, a status line, and either a progress
     * indicator or a trailing icon.
     */
    private static final void TierRow(final SupportTier supportTier, final String price, final boolean unavailable, final boolean processing, final boolean enabled, final hd.a_2 onClick, t_2 composer, final int changed) {
        String priceText = price;
        int dirty = changed;
        t_2 composerStartRestartGroup = composer.q(477056242);
        // Same 3-bit slots as the screen, with a sixth one for onClick at 196608.
        if ((changed & 6) == 0) {
            dirty = changed | (composerStartRestartGroup.h(supportTier.ordinal()) ? 4 : 2);
        }
        if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.W(price) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerStartRestartGroup.c(unavailable) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerStartRestartGroup.c(processing) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerStartRestartGroup.c(enabled) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= composerStartRestartGroup.k(onClick) ? 131072 : 65536;
        }
        // 74898 = 2+16+128+1024+8192+65536, meaning all six slots are unchanged and bit 0 is
        // clear.
        if (composerStartRestartGroup.E((dirty & 74899) != 74898, dirty & 1)) {
            if (v_2.k()) {
                v_2.o(477056242, dirty, -1, "com.meldalor.harmonize.ui.developer.TierRow (DeveloperSupportScreen.kt:122)");
            }
            // Rows that can't be tapped and aren't processing are dimmed
            float alpha = (enabled || processing) ? 1.0f : 0.5f;
            c_2.a_2 alignment = c_2.a;
            c_2.c_3 verticalAlignment = alignment.i();
            n_2.a_2 companion2 = n_2.a_5;
            n_2 modifierClickable = h0_2.o(o3_2.k(o3_2.h(companion2, 0.0f, 1, null), i_2.s(84), 0.0f, 2, null), enabled, null, null, null, onClick, 14, null);
            float horizontalPadding = i_2.s(16);
            float innerSpacing = 14;
            n_2 modifierPadding = u2_2.o(modifierClickable, horizontalPadding, i_2.s(innerSpacing));
            d_2 arrangement = d_2.a;
            q0_2 rowMeasurePolicy = h3_2.b(arrangement.h(), verticalAlignment, composerStartRestartGroup, 48);
            int hashCode = Long.hashCode(t0.n_2.b(composerStartRestartGroup, 0));
            g0_2 localMap = composerStartRestartGroup.I();
            n_2 modifierMaterialize = m1.j_2.e(composerStartRestartGroup, modifierPadding);
            m2.g_2.a_2 companion3 = m2.g_2.n;
            hd.a_2 constructor = companion3.b();
            if (!Objects.nonNull(composerStartRestartGroup.w())) {
                t0.n_2.c();
            }
            composerStartRestartGroup.t();
            if (composerStartRestartGroup.m()) {
                composerStartRestartGroup.s(constructor);
            } else {
                composerStartRestartGroup.K();
            }
            t_2 composerConstructor = z6_2.b(composerStartRestartGroup);
            z6_2.f(composerConstructor, rowMeasurePolicy, companion3.d());
            z6_2.f(composerConstructor, localMap, companion3.f());
            z6_2.f(composerConstructor, hashCode, companion3.c());
            z6_2.d(composerConstructor, companion3.a());
            z6_2.f(composerConstructor, modifierMaterialize, companion3.e());
            m3_2 rowScope = m3_2.a;
            c_2 center = alignment.e();
            n_2 modifierClip = f_2.a(o3_2.p(companion2, i_2.s(56)), i0.g_2.c(i_2.s(innerSpacing)));
            ThemeColors themeColors = ThemeColors.INSTANCE;
            // Badge tints scale with alpha. At full strength the fill is 0.12 and the border 0.25.
            // On a dimmed row (alpha 0.5) they drop to 0.06 and 0.125.
            n_2 modifierBackground = j_2.d(modifierClip, r1_2.k(themeColors.getSky(), alpha * 0.12f, 0.0f, 0.0f, 0.0f, 14, null), null, 2, null);
            n_2 modifierBorder = w.q_2.g(modifierBackground, i_2.s(1), r1_2.k(themeColors.getSky(), alpha * 0.25f, 0.0f, 0.0f, 0.0f, 14, null), i0.g_2.c(i_2.s(innerSpacing)));
            q0_2 boxMeasurePolicy = o_2.i(center, false);
            int hashCode2 = Long.hashCode(t0.n_2.b(composerStartRestartGroup, 0));
            g0_2 localMap2 = composerStartRestartGroup.I();
            n_2 modifierMaterialize2 = m1.j_2.e(composerStartRestartGroup, modifierBorder);
            hd.a_2 constructor2 = companion3.b();
            if (!Objects.nonNull(composerStartRestartGroup.w())) {
                t0.n_2.c();
            }
            composerStartRestartGroup.t();
            if (composerStartRestartGroup.m()) {
                composerStartRestartGroup.s(constructor2);
            } else {
                composerStartRestartGroup.K();
            }
            t_2 composerConstructor2 = z6_2.b(composerStartRestartGroup);
            z6_2.f(composerConstructor2, boxMeasurePolicy, companion3.d());
            z6_2.f(composerConstructor2, localMap2, companion3.f());
            z6_2.f(composerConstructor2, hashCode2, companion3.c());
            z6_2.d(composerConstructor2, companion3.a());
            z6_2.f(composerConstructor2, modifierMaterialize2, companion3.e());
            b0.u_2 boxScope = b0.u_2.a;
            t_2 composer2 = composerStartRestartGroup;
            r5_2.g(tierEmoji(supportTier), null, 0L, null, y_2.f(26), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 24576, 0, 262126);
            // Closes the emoji box. Every block opened with t() must be closed with U() in reverse
            // nesting order: box here, column at the second U(), row at the last.
            composer2.U();
            r3_2.a(o3_2.u(companion2, i_2.s(innerSpacing)), composer2, 6);
            n_2 modifierWeight = k3_2.a(rowScope, companion2, 1.0f, false, 2, null);
            q0_2 columnMeasurePolicy = b0_2.a(arrangement.i(), alignment.k(), composer2, 0);
            int hashCode3 = Long.hashCode(t0.n_2.b(composer2, 0));
            g0_2 localMap3 = composer2.I();
            n_2 modifierMaterialize3 = m1.j_2.e(composer2, modifierWeight);
            hd.a_2 constructor3 = companion3.b();
            if (!Objects.nonNull(composer2.w())) {
                t0.n_2.c();
            }
            composer2.t();
            if (composer2.m()) {
                composer2.s(constructor3);
            } else {
                composer2.K();
            }
            t_2 composerConstructor3 = z6_2.b(composer2);
            z6_2.f(composerConstructor3, columnMeasurePolicy, companion3.d());
            z6_2.f(composerConstructor3, localMap3, companion3.f());
            z6_2.f(composerConstructor3, hashCode3, companion3.c());
            z6_2.d(composerConstructor3, companion3.a());
            z6_2.f(composerConstructor3, modifierMaterialize3, companion3.e());
            b0.g0_2 columnScope = b0.g0_2.a;
            r5_2.g(r2.g_2.a(labelRes(supportTier), composer2, 0), null, r1_2.k(themeColors.getSecondary(), alpha, 0.0f, 0.0f, 0.0f, 14, null), null, y_2.f(15), null, z2.s_2.x.c(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 1597440, 0, 262058);
            // Priority order is processing text, then the loaded price, then the unavailable text,
            // then the loading text. When a price exists, priceText keeps it unchanged, so the
            // displayed text is never null.
            if (processing) {
                composer2.X(-960847667);
                priceText = r2.g_2.a(R.string.developer_support_processing, composer2, 6);
                composer2.L();
            } else if (price != null) {
                composer2.X(-960845283);
                composer2.L();
            } else if (unavailable) {
                composer2.X(-960842770);
                priceText = r2.g_2.a(R.string.developer_support_unavailable, composer2, 6);
                composer2.L();
            } else {
                composer2.X(-960840592);
                priceText = r2.g_2.a(R.string.developer_support_price_loading, composer2, 6);
                composer2.L();
            }
            long priceColor = r1_2.k(themeColors.getHighlight(), alpha, 0.0f, 0.0f, 0.0f, 14, null);
            long jSp = y_2.f(13);
            float smallSpacing = 2;
            r5_2.g(priceText, u2_2.r(companion2, 0.0f, i_2.s(smallSpacing), 0.0f, 0.0f, 13, null), priceColor, null, jSp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 24624, 0, 262120);
            composer2.U();
            // A processing row shows the indicator in place of the trailing icon. The two branches
            // use distinct keys.
            if (processing) {
                composer2.X(1514655667);
                long indicatorColor = themeColors.getSky();
                float strokeWidth = i_2.s(smallSpacing);
                g3_2.j(o3_2.p(companion2, i_2.s(22)), indicatorColor, strokeWidth, 0L, 0, 0.0f, composer2, 438, 56);
                composer2.L();
            } else {
                composer2.X(1514794516);
                v0_2.e(o0.c_2.a(b_2.a), null, null, r1_2.k(themeColors.getHighlight(), alpha, 0.0f, 0.0f, 0.0f, 14, null), composer2, 48, 4);
                composer2.L();
            }
            composer2.U();
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            composerStartRestartGroup.C();
        }
        l5_2 scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.y();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.a((obj, obj2) -> restartTierRow(supportTier, price, unavailable, processing, enabled, onClick, changed, (t_2) obj, (Integer) obj2));
        }
    }

    /**
     * Recomposes TierRow with the flags it was first called with, plus bit 0 to force the body to
     * run.
     */
    public static final c0_2 restartTierRow(SupportTier supportTier, String price, boolean unavailable, boolean processing, boolean enabled, hd.a_2 onClick, int changed, t_2 composer, int force) {
        TierRow(supportTier, price, unavailable, processing, enabled, onClick, composer, o4_2.a(changed | 1));
        return c0_2.a;
    }

    /**
     * Only the three known tiers are handled. Any other SupportTier throws here during
     * composition, so adding a tier needs a case here and in labelRes.
     */
    private static final String tierEmoji(SupportTier supportTier) {
        if (supportTier == SupportTier.COFFEE) {
            return "☕";
        }
        if (supportTier == SupportTier.DOUBLE) {
            return "🍰";
        }
        if (supportTier == SupportTier.LARGE) {
            return "🎁";
        }
        throw new uc.n_2();
    }

    /**
     * Must cover the same tiers as tierEmoji. Otherwise a new tier throws while the row label is
     * being built.
     */
    private static final int labelRes(SupportTier supportTier) {
        if (supportTier == SupportTier.COFFEE) {
            return R.string.developer_support_tier_coffee;
        }
        if (supportTier == SupportTier.DOUBLE) {
            return R.string.developer_support_tier_double;
        }
        if (supportTier == SupportTier.LARGE) {
            return R.string.developer_support_tier_large;
        }
        throw new uc.n_2();
    }
}
