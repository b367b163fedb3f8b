/*
 * Builds one shared composable lambda for each small piece of the game settings screen: row icons,
 * trailing arrows, dialog slots, a dialog title and a preview. Each static field wraps a private
 * body method through ComposableLambdaKt.composableLambdaInstance when the class initialises, and
 * a getter hands out that same object, so callers pass an identical lambda on every composition.
 * Every body asks the composer whether to run, optionally traces, emits its content, or else skips
 * to the group end, then returns Unit. Most icons call GameSettingsScreenKt.showRowEmoji with one
 * string, and the preview drives gameSettingsScreen with fixed values.
 */
package app.ui.settings;

import app.compose.MaterialBridge;
import app.compose.TextBridge;
import app.rhythm2.NoteNames;
import app.rhythm2.Transposition;

import androidx.compose.foundation.layout.RowScope;

import com.meldalor.harmonize.R;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import harmonize.ui.theme.ThemeColors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.material.icons.Icons;

import androidx.compose.material.icons.filled.KeyboardArrowRightKt;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

/* compiled from: GameSettingsScreen.kt */
public final class GameSettingsComposables {
    /**
     * Shared instance through which callers reach the getters below; the getters are instance
     * methods even though they only read static fields, so they must be called on this object.
     */
    public static final GameSettingsComposables INSTANCE = new GameSettingsComposables();
    /**
     * The integer key given here is the same one soundIconContent passes to traceEventStart, so a
     * trace section lines up with this lambda; changing one without the other breaks that match.
     * The wrapper receives untyped arguments, casts them to Composer and Integer, and relies on
     * unboxing, so a null changed value would throw.
     */
    private static Function2 soundIcon = ComposableLambdaKt.composableLambdaInstance(639167073, false,
            (Function2) (composer, changed) -> soundIconContent((Composer) composer, (Integer) changed));
    /**
     * Wraps drumIconContent, which shows a row string through showRowEmoji; its trailing
     * counterpart is the next field.
     */
    private static Function2 drumIcon = ComposableLambdaKt.composableLambdaInstance(-1630446134, false,
            (Function2) (composer, changed) -> drumIconContent((Composer) composer, (Integer) changed));
    /**
     * Trailing-slot lambda for the drum row; its body draws the filled right arrow rather than a
     * string, and it renders the same output as cardsTrailingIcon and paletteTrailingIcon.
     */
    private static Function2 drumTrailingIcon = ComposableLambdaKt.composableLambdaInstance(516040011, false,
            (Function2) (composer, changed) -> drumTrailingIconContent((Composer) composer, (Integer) changed));
    /**
     * Wraps globeIconContent; like the other leading icons it takes no scope receiver, only the
     * composer and the changed flags.
     */
    private static Function2 globeIcon = ComposableLambdaKt.composableLambdaInstance(-1129225398, false,
            (Function2) (composer, changed) -> globeIconContent((Composer) composer, (Integer) changed));
    /**
     * Wraps scoreIconContent, one more showRowEmoji row icon built once at class initialisation.
     */
    private static Function2 scoreIcon = ComposableLambdaKt.composableLambdaInstance(-384130957, false,
            (Function2) (composer, changed) -> scoreIconContent((Composer) composer, (Integer) changed));
    /**
     * Wraps trumpetIconContent; the second argument false is passed as the tracking flag of
     * composableLambdaInstance, the same value every field here uses.
     */
    private static Function2 trumpetIcon = ComposableLambdaKt.composableLambdaInstance(-669187374, false,
            (Function2) (composer, changed) -> trumpetIconContent((Composer) composer, (Integer) changed));
    private static Function2 waveIcon = ComposableLambdaKt.composableLambdaInstance(-954243791, false,
            (Function2) (composer, changed) -> waveIconContent((Composer) composer, (Integer) changed));
    /**
     * Wraps musicNoteIconContent, whose string is identical to the one pitchDialogIconContent
     * shows, so the settings row and the pitch dialog display the same symbol.
     */
    private static Function2 musicNoteIcon = ComposableLambdaKt.composableLambdaInstance(-1239300208, false,
            (Function2) (composer, changed) -> musicNoteIconContent((Composer) composer, (Integer) changed));
    /**
     * Wraps speechIconContent, whose string is identical to the one commentIconContent shows; the
     * two stay separate lambdas with separate keys.
     */
    private static Function2 speechIcon = ComposableLambdaKt.composableLambdaInstance(-1524356625, false,
            (Function2) (composer, changed) -> speechIconContent((Composer) composer, (Integer) changed));
    private static Function2 questionIcon = ComposableLambdaKt.composableLambdaInstance(-390859223, false,
            (Function2) (composer, changed) -> questionIconContent((Composer) composer, (Integer) changed));
    private static Function2 newsIcon = ComposableLambdaKt.composableLambdaInstance(-2078304850, false,
            (Function2) (composer, changed) -> newsIconContent((Composer) composer, (Integer) changed));
    private static Function2 outboxIcon = ComposableLambdaKt.composableLambdaInstance(354235218, false,
            (Function2) (composer, changed) -> outboxIconContent((Composer) composer, (Integer) changed));
    private static Function2 starIcon = ComposableLambdaKt.composableLambdaInstance(69178801, false,
            (Function2) (composer, changed) -> starIconContent((Composer) composer, (Integer) changed));
    private static Function2 commentIcon = ComposableLambdaKt.composableLambdaInstance(-215877616, false,
            (Function2) (composer, changed) -> commentIconContent((Composer) composer, (Integer) changed));
    /**
     * Leading icon for the cards row; cardsTrailingIcon supplies the arrow for the same row.
     */
    private static Function2 cardsIcon = ComposableLambdaKt.composableLambdaInstance(347506952, false,
            (Function2) (composer, changed) -> cardsIconContent((Composer) composer, (Integer) changed));
    private static Function2 cardsTrailingIcon = ComposableLambdaKt.composableLambdaInstance(-1800974199, false,
            (Function2) (composer, changed) -> cardsTrailingIconContent((Composer) composer, (Integer) changed));
    /**
     * Leading icon for the palette row; paletteTrailingIcon supplies its arrow.
     */
    private static Function2 paletteIcon = ComposableLambdaKt.composableLambdaInstance(1092601393, false,
            (Function2) (composer, changed) -> paletteIconContent((Composer) composer, (Integer) changed));
    private static Function2 paletteTrailingIcon = ComposableLambdaKt.composableLambdaInstance(-2013482638, false,
            (Function2) (composer, changed) -> paletteTrailingIconContent((Composer) composer, (Integer) changed));
    private static Function2 heartIcon = ComposableLambdaKt.composableLambdaInstance(807544976, false,
            (Function2) (composer, changed) -> heartIconContent((Composer) composer, (Integer) changed));
    private static Function2 personIcon = ComposableLambdaKt.composableLambdaInstance(522488559, false,
            (Function2) (composer, changed) -> personIconContent((Composer) composer, (Integer) changed));
    private static Function2 documentIcon = ComposableLambdaKt.composableLambdaInstance(237432142, false,
            (Function2) (composer, changed) -> documentIconContent((Composer) composer, (Integer) changed));
    private static Function2 shieldIcon = ComposableLambdaKt.composableLambdaInstance(-1339938675, false,
            (Function2) (composer, changed) -> shieldIconContent((Composer) composer, (Integer) changed));
    private static Function2 infoIcon = ComposableLambdaKt.composableLambdaInstance(-1339975562, false,
            (Function2) (composer, changed) -> infoIconContent((Composer) composer, (Integer) changed));
    /**
     * Wraps a body that emits nothing, for a dialog slot that must be filled but should stay
     * blank.
     */
    private static Function2 firstDialogEmptyContent = ComposableLambdaKt.composableLambdaInstance(-875747157, false,
            (Function2) (composer, changed) -> firstDialogEmptyContentBody((Composer) composer, (Integer) changed));
    /**
     * A three-argument lambda: the first argument is a RowScope receiver, so this fits a slot
     * whose content runs inside a row, such as a text button label. The wrapper casts the receiver
     * and passes it on, and the body rejects a null receiver.
     */
    private static Function3 firstDialogCancelText = ComposableLambdaKt.composableLambdaInstance(1438186858, false,
            (Function3) (scope, composer, changed) -> firstDialogCancelTextContent((RowScope) scope, (Composer) composer,
                    (Integer) changed));
    /**
     * Icon for the pitch dialog, reusing showRowEmoji with the same string as musicNoteIcon.
     */
    private static Function2 pitchDialogIcon = ComposableLambdaKt.composableLambdaInstance(-1903759934, false,
            (Function2) (composer, changed) -> pitchDialogIconContent((Composer) composer, (Integer) changed));
    /**
     * Second blank slot lambda, for the pitch dialog; its body, like firstDialogEmptyContentBody,
     * only opens and closes a trace section.
     */
    private static Function2 pitchDialogEmptyContent = ComposableLambdaKt.composableLambdaInstance(-728522985, false,
            (Function2) (composer, changed) -> pitchDialogEmptyContentBody((Composer) composer, (Integer) changed));
    /**
     * Cancel label for the pitch dialog; same body output as firstDialogCancelText, kept as a
     * distinct instance with its own key.
     */
    private static Function3 pitchDialogCancelText = ComposableLambdaKt.composableLambdaInstance(665423318, false,
            (Function3) (scope, composer, changed) -> pitchDialogCancelTextContent((RowScope) scope, (Composer) composer,
                    (Integer) changed));
    /**
     * Title lambda for the pitch dialog, showing the sound_settings_a_hz string resource.
     */
    private static Function2 pitchDialogTitle = ComposableLambdaKt.composableLambdaInstance(995144219, false,
            (Function2) (composer, changed) -> pitchDialogTitleContent((Composer) composer, (Integer) changed));
    /**
     * Lambda for the preview body, which builds the whole settings screen with canned arguments.
     */
    private static Function2 previewContent = ComposableLambdaKt.composableLambdaInstance(921303675, false,
            (Function2) (composer, changed) -> previewContentBody((Composer) composer, (Integer) changed));

