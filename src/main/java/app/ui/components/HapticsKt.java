/*
 * Supplies a composable that returns a remembered callback for firing haptic feedback. It reads
 * the haptic feedback service from the composition and caches a lambda bound to it in the
 * composer's remembered slot. That lambda forwards to HapticBridge with the long-press feedback
 * type.
 */
package app.ui.components;

import app.compose.HapticBridge;

import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

public abstract class HapticsKt {

    public static final Function0 rememberClickHaptic(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-927558551, changed, -1, "com.meldalor.harmonize.ui.components.rememberClickHaptic (Haptics.kt:24)");
        }
        androidx.compose.ui.hapticfeedback.HapticFeedback hapticFeedback = (androidx.compose.ui.hapticfeedback.HapticFeedback) composer.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalHapticFeedback());
        boolean hapticChanged = composer.changed(hapticFeedback);
        Object remembered = composer.rememberedValue();
        // The lambda is rebuilt only on the first composition or when a different HapticFeedback
        // instance is supplied. Callers therefore get the same Function0 across recompositions and
        // can pass it on as a stable parameter.
        if (hapticChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = (Function0) () -> performClickHaptic(hapticFeedback);
            composer.updateRememberedValue(remembered);
        }
        Function0 haptic = (Function0) remembered;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return haptic;
    }

    private static final Unit performClickHaptic(androidx.compose.ui.hapticfeedback.HapticFeedback hapticFeedback) {
        HapticBridge.performHapticFeedback(hapticFeedback, HapticBridge.longPress());
        return Unit.INSTANCE;
    }
}
