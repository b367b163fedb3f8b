/*
 * Hosts the settings screen and keeps its values in Compose MutableState fields. onCreate loads
 * those values from GameSettings, PitchTrainer, BillingManager, AdConsentManager and
 * RemoteConfigManager, then sets content that runs through buildContent into buildSettingsContent.
 * buildSettingsContent reads every field and passes the values, together with remembered
 * callbacks, to gameSettingsScreen. Each value callback writes the new value both to its
 * MutableState, which recomposes the screen, and to its store; the other callbacks start
 * activities, show consent options or open web links. onResume reloads the billing, consent,
 * remote-config and badge values so they are current whenever the screen returns to the
 * foreground.
 */
package com.meldalor.harmonize;

import app.compose.ColorBridge;
import app.compose.RuntimeBridge;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.audio.SoundEffects;
import app.consent.AdConsentManager;
import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.BagpipeBadge;
import app.rhythm2.BillingManager;
import app.rhythm2.CardStyle;
import app.rhythm2.ColumnsRepository;
import app.rhythm2.GameSettings;
import app.rhythm2.LanguageManager;
import app.rhythm2.NoteNames;
import app.rhythm2.PitchTrainer;
import app.rhythm2.RemoteConfigManager;
import app.rhythm2.ScreenRoute;
import app.rhythm2.Transposition;

import androidx.core.view.WindowCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import app.links.InviteShare;
import app.links.RatingPrompt;
import app.links.WebLinks;

import app.ui.settings.GameSettingsScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import harmonize.ui.theme.ThemeColors;
import harmonize.ui.theme.ThemeKt;

import androidx.compose.ui.graphics.ColorKt;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Settings screen host. Shows the Compose settings screen, keeps its state and
 * opens the settings sub-screens.
 */
public final class GameSettingsActivity extends AppCompatActivity {

    /**
     * The only instance of the member-less Companion class.
     */
    public static final Companion companion = new Companion(null);
    public static final int spacing = 8;
    /**
     * Each field below is read during composition, so a write through its setter recomposes the
     * screen with the new value. The initial values here show only until onCreate overwrites them
     * before setContent, except rhythmSoundEnabled, which is first set in onResume.
     */
    private final MutableState language = RuntimeBridge.mutableStateOf(NoteNames.NoteSystem.ENGLISH);
    private final MutableState theme = RuntimeBridge.mutableStateOf(Transposition.CONCERT);
    private final MutableState vibrationEnabled = RuntimeBridge.mutableStateOf(true);
    private final MutableState metronomeEnabled = RuntimeBridge.mutableStateOf(true);
    private final MutableState bpm = RuntimeBridge.mutableStateOf(1);
    private final MutableState keepScreenOn = RuntimeBridge.mutableStateOf(false);
    private final MutableState rhythmSoundEnabled = RuntimeBridge.mutableStateOf(false);
    private final MutableState autoPlayEnabled = RuntimeBridge.mutableStateOf(false);
    private final MutableState cardStyle = RuntimeBridge.mutableStateOf(CardStyle.CARD_HERO);
    private final MutableState referencePitch = RuntimeBridge.mutableStateOf(442);
    private final MutableState playbackSpeed = RuntimeBridge.mutableStateOf(1.0f);
    private final MutableState darkModeEnabled = RuntimeBridge.mutableStateOf(false);

    private final void setLanguage(NoteNames.NoteSystem value) {
        language.setValue(value);
    }

    private final void setTheme(Transposition value) {
        theme.setValue(value);
    }

    /**
     * The field named theme holds a Transposition; this getter feeds the screen's transposition
     * value, and handleThemeSelected changes it.
     */
    private final Transposition getTransposition() {
        return (Transposition) theme.getValue();
    }

    private final void setVibrationEnabled(boolean value) {
        vibrationEnabled.setValue(value);
    }

    private final boolean isVibrationEnabled() {
        return (Boolean) vibrationEnabled.getValue();
    }

