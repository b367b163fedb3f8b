/*
 * Builds one Shadow at class load, black at alpha 153 of 255, with its offset packed into a long
 * as x's float bits high and y's low, and returns that same instance on every call.
 */
package harmonize.ui.theme;

import app.compose.DrawBridge;

import androidx.compose.ui.unit.Dp;

import androidx.compose.ui.geometry.Offset;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Shadow;

public abstract class DefaultTextStyle {
	// General: default text shadow, offset one unit down
	private static final Shadow style = DrawBridge.shadow(
			ColorKt.Color(0, 0, 0, 153),
			((long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(1.0f) & 0xFFFFFFFFL),
			((float) 1.5));

	public static Shadow getDefaultTextStyle() {
		return style;
	}
}
