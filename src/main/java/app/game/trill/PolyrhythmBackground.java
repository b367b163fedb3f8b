/*
 * Paints a fixed space-style backdrop on a Compose Canvas: a three-stop radial gradient, ten small
 * white dots, and an optional black veil. PolyrhythmSpaceBackground tracks which of its two
 * parameters changed, remembers a draw lambda that captures appearProgress, and hands that lambda
 * to Canvas. The lambda runs drawPolyrhythm, which does all the painting. On recomposition the
 * restart scope calls render, which re-enters the composable with the values it last used.
 */
package app.game.trill;

import app.compose.DrawBridge;
import app.compose.ColorBridge;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.compose.foundation.CanvasKt;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.ranges.RangesKt;

import androidx.compose.ui.Modifier;

/**
 * 和声空间风格背景。
 */
public abstract class PolyrhythmBackground {

    // 星点：x 比例、y 比例、直径
    private static final List spots = CollectionsKt.listOf(new Triple[]{
        new Triple(Float.valueOf(0.08f), Float.valueOf(0.11f), Float.valueOf(2.0f)),
        new Triple(Float.valueOf(0.85f), Float.valueOf(0.15f), Float.valueOf(3.0f)),
        new Triple(Float.valueOf(0.19f), Float.valueOf(0.33f), Float.valueOf(2.0f)),
        new Triple(Float.valueOf(0.78f), Float.valueOf(0.47f), Float.valueOf(2.0f)),
        new Triple(Float.valueOf(0.11f), Float.valueOf(0.52f), Float.valueOf(2.0f)),
        new Triple(Float.valueOf(0.47f), Float.valueOf(0.09f), Float.valueOf(2.0f)),
        new Triple(Float.valueOf(0.62f), Float.valueOf(0.28f), Float.valueOf(2.0f)),
        new Triple(Float.valueOf(0.31f), Float.valueOf(0.62f), Float.valueOf(2.0f)),
        new Triple(Float.valueOf(0.90f), Float.valueOf(0.68f), Float.valueOf(2.0f)),
        new Triple(Float.valueOf(0.55f), Float.valueOf(0.55f), Float.valueOf(2.0f))
    });

    /**
     * Gradient stops at 0, 0.45 and 1 of the radius, in that order from the centre outward.
     */
    private static final long colorA = ColorKt.Color(4281081934L);
    private static final long colorB = ColorKt.Color(4279767346L);
    private static final long colorC = ColorKt.Color(4278715666L);

