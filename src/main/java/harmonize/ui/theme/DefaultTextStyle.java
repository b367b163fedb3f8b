package harmonize.ui.theme;

import h3.Dp;

import t1.Offset;

import u1.ColorKt;
import u1.Shadow;

public abstract class DefaultTextStyle {
	// General: default text shadow, offset one unit down
	private static final Shadow style = new Shadow(
			ColorKt.c(0, 0, 0, 153),
			Offset.e((long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(1.0f) & 0xFFFFFFFFL),
			Dp.s((float) 1.5),
		null);

	/**
	 * Returns one shared Shadow. Its offset packs x 0.0 into the high 32 bits and y 1.0 into the
	 * low 32 bits.
	 */
	public static Shadow getDefaultTextStyle() {
		return style;
	}
}
