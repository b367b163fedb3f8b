package com.meldalor.harmonize;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.c_2;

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

import d4.w0_2;

import hd.Function0;
import hd.Function1;
import hd.Function2;

import id.DefaultConstructorMarker;
import id.Intrinsics;

import java.util.Locale;

import app.links.InviteShare;
import app.links.RatingPrompt;
import app.links.WebLinks;

import app.ui.settings.GameSettingsScreenKt;

import t0.Composer;
import t0.ComposerKt;
import t0.MutableState;
import t0.k6_2;

import harmonize.ui.theme.ThemeColors;
import harmonize.ui.theme.ThemeKt;

import u1.t1_2;

import uc.Result;
import uc.ResultKt;
import uc.Unit;

/**
 * Settings screen host. Shows the Compose settings screen, keeps its state and
 * opens the settings sub-screens.
 */
public final class GameSettingsActivity extends c_2 {

    public static final Companion companion = new Companion(null);
    public static final int spacing = 8;
    /**
     * All screen values are MutableState fields. buildSettingsContent reads them, and handlers or
     * onResume write them back. onCreate overwrites every initial value before the content is set,
     * except rhythmSoundEnabled, which stays false until onResume runs.
     */
    private final MutableState language = k6_2.g(NoteNames.NoteSystem.ENGLISH, null, 2, null);
    private final MutableState theme = k6_2.g(Transposition.CONCERT, null, 2, null);
    private final MutableState vibrationEnabled = k6_2.g(true, null, 2, null);
    private final MutableState metronomeEnabled = k6_2.g(true, null, 2, null);
    private final MutableState bpm = k6_2.g(1, null, 2, null);
    private final MutableState keepScreenOn = k6_2.g(false, null, 2, null);
    private final MutableState rhythmSoundEnabled = k6_2.g(false, null, 2, null);
    private final MutableState autoPlayEnabled = k6_2.g(false, null, 2, null);
    private final MutableState cardStyle = k6_2.g(CardStyle.CARD_HERO, null, 2, null);
    private final MutableState referencePitch = k6_2.g(442, null, 2, null);
    private final MutableState playbackSpeed = k6_2.g(1.0f, null, 2, null);
    private final MutableState darkModeEnabled = k6_2.g(false, null, 2, null);

    private final void setLanguage(NoteNames.NoteSystem value) {
        language.setValue(value);
    }

    private final void setTheme(Transposition value) {
        theme.setValue(value);
    }

    private final Transposition getTheme() {
        return (Transposition) theme.getValue_2();
    }

    private final void setVibrationEnabled(boolean value) {
        vibrationEnabled.setValue(value);
    }

    private final boolean isVibrationEnabled() {
        return (Boolean) vibrationEnabled.getValue_2();
    }

    private final void setMetronomeEnabled(boolean value) {
        metronomeEnabled.setValue(value);
    }

    private final boolean isMetronomeEnabled() {
        return (Boolean) metronomeEnabled.getValue_2();
    }

    private final void setBpm(int value) {
        bpm.setValue(value);
    }

    private final int getBpm() {
        return ((Number) bpm.getValue_2()).intValue();
    }

    private final void setKeepScreenOn(boolean value) {
        keepScreenOn.setValue(value);
    }

    private final boolean isKeepScreenOn() {
        return (Boolean) keepScreenOn.getValue_2();
    }

    private final void setRhythmSoundEnabled(boolean value) {
        rhythmSoundEnabled.setValue(value);
    }

    private final boolean isRhythmSoundEnabled() {
        return (Boolean) rhythmSoundEnabled.getValue_2();
    }

    private final void setAutoPlayEnabled(boolean value) {
        autoPlayEnabled.setValue(value);
    }

    private final boolean isAutoPlayEnabled() {
        return (Boolean) autoPlayEnabled.getValue_2();
    }

    private final void setCardStyle(CardStyle value) {
        cardStyle.setValue(value);
    }

    private final void setReferencePitch(int value) {
        referencePitch.setValue(value);
    }

    private final int getReferencePitch() {
        return ((Number) referencePitch.getValue_2()).intValue();
    }

    private final void setPlaybackSpeed(float value) {
        playbackSpeed.setValue(value);
    }

    private final void setDarkModeEnabled(boolean value) {
        darkModeEnabled.setValue(value);
    }

    private final NoteNames.NoteSystem getLanguage2() {
        return (NoteNames.NoteSystem) language.getValue_2();
    }

    private final boolean isDarkModeEnabled() {
        return (Boolean) darkModeEnabled.getValue_2();
    }

