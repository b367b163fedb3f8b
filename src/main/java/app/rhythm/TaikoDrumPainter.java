/*
 * Paints a round drum centred in the DrawScope, sized to half the shorter side. It layers four
 * filled circles back to front, adds a translucent highlight oval on the upper left of the face,
 * and rings the face with studs. Every colour goes through withAlpha, so the single alpha argument
 * fades the whole drum while each colour keeps its own relative transparency. drawTaikoDrumDefault
 * substitutes an alpha of 1.0 when bit 1 of mask is set.
 */
package app.rhythm;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;

import androidx.compose.ui.graphics.ColorKt;
import app.compose.ColorBridge;
import app.compose.DrawBridge;

import androidx.compose.ui.graphics.drawscope.DrawScope;

public abstract class TaikoDrumPainter {
    public static void drawTaikoDrumDefault(DrawScope drawScope, float alpha, int mask, Object obj) {
        if ((mask & 1) != 0) {
            alpha = 1.0f;
        }
        drawTaikoDrum(drawScope, alpha);
    }

    public static final void drawTaikoDrum(DrawScope drawScope, float alpha) {
        Intrinsics.checkNotNullParameter(drawScope, "<this>");
        float centerX = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) >> 32)) / 2.0f;
        float centerY = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) & 0xffffffffL)) / 2.0f;
        // Half the shorter side keeps the drum inside non-square bounds. For example, a 200x120
        // scope gives a radius of 60.
        float rimRadius = Math.min(Float.intBitsToFloat((int) (DrawBridge.size(drawScope) >> 32)), Float.intBitsToFloat((int) (DrawBridge.size(drawScope) & 0xffffffffL))) / 2.0f;
        DrawBridge.drawCircle(drawScope, withAlpha(alpha, ColorKt.Color(4280945674L)), rimRadius, ((long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL));

        float darkW = rimRadius * 0.96f;
        // Each later circle covers the centre of the previous one, leaving rings. Radii of 1.0,
        // 0.96, 0.76 and 0.72 of the rim give 60, 57.6, 45.6 and 43.2 at a rim of 60.
        DrawBridge.drawCircle(drawScope, withAlpha(alpha, ColorKt.Color(4285603611L)), darkW, ((long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL));

        float innerRim = rimRadius * 0.76f;
        DrawBridge.drawCircle(drawScope, withAlpha(alpha, ColorKt.Color(4284094228L)), innerRim, ((long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL));

        float frontW = rimRadius * 0.72f;
        DrawBridge.drawCircle(drawScope, withAlpha(alpha, ColorKt.Color(4293908387L)), frontW, ((long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL));
        // The oval's top-left is (cx−0.55f, cy−0.72f) and its size is 0.7f×0.46f. At f=43.2 that
        // is an offset of (−23.76, −31.1) and a size of 30.24×19.87.
        DrawBridge.drawOval(drawScope, withAlpha(alpha, ColorBridge.copy(ColorBridge.white(), 0.22f)), ((long) Float.floatToRawIntBits(centerX - (0.55f * frontW)) << 32 | Float.floatToRawIntBits(centerY - frontW * 0.72f) & 0xffffffffL), ((long) Float.floatToRawIntBits(0.7f * frontW) << 32 | Float.floatToRawIntBits(frontW * 0.46f) & 0xffffffffL));

        // At 0.83 of the rim, the stud ring lies on the band between the 0.76 and 0.96 circles; a
        // rim of 60 gives 49.8.
        float rimHoopRadius = rimRadius * 0.83f;
        // 上端から円周に沿って 28 個の鋲を描く
        for (int i = 0; i < 28; i++) {
            // Subtracting π/2 puts i=0 straight above the centre, because screen y grows downward.
            // Each step adds 2π/28, about 12.86°.
            double angle = (double) i / 28 * 3.141592653589793d * 2 - 1.5707963267948966d;
            float x = centerX + ((float) (Math.cos(angle) * rimHoopRadius));
            float y = centerY + ((float) (Math.sin(angle) * rimHoopRadius));
            // The stud radii of 3.7 and 1.2 are fixed pixels and do not scale with the drum. The
            // smaller dot, shifted by (−0.4, −0.6), is drawn on top.
            DrawBridge.drawCircle(drawScope, withAlpha(alpha, ColorKt.Color(4292913212L)), 3.7f, ((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL));
            DrawBridge.drawCircle(drawScope, withAlpha(alpha, ColorBridge.copy(ColorKt.Color(4294964944L), 0.85f)), 1.2f, ((long) Float.floatToRawIntBits(x - 0.4f) << 32 | Float.floatToRawIntBits(y - 0.6f) & 0xffffffffL));
        }
    }

    /**
     * Multiplies rather than replaces the colour's alpha: 0.5 applied to a colour at 0.85 gives
     * 0.425, and 1.0 leaves it unchanged.
     */
    private static final long withAlpha(float alpha, long color) {
        return ColorBridge.copy(color, ColorBridge.alpha(color) * alpha);
    }
}
