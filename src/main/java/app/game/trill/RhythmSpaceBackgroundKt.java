/*
 * Paints a backdrop on a Compose canvas: a three-stop vertical gradient, six small white dots at
 * fixed fractional positions, a large radially shaded circle centred below the bottom edge, and an
 * optional black overlay on top. RhythmSpaceBackground is the composable entry point. It caches a
 * draw lambda that captures glow and hands it to Canvas, which calls drawCanvas and then
 * drawRhythmSpace on each draw. composeBackground lets the composer restart the composable with
 * the same arguments.
 */
package app.game.trill;

import app.compose.ColorBridge;
import app.compose.DrawBridge;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;

import androidx.compose.ui.graphics.drawscope.DrawScope;

public abstract class RhythmSpaceBackgroundKt {
    /**
     * Each pair is an (x, y) position as a fraction of canvas width and height. drawRhythmSpace
     * multiplies them by the current size, so the dots keep their relative layout on any screen:
     * on a 1000 by 2000 canvas the first pair lands at (140, 160).
     */
    private static final List<Pair<Float, Float>> gradientStops = CollectionsKt.listOf(new Pair[]{TuplesKt.to(Float.valueOf(0.14f), Float.valueOf(0.08f)), TuplesKt.to(Float.valueOf(0.78f), Float.valueOf(0.12f)), TuplesKt.to(Float.valueOf(0.32f), Float.valueOf(0.2f)), TuplesKt.to(Float.valueOf(0.64f), Float.valueOf(0.06f)), TuplesKt.to(Float.valueOf(0.86f), Float.valueOf(0.3f)), TuplesKt.to(Float.valueOf(0.2f), Float.valueOf(0.34f))});
    /**
     * ARGB colours for the gradient stops at 0, 0.55 and 1 of the canvas height.
     */
    private static final long colorTop = ColorKt.Color(4282126876L);
    private static final long colorMiddle = ColorKt.Color(4280158736L);
    private static final long colorBottom = ColorKt.Color(4278977543L);

