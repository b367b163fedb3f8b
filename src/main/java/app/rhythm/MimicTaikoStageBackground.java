/*
 * Paints a stage backdrop into a full-size Canvas placed inside a Box layout node. StageBackground
 * keeps a "festival" infinite transition whose "phase" float runs from 0 to 1 and back, 2400 ms
 * each way, and reads it only when loopingFestival is true; otherwise it uses a fixed phase of
 * 0.5. The phase and the resolved overlay alpha are captured in a remembered draw lambda. That
 * lambda calls drawStageCanvas, which runs drawScene and then an optional black overlay. drawScene
 * authors its shapes in a 400x720 reference space and multiplies each x by the width scale and
 * each y by the height scale.
 */
package app.rhythm;

import app.compose.AnimationBridge;
import app.compose.ColorBridge;
import app.compose.DrawBridge;
import app.compose.LayoutBridge;
import app.compose.RuntimeBridge;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;

import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.animation.core.InfiniteTransition;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Color;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.compose.foundation.CanvasKt;

import androidx.compose.ui.graphics.drawscope.DrawScope;

/**
 * ステージ背景（空のグラデーション、星、太陽、地平線、舞台、上部の灯り）を Compose の Canvas で描画する。
 * loopingFestival が有効なときは "festival" の無限トランジションで灯りと星が明滅する。
 */
public abstract class MimicTaikoStageBackground {
    /** 背景ベース色 — #2B1C54 */
    private static final long backgroundColor = ColorKt.Color(0xFF2B1C54L);
    /**
     * Fill for the posts, beams and curved roof that drawScene builds from scaled rectangles and a
     * path.
     */
    private static final long lineColor      = ColorKt.Color(0xFF31204CL);
    private static final long highlightColor = ColorKt.Color(0xFF9E332BL);
    /**
     * Fill for the jagged horizon band, applied at 70% alpha.
     */
    private static final long stripeColor    = ColorKt.Color(0xFF3D2A5CL);

