/*
 * Hosts a Compose screen for PitchTrainer's sound settings: ebi and kaki tone, ebi and kaki
 * volume, and vibrato. onCreate loads the stored settings, logs the screen view and takes an
 * accent color from the intent. buildContent applies the theme, and buildSettingsScreen seeds five
 * remembered state holders from PitchTrainer, then passes their values and change callbacks to
 * SoundSettingsScreen. Each change callback writes PitchTrainer first and then the matching state
 * holder, and that write drives recomposition. Voice previews play through PitchTrainer and stop
 * when the stop callback runs or the activity pauses.
 */
package com.meldalor.harmonize;

import app.compose.RuntimeBridge;
import app.compose.ColorBridge;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.ui.settings.SoundSettingsScreenKt;
import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.PitchTrainer;
import app.rhythm2.ScreenRoute;
import app.rhythm2.SelectionMode;
import app.rhythm2.SettingsPage;
import harmonize.ui.theme.ThemeColors;
import harmonize.ui.theme.ThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.ColorKt;
import kotlin.Unit;
import app.audio.ToneType;

public final class SoundSettingsActivity extends AppCompatActivity {
    /**
     * Outer content lambda. It only applies the theme and forwards the accent color to the inner
     * screen builder.
     */
    private static final Unit buildContent(SoundSettingsActivity soundSettingsActivity, long accentColor,
            Composer composer, int changed) {
        // Standard Compose skip check. Unchanged inputs skip the body, and skipToGroupEnd keeps
        // the slot table aligned.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1349996333, changed, -1,
                        "com.meldalor.harmonize.SoundSettingsActivity.onCreate.<anonymous> (SoundSettingsActivity.kt:51)");
            }
            ThemeKt.HarmonizeTheme(ComposableLambdaKt.rememberComposableLambda(-2038620098, true,
                    (Function2<Composer, Integer, Unit>) (innerComposer, innerChanged) -> buildSettingsScreen(
                    soundSettingsActivity, accentColor, innerComposer, innerChanged), composer, 54), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit buildSettingsScreen(SoundSettingsActivity soundSettingsActivity, long accentColor,
            Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2038620098, changed, -1,
                        "com.meldalor.harmonize.SoundSettingsActivity.onCreate.<anonymous>.<anonymous> (SoundSettingsActivity.kt:54)");
            }
            // Each state holder is created only on first composition, from PitchTrainer's value at
            // that moment, and then kept in the slot table. Later changes to PitchTrainer made
            // elsewhere are not picked up until this composition is recreated. Slots are consumed
            // in call order, so the sequence of rememberedValue calls must not be reordered or
            // made conditional.
            Object ebiToneValue = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (ebiToneValue == composerCompanion.getEmpty()) {
                ebiToneValue = RuntimeBridge.mutableStateOf(PitchTrainer.INSTANCE.getEbiTone());
                composer.updateRememberedValue(ebiToneValue);
            }
            MutableState<ToneType> ebiToneState = (MutableState<ToneType>) ebiToneValue;
            Object kakiToneValue = composer.rememberedValue();
            if (kakiToneValue == composerCompanion.getEmpty()) {
                kakiToneValue = RuntimeBridge.mutableStateOf(PitchTrainer.INSTANCE.getKakiTone());
                composer.updateRememberedValue(kakiToneValue);
            }
            MutableState<ToneType> kakiToneState = (MutableState<ToneType>) kakiToneValue;
            Object ebiVolumeValue = composer.rememberedValue();
            if (ebiVolumeValue == composerCompanion.getEmpty()) {
                ebiVolumeValue = SnapshotIntStateKt.mutableIntStateOf(PitchTrainer.INSTANCE.getEbiVolume());
                composer.updateRememberedValue(ebiVolumeValue);
            }
            MutableIntState ebiVolumeState = (MutableIntState) ebiVolumeValue;
            Object kakiVolumeValue = composer.rememberedValue();
            if (kakiVolumeValue == composerCompanion.getEmpty()) {
                kakiVolumeValue = SnapshotIntStateKt.mutableIntStateOf(PitchTrainer.INSTANCE.getKakiVolume());
                composer.updateRememberedValue(kakiVolumeValue);
            }
            MutableIntState kakiVolumeState = (MutableIntState) kakiVolumeValue;
            Object vibratoValue = composer.rememberedValue();
            if (vibratoValue == composerCompanion.getEmpty()) {
                vibratoValue = RuntimeBridge.mutableStateOf(PitchTrainer.INSTANCE.isVibrato());
                composer.updateRememberedValue(vibratoValue);
            }
            MutableState<Boolean> vibratoState = (MutableState<Boolean>) vibratoValue;
            // Reading the holders here subscribes this scope, so a write from any callback
            // recomposes the screen with the new value.
            ToneType toneTypeReadTone = readTone(ebiToneState);
            ToneType toneTypeReadCurrentTone = readCurrentTone(kakiToneState);
            int iReadCurrentVolume = readCurrentVolume(ebiVolumeState);
            int iReadVolume = readVolume(kakiVolumeState);
            boolean zReadBoolState = readBoolState(vibratoState);
            // The close and tone callbacks capture the activity, so they are rebuilt when
            // changedInstance reports a different instance. The volume, vibrato and preview
            // callbacks capture only remembered holders or nothing, so creating them once is
            // enough.
            boolean closeChanged = composer.changedInstance(soundSettingsActivity);
            Object closeValue = composer.rememberedValue();
            if (closeChanged || closeValue == composerCompanion.getEmpty()) {
                closeValue = (Function0) () -> close(soundSettingsActivity);
                composer.updateRememberedValue(closeValue);
            }
            Function0 function0 = (Function0) closeValue;
            boolean ebiToneChanged = composer.changedInstance(soundSettingsActivity);
            Object ebiToneAction = composer.rememberedValue();
            if (ebiToneChanged || ebiToneAction == composerCompanion.getEmpty()) {
                ebiToneAction = (Function1) tone -> onEbiToneSelected(soundSettingsActivity, ebiToneState,
                        (ToneType) tone);
                composer.updateRememberedValue(ebiToneAction);
            }
            Function1 function1 = (Function1) ebiToneAction;
            boolean kakiToneChanged = composer.changedInstance(soundSettingsActivity);
            Object kakiToneAction = composer.rememberedValue();
            if (kakiToneChanged || kakiToneAction == composerCompanion.getEmpty()) {
                kakiToneAction = (Function1) tone -> onKakiToneSelected(soundSettingsActivity, kakiToneState,
                        (ToneType) tone);
                composer.updateRememberedValue(kakiToneAction);
            }
            Function1 function12 = (Function1) kakiToneAction;
            Object ebiVolumeAction = composer.rememberedValue();
            if (ebiVolumeAction == composerCompanion.getEmpty()) {
                ebiVolumeAction = (Function1) volume -> onEbiVolumeChanged(ebiVolumeState, (Integer) volume);
                composer.updateRememberedValue(ebiVolumeAction);
            }
            Function1 function13 = (Function1) ebiVolumeAction;
            Object kakiVolumeAction = composer.rememberedValue();
            if (kakiVolumeAction == composerCompanion.getEmpty()) {
                kakiVolumeAction = (Function1) volume -> onKakiVolumeChanged(kakiVolumeState, (Integer) volume);
                composer.updateRememberedValue(kakiVolumeAction);
            }
            Function1 function14 = (Function1) kakiVolumeAction;
            Object vibratoAction = composer.rememberedValue();
            if (vibratoAction == composerCompanion.getEmpty()) {
                vibratoAction = (Function1) enabled -> onVibratoChanged(vibratoState, ((Boolean) enabled).booleanValue());
                composer.updateRememberedValue(vibratoAction);
            }
            Function1 function15 = (Function1) vibratoAction;
            Object voiceAction = composer.rememberedValue();
            if (voiceAction == composerCompanion.getEmpty()) {
                voiceAction = (Function1) voice -> onVoicePreview((PitchTrainer.VoiceType) voice);
                composer.updateRememberedValue(voiceAction);
            }
            Function1 function16 = (Function1) voiceAction;
            Object stopAction = composer.rememberedValue();
            if (stopAction == composerCompanion.getEmpty()) {
                stopAction = (Function0) () -> stopPreview();
                composer.updateRememberedValue(stopAction);
            }
            // The trailing integers are Compose bookkeeping flags tied to argument positions, so
            // adding or reordering parameters means they must change too.
            SoundSettingsScreenKt.SoundSettingsScreen(toneTypeReadTone, toneTypeReadCurrentTone, iReadCurrentVolume,
                    iReadVolume, zReadBoolState, function0, function1, function12, function13, function14, function15,
                    function16, (Function0) stopAction, accentColor, composer, 905969664, 438, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The helper pairs are not used symmetrically. The ebi tone uses readTone/writeTone and the
     * kaki tone uses readCurrentTone/writeCurrentTone. The ebi volume uses
     * readCurrentVolume/writeCurrentVolume and the kaki volume uses readVolume/writeVolume. Each
     * pair behaves the same way.
     */
    private static final ToneType readTone(MutableState<ToneType> mutableState) {
        return mutableState.getValue();
    }

    private static final int readVolume(MutableIntState mutableIntState) {
        return mutableIntState.getIntValue();
    }

    private static final void writeVolume(MutableIntState mutableIntState, int volume) {
        mutableIntState.setIntValue(volume);
    }

    private static final boolean readBoolState(MutableState<Boolean> mutableState) {
        return mutableState.getValue().booleanValue();
    }

    private static final void writeBoolState(MutableState<Boolean> mutableState, boolean value) {
        mutableState.setValue(Boolean.valueOf(value));
    }

    private static final Unit close(SoundSettingsActivity soundSettingsActivity) {
        soundSettingsActivity.finish();
        return Unit.INSTANCE;
    }

    /**
     * Compares by identity with PitchTrainer's current ebi tone and does nothing on a match, so
     * reselecting the shown tone logs no analytics event. Otherwise it stores the tone, updates
     * the holder so the screen shows it, logs a toneSelect event for EBI on SOUND_SETTINGS and
     * refreshes the tone properties. A null tone throws before any of this.
     */
    private static final Unit onEbiToneSelected(SoundSettingsActivity soundSettingsActivity,
            MutableState<ToneType> mutableState, ToneType tone) {
        Intrinsics.checkNotNullParameter(tone, "tone");
        PitchTrainer trainer = PitchTrainer.INSTANCE;
        if (tone != trainer.getEbiTone()) {
            trainer.setEbiTone(tone);
            writeTone(mutableState, tone);
            AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
            analyticsTracker.logEvent(soundSettingsActivity,
                    AnalyticsEvent.Companion.toneSelect(tone, SelectionMode.EBI, SettingsPage.SOUND_SETTINGS));
            analyticsTracker.setToneProperties(soundSettingsActivity);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same flow as the ebi handler, but for the kaki tone, and it logs SelectionMode.KAKI.
     */
    private static final Unit onKakiToneSelected(SoundSettingsActivity soundSettingsActivity,
            MutableState<ToneType> mutableState, ToneType tone) {
        Intrinsics.checkNotNullParameter(tone, "tone");
        PitchTrainer trainer = PitchTrainer.INSTANCE;
        if (tone != trainer.getKakiTone()) {
            trainer.setKakiTone(tone);
            writeCurrentTone(mutableState, tone);
            AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
            analyticsTracker.logEvent(soundSettingsActivity,
                    AnalyticsEvent.Companion.toneSelect(tone, SelectionMode.KAKI, SettingsPage.SOUND_SETTINGS));
            analyticsTracker.setToneProperties(soundSettingsActivity);
        }
        return Unit.INSTANCE;
    }

    /**
     * There is no equality check, so every reported volume is written to PitchTrainer and to the
     * holder. Volume changes log no analytics event.
     */
    private static final Unit onEbiVolumeChanged(MutableIntState mutableIntState, int volume) {
        PitchTrainer.INSTANCE.setEbiVolume(volume);
        writeCurrentVolume(mutableIntState, volume);
        return Unit.INSTANCE;
    }

    /**
     * Kaki counterpart of the ebi volume handler, with the same unconditional write and no event.
     */
    private static final Unit onKakiVolumeChanged(MutableIntState mutableIntState, int volume) {
        PitchTrainer.INSTANCE.setKakiVolume(volume);
        writeVolume(mutableIntState, volume);
        return Unit.INSTANCE;
    }

    private static final void writeTone(MutableState<ToneType> mutableState, ToneType toneType) {
        mutableState.setValue(toneType);
    }

    /**
     * Writes the vibrato flag to PitchTrainer on every call, then to the holder, with no
     * analytics.
     */
    private static final Unit onVibratoChanged(MutableState<Boolean> mutableState, boolean enabled) {
        PitchTrainer.INSTANCE.setVibrato(enabled);
        writeBoolState(mutableState, enabled);
        return Unit.INSTANCE;
    }

    /**
     * Plays the chosen voice as a preview. A null voice throws before playback.
     */
    private static final Unit onVoicePreview(PitchTrainer.VoiceType voice) {
        Intrinsics.checkNotNullParameter(voice, "voice");
        PitchTrainer.INSTANCE.playVoice(voice);
        return Unit.INSTANCE;
    }

    /**
     * Bound to the screen's stop action. onPause makes the same call when the screen leaves the
     * foreground.
     */
    private static final Unit stopPreview() {
        PitchTrainer.INSTANCE.stopNow();
        return Unit.INSTANCE;
    }

    private static final ToneType readCurrentTone(MutableState<ToneType> mutableState) {
        return mutableState.getValue();
    }

    private static final void writeCurrentTone(MutableState<ToneType> mutableState, ToneType toneType) {
        mutableState.setValue(toneType);
    }

    private static final int readCurrentVolume(MutableIntState mutableIntState) {
        return mutableIntState.getIntValue();
    }

    private static final void writeCurrentVolume(MutableIntState mutableIntState, int volume) {
        mutableIntState.setIntValue(volume);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads settings before setContent, so the first composition seeds its state holders from
        // the stored values rather than from whatever PitchTrainer held before.
        PitchTrainer.INSTANCE.loadSettings(this);
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        ScreenRoute route = ScreenRoute.SOUND_SETTINGS;
        String simpleName = SoundSettingsActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "getSimpleName(...)");
        analyticsTracker.logScreen(this, route, simpleName);
        // When the "accent_argb" extra is absent, the default is the theme's sky color converted
        // to an ARGB int. Either int then converts back to a Compose color value.
        long accentColor = ColorKt.Color(getIntent().getIntExtra("accent_argb", ColorBridge.toArgb(ThemeColors.INSTANCE.getSky())));
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1349996333, true,
                (Function2<Composer, Integer, Unit>) (composer, changed) -> buildContent(this, accentColor, composer,
                changed)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including the one that follows finish from the close callback, so
        // any preview is stopped when the screen is left.
        PitchTrainer.INSTANCE.stopNow();
    }
}
