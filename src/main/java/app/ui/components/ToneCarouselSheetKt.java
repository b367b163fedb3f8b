package app.ui.components;

import app.audio.ToneType;
import app.ui.settings.SoundSettingsScreenKt;
import app.ui.theme.ThemeColors;

import b0.b0_2;
import b0.l3_2;
import b0.o3_2;
import b0.r3_2;
import b0.u2_2;

import com.meldalor.harmonize.R;

import h3.i_2;
import h3.y_2;

import hd.a_2;
import hd.l_2;
import hd.q_2;

import id.p_2;

import java.util.List;
import java.util.Objects;

import k2.q0_2;

import m1.j_2;

import m2.g_2;

import q0.e2_2;
import q0.h4_2;
import q0.r5_2;

import t0.g0_2;
import t0.g3_2;
import t0.k6_2;
import t0.l5_2;
import t0.o4_2;
import t0.t_2;
import t0.v_2;
import t0.z6_2;

import u1.r1_2;

import uc.c0_2;

import w.x2_2;

public abstract class ToneCarouselSheetKt {

    /**
     * Shows the tone picker in a modal bottom sheet. Each parameter owns a bit group in
     * changed/dirty. Bits 16, 32, 64 and 128 of defaults mark tones, titleRes, confirmLabelRes and
     * onConfirm as left at their defaults.
     */
    public static final void ToneCarouselSheet(ToneType current, long accentColor, l_2 onSelect, a_2 onDismiss,
            List<ToneType> tones, int titleRes, Integer confirmLabelRes, a_2 onConfirm, t_2 composer, int changed,
            int defaults) {
        int dirty;
        List<ToneType> list;
        int title;
        Integer confirmLabel;
        a_2 confirmAction;
        t_2 startedComposer = composer.q(-2014487525);
        // When the caller gives no stability bits, the value is compared with the last
        // composition: 4 means changed and 2 means the same. current is compared by its ordinal.
        if ((changed & 6) == 0) {
            dirty = changed | (startedComposer.h(current.ordinal()) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startedComposer.i(accentColor) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startedComposer.k(onSelect) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= startedComposer.k(onDismiss) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            // A defaulted tones list counts as unchanged, because it is rebuilt below rather than
            // passed in.
            if ((defaults & 16) == 0 && startedComposer.k(tones)) {
                dirty |= 16384;
            } else {
                dirty |= 8192;
            }
        }
        if ((defaults & 32) != 0) {
            // A defaulted parameter sets both bits of its group (131072 | 65536), so its incoming
            // value is never compared.
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= startedComposer.h(titleRes) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= startedComposer.W(confirmLabelRes) ? 1048576 : 524288;
        }
        if ((defaults & 128) != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= startedComposer.k(onConfirm) ? 8388608 : 4194304;
        }
        // The body may be skipped only when the masked dirty bits equal 4793490, meaning every
        // compared group is unchanged and bit 0 is clear. Bit 0 is set when the restart lambda
        // forces recomposition.
        if (startedComposer.E((4793491 & dirty) != 4793490, dirty & 1)) {
            startedComposer.p();
            // Defaults are resolved only on first composition or when the composer reports the
            // defaults as invalid. Otherwise the incoming values are reused as they are.
            if ((changed & 1) == 0 || startedComposer.J()) {
                // Set bits of defaults mark parameters left at their default values.
                if ((defaults & 16) != 0) {
                    list = ToneType.companion.defaultTones();
                    // -57345 clears the tones group (8192 | 16384 | 32768), so a defaulted list
                    // never marks it dirty.
                    dirty &= -57345;
                } else {
                    list = tones;
                }
                if ((defaults & 32) != 0) {
                    title = R.string.game_tone_dialog_title;
                } else {
                    title = titleRes;
                }
                if ((defaults & 64) != 0) {
                    confirmLabel = null;
                } else {
                    confirmLabel = confirmLabelRes;
                }
                if ((defaults & 128) != 0) {
                    // The default onConfirm is remembered so the same lambda instance is used on
                    // every recomposition.
                    Object remembered = startedComposer.f();
                    if (remembered == t_2.a.a()) {
                        remembered = (a_2) () -> defaultOnConfirm();
                        startedComposer.M(remembered);
                    }
                    confirmAction = (a_2) remembered;
                } else {
                    confirmAction = onConfirm;
                }
            } else {
                startedComposer.C();
                if ((defaults & 16) != 0) {
                    dirty &= -57345;
                }
                list = tones;
                confirmAction = onConfirm;
                title = titleRes;
                confirmLabel = confirmLabelRes;
            }
            startedComposer.V();
            if (v_2.k()) {
                v_2.o(-2014487525, dirty, -1, "com.meldalor.harmonize.ui.components.ToneCarouselSheet (ToneCarouselSheet.kt:70)");
            }
            // The first argument is true only when a confirm label is shown.
            final h4_2 sheetState = e2_2.T(confirmLabel != null, null, startedComposer, 0, 2);
            // The state is seeded from current only when the slot is empty. A later change to
            // current does not reset the selection while the sheet stays composed.
            Object stateHolder = startedComposer.f();
            if (stateHolder == t_2.a.a()) {
                stateHolder = k6_2.g(current, null, 2, null);
                startedComposer.M(stateHolder);
            }
            final g3_2 toneState = (g3_2) stateHolder;
            final long tertiary = ThemeColors.INSTANCE.getTertiary();
            final List<ToneType> contentTones = list;
            final a_2 contentConfirm = confirmAction;
            final int contentTitle = title;
            final Integer contentLabel = confirmLabel;
            q_2 content = (scope, contentComposer, contentChanged) -> SheetContent(contentTitle, onSelect,
                    accentColor, contentTones, contentLabel, contentConfirm, onDismiss, toneState, (b0.f0_2) scope,
                    (t_2) contentComposer, (Integer) contentChanged);
            // (dirty >> 9) & 14 moves onDismiss's bits into the first-parameter slot, because
            // onDismiss is passed first here.
            e2_2.s(onDismiss, null, sheetState, 0.0f, false, null, tertiary, 0L, 0.0f, 0L, null, null, null, f1.k_2.d(-105283971, true, content, startedComposer, 54), startedComposer, ((dirty >> 9) & 14) | 1572864, 3072, 8122);
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            startedComposer.C();
            list = tones;
            confirmAction = onConfirm;
            title = titleRes;
            confirmLabel = confirmLabelRes;
        }
        // The restart lambda passes the resolved values, the original changed and defaults, and
        // forces recomposition through bit 0.
        l5_2 scopeUpdateScope = startedComposer.y();
        if (scopeUpdateScope != null) {
            final int restartTitle = title;
            final a_2 restartConfirm = confirmAction;
            final Integer restartLabel = confirmLabel;
            final List<ToneType> restartTones = list;
            scopeUpdateScope.a((restartComposer, restartChanged) -> recomposeToneCarouselSheet(current, accentColor,
                    onSelect, onDismiss, restartTones, restartTitle, restartLabel, restartConfirm, changed, defaults,
                    (t_2) restartComposer, (Integer) restartChanged));
        }
    }

    private static final ToneType getTone(g3_2 toneState) {
        return (ToneType) toneState.getValue_2();
    }

    private static final void setTone(g3_2 toneState, ToneType toneType) {
        toneState.setValue(toneType);
    }

    private static final c0_2 defaultOnConfirm() {
        return c0_2.a;
    }

    /**
     * Unboxes confirmLabelRes, so it must be non-null. It is called only from the branch that
     * checks this.
     */
    private static final c0_2 ConfirmButtonContent(Integer confirmLabelRes, l3_2 $this$Button, t_2 composer, int changed) {
        p_2.h($this$Button, "$this$Button");
        if (composer.E((changed & 17) != 16, changed & 1)) {
            if (v_2.k()) {
                v_2.o(-1689336898, changed, -1, "com.meldalor.harmonize.ui.components.ToneCarouselSheet.<anonymous>.<anonymous>.<anonymous> (ToneCarouselSheet.kt:121)");
            }
            r5_2.g(r2.g_2.a(confirmLabelRes.intValue(), composer, 0), null, r1_2.b.f(), null, y_2.f(17), null, z2.s_2.x.b(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597824, 0, 262058);
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            composer.C();
        }
        return c0_2.a;
    }

    /**
     * Builds the column with the title, the carousel and an optional confirm button.
     */
    private static final c0_2 SheetContent(int titleRes, final l_2 onSelect, final long accentColor, List tones,
            final Integer confirmLabelRes, final a_2 onConfirm, final a_2 onDismiss, final g3_2 toneState,
            b0.f0_2 $this$ModalBottomSheet, t_2 composer, int changed) {
        p_2.h($this$ModalBottomSheet, "$this$ModalBottomSheet");
        if (composer.E((changed & 17) != 16, changed & 1)) {
            if (v_2.k()) {
                v_2.o(-105283971, changed, -1, "com.meldalor.harmonize.ui.components.ToneCarouselSheet.<anonymous> (ToneCarouselSheet.kt:82)");
            }
            m1.n_2.a_2 modifierCompanion = m1.n_2.a_5;
            m1.n_2 fillWidthModifier = o3_2.h(modifierCompanion, 0.0f, 1, null);
            m1.n_2 scrollModifier = x2_2.i(fillWidthModifier, x2_2.d(0, composer, 0, 1), false, null, false, 14, null);
            float f10 = 16;
            m1.n_2 paddedModifier = u2_2.o(scrollModifier, i_2.s(f10), i_2.s(8));
            q0_2 measurePolicy = b0_2.a(b0.d_2.a.i(), m1.c_2.a.k(), composer, 0);
            int compositeKeyHash = Long.hashCode(t0.n_2.b(composer, 0));
            g0_2 localMap = composer.I();
            m1.n_2 materializedModifier = j_2.e(composer, paddedModifier);
            g_2.a_2 nodeCompanion = g_2.n;
            a_2 nodeFactory = nodeCompanion.b();
            if (!Objects.nonNull(composer.w())) {
                t0.n_2.c();
            }
            composer.t();
            // While inserting, a new layout node is created. Otherwise the existing node is reused
            // and updated.
            if (composer.m()) {
                composer.s(nodeFactory);
            } else {
                composer.K();
            }
            // Apply measure policy, locals, key hash and modifier to the emitted layout node.
            t_2 updater = z6_2.b(composer);
            z6_2.f(updater, measurePolicy, nodeCompanion.d());
            z6_2.f(updater, localMap, nodeCompanion.f());
            z6_2.f(updater, compositeKeyHash, nodeCompanion.c());
            z6_2.d(updater, nodeCompanion.a());
            z6_2.f(updater, materializedModifier, nodeCompanion.e());
            b0.g0_2 layoutScope = b0.g0_2.a;
            String titleText = r2.g_2.a(titleRes, composer, 0);
            ThemeColors themeColors = ThemeColors.INSTANCE;
            r5_2.g(titleText, u2_2.r(modifierCompanion, 0.0f, 0.0f, 0.0f, i_2.s(12), 7, null), themeColors.getSecondary(), null, y_2.f(18), null, z2.s_2.x.b(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597872, 0, 262056);
            ToneType tone = getTone(toneState);
            // The callback is rebuilt whenever onSelect changes, so a stale onSelect is never
            // invoked.
            boolean onSelectChanged = composer.W(onSelect);
            Object selectCallback = composer.f();
            if (onSelectChanged || selectCallback == t_2.a.a()) {
                // The local state is updated before the caller is notified. The carousel then
                // shows the pick even if the caller never changes current.
                selectCallback = (l_2) selected -> selectTone(onSelect, toneState, (ToneType) selected);
                composer.M(selectCallback);
            }
            l_2 onToneSelected = (l_2) selectCallback;
            Object carouselAction = composer.f();
            t_2.a_2 composerCompanion = t_2.a;
            if (carouselAction == composerCompanion.a()) {
                carouselAction = (a_2) () -> noOpCarouselAction();
                composer.M(carouselAction);
            }
            a_2 onCarouselAction = (a_2) carouselAction;
            Object carouselExtraAction = composer.f();
            if (carouselExtraAction == composerCompanion.a()) {
                carouselExtraAction = (a_2) () -> noOpCarouselExtraAction();
                composer.M(carouselExtraAction);
            }
            SoundSettingsScreenKt.ToneCarousel(tone, onToneSelected, onCarouselAction, (a_2) carouselExtraAction, accentColor, false, tones, composer, 200064, 0);
            if (confirmLabelRes != null) {
                // The two branches use distinct group keys, so the slot table stays aligned when
                // the confirm label appears or disappears.
                composer.X(-1794582371);
                r3_2.a(o3_2.i(modifierCompanion, i_2.s(f10)), composer, 6);
                // Non-short-circuit | makes both W calls run on every pass. Each call reads a
                // slot, and skipping one would misalign later reads.
                boolean actionsChanged = composer.W(onConfirm) | composer.W(onDismiss);
                Object confirmCallback = composer.f();
                if (actionsChanged || confirmCallback == composerCompanion.a()) {
                    confirmCallback = (a_2) () -> confirmAndDismiss(onConfirm, onDismiss);
                    composer.M(confirmCallback);
                }
                q0.y_2.d((a_2) confirmCallback, o3_2.i(o3_2.h(modifierCompanion, 0.0f, 1, null), i_2.s(52)), false, i0.g_2.c(i_2.s(14)), q0.t_2.a.b(accentColor, 0L, 0L, 0L, composer, q0.t_2.r << 12, 14), null, null, null, null, f1.k_2.d(-1689336898, true,
                        (q_2) (scope, buttonComposer, buttonChanged) -> ConfirmButtonContent(confirmLabelRes,
                        (l3_2) scope, (t_2) buttonComposer, (Integer) buttonChanged), composer, 54), composer, 805306416, 484);
                r3_2.a(o3_2.i(modifierCompanion, i_2.s(24)), composer, 6);
                composer.L();
            } else {
                composer.X(-1794073041);
                composer.L();
            }
            composer.U();
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            composer.C();
        }
        return c0_2.a;
    }

    private static final c0_2 selectTone(l_2 onSelect, g3_2 toneState, ToneType tone) {
        setTone(toneState, tone);
        onSelect.h(tone);
        return c0_2.a;
    }

    private static final c0_2 noOpCarouselAction() {
        return c0_2.a;
    }

    private static final c0_2 noOpCarouselExtraAction() {
        return c0_2.a;
    }

    /**
     * onConfirm always runs before onDismiss.
     */
    private static final c0_2 confirmAndDismiss(a_2 onConfirm, a_2 onDismiss) {
        onConfirm.c();
        onDismiss.c();
        return c0_2.a;
    }

    private static final c0_2 recomposeToneCarouselSheet(ToneType toneType, long accentColor, l_2 onSelect,
            a_2 onDismiss, List tones, int titleRes, Integer confirmLabelRes, a_2 onConfirm, int changed,
            int defaults, t_2 composer, int force) {
        // changed | 1 sets the force bit, so this call never skips its body.
        ToneCarouselSheet(toneType, accentColor, onSelect, onDismiss, tones, titleRes, confirmLabelRes, onConfirm, composer, o4_2.a(changed | 1), defaults);
        return c0_2.a;
    }
}
