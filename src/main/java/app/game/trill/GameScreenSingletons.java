/*
 * Holds four cached Compose content lambdas that each show one string resource through
 * TextBridge.text: a title, a message, a confirm label and a cancel label. Each lambda is built
 * once in a static field by composableLambdaInstance with its own key, and the getters hand out
 * that same instance, so every composition receives an identical object. The title and message
 * lambdas take the composer and the change flags; the two button lambdas also take a RowScope
 * receiver first. Each body skips when the flags allow it, and emits trace events only while
 * tracing is on.
 */
package app.game.trill;

import androidx.compose.foundation.layout.RowScope;

import com.meldalor.harmonize.R;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import app.compose.TextBridge;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

public final class GameScreenSingletons {
    /**
     * Shared instance through which callers reach the getters; the lambdas themselves live in
     * static fields.
     */
    public static final GameScreenSingletons INSTANCE = new GameScreenSingletons();

    /**
     * Uses the same key, 1903604569, that titleContent reports in its trace event; the lambda only
     * forwards, unboxing the flags to int.
     */
    private static Function2 LambdaTitle = ComposableLambdaKt.composableLambdaInstance(1903604569, false,
            (Function2) (composer, changed) -> titleContent((Composer) composer, (Integer) changed));

    /**
     * Same construction as the title lambda, with its own key, forwarding to messageContent.
     */
    private static Function2 LambdaMessage = ComposableLambdaKt.composableLambdaInstance(449279288, false,
            (Function2) (composer, changed) -> messageContent((Composer) composer, (Integer) changed));

    /**
     * Three-argument form: the RowScope receiver comes first, then the composer and the flags, all
     * passed on to confirmButtonContent.
     */
    private static Function3 confirmButtonLambda = ComposableLambdaKt.composableLambdaInstance(-2142412096, false,
            (Function3) (scope, composer, changed) -> confirmButtonContent((RowScope) scope, (Composer) composer, (Integer) changed));

    private static Function3 cancelButtonLambda = ComposableLambdaKt.composableLambdaInstance(-756095362, false,
            (Function3) (scope, composer, changed) -> cancelButtonContent((RowScope) scope, (Composer) composer, (Integer) changed));

    private static final Unit titleContent(Composer k, int $changed) {
        // Runs the body when the low two flag bits differ from 2 or bit 0 forces it; the composer
        // may also choose to run it anyway.
        if (k.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Start and end are guarded by the same check, so trace events stay paired while
                // tracing is on for the whole body.
                ComposerKt.traceEventStart(1903604569, $changed, -1,
                        "com.meldalor.harmonize.ui.game.ComposableSingletons$GameScreenKt.lambda$1903604569.<anonymous> (GameScreen.kt:403)");
            }
            // Resolves the string through the composer (flags 6) and passes it as the first
            // argument, with the rest zero, null or false and the composer near the end.
            TextBridge.text(StringResources_androidKt.stringResource(R.string.game_tone_unify_title, k, 6), null, 0L, null, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, k, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipped path: nothing is emitted and no trace event is started.
            k.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit messageContent(Composer k, int $changed) {
        if (k.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(449279288, $changed, -1,
                        "com.meldalor.harmonize.ui.game.ComposableSingletons$GameScreenKt.lambda$449279288.<anonymous> (GameScreen.kt:404)");
            }
            // Same shape as titleContent; only the key and the resource differ.
            TextBridge.text(StringResources_androidKt.stringResource(R.string.game_tone_unify_message, k, 6), null, 0L, null, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, k, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            k.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit confirmButtonContent(RowScope $this$TextButton, Composer k, int $changed) {
        // Throws if the RowScope receiver is null, before any composition work.
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        // Here the mask 0x11 tests bits 0 and 4, and the body is skipped only when the result is
        // 16; the receiver itself is never read.
        if (k.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2142412096, $changed, -1,
                        "com.meldalor.harmonize.ui.game.ComposableSingletons$GameScreenKt.lambda$-2142412096.<anonymous> (GameScreen.kt:409)");
            }
            TextBridge.text(StringResources_androidKt.stringResource(R.string.game_tone_unify_confirm, k, 6), null, 0L, null, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, k, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            k.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit cancelButtonContent(RowScope $this$TextButton, Composer k, int $changed) {
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        if (k.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-756095362, $changed, -1,
                        "com.meldalor.harmonize.ui.game.ComposableSingletons$GameScreenKt.lambda$-756095362.<anonymous> (GameScreen.kt:413)");
            }
            // Uses the platform's own cancel string, so it follows the system language without an
            // app translation.
            TextBridge.text(StringResources_androidKt.stringResource(android.R.string.cancel, k, 6), null, 0L, null, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, k, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            k.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each getter returns the instance built at class initialization, so repeated calls give the
     * same object.
     */
    public final Function3 getConfirmButtonLambda() {
        return confirmButtonLambda;
    }

    public final Function3 getCancelButtonLambda() {
        return cancelButtonLambda;
    }

    public final Function2 getTitleLambda() {
        return LambdaTitle;
    }

    public final Function2 getMessageLambda() {
        return LambdaMessage;
    }
}
