package app.ui.components;

import harmonize.ui.theme.DefaultTextStyle;
import app.ui.theme.ThemeColors;

import b0.b0_2;
import b0.o3_2;
import b0.o_2;
import b0.u2_2;

import h3.i_2;
import h3.y_2;

import id.p_2;

import java.util.Objects;

import k2.q0_2;

import m2.g_2;

import q0.r5_2;

import t0.g0_2;
import t0.l5_2;
import t0.o4_2;
import t0.t_2;
import t0.v_2;
import t0.z6_2;

import u1.r1_2;

import uc.c0_2;

import w.j_2;

import w2.r3_2;

/**
 * Overlay for locked content: a key glyph, a requirement badge, a count line and a progress bar,
 * stacked and centred.
 */
public abstract class LockOverlayKt {
    /**
     * progress and maxProgress are not range-checked here; they go straight to StarProgressBar.
     */
    public static final void lockOverlay(final String requirementText, final String countText, final int progress, final int maxProgress, m1.n_2 modifier, t_2 composer, final int changed, final int defaults) {
        p_2.h(requirementText, "requirementText");
        p_2.h(countText, "countText");
        t_2 current = composer.q(-893969896);
        int dirty = (changed & 6) == 0 ? (current.W(requirementText) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            dirty |= current.W(countText) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= current.h(progress) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= current.h(maxProgress) ? 2048 : 1024;
        }
        // modifier is the only parameter with a default. When it is defaulted, its group is forced
        // to 24576 (8192 | 16384).
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= current.W(modifier) ? 16384 : 8192;
        }
        // 9363 is bit 0 plus the lowest bit of the five parameter groups. The body is skipped only
        // when every group reads 2 and bit 0 is clear.
        if (current.E((1 & dirty) != 0 || (dirty & 9363) != 9362, dirty & 1)) {
            if ((defaults & 16) != 0) {
                modifier = m1.n_2.a_5;
            }
            if (v_2.k()) {
                v_2.o(-893969896, dirty, -1, "com.example.app.ui.components.LockOverlay (LockOverlay.kt:46)");
            }
            ThemeColors themeColors = ThemeColors.INSTANCE;
            // The caller's modifier applies only to the outer box; the column below starts from
            // the bare modifier.
            m1.n_2 boxModifier = j_2.d(o3_2.f(modifier, 0.0f, 1, null), themeColors.getShadowTint(), null, 2, null);
            m1.c_2.a_2 alignments = m1.c_2.a;
            q0_2 boxPolicy = o_2.i(alignments.e(), false);
            int boxKeyHash = Long.hashCode(t0.n_2.b(current, 0));
            g0_2 boxLocals = current.I();
            m1.n_2 boxMaterialized = m1.j_2.e(current, boxModifier);
            g_2.a_2 node = g_2.n;
            hd.a_2 boxFactory = node.b();
            if (!Objects.nonNull(current.w())) {
                t0.n_2.c();
            }
            current.t();
            if (current.m()) {
                current.s(boxFactory);
            } else {
                current.K();
            }
            t_2 boxUpdater = z6_2.b(current);
            z6_2.f(boxUpdater, boxPolicy, node.d());
            z6_2.f(boxUpdater, boxLocals, node.f());
            z6_2.f(boxUpdater, boxKeyHash, node.c());
            z6_2.d(boxUpdater, node.a());
            z6_2.f(boxUpdater, boxMaterialized, node.e());
            b0.u_2 boxScope = b0.u_2.a;
            m1.c_2.b_2 horizontalAlignment = alignments.g();
            b0.d_2.e_2 arrangement = b0.d_2.a.p(i_2.s(6));
            m1.n_2.a_2 companion = m1.n_2.a_5;
            m1.n_2 columnModifier = u2_2.p(companion, i_2.s(16), 0.0f, 2, null);
            q0_2 columnPolicy = b0_2.a(arrangement, horizontalAlignment, current, 54);
            int columnKeyHash = Long.hashCode(t0.n_2.b(current, 0));
            g0_2 columnLocals = current.I();
            m1.n_2 columnMaterialized = m1.j_2.e(current, columnModifier);
            hd.a_2 columnFactory = node.b();
            if (!Objects.nonNull(current.w())) {
                t0.n_2.c();
            }
            current.t();
            if (current.m()) {
                current.s(columnFactory);
            } else {
                current.K();
            }
            t_2 columnUpdater = z6_2.b(current);
            z6_2.f(columnUpdater, columnPolicy, node.d());
            z6_2.f(columnUpdater, columnLocals, node.f());
            z6_2.f(columnUpdater, columnKeyHash, node.c());
            z6_2.d(columnUpdater, node.a());
            z6_2.f(columnUpdater, columnMaterialized, node.e());
            b0.g0_2 columnScope = b0.g0_2.a;
            r5_2.g("🔑", null, 0L, null, y_2.f(28), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, current, 24582, 0, 262126);
            r1_2.a_2 colors = r1_2.b;
            long textColor = colors.f();
            long textSize = y_2.f(11);
            z2.s_2.a_2 weights = z2.s_2.x;
            z2.s_2 weight = weights.b();
            long badgeColor = themeColors.getBlackOverlay();
            // The same inset feeds both the badge shape and its horizontal padding, so the two
            // stay equal.
            float badgeInset = 11;
            r5_2.g(requirementText, u2_2.o(j_2.c(companion, badgeColor, i0.g_2.c(i_2.s(badgeInset))), i_2.s(badgeInset), i_2.s(3)), textColor, null, textSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, current, (dirty & 14) | 1597824, 0, 262056);
            // Shifting by 3 moves the countText group (16–64) into the first-parameter slot (2–8).
            r5_2.g(countText, null, colors.f(), null, y_2.f(11), null, weights.b(), null, 0L, null, null, 0L, 0, false, 0, 0, null, new r3_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, DefaultTextStyle.getDefaultTextStyle(), null, 0, 0, 0L, null, null, null, 0, 0, null, 16769023, null), current, ((dirty >> 3) & 14) | 1597824, 12582912, 130986);
            float barHeight = i_2.s(8);
            m1.n_2 barModifier = o3_2.g(companion, 0.74f);
            // Shifting by 6 moves progress (128–512) to 2–8 and maxProgress (1024–4096) to 16–64.
            // This matches StarProgressBar's first two parameters.
            int shifted = dirty >> 6;
            BarsKt.StarProgressBar(progress, maxProgress, barModifier, null, barHeight, 0.0f, 0L, 0L, null, current, (shifted & 14) | 24960 | (shifted & 112), 488);
            // One close for each layout opened above: the column first, then the box.
            current.U();
            current.U();
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            current.C();
        }
        l5_2 updateScope = current.y();
        if (updateScope != null) {
            final m1.n_2 restartModifier = modifier;
            // Restart replays the caller's original changed and defaults, so the default modifier
            // is applied again on re-entry.
            updateScope.a((restartComposer, force) -> restartLockOverlay(requirementText, countText, progress, maxProgress, restartModifier, changed, defaults, (t_2) restartComposer, (Integer) force));
        }
    }

    private static final c0_2 restartLockOverlay(String requirementText, String countText, int progress, int maxProgress, m1.n_2 modifier, int changed, int defaults, t_2 composer, int force) {
        lockOverlay(requirementText, countText, progress, maxProgress, modifier, composer, o4_2.a(changed | 1), defaults);
        return c0_2.a;
    }
}
