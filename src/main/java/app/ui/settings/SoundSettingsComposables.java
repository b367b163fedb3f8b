package app.ui.settings;

import f1.k_2;

import h3.y_2;

import hd.l_2;
import hd.p_2;

import app.rhythm2.PitchTrainer;

import q0.r5_2;

import t0.t_2;
import t0.v_2;

import app.audio.ToneType;

import uc.c0_2;

/**
 * Holds two fixed composables. One is a placeholder text. The other is the sound settings screen
 * fed with default values and callbacks that do nothing.
 */
public final class SoundSettingsComposables {
    /**
     * This initializer runs before the static block, because static initializers run in textual
     * order.
     */
    private static p_2 placeholderComposable = k_2.b(-720063165, false, (p_2) (it, n) -> SoundSettingsComposables.placeholderComposable$lambda$3((t_2) it, (Integer) n));
    public static final SoundSettingsComposables INSTANCE;
    private static p_2 soundSettingsComposable;

    public final p_2 getPlaceholderComposable() {
        return placeholderComposable;
    }

    private static final c0_2 placeholderComposable$lambda$3(t_2 $composer, int $changed) {
        // ($changed & 3) equals 2 only when the low bits are exactly 2. For example, 0, 1 and 3
        // pass true, while 2 passes false.
        if ($composer.E(($changed & 3) != 2, $changed & 1)) {
            if (v_2.k()) {
                v_2.o(-720063165, $changed, -1, "com.meldalor.harmonize.ui.settings.ComposableSingletons$SoundSettingsScreenKt.lambda$-720063165.<anonymous> (SoundSettingsScreen.kt:270)");
            }
            // Fixed text at size 16, with no modifier and no color set.
            r5_2.g("\u3030\ufe0f", null, 0L, null, y_2.f(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0x6006, 0, 0x3FFEE);
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            $composer.C();
        }
        return c0_2.a;
    }

    static {
        INSTANCE = new SoundSettingsComposables();
        soundSettingsComposable = k_2.b(2041081705, false, (p_2) (it, n) -> SoundSettingsComposables.soundSettingsComposable$lambda$13((t_2) it, (Integer) n));
    }

    /**
     * Calls SoundSettingsScreen with ToneType.DEFAULT for both tone arguments, 100 and 100, false,
     * and eight no-op callbacks.
     */
    private static final c0_2 soundSettingsComposable$lambda$13(t_2 $composer, int $changed) {
        if ($composer.E(($changed & 3) != 2, $changed & 1)) {
            if (v_2.k()) {
                v_2.o(2041081705, $changed, -1, "com.meldalor.harmonize.ui.settings.ComposableSingletons$SoundSettingsScreenKt.lambda$2041081705.<anonymous> (SoundSettingsScreen.kt:605)");
            }
            ToneType sound = ToneType.DEFAULT;
            t_2 $this$cache$iv = $composer;
            // Each of the eight callbacks has no inputs. It is built only while its slot holds the
            // t_2.a.a() marker and is reused after that. They are read in a fixed order, so keep
            // that order when adding or removing one.
            Object onDismissValue = $this$cache$iv.f();
            if (onDismissValue == t_2.a.a()) {
                onDismissValue = (hd.a_2) () -> SoundSettingsComposables.soundSettingsComposable$lambda$13$lambda$4();
                $this$cache$iv.M(onDismissValue);
            }
            hd.a_2 onDismiss = (hd.a_2) onDismissValue;
            Object onSelectValue = $this$cache$iv.f();
            if (onSelectValue == t_2.a.a()) {
                onSelectValue = (l_2) it -> SoundSettingsComposables.soundSettingsComposable$lambda$13$lambda$5((ToneType) it);
                $this$cache$iv.M(onSelectValue);
            }
            l_2 onSelect = (l_2) onSelectValue;
            Object onChangeValue = $this$cache$iv.f();
            if (onChangeValue == t_2.a.a()) {
                onChangeValue = (l_2) it -> SoundSettingsComposables.soundSettingsComposable$lambda$13$lambda$6((ToneType) it);
                $this$cache$iv.M(onChangeValue);
            }
            l_2 onChange = (l_2) onChangeValue;
            Object onVolumeValue = $this$cache$iv.f();
            if (onVolumeValue == t_2.a.a()) {
                // The Integer is unboxed into an int parameter, so a null argument throws
                // NullPointerException. The Boolean callback below behaves the same way.
                onVolumeValue = (l_2) it -> SoundSettingsComposables.soundSettingsComposable$lambda$13$lambda$7((Integer) it);
                $this$cache$iv.M(onVolumeValue);
            }
            l_2 onVolume = (l_2) onVolumeValue;
            Object onIndexValue = $this$cache$iv.f();
            if (onIndexValue == t_2.a.a()) {
                onIndexValue = (l_2) it -> SoundSettingsComposables.soundSettingsComposable$lambda$13$lambda$8((Integer) it);
                $this$cache$iv.M(onIndexValue);
            }
            l_2 onIndex = (l_2) onIndexValue;
            Object onToggleValue = $this$cache$iv.f();
            if (onToggleValue == t_2.a.a()) {
                onToggleValue = (l_2) it -> SoundSettingsComposables.soundSettingsComposable$lambda$13$lambda$9((Boolean) it);
                $this$cache$iv.M(onToggleValue);
            }
            l_2 onToggle = (l_2) onToggleValue;
            Object onTabValue = $this$cache$iv.f();
            if (onTabValue == t_2.a.a()) {
                onTabValue = (l_2) it -> SoundSettingsComposables.soundSettingsComposable$lambda$13$lambda$10((PitchTrainer.VoiceType) it);
                $this$cache$iv.M(onTabValue);
            }
            l_2 onTab = (l_2) onTabValue;
            Object onCloseValue = $this$cache$iv.f();
            if (onCloseValue == t_2.a.a()) {
                onCloseValue = (hd.a_2) () -> SoundSettingsComposables.soundSettingsComposable$lambda$13$lambda$11();
                $this$cache$iv.M(onCloseValue);
            }
            SoundSettingsScreenKt.SoundSettingsScreen(sound, sound, 100, 100, false, onDismiss, onSelect, onChange, onVolume, onIndex, onToggle, onTab, (hd.a_2) onCloseValue, 0L, $composer, 920350134, 438, 8192);
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            $composer.C();
        }
        return c0_2.a;
    }

    /**
     * The callbacks from here on do nothing and return c0_2.a. Those taking a ToneType or a
     * VoiceType first pass the argument to id.p_2.h.
     */
    private static final c0_2 soundSettingsComposable$lambda$13$lambda$4() {
        return c0_2.a;
    }

    private static final c0_2 soundSettingsComposable$lambda$13$lambda$5(ToneType toneType) {
        id.p_2.h(toneType, "it");
        return c0_2.a;
    }

    private static final c0_2 soundSettingsComposable$lambda$13$lambda$6(ToneType toneType) {
        id.p_2.h(toneType, "it");
        return c0_2.a;
    }

    private static final c0_2 soundSettingsComposable$lambda$13$lambda$7(int it) {
        return c0_2.a;
    }

    private static final c0_2 soundSettingsComposable$lambda$13$lambda$8(int it) {
        return c0_2.a;
    }

    private static final c0_2 soundSettingsComposable$lambda$13$lambda$9(boolean it) {
        return c0_2.a;
    }

    private static final c0_2 soundSettingsComposable$lambda$13$lambda$10(PitchTrainer.VoiceType voiceType) {
        id.p_2.h(voiceType, "it");
        return c0_2.a;
    }

    private static final c0_2 soundSettingsComposable$lambda$13$lambda$11() {
        return c0_2.a;
    }
}