    private final void setMetronomeEnabled(boolean value) {
        metronomeEnabled.setValue(value);
    }

    private final boolean isMetronomeEnabled() {
        return (Boolean) metronomeEnabled.getValue();
    }

    private final void setBpm(int value) {
        bpm.setValue(value);
    }

    /**
     * The value is stored boxed, so it is read through Number and unboxed; setBpm boxes the int on
     * the way in.
     */
    private final int getBpm() {
        return ((Number) bpm.getValue()).intValue();
    }

    private final void setKeepScreenOn(boolean value) {
        keepScreenOn.setValue(value);
    }

    private final boolean isKeepScreenOn() {
        return (Boolean) keepScreenOn.getValue();
    }

    private final void setRhythmSoundEnabled(boolean value) {
        rhythmSoundEnabled.setValue(value);
    }

    private final boolean isRhythmSoundEnabled() {
        return (Boolean) rhythmSoundEnabled.getValue();
    }

    private final void setAutoPlayEnabled(boolean value) {
        autoPlayEnabled.setValue(value);
    }

    private final boolean isAutoPlayEnabled() {
        return (Boolean) autoPlayEnabled.getValue();
    }

    private final void setCardStyle(CardStyle value) {
        cardStyle.setValue(value);
    }

    private final void setReferencePitch(int value) {
        referencePitch.setValue(value);
    }

    private final int getReferencePitch() {
        return ((Number) referencePitch.getValue()).intValue();
    }

    private final void setPlaybackSpeed(float value) {
        playbackSpeed.setValue(value);
    }

    private final void setDarkModeEnabled(boolean value) {
        darkModeEnabled.setValue(value);
    }

    /**
     * Returns the NoteSystem held in the language field; it is shown as noteSystem and changed by
     * handleLanguageSelected.
     */
    private final NoteNames.NoteSystem getLanguage2() {
        return (NoteNames.NoteSystem) language.getValue();
    }

    private final boolean isDarkModeEnabled() {
        return (Boolean) darkModeEnabled.getValue();
    }

    private final CardStyle getCardStyle() {
        return (CardStyle) cardStyle.getValue();
    }

    private final float getPlaybackSpeed() {
        return ((Number) playbackSpeed.getValue()).floatValue();
    }

