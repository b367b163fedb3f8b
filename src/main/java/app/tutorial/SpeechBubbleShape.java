/*
 * Outlines a speech bubble for a packed size: a rounded rectangle across the full width and all
 * but the bottom arrowHeight of the height, plus a triangle pointing down from its bottom edge
 * near the right side. The 16, 11, 9 and 46 measures are scaled to pixels through the density on
 * every call.
 */
package app.tutorial;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import androidx.compose.ui.geometry.RoundRectKt;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.AndroidPath_androidKt;

final class SpeechBubbleShape extends app.compose.OutlineShape {
    public static final Companion companion = new Companion(null);

    public SpeechBubbleShape() {
    }

    @Override
    public Outline outline(long size, LayoutDirection layoutDirection, Density density) {
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        Intrinsics.checkNotNullParameter(density, "density");
        float cornerRadius = app.compose.DrawBridge.toPx(density, 16.0f);
        float arrowHeight = app.compose.DrawBridge.toPx(density, 11.0f);
        float arrowHalfWidth = app.compose.DrawBridge.toPx(density, 9.0f);
        float arrowInset = app.compose.DrawBridge.toPx(density, 46.0f);
        // The size packs the width into the high and the height into the low 32 bits
        float bodyHeight = Float.intBitsToFloat((int) (size & 4294967295L)) - arrowHeight;
        Path path = AndroidPath_androidKt.Path();
        // The corner radius is packed into both halves, giving equal x and y radii.
        app.compose.DrawBridge.addRoundRect(path, app.compose.DrawBridge.roundRect(new Rect(0.0f, 0.0f, Float.intBitsToFloat((int) (size >> 32)), bodyHeight), (4294967295L & Float.floatToRawIntBits(cornerRadius) | (long) Float.floatToRawIntBits(cornerRadius) << 32)));
        // Arrow tip sits near the right edge, kept clear of the rounded corners
        float arrowX = RangesKt.coerceIn(Float.intBitsToFloat((int) (size >> 32)) - arrowInset, cornerRadius + arrowHalfWidth, (Float.intBitsToFloat((int) (size >> 32)) - cornerRadius) - arrowHalfWidth);
        // The triangle's base spans 2 × arrowHalfWidth on the body's bottom edge and its tip
        // reaches the bottom of the size.
        path.moveTo(arrowX - arrowHalfWidth, bodyHeight);
        path.lineTo(arrowX, bodyHeight + arrowHeight);
        path.lineTo(arrowX + arrowHalfWidth, bodyHeight);
        path.close();
        return new Outline.Generic(path);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
