/*
 * Draws a stylised harp on a Compose Canvas whose strings sway and shimmer. drawHarp remembers a
 * draw lambda bound to an infinite clock that advances one unit per second. drawHarpCanvas places
 * every shape with toOffset, which maps a 142 by 339 design box with origin (126, 327) onto the
 * canvas size and packs each point into one long. The frame, pillar and neck are closed paths,
 * filled and then outlined in harpGlowColor; the 26 strings are lines shifted sideways each frame,
 * and two ovals cap the top and base.
 */
package app.ui.decoration;

import app.compose.DrawBridge;

import app.compose.ColorBridge;

import app.compose.AnimationBridge;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.geometry.RectKt;

import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;

import androidx.compose.ui.graphics.StrokeCap;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;

import androidx.compose.foundation.CanvasKt;

import androidx.compose.ui.graphics.drawscope.DrawScope;

public abstract class PalaceHarp {
    /**
     * Packed Color longs shared by all draws. Base, mid and accent colour the strings; frame,
     * string and glow colour the body.
     */
    private static final long harpBaseColor = ColorKt.Color(4076861142L);
    private static final long harpMidColor = ColorKt.Color(4284107402L);
    private static final long harpAccentColor = ColorKt.Color(4293417834L);
    private static final long harpFrameColor = ColorKt.Color(4291398206L);
    private static final long harpStringColor = ColorKt.Color(4293507936L);
    private static final long harpGlowColor = ColorKt.Color(4286206996L);

    /**
     * Bit 0 of i2 marks the modifier as defaulted. The change-flag handling matches
     * drawBackground: with the bit set, Modifier.Companion is substituted inside the executing
     * branch.
     */
    public static final void drawHarp(Modifier modifier, Composer composer, int i, int i2) {
        int i3;
        Modifier modifier2;
        Composer composerStartRestartGroup = composer.startRestartGroup(518070988);
        int i4 = i2 & 1;
        if (i4 != 0) {
            i3 = i | 6;
            modifier2 = modifier;
        } else if ((i & 6) == 0) {
            modifier2 = modifier;
            i3 = (composerStartRestartGroup.changed(modifier2) ? 4 : 2) | i;
        } else {
            modifier2 = modifier;
            i3 = i;
        }
        if (composerStartRestartGroup.shouldExecute((i3 & 3) != 2, i3 & 1)) {
            if (i4 != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(518070988, i3, -1, "com.meldalor.harmonize.ui.arpeggio.PalaceHarp (PalaceHarp.kt:47)");
            }
            // Same clock as the background: 0 to 600, linear, over 600000 ms, restarting, so 1.0
            // per second.
            State stateAnimateFloat = InfiniteTransitionKt.animateFloat(InfiniteTransitionKt.rememberInfiniteTransition("harpPluck", composerStartRestartGroup, 6, 0), 0.0F, 600.0F,
                    AnimationBridge.infiniteRepeatable(AnimationBridge.tween(600000, EasingKt.getLinearEasing()), RepeatMode.Restart), "clock",
                    composerStartRestartGroup, InfiniteTransition.$stable | 0x61b0 | InfiniteRepeatableSpec.$stable << 9, 0);
            // The draw lambda is rebuilt only when the State object changes; the clock value
            // itself is read at draw time.
            boolean zChanged = composerStartRestartGroup.changed(stateAnimateFloat);
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = (Function1) drawScope -> drawHarpCanvas(stateAnimateFloat, (DrawScope) drawScope);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            // i3 & 0xe forwards the modifier's change bits to Canvas as its first parameter's
            // flags.
            CanvasKt.Canvas(modifier2, (Function1) objRememberedValue, composerStartRestartGroup, i3 & 0xe);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Captures the resolved modifier; i2 still carries the default bit, so a restart
            // substitutes Modifier.Companion again.
            Modifier modifier3 = modifier2;
            scopeUpdateScopeEndRestartGroup.updateScope((composer2, changed) -> drawHarp$lambda$3(modifier3, i, i2,
                    (Composer) composer2, (Integer) changed));
        }
    }