    /**
     * $default bit 1 means modifier was omitted and becomes Modifier.Companion; bit 2 means
     * appearProgress was omitted and becomes 0. $dirty holds two change bits per parameter, 2/4
     * for modifier and 16/32 for appearProgress. 4 or 32 mean changed, 2 or 16 mean unchanged, and
     * both bits are set for an omitted argument.
     */
    public static final void PolyrhythmSpaceBackground(Modifier modifier, float appearProgress, Composer $composer, int $changed, int $default) {
        Composer composer = $composer.startRestartGroup(191556966);
        int modifierDefault = $default & 1;
        int $dirty;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = (composer.changed(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        int progressDefault = $default & 2;
        if (progressDefault != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            $dirty |= composer.changed(appearProgress) ? 32 : 16;
        }
        // 19 = 16|2|1, so the first argument is false only when both parameters were found
        // unchanged and bit 1 is clear. render always sets bit 1, so a restart never skips through
        // this test.
        if ((composer.shouldExecute(($dirty & 19) != 18, $dirty & 1))) {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (progressDefault != 0) {
                appearProgress = 0.0f;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(191556966, $dirty, -1, "com.example.harmonize.ui.game.PolyrhythmSpaceBackground (PolyrhythmStageBackground.kt:33)");
            }
            // The lambda is rebuilt only when appearProgress compared as changed (32) or nothing
            // is cached yet. An omitted progress gives 48 here, not 32, so the first lambda, built
            // with 0, is reused.
            boolean invalid = ($dirty & 112) == 32;
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                float progress = appearProgress;
                remembered = (Function1) canvas -> drawCanvas(progress, (DrawScope) canvas);
                composer.updateRememberedValue(remembered);
            }
            // Only the modifier's change bits (mask 14) are passed on to Canvas.
            CanvasKt.Canvas(modifier, (Function1) remembered, composer, $dirty & 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The resolved modifier and progress are captured here for the restart.
            Modifier modifier3 = modifier;
            float appearProgress2 = appearProgress;
            endRestartGroup.updateScope((scopeComposer, scopeChanged) -> render(modifier3, appearProgress2, $changed, $default, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    private static final Unit drawCanvas(float $appearProgress, DrawScope $this$Canvas) {
        Intrinsics.checkNotNullParameter($this$Canvas, "$this$Canvas");
        drawPolyrhythm($this$Canvas, $appearProgress);
        return Unit.INSTANCE;
    }

    /**
     * Ignores the scope's own change flags and passes the original $changed with bit 1 added
     * instead.
     */
    private static final Unit render(Modifier $modifier, float $appearProgress, int $$changed, int $default, Composer $composer, int $changed) {
        PolyrhythmSpaceBackground($modifier, $appearProgress, $composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Size is packed into a long, with the width's float bits in the high 32 bits and the height's
     * in the low 32; offsets are packed the same way. For a 400×800 canvas the centre is (200,
     * 160) and the radius is 1.3 × 800 = 1040, which reaches beyond every corner, the farthest
     * being about 670 away.
     */
    public static final void drawPolyrhythm(DrawScope $this$drawPolyrhythm, float appearProgress) {
        Intrinsics.checkNotNullParameter($this$drawPolyrhythm, "<this>");
        float centerX = Float.intBitsToFloat((int) (DrawBridge.size($this$drawPolyrhythm) >> 32)) * 0.5f;
        float centerY = Float.intBitsToFloat((int) (DrawBridge.size($this$drawPolyrhythm) & 0xffffffffL)) * 0.2f;
        long centerXBits = Float.floatToRawIntBits(centerX);
        long center = ((Float.floatToRawIntBits(centerY) & 0xffffffffL) | (centerXBits << 32));
        float radius = Math.max(Float.intBitsToFloat((int) (DrawBridge.size($this$drawPolyrhythm) >> 32)), Float.intBitsToFloat((int) (DrawBridge.size($this$drawPolyrhythm) & 0xffffffffL))) * 1.3f;
        DrawBridge.drawRect($this$drawPolyrhythm, DrawBridge.radialGradient(new Pair[]{TuplesKt.to(0.0f, ColorBridge.box(colorA)), TuplesKt.to(0.45f, ColorBridge.box(colorB)), TuplesKt.to(1.0f, ColorBridge.box(colorC))}, center, radius));
        // Spot diameters are scaled by the minimum dimension / 375. With 750, a 2.0 spot gets radius 2.0 × 2
        // / 2 = 2.
        float scale = DrawBridge.minDimension(DrawBridge.size($this$drawPolyrhythm)) / 375.0f;
        for (Triple spot : (List<Triple>) spots) {
            float xFraction = ((Number) spot.getFirst()).floatValue();
            float yFraction = ((Number) spot.getSecond()).floatValue();
            float diameterDp = ((Number) spot.getThird()).floatValue();
            long starColor = ColorBridge.copy(ColorBridge.white(), 0.8f);
            float spotX = Float.intBitsToFloat((int) (DrawBridge.size($this$drawPolyrhythm) >> 32)) * xFraction;
            float spotY = Float.intBitsToFloat((int) (DrawBridge.size($this$drawPolyrhythm) & 0xffffffffL)) * yFraction;
            long spotXBits = Float.floatToRawIntBits(spotX);
            // Uses half the scaled diameter as the radius, centred at the spot's fractional
            // position of the width and height.
            DrawBridge.drawCircle($this$drawPolyrhythm, starColor, diameterDp * scale / 2.0f, ((Float.floatToRawIntBits(spotY) & 0xffffffffL) | (spotXBits << 32)));
        }
        // Skipped for 0, negatives and NaN. Values above 1 are clamped to 1.
        if (appearProgress > 0.0f) {
            DrawBridge.drawRect($this$drawPolyrhythm, ColorBridge.copy(ColorBridge.black(), RangesKt.coerceIn(appearProgress, 0.0f, 1.0f)));
        }
    }
}