    /**
     * The changed and defaults bitmasks come from the caller. In defaults, bit 1 selects
     * Modifier.Companion, bit 2 selects an alpha of 0 and bit 4 turns looping on. In flags, the
     * modifier uses mask 6, the alpha uses 0x30 and looping uses 0x180. Within each slot, the
     * upper value (4, 32, 256) means changed and the lower value (2, 16, 128) means unchanged.
     */
    public static final void StageBackground(Modifier modifier, float darkOverlayAlpha, boolean loopingFestival, Composer composer, int changed, int defaults) {
        int flags = changed;
        // Opens the restart group that endRestartGroup closes below on both the executing and the
        // skipping branch.
        Composer restartComposer = composer.startRestartGroup(-1406918427);
        int defaultModifier = defaults & 1;
        Modifier modifier3;
        if (defaultModifier != 0) {
            flags = changed | 6;
            modifier3 = modifier;
        } else if ((changed & 6) == 0) {
            modifier3 = modifier;
            // The caller left the modifier slot unknown, so the composer compares the modifier
            // with its stored value.
            flags = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier3 = modifier;
        }
        int defaultAlpha = defaults & 2;
        if (defaultAlpha != 0) {
            flags |= 0x30;
        } else if ((changed & 0x30) == 0) {
            flags |= restartComposer.changed(darkOverlayAlpha) ? 32 : 16;
        }
        int defaultLooping = defaults & 4;
        if (defaultLooping != 0) {
            flags |= 0x180;
        } else if ((changed & 0x180) == 0) {
            flags |= restartComposer.changed(loopingFestival) ? 256 : 128;
        }
        // 0x93 keeps bit 0 and the low unchanged bit of each slot. The body is skipped only when
        // all three parameters report unchanged (2+16+128=146) and bit 0 is clear. A defaulted
        // parameter also counts as unchanged here, because 6&0x93=2.
        if (restartComposer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
            if (defaultModifier != 0) {
                modifier3 = Modifier.Companion;
            }
            if (defaultAlpha != 0) {
                darkOverlayAlpha = 0.0F;
            }
            if (defaultLooping != 0) {
                loopingFestival = true;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1406918427, flags, -1,
                        "com.meldalor.harmonize.ui.mimictaiko.MimicTaikoStageBackground (MimicTaikoStageBackground.kt:39)");
            }
            // The transition and its animated float are held by the composition, so the phase
            // keeps running across recompositions instead of restarting.
            InfiniteTransition transitionUpdateTransition = InfiniteTransitionKt.rememberInfiniteTransition("festival", restartComposer, 6, 0);
            InfiniteRepeatableSpec phaseSpec = AnimationBridge.infiniteRepeatable(
                    AnimationBridge.tween(2400), RepeatMode.Reverse);
            int transitionFlags = InfiniteTransition.$stable | 0x61b0;
            int phaseFlags = InfiniteRepeatableSpec.$stable << 9 | transitionFlags;
            // darkOverlayAlpha is reassigned above, so the lambda cannot capture it; this copy of
            // the resolved value is captured instead.
            float f = darkOverlayAlpha;
            State phaseState = InfiniteTransitionKt.animateFloat(transitionUpdateTransition, 0.0F, 1.0F, phaseSpec, "phase", restartComposer, phaseFlags, 0);
            float fReadPhase;
            // Reading the State in composition subscribes this group to every frame of the
            // animation. Skipping the read when looping is off leaves the scene frozen at
            // mid-phase.
            if (loopingFestival) {
                fReadPhase = readPhase(phaseState);
            } else {
                fReadPhase = 0.5F;
            }
            Modifier orchestraClip = LayoutBridge.fillMaxSize(modifier3);
            // Top-start alignment, without propagating the Box's minimum constraints to its child.
            MeasurePolicy measurePolicyA = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int iA = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap compositionLocalMapI = restartComposer.getCurrentCompositionLocalMap();
            Modifier modifierB0Composer = ComposedModifierKt.materializeModifier(restartComposer, orchestraClip);
            ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> functionB = composeUiNodeCompanion.getConstructor();
            // Box nodes need a UI applier; any other applier is reported as invalid before the
            // node is touched.
            if (!Objects.nonNull(restartComposer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            // On first insertion a new node is built with the constructor; on later passes the
            // existing node is reused. Either way it is closed by endNode after the Canvas is
            // emitted.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(functionB);
            } else {
                restartComposer.useNode();
            }
            Composer composerB = restartComposer;
            // Pushes the measure policy, composition locals, composite key hash and materialized
            // modifier into the node.
            RuntimeBridge.set(composerB, measurePolicyA, composeUiNodeCompanion.getSetMeasurePolicy());
            RuntimeBridge.set(composerB, compositionLocalMapI, composeUiNodeCompanion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(composerB, iA, composeUiNodeCompanion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(composerB, composeUiNodeCompanion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(composerB, modifierB0Composer, composeUiNodeCompanion.getSetModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            Modifier canvasModifier = LayoutBridge.fillMaxSize(Modifier.Companion);
            // The draw lambda is rebuilt when the phase differs from last time or the alpha slot
            // is flagged changed (32). Otherwise the cached lambda keeps its old captures.
            boolean zG = restartComposer.changed(fReadPhase) | (flags & 0x70) == 32;
            Object objF = restartComposer.rememberedValue();
            // On first composition the slot holds the Empty sentinel, so a lambda is always
            // created once.
            if (zG || objF == Composer.Companion.getEmpty()) {
                float phase = fReadPhase;
                objF = (Function1) drawScope -> drawStageCanvas(phase, f, (DrawScope) drawScope);
                restartComposer.updateRememberedValue(objF);
            }
            CanvasKt.Canvas(canvasModifier, (Function1) objF, restartComposer, 6);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            darkOverlayAlpha = f;
        } else {
            restartComposer.skipToGroupEnd();
        }
        // A non-null scope means this group can be restarted on its own. The restart replays the
        // call with the already-resolved modifier, alpha and looping values and the original
        // masks.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier modifier2 = modifier3;
            float alpha2 = darkOverlayAlpha;
            boolean enabled2 = loopingFestival;
            scope.updateScope((composer2, changed2) ->
                    stageBackgroundRecompose(modifier2, alpha2, enabled2, changed, defaults, (Composer) composer2, (Integer) changed2));
        }
    }

    /**
     * Exposes backgroundColor as its packed Color long.
     */
    public static final long getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * The animated value is boxed, so it is unboxed through Number.
     */
    private static final float readPhase(State state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * Runs as the Canvas draw block. The scene is drawn first and the overlay last, so the overlay
     * darkens everything. An alpha of 0 or less adds no rectangle.
     */
    private static final Unit drawStageCanvas(float phase, float darkOverlayAlpha, DrawScope $this$Canvas) {
        Intrinsics.checkNotNullParameter($this$Canvas, "$this$Canvas");
        drawScene($this$Canvas, phase);
        if (darkOverlayAlpha > 0.0f) {
            DrawBridge.drawRect(
                    $this$Canvas,
                    ColorBridge.copy(ColorBridge.black(), darkOverlayAlpha));
        }
        return Unit.INSTANCE;
    }

    private static final Unit stageBackgroundRecompose(Modifier modifier, float darkOverlayAlpha, boolean loopingFestival, int changed, int defaults, Composer composer, int updatedChanged) {
        // OR-ing 1 sets bit 0, which StageBackground passes to shouldExecute. This keeps the
        // restarted call from being skipped purely because its parameters compare equal.
        StageBackground(modifier, darkOverlayAlpha, loopingFestival, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /** 400x720 の基準座標を画面サイズに合わせて拡大し、空・星・太陽・地平線・舞台・灯りを描画する。 */
    private static final void drawScene(DrawScope drawScope, float phase) {
        // The Size long holds width in the high 32 bits and height in the low 32 bits, as float
        // bit patterns.
        float width = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) >> 32));
        float height = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) & 0xffffffffL));
        // The scales are independent, so a canvas with a different aspect ratio stretches the
        // scene. For example, 1080x1920 gives sx=2.7 and sy≈2.667.
        float sx = width / 400.0f;
        float sy = height / 720.0f;
        Brush.Companion limiterCompanion = Brush.Companion;
        Pair[] stops1 = {
                TuplesKt.to(Float.valueOf(0.0f), ColorBridge.box(ColorKt.Color(4281015380L))),
                TuplesKt.to(Float.valueOf(0.24f), ColorBridge.box(ColorKt.Color(4282787434L))),
                TuplesKt.to(Float.valueOf(0.44f), ColorBridge.box(ColorKt.Color(4286462574L))),
                TuplesKt.to(Float.valueOf(0.6f), ColorBridge.box(ColorKt.Color(4290269294L))),
                TuplesKt.to(Float.valueOf(0.8f), ColorBridge.box(ColorKt.Color(4292900940L))),
                TuplesKt.to(Float.valueOf(1.0f), ColorBridge.box(ColorKt.Color(4294094954L)))
        };
        // The six-stop gradient fills the whole canvas as the sky, drawn first so everything else
        // paints over it.
        DrawBridge.drawRect(drawScope, DrawBridge.verticalGradient(stops1));
        int index = 0;

        // Star positions are fractions of the canvas size rather than reference units, so they
        // ignore sx and sy. Only the radius (sx·1) scales.
        for (Object item : CollectionsKt.listOf(new Pair[]{TuplesKt.to(Float.valueOf(0.15f), Float.valueOf(0.1f)), TuplesKt.to(Float.valueOf(0.3f), Float.valueOf(0.07f)), TuplesKt.to(Float.valueOf(0.53f), Float.valueOf(0.08f)), TuplesKt.to(Float.valueOf(0.66f), Float.valueOf(0.11f)), TuplesKt.to(Float.valueOf(0.75f), Float.valueOf(0.13f)), TuplesKt.to(Float.valueOf(0.88f), Float.valueOf(0.05f))})) {
            Pair pair = (Pair) item;
            int index2 = index + 1;
            // The alpha is ((phase + index·0.17) mod 1)·0.4 + 0.25, which falls in 0.25–0.65 and
            // is staggered per star. For example, phase 0.5 at index 3 gives 1.01 mod 1 = 0.01, so
            // the alpha is 0.254.
            long starColor = ColorBridge.copy(ColorBridge.white(), (phase + index * 0.17f) % 1.0f * 0.4f + 0.25f);
            float starX = ((Number) pair.getFirst()).floatValue() * width;
            float starY = ((Number) pair.getSecond()).floatValue() * height;
            DrawBridge.drawCircle(drawScope, starColor, sx * 1.0f, (Float.floatToRawIntBits(starY) & 0xffffffffL | (long) Float.floatToRawIntBits(starX) << 32));
            index = index2;
        }

        // The disc diameter is 78 reference units scaled by sx alone, so it stays round under any
        // aspect ratio.
        float scaledSize = sx * 78.0f;
        Brush.Companion limiterCompanion2 = Brush.Companion;
        Pair[] stops = {TuplesKt.to(Float.valueOf(0.0f), ColorBridge.box(ColorKt.Color(4294965478L))), TuplesKt.to(Float.valueOf(0.55f), ColorBridge.box(ColorKt.Color(4294961584L))), TuplesKt.to(Float.valueOf(1.0f), ColorBridge.box(ColorKt.Color(4293510506L)))};
        float sunX = 0.72f * width;
        float sunY = height * 0.08f;
        // The gradient centre sits 0.4 and 0.38 of the diameter from the disc's top-left corner,
        // with a radius of one full diameter. At sx=1 on a 400x720 canvas, the corner is (288,
        // 57.6) and the centre is (319.2, 87.24).
        Brush sunBrush = DrawBridge.radialGradient(stops, ((long) Float.floatToRawIntBits(0.4f * scaledSize + sunX) << 32 | Float.floatToRawIntBits(0.38f * scaledSize + sunY) & 0xffffffffL), scaledSize);
        float sunRadius = scaledSize / 2.0f;
        // Adding the radius to both coordinates makes (sunX, sunY) the top-left of the disc's
        // bounding box rather than its centre.
        DrawBridge.drawCircle(drawScope, sunBrush, sunRadius, (Float.floatToRawIntBits(sunY + sunRadius) & 0xffffffffL | (long) Float.floatToRawIntBits(sunX + sunRadius) << 32));

        // The first and last points lie at y=540, so closing the outline drops the jagged ridge
        // down to the ground line.
        List horizon = CollectionsKt.listOf(new Pair[]{TuplesKt.to(Float.valueOf(0.0f), Float.valueOf(540.0f)), TuplesKt.to(Float.valueOf(0.0f), Float.valueOf(524.0f)), TuplesKt.to(Float.valueOf(46.0f), Float.valueOf(500.0f)), TuplesKt.to(Float.valueOf(92.0f), Float.valueOf(524.0f)), TuplesKt.to(Float.valueOf(134.0f), Float.valueOf(510.0f)), TuplesKt.to(Float.valueOf(176.0f), Float.valueOf(526.0f)), TuplesKt.to(Float.valueOf(214.0f), Float.valueOf(500.0f)), TuplesKt.to(Float.valueOf(252.0f), Float.valueOf(524.0f)), TuplesKt.to(Float.valueOf(292.0f), Float.valueOf(512.0f)), TuplesKt.to(Float.valueOf(330.0f), Float.valueOf(526.0f)), TuplesKt.to(Float.valueOf(366.0f), Float.valueOf(502.0f)), TuplesKt.to(Float.valueOf(400.0f), Float.valueOf(522.0f)), TuplesKt.to(Float.valueOf(400.0f), Float.valueOf(540.0f))});
        Path horizonPath = androidx.compose.ui.graphics.AndroidPath_androidKt.Path();
        horizonPath.moveTo(toScreenX(sx, ((Number) ((Pair) horizon.get(0)).getFirst()).floatValue()), toScreenY(sy, ((Number) ((Pair) horizon.get(0)).getSecond()).floatValue()));
        // The first point was consumed by moveTo, so only the rest become line segments.
        for (Pair pair2 : (List<Pair>) CollectionsKt.drop((Iterable) horizon, 1)) {
            horizonPath.lineTo(toScreenX(sx, ((Number) pair2.getFirst()).floatValue()), toScreenY(sy, ((Number) pair2.getSecond()).floatValue()));
        }
        horizonPath.close();
        DrawBridge.drawPath(drawScope, horizonPath, ColorBridge.copy(stripeColor, 0.7f));
        // These rectangles are two pairs of posts topped by beams. Each post ends at y=542, two
        // units past the ground rectangle's top, which is painted later and hides the overlap.
        drawScaledRect(drawScope, sx, sy, 320.0f, 452.0f, 8.0f, 90.0f, lineColor);
        drawScaledRect(drawScope, sx, sy, 356.0f, 452.0f, 8.0f, 90.0f, lineColor);
        drawScaledRect(drawScope, sx, sy, 308.0f, 446.0f, 68.0f, 9.0f, lineColor);
        drawScaledRect(drawScope, sx, sy, 314.0f, 433.0f, 56.0f, 8.0f, lineColor);
        drawScaledRect(drawScope, sx, sy, 150.0f, 360.0f, 8.0f, 182.0f, lineColor);
        drawScaledRect(drawScope, sx, sy, 242.0f, 360.0f, 8.0f, 182.0f, lineColor);
        drawScaledRect(drawScope, sx, sy, 132.0f, 356.0f, 136.0f, 10.0f, lineColor);
        Path roofPath = androidx.compose.ui.graphics.AndroidPath_androidKt.Path();
        // A quadratic curve from (116,356), bowed up by the control point (200,298), ends at
        // (284,356). close() adds the straight chord, giving a domed cap resting on the beam at
        // y=356.
        roofPath.moveTo(toScreenX(sx, 116.0f), toScreenY(sy, 356.0f));
        roofPath.quadraticTo(toScreenX(sx, 200.0f), toScreenY(sy, 298.0f), toScreenX(sx, 284.0f), toScreenY(sy, 356.0f));
        roofPath.close();
        DrawBridge.drawPath(drawScope, roofPath, lineColor);
        drawScaledRect(drawScope, sx, sy, 140.0f, 370.0f, 119.0f, 3.0f, ColorKt.Color(4280029728L));
        // Seven 17-unit panels span x 141–260, with colours alternating by parity of the index.
        for (int i2 = 0; i2 < 7; i2++) {
            drawScaledRect(drawScope, sx, sy, (141.0f + (i2 * 17)), 372.0f, 17.0f, 22.0f, ColorKt.Color(i2 % 2 == 1 ? 4294109913L : 4292360762L));
        }
        // The ground covers the bottom quarter (y 540–720) of the reference height.
        drawScaledRect(drawScope, sx, sy, 0.0f, 540.0f, 400.0f, 180.0f, ColorKt.Color(4283049759L));
        for (int index3 = 0; index3 < 8; index3++) {
            // t steps 0, 1/7 … 1, so x runs from 26 to 374. y = 40 + 26·sin(πt) makes the string
            // sag: 40 at both ends and about 65.3 at indexes 3 and 4.
            float t = index3 / 7.0f;
            float x = (26.0f + (348.0f * t));
            float y = (40.0f + (26.0f * ((float) Math.sin(t * 3.141592653589793d))));
            float blobW = toScreenX(sx, 12.0f);
            float blobH = toScreenY(sy, 17.0f);
            // Lamp alpha is 0.75–1.0, offset by 0.13 per lamp so the lamps do not pulse together.
            float shimmer = 0.75f + ((((phase + (index3 * 0.13f)) % 1.0f) * 0.25f));
            Brush.Companion limiterCompanion3 = Brush.Companion;
            Pair[] stops21 = {TuplesKt.to(Float.valueOf(0.0f), ColorBridge.box(ColorBridge.copy(ColorKt.Color(4294956692L), shimmer))), TuplesKt.to(Float.valueOf(0.42f), ColorBridge.box(ColorBridge.copy(ColorKt.Color(4294934330L), shimmer))), TuplesKt.to(Float.valueOf(1.0f), ColorBridge.box(ColorBridge.copy(ColorKt.Color(4292886570L), shimmer)))};
            // The gradient centre is the lamp's horizontal centre, 34% of its height below its top
            // edge. The radius is the larger of width and height.
            Brush brush = DrawBridge.radialGradient(stops21, (Float.floatToRawIntBits(toScreenY(sy, y) + (blobH * 0.34f)) & 0xffffffffL | (long) Float.floatToRawIntBits(toScreenX(sx, x)) << 32), Math.max(blobW, blobH));
            // The top-left is shifted left by half the width, so x marks the oval's horizontal
            // centre and y its top edge.
            DrawBridge.drawOval(drawScope, brush, (Float.floatToRawIntBits(toScreenY(sy, y)) & 0xffffffffL | (long) Float.floatToRawIntBits(toScreenX(sx, x) - (blobW / 2.0f)) << 32), ((long) Float.floatToRawIntBits(blobW) << 32 | Float.floatToRawIntBits(blobH) & 0xffffffffL));
        }
    }

    /** 基準座標の矩形を拡大して描画する。位置・サイズは x を上位 32 ビット、y を下位 32 ビットに詰めて渡す。 */
    private static final void drawScaledRect(DrawScope drawScope, float sx, float sy, float x, float y, float width, float height, long color) {
        // x and width are scaled by sx, and y and height by sy, before being packed into top-left
        // and size.
        DrawBridge.drawRect(drawScope, color, (Float.floatToRawIntBits(toScreenY(sy, y)) & 0xffffffffL | (long) Float.floatToRawIntBits(toScreenX(sx, x)) << 32), (Float.floatToRawIntBits(toScreenY(sy, height)) & 0xffffffffL | (long) Float.floatToRawIntBits(toScreenX(sx, width)) << 32));
    }

    /**
     * Converts a reference-space value to pixels by multiplying by the axis scale.
     */
    private static final float toScreenX(float scale, float value) {
        return scale * value;
    }

    private static final float toScreenY(float scale, float value) {
        return scale * value;
    }
}
