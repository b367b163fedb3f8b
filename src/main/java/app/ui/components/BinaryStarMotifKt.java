/*
 * Draws a star-and-orbit motif into a DrawScope: two stroked ellipses, three filled circles and a
 * small ring around the top circle. Every position is written in unscaled units relative to a
 * packed origin (x in the high 32 bits, y in the low), then multiplied by scale. offsetPoint does
 * that conversion, and drawStarRing uses it to turn a center and radii into a top-left point and a
 * size. highlighted raises the alpha of each ring.
 */
package app.ui.components;

import app.compose.DrawBridge;

import app.compose.ColorBridge;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;

public abstract class BinaryStarMotifKt {
    /**
     * These three packed colors are set once in the static block and shared by every call.
     */
    private static final long centerColor;
    private static final long innerColor;
    private static final long outerColor;

    /**
     * Take scale 2 and origin (10, 20): the inner circle is centered at (10+40, 20+82) = (50, 102)
     * with a radius of 8.
     */
    public static final void drawBinaryStarMotif(DrawScope drawScope, long origin, float scale, boolean highlighted) {
        float outerAlpha;
        Intrinsics.checkNotNullParameter(drawScope, "$this$drawBinaryStarMotif");
        long outer = outerColor;
        if (highlighted) {
            outerAlpha = 0.8f;
        } else {
            outerAlpha = 0.65f;
        }
        // The outer ring spans x 4 to 72 and y 12 to 52 in unscaled units, with a stroke 1.6 times
        // scale.
        drawStarRing(drawScope, scale, origin, 38.0f, 32.0f, 34.0f, 20.0f, ColorBridge.copy(outer, outerAlpha), 1.6f);
        long inner = innerColor;
        drawStarRing(drawScope, scale, origin, 38.0f, 32.0f, 20.0f, 11.0f, ColorBridge.copy(inner, highlighted ? 0.9f : 0.75f), 1.6f);
        float innerRadius = 4.0f * scale;
        long innerCenter = offsetPoint(origin, scale, 20.0f, 41.0f);
        DrawBridge.drawCircle(drawScope, inner, innerRadius, innerCenter);
        DrawBridge.drawCircle(drawScope, outer, 4.5f * scale, offsetPoint(origin, scale, 63.0f, 23.0f));
        long center = centerColor;
        DrawBridge.drawCircle(drawScope, center, 5.0f * scale, offsetPoint(origin, scale, 38.0f, 12.0f));
        // This ring has radius 9 around the top circle at (38, 12), which has radius 5.
        drawStarRing(drawScope, scale, origin, 38.0f, 12.0f, 9.0f, 9.0f, ColorBridge.copy(center, highlighted ? 0.55f : 0.5f), 1.5f);
    }

    public static void drawBinaryStarMotif$default(DrawScope drawScope, long origin, float scale, boolean highlighted, int defaults, Object marker) {
        // Bit 2 of defaults marks highlighted as omitted, and it then defaults to false.
        if ((defaults & 4) != 0) {
            highlighted = false;
        }
        drawBinaryStarMotif(drawScope, origin, scale, highlighted);
    }

    // Moves the packed offset by (dx, dy) scaled by the given factor
    private static final long offsetPoint(long origin, float scale, float dx, float dy) {
        // For example, origin (10, 20) with scale 2 and a shift of (20, 41) gives (50, 102).
        float x = Float.intBitsToFloat((int) (origin >> 32)) + (scale * dx);
        float y = Float.intBitsToFloat((int) (origin & 4294967295L)) + (scale * dy);
        return (Float.floatToRawIntBits(y) & 4294967295L | ((long) Float.floatToRawIntBits(x) << 32));
    }

    // Strokes an ellipse with center (centerX, centerY) and radii (radiusX, radiusY) in unscaled units
    private static final void drawStarRing(DrawScope drawScope, float scale, long origin, float centerX, float centerY, float radiusX, float radiusY, long color, float strokeWidth) {
        long topLeft = offsetPoint(origin, scale, centerX - radiusX, centerY - radiusY);
        // The height bits are masked to 32 bits before the OR, so the sign extension of a negative
        // int cannot overwrite the width in the high half.
        long heightBits = 4294967295L & Float.floatToRawIntBits(2 * radiusY * scale);
        DrawBridge.drawOval(drawScope, color, topLeft, (((long) Float.floatToRawIntBits(2 * radiusX * scale) << 32) | heightBits), DrawBridge.stroke(scale * strokeWidth));
    }

    static {
        outerColor = ColorKt.Color(4293950090L);
        innerColor = ColorKt.Color(4285510888L);
        centerColor = ColorKt.Color(4294955356L);
    }
}
