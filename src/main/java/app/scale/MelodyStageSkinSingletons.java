/*
 * Creates six Compose lambdas once, when the class loads, and hands them out through getters that
 * ModeConfigs stores in each GameSkin. The three two-argument lambdas draw a full stage
 * background. The three four-argument lambdas receive a BoxScope and a boolean and draw a mode
 * decoration inside that box. Every render method follows the same path: fold in change bits the
 * caller left unknown, ask the composer whether to run, wrap the drawing in trace start and end
 * calls when tracing is on, and otherwise skip to the group end. The fields are static, so every
 * GameSkin built for a mode shares the same instance.
 */
package app.scale;

import com.meldalor.harmonize.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import ui.drone.DroneDecorationKt;
import ui.drone.DroneStageBackgroundKt;

import app.ui.decoration.HarpistDecorationKt;
import app.ui.decoration.PalaceBackground;

/**
 * Compose lambda singletons for the melody stage skins: the stage
 * background and the mode decoration of the scale, arpeggio and drone
 * modes.
 */
public final class MelodyStageSkinSingletons {
    public static final MelodyStageSkinSingletons INSTANCE = new MelodyStageSkinSingletons();

    /**
     * Used as scale mode's stage background. Its key matches the one renderBazaarBgContent passes
     * to traceEventStart.
     */
    private static Function2 bazaarBgLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
        /* key = */ 7332394,
        /* tracked = */ false,
        (Function2<Composer, Integer, Unit>) (composer, changed) -> renderBazaarBgContent(composer, changed)
    );

    /**
     * Used as scale mode's decoration. Its render method draws CarpetUnicchiDecoration at the
     * bottom centre of the box.
     */
    private static Function4 titleLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
        /* key = */ 717235585,
        /* tracked = */ false,
        (Function4<androidx.compose.foundation.layout.BoxScope, Boolean, Composer, Integer, Unit>) (scope, enabled, composer, changed) ->
            renderTitleContent(scope, enabled, composer, changed)
    );

    /**
     * Used as arpeggio mode's stage background, drawn by PalaceBackground.
     */
    private static Function2 spacerLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
        /* key = */ -1532499044,
        /* tracked = */ false,
        (Function2<Composer, Integer, Unit>) (composer, changed) -> renderSpacerContent(composer, changed)
    );

    /**
     * Used as arpeggio mode's decoration, drawn by HarpistUnicchiDecoration inside the given box.
     */
    private static Function4 toggleLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
        /* key = */ -1225501467,
        /* tracked = */ false,
        (Function4<androidx.compose.foundation.layout.BoxScope, Boolean, Composer, Integer, Unit>) (scope, enabled, composer, changed) ->
            renderToggleContent(scope, enabled, composer, changed)
    );

    /**
     * Used as drone mode's stage background, drawn by DroneStageBackground.
     */
    private static Function2 progressLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
        /* key = */ 2028194040,
        /* tracked = */ false,
        (Function2<Composer, Integer, Unit>) (composer, changed) -> renderProgressContent(composer, changed)
    );

    /**
     * Used as drone mode's decoration. It is the only decoration whose render method passes its
     * boolean argument on, to DroneDecoration.
     */
    private static Function4 checkboxLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
        /* key = */ -1556870065,
        /* tracked = */ false,
        (Function4<androidx.compose.foundation.layout.BoxScope, Boolean, Composer, Integer, Unit>) (scope, enabled, composer, changed) ->
            renderCheckboxContent(scope, enabled, composer, changed)
    );

    private static Unit renderBazaarBgContent(Composer composer, int changed) {
        // The composer runs the body unless the two low change bits equal 2, and bit 0 is passed
        // on as the second argument. When the body is skipped, skipToGroupEnd leaves the
        // previously composed content in place.
        if (composer.shouldExecute((changed & 0x3) != 2, changed & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(7332394, changed, -1, "com.meldalor.harmonize.ui.scale.ComposableSingletons$MelodyStageSkinsKt.lambda$7332394.<anonymous> (MelodyStageSkins.kt:62)");
            }

            var bg = androidx.compose.ui.res.PainterResources_androidKt.painterResource(
                /* resId = */ R.drawable.bazaar_bg,
                (Composer)composer,
                /* flags = */ 6
            );

            // ContentScale.Crop scales the image to cover the full-size area and clips whatever
            // overflows. This leaves no empty bands on the stage at any aspect ratio.
            androidx.compose.foundation.ImageKt.Image(
                /* painter = */ bg,
                /* contentDescription = */ null,
                /* modifier = */ app.compose.LayoutBridge.fillMaxSize(androidx.compose.ui.Modifier.Companion),
                /* alignment = */ null,
                /* contentScale = */ androidx.compose.ui.layout.ContentScale.Companion.getCrop(),
                /* alpha = */ 0.0f,
                /* colorFilter = */ null,
                (Composer)composer,
                /* flags = */ 0x61B0 | androidx.compose.ui.graphics.painter.Painter.$stable,
                /* danglingFlags = */ 104
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    private static Unit renderTitleContent(androidx.compose.foundation.layout.BoxScope $this$MelodyStageSkin, boolean enabled, Composer composer, int changed) {
        int flags = changed;

        // Bits 1 and 2 hold the BoxScope's change state. When the caller left both clear, the
        // composer is asked directly and records 4 for changed or 2 for unchanged.
        if ((flags & 6) == 0) {
            flags |= composer.changed($this$MelodyStageSkin) ? 4 : 2;
        }

        // The body is skipped only when the masked bits equal 130, so a changed scope (4 & 0x83 =
        // 0) always runs it. The boolean's bits are never computed here because this body does not
        // use it.
        if (composer.shouldExecute((flags & 0x83) != 130, flags & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(717235585, flags, -1, "com.meldalor.harmonize.ui.scale.ComposableSingletons$MelodyStageSkinsKt.lambda$717235585.<anonymous> (MelodyStageSkins.kt:69)");
            }

            // The receiver's align places the decoration at the bottom centre of the enclosing
            // box. This is why the BoxScope's change state is checked above.
            ScaleGameScreenKt.CarpetUnicchiDecoration(
                $this$MelodyStageSkin.align(
                    androidx.compose.ui.Modifier.Companion,
                    androidx.compose.ui.Alignment.Companion.getBottomCenter()
                ),
                /* composer = */ composer,
                0,
                0
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    private static Unit renderSpacerContent(Composer composer, int changed) {
        // Follows the same skip rule as renderBazaarBgContent. With no receiver or boolean to
        // inspect, the caller's change bits are used unmodified.
        if (composer.shouldExecute((changed & 0x3) != 2, changed & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1532499044, changed, -1, "com.meldalor.harmonize.ui.scale.ComposableSingletons$MelodyStageSkinsKt.lambda$-1532499044.<anonymous> (MelodyStageSkins.kt:108)");
            }

            PalaceBackground.drawBackground(
                0.0f,
                (Composer)composer,
                /* $changed = */ 6,
                0
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    private static Unit renderToggleContent(androidx.compose.foundation.layout.BoxScope $this$MelodyStageSkin, boolean enabled, Composer composer, int changed) {
        int flags = changed;

        // Merges the scope bits the same way as renderTitleContent. The boolean is again ignored.
        if ((flags & 6) == 0) {
            flags |= composer.changed($this$MelodyStageSkin) ? 4 : 2;
        }

        if (composer.shouldExecute((flags & 0x83) != 130, flags & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1225501467, flags, -1, "com.meldalor.harmonize.ui.scale.ComposableSingletons$MelodyStageSkinsKt.lambda$-1225501467.<anonymous> (MelodyStageSkins.kt:109)");
            }

            // flags & 0xE passes on only the scope's change bits (bits 1 to 3), so the callee
            // learns whether its first argument changed. For example, a changed scope gives 4 &
            // 0xE = 4.
            HarpistDecorationKt.HarpistUnicchiDecoration(
                $this$MelodyStageSkin,
                composer,
                flags & 0xE
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    private static Unit renderProgressContent(Composer composer, int changed) {
        // Uses the unmodified skip rule shared by the other two background lambdas.
        if (composer.shouldExecute((changed & 0x3) != 2, changed & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2028194040, changed, -1, "com.meldalor.harmonize.ui.scale.ComposableSingletons$MelodyStageSkinsKt.lambda$2028194040.<anonymous> (MelodyStageSkins.kt:153)");
            }

            DroneStageBackgroundKt.DroneStageBackground(
                0.0f,
                /* composer = */ composer,
                6,
                0
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    private static Unit renderCheckboxContent(androidx.compose.foundation.layout.BoxScope $this$MelodyStageSkin, boolean enabled, Composer composer, int changed$iv) {
        int $changed = changed$iv;

        // Unlike the other decorations, this one consults the composer for both parameters. The
        // scope goes into bits 1 and 2 (4 changed, 2 same) and the boolean into bits 4 and 5 (32
        // changed, 16 same). Both tests read the original changed$iv, so each sees only what the
        // caller supplied.
        if ((changed$iv & 6) == 0) {
            $changed |= composer.changed($this$MelodyStageSkin) ? 4 : 2;
        }

        if ((changed$iv & 48) == 0) {
            $changed |= composer.changed(enabled) ? 32 : 16;
        }

        // The body is skipped only when the masked value is exactly 146 = 128 + 16 + 2. A changed
        // scope (4) or a changed boolean (32) therefore always forces it to run.
        if (composer.shouldExecute(($changed & 147) != 146, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1556870065, $changed, -1, "com.meldalor.harmonize.ui.scale.ComposableSingletons$MelodyStageSkinsKt.lambda$-1556870065.<anonymous> (MelodyStageSkins.kt:154)");
            }

            // $changed >> 3 & 0xE moves the boolean's bits down into the first-parameter slot that
            // DroneDecoration reads for enabled. For a changed boolean, 32 >> 3 = 4 and 4 & 0xE =
            // 4.
            DroneDecorationKt.DroneDecoration(
                /* enabled = */ enabled,
                $this$MelodyStageSkin.align(
                    androidx.compose.ui.Modifier.Companion,
                    androidx.compose.ui.Alignment.Companion.getBottomCenter()
                ),
                /* composer = */ composer,
                $changed >> 3 & 0xE,
                0
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Returns the one static instance on each call. arpeggioMode stores it as its modeDecoration.
     */
    public final Function4 getToggleLambda() {
        return toggleLambda;
    }

    public final Function2 getSpacerLambda() {
        return spacerLambda;
    }

    public final Function4 getCheckboxLambda() {
        return checkboxLambda;
    }

    public final Function2 getProgressLambda() {
        return progressLambda;
    }

    public final Function4 getTitleLambda() {
        return titleLambda;
    }

    /**
     * Returns the one static instance on each call. scaleMode stores it as its stageBackground.
     */
    public final Function2 getBazaarBgLambda() {
        return bazaarBgLambda;
    }
}
