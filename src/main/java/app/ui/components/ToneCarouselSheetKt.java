/*
 * Shows a modal bottom sheet for picking a tone from a carousel, with an optional confirm button.
 * ToneCarouselSheet resolves defaulted parameters, keeps the picked tone in remembered state
 * seeded from current, and hands SheetContent to the sheet as a remembered composable lambda.
 * SheetContent emits a column holding a title and the carousel, plus a button when confirmLabelRes
 * is non-null. Picking a tone updates the local state before calling onSelect, and the button
 * calls onConfirm and then onDismiss. After each run, ToneCarouselSheet registers
 * recomposeToneCarouselSheet so the composer can rerun it with the resolved values.
 */
package app.ui.components;

import app.compose.MaterialBridge;

import app.compose.TextBridge;

import app.compose.RuntimeBridge;

import app.compose.LayoutBridge;

import app.compose.ColorBridge;

import app.audio.ToneType;
import app.ui.settings.SoundSettingsScreenKt;
import harmonize.ui.theme.ThemeColors;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.PaddingKt;

import com.meldalor.harmonize.R;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.TextKt;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.graphics.Color;

import kotlin.Unit;

import androidx.compose.foundation.ScrollKt;

public abstract class ToneCarouselSheetKt {

    /**
     * changed carries per-parameter stability bits in 3-bit slots starting at bit 1, plus a force
     * bit 0. The bit values 16, 32, 64 and 128 in defaults mark tones, titleRes, confirmLabelRes
     * and onConfirm as left at their defaults, and for those parameters the passed value is
     * replaced.
     */
    public static final void ToneCarouselSheet(ToneType current, long accentColor, Function1 onSelect, Function0 onDismiss,
            List<ToneType> tones, int titleRes, Integer confirmLabelRes, Function0 onConfirm, Composer composer, int changed,
            int defaults) {
        int dirty;
        List<ToneType> list;
        int title;
        Integer confirmLabel;
        Function0 confirmAction;
        Composer startedComposer = composer.startRestartGroup(-2014487525);
        // Where the caller left a parameter's slot at zero, the composer compares the value with
        // the last composition and records 4 (changed) or 2 (same), shifted into that slot. For
        // example, accentColor sits at shift 3 and gets 32 or 16.
        if ((changed & 6) == 0) {
            dirty = changed | (startedComposer.changed(current.ordinal()) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startedComposer.changed(accentColor) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startedComposer.changedInstance(onSelect) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= startedComposer.changedInstance(onDismiss) ? 2048 : 1024;
        }
        // A defaulted tones list is always recorded as same (8192), because the value passed in is
        // not the one that gets used.
        if ((changed & 24576) == 0) {
            if ((defaults & 16) == 0 && startedComposer.changedInstance(tones)) {
                dirty |= 16384;
            } else {
                dirty |= 8192;
            }
        }
        // Defaulted titleRes, confirmLabelRes and onConfirm get both low slot bits set (196608 for
        // titleRes), so the skip check below counts them as unchanged without asking the composer.
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= startedComposer.changed(titleRes) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= startedComposer.changed(confirmLabelRes) ? 1048576 : 524288;
        }
        if ((defaults & 128) != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= startedComposer.changedInstance(onConfirm) ? 8388608 : 4194304;
        }
        // 4793490 is the sum of the eight same values set above (2, 16, 128, 1024, 8192, 65536,
        // 524288, 4194304), and the mask 4793491 adds the force bit. The body is skipped only when
        // every slot reports same or static and the force bit is clear.
        if (startedComposer.shouldExecute((4793491 & dirty) != 4793490, dirty & 1)) {
            startedComposer.startDefaults();
            // Defaults are resolved when the force bit is clear or the composer has invalidated
            // them. Otherwise the values passed in are used as they stand, which is the case on a
            // restart through recomposeToneCarouselSheet.
            if ((changed & 1) == 0 || startedComposer.getDefaultsInvalid()) {
                // Set bits of defaults mark parameters left at their default values.
                if ((defaults & 16) != 0) {
                    list = ToneType.Companion.getPrimaryTones();
                    // -57345 is the complement of 57344, which clears the tones slot, so the
                    // substituted primary tones list carries no stability claim.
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
                    // The default confirm action is remembered once, so the same instance is
                    // reused on every recomposition.
                    Object remembered = startedComposer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = (Function0) () -> defaultOnConfirm();
                        startedComposer.updateRememberedValue(remembered);
                    }
                    confirmAction = (Function0) remembered;
                } else {
                    confirmAction = onConfirm;
                }
            } else {
                // Skips the defaults group, but still clears the tones slot exactly as the other
                // branch does.
                startedComposer.skipToGroupEnd();
                if ((defaults & 16) != 0) {
                    dirty &= -57345;
                }
                list = tones;
                confirmAction = onConfirm;
                title = titleRes;
                confirmLabel = confirmLabelRes;
            }
            startedComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2014487525, dirty, -1, "com.meldalor.harmonize.ui.components.ToneCarouselSheet (ToneCarouselSheet.kt:70)");
            }
            // The first argument is Material3's skipPartiallyExpanded, so the sheet opens fully
            // whenever a confirm button will be shown.
            final SheetState sheetState = ModalBottomSheetKt.rememberModalBottomSheetState(confirmLabel != null, null, startedComposer, 0, 2);
            // The selected tone is seeded from current on the first composition only. A later,
            // different current does not reset it while the sheet stays in the composition.
            Object stateHolder = startedComposer.rememberedValue();
            if (stateHolder == Composer.Companion.getEmpty()) {
                stateHolder = RuntimeBridge.mutableStateOf(current);
                startedComposer.updateRememberedValue(stateHolder);
            }
            final MutableState toneState = (MutableState) stateHolder;
            final long tertiary = ThemeColors.INSTANCE.getTertiary();
            // Final copies let the content lambda capture the resolved values rather than the raw
            // parameters.
            final List<ToneType> contentTones = list;
            final Function0 contentConfirm = confirmAction;
            final int contentTitle = title;
            final Integer contentLabel = confirmLabel;
            Function3 content = (scope, contentComposer, contentChanged) -> SheetContent(contentTitle, onSelect,
                    accentColor, contentTones, contentLabel, contentConfirm, onDismiss, toneState, (androidx.compose.foundation.layout.ColumnScope) scope,
                    (Composer) contentComposer, (Integer) contentChanged);
            // The content lambda is remembered under the same key that SheetContent traces with.
            // onDismiss goes to the sheet here and is also called by the confirm button.
            MaterialBridge.modalBottomSheet(onDismiss, sheetState, tertiary, (Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-105283971, true, content, startedComposer, 54), startedComposer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped, nothing is emitted, and the locals take the passed values
            // so the restart lambda below still has them.
            startedComposer.skipToGroupEnd();
            list = tones;
            confirmAction = onConfirm;
            title = titleRes;
            confirmLabel = confirmLabelRes;
        }
        // A non-null scope means the composer may rerun this function. The lambda captures the
        // resolved tones, title, label and confirm action together with the original changed and
        // defaults.
        ScopeUpdateScope scopeUpdateScope = startedComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            final int restartTitle = title;
            final Function0 restartConfirm = confirmAction;
            final Integer restartLabel = confirmLabel;
            final List<ToneType> restartTones = list;
            scopeUpdateScope.updateScope((restartComposer, restartChanged) -> recomposeToneCarouselSheet(current, accentColor,
                    onSelect, onDismiss, restartTones, restartTitle, restartLabel, restartConfirm, changed, defaults,
                    (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    private static final ToneType getTone(MutableState toneState) {
        return (ToneType) toneState.getValue();
    }

    private static final void setTone(MutableState toneState, ToneType toneType) {
        toneState.setValue(toneType);
    }

    private static final Unit defaultOnConfirm() {
        return Unit.INSTANCE;
    }

    /**
     * Renders the confirm button's label as white, bold, 17sp text. It is only reached from the
     * branch of SheetContent where confirmLabelRes is non-null, so intValue() never runs on null.
     * The body is skipped only when changed has bit value 16 set and bit 1 clear.
     */
    private static final Unit ConfirmButtonContent(Integer confirmLabelRes, RowScope $this$Button, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1689336898, changed, -1, "com.meldalor.harmonize.ui.components.ToneCarouselSheet.<anonymous>.<anonymous>.<anonymous> (ToneCarouselSheet.kt:121)");
            }
            TextBridge.text(androidx.compose.ui.res.StringResources_androidKt.stringResource(confirmLabelRes.intValue(), composer, 0), null, ColorBridge.white(), null, TextUnitKt.getSp(17), null, androidx.compose.ui.text.font.FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597824, 0, 262058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Emits the sheet body by hand as a single column node: full width, vertically scrollable,
     * padded by 16 and 8, and laid out top to bottom with start alignment. The same skip rule as
     * ConfirmButtonContent applies.
     */
    private static final Unit SheetContent(int titleRes, final Function1 onSelect, final long accentColor, List tones,
            final Integer confirmLabelRes, final Function0 onConfirm, final Function0 onDismiss, final MutableState toneState,
            androidx.compose.foundation.layout.ColumnScope $this$ModalBottomSheet, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$ModalBottomSheet, "$this$ModalBottomSheet");
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-105283971, changed, -1, "com.meldalor.harmonize.ui.components.ToneCarouselSheet.<anonymous> (ToneCarouselSheet.kt:82)");
            }
            androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier fillWidthModifier = LayoutBridge.fillMaxWidth(modifierCompanion);
            androidx.compose.ui.Modifier scrollModifier = LayoutBridge.verticalScroll(fillWidthModifier, ScrollKt.rememberScrollState(0, composer, 0, 1));
            // f10 is reused for the column padding and for the spacer above the button.
            float f10 = 16;
            androidx.compose.ui.Modifier paddedModifier = LayoutBridge.padding(scrollModifier, f10, 8f);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 nodeFactory = nodeCompanion.getConstructor();
            // Emitting a node needs an applier, so invalidApplier is called when the composer has
            // none.
            if (!Objects.nonNull(composer.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On the first composition a new layout node is created from the factory. Later
            // recompositions reuse the existing node and only update it through the setters below.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // Apply measure policy, locals, key hash and modifier to the emitted layout node.
            Composer updater = composer;
            RuntimeBridge.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance layoutScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            String titleText = androidx.compose.ui.res.StringResources_androidKt.stringResource(titleRes, composer, 0);
            ThemeColors themeColors = ThemeColors.INSTANCE;
            TextBridge.text(titleText, LayoutBridge.padding(modifierCompanion, 0.0f, 0.0f, 0.0f, 12f), themeColors.getSecondary(), null, TextUnitKt.getSp(18), null, androidx.compose.ui.text.font.FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597872, 0, 262056);
            // Reading the state here ties this content to it, so each selection recomposes the
            // carousel with the new tone.
            ToneType tone = getTone(toneState);
            // The selection callback is rebuilt only when onSelect changes. toneState needs no
            // key, because it is one remembered object for the sheet's lifetime.
            boolean onSelectChanged = composer.changed(onSelect);
            Object selectCallback = composer.rememberedValue();
            if (onSelectChanged || selectCallback == Composer.Companion.getEmpty()) {
                selectCallback = (Function1) selected -> selectTone(onSelect, toneState, (ToneType) selected);
                composer.updateRememberedValue(selectCallback);
            }
            Function1 onToneSelected = (Function1) selectCallback;
            // Both no-op callbacks are remembered once, so the carousel receives the same
            // instances on every recomposition.
            Object carouselAction = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (carouselAction == composerCompanion.getEmpty()) {
                carouselAction = (Function0) () -> noOpCarouselAction();
                composer.updateRememberedValue(carouselAction);
            }
            Function0 onCarouselAction = (Function0) carouselAction;
            Object carouselExtraAction = composer.rememberedValue();
            if (carouselExtraAction == composerCompanion.getEmpty()) {
                carouselExtraAction = (Function0) () -> noOpCarouselExtraAction();
                composer.updateRememberedValue(carouselExtraAction);
            }
            // The carousel is given the local tone rather than current, so it shows the user's
            // pick as soon as it is made.
            app.compose.SettingsBridge.toneCarousel(tone, onToneSelected, onCarouselAction, (Function0) carouselExtraAction, accentColor, false, tones, composer, 200064);
            // Separate replace-group keys keep the slot layout consistent when confirmLabelRes
            // switches between null and non-null across recompositions.
            if (confirmLabelRes != null) {
                composer.startReplaceGroup(-1794582371);
                SpacerKt.Spacer(LayoutBridge.height(modifierCompanion, f10), composer, 6);
                // The non-short-circuit | makes both changed calls run every time. Each call
                // consumes a slot, and skipping one would misalign the remembered value read next.
                boolean actionsChanged = composer.changed(onConfirm) | composer.changed(onDismiss);
                Object confirmCallback = composer.rememberedValue();
                if (actionsChanged || confirmCallback == composerCompanion.getEmpty()) {
                    confirmCallback = (Function0) () -> confirmAndDismiss(onConfirm, onDismiss);
                    composer.updateRememberedValue(confirmCallback);
                }
                // The button is full width, 52 tall, with corner radius 14 and filled with
                // accentColor. Its label lambda uses the same key that ConfirmButtonContent traces
                // with.
                androidx.compose.material3.ButtonKt.Button((Function0) confirmCallback, LayoutBridge.height(LayoutBridge.fillMaxWidth(modifierCompanion), 52f), false, LayoutBridge.roundedCornerShape(14f), MaterialBridge.buttonColors(accentColor, 0L, 0L, 0L, composer, 0, 14), null, null, null, null, (Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1689336898, true,
                        (Function3) (scope, buttonComposer, buttonChanged) -> ConfirmButtonContent(confirmLabelRes,
                        (RowScope) scope, (Composer) buttonComposer, (Integer) buttonChanged), composer, 54), composer, 805306416, 484);
                // The 24-unit spacer adds room below the button, and it exists only when the
                // button does.
                SpacerKt.Spacer(LayoutBridge.height(modifierCompanion, 24f), composer, 6);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1794073041);
                composer.endReplaceGroup();
            }
            // Closes the column node opened by startReusableNode, after all of its children have
            // been emitted.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Local state is set before onSelect runs, so the carousel reflects the pick even if the
     * caller ignores it.
     */
    private static final Unit selectTone(Function1 onSelect, MutableState toneState, ToneType tone) {
        setTone(toneState, tone);
        onSelect.invoke(tone);
        return Unit.INSTANCE;
    }

    private static final Unit noOpCarouselAction() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpCarouselExtraAction() {
        return Unit.INSTANCE;
    }

    /**
     * onConfirm runs first and onDismiss second, so the sheet closes only after the confirm action
     * returns. If onConfirm throws, onDismiss is never reached.
     */
    private static final Unit confirmAndDismiss(Function0 onConfirm, Function0 onDismiss) {
        onConfirm.invoke();
        onDismiss.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point. It ORs 1 into changed, which is the bit ToneCarouselSheet tests before
     * resolving defaults, and passes the already resolved tones, title, label and confirm action.
     */
    private static final Unit recomposeToneCarouselSheet(ToneType toneType, long accentColor, Function1 onSelect,
            Function0 onDismiss, List tones, int titleRes, Integer confirmLabelRes, Function0 onConfirm, int changed,
            int defaults, Composer composer, int force) {
        ToneCarouselSheet(toneType, accentColor, onSelect, onDismiss, tones, titleRes, confirmLabelRes, onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
