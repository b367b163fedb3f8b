/*
 * Shows the result of a silent-timing round. onCreate reads the target seconds, star count,
 * elapsed time and timeout flag that Companion.createIntent packs into the intent. From these it
 * derives a judgement, a score text and a display setting, and passes them through buildContent
 * and buildResultScreen into a Compose result screen. The primary button ends the activity with
 * result code 1, and close or back end it with 3, each after a sound effect. The only shared
 * mutable state is the ad-removed flag: onCreate and onResume write it, and composition reads it.
 * Feedback sounds play after 400 ms and a possible interstitial after 700 ms.
 */
package com.meldalor.harmonize;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.compose.ComponentActivityKt;
import androidx.core.view.WindowCompat;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import java.util.Arrays;
import java.util.Locale;
import app.ui.result.ResultScreenKt;
import app.silence.SilenceDurationTextKt;
import app.silence.StarPalette;
import app.games.LimitConstants;
import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.BillingManager;
import app.rhythm2.GameSettings;
import app.rhythm2.MoonUnlock;
import app.rhythm2.ProUnlock;
import app.rhythm2.RhythmGrader;
import app.rhythm2.RhythmUnlockStore;
import app.rhythm2.ScreenRoute;
import app.rhythm2.TimingJudgement;
import app.rhythm2.UnlockChecker2;
import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.ColorKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import app.links.MainDelay;
import app.links.WebLinks;
import app.audio.SoundEffects;

