/*
 * Holds two prebuilt composable lambdas that are created once when the class loads. One draws a
 * fixed string at 16 sp. The other draws SoundSettingsScreen with default tones, fixed numbers and
 * callbacks that do nothing. Both lambdas use the same skip rule and keep no state beyond what the
 * Composer remembers. The second lambda stores each of its seven callbacks in its own slot, so the
 * screen receives the same instances on every recomposition.
 */
package app.ui.settings;

import app.compose.TextBridge;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.rhythm2.PitchTrainer;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.audio.ToneType;

import kotlin.Unit;

public final class SoundSettingsComposables {
    /**
     * Set by its field initializer, which runs before the static block below because static
     * initializers run in textual order; getPlaceholderComposable returns this one shared
     * instance.
     */
    private static Function2 placeholderComposable = ComposableLambdaKt.composableLambdaInstance(-720063165, false, (Function2) (it, n) -> SoundSettingsComposables.placeholderComposable$lambda$3((Composer) it, (Integer) n));
    public static final SoundSettingsComposables INSTANCE;
    private static Function2 soundSettingsComposable;

    public final Function2 getPlaceholderComposable() {
        return placeholderComposable;
    }

    private static final Unit placeholderComposable$lambda$3(Composer $composer, int $changed) {
        // For this parameterless lambda only the low two bits matter. A $changed of 2 means
        // nothing changed, so (2 & 3) != 2 is false and the body may be skipped, while a value of
        // 0 or bit 0 being set makes it run.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-720063165, $changed, -1, "com.meldalor.harmonize.ui.settings.ComposableSingletons$SoundSettingsScreenKt.lambda$-720063165.<anonymous> (SoundSettingsScreen.kt:270)");
            }
            // Draws a fixed string at 16 sp and leaves every other text option at its default.
            TextBridge.text("\u3030\ufe0f", null, 0L, null, TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0x6006, 0, 0x3FFEE);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new SoundSettingsComposables();
        // Assigned after INSTANCE, so both fields are set once class initialization has finished.
        soundSettingsComposable = ComposableLambdaKt.composableLambdaInstance(2041081705, false, (Function2) (it, n) -> SoundSettingsComposables.soundSettingsComposable$lambda$13((Composer) it, (Integer) n));
    }

    private static final Unit soundSettingsComposable$lambda$13(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2041081705, $changed, -1, "com.meldalor.harmonize.ui.settings.ComposableSingletons$SoundSettingsScreenKt.lambda$2041081705.<anonymous> (SoundSettingsScreen.kt:605)");
            }
            // The same ToneType.DEFAULT is passed for both tone arguments of the screen.
            ToneType sound = ToneType.DEFAULT;
            Composer $this$cache$iv = $composer;
            // Each callback uses the remember pattern: a slot holding Empty is filled once with a
            // new lambda, and later compositions read the stored lambda back. The seven reads
            // happen in a fixed order that the slot table relies on, so reordering them or making
            // one conditional would hand later reads the wrong stored value.
            Object onDismissValue = $this$cache$iv.rememberedValue();
            if (onDismissValue == Composer.Companion.getEmpty()) {
                onDismissValue = (kotlin.jvm.functions.Function0) () -> SoundSettingsComposables.soundSettingsComposable$lambda$13$lambda$4();
                $this$cache$iv.updateRememberedValue(onDismissValue);
            }
            kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) onDismissValue;
            Object onSelectValue = $this$cache$iv.rememberedValue();
            if (onSelectValue == Composer.Companion.getEmpty()) {
                onSelectValue = (Function1) it -> SoundSettingsComposables.soundSettingsComposable$lambda$13$lambda$5((ToneType) it);
                $this$cache$iv.updateRememberedValue(onSelectValue);
            }
            Function1 onSelect = (Function1) onSelectValue;
            Object onChangeValue = $this$cache$iv.rememberedValue();
            if (onChangeValue == Composer.Companion.getEmpty()) {
                onChangeValue = (Function1) it -> SoundSettingsComposables.soundSettingsComposable$lambda$13$lambda$6((ToneType) it);
                $this$cache$iv.updateRememberedValue(onChangeValue);
            }
            Function1 onChange = (Function1) onChangeValue;
            Object onVolumeValue = $this$cache$iv.rememberedValue();
            if (onVolumeValue == Composer.Companion.getEmpty()) {
                onVolumeValue = (Function1) it -> SoundSettingsComposables.soundSettingsComposable$lambda$13$lambda$7((Integer) it);
                $this$cache$iv.updateRememberedValue(onVolumeValue);
            }
            Function1 onVolume = (Function1) onVolumeValue;
            Object onIndexValue = $this$cache$iv.rememberedValue();
            if (onIndexValue == Composer.Companion.getEmpty()) {
                onIndexValue = (Function1) it -> SoundSettingsComposables.soundSettingsComposable$lambda$13$lambda$8((Integer) it);
                $this$cache$iv.updateRememberedValue(onIndexValue);
            }
            Function1 onIndex = (Function1) onIndexValue;
            Object onToggleValue = $this$cache$iv.rememberedValue();
            if (onToggleValue == Composer.Companion.getEmpty()) {
                onToggleValue = (Function1) it -> SoundSettingsComposables.soundSettingsComposable$lambda$13$lambda$9((Boolean) it);
                $this$cache$iv.updateRememberedValue(onToggleValue);
            }
            Function1 onToggle = (Function1) onToggleValue;
            Object onTabValue = $this$cache$iv.rememberedValue();
            if (onTabValue == Composer.Companion.getEmpty()) {
                onTabValue = (Function1) it -> SoundSettingsComposables.soundSettingsComposable$lambda$13$lambda$10((PitchTrainer.VoiceType) it);
                $this$cache$iv.updateRememberedValue(onTabValue);
            }
            Function1 onTab = (Function1) onTabValue;
            // The close callback is passed straight from its remembered slot, without a separate
            // typed variable.
            Object onCloseValue = $this$cache$iv.rememberedValue();
            if (onCloseValue == Composer.Companion.getEmpty()) {
                onCloseValue = (kotlin.jvm.functions.Function0) () -> SoundSettingsComposables.soundSettingsComposable$lambda$13$lambda$11();
                $this$cache$iv.updateRememberedValue(onCloseValue);
            }
            // The fixed arguments are two DEFAULT tones, two ints of 100, false and 0L; the
            // trailing integers are the runtime's flag words for this call.
            SoundSettingsScreenKt.SoundSettingsScreen(sound, sound, 100, 100, false, onDismiss, onSelect, onChange, onVolume, onIndex, onToggle, onTab, (kotlin.jvm.functions.Function0) onCloseValue, 0L, $composer, 920350134, 438, 8192);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Dismiss callback that does nothing but return Unit.
     */
    private static final Unit soundSettingsComposable$lambda$13$lambda$4() {
        return Unit.INSTANCE;
    }

    /**
     * Rejects a null tone and otherwise does nothing.
     */
    private static final Unit soundSettingsComposable$lambda$13$lambda$5(ToneType toneType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toneType, "it");
        return Unit.INSTANCE;
    }

    /**
     * Rejects a null tone and otherwise does nothing.
     */
    private static final Unit soundSettingsComposable$lambda$13$lambda$6(ToneType toneType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toneType, "it");
        return Unit.INSTANCE;
    }

    /**
     * Ignores its value; it only completes the callback's shape.
     */
    private static final Unit soundSettingsComposable$lambda$13$lambda$7(int it) {
        return Unit.INSTANCE;
    }

    private static final Unit soundSettingsComposable$lambda$13$lambda$8(int it) {
        return Unit.INSTANCE;
    }

    /**
     * Ignores the toggle value.
     */
    private static final Unit soundSettingsComposable$lambda$13$lambda$9(boolean it) {
        return Unit.INSTANCE;
    }

    /**
     * Rejects a null voice type and otherwise does nothing.
     */
    private static final Unit soundSettingsComposable$lambda$13$lambda$10(PitchTrainer.VoiceType voiceType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(voiceType, "it");
        return Unit.INSTANCE;
    }

    /**
     * Close callback that does nothing but return Unit.
     */
    private static final Unit soundSettingsComposable$lambda$13$lambda$11() {
        return Unit.INSTANCE;
    }
}
