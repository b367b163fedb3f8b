/*
 * Draws a circular tappable button in two forms: one shows an image from a Painter, the other
 * shows bold text, and both wrap their content in a two-colour circular border sized to a square
 * of the given dp. Both public methods follow the same path. They build a per-argument change
 * mask, decide whether to skip, resolve omitted arguments to defaults, and build a click modifier.
 * That modifier holds a cached callback that plays a haptic and then runs the caller's action.
 * Each method then emits one centred box node holding the content, and registers a restart lambda
 * through its matching invoke helper so the runtime can replay the call with the same arguments
 * and masks.
 */
package app.ui.components;

import app.compose.TextBridge;

import app.compose.RuntimeBridge;

import app.compose.LayoutBridge;

import androidx.compose.ui.platform.CompositionLocalsKt;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;

import harmonize.ui.theme.ThemeColors;

import kotlin.Unit;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ImageKt;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.ui.text.font.FontWeight;

/**
 * Holds only static members; being abstract, it is never instantiated.
 */
public abstract class RoundIconButtonKt {
    /**
     * Restart helper for PainterRoundIconButton: it replays the call with the original arguments
     * and default mask. It ORs bit 0 into the original change mask before updateChangedFlags so
     * the replayed call is treated as forced, and returns Unit to fit the two-argument restart
     * lambda.
     */
    public static final Unit invokePainterRoundIconButton(Painter painter, String contentDescription, Function0 onClick, Modifier modifier, float size, boolean enabled, long containerColor, long contentColor, int i10, int i11, Composer composer, int i12) {
        PainterRoundIconButton(painter, contentDescription, onClick, modifier, size, enabled, containerColor, contentColor, composer, RecomposeScopeImplKt.updateChangedFlags(i10 | 1), i11);
        return Unit.INSTANCE;
    }

    /**
     * Restart helper for TextRoundIconButton, built the same way as the painter helper above.
     */
    public static final Unit invokeTextRoundIconButton(String text, String contentDescription, Function0 onClick, Modifier modifier, float size, boolean enabled, long containerColor, long contentColor, int i10, int i11, Composer composer, int i12) {
        TextRoundIconButton(text, contentDescription, onClick, modifier, size, enabled, containerColor, contentColor, composer, RecomposeScopeImplKt.updateChangedFlags(i10 | 1), i11);
        return Unit.INSTANCE;
    }

