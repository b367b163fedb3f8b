/*
 * Holds two composable lambdas, created once, that render the text inside the tutorial dialog's
 * buttons. One is a centred 16 sp extra-bold start label for a Button row, the other a 13 sp
 * semi-bold "don't show" label in translucent white for a TextButton row. Callers fetch them
 * through the getters, and every caller gets the same instance. Each body checks the composer's
 * change flags and skips straight to its group end when no re-execution is needed. It emits trace
 * events only while tracing is in progress.
 */
package app.game.trill;

import app.compose.ColorBridge;
import app.compose.TextBridge;
import androidx.compose.foundation.layout.RowScope;

import com.meldalor.harmonize.R;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.text.style.TextAlign;

import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.material3.TextKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.graphics.Color;

import kotlin.Unit;

import androidx.compose.ui.text.font.FontWeight;

public final class TutorialComposables {
    public static final TutorialComposables INSTANCE = new TutorialComposables();
    /**
     * Built when the class loads. The key passed here is the same one reported in traceEventStart
     * inside the body.
     */
    private static Function3 startButtonComposable = ComposableLambdaKt.composableLambdaInstance(2146728311, false,
            (Function3) (obj, obj2, obj3) -> TutorialComposables.startButtonComposable$lambda$0((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue()));
    private static Function3 dontShowComposable = ComposableLambdaKt.composableLambdaInstance(803412676, false,
            (Function3) (obj, obj2, obj3) -> TutorialComposables.dontShowComposable$lambda$1((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue()));

    private static final Unit startButtonComposable$lambda$0(RowScope button, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(button, "$this$Button");
        // shouldExecute gets false only when (changed & 17) == 16. The skip branch then reuses the
        // earlier output instead of running the body.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2146728311, changed, -1, "com.meldalor.harmonize.ui.game.ComposableSingletons$TrillTutorialDialogKt.lambda$2146728311.<anonymous> (TrillTutorialDialog.kt:243)");
            }
            // The label comes from string resources through the composer, so it follows the device
            // locale.
            String text = StringResources_androidKt.stringResource(R.string.trill_tutorial_start, composer, 6);
            // Draws the label at 16 sp, extra bold and centred, leaving the other text options at
            // their defaults.
            TextBridge.text(text, null, 0L, null, TextUnitKt.getSp(16), null, FontWeight.Companion.getExtraBold(), null, 0L, null, TextBridge.alignCenterBoxed(), 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 261038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit dontShowComposable$lambda$1(RowScope TextButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        // Uses the same skip rule as the start button: no body work when (changed & 17) == 16.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(803412676, changed, -1, "com.meldalor.harmonize.ui.game.ComposableSingletons$TrillTutorialDialogKt.lambda$803412676.<anonymous> (TrillTutorialDialog.kt:260)");
            }
            String text = StringResources_androidKt.stringResource(R.string.trill_tutorial_dont_show, composer, 6);
            // White at 0.55 alpha, so this secondary action looks dimmer than the start button.
            long color = ColorBridge.copy(ColorBridge.white(), 0.55f);
            TextBridge.text(text, null, color, null, TextUnitKt.getSp(13), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597824, 0, 262058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the shared start-label lambda, for use as a Button's content.
     */
    public final Function3 getStartButtonComposable() {
        return startButtonComposable;
    }

    /**
     * Returns the shared dimmed-label lambda, for use as a TextButton's content.
     */
    public final Function3 getDontShowComposable() {
        return dontShowComposable;
    }
}
