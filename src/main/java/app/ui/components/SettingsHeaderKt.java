package app.ui.components;

import app.ui.theme.ThemeColors;

import b0.h3_2;
import b0.m3_2;
import b0.u2_2;

import h3.b_2;
import h3.i_2;
import h3.y_2;

import hd.a_2;
import hd.l_2;

import i0.g_2;

import id.p_2;

import java.util.Objects;

import k2.a2_2;
import k2.e2_2;
import k2.o0_2;
import k2.q0_2;
import k2.s0_2;

import m1.j_2;

import od.h_2;

import q0.r5_2;
import q0.v0_2;

import app.shadow.f_2;

import t0.l5_2;
import t0.o4_2;
import t0.t_2;
import t0.v_2;
import t0.z6_2;

import t2.e0_2;
import t2.g0_2;

import uc.c0_2;

import w.h0_2;

/**
 * Settings title bar: a back control at the left and a title centred across the full width of the
 * bar.
 */
public abstract class SettingsHeaderKt {
    public static final void settingsHeader(String title, String backLabel, a_2 onBack, m1.n_2 modifier, long color, long fontSize, boolean textArrow, float minHeight, t_2 composer, int changed, int defaults) {
        int dirty = changed;
        p_2.h(title, "title");
        p_2.h(backLabel, "backLabel");
        p_2.h(onBack, "onBack");
        t_2 current = composer.q(1381649322);
        // Each parameter owns a three-bit group of the flags: title 2–8, backLabel 16–64, onBack
        // 128–512, and so on up to minHeight at 4194304–16777216. A group is computed here only
        // when the caller left it zero; otherwise the caller's bits are kept.
        if ((changed & 6) == 0) {
            dirty = (current.W(title) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= current.W(backLabel) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= current.k(onBack) ? 256 : 128;
        }
        // A parameter flagged in defaults gets its whole group set (3072 = 1024 | 2048). Its value
        // is replaced further down, so whatever was passed is ignored.
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= current.W(modifier) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= current.i(color) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= current.i(fontSize) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= current.c(textArrow) ? 1048576 : 524288;
        }
        if ((defaults & 128) != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= current.g(minHeight) ? 8388608 : 4194304;
        }
        // 4793491 is bit 0 plus the lowest bit of all eight groups. The body is skipped only when
        // every group reads 2 and bit 0 is clear.
        if (current.E(((4793491 & dirty) == 4793490) ^ true, dirty & 1)) {
            if ((defaults & 8) != 0) {
                modifier = m1.n_2.a_5;
            }
            if ((defaults & 16) != 0) {
                color = ThemeColors.INSTANCE.getHighlight();
            }
            if ((defaults & 32) != 0) {
                fontSize = y_2.f(17);
            }
            if ((defaults & 64) != 0) {
                textArrow = false;
            }
            if ((defaults & 128) != 0) {
                minHeight = i_2.s(56);
            }
            if (v_2.k()) {
                v_2.o(1381649322, dirty, -1, "com.example.app.ui.components.SettingsHeader (SettingsHeader.kt:55)");
            }
            // The measure lambda is rebuilt when any value it captures has its group in the 4
            // state. modifier is not in this list because the lambda does not capture it.
            boolean invalid = ((29360128 & dirty) == 8388608) | ((dirty & 896) == 256) | ((57344 & dirty) == 16384) | ((458752 & dirty) == 131072) | ((3670016 & dirty) == 1048576) | ((dirty & 112) == 32) | ((dirty & 14) == 4);
            Object measurePolicy = current.f();
            if (invalid || measurePolicy == t_2.a.a()) {
                final float height = minHeight;
                final long arrowColor = color;
                final long arrowSize = fontSize;
                final boolean arrowAsText = textArrow;
                measurePolicy = (hd.p_2) (scope, constraints) -> measureHeader(height, onBack, arrowColor, arrowSize, arrowAsText, backLabel, title, (e2_2) scope, ((b_2) constraints).q());
                current.M(measurePolicy);
            }
            // Shifting by 9 moves the modifier group (1024–4096) down to 2–8, the callee's
            // first-parameter position.
            a2_2.b(modifier, (hd.p_2) measurePolicy, current, (dirty >> 9) & 14, 0);
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            current.C();
        }
        l5_2 updateScope = current.y();
        if (updateScope != null) {
            final m1.n_2 restartModifier = modifier;
            final long restartColor = color;
            final long restartFontSize = fontSize;
            final boolean restartTextArrow = textArrow;
            final float restartMinHeight = minHeight;
            // Restart replays the caller's original changed and defaults, not the computed dirty,
            // so defaults are applied again on re-entry.
            updateScope.a((restartComposer, force) -> restartSettingsHeader(title, backLabel, onBack, restartModifier, restartColor, restartFontSize, restartTextArrow, restartMinHeight, changed, defaults, (t_2) restartComposer, (Integer) force));
        }
    }

