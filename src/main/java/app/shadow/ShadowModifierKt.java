/*
 * Adds a ShadowElement to a Modifier chain when a shadow should be drawn, and otherwise returns
 * the modifier unchanged. shadow$default fills in the parameters whose bits are set in the mask,
 * then delegates to shadow.
 */
package app.shadow;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.GraphicsLayerScopeKt;

public abstract class ShadowModifierKt {
    public static final androidx.compose.ui.Modifier shadow(androidx.compose.ui.Modifier modifier, float f2, Shape shape, boolean z2, long j2, long j3) {
        // The element is added when Dp.o(f2, 0f) is positive or z2 is true; otherwise the original
        // modifier is returned and the chain is left unchanged.
        return Dp.o(f2, 0f) > 0 || z2 ? modifier.then(new ShadowElement(f2, shape, z2, j2, j3, null)) : modifier;
    }

    /**
     * Mask bits select defaults: 2 for shape, 4 for z2, 8 for j2 and 16 for j3. For example, a
     * mask of 6 replaces shape with the rectangle shape and derives z2 from f2, keeping the passed
     * colors.
     */
    public static androidx.compose.ui.Modifier shadow$default(androidx.compose.ui.Modifier modifier, float f2, Shape shape, boolean z2, long j2, long j3, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            shape = RectangleShapeKt.getRectangleShape();
        }
        if ((i2 & 4) != 0) {
            z2 = Dp.o(f2, 0f) > 0;
        }
        if ((i2 & 8) != 0) {
            j2 = GraphicsLayerScopeKt.getDefaultShadowColor();
        }
        if ((i2 & 16) != 0) {
            j3 = GraphicsLayerScopeKt.getDefaultShadowColor();
        }
        return shadow(modifier, f2, shape, z2, j2, j3);
    }
}
