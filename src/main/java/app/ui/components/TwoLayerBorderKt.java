/*
 * Builds a modifier that draws a ring of outerColor, borderWidth thick, around a fill of
 * innerColor, with both layers following the same shape.
 */
package app.ui.components;

import app.compose.LayoutBridge;

import androidx.compose.foundation.layout.PaddingKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.draw.ClipKt;

import androidx.compose.ui.graphics.Shape;

import androidx.compose.foundation.BackgroundKt;

public abstract class TwoLayerBorderKt {

    public static final androidx.compose.ui.Modifier twoLayerBorder(androidx.compose.ui.Modifier modifier, Shape shape, long innerColor, long outerColor, float borderWidth) {
        Intrinsics.checkNotNullParameter(modifier, "$this$twoLayerBorder");
        Intrinsics.checkNotNullParameter(shape, "shape");
        // The order of steps matters. The full area is clipped and painted outerColor, then inset
        // by borderWidth, clipped again and painted innerColor. Only the inset band keeps the
        // outer color: with borderWidth 2, a 2-wide ring shows around the inner fill.
        return LayoutBridge.background(ClipKt.clip(LayoutBridge.padding(LayoutBridge.background(ClipKt.clip(modifier, shape), outerColor), borderWidth), shape), innerColor);
    }
}