    // Centres the title; the labelled back button replaces the bare arrow only when it fits beside the centred title.
    private static final s0_2 measureHeader(float minHeight, a_2 onBack, long color, long fontSize, boolean textArrow, String backLabel, String title, e2_2 measureScope, long constraints) {
        p_2.h(measureScope, "$this$SubcomposeLayout");
        final int maxWidth = b_2.l(constraints);
        int minHeightPx = measureScope.k1(minHeight);
        // The arrow-only button is always measured first, because its width decides how much room
        // the title may use.
        k2.m1_2 arrow = ((o0_2) vc.s_2.Y(measureScope.l0(TitleBarStyle.ChevronOnly, f1.k_2.b(-1126605393, true, (hd.p_2) (slotComposer, slotChanged) -> chevronSlot(onBack, color, fontSize, textArrow, backLabel, (t_2) slotComposer, (Integer) slotChanged))))).Q(h3.c_2.b(0, 0, 0, 0, 15, null));
        // Reserves the arrow width on both sides so the centred title cannot run under it. A 400
        // px bar with a 48 px arrow leaves 304 px for the title.
        int titleMaxWidth = h_2.f(maxWidth - (arrow.F0() * 2), 0);
        final k2.m1_2 titlePlaceable = ((o0_2) vc.s_2.Y(measureScope.l0(TitleBarStyle.Title, f1.k_2.b(-1042444727, true, (hd.p_2) (slotComposer, slotChanged) -> titleSlot(title, (t_2) slotComposer, (Integer) slotChanged))))).Q(h3.c_2.b(0, titleMaxWidth, 0, 0, 13, null));
        // Free space on each side of the centred title: a 400 px bar minus a 200 px title gives
        // 100 px per side.
        int sideSpace = h_2.f((maxWidth - titlePlaceable.F0()) / 2, 0);
        k2.m1_2 fullBack = ((o0_2) vc.s_2.Y(measureScope.l0(TitleBarStyle.BackFull, f1.k_2.b(-414570372, true, (hd.p_2) (slotComposer, slotChanged) -> backFullSlot(backLabel, onBack, color, fontSize, textArrow, (t_2) slotComposer, (Integer) slotChanged))))).Q(h3.c_2.b(0, 0, 0, 0, 15, null));
        // The labelled button is measured every time but used only when it fits in that side
        // space. At exactly equal width it is still used.
        if (fullBack.F0() <= sideSpace) {
            arrow = fullBack;
        }
        // Height is the tallest of the minimum height, the title and whichever back control was
        // chosen.
        final int height = Math.max(minHeightPx, Math.max(titlePlaceable.v0(), arrow.v0()));
        final k2.m1_2 back = arrow;
        return k2.t0_2.b(measureScope, maxWidth, height, null, placementScope -> placeHeader(back, height, titlePlaceable, maxWidth, (k2.m1_2.a_2) placementScope), 4, null);
    }

