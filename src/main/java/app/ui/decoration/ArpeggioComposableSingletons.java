/*
 * Draws the harpist decoration's content inside box constraints. It places a harp sized from the
 * box height, then draws the harpist image near the bottom, bobbing and tilting with a sine wave
 * driven by an infinite animation. The content is one composable lambda held in a static field and
 * handed out through getHarpistContent. HarpistDecorationKt passes that lambda to
 * BoxWithConstraints.
 */
package app.ui.decoration;

import app.compose.LayoutBridge;

import app.compose.AnimationBridge;

import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;

import com.meldalor.harmonize.R;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;

import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;

import androidx.compose.foundation.ImageKt;

import androidx.compose.ui.graphics.painter.Painter;

public final class ArpeggioComposableSingletons {
    public static final ArpeggioComposableSingletons INSTANCE = new ArpeggioComposableSingletons();

    /**
     * Created once when the class loads, so every composition reuses the same lambda object.
     */
    private static Function3 harpistContent = ComposableLambdaKt.composableLambdaInstance(1660160133, false, (Function3) (scope, composer, changed) -> drawHarpistContent((BoxWithConstraintsScope) scope, (Composer) composer, (Integer) changed));

    private static final Unit drawHarpistContent(BoxWithConstraintsScope boxWithConstraintsScope, Composer composer, int i) {
        // When the incoming flags carry nothing about the scope, the composer is asked whether it
        // changed, and the answer is recorded in the flags.
        if ((i & 6) == 0) {
            i |= composer.changed(boxWithConstraintsScope) ? 4 : 2;
        }
        // shouldExecute decides from the flags whether the body must run. Otherwise the group is
        // skipped in the else branch.
        if (composer.shouldExecute((i & 19) != 18, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1660160133, i, -1, "com.meldalor.harmonize.ui.arpeggio.ComposableSingletons$HarpistDecorationKt.lambda$1660160133.<anonymous> (HarpistDecoration.kt:39)");
            }
            LayoutBridge.maxWidth(boxWithConstraintsScope);
            float boxSize = LayoutBridge.maxHeight(boxWithConstraintsScope);
            // The harp is 0.46 of the box height tall and about 0.419 times that wide. For
            // example, a maxHeight of 400 gives a height of 184, a width of about 77.1, and a
            // downward shift of 0.135 × 400 = 54 from the center.
            float f = 0.46F * boxSize;
            f = f;
            Modifier middle1 = LayoutBridge.width(LayoutBridge.offset(boxWithConstraintsScope.align(Modifier.Companion, androidx.compose.ui.Alignment.Companion.getCenter()), 0.0F, (boxSize * 0.135F)), (0.41887906F * f));
            Modifier middle = LayoutBridge.height(middle1, f);
            PalaceHarp.drawHarp(middle, composer, 0, 0);
            // The phase runs linearly from 0 to 2π every 2800 ms and then restarts. Because sin(0)
            // equals sin(2π), cfloat swings smoothly between -1 and 1 with no jump at the restart.
            float cfloat = (float) Math.sin(readFloat(InfiniteTransitionKt.animateFloat(InfiniteTransitionKt.rememberInfiniteTransition("harpistFloat", composer, 6, 0), 0.0F, 6.2831855F, AnimationBridge.infiniteRepeatable(AnimationBridge.tween(2800, EasingKt.getLinearEasing()), RepeatMode.Restart), "phase", composer, InfiniteTransition.$stable | 24624 | InfiniteRepeatableSpec.$stable << 9, 0)));
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.unicchi_harpist, composer, 6);
            Modifier start = boxWithConstraintsScope.align(Modifier.Companion, androidx.compose.ui.Alignment.Companion.getBottomCenter());
            // The image sits 70 above the bottom edge and spans 52% of the box width.
            Modifier middle_1 = LayoutBridge.padding(start, 0.0F, 0.0F, 0.0F, 70f);
            Modifier end = SizeKt.fillMaxWidth(middle_1, 0.52F);
            // The graphicsLayer lambda captures cfloat. It is rebuilt and remembered only when
            // cfloat changed or nothing has been stored yet; otherwise the stored lambda is
            // reused.
            boolean bool = composer.changed(cfloat);
            Object object = composer.rememberedValue();
            if (bool || object == Composer.Companion.getEmpty()) {
                Function1 object_1 = graphicsLayer -> applyFloatMotion(cfloat, (GraphicsLayerScope) graphicsLayer);
                composer.updateRememberedValue(object_1);
                object = object_1;
            }
            ImageKt.Image(painter, null, GraphicsLayerModifierKt.graphicsLayer(end, (Function1) object), null, null, 0.0F, null, composer, Painter.$stable | 48, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * At f = 1 the image moves 10 × density pixels down and turns 0.035 rad, about 2.0 degrees. At
     * f = -1 both the shift and the turn reverse, and at f = 0 the image sits unmoved.
     */
    private static final Unit applyFloatMotion(float f, GraphicsLayerScope graphicsLayer) {
        graphicsLayer.setTranslationY(10.0F * f * graphicsLayer.getDensity());
        graphicsLayer.setRotationZ((float) Math.toDegrees(f * 0.035F));
        return Unit.INSTANCE;
    }

    /**
     * Unboxes the animated state value, which arrives as a Number.
     */
    private static final float readFloat(State state) {
        Object value = state.getValue();
        return ((Number) value).floatValue();
    }

    public final Function3 getHarpistContent() {
        return harpistContent;
    }
}
