package app.ui.components;

import b0.u2_2;

import id.p_2;

import app.shadow.f_2;

import u1.g4_2;

import w.j_2;

public abstract class TwoLayerBorderKt {

    /**
     * outerColor is applied before the borderWidth inset and innerColor after it, each step also
     * using shape.
     */
    public static final m1.n_2 twoLayerBorder(m1.n_2 modifier, g4_2 shape, long innerColor, long outerColor, float borderWidth) {
        p_2.h(modifier, "$this$twoLayerBorder");
        p_2.h(shape, "shape");
        return j_2.d(f_2.a(u2_2.n(j_2.d(f_2.a(modifier, shape), outerColor, null, 2, null), borderWidth), shape), innerColor, null, 2, null);
    }
}