    /**
     * Arrow-only variant: no visible label, and backLabel is passed only as the description.
     */
    private static final c0_2 chevronSlot(a_2 onBack, long color, long fontSize, boolean textArrow, String backLabel, t_2 composer, int changed) {
        if (composer.E(((changed & 3) == 2) ^ true, changed & 1)) {
            if (v_2.k()) {
                v_2.o(-1126605393, changed, -1, "com.example.app.ui.components.SettingsHeader.<anonymous>.<anonymous>.<anonymous> (SettingsHeader.kt:62)");
            }
            // 6 fills the label group, so backButton takes the flags for the constant null label
            // as given.
            backButton(null, onBack, color, fontSize, textArrow, backLabel, composer, 6);
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            composer.C();
        }
        return c0_2.a;
    }

    private static final c0_2 titleSlot(String title, t_2 composer, int changed) {
        if (composer.E(((changed & 3) == 2) ^ true, changed & 1)) {
            if (v_2.k()) {
                v_2.o(-1042444727, changed, -1, "com.example.app.ui.components.SettingsHeader.<anonymous>.<anonymous>.<anonymous> (SettingsHeader.kt:68)");
            }
            r5_2.g(title, null, ThemeColors.INSTANCE.getSecondary(), null, y_2.f(17), null, z2.s_2.x.b(), null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 1597824, 24576, 245674);
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            composer.C();
        }
        return c0_2.a;
    }

    private static final c0_2 backFullSlot(String backLabel, a_2 onBack, long color, long fontSize, boolean textArrow, t_2 composer, int changed) {
        if (composer.E(((changed & 3) == 2) ^ true, changed & 1)) {
            if (v_2.k()) {
                v_2.o(-414570372, changed, -1, "com.example.app.ui.components.SettingsHeader.<anonymous>.<anonymous>.<anonymous> (SettingsHeader.kt:80)");
            }
            // backLabel is both the visible label and the description here. The description is
            // attached only when the label is null, so it goes unused in this slot.
            backButton(backLabel, onBack, color, fontSize, textArrow, backLabel, composer, 0);
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            composer.C();
        }
        return c0_2.a;
    }

    private static final c0_2 placeHeader(k2.m1_2 back, int height, k2.m1_2 titlePlaceable, int width, k2.m1_2.a_2 placementScope) {
        p_2.h(placementScope, "$this$layout");
        // The back control sits at x 0, centred vertically. Integer division rounds down, so a 41
        // px control in a 56 px bar lands at y 7.
        k2.m1_2.a_2.J(placementScope, back, 0, (height - back.v0()) / 2, 0.0f, 4, null);
        // The title is centred on the full width, not on the space left after the back control.
        // That is why measureHeader checks the side space.
        k2.m1_2.a_2.J(placementScope, titlePlaceable, (width - titlePlaceable.F0()) / 2, (height - titlePlaceable.v0()) / 2, 0.0f, 4, null);
        return c0_2.a;
    }

    private static final c0_2 restartSettingsHeader(String title, String backLabel, a_2 onBack, m1.n_2 modifier, long color, long fontSize, boolean textArrow, float minHeight, int changed, int defaults, t_2 composer, int force) {
        settingsHeader(title, backLabel, onBack, modifier, color, fontSize, textArrow, minHeight, composer, o4_2.a(changed | 1), defaults);
        return c0_2.a;
    }

