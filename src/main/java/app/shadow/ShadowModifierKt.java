package app.shadow;

import h3.Dp;
import u1.Shape;
import u1.a4_2;
import u1.f3_2;

public abstract class ShadowModifierKt {
    /**
     * Adds the shadow element only when the elevation comparison against Dp.s(0) is positive or z2
     * is set; otherwise the same modifier is returned.
     */
    public static final m1.Modifier shadow(m1.Modifier modifier, float f2, Shape shape, boolean z2, long j2, long j3) {
        return Dp.o(f2, Dp.s(0)) > 0 || z2 ? modifier.then(new ShadowElement(f2, shape, z2, j2, j3, null)) : modifier;
    }

    public static m1.Modifier shadow$default(m1.Modifier modifier, float f2, Shape shape, boolean z2, long j2, long j3, int i2, Object obj) {
        // Each mask bit marks an omitted argument: 2 shape, 4 z2, 8 j2, 16 j3.
        if ((i2 & 2) != 0) {
            shape = a4_2.a();
        }
        if ((i2 & 4) != 0) {
            // When omitted, z2 follows the elevation: set only when f2 compares above zero.
            z2 = Dp.o(f2, Dp.s(0)) > 0;
        }
        if ((i2 & 8) != 0) {
            j2 = f3_2.a();
        }
        if ((i2 & 16) != 0) {
            j3 = f3_2.a();
        }
        return shadow(modifier, f2, shape, z2, j2, j3);
    }
}