public final class SilentResultActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);
    public static final int MAX_SIZE;
    /**
     * Holds whether ads are removed, as reported by BillingManager. Because it is Compose snapshot
     * state, writing a new value makes the result screen recompose and receive it as the adRemoved
     * argument.
     */
    private final MutableState<Boolean> visible = app.compose.RuntimeBridge.mutableStateOf(Boolean.FALSE);

    static {
        MAX_SIZE = 8;
    }

    /**
     * The good sound plays before the code is set and the activity finishes. The launching
     * activity receives the code: 1 from the primary button, 3 from close or back.
     */
    private final void finishWithResult(int resultCode) {
        SoundEffects.INSTANCE.playGoodForced(this);
        setResult(resultCode);
        finish();
    }

    private final boolean readVisible() {
        return visible.getValue();
    }

    /**
     * The back callback registered in onCreate routes back presses here, so back ends with code 3
     * and the sound, the same as the close button, instead of a plain finish.
     */
    private static final Unit handleBack(SilentResultActivity activity, OnBackPressedCallback addCallback) {
        Intrinsics.checkNotNullParameter(addCallback, "$this$addCallback");
        activity.finishWithResult(3);
        return Unit.INSTANCE;
    }

    private static final Unit buildContent(SilentResultActivity activity, String targetLabel, boolean cleared,
            TimingJudgement judgement, String scoreText, int effectiveValue, Composer composer, int changed) {
        // Standard Compose skip check. When the bits of changed say no input changed and skipping
        // is allowed, the body is skipped, and skipToGroupEnd keeps the composer's slot table
        // aligned.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(876520479, changed, -1,
                        "com.meldalor.harmonize.SilentResultActivity.onCreate.<anonymous> (SilentResultActivity.kt:100)");
            }
            // Wraps the result screen in the app theme. The inner lambda captures the values
            // computed once in onCreate, so recomposition reuses them rather than reading the
            // intent again.
            ThemeKt.HarmonizeTheme(ComposableLambdaKt.rememberComposableLambda(835580490, true,
                    (Function2<Composer, Integer, Unit>) (innerComposer, innerChanged) -> buildResultScreen(activity,
                    targetLabel, cleared, judgement, scoreText, effectiveValue, innerComposer, innerChanged),
                    composer, 54), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit buildResultScreen(SilentResultActivity activity, String targetLabel, boolean cleared,
            TimingJudgement judgement, String scoreText, int effectiveValue, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(835580490, changed, -1,
                        "com.meldalor.harmonize.SilentResultActivity.onCreate.<anonymous>.<anonymous> (SilentResultActivity.kt:101)");
            }
            SafeAreaKt.StatusBarAppearance(false, composer, 6);
            // Each of these strings is rebuilt from resources on every composition that executes.
            // The mode and target texts insert the formatted target label, and the button and
            // message texts switch on cleared.
            String modeText = activity.getString(R.string.silent_result_mode, targetLabel);
            Intrinsics.checkNotNullExpressionValue(modeText, "getString(...)");
            String bannerUnit = activity.getString(R.string.admob_banner_result);
            Intrinsics.checkNotNullExpressionValue(bannerUnit, "getString(...)");
            // The composition reads the snapshot state here, so a later writeVisible from onResume
            // triggers recomposition of this scope.
            boolean adRemoved = activity.readVisible();
            long accentColor = StarPalette.INSTANCE.getAccentColor();
            String buttonText = activity.getString(cleared ? R.string.silent_result_clear
                    : R.string.silent_result_retry);
            String targetText = activity.getString(R.string.silent_result_target, targetLabel);
            String messageText = activity.getString(cleared ? R.string.silent_result_msg_clear
                    : R.string.silent_result_msg_fail);
            String columnLinkTitle = activity.getString(R.string.silent_column_link_title);
            // Remembered values come from the slot table in call order, so this run of
            // rememberedValue calls must keep its sequence and must never become conditional.
            // Callbacks that capture the activity are rebuilt when changedInstance reports a
            // different activity instance. The no-op callbacks capture nothing and are created
            // once.
            boolean settingsChanged = composer.changedInstance(activity);
            Object settingsValue = composer.rememberedValue();
            if (settingsChanged || settingsValue == Composer.Companion.getEmpty()) {
                settingsValue = (Function0) () -> openGameSettings(activity);
                composer.updateRememberedValue(settingsValue);
            }
            Function0 onSettings = (Function0) settingsValue;
            Object noOpValue = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (noOpValue == composerCompanion.getEmpty()) {
                noOpValue = (Function0) () -> noOpAction();
                composer.updateRememberedValue(noOpValue);
            }
            Function0 onNoOp = (Function0) noOpValue;
            Object secondaryValue = composer.rememberedValue();
            if (secondaryValue == composerCompanion.getEmpty()) {
                secondaryValue = (Function0) () -> noOpSecondaryAction();
                composer.updateRememberedValue(secondaryValue);
            }
            Function0 onSecondary = (Function0) secondaryValue;
            boolean closeChanged = composer.changedInstance(activity);
            Object closeValue = composer.rememberedValue();
            if (closeChanged || closeValue == composerCompanion.getEmpty()) {
                closeValue = (Function0) () -> onClose(activity);
                composer.updateRememberedValue(closeValue);
            }
            Function0 onCloseAction = (Function0) closeValue;
            boolean primaryChanged = composer.changedInstance(activity);
            Object primaryValue = composer.rememberedValue();
            if (primaryChanged || primaryValue == composerCompanion.getEmpty()) {
                primaryValue = (Function0) () -> onPrimaryAction(activity);
                composer.updateRememberedValue(primaryValue);
            }
            Function0 onPrimary = (Function0) primaryValue;
            Object extraValue = composer.rememberedValue();
            if (extraValue == composerCompanion.getEmpty()) {
                extraValue = (Function0) () -> noOpExtraAction();
                composer.updateRememberedValue(extraValue);
            }
            Function0 onExtra = (Function0) extraValue;
            Integer imageRes = R.drawable.bizenkurage;
            Boolean disabledFlag = Boolean.FALSE;
            boolean linkChanged = composer.changedInstance(activity);
            Object linkValue = composer.rememberedValue();
            if (linkChanged || linkValue == composerCompanion.getEmpty()) {
                linkValue = (Function0) () -> openColumnLink(activity);
                composer.updateRememberedValue(linkValue);
            }
            // Many positional arguments are fixed constants for this screen (false, 1, 1, nulls,
            // 0). The trailing integers are Compose bookkeeping flags tied to argument positions,
            // so adding or reordering parameters means they must change too.
            ResultScreenKt.ResultScreen(judgement, scoreText, modeText, false, 1, 1, effectiveValue, bannerUnit,
                    adRemoved, onSettings, onNoOp, onSecondary, onCloseAction, onPrimary, onExtra, accentColor,
                    buttonText, imageRes, targetText, false, messageText, disabledFlag, null, null, null, null, 0,
                    0.0F, null, null, columnLinkTitle, (Function0) linkValue, false, composer, 224256, 817913910, 48,
                    384, 1069547520, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Opens game settings and passes StarPalette's accent color as an ARGB int under
     * "accent_argb", the same extra name SoundSettingsActivity reads for its accent.
     */
    private static final Unit openGameSettings(SilentResultActivity activity) {
        SoundEffects.INSTANCE.playGoodForced(activity);
        activity.startActivity(new Intent(activity, GameSettingsActivity.class)
                .putExtra("accent_argb", app.compose.ColorBridge.toArgb(StarPalette.INSTANCE.getAccentColor())));
        return Unit.INSTANCE;
    }

    /**
     * This and the other no-op callbacks fill callback parameters of ResultScreen whose actions do
     * nothing on this screen.
     */
    private static final Unit noOpAction() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpSecondaryAction() {
        return Unit.INSTANCE;
    }

    private static final Unit onClose(SilentResultActivity activity) {
        activity.finishWithResult(3);
        return Unit.INSTANCE;
    }

    private static final Unit onPrimaryAction(SilentResultActivity activity) {
        activity.finishWithResult(1);
        return Unit.INSTANCE;
    }

    private static final Unit noOpExtraAction() {
        return Unit.INSTANCE;
    }

    /**
     * The analytics event is logged before the link opens, so it is recorded even when opening
     * fails. The URL depends on the default locale's language code, such as "en". Any throwable
     * from building the Uri or starting the view intent is caught and wrapped as a discarded
     * failure value. A device with no handler for the link therefore leaves the activity open, and
     * the method still returns Unit.
     */
    private static final Unit openColumnLink(SilentResultActivity activity) {
        AnalyticsTracker.INSTANCE.logEvent(activity, AnalyticsEvent.Companion.customAction("silent_intro", "link_result"));
        String language = Locale.getDefault().getLanguage();
        try {
            Result.Companion resultCompanion = Result.Companion;
            WebLinks webLinks = WebLinks.INSTANCE;
            Intrinsics.checkNotNull(language);
            Uri uri = Uri.parse(webLinks.getSilentUrl(language));
            activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            Object result = Unit.INSTANCE;
        } catch (Throwable e) {
            Result.Companion resultCompanion = Result.Companion;
            ResultKt.createFailure(e);
        }
        return Unit.INSTANCE;
    }

    /**
     * This and the next two are thin wrappers, so each sound can be posted through MainDelay as a
     * no-argument lambda.
     */
    private static final Unit playClap(SilentResultActivity activity) {
        SoundEffects.INSTANCE.playClap(activity);
        return Unit.INSTANCE;
    }

    private static final Unit playNewRecord(SilentResultActivity activity) {
        SoundEffects.INSTANCE.playNewRecord(activity);
        return Unit.INSTANCE;
    }

    private static final Unit playSadTrombone(SilentResultActivity activity) {
        SoundEffects.INSTANCE.playSadTrombone(activity);
        return Unit.INSTANCE;
    }

    /**
     * The second argument is true when any one of UnlockChecker2, MoonUnlock, RhythmUnlockStore or
     * ProUnlock reports that it should celebrate. isFreshStart is passed through unchanged from
     * onCreate.
     */
    private static final Unit maybeShowInterstitial(SilentResultActivity activity, boolean isFreshStart) {
        InterstitialAdManager.Companion.getInstance().maybeShow(activity,
                UnlockChecker2.INSTANCE.shouldCelebrate(activity) || MoonUnlock.INSTANCE.shouldCelebrate(activity)
                        || RhythmUnlockStore.INSTANCE.shouldCelebrate(activity)
                        || ProUnlock.INSTANCE.shouldCelebrate(activity),
                isFreshStart);
        return Unit.INSTANCE;
    }

    private final void writeVisible(boolean value) {
        visible.setValue(value);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The saved bundle is null only on first creation. A recreation, for example after
        // rotation, gives false here.
        boolean isFreshStart = bundle == null;
        // Lets the content draw behind the system bars, as is usual for edge-to-edge Compose
        // screens.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(dispatcher, "<get-onBackPressedDispatcher>(...)");
        // The callback is tied to this activity's lifecycle and starts enabled, so it replaces
        // default back handling while the activity is alive.
        OnBackPressedDispatcherKt.addCallback(dispatcher, this, true,
                callback -> handleBack(this, (OnBackPressedCallback) callback));
        Intent intent = getIntent();
        RhythmGrader grader = RhythmGrader.INSTANCE;
        // When no target extra was passed, the default is derived from grader.targetBpms().
        int targetSeconds = intent.getIntExtra("silent_target_seconds",
                ((Number) kotlin.collections.CollectionsKt.first(grader.targetBpms())).intValue());
        // When extras are missing, the values default to 0 stars, 0.0 elapsed and not timed out,
        // which gives an uncleared MISS.
        int stars = getIntent().getIntExtra("silent_stars", 0);
        double elapsed = getIntent().getDoubleExtra("silent_elapsed", 0.0);
        boolean timedOut = getIntent().getBooleanExtra("silent_timed_out", false);
        // Any count of one or more counts as cleared. Stars of 4 or more would be cleared yet
        // judged MISS by the chain below.
        boolean cleared = stars >= 1;
        // One star is GOOD, two GREAT, three PERFECT, anything else a MISS
        TimingJudgement judgement = stars != 1 ? stars != 2 ? stars != 3 ? TimingJudgement.MISS
                : TimingJudgement.PERFECT : TimingJudgement.GREAT : TimingJudgement.GOOD;
        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        ScreenRoute route = ScreenRoute.RESULT_SILENT;
        String simpleName = SilentResultActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "getSimpleName(...)");
        tracker.logScreen(this, route, simpleName);
        // A total progress below the limit selects the low-progress variant of the stored game
        // setting.
        boolean lowProgress = UnlockChecker2.INSTANCE.getTotalProgress(this) < LimitConstants.getLimit();
        GameSettings gameSettings = GameSettings.INSTANCE;
        int effectiveValue = gameSettings.effectiveValue(lowProgress, gameSettings.getFukidashiMode(this));
        // This is written before setContent so that the first composition already sees the current
        // ad status.
        writeVisible(BillingManager.INSTANCE.isAdRemoved(this));
        String targetLabel = SilenceDurationTextKt.formatSilenceDuration(this, targetSeconds);
        String scoreText;
        if (timedOut) {
            scoreText = getString(R.string.silent_result_timeout);
        } else {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            Locale locale = Locale.US;
            // Locale.US forces a dot as the decimal separator, so an elapsed time of 12.345 shows
            // as "12.3" on every device instead of "12,3" in some locales. The error percent is
            // formatted the same way.
            String elapsedText = String.format(locale, "%.1f",
                    Arrays.copyOf(new Object[]{Double.valueOf(elapsed)}, 1));
            Intrinsics.checkNotNullExpressionValue(elapsedText, "format(...)");
            String errorText = String.format(locale, "%.1f",
                    Arrays.copyOf(new Object[]{Double.valueOf(grader.errorPercent(targetSeconds, elapsed))}, 1));
            Intrinsics.checkNotNullExpressionValue(errorText, "format(...)");
            scoreText = getString(R.string.silent_result_score, elapsedText, errorText);
        }
        Intrinsics.checkNotNull(scoreText);
        // All captured values are fixed at this point. Recomposition only rereads the ad-removed
        // state.
        ComponentActivityKt.setContent(this, null,
                (Function2) ComposableLambdaKt.composableLambdaInstance(876520479, true,
                (Function2<Composer, Integer, Unit>) (composer, changed) -> buildContent(this, targetLabel, cleared,
                judgement, scoreText, effectiveValue, composer, changed)));
        // For example, stars = 3 posts both the clap and the new-record sound at 400 ms, stars = 2
        // posts only the clap, and stars = 0 posts the sad trombone. The posts are not cancelled
        // if the activity finishes first.
        if (cleared) {
            MainDelay.postDelayed(400L, () -> playClap(this));
            if (stars == 3) {
                MainDelay.postDelayed(400L, () -> playNewRecord(this));
            }
        } else {
            MainDelay.postDelayed(400L, () -> playSadTrombone(this));
        }
        // Posted at 700 ms, which is after the 400 ms sound posts, and on recreation as well as on
        // first creation.
        MainDelay.postDelayed(700L, () -> maybeShowInterstitial(this, isFreshStart));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the ad-removed status each time the activity resumes, so a change made while
        // paused reaches the screen through recomposition.
        writeVisible(BillingManager.INSTANCE.isAdRemoved(this));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds the launch intent. Its extra names must match those read in onCreate. For
         * example, createIntent(context, 10, 2, 10.4, false) opens a cleared GREAT result.
         */
        public static Intent createIntent(Context context, int targetSeconds, int stars, double elapsed,
                boolean timedOut) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, SilentResultActivity.class)
                    .putExtra("silent_target_seconds", targetSeconds).putExtra("silent_stars", stars)
                    .putExtra("silent_elapsed", elapsed).putExtra("silent_timed_out", timedOut);
            Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
            return intent;
        }

        private Companion() {
        }
    }
}
