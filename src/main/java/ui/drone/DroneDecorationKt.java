/*
 * Draws a pressable drone figure: a bottom-centred Box holds a flat translucent shadow strip and,
 * painted after it, an image whose drawable swaps while pressed. The pressed flag drives a float
 * animation toward 0.97 or 1.0. A remembered graphics-layer lambda reads that value to squash the
 * image sideways and stretch it upward around its bottom edge. DroneDecoration does the
 * composition work, and through its restart scope re-enters itself via invokeDecoration with the
 * same arguments whenever Compose asks for recomposition.
 */
package ui.drone;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.BoxScopeInstance;

import com.meldalor.harmonize.R;

import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Updater;

import androidx.compose.animation.core.AnimationSpecKt;

import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.TransformOriginKt;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;

import androidx.compose.foundation.ImageKt;

public abstract class DroneDecorationKt {

    public static final void DroneDecoration(boolean pressed, Modifier modifier, Composer composer, int changed, int defaultFlags) {
        int dirty = changed;
        final Modifier modifier2;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1370556862);
        // The mask 6 of changed is the pressed slot and 48 the modifier slot; a zero slot means
        // the caller gave no stability information, so the composer is asked directly, giving 4
        // (different) or 2 (same) for pressed and 32 or 16 for modifier.
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(pressed) ? 4 : 2) | changed;
        }
        int modifierDefault = defaultFlags & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changed(modifier) ? 32 : 16;
        }
        // The mask 19 covers the force bit and the "same" values of both slots, so the body is
        // skipped only when dirty & 19 equals 18; for example pressed unchanged with modifier
        // defaulted gives 2 | 48 = 50, and 50 & 19 = 18.
        if (composerStartRestartGroup.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            // modifier2 is captured by the restart lambda, so the modifier resolved here is what a
            // later recomposition passes back in.
            modifier2 = modifierDefault != 0 ? Modifier.Companion : modifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1370556862, dirty, -1, "com.meldalor.harmonize.ui.drone.DroneDecoration (DroneDecoration.kt:36)");
            }
            // Pressing animates toward 0.97 with a tween given 140, releasing returns to 1.0 with
            // 260, so the squash sets in faster than it lets go; the State object itself is handed
            // to the layer lambda below.
            State stateAnimateFloat = androidx.compose.animation.core.AnimateAsStateKt.animateFloatAsState(pressed ? 0.97F : 1.0F, app.compose.AnimationBridge.tween(pressed ? 140 : 260), 0.0F, "squash", null, composerStartRestartGroup, 3072, 20);
            // The caller's modifier gets 84 in the last padding argument, and the bottom-centre
            // measure policy lines both children up on the bottom edge.
            Modifier modifierPadding = app.compose.LayoutBridge.padding(modifier2, 0.0F, 0.0F, 0.0F, 84f);
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            MeasurePolicy measurePolicyBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getBottomCenter(), false);
            int currentCompositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifierPadding);
            ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = composeUiNodeCompanion.getConstructor();
            // Node emission needs a live applier; without one, invalidApplier is called before any
            // node is created.
            if (!Objects.nonNull(composerStartRestartGroup.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            // A first composition creates the layout node, a recomposition reuses the existing
            // one, and the setters below then update measure policy, locals, key hash and modifier
            // on it.
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerConstructor = composerStartRestartGroup;
            app.compose.RuntimeBridge.set(composerConstructor, measurePolicyBoxMeasurePolicy, composeUiNodeCompanion.getSetMeasurePolicy());
            app.compose.RuntimeBridge.set(composerConstructor, compositionLocalMapCurrentCompositionLocalMap, composeUiNodeCompanion.getSetResolvedCompositionLocals());
            app.compose.RuntimeBridge.set(composerConstructor, currentCompositeKeyHash, composeUiNodeCompanion.getSetCompositeKeyHash());
            app.compose.RuntimeBridge.reconcile(composerConstructor, composeUiNodeCompanion.getApplyOnDeactivatedNodeAssertion());
            app.compose.RuntimeBridge.set(composerConstructor, modifierMaterialize, composeUiNodeCompanion.getSetModifier());
            androidx.compose.foundation.layout.BoxScope boxScope = BoxScopeInstance.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // 画像の背後に置く半透明の影
            BoxKt.Box(app.compose.LayoutBridge.background(app.compose.LayoutBridge.height(SizeKt.fillMaxWidth(boxScope.align(modifierCompanion, alignmentCompanion.getBottomCenter()), 0.3F), 10f), app.compose.ColorBridge.copy(app.compose.ColorBridge.black(), 0.34F), androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape()), composerStartRestartGroup, 0);
            // The pressed flag picks the drawable, so the image swap and the start of the squash
            // happen on the same recomposition.
            androidx.compose.ui.graphics.painter.Painter painterPainterResource = PainterResources_androidKt.painterResource(pressed ? R.drawable.ebifurya_scottish_play : R.drawable.ebifurya_scottish, composerStartRestartGroup, 0);
            // The image takes 44% of the box width, with 6 in the last padding argument.
            Modifier modifierGraphicsLayer = SizeKt.fillMaxWidth(app.compose.LayoutBridge.padding(modifierCompanion, 0.0F, 0.0F, 0.0F, 6f), 0.44F);
            // The layer lambda is rebuilt only when the State instance changes or the slot is
            // empty; it reads the animated value itself when the layer runs, so animation frames
            // do not need a new lambda.
            boolean zChanged = composerStartRestartGroup.changed(stateAnimateFloat);
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = (Function1) graphicsLayer -> applyGraphicsLayer(stateAnimateFloat, (GraphicsLayerScope) graphicsLayer);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            ImageKt.Image(painterPainterResource, null, GraphicsLayerModifierKt.graphicsLayer(modifierGraphicsLayer, (Function1) objRememberedValue), null, null, 0.0F, null, composerStartRestartGroup, androidx.compose.ui.graphics.painter.Painter.$stable | 48, 120);
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
        }
        // When a restart scope exists it receives a lambda calling invokeDecoration with the
        // original changed and defaultFlags, so Compose can re-run just this function.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((restartComposer, force) -> invokeDecoration(pressed, modifier2, changed, defaultFlags, (Composer) restartComposer, (Integer) force));
        }
    }

    private static final float squashScale(State state) {
        return ((Number) state.getValue()).floatValue();
    }

    // 下端を基準に横へ縮め、その分だけ縦へ伸ばす
    private static final Unit applyGraphicsLayer(State squash, GraphicsLayerScope $this$graphicsLayer) {
        Intrinsics.checkNotNullParameter($this$graphicsLayer, "$this$graphicsLayer");
        // The origin (0.5, 1) is the bottom centre, so the figure stays planted: at the pressed
        // value 0.97, scaleX is 0.97 and scaleY is (1 - 0.97) * 0.5 + 1 = 1.015; at rest both are
        // 1.
        app.compose.DrawBridge.setTransformOrigin($this$graphicsLayer, TransformOriginKt.TransformOrigin(0.5F, 1.0F));
        $this$graphicsLayer.setScaleX(squashScale(squash));
        $this$graphicsLayer.setScaleY((1.0F - squashScale(squash)) * 0.5F + 1.0F);
        return Unit.INSTANCE;
    }

    private static final Unit invokeDecoration(boolean pressed, Modifier modifier, int effector, int volume, Composer composer, int channel) {
        // ORs 1 into effector before updateChangedFlags and passes volume on unchanged as the
        // defaultFlags argument.
        DroneDecoration(pressed, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(effector | 1), volume);
        return Unit.INSTANCE;
    }
}
