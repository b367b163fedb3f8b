/*
 * Paints the drone stage as a full-size Box stack: a cropped background drawable, a Canvas with
 * two drifting light bands and a flickering light beam, and, when waveAlpha is positive, a black
 * dimming layer on top. Three infinite linear animations feed the Canvas: two sweep 0 to 1 and set
 * the band positions, one sweeps 0 to 2π and sets the beam's opacity and length. Their values are
 * read during composition, so while animating each frame recomposes and rebuilds the remembered
 * draw lambda, which calls drawStage, which in turn calls drawWave and paints a clipped,
 * gradient-filled beam layer. A settings check, remembered per composition slot, can replace all
 * three values with fixed ones.
 */
package ui.drone;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.rhythm2.GameSettings;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;

import com.meldalor.harmonize.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.geometry.Size;

import androidx.compose.animation.core.TweenSpec;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;

import androidx.compose.ui.graphics.BlendMode;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.graphics.ClipOp;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ImageKt;

import androidx.compose.ui.graphics.drawscope.DrawScope;

public abstract class DroneStageBackgroundKt {

    public static final void DroneStageBackground(float waveAlpha, Composer composer, int changed, int defaultFlags) {
        int dirty = changed;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1823862237);
        // Bit 1 of defaultFlags marks waveAlpha as omitted; it then counts as unchanged (6) and
        // becomes 0 below, which leaves the dimming layer out.
        int alphaDefault = defaultFlags & 1;
        if (alphaDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(waveAlpha) ? 4 : 2) | changed;
        }
        // The body is skipped only when the waveAlpha slot reports same (2) and the force bit is
        // clear, i.e. dirty & 3 equals 2.
        if (composerStartRestartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (alphaDefault != 0) {
                waveAlpha = 0.0F;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1823862237, dirty, -1, "com.meldalor.harmonize.ui.drone.DroneStageBackground (DroneStageBackground.kt:51)");
            }
            // The context is needed only for the animation setting lookup below.
            Context context = (Context) composerStartRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The Box fills the screen with a top-start policy, and its children are stacked in
            // emit order: image, canvas, then the optional dimming layer.
            Modifier modifierFillMaxSize = app.compose.LayoutBridge.fillMaxSize(modifierCompanion);
            MeasurePolicy measurePolicyBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int currentCompositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifierFillMaxSize);
            androidx.compose.ui.node.ComposeUiNode.Companion composeUiNodeCompanion = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0 constructor = composeUiNodeCompanion.getConstructor();
            if (!Objects.nonNull(composerStartRestartGroup.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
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
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            androidx.compose.ui.graphics.painter.Painter painter = PainterResources_androidKt.painterResource(R.drawable.drone_bg, composerStartRestartGroup, 6);
            // Crop keeps the drawable's aspect ratio while filling the whole box, cutting off what
            // overflows.
            ContentScale contentScaleCrop = ContentScale.Companion.getCrop();
            ImageKt.Image(painter, null, app.compose.LayoutBridge.fillMaxSize(modifierCompanion), null, contentScaleCrop, 0.0F, null, composerStartRestartGroup, 48 | androidx.compose.ui.graphics.painter.Painter.$stable | 24960, 104);
            // Remembered with no key, so the setting is read on the first composition of this slot
            // and not again; a change takes effect only when the background leaves and re-enters
            // composition.
            Object objRememberedValue2 = composerStartRestartGroup.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (objRememberedValue2 == composerCompanion.getEmpty()) {
                objRememberedValue2 = GameSettings.INSTANCE.isBgAnimationEnabled(context);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue2);
            }
            boolean animationEnabled = (Boolean) objRememberedValue2;
            // One transition hosts all three animations, and RepeatMode.Restart makes each jump
            // back to its start value after every cycle.
            InfiniteTransition infiniteTransition = InfiniteTransitionKt.rememberInfiniteTransition("drone_bg", composerStartRestartGroup, 6, 0);
            TweenSpec tweenLinear = app.compose.AnimationBridge.tween(26000, EasingKt.getLinearEasing());
            RepeatMode repeatMode = RepeatMode.Restart;
            InfiniteRepeatableSpec infiniteRepeatableSpec = app.compose.AnimationBridge.infiniteRepeatable(tweenLinear, repeatMode);
            int transitionStable = InfiniteTransition.$stable;
            int specStable = InfiniteRepeatableSpec.$stable;
            State stateAnimateFloat = InfiniteTransitionKt.animateFloat(infiniteTransition, 0.0F, 1.0F, infiniteRepeatableSpec, "mist_slow", composerStartRestartGroup, transitionStable | 0x61b0 | specStable << 9, 0);
            // Tween durations of 26000 and 17000 give the two bands different speeds, so they
            // drift in and out of step with each other.
            State stateAnimateFloat2 = InfiniteTransitionKt.animateFloat(infiniteTransition, 0.0F, 1.0F, app.compose.AnimationBridge.infiniteRepeatable(app.compose.AnimationBridge.tween(17000, EasingKt.getLinearEasing()), repeatMode), "mist_fast", composerStartRestartGroup, transitionStable | 0x61b0 | specStable << 9, 0);
            // The range ends at 2π, so each 5200 cycle is one full sine period of the beam flicker
            // in drawStage.
            State stateAnimateFloat3 = InfiniteTransitionKt.animateFloat(infiniteTransition, 0.0F, 6.2831855F, app.compose.AnimationBridge.infiniteRepeatable(app.compose.AnimationBridge.tween(5200, EasingKt.getLinearEasing()), repeatMode), "glitter", composerStartRestartGroup, transitionStable | 0x6030 | specStable << 9, 0);
            // 背景アニメーションが無効なら固定値で描く
            float fMistSlowAlpha = animationEnabled ? mistSlowAlpha(stateAnimateFloat) : 0.5F;
            // The fixed values 0.5 and 0.2 leave both bands at a steady mid-sweep position instead
            // of at the start of their travel.
            float fMistFastAlpha = animationEnabled ? mistFastAlpha(stateAnimateFloat2) : 0.2F;
            float fGlitterPhase = animationEnabled ? glitterPhase(stateAnimateFloat3) : 0.0F;
            Modifier modifierFillMaxSize3 = app.compose.LayoutBridge.fillMaxSize(modifierCompanion);
            // The three floats key the draw lambda: with animation on they change every frame and
            // the lambda is replaced each time, with animation off it is built once.
            boolean zChanged = composerStartRestartGroup.changed(fMistSlowAlpha) | composerStartRestartGroup.changed(fMistFastAlpha) | composerStartRestartGroup.changed(fGlitterPhase);
            Object objRememberedValue4 = composerStartRestartGroup.rememberedValue();
            if (zChanged || objRememberedValue4 == composerCompanion.getEmpty()) {
                objRememberedValue4 = (Function1) drawScope -> drawStage(fMistSlowAlpha, fMistFastAlpha, fGlitterPhase, (DrawScope) drawScope);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue4);
            }
            CanvasKt.Canvas(modifierFillMaxSize3, (Function1) objRememberedValue4, composerStartRestartGroup, 6);
            // Each branch uses its own replace-group key, so the slot table stays aligned when
            // waveAlpha crosses zero between compositions.
            if (waveAlpha > 0.0F) {
                composerStartRestartGroup.startReplaceGroup(1173379833);
                BoxKt.Box(app.compose.LayoutBridge.background(app.compose.LayoutBridge.fillMaxSize(modifierCompanion), app.compose.ColorBridge.copy(app.compose.ColorBridge.black(), waveAlpha)), composerStartRestartGroup, 0);
                composerStartRestartGroup.endReplaceGroup();
            } else {
                composerStartRestartGroup.startReplaceGroup(1173472089);
                composerStartRestartGroup.endReplaceGroup();
            }
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The lambda needs an effectively final copy; defaultFlags goes along too, so an
            // omitted waveAlpha is defaulted again on restart.
            final float restartAlpha = waveAlpha;
            scopeUpdateScopeEndRestartGroup.updateScope((restartComposer, force) -> invokeBackground(restartAlpha, changed, defaultFlags, (Composer) restartComposer, (Integer) force));
        }
    }

    private static final float mistSlowAlpha(State state) {
        // These three readers unbox a State's current float; being called during composition, the
        // read ties this scope to every animation frame.
        return ((Number) state.getValue()).floatValue();
    }

    private static final float mistFastAlpha(State state) {
        return ((Number) state.getValue()).floatValue();
    }

    private static final float glitterPhase(State state) {
        return ((Number) state.getValue()).floatValue();
    }

    private static final Unit drawStage(float alphaSlow, float alphaFast, float shimmerRadian, DrawScope $this$Canvas) {
        Intrinsics.checkNotNullParameter($this$Canvas, "$this$Canvas");
        // The canvas size arrives as a packed long, with width in the high 32 bits and height in
        // the low 32, each as raw float bits.
        float width = Float.intBitsToFloat((int) (app.compose.DrawBridge.size($this$Canvas) >> 32));
        float height = Float.intBitsToFloat((int) (app.compose.DrawBridge.size($this$Canvas) & 0xffffffffL));
        // The bands sit at 62% and 70% of the height, 5.5% and 4% thick; the slow-animated band
        // peaks at white opacity 0.16, the fast one at 0.11.
        drawWave($this$Canvas, width, height, 0.62F * height, 0.055F * height, alphaSlow, 0.16F);
        drawWave($this$Canvas, width, height, height * 0.7F, height * 0.04F, alphaFast, 0.11F);
        // Since sin stays in -1..1, beamAlpha stays in 0.1..0.3; the stretch uses half the phase,
        // which runs 0 to π per cycle, so beamStretch rises from 1 to 1.03 and falls back once
        // each cycle.
        float beamAlpha = (float) Math.sin(shimmerRadian) * 0.1F + 0.2F;
        float beamStretch = (float) Math.sin(shimmerRadian * 0.5F) * 0.03F + 1.0F;
        // On a 1000 × 2000 canvas: beamWidth 260, beamLeft 520 - 130 = 390, beamTop 930, and
        // beamBottom 930 + 310 × stretch, i.e. 1240 up to 1249.3.
        float beamWidth = width * 0.26F;
        float beamTop = height * 0.465F;
        float beamBottom = beamTop + height * 0.155F * beamStretch;
        float beamLeft = width * 0.52F - beamWidth / 2.0F;
        // 光の柱の台形
        Path pathCreate = androidx.compose.ui.graphics.AndroidPath_androidKt.Path();
        // The top edge spans 40%–60% of the beam width and the bottom edge 8%–92%, so the beam
        // widens downward; with the numbers above the top runs from x 494 to 546, the bottom from
        // 410.8 to 629.2.
        pathCreate.moveTo(0.4F * beamWidth + beamLeft, beamTop);
        pathCreate.lineTo(0.6F * beamWidth + beamLeft, beamTop);
        pathCreate.lineTo(0.92F * beamWidth + beamLeft, beamBottom);
        pathCreate.lineTo(0.08F * beamWidth + beamLeft, beamBottom);
        pathCreate.close();
        androidx.compose.ui.graphics.Canvas canvas = $this$Canvas.getDrawContext().getCanvas();
        Paint paintPaint = androidx.compose.ui.graphics.AndroidPaint_androidKt.Paint();
        BlendMode.Companion blendModes = BlendMode.Companion;
        // Drawing goes into an offscreen layer bounded by the beam rectangle; when that layer is
        // popped at the end it is blended onto the stage in screen mode at beamAlpha, so the beam
        // can only brighten what lies beneath it.
        app.compose.DrawBridge.setBlendMode(paintPaint, app.compose.DrawBridge.screen());
        paintPaint.setAlpha(beamAlpha);
        float beamRight = beamLeft + beamWidth;
        canvas.saveLayer(new androidx.compose.ui.geometry.Rect(beamLeft, beamTop, beamRight, beamBottom), paintPaint);
        int iIntersect = app.compose.DrawBridge.intersect();
        androidx.compose.ui.graphics.drawscope.DrawContext drawContext2 = $this$Canvas.getDrawContext();
        long previousSize = app.compose.DrawBridge.size(drawContext2);
        // The clip and the draw size are put back whether or not the drawing below throws, so the
        // trapezoid clip does not leak into later drawing.
        drawContext2.getCanvas().save();
        try {
            // Intersecting with the trapezoid confines both rectangles below to the beam's shape.
            app.compose.DrawBridge.clipPath(drawContext2.getTransform(), pathCreate, iIntersect);
            Brush.Companion brushCompanion = Brush.Companion;
            kotlin.Pair[] pairArr = new kotlin.Pair[]{
                    TuplesKt.to(Float.valueOf(0.0F), app.compose.ColorBridge.box(app.compose.ColorBridge.copy(ColorKt.Color(4294959784L), 0.85F))),
                    TuplesKt.to(Float.valueOf(0.55F), app.compose.ColorBridge.box(app.compose.ColorBridge.copy(ColorKt.Color(4294954636L), 0.35F))),
                    TuplesKt.to(Float.valueOf(1.0F), app.compose.ColorBridge.box(app.compose.ColorBridge.copy(ColorKt.Color(4294952066L), 0.0F)))};
            // The vertical gradient runs from beamTop to beamBottom with alpha 0.85 at the top,
            // 0.35 at 55% and 0 at the bottom, so the beam fades out downward.
            Brush brushVerticalGradient = app.compose.DrawBridge.verticalGradient(pairArr, beamTop, beamBottom);
            // The offset is packed like the canvas size: x bits high, y bits low.
            long beamOffset = ((long) Float.floatToRawIntBits(beamLeft) << 32 | Float.floatToRawIntBits(beamTop) & 0xffffffffL);
            float beamHeight = beamBottom - beamTop;
            app.compose.DrawBridge.drawRect($this$Canvas, brushVerticalGradient, beamOffset,
                    ((long) Float.floatToRawIntBits(beamWidth) << 32 | Float.floatToRawIntBits(beamHeight) & 0xffffffffL));
            Color.Companion colorCompanion = Color.Companion;
            // With the dstIn mode passed here, what is already in the layer is kept in proportion
            // to this gradient's alpha, which is opaque only from 48% to 52% and falls to zero at
            // both sides, so the beam fades sideways toward its edges.
            app.compose.DrawBridge.drawRect($this$Canvas,
                    app.compose.DrawBridge.horizontalGradient(new kotlin.Pair[]{
                            TuplesKt.to(Float.valueOf(0.0F), app.compose.ColorBridge.box(app.compose.ColorBridge.transparent())),
                            TuplesKt.to(Float.valueOf(0.48F), app.compose.ColorBridge.box(app.compose.ColorBridge.black())),
                            TuplesKt.to(Float.valueOf(0.52F), app.compose.ColorBridge.box(app.compose.ColorBridge.black())),
                            TuplesKt.to(Float.valueOf(1.0F), app.compose.ColorBridge.box(app.compose.ColorBridge.transparent()))}, beamLeft, beamRight),
                    ((long) Float.floatToRawIntBits(beamLeft) << 32 | Float.floatToRawIntBits(beamTop) & 0xffffffffL),
                    ((long) Float.floatToRawIntBits(beamWidth) << 32 | Float.floatToRawIntBits(beamHeight) & 0xffffffffL),
                    app.compose.DrawBridge.dstIn());
        } catch (Throwable th) {
            drawContext2.getCanvas().restore();
            app.compose.DrawBridge.setSize(drawContext2, previousSize);
            throw th;
        }
        drawContext2.getCanvas().restore();
        app.compose.DrawBridge.setSize(drawContext2, previousSize);
        // This pops the saveLayer and composites the beam; it has to come after the inner restore
        // above.
        canvas.restore();
        return Unit.INSTANCE;
    }

    private static final Unit invokeBackground(float waveAlpha, int effector, int volume, Composer composer, int channel) {
        // ORs 1 into effector before updateChangedFlags and passes volume on as the defaultFlags
        // argument.
        DroneStageBackground(waveAlpha, composer, RecomposeScopeImplKt.updateChangedFlags(effector | 1), volume);
        return Unit.INSTANCE;
    }

    private static final void drawWave(DrawScope $this$drawWave, float width, float height, float centerY, float thickness, float alpha, float frequency) {
        float bandWidth = 1.6F * width;
        // The band's position comes from alpha: with width 1000, bandWidth is 1600 and the
        // gradient runs from -480..480 at alpha 0, through 320..1280 at 0.5, to 1120..2080 at 1,
        // sweeping the highlight across and past the screen; frequency sets the peak white
        // opacity.
        float startX = -bandWidth * 0.3F + bandWidth * alpha;
        Brush.Companion brushCompanion = Brush.Companion;
        Color.Companion colorCompanion = Color.Companion;
        // The rectangle always spans the full width, centred on centerY with height thickness;
        // only the gradient inside it moves.
        app.compose.DrawBridge.drawRect($this$drawWave,
                app.compose.DrawBridge.horizontalGradient(
                        CollectionsKt.listOf(new Color[]{app.compose.ColorBridge.box(app.compose.ColorBridge.transparent()), app.compose.ColorBridge.box(app.compose.ColorBridge.copy(app.compose.ColorBridge.white(), frequency)), app.compose.ColorBridge.box(app.compose.ColorBridge.transparent())}),
                        startX, startX + bandWidth * 0.6F),
                ((long) Float.floatToRawIntBits(0.0F) << 32
                        | Float.floatToRawIntBits(centerY - thickness / 2.0F) & 0xffffffffL),
                ((long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(thickness) & 0xffffffffL));
    }
}