    /**
     * i packs three change bits per argument starting at bit 1 (painter in bits 1–3,
     * contentDescription in bits 4–6, onClick in bits 7–9 and so on). In i10, the values 8, 16,
     * 32, 64 and 128 mark modifier, size, enabled, containerColor and contentColor as omitted. i13
     * becomes the full mask: a slot the caller already filled is kept, otherwise it gets the
     * changed value (4, 32, 256, …) or the unchanged value (2, 16, 128, …).
     */
    public static final void PainterRoundIconButton(final Painter painter, final String contentDescription, final Function0 onClick, Modifier modifier, float f10, boolean z10, long j10, long j11, Composer composer, final int i, final int i10) {
        Painter painter2;
        float f11;
        boolean z11;
        long j12;
        long j13;
        Intrinsics.checkNotNullParameter(painter, "painter");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer composerStartRestartGroup = composer.startRestartGroup(-1600782676);
        int i13 = i;
        if ((i & 6) == 0) {
            painter2 = painter;
            // Bit value 8 of i selects changedInstance, an identity comparison, instead of
            // changed, an equality comparison; either way the slot gets 4 if different and 2 if
            // equal.
            i13 = (((i & 8) == 0 ? composerStartRestartGroup.changed(painter2) : composerStartRestartGroup.changedInstance(painter2)) ? 4 : 2) | i;
        } else {
            painter2 = painter;
        }
        if ((i & 48) == 0) {
            i13 |= composerStartRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i13 |= composerStartRestartGroup.changedInstance(onClick) ? 256 : 128;
        }
        // An omitted argument gets both bits of its slot (3072 for modifier) so the skip test
        // reads it as unchanged; its default value is chosen later, inside the body.
        if ((i10 & 8) != 0) {
            i13 |= 3072;
        } else if ((i & 3072) == 0) {
            i13 |= composerStartRestartGroup.changed(modifier) ? 2048 : 1024;
        }
        if ((i10 & 16) != 0) {
            i13 |= 24576;
        } else if ((i & 24576) == 0) {
            i13 |= composerStartRestartGroup.changed(f10) ? 16384 : 8192;
        }
        if ((i10 & 32) != 0) {
            i13 |= 196608;
            z11 = z10;
        } else {
            z11 = z10;
            if ((196608 & i) == 0) {
                i13 |= composerStartRestartGroup.changed(z11) ? 131072 : 65536;
            }
        }
        // i11 and i12 keep the default bits for the two colours so the body can substitute theme
        // colours after the skip decision.
        int i11 = i10 & 64;
        if (i11 != 0) {
            i13 |= 1572864;
            j12 = j10;
        } else {
            j12 = j10;
            if ((i & 1572864) == 0) {
                i13 |= composerStartRestartGroup.changed(j12) ? 1048576 : 524288;
            }
        }
        int i12 = i10 & 128;
        if (i12 != 0) {
            i13 |= 12582912;
            j13 = j11;
        } else {
            j13 = j11;
            if ((i & 12582912) == 0) {
                i13 |= composerStartRestartGroup.changed(j13) ? 8388608 : 4194304;
            }
        }
        // 4793491 selects bit 0 plus the low bit of each of the eight slots (1 + 2 + 16 + 128 +
        // 1024 + 8192 + 65536 + 524288 + 4194304). The body may be skipped only when that masked
        // value equals 4793490, meaning every slot reads unchanged and the force bit is clear, and
        // shouldExecute agrees.
        if (composerStartRestartGroup.shouldExecute((4793491 & i13) != 4793490, i13 & 1)) {
            // Defaults: no modifier, 56 dp size, enabled true, containerColor from ThemeColors sky
            // and contentColor from ThemeColors primary.
            final Modifier modifier2 = (i10 & 8) != 0 ? Modifier.Companion : modifier;
            float size = (i10 & 16) != 0 ? 56f : f10;
            boolean z12 = (i10 & 32) != 0 ? true : z11;
            final long sky = i11 != 0 ? ThemeColors.INSTANCE.getSky() : j12;
            final long primary = i12 != 0 ? ThemeColors.INSTANCE.getPrimary() : j13;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1600782676, i13, -1, "com.meldalor.harmonize.ui.components.RoundIconButton (RoundIconButton.kt:96)");
            }
            // The size is applied before the border, so the circle-shaped border with width 2f and
            // the two resolved colours matches the button's square.
            final Function0 clickHaptic = HapticsKt.rememberClickHaptic(composerStartRestartGroup, 0);
            Modifier modifierTwoLayerBorder = TwoLayerBorderKt.twoLayerBorder(LayoutBridge.size(modifier2, size), RoundedCornerShapeKt.getCircleShape(), sky, primary, 2f);
            // The combined click lambda is cached and rebuilt only when the haptic callback
            // changed or onClick's slot (mask 896) equals 256, meaning the caller reported onClick
            // as changed; the empty sentinel covers the first composition.
            boolean zChanged = composerStartRestartGroup.changed(clickHaptic) | (i13 & 896) == 256;
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = (Function0) (new Function0() {
                    @Override
                    public final Object invoke() {
                        return RoundIconButtonKt.runBothActions(clickHaptic, onClick);
                    }
                });
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            // enabled goes to clickable beside the cached lambda, so toggling enabled never forces
            // a new lambda.
            Modifier modifierClickable$default = LayoutBridge.clickable(modifierTwoLayerBorder, z12, (Function0) objRememberedValue);
            final Alignment alignment = Alignment.Companion.getCenter();
            // Centre alignment with propagateMinConstraints false gives a box that centres its
            // single child.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false);
            final int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            final Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifierClickable$default);
            ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = composeUiNodeCompanion.getConstructor();
            // Emitting a node needs an applier; invalidApplier is called when none is present.
            if (!Objects.nonNull(composerStartRestartGroup.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode must be closed by endNode below; createNode builds a fresh node on
            // first insertion, while useNode reuses the existing node on recomposition.
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerConstructorImpl = composerStartRestartGroup;
            // The measure policy, resolved locals, key hash and materialized modifier are each
            // handed over with the matching ComposeUiNode setter, with the modifier set last.
            RuntimeBridge.set(composerConstructorImpl, measurePolicy, composeUiNodeCompanion.getSetMeasurePolicy());
            RuntimeBridge.set(composerConstructorImpl, compositionLocalMapCurrentCompositionLocalMap, composeUiNodeCompanion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(composerConstructorImpl, currentCompositeKeyHash, composeUiNodeCompanion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(composerConstructorImpl, composeUiNodeCompanion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(composerConstructorImpl, modifierMaterialize, composeUiNodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The image fills the box. Its flags forward the painter and description slots from
            // i13 (masks 14 and 112) so Image can skip when both are unchanged.
            ImageKt.Image(painter, contentDescription, LayoutBridge.fillMaxSize(Modifier.Companion), null, null, 0.0f, null, composerStartRestartGroup, Painter.$stable | 384 | (i13 & 14) | (i13 & 112), 120);
            composerStartRestartGroup.endNode();
            // Resolved values are copied back into the outer locals so the restart lambda captures
            // what the body actually used.
            f11 = size;
            modifier = modifier2;
            j13 = primary;
            j12 = sky;
            z11 = z12;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skip nothing is re-emitted: the earlier node stays, and the incoming values go
            // to the restart lambda.
            composerStartRestartGroup.skipToGroupEnd();
            f11 = f10;
        }
        // The restart lambda is registered only when endRestartGroup returns a scope. It replays
        // through invokePainterRoundIconButton with the original i and i10.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final Modifier modifier3 = modifier;
            final float f12 = f11;
            final boolean z13 = z11;
            final long j14 = j12;
            final long j15 = j13;
            scopeUpdateScopeEndRestartGroup.updateScope((obj, obj2) -> RoundIconButtonKt.invokePainterRoundIconButton(painter, contentDescription, onClick, modifier3, f12, z13, j14, j15, i, i10, (Composer) obj, ((Integer) obj2).intValue()));
        }
    }

    // Plays the click haptic, then runs the click action.
    private static final Unit runBothActions(Function0 this_runBothActions, Function0 action) {
        // The haptic runs first, so feedback has already fired even if the action throws.
        this_runBothActions.invoke();
        action.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Same mask layout, defaults and node structure as PainterRoundIconButton. Here text is
     * compared by equality only, and the content is a Text instead of an Image.
     */
    public static final void TextRoundIconButton(final String text, final String contentDescription, final Function0 onClick, Modifier modifier, float f10, boolean z10, long j10, long j11, Composer composer, final int i, final int i10) {
        float f11;
        boolean z11;
        long j12;
        long j13;
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer composerStartRestartGroup = composer.startRestartGroup(832646092);
        int i11 = i;
        if ((i & 6) == 0) {
            i11 = (composerStartRestartGroup.changed(text) ? 4 : 2) | i;
        }
        if ((i & 384) == 0) {
            i11 |= composerStartRestartGroup.changedInstance(onClick) ? 256 : 128;
        }
        if ((i10 & 8) != 0) {
            i11 |= 3072;
        } else if ((i & 3072) == 0) {
            i11 |= composerStartRestartGroup.changed(modifier) ? 2048 : 1024;
        }
        if ((i10 & 16) != 0) {
            i11 |= 24576;
        } else if ((i & 24576) == 0) {
            i11 |= composerStartRestartGroup.changed(f10) ? 16384 : 8192;
        }
        if ((i10 & 32) != 0) {
            i11 |= 196608;
            z11 = z10;
        } else {
            z11 = z10;
            if ((196608 & i) == 0) {
                i11 |= composerStartRestartGroup.changed(z11) ? 131072 : 65536;
            }
        }
        int i12 = i10 & 64;
        if (i12 != 0) {
            i11 |= 1572864;
            j12 = j10;
        } else {
            j12 = j10;
            if ((i & 1572864) == 0) {
                i11 |= composerStartRestartGroup.changed(j12) ? 1048576 : 524288;
            }
        }
        int i13 = i10 & 128;
        if (i13 != 0) {
            i11 |= 12582912;
            j13 = j11;
        } else {
            j13 = j11;
            if ((i & 12582912) == 0) {
                i11 |= composerStartRestartGroup.changed(j13) ? 8388608 : 4194304;
            }
        }
        // 4793475 is 4793491 minus 16, so this skip test leaves out the second slot.
        if (composerStartRestartGroup.shouldExecute((4793475 & i11) != 4793474, i11 & 1)) {
            final Modifier modifier2 = (i10 & 8) != 0 ? Modifier.Companion : modifier;
            // The resolved size feeds both the square, through the size modifier, and the font
            // size computed below.
            float size = (i10 & 16) != 0 ? 56f : f10;
            boolean z12 = (i10 & 32) != 0 ? true : z11;
            final long sky = i12 != 0 ? ThemeColors.INSTANCE.getSky() : j12;
            final long primary = i13 != 0 ? ThemeColors.INSTANCE.getPrimary() : j13;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(832646092, i11, -1, "com.meldalor.harmonize.ui.components.RoundIconButton (RoundIconButton.kt:130)");
            }
            final Function0 clickHaptic = HapticsKt.rememberClickHaptic(composerStartRestartGroup, 0);
            Modifier modifierTwoLayerBorder = TwoLayerBorderKt.twoLayerBorder(LayoutBridge.size(modifier2, size), RoundedCornerShapeKt.getCircleShape(), sky, primary, 2f);
            // As in the painter version, the cached lambda is rebuilt only on a new haptic
            // callback or when onClick's slot equals 256.
            boolean zChanged = composerStartRestartGroup.changed(clickHaptic) | (i11 & 896) == 256;
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = (Function0) (new Function0() {
                    @Override
                    public final Object invoke() {
                        return RoundIconButtonKt.runBothActionsCopy(clickHaptic, onClick);
                    }
                });
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            Modifier modifierClickable$default = LayoutBridge.clickable(modifierTwoLayerBorder, z12, (Function0) objRememberedValue);
            final Alignment alignment = Alignment.Companion.getCenter();
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false);
            final int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            final Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifierClickable$default);
            ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = composeUiNodeCompanion.getConstructor();
            if (!Objects.nonNull(composerStartRestartGroup.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            // On first insertion a new node is created; on recomposition the existing one is
            // reused.
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerConstructorImpl = composerStartRestartGroup;
            RuntimeBridge.set(composerConstructorImpl, measurePolicy, composeUiNodeCompanion.getSetMeasurePolicy());
            RuntimeBridge.set(composerConstructorImpl, compositionLocalMapCurrentCompositionLocalMap, composeUiNodeCompanion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(composerConstructorImpl, currentCompositeKeyHash, composeUiNodeCompanion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(composerConstructorImpl, composeUiNodeCompanion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(composerConstructorImpl, modifierMaterialize, composeUiNodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The font size is 42% of the button size, turned into sp through the current Density:
            // the default 56 dp gives 23.52. The colour is onPrimary and the weight bold, and the
            // text's change bits (mask 14) are forwarded so Text can skip.
            TextBridge.text(text, null, ThemeColors.INSTANCE.getOnPrimary(), null, TextBridge.toSp(((Density) composerStartRestartGroup.consume(CompositionLocalsKt.getLocalDensity())), (size * 0.42f)), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, (i11 & 14) | 1573248, 0, 262058);
            composerStartRestartGroup.endNode();
            // Copying the resolved defaults back keeps the restart lambda in step with the values
            // drawn.
            f11 = size;
            modifier = modifier2;
            j13 = primary;
            j12 = sky;
            z11 = z12;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
            f11 = f10;
        }
        // The restart lambda replays through invokeTextRoundIconButton with the original masks i
        // and i10.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final Modifier modifier3 = modifier;
            final float f12 = f11;
            final boolean z13 = z11;
            final long j14 = j12;
            final long j15 = j13;
            scopeUpdateScopeEndRestartGroup.updateScope((obj, obj2) -> RoundIconButtonKt.invokeTextRoundIconButton(text, contentDescription, onClick, modifier3, f12, z13, j14, j15, i, i10, (Composer) obj, ((Integer) obj2).intValue()));
        }
    }

    // Plays the click haptic, then runs the click action.
    private static final Unit runBothActionsCopy(Function0 this_runBothActions, Function0 action) {
        // Same order as runBothActions: the haptic plays before the caller's action runs.
        this_runBothActions.invoke();
        action.invoke();
        return Unit.INSTANCE;
    }
}