    /**
     * Outermost composable given to setContent; on each run it either skips or wraps
     * buildSettingsContent in HarmonizeTheme, passing activity and accentColorLong down unchanged.
     */
    private static final Unit buildContent(GameSettingsActivity activity, long accentColorLong, Composer composer, int changed) {
        // The screen is rebuilt unless the low two bits of changed equal 2 (the caller reports no
        // change) and the composer allows skipping; in that case skipToGroupEnd keeps the previous
        // output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // traceEventStart and traceEventEnd are each guarded by isTraceInProgress inside the
            // same branch, so a start is always matched by an end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-554726119, changed, -1, "com.meldalor.harmonize.GameSettingsActivity.onCreate.<anonymous> (GameSettingsActivity.kt:115)");
            }
            ThemeKt.HarmonizeTheme(
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-595666108, true,
                            (Function2) (innerComposer, innerChanged) -> buildSettingsContent(activity, accentColorLong, (Composer) innerComposer, (Integer) innerChanged),
                            composer, 54), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the full screen in one gameSettingsScreen call. Because the activity getters read
     * MutableState here, a change to any of those fields re-runs this function. Callbacks live in
     * composer slots; changedInstance(activity) is true when a different activity instance is
     * passed, and then a fresh lambda bound to that activity replaces the stored one.
     */
    private static final Unit buildSettingsContent(GameSettingsActivity activity, long accentColorLong, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-595666108, changed, -1, "com.meldalor.harmonize.GameSettingsActivity.onCreate.<anonymous>.<anonymous> (GameSettingsActivity.kt:116)");
            }
            // A fixed text from getVersionName, not read from the package.
            String versionName = activity.getVersionName();
            boolean soundChanged = composer.changedInstance(activity);
            Object soundAction = composer.rememberedValue();
            // Every callback below follows one pattern: a new lambda is built and passed to
            // composer.M only when composer.k(activity) is true or composer.f() returns
            // Composer.Companion.getEmpty(). Otherwise the value from composer.f() is used as it is. Keep each
            // block unconditional and in this order when adding one, so each composer.f() call
            // stays paired with the composer.M after it.
            if (soundChanged || soundAction == Composer.Companion.getEmpty()) {
                soundAction = (Function0) () -> {
                    activity.openSoundSettings();
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(soundAction);
            }
            Function0 onOpenSound = (Function0) soundAction;
            // Holds BagpipeBadge.shouldShowBadge as last stored by onResume.
            boolean rhythmSoundEnabled = activity.isRhythmSoundEnabled();
            boolean rhythmChanged = composer.changedInstance(activity);
            Object rhythmAction = composer.rememberedValue();
            if (rhythmChanged || rhythmAction == Composer.Companion.getEmpty()) {
                rhythmAction = (Function0) () -> {
                    activity.openRhythmSoundSettings();
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(rhythmAction);
            }
            Function0 onOpenRhythmSound = (Function0) rhythmAction;
            boolean helpChanged = composer.changedInstance(activity);
            Object helpAction = composer.rememberedValue();
            if (helpChanged || helpAction == Composer.Companion.getEmpty()) {
                helpAction = (Function0) () -> {
                    activity.openHelp();
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(helpAction);
            }
            Function0 onOpenHelp = (Function0) helpAction;
            // Read straight from ColumnsRepository on each run and not held in a MutableState
            // field, so the value is whatever the repository returns at that moment.
            boolean columnsEnabled = ColumnsRepository.INSTANCE.isEnabled();
            boolean shareChanged = composer.changedInstance(activity);
            Object shareAction = composer.rememberedValue();
            if (shareChanged || shareAction == Composer.Companion.getEmpty()) {
                shareAction = (Function0) () -> {
                    activity.shareApp();
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(shareAction);
            }
            Function0 onShare = (Function0) shareAction;
            boolean reviewChanged = composer.changedInstance(activity);
            Object reviewAction = composer.rememberedValue();
            if (reviewChanged || reviewAction == Composer.Companion.getEmpty()) {
                reviewAction = (Function0) () -> {
                    activity.review();
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(reviewAction);
            }
            Function0 onReview = (Function0) reviewAction;
            boolean contactChanged = composer.changedInstance(activity);
            Object contactAction = composer.rememberedValue();
            if (contactChanged || contactAction == Composer.Companion.getEmpty()) {
                contactAction = (Function0) () -> {
                    activity.openContactForm();
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(contactAction);
            }
            Function0 onContact = (Function0) contactAction;
            boolean removeAdChanged = composer.changedInstance(activity);
            Object removeAdAction = composer.rememberedValue();
            if (removeAdChanged || removeAdAction == Composer.Companion.getEmpty()) {
                removeAdAction = (Function0) () -> {
                    activity.removeAd();
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(removeAdAction);
            }
            Function0 onRemoveAd = (Function0) removeAdAction;
            boolean appIconChanged = composer.changedInstance(activity);
            Object appIconAction = composer.rememberedValue();
            if (appIconChanged || appIconAction == Composer.Companion.getEmpty()) {
                appIconAction = (Function0) () -> {
                    activity.openAppIcon();
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(appIconAction);
            }
            Function0 onAppIcon = (Function0) appIconAction;
            boolean homeCardChanged = composer.changedInstance(activity);
            Object homeCardAction = composer.rememberedValue();
            if (homeCardChanged || homeCardAction == Composer.Companion.getEmpty()) {
                homeCardAction = (Function0) () -> {
                    activity.openHomeCardOrder();
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(homeCardAction);
            }
            Function0 onHomeCardOrder = (Function0) homeCardAction;
            // autoPlayEnabled holds AdConsentManager.isConsentRequired and keepScreenOn holds
            // BillingManager.isAdRemoved, as set in onCreate and onResume.
            boolean autoPlayEnabled = activity.isAutoPlayEnabled();
            boolean keepScreenOn = activity.isKeepScreenOn();
            // cardStyle holds the RemoteConfigManager paywall variant.
            CardStyle cardStyle = activity.getCardStyle();
            // The app language tag is read from LanguageManager on each run; a tag chosen on
            // screen goes back to LanguageManager.applyLanguage through localeAction.
            String appLocale = LanguageManager.INSTANCE.getCurrentLanguage();
            NoteNames.NoteSystem noteSystem = activity.getLanguage2();
            Transposition theme = activity.getTransposition();
            boolean vibrationEnabled = activity.isVibrationEnabled();
            boolean metronomeEnabled = activity.isMetronomeEnabled();
            int bpm = activity.getBpm();
            int referencePitch = activity.getReferencePitch();
            float playbackSpeed = activity.getPlaybackSpeed();
            boolean darkModeEnabled = activity.isDarkModeEnabled();
            boolean backChanged = composer.changedInstance(activity);
            Object backAction = composer.rememberedValue();
            if (backChanged || backAction == Composer.Companion.getEmpty()) {
                // Back closes this activity through finishActivity.
                backAction = (Function0) () -> finishActivity(activity);
                composer.updateRememberedValue(backAction);
            }
            Function0 onBack = (Function0) backAction;
            boolean columnListChanged = composer.changedInstance(activity);
            Object columnListAction = composer.rememberedValue();
            if (columnListChanged || columnListAction == Composer.Companion.getEmpty()) {
                // The next five callbacks are not kept in named locals; each is cast to Function0
                // where it is passed to gameSettingsScreen.
                columnListAction = (Function0) () -> openColumnListFor(activity);
                composer.updateRememberedValue(columnListAction);
            }
            boolean devSupportChanged = composer.changedInstance(activity);
            Object devSupportAction = composer.rememberedValue();
            if (devSupportChanged || devSupportAction == Composer.Companion.getEmpty()) {
                devSupportAction = (Function0) () -> openDeveloperSupportFor(activity);
                composer.updateRememberedValue(devSupportAction);
            }
            boolean aboutChanged = composer.changedInstance(activity);
            Object aboutAction = composer.rememberedValue();
            if (aboutChanged || aboutAction == Composer.Companion.getEmpty()) {
                aboutAction = (Function0) () -> openAboutDeveloperFor(activity);
                composer.updateRememberedValue(aboutAction);
            }
            boolean ossChanged = composer.changedInstance(activity);
            Object ossAction = composer.rememberedValue();
            if (ossChanged || ossAction == Composer.Companion.getEmpty()) {
                ossAction = (Function0) () -> openOssLicensesFor(activity);
                composer.updateRememberedValue(ossAction);
            }
            boolean paywallChanged = composer.changedInstance(activity);
            Object paywallAction = composer.rememberedValue();
            if (paywallChanged || paywallAction == Composer.Companion.getEmpty()) {
                paywallAction = (Function0) () -> showPaywallFor(activity);
                composer.updateRememberedValue(paywallAction);
            }
            // Does not capture the activity, so it is only created once.
            Object localeAction = composer.rememberedValue();
            if (localeAction == Composer.Companion.getEmpty()) {
                // trackEvent only forwards the chosen tag to LanguageManager.applyLanguage; it
                // logs nothing.
                localeAction = (Function1) obj -> trackEvent((String) obj);
                composer.updateRememberedValue(localeAction);
            }
            boolean languageChanged = composer.changedInstance(activity);
            Object languageAction = composer.rememberedValue();
            if (languageChanged || languageAction == Composer.Companion.getEmpty()) {
                // Language, theme, vibration, metronome and bpm callbacks each update the field
                // and persist through GameSettings, via the handle methods below.
                languageAction = (Function1) obj -> handleLanguageSelected(activity, (NoteNames.NoteSystem) obj);
                composer.updateRememberedValue(languageAction);
            }
            boolean themeChanged = composer.changedInstance(activity);
            Object themeAction = composer.rememberedValue();
            if (themeChanged || themeAction == Composer.Companion.getEmpty()) {
                themeAction = (Function1) obj -> handleThemeSelected(activity, (Transposition) obj);
                composer.updateRememberedValue(themeAction);
            }
            boolean vibrationChanged = composer.changedInstance(activity);
            Object vibrationAction = composer.rememberedValue();
            if (vibrationChanged || vibrationAction == Composer.Companion.getEmpty()) {
                vibrationAction = (Function1) obj -> handleVibrationToggled(activity, (Boolean) obj);
                composer.updateRememberedValue(vibrationAction);
            }
            boolean metronomeChanged = composer.changedInstance(activity);
            Object metronomeAction = composer.rememberedValue();
            if (metronomeChanged || metronomeAction == Composer.Companion.getEmpty()) {
                metronomeAction = (Function1) obj -> handleMetronomeToggled(activity, (Boolean) obj);
                composer.updateRememberedValue(metronomeAction);
            }
            boolean bpmChanged = composer.changedInstance(activity);
            Object bpmAction = composer.rememberedValue();
            if (bpmChanged || bpmAction == Composer.Companion.getEmpty()) {
                bpmAction = (Function1) obj -> handleBpmChanged(activity, (Integer) obj);
                composer.updateRememberedValue(bpmAction);
            }
            boolean pitchChanged = composer.changedInstance(activity);
            Object pitchAction = composer.rememberedValue();
            if (pitchChanged || pitchAction == Composer.Companion.getEmpty()) {
                // This is the callback placed after referencePitch; applyBpm sets the PitchTrainer
                // reference frequency and the referencePitch field, so a pick of 440 shows 440 and
                // reaches the trainer.
                pitchAction = (Function1) obj -> applyBpm(activity, (Integer) obj);
                composer.updateRememberedValue(pitchAction);
            }
            boolean speedChanged = composer.changedInstance(activity);
            Object speedAction = composer.rememberedValue();
            if (speedChanged || speedAction == Composer.Companion.getEmpty()) {
                // Paired with playbackSpeed; the float goes to PitchTrainer.setSeVolume and to the
                // playbackSpeed field.
                speedAction = (Function1) obj -> applyPlaybackSpeed(activity, (Float) obj);
                composer.updateRememberedValue(speedAction);
            }
            boolean darkModeChanged = composer.changedInstance(activity);
            Object darkModeAction = composer.rememberedValue();
            if (darkModeChanged || darkModeAction == Composer.Companion.getEmpty()) {
                // The boxed Boolean is unboxed before applyDarkMode, which feeds
                // PitchTrainer.setReduceSe.
                darkModeAction = (Function1) obj -> applyDarkMode(activity, ((Boolean) obj).booleanValue());
                composer.updateRememberedValue(darkModeAction);
            }
            // Arguments are positional, and each value sits right before its change callback
            // (noteSystem then languageAction, bpm then bpmAction, referencePitch then
            // pitchAction). A new setting must be added as a value and callback pair at the
            // matching place in gameSettingsScreen's parameter list. Accent color and version text
            // are the last values before the composer.
            GameSettingsScreenKt.gameSettingsScreen(onBack, onOpenSound, rhythmSoundEnabled, onOpenRhythmSound, onOpenHelp, (Function0) columnListAction, columnsEnabled, onShare, onReview, onContact, onRemoveAd, onAppIcon, onHomeCardOrder, (Function0) devSupportAction, (Function0) aboutAction, (Function0) ossAction, (Function0) paywallAction, autoPlayEnabled, keepScreenOn, cardStyle, appLocale, (Function1) localeAction, noteSystem, (Function1) languageAction, theme, (Function1) themeAction, vibrationEnabled, (Function1) vibrationAction, metronomeEnabled, (Function1) metronomeAction, bpm, (Function1) bpmAction, referencePitch, (Function1) pitchAction, playbackSpeed, (Function1) speedAction, darkModeEnabled, (Function1) darkModeAction, accentColorLong, versionName, composer, 0, 0, 48, 0, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each of the four open helpers starts one activity with an explicit Intent and returns Unit,
     * so it can be the whole body of a Function0.
     */
    private static final Unit openColumnListFor(GameSettingsActivity activity) {
        activity.startActivity(new Intent(activity, (Class<?>) ColumnListActivity.class));
        return Unit.INSTANCE;
    }

    private static final Unit openDeveloperSupportFor(GameSettingsActivity activity) {
        activity.startActivity(new Intent(activity, (Class<?>) DeveloperSupportActivity.class));
        return Unit.INSTANCE;
    }

    private static final Unit openAboutDeveloperFor(GameSettingsActivity activity) {
        activity.startActivity(new Intent(activity, (Class<?>) AboutDeveloperActivity.class));
        return Unit.INSTANCE;
    }

    private static final Unit openOssLicensesFor(GameSettingsActivity activity) {
        activity.startActivity(new Intent(activity, (Class<?>) OssLicensesActivity.class));
        return Unit.INSTANCE;
    }

    /**
     * Opens AdConsentManager's privacy options with this activity and a null second argument; no
     * paywall activity is started here.
     */
    private static final Unit showPaywallFor(GameSettingsActivity activity) {
        AdConsentManager.INSTANCE.showPrivacyOptions(activity, null);
        return Unit.INSTANCE;
    }

    private static final Unit trackEvent(String tag) {
        LanguageManager.INSTANCE.applyLanguage(tag);
        return Unit.INSTANCE;
    }

    /**
     * Fails at once if the system is null, updates the field so the screen redraws, then stores
     * the choice so the next onCreate reads it back through getNoteSystem.
     */
    private static final Unit handleLanguageSelected(GameSettingsActivity activity, NoteNames.NoteSystem system) {
        Intrinsics.checkNotNullParameter(system, "it");
        activity.setLanguage(system);
        GameSettings.INSTANCE.setNoteSystem(activity, system);
        return Unit.INSTANCE;
    }

    /**
     * Same flow as the language handler, plus an analytics event built from the transposition key
     * with "settings" as its source, logged after the value is stored.
     */
    private static final Unit handleThemeSelected(GameSettingsActivity activity, Transposition transposition) {
        Intrinsics.checkNotNullParameter(transposition, "it");
        activity.setTheme(transposition);
        GameSettings.INSTANCE.setTransposition(activity, transposition);
        AnalyticsTracker.INSTANCE.logEvent(activity, AnalyticsEvent.Companion.transpositionChange(transposition.getKey(), "settings"));
        return Unit.INSTANCE;
    }

    /**
     * The toggle is stored as the GameSettings bg animation flag, and onCreate reads it back with
     * isBgAnimationEnabled, so this setter and that getter must stay paired.
     */
    private static final Unit handleVibrationToggled(GameSettingsActivity activity, boolean enabled) {
        activity.setVibrationEnabled(enabled);
        GameSettings.INSTANCE.setBgAnimationEnabled(activity, enabled);
        return Unit.INSTANCE;
    }

    /**
     * Stored through setChordRoleBadgeEnabled and read back in onCreate by
     * isChordRoleBadgeEnabled.
     */
    private static final Unit handleMetronomeToggled(GameSettingsActivity activity, boolean enabled) {
        activity.setMetronomeEnabled(enabled);
        GameSettings.INSTANCE.setChordRoleBadgeEnabled(activity, enabled);
        return Unit.INSTANCE;
    }

    /**
     * Stored through setFukidashiMode and read back by getFukidashiMode; no range check is made
     * here, so any int from the screen is passed on.
     */
    private static final Unit handleBpmChanged(GameSettingsActivity activity, int value) {
        activity.setBpm(value);
        GameSettings.INSTANCE.setFukidashiMode(activity, value);
        return Unit.INSTANCE;
    }

    /**
     * Writes to PitchTrainer first, then mirrors the value into referencePitch. No GameSettings
     * call is made; onCreate reloads this value with PitchTrainer.loadSettings.
     */
    private static final Unit applyBpm(GameSettingsActivity activity, int value) {
        PitchTrainer.INSTANCE.setReferenceHz(value);
        activity.setReferencePitch(value);
        return Unit.INSTANCE;
    }

    /**
     * Same order as applyBpm: the trainer's SE volume first, then the playbackSpeed field.
     */
    private static final Unit applyPlaybackSpeed(GameSettingsActivity activity, float value) {
        PitchTrainer.INSTANCE.setSeVolume(value);
        activity.setPlaybackSpeed(value);
        return Unit.INSTANCE;
    }

    /**
     * Sets PitchTrainer's reduce-SE flag, then the darkModeEnabled field the screen shows.
     */
    private static final Unit applyDarkMode(GameSettingsActivity activity, boolean enabled) {
        PitchTrainer.INSTANCE.setReduceSe(enabled);
        activity.setDarkModeEnabled(enabled);
        return Unit.INSTANCE;
    }

    /**
     * Closes this screen.
     */
    private static final Unit finishActivity(GameSettingsActivity activity) {
        activity.finish();
        return Unit.INSTANCE;
    }

    /**
     * Plays the forced "good" sound before starting the app icon screen.
     */
    private final void openAppIcon() {
        SoundEffects.INSTANCE.playGoodForced(this);
        startActivity(new Intent(this, (Class<?>) AppIconActivity.class));
    }

    private final void removeAd() {
        // The "source" extra carries the paywall's default source name, so the paywall is told it
        // was opened through its default entry.
        startActivity(new Intent(this, (Class<?>) RemoveAdPaywallActivity.class).putExtra("source", RemoveAdPaywallActivity.companion.getDefaultSourceName()));
    }

    private final void review() {
        // Hands this activity to RatingPrompt, which decides how the review is requested.
        RatingPrompt.INSTANCE.requestReview(this);
    }

    private final void shareApp() {
        // "settings" is passed as the share source tag.
        InviteShare.INSTANCE.shareInvite(this, "settings");
    }

    /**
     * Builds the contact URL from the default locale, a fixed version string and the OS release,
     * then opens it in whatever app handles the view intent.
     */
    private final void openContactForm() {
        WebLinks webLinks = WebLinks.INSTANCE;
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        String release = Build.VERSION.RELEASE;
        // RELEASE is replaced with an empty string when null, so getContactUrl always receives a
        // non-null release.
        if (release == null) {
            release = "";
        }
        String urlString = webLinks.getContactUrl(locale, "26.9.15", release);
        // Any Throwable from starting the view intent, such as no app to open the URL, is caught;
        // the outcome is discarded, so the user sees nothing and the screen stays open.
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(urlString)));
            Object outcome = Unit.INSTANCE;
        } catch (Throwable error) {
            Object outcome = ResultKt.createFailure(error);
        }
    }

    private final void openHelp() {
        // The language code of the default locale, for example "en", selects both the help page
        // key and the help URL.
        String language = Locale.getDefault().getLanguage();
        WebLinks webLinks = WebLinks.INSTANCE;
        Intrinsics.checkNotNull(language);
        String helpPageKey = webLinks.getHelpPageKey(language);
        String helpUrl = webLinks.getHowToUrl(language);
        // The help-open event is logged before the launch, so it is recorded even when no app can
        // open the link.
        AnalyticsTracker.INSTANCE.logHelpLinkOpen(this, "settings", language, helpPageKey);
        // Only ActivityNotFoundException is caught here; any other exception from startActivity
        // propagates.
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(helpUrl)));
        } catch (ActivityNotFoundException error) {
        }
    }

    private final void openHomeCardOrder() {
        SoundEffects.INSTANCE.playGoodForced(this);
        startActivity(new Intent(this, (Class<?>) HomeCardOrderActivity.class));
        // Turns off the enter and exit animations for this one launch.
        overridePendingTransition(0, 0);
    }

    private final void openRhythmSoundSettings() {
        startActivity(new Intent(this, (Class<?>) RhythmSoundSettingsActivity.class));
    }

    private final void openSoundSettings() {
        // Forwards the accent color this screen received; if the extra was absent, both screens
        // fall back to the same sky color ARGB.
        startActivity(new Intent(this, (Class<?>) SoundSettingsActivity.class).putExtra("accent_argb", getIntent().getIntExtra("accent_argb", ColorBridge.toArgb(ThemeColors.INSTANCE.getSky()))));
    }

    private final String getVersionName() {
        // Fixed text shown on the screen as versionName.
        return "Version 26.9.15 / Build (54)";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw behind the system bars, so the Compose screen has to handle the insets
        // itself.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // Logged on every onCreate, so a recreated activity, for example after rotation, logs the
        // screen again.
        AnalyticsTracker.INSTANCE.logScreen(this, ScreenRoute.SETTINGS, GameSettingsActivity.class.getSimpleName());
        GameSettings gameSettings = GameSettings.INSTANCE;
        // All fields are filled before setContent, so the first composition already shows the
        // stored values rather than the field defaults.
        setLanguage(gameSettings.getNoteSystem(this));
        setTheme(gameSettings.getTransposition(this));
        setVibrationEnabled(gameSettings.isBgAnimationEnabled(this));
        setMetronomeEnabled(gameSettings.isChordRoleBadgeEnabled(this));
        setBpm(gameSettings.getFukidashiMode(this));
        setKeepScreenOn(BillingManager.INSTANCE.isAdRemoved(this));
        setAutoPlayEnabled(AdConsentManager.INSTANCE.isConsentRequired(this));
        setCardStyle(RemoteConfigManager.INSTANCE.getPaywallVariant(this));
        PitchTrainer pitchTrainer = PitchTrainer.INSTANCE;
        // loadSettings must run before the three getters below, or they return whatever
        // PitchTrainer held before this screen opened.
        pitchTrainer.loadSettings(this);
        setReferencePitch(pitchTrainer.getReferenceHz());
        setPlaybackSpeed(pitchTrainer.getSeVolume());
        setDarkModeEnabled(pitchTrainer.isReduceSe());
        // Color turns the ARGB int into a Compose Color, whose packed long is captured by the
        // content lambdas and passed down to gameSettingsScreen.
        final long accentColorLong = ColorKt.Color(getIntent().getIntExtra("accent_argb", ColorBridge.toArgb(ThemeColors.INSTANCE.getSky())));
        // The content lambda passes this activity and the accent color to buildContent; the key
        // here matches the one traced at the start of buildContent.
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-554726119, true,
                        (Function2) (composer, changed) -> buildContent(this, accentColorLong, (Composer) composer, (Integer) changed)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading these values on every resume lets changes made while another screen was on
        // top, such as on the paywall, show on return.
        setKeepScreenOn(BillingManager.INSTANCE.isAdRemoved(this));
        setAutoPlayEnabled(AdConsentManager.INSTANCE.isConsentRequired(this));
        setCardStyle(RemoteConfigManager.INSTANCE.getPaywallVariant(this));
        // The only place rhythmSoundEnabled is written, so it keeps its false default until the
        // first onResume.
        setRhythmSoundEnabled(BagpipeBadge.INSTANCE.shouldShowBadge(this));
    }

    public static final class Companion {
        /**
         * Delegates to the private constructor; the marker argument carries no data and is only
         * ever passed null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