    private static final float readPhase(State state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * Each shape is built in design units and scaled per axis, then painted back to front: frame,
     * pillar, neck, strings, ovals.
     */
    private static final Unit drawHarpCanvas(State state, DrawScope drawScope) {
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        // Non-uniform scaling stretches the harp to fill the canvas. A 284×678 canvas gives scaleX
        // 2 and scaleY 2, so design x 268 lands on the right edge.
        float scaleX = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) >> 32)) / 142.0F;
        float scaleY = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) & 0xffffffffL)) / 339.0F;
        // The outline is 1.5 design units wide, scaled by width only.
        androidx.compose.ui.graphics.drawscope.Stroke stroke = DrawBridge.stroke(scaleX * 1.5F);
        // Frame
        Path framePath = androidx.compose.ui.graphics.AndroidPath_androidKt.Path();
        // (150, 648) maps to (24·scaleX, 321·scaleY); on a 142×339 canvas that is (24, 321).
        long framePoint0 = toOffset(scaleX, scaleY, 150.0F, 648.0F);
        framePath.moveTo(Float.intBitsToFloat((int) (framePoint0 >> 32)), Float.intBitsToFloat((int) (framePoint0 & 0xffffffffL)));
        long framePoint1 = toOffset(scaleX, scaleY, 200.0F, 634.0F);
        framePath.lineTo(Float.intBitsToFloat((int) (framePoint1 >> 32)), Float.intBitsToFloat((int) (framePoint1 & 0xffffffffL)));
        long framePoint2 = toOffset(scaleX, scaleY, 260.0F, 372.0F);
        framePath.lineTo(Float.intBitsToFloat((int) (framePoint2 >> 32)), Float.intBitsToFloat((int) (framePoint2 & 0xffffffffL)));
        long framePoint3 = toOffset(scaleX, scaleY, 242.0F, 366.0F);
        framePath.lineTo(Float.intBitsToFloat((int) (framePoint3 >> 32)), Float.intBitsToFloat((int) (framePoint3 & 0xffffffffL)));
        framePath.close();
        DrawBridge.drawPath(drawScope, framePath, harpFrameColor);
        DrawBridge.drawPath(drawScope, framePath, harpGlowColor, stroke);
        // Pillar
        Path pillarPath = androidx.compose.ui.graphics.AndroidPath_androidKt.Path();
        long pillarStart = toOffset(scaleX, scaleY, 150.0F, 650.0F);
        pillarPath.moveTo(Float.intBitsToFloat((int) (pillarStart >> 32)), Float.intBitsToFloat((int) (pillarStart & 0xffffffffL)));
        // The left edge curves up to (150, 342), steps across to (168, 346), and the second cubic
        // brings the right edge back down to (168, 650).
        addCubic(pillarPath, toOffset(scaleX, scaleY, 128.0F, 540.0F), toOffset(scaleX, scaleY, 126.0F, 430.0F),
                toOffset(scaleX, scaleY, 150.0F, 342.0F));
        long pillarTop = toOffset(scaleX, scaleY, 168.0F, 346.0F);
        pillarPath.lineTo(Float.intBitsToFloat((int) (pillarTop >> 32)), Float.intBitsToFloat((int) (pillarTop & 0xffffffffL)));
        addCubic(pillarPath, toOffset(scaleX, scaleY, 148.0F, 540.0F), toOffset(scaleX, scaleY, 146.0F, 432.0F),
                toOffset(scaleX, scaleY, 168.0F, 650.0F));
        pillarPath.close();
        DrawBridge.drawPath(drawScope, pillarPath, harpStringColor);
        DrawBridge.drawPath(drawScope, pillarPath, harpGlowColor, stroke);
        // Neck
        Path neckPath = androidx.compose.ui.graphics.AndroidPath_androidKt.Path();
        long neckStart = toOffset(scaleX, scaleY, 150.0F, 340.0F);
        neckPath.moveTo(Float.intBitsToFloat((int) (neckStart >> 32)), Float.intBitsToFloat((int) (neckStart & 0xffffffffL)));
        // Arches from the pillar top out to (258, 366), then returns along an inner curve to (168,
        // 360), closing a crescent.
        addCubic(neckPath, toOffset(scaleX, scaleY, 150.0F, 300.0F), toOffset(scaleX, scaleY, 210.0F, 322.0F),
                toOffset(scaleX, scaleY, 258.0F, 366.0F));
        long neckEnd = toOffset(scaleX, scaleY, 248.0F, 376.0F);
        neckPath.lineTo(Float.intBitsToFloat((int) (neckEnd >> 32)), Float.intBitsToFloat((int) (neckEnd & 0xffffffffL)));
        addCubic(neckPath, toOffset(scaleX, scaleY, 206.0F, 338.0F), toOffset(scaleX, scaleY, 168.0F, 344.0F),
                toOffset(scaleX, scaleY, 168.0F, 360.0F));
        neckPath.close();
        DrawBridge.drawPath(drawScope, neckPath, harpStringColor);
        DrawBridge.drawPath(drawScope, neckPath, harpGlowColor, stroke);
        // Strings, each swaying with a phase delay along the harp
        for (int i = 0; i < 26; i++) {
            float f = i;
            // fraction runs 0 to 1 in steps of 0.04 across the 26 strings.
            float fraction = f / 25.0F;
            // The top runs from (158, 348) to (244, 370); the sine term lifts the middle strings
            // by up to 7 design units.
            long stringTop = toOffset(scaleX, scaleY, 86.0F * fraction + 158.0F,
                    22.0F * fraction + 348.0F - (float) Math.sin(fraction * 3.1415927F) * 7.0F);
            // Bottoms run from (152, 644) to (240, 382), so the strings shorten toward the neck's
            // far end.
            long stringBottom = toOffset(scaleX, scaleY, 88.0F * fraction + 152.0F, 644.0F - fraction * 262.0F);
            boolean z = i % 7 == 0;
            boolean z2 = (i + 4) % 7 == 0;
            // Accent colour goes on strings 0, 7, 14 and 21, mid colour on 3, 10, 17 and 24, and
            // base colour on the rest.
            long j = z ? harpAccentColor : z2 ? harpMidColor : harpBaseColor;
            // Accent strings are 1.7 design units wide; the others are 1.15.
            float strokeWidth = (z ? 1.7F : 1.15F) * scaleX;
            // Each string lags its neighbour by 0.09 s, so a wave travels across the harp; string
            // 25 trails string 0 by 2.25 s.
            float phase = readPhase(state) - f * 0.09F;
            // Sway amplitude is 0.8 design units with a 1.8 s period. The alpha factor spans
            // [0.55, 0.95] with a 2.4 s period and multiplies the colour's own alpha.
            float sway = 0.8F * scaleX * (float) Math.sin(phase / 0.9F * 3.1415927F);
            float alphaFactor = (float) Math.sin(phase / 1.2F * 3.1415927F) * 0.2F + 0.75F;
            // The translate is undone in finally, so every string starts from the unshifted
            // transform even if drawing throws.
            drawScope.getDrawContext().getTransform().translate(sway, 0.0F);
            try {
                DrawBridge.drawLine(drawScope, ColorBridge.copy(j, ColorBridge.alpha(j) * alphaFactor), stringTop, stringBottom, strokeWidth, DrawBridge.roundCap());
            } finally {
                drawScope.getDrawContext().getTransform().translate(-sway, -0.0F);
            }
        }
        // Decorative blocks at the top and at the base
        androidx.compose.ui.geometry.Rect rectFromPoints = DrawBridge.rect(toOffset(scaleX, scaleY, 145.0F, 331.0F), toOffset(scaleX, scaleY, 167.0F, 353.0F));
        DrawBridge.drawOval(drawScope, harpStringColor, DrawBridge.topLeft(rectFromPoints), DrawBridge.size(rectFromPoints));
        DrawBridge.drawOval(drawScope, harpGlowColor, DrawBridge.topLeft(rectFromPoints), DrawBridge.size(rectFromPoints), stroke);
        androidx.compose.ui.geometry.Rect rectFromPoints2 = DrawBridge.rect(toOffset(scaleX, scaleY, 134.0F, 650.0F), toOffset(scaleX, scaleY, 188.0F, 662.0F));
        DrawBridge.drawOval(drawScope, harpStringColor, DrawBridge.topLeft(rectFromPoints2), DrawBridge.size(rectFromPoints2));
        DrawBridge.drawOval(drawScope, harpGlowColor, DrawBridge.topLeft(rectFromPoints2), DrawBridge.size(rectFromPoints2), DrawBridge.stroke(scaleX * 1.2F));
        return Unit.INSTANCE;
    }

    // Maps a point of the harp design, whose origin is at (126, 327), to canvas coordinates
    private static final long toOffset(float scaleX, float scaleY, float x, float y) {
        // Shifts by the origin, scales, and packs x bits high and y bits low. The mask stops a
        // negative y, such as the neck's control point at y 300 giving -27, from sign-extending
        // over x. toOffset(2, 2, 150, 648) holds (48, 642).
        return ((long) Float.floatToRawIntBits((x - 126.0F) * scaleX) << 32
                | Float.floatToRawIntBits((y - 327.0F) * scaleY) & 0xffffffffL);
    }

    /**
     * Restart entry: re-runs drawHarp with the captured modifier and bit 0 set, forcing execution.
     */
    private static final Unit drawHarp$lambda$3(Modifier modifier, int i, int i2, Composer composer, int i3) {
        drawHarp(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Unpacks three packed offsets, the two control points and then the end point, and appends a
     * cubic Bézier from the path's current point.
     */
    private static final void addCubic(Path path, long j, long j2, long j3) {
        path.cubicTo(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 0xffffffffL)),
                Float.intBitsToFloat((int) (j2 >> 32)), Float.intBitsToFloat((int) (j2 & 0xffffffffL)),
                Float.intBitsToFloat((int) (j3 >> 32)), Float.intBitsToFloat((int) (j3 & 0xffffffffL)));
    }
}