    /**
     * Back control: a chevron (text or icon) plus an optional label, clicking runs onBack.
     * description matters only when label is null.
     */
    private static final void backButton(final String label, final a_2 onBack, final long color, final long fontSize, final boolean textArrow, final String description, t_2 composer, final int changed) {
        String arrowText;
        t_2 current = composer.q(-1199728232);
        int dirty = (changed & 6) == 0 ? (current.W(label) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            dirty |= current.k(onBack) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= current.i(color) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= current.i(fontSize) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= current.c(textArrow) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= current.W(description) ? 131072 : 65536;
        }
        // 74899 is bit 0 plus the lowest bit of the six parameter groups. The body is skipped only
        // when all six read 2 and bit 0 is clear.
        if (current.E(((74899 & dirty) == 74898) ^ true, dirty & 1)) {
            if (v_2.k()) {
                v_2.o(-1199728232, dirty, -1, "com.example.app.ui.components.BackButton (SettingsHeader.kt:109)");
            }
            m1.n_2 semanticsModifier = m1.n_2.a_5;
            // The click target is built on the bare modifier, and the semantics are chained after
            // it below.
            m1.n_2 clickableModifier = h0_2.o(f_2.a(semanticsModifier, g_2.c(i_2.s(8))), false, null, null, null, onBack, 15, null);
            if (label == null) {
                // Without a visible label, the description is exposed to accessibility services.
                current.X(1614345766);
                // The semantics lambda is rebuilt only when the description group (65536–262144)
                // reads 4 or nothing is cached.
                boolean descriptionChanged = (458752 & dirty) == 131072;
                Object cached = current.f();
                if (descriptionChanged || cached == t_2.a.a()) {
                    cached = (l_2) receiver -> applyDescription(description, (g0_2) receiver);
                    current.M(cached);
                }
                semanticsModifier = t2.u_2.d(semanticsModifier, false, (l_2) cached, 1, null);
                current.L();
            } else {
                current.X(1614417717);
                current.L();
            }
            m1.n_2 paddedModifier = u2_2.o(clickableModifier.b(semanticsModifier), i_2.s(8), i_2.s(6));
            m1.c_2.c_3 verticalAlignment = m1.c_2.a.i();
            q0_2 measurePolicy = h3_2.b(b0.d_2.a.h(), verticalAlignment, current, 48);
            int keyHash = Long.hashCode(t0.n_2.b(current, 0));
            t0.g0_2 locals = current.I();
            m1.n_2 materialized = j_2.e(current, paddedModifier);
            m2.g_2.a_2 node = m2.g_2.n;
            a_2 factory = node.b();
            if (!Objects.nonNull(current.w())) {
                t0.n_2.c();
            }
            current.t();
            if (current.m()) {
                current.s(factory);
            } else {
                current.K();
            }
            t_2 updater = z6_2.b(current);
            z6_2.f(updater, measurePolicy, node.d());
            z6_2.f(updater, locals, node.f());
            z6_2.f(updater, keyHash, node.c());
            z6_2.d(updater, node.a());
            z6_2.f(updater, materialized, node.e());
            m3_2 rowScope = m3_2.a;
            // In text mode the chevron and label form one string, "‹ Back" for the label "Back".
            // With a null label only the chevron is shown.
            if (textArrow) {
                current.X(339701773);
                if (label == null) {
                    arrowText = "‹";
                } else {
                    arrowText = "‹ " + label;
                }
                // Flags are realigned to the callee's parameter groups: color stays at 128–512,
                // and fontSize moves left by 3, from 1024–4096 to 8192–32768.
                r5_2.g(arrowText, null, color, null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, current, (dirty & 896) | ((dirty << 3) & 57344), 24576, 245738);
                current.L();
            } else {
                current.X(339892671);
                z1.d_2 icon = n0.a_2.a(m0.a_2.a);
                int shifted = dirty << 3;
                // Here the color group is shifted left by 3 into 1024–4096 for the icon call.
                v0_2.e(icon, null, null, color, current, 48 | (shifted & 7168), 4);
                if (label != null) {
                    current.X(340035736);
                    r5_2.g(label, null, color, null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, current, (dirty & 910) | (shifted & 57344), 24576, 245738);
                    current.L();
                } else {
                    current.X(340110694);
                    current.L();
                }
                current.L();
            }
            current.U();
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            current.C();
        }
        l5_2 updateScope = current.y();
        if (updateScope != null) {
            updateScope.a((restartComposer, force) -> restartBackButton(label, onBack, color, fontSize, textArrow, description, changed, (t_2) restartComposer, (Integer) force));
        }
    }

    private static final c0_2 applyDescription(String description, g0_2 semanticsPropertyReceiver) {
        p_2.h(semanticsPropertyReceiver, "$this$semantics");
        e0_2.C(semanticsPropertyReceiver, description);
        return c0_2.a;
    }

    private static final c0_2 restartBackButton(String label, a_2 onBack, long color, long fontSize, boolean textArrow, String description, int changed, t_2 composer, int force) {
        backButton(label, onBack, color, fontSize, textArrow, description, composer, o4_2.a(changed | 1));
        return c0_2.a;
    }
}
