/*
 * Provides one cached Compose lambda that draws GoldfishKt.Goldfish with a modifier from
 * LayoutBridge.size(Modifier.Companion, 52f, 44f). The lambda is created once with its own key and
 * handed out unchanged by the getter, so every composition reuses the same instance.
 */
package app.game.trill;

import app.compose.LayoutBridge;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

public final class GoldfishSingletons {
    public static final GoldfishSingletons INSTANCE = new GoldfishSingletons();
    private static Function2 goldfishIconLambda = ComposableLambdaKt.composableLambdaInstance(-320662945, false,
            (Function2) (composer, changed) -> goldfishIconContent((Composer) composer, (Integer) changed));

    private static final Unit goldfishIconContent(Composer $composer, int $changed) {
        // Skips unless the low two flag bits differ from 2 or bit 0 forces a run; a skip keeps the
        // group's earlier output and starts no trace event.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-320662945, $changed, -1,
                        "com.meldalor.harmonize.ui.game.ComposableSingletons$GoldfishGameScreenKt.lambda$-320662945.<anonymous> (GoldfishGameScreen.kt:368)");
            }
            GoldfishKt.Goldfish(LayoutBridge.size(Modifier.Companion, 52f, 44f), 0L, $composer, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getGoldfishIconLambda() {
        return goldfishIconLambda;
    }
}
