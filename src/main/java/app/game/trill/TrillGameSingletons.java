/*
 * Provides five prebuilt composable lambdas for the trill game's back and retry labels and the
 * attempt-limit title and message. Each lambda is created once when the class loads and is handed
 * out through getters on INSTANCE. Each one forwards to a private method that resolves one string
 * resource with formatStringRes and renders it through TextBridge.text. Three take a RowScope
 * receiver; the two attempt-limit ones take only the composer and change flags. Only
 * backButtonText passes its own colour, size and weight (white, 14 sp, bold); the others leave
 * every style argument empty.
 */
package app.game.trill;

import app.compose.TextBridge;

import app.compose.ColorBridge;
import androidx.compose.foundation.layout.RowScope;

import com.meldalor.harmonize.R;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import androidx.compose.ui.graphics.Color;

import androidx.compose.ui.text.font.FontWeight;

public final class TrillGameSingletons {
    /**
     * Shared instance through which the getters are reached; the lambdas themselves are static.
     */
    public static final TrillGameSingletons INSTANCE = new TrillGameSingletons();
    
    /**
     * Created at class load. The first argument is the same key that backButtonText passes to
     * traceEventStart, and false is the tracked flag.
     */
    private static Function3 backButtonLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    1630159459,
                    false,
                    (Function3) (scope, composer, changed) -> backButtonText((RowScope) scope, (Composer) composer, (Integer) changed)
            );

    
    /**
     * Keyed the same way; wraps retryButtonText.
     */
    private static Function3 retryButtonLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -944701112,
                    false,
                    (Function3) (scope, composer, changed) -> retryButtonText((RowScope) scope, (Composer) composer, (Integer) changed)
            );

    
    /**
     * Wraps backButtonPlainText. Both back lambdas show the same string and differ only in
     * styling.
     */
    private static Function3 backButtonPlainLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -1892753078,
                    false,
                    (Function3) (scope, composer, changed) -> backButtonPlainText((RowScope) scope, (Composer) composer, (Integer) changed)
            );

    
    /**
     * Two-argument form with no receiver; wraps attemptLimitTitleText.
     */
    private static Function2 attemptLimitTitleLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -1409745457,
                    false,
                    (Function2) (composer, changed) -> attemptLimitTitleText((Composer) composer, (Integer) changed)
            );

    
    /**
     * Wraps attemptLimitMessageText.
     */
    private static Function2 attemptLimitMessageLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -1883771440,
                    false,
                    (Function2) (composer, changed) -> attemptLimitMessageText((Composer) composer, (Integer) changed)
            );

    /**
     * Renders the trill_game_back string in white, at 14 sp, in bold.
     */
    private static final Unit backButtonText(RowScope $this$TextButton, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");


        // The body runs unless the flags read exactly 16 within mask 0x11, which requires bit 1 to
        // be clear. In that case the composer may skip to the group end instead.
        if (($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1))) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1630159459, $changed, -1, "com.example.harmonize.ui.game.ComposableSingletons$TrillGameScreenKt.lambda$1630159459.<anonymous> (TrillGameScreen.kt:346)");
            }

            // Passes an empty format-argument array; 6 is the change mask handed to
            // formatStringRes.
            TextBridge.text(
                    TrillGameScreenKt.formatStringRes(R.string.trill_game_back, new Object[0], $composer, 6),
                    null,
                    ColorBridge.white(),
                    null,
                    TextUnitKt.getSp(14),
                    null,
                    FontWeight.Companion.getBold(),
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    $composer,
                    1597824,
                    0,
                    262058
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }

        // Returning Unit lets the method serve directly as the Function3 body.
        return Unit.INSTANCE;
    }

    /**
     * Renders trill_attempt_limit_retry with every style argument left at its empty value (null, 0
     * or false).
     */
    private static final Unit retryButtonText(RowScope $this$TextButton, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");


        // Same skip test as backButtonText.
        if (($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1))) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-944701112, $changed, -1, "com.example.harmonize.ui.game.ComposableSingletons$TrillGameScreenKt.lambda$-944701112.<anonymous> (TrillGameScreen.kt:647)");
            }

            TextBridge.text(
                    TrillGameScreenKt.formatStringRes(R.string.trill_attempt_limit_retry, new Object[0], $composer, 6),
                    null,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    $composer,
                    0,
                    0,
                    262142
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Same string as backButtonText, but with no colour, size or weight given.
     */
    private static final Unit backButtonPlainText(RowScope $this$TextButton, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");


        if (($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1))) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1892753078, $changed, -1, "com.example.harmonize.ui.game.ComposableSingletons$TrillGameScreenKt.lambda$-1892753078.<anonymous> (TrillGameScreen.kt:650)");
            }

            TextBridge.text(
                    TrillGameScreenKt.formatStringRes(R.string.trill_game_back, new Object[0], $composer, 6),
                    null,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    $composer,
                    0,
                    0,
                    262142
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Two-argument form, so the skip test uses mask 3 and value 2 in place of 0x11 and 16.
     */
    private static final Unit attemptLimitTitleText(Composer $composer, int $changed) {


        if (($composer.shouldExecute(($changed & 3) != 2, $changed & 1))) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1409745457, $changed, -1, "com.example.harmonize.ui.game.ComposableSingletons$TrillGameScreenKt.lambda$-1409745457.<anonymous> (TrillGameScreen.kt:644)");
            }

            TextBridge.text(
                    TrillGameScreenKt.formatStringRes(R.string.trill_attempt_limit_title, new Object[0], $composer, 6),
                    null,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    $composer,
                    0,
                    0,
                    262142
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Renders trill_attempt_limit_message unstyled, following the same pattern as
     * attemptLimitTitleText.
     */
    private static final Unit attemptLimitMessageText(Composer $composer, int $changed) {


        if (($composer.shouldExecute(($changed & 3) != 2, $changed & 1))) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1883771440, $changed, -1, "com.example.harmonize.ui.game.ComposableSingletons$TrillGameScreenKt.lambda$-1883771440.<anonymous> (TrillGameScreen.kt:645)");
            }

            TextBridge.text(
                    TrillGameScreenKt.formatStringRes(R.string.trill_attempt_limit_message, new Object[0], $composer, 6),
                    null,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    $composer,
                    0,
                    0,
                    262142
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
    
    /**
     * Each getter returns the shared static field, so every caller receives the same lambda
     * object.
     */
    public final Function2 getAttemptLimitTitle() {
        return attemptLimitTitleLambda;
    }
    
    public final Function2 getAttemptLimitMessage() {
        return attemptLimitMessageLambda;
    }
    
    public final Function3 getBackButtonPlain() {
        return backButtonPlainLambda;
    }
    
    public final Function3 getRetryButton() {
        return retryButtonLambda;
    }
    
    public final Function3 getBackButton() {
        return backButtonLambda;
    }
}