    private final CardStyle getCardStyle() {
        return (CardStyle) cardStyle.getValue_2();
    }

    private final float getPlaybackSpeed() {
        return ((Number) playbackSpeed.getValue_2()).floatValue();
    }

    /**
     * Outer content. It wraps the settings screen in HarmonizeTheme and passes accentColorLong
     * from onCreate down unchanged.
     */
    private static final Unit buildContent(GameSettingsActivity activity, long accentColorLong, Composer composer, int changed) {
        if (composer.E((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.k()) {
                // -554726119 is the same number onCreate passes to f1.k_2.b with this lambda. Keep
                // the two equal when changing either. Each ComposerKt.o here is matched by the
                // ComposerKt.n below under the same ComposerKt.k() check.
                ComposerKt.o(-554726119, changed, -1, "com.meldalor.harmonize.GameSettingsActivity.onCreate.<anonymous> (GameSettingsActivity.kt:115)");
            }
            ThemeKt.HarmonizeTheme(
                    f1.k_2.d(-595666108, true,
                            (Function2) (innerComposer, innerChanged) -> buildSettingsContent(activity, accentColorLong, (Composer) innerComposer, (Integer) innerChanged),
                            composer, 54), composer, 6);
            if (ComposerKt.k()) {
                ComposerKt.n();
            }
        } else {
            composer.C();
        }
        return Unit.a;
    }

    /**
     * Reads every state field and builds the callbacks, then hands them all to gameSettingsScreen
     * in one call.
     */
    private static final Unit buildSettingsContent(GameSettingsActivity activity, long accentColorLong, Composer composer, int changed) {
        if (composer.E((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.k()) {
                // -595666108 is the same number buildContent passes to f1.k_2.d for this lambda.
                // Keep the two equal.
                ComposerKt.o(-595666108, changed, -1, "com.meldalor.harmonize.GameSettingsActivity.onCreate.<anonymous>.<anonymous> (GameSettingsActivity.kt:116)");
            }
            String versionName = activity.getVersionName();
            boolean soundChanged = composer.k(activity);
            Object soundAction = composer.f();
            // Every callback below follows one pattern: a new lambda is built and passed to
            // composer.M only when composer.k(activity) is true or composer.f() returns
            // Composer.a.a(). Otherwise the value from composer.f() is used as it is. Keep each
            // block unconditional and in this order when adding one, so each composer.f() call
            // stays paired with the composer.M after it.
            if (soundChanged || soundAction == Composer.a.a()) {
                soundAction = (Function0) () -> {
                    activity.openSoundSettings();
                    return Unit.a;
                };
                composer.M(soundAction);
            }
            Function0 onOpenSound = (Function0) soundAction;
            boolean rhythmSoundEnabled = activity.isRhythmSoundEnabled();
            boolean rhythmChanged = composer.k(activity);
            Object rhythmAction = composer.f();
            if (rhythmChanged || rhythmAction == Composer.a.a()) {
                rhythmAction = (Function0) () -> {
                    activity.openRhythmSoundSettings();
                    return Unit.a;
                };
                composer.M(rhythmAction);
            }
            Function0 onOpenRhythmSound = (Function0) rhythmAction;
            boolean helpChanged = composer.k(activity);
            Object helpAction = composer.f();
            if (helpChanged || helpAction == Composer.a.a()) {
                helpAction = (Function0) () -> {
                    activity.openHelp();
                    return Unit.a;
                };
                composer.M(helpAction);
            }
            Function0 onOpenHelp = (Function0) helpAction;
            // columnsEnabled, and appLocale below, come from singletons each time this runs, not
            // from the activity's state fields.
            boolean columnsEnabled = ColumnsRepository.INSTANCE.isEnabled();
            boolean shareChanged = composer.k(activity);
            Object shareAction = composer.f();
            if (shareChanged || shareAction == Composer.a.a()) {
                shareAction = (Function0) () -> {
                    activity.shareApp();
                    return Unit.a;
                };
                composer.M(shareAction);
            }
            Function0 onShare = (Function0) shareAction;
            boolean reviewChanged = composer.k(activity);
            Object reviewAction = composer.f();
            if (reviewChanged || reviewAction == Composer.a.a()) {
                reviewAction = (Function0) () -> {
                    activity.review();
                    return Unit.a;
                };
                composer.M(reviewAction);
            }
            Function0 onReview = (Function0) reviewAction;
            boolean contactChanged = composer.k(activity);
            Object contactAction = composer.f();
            if (contactChanged || contactAction == Composer.a.a()) {
                contactAction = (Function0) () -> {
                    activity.openContactForm();
                    return Unit.a;
                };
                composer.M(contactAction);
            }
            Function0 onContact = (Function0) contactAction;
            boolean removeAdChanged = composer.k(activity);
            Object removeAdAction = composer.f();
            if (removeAdChanged || removeAdAction == Composer.a.a()) {
                removeAdAction = (Function0) () -> {
                    activity.removeAd();
                    return Unit.a;
                };
                composer.M(removeAdAction);
            }
            Function0 onRemoveAd = (Function0) removeAdAction;
            boolean appIconChanged = composer.k(activity);
            Object appIconAction = composer.f();
            if (appIconChanged || appIconAction == Composer.a.a()) {
                appIconAction = (Function0) () -> {
                    activity.openAppIcon();
                    return Unit.a;
                };
                composer.M(appIconAction);
            }
            Function0 onAppIcon = (Function0) appIconAction;
            boolean homeCardChanged = composer.k(activity);
            Object homeCardAction = composer.f();
            if (homeCardChanged || homeCardAction == Composer.a.a()) {
                homeCardAction = (Function0) () -> {
                    activity.openHomeCardOrder();
                    return Unit.a;
                };
                composer.M(homeCardAction);
            }
            Function0 onHomeCardOrder = (Function0) homeCardAction;
            boolean autoPlayEnabled = activity.isAutoPlayEnabled();
            boolean keepScreenOn = activity.isKeepScreenOn();
            CardStyle cardStyle = activity.getCardStyle();
            String appLocale = LanguageManager.INSTANCE.getAppLocale();
            NoteNames.NoteSystem noteSystem = activity.getLanguage2();
            Transposition theme = activity.getTheme();
            boolean vibrationEnabled = activity.isVibrationEnabled();
            boolean metronomeEnabled = activity.isMetronomeEnabled();
            int bpm = activity.getBpm();
            int referencePitch = activity.getReferencePitch();
            float playbackSpeed = activity.getPlaybackSpeed();
            boolean darkModeEnabled = activity.isDarkModeEnabled();
            boolean backChanged = composer.k(activity);
            Object backAction = composer.f();
            if (backChanged || backAction == Composer.a.a()) {
                backAction = (Function0) () -> finishActivity(activity);
                composer.M(backAction);
            }
            Function0 onBack = (Function0) backAction;
            boolean columnListChanged = composer.k(activity);
            Object columnListAction = composer.f();
            if (columnListChanged || columnListAction == Composer.a.a()) {
                columnListAction = (Function0) () -> openColumnListFor(activity);
                composer.M(columnListAction);
            }
            boolean devSupportChanged = composer.k(activity);
            Object devSupportAction = composer.f();
            if (devSupportChanged || devSupportAction == Composer.a.a()) {
                devSupportAction = (Function0) () -> openDeveloperSupportFor(activity);
                composer.M(devSupportAction);
            }
            boolean aboutChanged = composer.k(activity);
            Object aboutAction = composer.f();
            if (aboutChanged || aboutAction == Composer.a.a()) {
                aboutAction = (Function0) () -> openAboutDeveloperFor(activity);
                composer.M(aboutAction);
            }
            boolean ossChanged = composer.k(activity);
            Object ossAction = composer.f();
            if (ossChanged || ossAction == Composer.a.a()) {
                ossAction = (Function0) () -> openOssLicensesFor(activity);
                composer.M(ossAction);
            }
            boolean paywallChanged = composer.k(activity);
            Object paywallAction = composer.f();
            if (paywallChanged || paywallAction == Composer.a.a()) {
                paywallAction = (Function0) () -> showPaywallFor(activity);
                composer.M(paywallAction);
            }
            // Does not capture the activity, so it is only created once.
            Object localeAction = composer.f();
            if (localeAction == Composer.a.a()) {
                localeAction = (Function1) obj -> trackEvent((String) obj);
                composer.M(localeAction);
            }
            boolean languageChanged = composer.k(activity);
            Object languageAction = composer.f();
            if (languageChanged || languageAction == Composer.a.a()) {
                languageAction = (Function1) obj -> handleLanguageSelected(activity, (NoteNames.NoteSystem) obj);
                composer.M(languageAction);
            }
            boolean themeChanged = composer.k(activity);
            Object themeAction = composer.f();
            if (themeChanged || themeAction == Composer.a.a()) {
                themeAction = (Function1) obj -> handleThemeSelected(activity, (Transposition) obj);
                composer.M(themeAction);
            }
            boolean vibrationChanged = composer.k(activity);
            Object vibrationAction = composer.f();
            if (vibrationChanged || vibrationAction == Composer.a.a()) {
                vibrationAction = (Function1) obj -> handleVibrationToggled(activity, (Boolean) obj);
                composer.M(vibrationAction);
            }
            boolean metronomeChanged = composer.k(activity);
            Object metronomeAction = composer.f();
            if (metronomeChanged || metronomeAction == Composer.a.a()) {
                metronomeAction = (Function1) obj -> handleMetronomeToggled(activity, (Boolean) obj);
                composer.M(metronomeAction);
            }
            boolean bpmChanged = composer.k(activity);
            Object bpmAction = composer.f();
            if (bpmChanged || bpmAction == Composer.a.a()) {
                bpmAction = (Function1) obj -> handleBpmChanged(activity, (Integer) obj);
                composer.M(bpmAction);
            }
            boolean pitchChanged = composer.k(activity);
            Object pitchAction = composer.f();
            if (pitchChanged || pitchAction == Composer.a.a()) {
                // This slot holds the reference-pitch handler. applyBpm writes PitchTrainer's
                // reference Hz and the referencePitch field; bpm is not touched.
                pitchAction = (Function1) obj -> applyBpm(activity, (Integer) obj);
                composer.M(pitchAction);
            }
            boolean speedChanged = composer.k(activity);
            Object speedAction = composer.f();
            if (speedChanged || speedAction == Composer.a.a()) {
                speedAction = (Function1) obj -> applyPlaybackSpeed(activity, (Float) obj);
                composer.M(speedAction);
            }
            boolean darkModeChanged = composer.k(activity);
            Object darkModeAction = composer.f();
            if (darkModeChanged || darkModeAction == Composer.a.a()) {
                darkModeAction = (Function1) obj -> applyDarkMode(activity, ((Boolean) obj).booleanValue());
                composer.M(darkModeAction);
            }
            // Arguments are positional, and each value comes just before its handler (noteSystem
            // then languageAction, bpm then bpmAction, referencePitch then pitchAction). The
            // trailing integers belong to this call's parameter list and must change with it.
            GameSettingsScreenKt.gameSettingsScreen(onBack, onOpenSound, rhythmSoundEnabled, onOpenRhythmSound, onOpenHelp, (Function0) columnListAction, columnsEnabled, onShare, onReview, onContact, onRemoveAd, onAppIcon, onHomeCardOrder, (Function0) devSupportAction, (Function0) aboutAction, (Function0) ossAction, (Function0) paywallAction, autoPlayEnabled, keepScreenOn, cardStyle, appLocale, (Function1) localeAction, noteSystem, (Function1) languageAction, theme, (Function1) themeAction, vibrationEnabled, (Function1) vibrationAction, metronomeEnabled, (Function1) metronomeAction, bpm, (Function1) bpmAction, referencePitch, (Function1) pitchAction, playbackSpeed, (Function1) speedAction, darkModeEnabled, (Function1) darkModeAction, accentColorLong, versionName, composer, 0, 0, 48, 0, 0, 0);
            if (ComposerKt.k()) {
                ComposerKt.n();
            }
        } else {
            composer.C();
        }
        return Unit.a;
    }

    private static final Unit openColumnListFor(GameSettingsActivity activity) {
        activity.startActivity(new Intent(activity, (Class<?>) ColumnListActivity.class));
        return Unit.a;
    }

    private static final Unit openDeveloperSupportFor(GameSettingsActivity activity) {
        activity.startActivity(new Intent(activity, (Class<?>) DeveloperSupportActivity.class));
        return Unit.a;
    }

    private static final Unit openAboutDeveloperFor(GameSettingsActivity activity) {
        activity.startActivity(new Intent(activity, (Class<?>) AboutDeveloperActivity.class));
        return Unit.a;
    }

    private static final Unit openOssLicensesFor(GameSettingsActivity activity) {
        activity.startActivity(new Intent(activity, (Class<?>) OssLicensesActivity.class));
        return Unit.a;
    }

    private static final Unit showPaywallFor(GameSettingsActivity activity) {
        AdConsentManager.performActionDefault$default(AdConsentManager.INSTANCE, activity, null, 2, null);
        return Unit.a;
    }

    /**
     * Only forwards the tag to LanguageManager.setAppLocale. buildSettingsContent reads it back
     * with getAppLocale.
     */
    private static final Unit trackEvent(String tag) {
        LanguageManager.INSTANCE.setAppLocale(tag);
        return Unit.a;
    }

    /**
     * Updates the screen state first, then saves the note system through GameSettings.
     */
    private static final Unit handleLanguageSelected(GameSettingsActivity activity, NoteNames.NoteSystem system) {
        Intrinsics.h(system, "it");
        activity.setLanguage(system);
        GameSettings.INSTANCE.setNoteSystem(activity, system);
        return Unit.a;
    }

    /**
     * Saves the choice, then logs it with the transposition key and "settings" as the source.
     */
    private static final Unit handleThemeSelected(GameSettingsActivity activity, Transposition transposition) {
        Intrinsics.h(transposition, "it");
        activity.setTheme(transposition);
        GameSettings.INSTANCE.setTransposition(activity, transposition);
        AnalyticsTracker.INSTANCE.logEvent(activity, AnalyticsEvent.Companion.transpositionChanged(transposition.getKey(), "settings"));
        return Unit.a;
    }

    /**
     * The vibration switch is saved through setBgAnimationEnabled, which onCreate reads back with
     * isBgAnimationEnabled.
     */
    private static final Unit handleVibrationToggled(GameSettingsActivity activity, boolean enabled) {
        activity.setVibrationEnabled(enabled);
        GameSettings.INSTANCE.setBgAnimationEnabled(activity, enabled);
        return Unit.a;
    }

    /**
     * The metronome switch is saved through setChordRoleBadgeEnabled, which onCreate reads back
     * with isChordRoleBadgeEnabled.
     */
    private static final Unit handleMetronomeToggled(GameSettingsActivity activity, boolean enabled) {
        activity.setMetronomeEnabled(enabled);
        GameSettings.INSTANCE.setChordRoleBadgeEnabled(activity, enabled);
        return Unit.a;
    }

    /**
     * The bpm value is saved through setFukidashiMode, which onCreate reads back with
     * getFukidashiMode.
     */
    private static final Unit handleBpmChanged(GameSettingsActivity activity, int value) {
        activity.setBpm(value);
        GameSettings.INSTANCE.setFukidashiMode(activity, value);
        return Unit.a;
    }

    /**
     * PitchTrainer is updated before the screen field. GameSettings is not involved.
     */
    private static final Unit applyBpm(GameSettingsActivity activity, int value) {
        PitchTrainer.INSTANCE.setReferenceHz(value);
        activity.setReferencePitch(value);
        return Unit.a;
    }

    /**
     * The speed value is stored as PitchTrainer's SE volume, the same value onCreate reads with
     * getSeVolume.
     */
    private static final Unit applyPlaybackSpeed(GameSettingsActivity activity, float value) {
        PitchTrainer.INSTANCE.setSeVolume(value);
        activity.setPlaybackSpeed(value);
        return Unit.a;
    }

    /**
     * Dark mode is stored as PitchTrainer's reduce-SE flag, the same value onCreate reads with
     * isReduceSe.
     */
    private static final Unit applyDarkMode(GameSettingsActivity activity, boolean enabled) {
        PitchTrainer.INSTANCE.setReduceSe(enabled);
        activity.setDarkModeEnabled(enabled);
        return Unit.a;
    }

    private static final Unit finishActivity(GameSettingsActivity activity) {
        activity.finish();
        return Unit.a;
    }

    private final void openAppIcon() {
        SoundEffects.INSTANCE.playGoodForced(this);
        startActivity(new Intent(this, (Class<?>) AppIconActivity.class));
    }

    private final void removeAd() {
        startActivity(new Intent(this, (Class<?>) RemoveAdPaywallActivity.class).putExtra("source", RemoveAdPaywallActivity.companion.getSource()));
    }

    private final void review() {
        RatingPrompt.INSTANCE.requestReview(this);
    }

    private final void shareApp() {
        InviteShare.INSTANCE.shareInvite(this, "settings");
    }

    private final void openContactForm() {
        WebLinks webLinks = WebLinks.INSTANCE;
        Locale locale = Locale.getDefault();
        Intrinsics.g(locale, "getDefault(...)");
        String release = Build.VERSION.RELEASE;
        // A null RELEASE is passed on as an empty string.
        if (release == null) {
            release = "";
        }
        // "26.9.15" matches the version text in getVersionName. Keep both in step.
        String urlString = webLinks.getContactUrl(locale, "26.9.15", release);
        // Failure to start the viewer is caught, so the settings screen stays open even when no
        // app takes the URL.
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(urlString)));
            Result.a(Unit.a);
        } catch (Throwable error) {
            Result.a(ResultKt.a(error));
        }
    }

    private final void openHelp() {
        String language = Locale.getDefault().getLanguage();
        WebLinks webLinks = WebLinks.INSTANCE;
        Intrinsics.e(language);
        String helpPageKey = webLinks.getHelpPageKey(language);
        String helpUrl = webLinks.getHowToUrl(language);
        AnalyticsTracker.INSTANCE.logHelpLinkOpen(this, "settings", language, helpUrl);
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(helpPageKey)));
    }

    private final void openHomeCardOrder() {
        SoundEffects.INSTANCE.playGoodForced(this);
        startActivity(new Intent(this, (Class<?>) HomeCardOrderActivity.class));
        // This runs after startActivity so it applies to that transition. 0, 0 means no enter or
        // exit animation.
        overridePendingTransition(0, 0);
    }

    private final void openRhythmSoundSettings() {
        startActivity(new Intent(this, (Class<?>) RhythmSoundSettingsActivity.class));
    }

    private final void openSoundSettings() {
        // Forwards this activity's accent_argb extra, or the sky color when it is absent, matching
        // the fallback in onCreate.
        startActivity(new Intent(this, (Class<?>) SoundSettingsActivity.class).putExtra("accent_argb", getIntent().getIntExtra("accent_argb", t1_2.k(ThemeColors.INSTANCE.getSky()))));
    }

    /**
     * Hard-coded text. The version part also appears in openContactForm.
     */
    private final String getVersionName() {
        return "Version 26.9.15 / Build (54)";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        w0_2.b(getWindow(), false);
        AnalyticsTracker.INSTANCE.logScreen(this, ScreenRoute.SETTINGS, GameSettingsActivity.class.getSimpleName());
        GameSettings gameSettings = GameSettings.INSTANCE;
        // Every field is loaded before the content lambda is handed over, so the first frame shows
        // stored values. Each GameSettings getter here pairs with the setter a handler calls:
        // getFukidashiMode with setFukidashiMode for bpm, isBgAnimationEnabled with
        // setBgAnimationEnabled for vibration. Changing only one side stops the value from
        // round-tripping.
        setLanguage(gameSettings.getNoteSystem(this));
        setTheme(gameSettings.getTransposition(this));
        setVibrationEnabled(gameSettings.isBgAnimationEnabled(this));
        setMetronomeEnabled(gameSettings.isChordRoleBadgeEnabled(this));
        setBpm(gameSettings.getFukidashiMode(this));
        // keepScreenOn, autoPlayEnabled and cardStyle come from billing, consent and remote config
        // rather than GameSettings. onResume reads the same three again.
        setKeepScreenOn(BillingManager.INSTANCE.isAdRemoved(this));
        setAutoPlayEnabled(AdConsentManager.INSTANCE.isConsentRequired(this));
        setCardStyle(RemoteConfigManager.INSTANCE.getPaywallVariant(this));
        PitchTrainer pitchTrainer = PitchTrainer.INSTANCE;
        // loadSettings is called before the three PitchTrainer getters below, so they read what it
        // loaded.
        pitchTrainer.loadSettings(this);
        setReferencePitch(pitchTrainer.getReferenceHz());
        setPlaybackSpeed(pitchTrainer.getSeVolume());
        setDarkModeEnabled(pitchTrainer.isReduceSe());
        // The accent comes from the accent_argb extra, falling back to the sky theme color.
        // openSoundSettings forwards the same extra with the same fallback, so both screens share
        // one accent.
        final long accentColorLong = t1_2.b(getIntent().getIntExtra("accent_argb", t1_2.k(ThemeColors.INSTANCE.getSky())));
        d.e_2.b(this, null,
                f1.k_2.b(-554726119, true,
                        (Function2) (composer, changed) -> buildContent(this, accentColorLong, (Composer) composer, (Integer) changed)), 1, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These are re-read each time the screen returns to the foreground. Changes made in
        // screens opened from here then show without recreating the activity. rhythmSoundEnabled
        // is set only here.
        setKeepScreenOn(BillingManager.INSTANCE.isAdRemoved(this));
        setAutoPlayEnabled(AdConsentManager.INSTANCE.isConsentRequired(this));
        setCardStyle(RemoteConfigManager.INSTANCE.getPaywallVariant(this));
        setRhythmSoundEnabled(BagpipeBadge.INSTANCE.shouldShowBadge(this));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