    /**
     * Draws the filled keyboard-right-arrow vector tinted with ThemeColors highlight, leaving the
     * two arguments between vector and color null; cardsTrailingIconContent and
     * paletteTrailingIconContent make the identical call.
     */
    private static final Unit drumTrailingIconContent(Composer $composer, int $changed) {
        // shouldExecute gets true unless the low two bits of $changed equal 2, together with bit
        // 0; when it returns false the composer may reuse the output from the last composition
        // instead of running the body.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Tracing is checked at both start and end so a trace section is only opened and
            // closed while a trace is running, keeping the start and end calls paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(516040011, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$516040011.<anonymous> (GameSettingsScreen.kt:225)");
            }
            // Reads the arrow vector and the highlight color on each run, so a change to the theme
            // color is picked up the next time this body executes.
            MaterialBridge.icon(KeyboardArrowRightKt.getKeyboardArrowRight(Icons.Filled.INSTANCE), null, null, ThemeColors.INSTANCE.getHighlight(), $composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped the composer must still be moved past this group, otherwise
            // its position in the composition would fall out of step with the stored structure.
            $composer.skipToGroupEnd();
        }
        // Returns Unit because the wrapping Kotlin function type requires a value, even though
        // nothing is produced.
        return Unit.INSTANCE;
    }

    /**
     * Person-row icon: passes its string and the flag value 6 to showRowEmoji, the same call shape
     * as every other emoji body here.
     */
    private static final Unit personIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(522488559, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$522488559.<anonymous> (GameSettingsScreen.kt:393)");
            }
            GameSettingsScreenKt.showRowEmoji("\ud83d\udc64", $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Sound-row icon built from a single fixed string; it depends on no state, so once skipped it
     * redraws only when the composer asks for it again.
     */
    private static final Unit soundIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(639167073, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$639167073.<anonymous> (GameSettingsScreen.kt:204)");
            }
            GameSettingsScreenKt.showRowEmoji("\ud83d\udd0a", $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Label for the pitch dialog's cancel button, running inside the button's RowScope.
     */
    private static final Unit pitchDialogCancelTextContent(RowScope $this$TextButton, Composer $composer, int $changed) {
        // Throws if the RowScope receiver is null; the check runs before the composer is
        // consulted, so a null receiver fails even when the body would otherwise be skipped.
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        // With a receiver as well as the composer, the mask is 17 instead of 3: the body runs
        // unless ($changed & 17) equals 16, while bit 0 is still passed as the second argument.
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(665423318, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$665423318.<anonymous> (GameSettingsScreen.kt:758)");
            }
            // Shows the platform's own cancel string, so the label follows the device language;
            // every other text argument is left at zero, null or false.
            TextBridge.text(StringResources_androidKt.stringResource(android.R.string.cancel, $composer, 6), null, 0L, null, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Star-row icon through showRowEmoji.
     */
    private static final Unit starIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(69178801, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$69178801.<anonymous> (GameSettingsScreen.kt:341)");
            }
            GameSettingsScreenKt.showRowEmoji("\u2b50", $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Heart-row icon; its string has two escaped characters, and showRowEmoji receives it as one
     * string.
     */
    private static final Unit heartIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(807544976, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$807544976.<anonymous> (GameSettingsScreen.kt:387)");
            }
            GameSettingsScreenKt.showRowEmoji("\u2764\ufe0f", $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // Preview of the settings screen with fixed values and no-op callbacks.
    private static final Unit previewContentBody(Composer $composer, int $changed) {
        // Same run-or-skip test as the icon bodies; all the setup below happens only when the body
        // runs.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(921303675, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$921303675.<anonymous> (GameSettingsScreen.kt:831)");
            }
            // Each rememberedValue call reads the next stored slot in order, so the remember steps
            // below must run in the same order and number on every composition, or values would be
            // read from the wrong slots.
            Object firstActionValue = $composer.rememberedValue();
            // The companion's empty marker is what rememberedValue returns on the first
            // composition, before anything has been stored in a slot.
            Composer.Companion companion = Composer.Companion;
            if (firstActionValue == companion.getEmpty()) {
                // On first composition a no-op callback is created and stored, and later
                // compositions read back that same object, so its identity stays stable across
                // recompositions.
                firstActionValue = (Function0) () -> Unit.INSTANCE;
                $composer.updateRememberedValue(firstActionValue);
            }
            // The cast holds because only a Function0 is ever stored in this slot by the step
            // above.
            Function0 onFirstAction = (Function0) firstActionValue;
            Object secondActionValue = $composer.rememberedValue();
            if (secondActionValue == companion.getEmpty()) {
                secondActionValue = (Function0) () -> Unit.INSTANCE;
                $composer.updateRememberedValue(secondActionValue);
            }
            Function0 onSecondAction = (Function0) secondActionValue;
            Object thirdActionValue = $composer.rememberedValue();
            if (thirdActionValue == companion.getEmpty()) {
                thirdActionValue = (Function0) () -> Unit.INSTANCE;
                $composer.updateRememberedValue(thirdActionValue);
            }
            Function0 onThirdAction = (Function0) thirdActionValue;
            Object fourthActionValue = $composer.rememberedValue();
            if (fourthActionValue == companion.getEmpty()) {
                fourthActionValue = (Function0) () -> Unit.INSTANCE;
                $composer.updateRememberedValue(fourthActionValue);
            }
            Function0 onFourthAction = (Function0) fourthActionValue;
            Object fifthActionValue = $composer.rememberedValue();
            if (fifthActionValue == companion.getEmpty()) {
                fifthActionValue = (Function0) () -> Unit.INSTANCE;
                $composer.updateRememberedValue(fifthActionValue);
            }
            Function0 onFifthAction = (Function0) fifthActionValue;
            Object sixthActionValue = $composer.rememberedValue();
            if (sixthActionValue == companion.getEmpty()) {
                sixthActionValue = (Function0) () -> Unit.INSTANCE;
                $composer.updateRememberedValue(sixthActionValue);
            }
            Function0 onSixthAction = (Function0) sixthActionValue;
            Object seventhActionValue = $composer.rememberedValue();
            if (seventhActionValue == companion.getEmpty()) {
                seventhActionValue = (Function0) () -> Unit.INSTANCE;
                $composer.updateRememberedValue(seventhActionValue);
            }
            Function0 onSeventhAction = (Function0) seventhActionValue;
            Object eighthActionValue = $composer.rememberedValue();
            if (eighthActionValue == companion.getEmpty()) {
                eighthActionValue = (Function0) () -> Unit.INSTANCE;
                $composer.updateRememberedValue(eighthActionValue);
            }
            Function0 onEighthAction = (Function0) eighthActionValue;
            // A callback taking one argument that it ignores, used for text edits.
            Object textChangeValue = $composer.rememberedValue();
            if (textChangeValue == companion.getEmpty()) {
                textChangeValue = (Function1) text -> Unit.INSTANCE;
                $composer.updateRememberedValue(textChangeValue);
            }
            Function1 onTextChange = (Function1) textChangeValue;
            // The preview shows the JAPANESE note-name system as a fixed choice rather than a
            // remembered state, so interacting with the preview never changes it.
            NoteNames.NoteSystem noteNamesLanguage = NoteNames.NoteSystem.JAPANESE;
            Object languageChangeValue = $composer.rememberedValue();
            if (languageChangeValue == companion.getEmpty()) {
                // Unlike the text callback, this one checks its argument and throws on null, so
                // the screen must never pass null for a note system.
                languageChangeValue = (Function1) it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return Unit.INSTANCE;
                };
                $composer.updateRememberedValue(languageChangeValue);
            }
            Function1 onLanguageChange = (Function1) languageChangeValue;
            // The preview uses the CONCERT transposition, again as a fixed value.
            Transposition transposition = Transposition.CONCERT;
            Object transpositionChangeValue = $composer.rememberedValue();
            if (transpositionChangeValue == companion.getEmpty()) {
                // Transposition callback with the same null check; it ignores any non-null value.
                transpositionChangeValue = (Function1) it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return Unit.INSTANCE;
                };
                $composer.updateRememberedValue(transpositionChangeValue);
            }
            Function1 onTranspositionChange = (Function1) transpositionChangeValue;
            Object firstToggleValue = $composer.rememberedValue();
            if (firstToggleValue == companion.getEmpty()) {
                // Toggle callbacks take the new enabled value and ignore it; both are remembered
                // in their own slots.
                firstToggleValue = (Function1) enabled -> Unit.INSTANCE;
                $composer.updateRememberedValue(firstToggleValue);
            }
            Function1 onFirstToggle = (Function1) firstToggleValue;
            Object secondToggleValue = $composer.rememberedValue();
            if (secondToggleValue == companion.getEmpty()) {
                secondToggleValue = (Function1) enabled -> Unit.INSTANCE;
                $composer.updateRememberedValue(secondToggleValue);
            }
            Function1 onSecondToggle = (Function1) secondToggleValue;
            Object numberChangeValue = $composer.rememberedValue();
            if (numberChangeValue == companion.getEmpty()) {
                // Number callback; unlike the others it is not held in a local variable but is
                // cast inline in the screen call.
                numberChangeValue = (Function1) number -> Unit.INSTANCE;
                $composer.updateRememberedValue(numberChangeValue);
            }
            // Arguments are positional, so each callback must sit where gameSettingsScreen expects
            // it: the values 1 and 0 bracket the number callback, and the two true values precede
            // the two toggle callbacks. The last six integers are passed straight through to the
            // composer and are kept as they are; changing the argument list also means changing
            // them.
            GameSettingsScreenKt.gameSettingsScreen(onFirstAction, onSecondAction, false, null, onThirdAction,
                    onFourthAction, true, onFifthAction, onSixthAction, onSeventhAction, onEighthAction, null, null, null,
                    null, null, null, false, false, null, null, onTextChange, noteNamesLanguage, onLanguageChange,
                    transposition, onTranspositionChange, true, onFirstToggle, true, onSecondToggle, 1,
                    (Function1) numberChangeValue, 0, null, 0.0F, null, false, null, 0L, null, $composer, 920346678, 6,
                    920350134, 54, 1046540, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the remembered callbacks in their slots, so the next run that
            // executes reuses them.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Title text for the pitch dialog, taken from the sound_settings_a_hz resource and displayed
     * with every other text option left at its zero or null value.
     */
    private static final Unit pitchDialogTitleContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(995144219, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$995144219.<anonymous> (GameSettingsScreen.kt:725)");
            }
            TextBridge.text(StringResources_androidKt.stringResource(R.string.sound_settings_a_hz, $composer, 6), null, 0L, null,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Globe-row icon through showRowEmoji.
     */
    private static final Unit globeIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1129225398, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$-1129225398.<anonymous> (GameSettingsScreen.kt:252)");
            }
            GameSettingsScreenKt.showRowEmoji("\ud83c\udf10", $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Music-note row icon; its string matches the pitch dialog icon.
     */
    private static final Unit musicNoteIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1239300208, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$-1239300208.<anonymous> (GameSettingsScreen.kt:295)");
            }
            GameSettingsScreenKt.showRowEmoji("\ud83c\udfb5", $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shield-row icon; its string carries an extra escaped character after the symbol, passed as
     * part of the same string.
     */
    private static final Unit shieldIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1339938675, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$-1339938675.<anonymous> (GameSettingsScreen.kt:408)");
            }
            GameSettingsScreenKt.showRowEmoji("\ud83d\udee1\ufe0f", $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Info-row icon, also a two-character string.
     */
    private static final Unit infoIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1339975562, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$-1339975562.<anonymous> (GameSettingsScreen.kt:415)");
            }
            GameSettingsScreenKt.showRowEmoji("\u2139\ufe0f", $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Speech-row icon; the comment row reuses this string.
     */
    private static final Unit speechIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1524356625, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$-1524356625.<anonymous> (GameSettingsScreen.kt:309)");
            }
            GameSettingsScreenKt.showRowEmoji("\ud83d\udcac", $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Drum-row leading icon; drumTrailingIconContent supplies the arrow beside it.
     */
    private static final Unit drumIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1630446134, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$-1630446134.<anonymous> (GameSettingsScreen.kt:223)");
            }
            GameSettingsScreenKt.showRowEmoji("\ud83e\udd41", $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Arrow for the cards row, identical in output to the other two trailing bodies.
     */
    private static final Unit cardsTrailingIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1800974199, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$-1800974199.<anonymous> (GameSettingsScreen.kt:361)");
            }
            MaterialBridge.icon(KeyboardArrowRightKt.getKeyboardArrowRight(Icons.Filled.INSTANCE), null, null, ThemeColors.INSTANCE.getHighlight(), $composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Icon for the pitch dialog header, drawn with the same helper and string as the music-note
     * row.
     */
    private static final Unit pitchDialogIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1903759934, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$-1903759934.<anonymous> (GameSettingsScreen.kt:719)");
            }
            GameSettingsScreenKt.showRowEmoji("\ud83c\udfb5", $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Arrow for the palette row, tinted with the highlight color like the other trailing bodies.
     */
    private static final Unit paletteTrailingIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2013482638, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$-2013482638.<anonymous> (GameSettingsScreen.kt:375)");
            }
            MaterialBridge.icon(KeyboardArrowRightKt.getKeyboardArrowRight(Icons.Filled.INSTANCE), null, null, ThemeColors.INSTANCE.getHighlight(), $composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * News-row icon through showRowEmoji.
     */
    private static final Unit newsIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2078304850, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$-2078304850.<anonymous> (GameSettingsScreen.kt:328)");
            }
            GameSettingsScreenKt.showRowEmoji("\ud83d\udcf0", $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Comment-row icon, same string as speechIconContent.
     */
    private static final Unit commentIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-215877616, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$-215877616.<anonymous> (GameSettingsScreen.kt:348)");
            }
            GameSettingsScreenKt.showRowEmoji("\ud83d\udcac", $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Score-row icon.
     */
    private static final Unit scoreIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-384130957, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$-384130957.<anonymous> (GameSettingsScreen.kt:265)");
            }
            GameSettingsScreenKt.showRowEmoji("\ud83c\udfbc", $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Question-row icon, a single escaped character.
     */
    private static final Unit questionIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-390859223, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$-390859223.<anonymous> (GameSettingsScreen.kt:320)");
            }
            GameSettingsScreenKt.showRowEmoji("\u2753", $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Trumpet-row icon.
     */
    private static final Unit trumpetIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-669187374, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$-669187374.<anonymous> (GameSettingsScreen.kt:274)");
            }
            GameSettingsScreenKt.showRowEmoji("\ud83c\udfba", $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs no content at all: when executed it only opens and closes a trace section, so the slot
     * renders empty while still taking part in the skip logic.
     */
    private static final Unit pitchDialogEmptyContentBody(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-728522985, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$-728522985.<anonymous> (GameSettingsScreen.kt:755)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Empty body for the first dialog's blank slot, working exactly like
     * pitchDialogEmptyContentBody.
     */
    private static final Unit firstDialogEmptyContentBody(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-875747157, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$-875747157.<anonymous> (GameSettingsScreen.kt:700)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Wave-row icon.
     */
    private static final Unit waveIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-954243791, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$-954243791.<anonymous> (GameSettingsScreen.kt:281)");
            }
            GameSettingsScreenKt.showRowEmoji("\ud83c\udf0a", $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Palette-row leading icon.
     */
    private static final Unit paletteIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1092601393, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$1092601393.<anonymous> (GameSettingsScreen.kt:373)");
            }
            GameSettingsScreenKt.showRowEmoji("\ud83c\udfa8", $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Cancel label for the first dialog; identical in behaviour to pitchDialogCancelTextContent.
     */
    private static final Unit firstDialogCancelTextContent(RowScope $this$TextButton, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        // Same 17 and 16 mask used for the RowScope bodies, because the receiver adds a flag
        // position in $changed.
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1438186858, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$1438186858.<anonymous> (GameSettingsScreen.kt:703)");
            }
            // Platform cancel string shown through TextBridge.text with default styling.
            TextBridge.text(StringResources_androidKt.stringResource(android.R.string.cancel, $composer, 6), null, 0L, null, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Document-row icon.
     */
    private static final Unit documentIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(237432142, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$237432142.<anonymous> (GameSettingsScreen.kt:400)");
            }
            GameSettingsScreenKt.showRowEmoji("\ud83d\udcc4", $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Cards-row leading icon.
     */
    private static final Unit cardsIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(347506952, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$347506952.<anonymous> (GameSettingsScreen.kt:359)");
            }
            GameSettingsScreenKt.showRowEmoji("\ud83c\udfb4", $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Outbox-row icon.
     */
    private static final Unit outboxIconContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(354235218, $changed, -1,
                        "com.meldalor.harmonize.ui.settings.ComposableSingletons$GameSettingsScreenKt.lambda$354235218.<anonymous> (GameSettingsScreen.kt:335)");
            }
            GameSettingsScreenKt.showRowEmoji("\ud83d\udce4", $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the stored lambda itself, not a new one, so repeated calls give the same object.
     */
    public final Function2 getGlobeIcon() {
        return globeIcon;
    }

    /**
     * Same object as passed to the music-note row on every call.
     */
    public final Function2 getMusicNoteIcon() {
        return musicNoteIcon;
    }

    public final Function2 getShieldIcon() {
        return shieldIcon;
    }

    public final Function2 getInfoIcon() {
        return infoIcon;
    }

    public final Function2 getSpeechIcon() {
        return speechIcon;
    }

    /**
     * Returns the drum row's leading lambda; pair it with getDrumTrailingIcon for the arrow.
     */
    public final Function2 getDrumIcon() {
        return drumIcon;
    }

    /**
     * Returns the cards row's arrow lambda, a Function2 with no receiver.
     */
    public final Function2 getCardsTrailingIcon() {
        return cardsTrailingIcon;
    }

    /**
     * Returns the pitch dialog icon lambda.
     */
    public final Function2 getPitchDialogIcon() {
        return pitchDialogIcon;
    }

    public final Function2 getPaletteTrailingIcon() {
        return paletteTrailingIcon;
    }

    public final Function2 getNewsIcon() {
        return newsIcon;
    }

    public final Function2 getCommentIcon() {
        return commentIcon;
    }

    public final Function2 getScoreIcon() {
        return scoreIcon;
    }

    public final Function2 getQuestionIcon() {
        return questionIcon;
    }

    public final Function2 getTrumpetIcon() {
        return trumpetIcon;
    }

    /**
     * Returns a lambda that draws nothing, for a slot that needs a value but should stay blank.
     */
    public final Function2 getPitchDialogEmptyContent() {
        return pitchDialogEmptyContent;
    }

    /**
     * Same blank behaviour for the first dialog.
     */
    public final Function2 getFirstDialogEmptyContent() {
        return firstDialogEmptyContent;
    }

    public final Function2 getWaveIcon() {
        return waveIcon;
    }

    public final Function2 getPaletteIcon() {
        return paletteIcon;
    }

    /**
     * Typed as Function3, so callers must supply a RowScope receiver first; a null receiver makes
     * the body throw.
     */
    public final Function3 getFirstDialogCancelText() {
        return firstDialogCancelText;
    }

    public final Function2 getDocumentIcon() {
        return documentIcon;
    }

    public final Function2 getCardsIcon() {
        return cardsIcon;
    }

    public final Function2 getOutboxIcon() {
        return outboxIcon;
    }

    /**
     * Returns the drum row's trailing arrow lambda.
     */
    public final Function2 getDrumTrailingIcon() {
        return drumTrailingIcon;
    }

    public final Function2 getPersonIcon() {
        return personIcon;
    }

    public final Function2 getSoundIcon() {
        return soundIcon;
    }

    /**
     * The pitch dialog's cancel label, also needing a RowScope receiver.
     */
    public final Function3 getPitchDialogCancelText() {
        return pitchDialogCancelText;
    }

    public final Function2 getStarIcon() {
        return starIcon;
    }

    public final Function2 getHeartIcon() {
        return heartIcon;
    }

    /**
     * Returns the pitch dialog title lambda, which resolves its string resource each time it runs.
     */
    public final Function2 getPitchDialogTitle() {
        return pitchDialogTitle;
    }
}