    /**
     * i is the default-argument mask: bit value 1 means modifier was omitted and bit value 2 means
     * glow was omitted. $changed carries the caller's change information per parameter, in the 14
     * mask for modifier and the 112 mask for glow.
     */
    public static final void RhythmSpaceBackground(Modifier modifier, float glow, Composer $composer, final int $changed, final int i) {
        Composer $composer2 = $composer.startRestartGroup(-266204826);
        int $dirty;
        // A defaulted modifier is marked 6 (static), so no comparison is made. If the caller sent
        // no information, the composer compares the value itself and writes 4 (different) or 2
        // (same).
        if ((i & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = ($composer2.changed(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // Same scheme for glow, shifted three bits: 48 static, 32 different, 16 same.
        if ((i & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer2.changed(glow) ? 32 : 16;
        }
        // The body is skipped only when both slots read same or static (giving 18 under the 19
        // mask) and bit 0 is clear; in that case the previous output is kept.
        if ($composer2.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            // Defaults are substituted inside the executing branch, so the restart lambda below
            // captures the resolved values.
            if ((i & 1) != 0) {
                modifier = Modifier.Companion;
            }
            if ((i & 2) != 0) {
                glow = 0.0f;
            }
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(-266204826, $dirty, -1, "com.meldalor.harmonize.ui.game.RhythmSpaceBackground (RhythmStageBackground.kt:29)");
            // The glow slot reads 32 only when glow is known to differ. Then, or on first
            // composition, a new lambda capturing the current glow is stored; otherwise the cached
            // one is reused.
            boolean invalid = ($dirty & 112) == 32;
            Object it = $composer2.rememberedValue();
            if (invalid || it == Composer.Companion.getEmpty()) {
                final float glowValue = glow;
                it = (Function1<DrawScope, Unit>) $this$Canvas -> drawCanvas(glowValue, $this$Canvas);
                $composer2.updateRememberedValue(it);
            }
            // Only the modifier's change bits are forwarded, because the lambda's identity changes
            // only when it is rebuilt above.
            CanvasKt.Canvas(modifier, (Function1) it, $composer2, $dirty & 14);
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventEnd();
        } else {
            $composer2.skipToGroupEnd();
        }
        // A non-null scope gets a lambda that calls this function again with the same arguments
        // when recomposition is needed.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier restartModifier = modifier;
            final float restartGlow = glow;
            endRestartGroup.updateScope((composer, force) -> composeBackground(restartModifier, restartGlow, $changed, i, (Composer) composer, (Integer) force));
        }
    }

    private static final Unit drawCanvas(float f, DrawScope $this$Canvas) {
        Intrinsics.checkNotNullParameter($this$Canvas, "$this$Canvas");
        RhythmSpaceBackgroundKt.drawRhythmSpace($this$Canvas, f);
        return Unit.INSTANCE;
    }

    private static final Unit composeBackground(Modifier modifier, float glow, int $changed, int i, Composer composer, int force) {
        // ORs 1 into $changed, the bit shouldExecute receives as its second argument, and lets the
        // runtime adjust the flags before re-entry.
        RhythmSpaceBackground(modifier, glow, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), i);
        return Unit.INSTANCE;
    }

    /**
     * Draws in painter's order, so later shapes cover earlier ones: background gradient, dots,
     * circle, then the overlay.
     */
    public static final void drawRhythmSpace(DrawScope $this$drawRhythmSpace, float glow) {
        Intrinsics.checkNotNullParameter($this$drawRhythmSpace, "<this>");
        Float zero = 0.0f;
        Pair topStop = TuplesKt.to(zero, ColorBridge.box(colorTop));
        Pair middleStop = TuplesKt.to(0.55f, ColorBridge.box(colorMiddle));
        Float one = 1.0f;
        // Size is a packed long whose low 32 bits hold the height as float bits, so the gradient
        // runs from y = 0 to the bottom edge.
        DrawBridge.drawRect($this$drawRhythmSpace, DrawBridge.verticalGradient(new Pair[]{topStop, middleStop, TuplesKt.to(one, ColorBridge.box(colorBottom))}, 0.0f, Float.intBitsToFloat((int) (DrawBridge.size($this$drawRhythmSpace) & 4294967295L))));
        for (Pair<Float, Float> pair : gradientStops) {
            float fractionX = ((Number) pair.getFirst()).floatValue();
            float fractionY = ((Number) pair.getSecond()).floatValue();
            long starColor = ColorBridge.copy(ColorBridge.white(), 0.8f);
            // The radius scales with the shorter side at 0.4 percent: 4 px on a 1000 by 2000
            // canvas. The dots are white at 0.8 alpha.
            float starRadius = DrawBridge.minDimension(DrawBridge.size($this$drawRhythmSpace)) * 0.004f;
            float x = Float.intBitsToFloat((int) (DrawBridge.size($this$drawRhythmSpace) >> 32)) * fractionX;
            float y = Float.intBitsToFloat((int) (DrawBridge.size($this$drawRhythmSpace) & 4294967295L)) * fractionY;
            // Offset is packed like Size, with the x bits in the high word and the y bits in the
            // low word.
            DrawBridge.drawCircle($this$drawRhythmSpace, starColor, starRadius, ((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L));
        }
        // The circle is 1.5 times the canvas width. Its top edge sits 0.42 times that above the
        // bottom, and its centre one radius lower. On 1000 by 2000 this gives top 1370, radius 750
        // and centre y 2120, so only the upper cap is visible.
        float roadWidth = Float.intBitsToFloat((int) (DrawBridge.size($this$drawRhythmSpace) >> 32)) * 1.5f;
        float centerX = Float.intBitsToFloat((int) (DrawBridge.size($this$drawRhythmSpace) >> 32)) / 2.0f;
        float top = Float.intBitsToFloat((int) (DrawBridge.size($this$drawRhythmSpace) & 4294967295L)) - 0.42f * roadWidth;
        float radius = roadWidth / 2.0f;
        long center = ((long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(top + radius) & 4294967295L);
        // The radial gradient uses the same centre and radius as the circle, so its last stop
        // lands on the rim.
        DrawBridge.drawCircle($this$drawRhythmSpace, DrawBridge.radialGradient(new Pair[]{TuplesKt.to(zero, ColorBridge.box(ColorKt.Color(2161740448L))), TuplesKt.to(0.5f, ColorBridge.box(ColorKt.Color(1720593467))), TuplesKt.to(one, ColorBridge.box(ColorKt.Color(5904421)))}, center, radius), radius, center);
        // A glow above 0 adds a full-canvas black layer whose alpha is glow clamped to [0, 1];
        // zero or a negative value adds nothing.
        if (glow > 0.0f)
            DrawBridge.drawRect($this$drawRhythmSpace, ColorBridge.copy(ColorBridge.black(), RangesKt.coerceIn(glow, 0.0f, 1.0f)));
    }
}
