/*
 * Builds one composable lambda in the static initializer that draws HouseAdBanner, and
 * getHouseAdBanner hands out that same instance, so every caller reuses it instead of creating a
 * new lambda.
 */
package app.ui.home;

import app.cytevio.HouseAdBannerKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

public final class ProblemListScreenSingletons {
    public static final ProblemListScreenSingletons INSTANCE = new ProblemListScreenSingletons();
    private static Function2 houseAdBanner;

    static {
        houseAdBanner = ComposableLambdaKt.composableLambdaInstance(-971267231, false,
                (Function2) ($composer, it) -> houseAdBannerContent((Composer) $composer, (Integer) it));
    }

    private static final Unit houseAdBannerContent(Composer $composer, int it) {
        // The low bits of it carry change flags; when they equal 2 and skipping is allowed, the
        // body is skipped with skipToGroupEnd. Tracing runs only while a trace is in progress,
        // under the same key the lambda was created with.
        if ($composer.shouldExecute((it & 3) != 2, it & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-971267231, it, -1, "com.example.harmonize.ui.home.ComposableSingletons$ProblemListScreenKt.lambda$-971267231.<anonymous> (ProblemListScreen.kt:226)");
            }
            HouseAdBannerKt.HouseAdBanner(null, $composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getHouseAdBanner() {
        return houseAdBanner;
    }
}
