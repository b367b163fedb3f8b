/*
 * Draws a full-screen animated backdrop in Compose. drawBackground emits a Box and stacks three
 * layers in order: a cropped drawable image, an optional black layer whose alpha argument is
 * ambienceStrength, and the canvas from drawAmbience. drawAmbience drives that canvas from an
 * infinite clock that runs 0 to 600 over 600000 ms, so it advances one unit per second. It also
 * remembers 18 particles built from a fixed-seed Random. The draw lambda reads the clock when it
 * draws, placing three beams of pulsing intensity, the rising particles and a glow, while the two
 * $lambda helpers let the runtime re-run each function with its original arguments.
 */
package app.ui.decoration;

import app.compose.RuntimeBridge;

import app.compose.LayoutBridge;

import app.compose.DrawBridge;

import app.compose.ColorBridge;

import app.compose.AnimationBridge;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;

import com.meldalor.harmonize.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Modifier;

import kotlin.random.Random;

import kotlin.ranges.RangesKt;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.geometry.Size;

import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ImageKt;

import androidx.compose.ui.graphics.drawscope.DrawScope;

public abstract class PalaceBackground {
    /**
     * Bit 0 of i marks ambienceStrength as left to its default. In $dirty, 4 means changed, 2
     * unchanged and 6 static. shouldExecute skips the body only when (dirty & 3) == 2, that is,
     * when the value is unchanged or static and bit 0 does not force a run.
     */
    public static final void drawBackground(float ambienceStrength, Composer $composer, int $changed, int i) {
        int $dirty = $changed;
        Composer $composer3 = $composer.startRestartGroup(1153284571);
        int i2 = i & 1;
        if (i2 != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = ($composer3.changed(ambienceStrength) ? 4 : 2) | $changed;
        }
        if ($composer3.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            if (i2 != 0) {
                // The default is applied only inside the executing branch, so a skipped run keeps
                // its slots untouched; with the default 0 the overlay branch below draws nothing.
                ambienceStrength = 0.0F;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1153284571, $dirty, -1, "com.meldalor.harmonize.ui.arpeggio.PalaceBackground (PalaceBackground.kt:40)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier modifierFillMaxWidth = LayoutBridge.fillMaxSize(modifierCompanion);
            // TopStart alignment with propagateMinConstraints false; the Box's children paint in
            // emission order, so later layers cover earlier ones.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
            int compoundKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode($composer3, 0));
            CompositionLocalMap currentCompositionLocalMap = $composer3.getCurrentCompositionLocalMap();
            Modifier materializedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier($composer3, modifierFillMaxWidth);
            androidx.compose.ui.node.ComposeUiNode.Companion nodeCompanion = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            if (!Objects.nonNull($composer3.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            // The layout node is created on first insertion and reused afterwards. The writes
            // below must come between startReusableNode and endNode, and all children must be
            // emitted before endNode.
            $composer3.startReusableNode();
            if ($composer3.getInserting()) {
                $composer3.createNode(constructor);
            } else {
                $composer3.useNode();
            }
            Composer updater = $composer3;
            // Each RuntimeBridge.set call pairs a value with the matching setter from
            // ComposeUiNode.Companion.
            RuntimeBridge.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            RuntimeBridge.set(updater, currentCompositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, compoundKeyHash, nodeCompanion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // ContentScale.Crop fills the box while keeping the image's aspect ratio, cutting off
            // whatever overflows; the image has no content description.
            androidx.compose.ui.graphics.painter.Painter painterResource = androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.palace_bg, $composer3, 6);
            ContentScale contentScale = ContentScale.Companion.getCrop();
            ImageKt.Image(painterResource, null, LayoutBridge.fillMaxSize(modifierCompanion), null, contentScale, 0.0F, null,
                    $composer3, androidx.compose.ui.graphics.painter.Painter.$stable | 0x61b0, 104);
            // Optional darkening overlay on top of the background image
            if (ambienceStrength > 0.0F) {
                // Each branch opens a replace group with its own key. When ambienceStrength
                // crosses 0, the whole group is swapped, so later slots such as drawAmbience's
                // remembered particles stay aligned.
                $composer3.startReplaceGroup(-221306281);
                BoxKt.Box(LayoutBridge.background(LayoutBridge.fillMaxSize(modifierCompanion), ColorBridge.copy(ColorBridge.black(), ambienceStrength)), $composer3, 0);
                $composer3.endReplaceGroup();
            } else {
                $composer3.startReplaceGroup(-221192883);
                $composer3.endReplaceGroup();
            }
            // Emitted last so its canvas paints above both the image and the overlay. It receives
            // 0 as its change flags.
            drawAmbience($composer3, 0);
            $composer3.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer3.skipToGroupEnd();
        }
        // When a scope is returned, the registered lambda re-enters drawBackground with the same
        // value and default mask. ambienceStrength2 is a copy because the parameter was reassigned
        // above and cannot be captured.
        ScopeUpdateScope endRestartGroup = $composer3.endRestartGroup();
        if (endRestartGroup != null) {
            float ambienceStrength2 = ambienceStrength;
            endRestartGroup.updateScope((composer, changed) -> drawBackground$lambda$5(ambienceStrength2, $changed, i,
                    (Composer) composer, (Integer) changed));
        }
    }

    /**
     * Has no parameters, so $changed != 0 is its only change signal. drawBackground passes 0, so a
     * rerun is forced through the restart lambda, which sets bit 0.
     */
    private static final void drawAmbience(Composer $composer, int $changed) {
        Composer $composer3 = $composer.startRestartGroup(-859521193);
        int i = 0;
        if ($composer3.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-859521193, $changed, -1, "com.meldalor.harmonize.ui.arpeggio.PalaceAmbience (PalaceBackground.kt:74)");
            }
            // Linear 0 to 600 over 600000 ms with Restart: the value grows by 1.0 per second and
            // jumps back to 0 after 600 s. Every period below is measured in these seconds.
            State stateAnimateFloat = InfiniteTransitionKt.animateFloat(InfiniteTransitionKt.rememberInfiniteTransition("palaceAmbience", $composer3, 6, 0), 0.0F, 600.0F,
                    AnimationBridge.infiniteRepeatable(AnimationBridge.tween(600000, EasingKt.getLinearEasing()), RepeatMode.Restart), "clock", $composer3,
                    InfiniteTransition.$stable | 0x61b0 | InfiniteRepeatableSpec.$stable << 9, 0);
            Object objRememberedValue = $composer3.rememberedValue();
            // The particle list is built only when the slot is empty, on first composition. Later
            // recompositions reuse it, so positions and timings do not jump.
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                // Fixed seed so the particle layout is the same on every composition
                Random random = kotlin.random.RandomKt.Random(37907);
                ArrayList particles = new ArrayList<>(18);
                for (; i < 18; i++) {
                    particles.add(new Particle(random));
                }
                $composer3.updateRememberedValue(particles);
                objRememberedValue = particles;
            }
            List list = (List) objRememberedValue;
            Modifier modifierFillMaxWidth = LayoutBridge.fillMaxSize(Modifier.Companion);
            // A non-short-circuit | makes both changed() calls run every time, keeping slot reads
            // in order. The lambda is rebuilt only when the State object or the list instance
            // changes.
            boolean zChanged = $composer3.changed(stateAnimateFloat) | $composer3.changedInstance(list);
            Object objRememberedValue2 = $composer3.rememberedValue();
            if (zChanged || objRememberedValue2 == Composer.Companion.getEmpty()) {
                objRememberedValue2 = (Function1) drawScope -> drawAmbience$lambda$3$lambda$2(list, stateAnimateFloat,
                        (DrawScope) drawScope);
                $composer3.updateRememberedValue(objRememberedValue2);
            }
            // The lambda reads the clock while drawing, so the canvas repaints as the value
            // advances without rebuilding this lambda.
            CanvasKt.Canvas(modifierFillMaxWidth, (Function1) objRememberedValue2, $composer3, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer3.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer3.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer, changed) -> drawAmbience$lambda$8($changed, (Composer) composer, (Integer) changed));
        }
    }

    /**
     * Unboxes the animated Float, which is stored in the State as a Number.
     */
    private static final float readPhase(State state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * Runs on every draw and layers beams, then particles, then glow. DrawBridge.size packs width
     * bits in the high 32 bits and height bits in the low 32.
     */
    private static final Unit drawAmbience$lambda$3$lambda$2(List list, State state, DrawScope drawScope) {
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        float width = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) >> 32));
        float height = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) & 0xffffffffL));
        // Width-relative unit for particle sizes and sway; on a 1080 px wide canvas it is 3 px.
        float unit = width / 360.0F;
        int index = 0;
        // Light beams: (x fraction, angle in radians, width fraction)
        for (Object obj : CollectionsKt.listOf(new kotlin.Triple[]{new kotlin.Triple(0.44F, -0.22F, 0.42F), new kotlin.Triple(0.56F, 0.1F, 0.3F),
                new kotlin.Triple(0.5F, -0.05F, 0.24F)})) {
            // index counts the beams 0, 1, 2 and feeds both the phase offset and the period below.
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            kotlin.Triple triple = (kotlin.Triple) obj;
            float xFraction = ((Number) triple.getFirst()).floatValue();
            float angle = ((Number) triple.getSecond()).floatValue();
            float widthFraction = ((Number) triple.getThird()).floatValue();
            float indexValue = index;
            // Intensity stays in [0.35, 0.75]. Beam index k has period 2·(0.7k + 3.6), giving 7.2,
            // 8.6 and 10 s, and is shifted by 1.3k; at clock 0 beam 0 gets sin 0, so 0.55.
            float intensity = (float) Math.sin((readPhase(state) + indexValue * 1.3F) / (0.7F * indexValue + 3.6F) * 3.1415927F / 1.0F) * 0.2F + 0.55F;
            // For a 1080 px width, the first beam gets beamWidth 453.6, centerX 475.2 and a left
            // edge at 248.4.
            float beamWidth = widthFraction * width;
            float beamHeight = 0.82F * height;
            float centerX = xFraction * width;
            float top = 0.06F * height;
            long leftBits = Float.floatToRawIntBits(centerX - beamWidth / 2.0F);
            // Offsets are packed as x bits in the high 32 bits and y bits in the low 32. The mask
            // stops top's int from sign-extending over the x half.
            long topLeft = (Float.floatToRawIntBits(top) & 0xffffffffL | leftBits << 32);
            // -0.22, 0.1 and -0.05 rad become about -12.6°, 5.7° and -2.9°.
            float degrees = (float) Math.toDegrees(angle);
            // The pivot is the middle of the beam's top edge, so each beam swings out from its
            // top.
            long pivot = ((long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL);
            androidx.compose.ui.graphics.drawscope.DrawContext drawContext = drawScope.getDrawContext();
            long previousSize = DrawBridge.size(drawContext);
            // Save, rotate, then restore in finally along with the saved size, so one beam's
            // rotation never reaches the next beam or the particles, even if drawing throws.
            drawContext.getCanvas().save();
            try {
                DrawBridge.rotate(drawContext.getTransform(), degrees, pivot);
                Brush.Companion brushCompanion = Brush.Companion;
                List colors = CollectionsKt.listOf(new Color[]{ColorBridge.box(ColorBridge.copy(ColorKt.Color(4294959274L), intensity * 0.3F)),
                        ColorBridge.box(ColorKt.Color(16769194))});
                int topBits = (int) (topLeft & 0xffffffffL);
                // The gradient spans the beam's top to 78% of its height. The first stop's alpha
                // is intensity·0.3, for example 0.165 at intensity 0.55.
                Brush brush = DrawBridge.verticalGradient(colors, Float.intBitsToFloat(topBits), Float.intBitsToFloat(topBits) + 0.78F * beamHeight);
                long widthBits = Float.floatToRawIntBits(beamWidth);
                DrawBridge.drawRect(drawScope, brush, topLeft, (Float.floatToRawIntBits(beamHeight) & 0xffffffffL | widthBits << 32));
            } finally {
                drawContext.getCanvas().restore();
                DrawBridge.setSize(drawContext, previousSize);
            }
            index = nextIndex;
        }
        // Rising particles that fade in, hold and fade out over their cycle
        long particleColor = ColorKt.Color(4294961072L);
        for (Particle particle : (List<Particle>) list) {
            // With a positive speed and a non-negative sum, progress lies in [0, 1) and restarts
            // each speed seconds. For example, clock 10, offset 2 and speed 8 give 12 % 8 = 4, so
            // progress is 0.5.
            float progress = (readPhase(state) + particle.getOffset()) % particle.getSpeed() / particle.getSpeed();
            // Base x is getAlpha() times width, plus a sideways sine of amplitude
            // getRotation()·unit that completes one cycle per progress cycle.
            float x = particle.getAlpha() * width + particle.getRotation() * unit * (float) Math.sin(6.2831855F * progress);
            // Starts at getScale()·height and rises by getBrightness()·height over one cycle.
            float y = particle.getScale() * height - particle.getBrightness() * height * progress;
            // The alpha envelope ramps 0 to 0.85 by progress 0.18, eases to 0.7 by 0.82, then
            // falls to 0 at 1.0. Progress 0.09 gives 0.425 and 0.5 gives 0.775; coerceIn clamps
            // anything outside [0, 1].
            long color = ColorBridge.copy(particleColor, RangesKt.coerceIn(progress < 0.18F ? progress / 0.18F * 0.85F
                    : progress < 0.82F ? (progress - 0.18F) / 0.64F * -0.15000004F + 0.85F
                    : (1.0F - (progress - 0.82F) / 0.18F) * 0.7F,
                    0.0F, 1.0F));
            // getRadius() acts as a diameter in width/360 units, halved here.
            float radius = particle.getRadius() * unit / 2.0F;
            long xBits = Float.floatToRawIntBits(x);
            DrawBridge.drawCircle(drawScope, color, radius, (Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32));
        }
        // Pulsing glow near the top centre
        float pulse = (float) Math.sin(readPhase(state) / 2.8F * 3.1415927F) * 0.15F + 0.85F;
        // Radius is width/4. The centre sits one radius below 0.07·height, so the circle's top
        // edge touches 0.07·height.
        float glowRadius = 0.5F * width / 2.0F;
        long glowCenter = ((long) Float.floatToRawIntBits(width / 2.0F) << 32
                | Float.floatToRawIntBits(height * 0.07F + glowRadius) & 0xffffffffL);
        // pulse spans [0.7, 1.0] with a 5.6 s period and scales the first two stops' alphas (0.55
        // and 0.2 times pulse). The radial gradient shares the circle's centre and radius,
        // reaching the third stop at the rim.
        DrawBridge.drawCircle(drawScope, DrawBridge.radialGradient(CollectionsKt.listOf(new Color[]{ColorBridge.box(ColorBridge.copy(ColorKt.Color(4294959774L), pulse * 0.55F)),
                ColorBridge.box(ColorBridge.copy(ColorKt.Color(4294952056L), pulse * 0.2F)), ColorBridge.box(ColorKt.Color(16761976))}), glowCenter, glowRadius), glowRadius, glowCenter);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry: re-runs drawAmbience with bit 0 set so the body executes instead of skipping.
     */
    private static final Unit drawAmbience$lambda$8(int i, Composer composer, int i2) {
        drawAmbience(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry: re-runs drawBackground with the captured value, forcing execution and keeping
     * the original default mask i2.
     */
    private static final Unit drawBackground$lambda$5(float f, int i, int i2, Composer composer, int i3) {
        drawBackground(f, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }
}
