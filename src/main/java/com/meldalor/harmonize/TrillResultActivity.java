/*
 * Shows the result of one finished trill exercise and sends the player's choice back to the
 * launching screen as an activity result code. onCreate reads the scores from the intent, clamps
 * the exercise index and maps the star count to a TimingJudgement. It also decides whether the
 * next exercise may be offered, then hands everything to a Compose tree. themedResult wraps
 * resultContent in the app theme, and resultContent builds the texts and remembered click handlers
 * for ResultScreen. Each exit goes through finishWithResult. Delayed callbacks then play a pass or
 * fail sound and try an interstitial ad.
 */
package com.meldalor.harmonize;

import app.compose.ColorBridge;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.activity.compose.ComponentActivityKt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.view.WindowCompat;

import app.audio.SoundEffects;
import app.game.trill.TrillGameScreenKt;
import app.links.MainDelay;
import app.games.LimitConstants;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.BillingManager;
import app.rhythm2.ExerciseCatalog;
import app.rhythm2.FreeModeGate;
import app.rhythm2.GameSettings;
import app.rhythm2.MoonUnlock;
import app.rhythm2.ProUnlock;
import app.rhythm2.RhythmUnlockStore;
import app.rhythm2.ScreenRoute;
import app.rhythm2.TimingJudgement;
import app.rhythm2.TrillExercise;
import app.rhythm2.TrillFingerPair;
import app.rhythm2.UnlockChecker2;
import app.ui.result.ResultScreenKt;

import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeColors;
import harmonize.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Result screen for one trill exercise. Every value comes from the intent extras written by
 * Companion.createIntent. The outcome goes back to the caller as a result code: 1 from the result
 * screen's retry button, 2 for the next level, and 3 from its list button or back.
 */
public final class TrillResultActivity extends AppCompatActivity
{
    /**
     * Holds createIntent, which writes extras under the same keys that onCreate reads back.
     */
    public static final Companion Companion = new Companion();

    /**
     * Compose state read by resultContent through getDarkTheme. It is filled from
     * BillingManager.isAdRemoved in onCreate and again in onResume, so a changed value redraws the
     * result screen.
     */
    private final MutableState<Boolean> darkTheme = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * Returns the first weakness it finds, checked in a fixed order: anchor hold below 90,
     * completion below 75, too many extra transitions, then timing below 80. Only when every check
     * passes does it format the praise text with the subdivision. Because the checks stop at the
     * first hit, an anchor of 85 hides a timing of 50.
     */
    private final String feedbackText(final int anchor, final int completion, final int additional, final int expected, final int timing, final int subdivision)
    {
        if (anchor < 90)
        {
            final String anchorText = this.getString(R.string.trill_feedback_anchor);
            return anchorText;
        }
        if (completion < 75)
        {
            final String completionText = this.getString(R.string.trill_feedback_completion);
            return completionText;
        }
        // The allowance scales with the target count but never drops below 2. For 40 targets the
        // limit is max(2, 4) = 4, so 5 extras pick this text. For 15 targets, 15 / 10 is 1, so the
        // limit stays 2.
        if (additional > Math.max(2, expected / 10))
        {
            final String additionalText = this.getString(R.string.trill_feedback_extra);
            return additionalText;
        }
        if (timing < 80)
        {
            final String timingText = this.getString(R.string.trill_feedback_timing);
            return timingText;
        }
        final String greatText = this.getString(R.string.trill_feedback_great_category_format, subdivision);
        return greatText;
    }

    /**
     * Shared exit for every handler that leaves the screen. The forced sound plays first, and the
     * code is set before finish so the caller receives it.
     */
    private final void finishWithResult(final int resultCode)
    {
        SoundEffects.INSTANCE.playGoodForced(this);
        this.setResult(resultCode);
        this.finish();
    }

    private final boolean getDarkTheme()
    {
        return (Boolean)this.darkTheme.getValue();
    }

    /**
     * Back is reported with the same code as the list button (3), not the retry code (1).
     */
    private static final Unit handleBack(final TrillResultActivity activity, final OnBackPressedCallback callback) {
        activity.finishWithResult(3);
        return Unit.INSTANCE;
    }

    /**
     * Top-level composable given to setContent. It only wraps resultContent in HarmonizeTheme and
     * forwards every value captured in onCreate. When the change flags allow skipping, the whole
     * group is skipped.
     */
    private static final Unit themedResult(final TimingJudgement judgement, final TrillResultActivity activity, final int percent, final TrillFingerPair pair, final TrillExercise exercise, final int mode, final boolean stars, final boolean nextAvailable, final long accentArgb, final int categoryScorePercent, final int anchorHoldPercent, final int completionPercent, final int additionalTransitions, final int targetTransitions, final Composer composer, final int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(155024531, changed, -1, "com.meldalor.harmonize.TrillResultActivity.onCreate.<anonymous> (TrillResultActivity.kt:101)");
            }
            ThemeKt.HarmonizeTheme((Function2)ComposableLambdaKt.rememberComposableLambda(1880119678, true, (Function2<Composer, Integer, Unit>)(content, contentChanged) -> resultContent(judgement, activity, percent, pair, exercise, mode, stars, nextAvailable, accentArgb, categoryScorePercent, anchorHoldPercent, completionPercent, additionalTransitions, targetTransitions, content, contentChanged), composer, 54), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Formats the timing, question and category texts from the exercise and the scores, remembers
     * one handler per button, and passes all of them to ResultScreen.
     */
    private static final Unit resultContent(final TimingJudgement judgement, final TrillResultActivity activity, final int percent, final TrillFingerPair pair, final TrillExercise exercise, final int mode, final boolean stars, final boolean nextAvailable, final long accentArgb, final int categoryScorePercent, final int anchorHoldPercent, final int completionPercent, final int additionalTransitions, final int targetTransitions, final Composer composer, final int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1880119678, changed, -1, "com.meldalor.harmonize.TrillResultActivity.onCreate.<anonymous>.<anonymous> (TrillResultActivity.kt:102)");
            }
            SafeAreaKt.StatusBarAppearance(false, composer, 6);
            final String timingText = activity.getString(R.string.trill_result_timing_format, percent);
            final String questionText = activity.getString(R.string.trill_result_question_format, TrillGameScreenKt.intervalName(pair, activity), TrillGameScreenKt.rhythmNoteLabel(activity, exercise.getSubdivision()), exercise.getBpm());
            final int exerciseIndex = exercise.getNumber();
            final int total = ExerciseCatalog.INSTANCE.getExercises().size();
            final String adId = activity.getString(R.string.admob_banner_result);
            final boolean dark = activity.getDarkTheme();
            // The settings handler is rebuilt only when the activity instance changes or nothing
            // has been remembered yet. The retry and cancel handlers below follow the same
            // pattern.
            final boolean settingsChanged = composer.changedInstance(activity);
            Object settingsValue = composer.rememberedValue();
            if (settingsChanged || settingsValue == Composer.Companion.getEmpty()) {
                settingsValue = (Function0<Unit>)() -> openGameSettings(activity, accentArgb);
                composer.updateRememberedValue(settingsValue);
            }
            final Function0 onOpenSettings = (Function0)settingsValue;
            // These two handlers capture nothing, so they are remembered on the first composition
            // and never replaced.
            Object firstEffectValue = composer.rememberedValue();
            if (firstEffectValue == Composer.Companion.getEmpty()) {
                firstEffectValue = (Function0<Unit>)() -> skipEnterFirstEffect();
                composer.updateRememberedValue(firstEffectValue);
            }
            final Function0 onEnterFirstEffect = (Function0)firstEffectValue;
            Object secondEffectValue = composer.rememberedValue();
            if (secondEffectValue == Composer.Companion.getEmpty()) {
                secondEffectValue = (Function0<Unit>)() -> skipShowSecondEffect();
                composer.updateRememberedValue(secondEffectValue);
            }
            final Function0 onShowSecondEffect = (Function0)secondEffectValue;
            // The handler passed as onRetry finishes with code 3, the code back also uses. The one
            // passed as onCancel finishes with code 1.
            final boolean retryChanged = composer.changedInstance(activity);
            Object retryValue = composer.rememberedValue();
            if (retryChanged || retryValue == Composer.Companion.getEmpty()) {
                retryValue = (Function0<Unit>)() -> retry(activity);
                composer.updateRememberedValue(retryValue);
            }
            final Function0 onRetry = (Function0)retryValue;
            final boolean cancelChanged = composer.changedInstance(activity);
            Object cancelValue = composer.rememberedValue();
            if (cancelChanged || cancelValue == Composer.Companion.getEmpty()) {
                cancelValue = (Function0<Unit>)() -> cancel(activity);
                composer.updateRememberedValue(cancelValue);
            }
            final Function0 onCancel = (Function0)cancelValue;
            // This handler captures stars and nextAvailable, so a change in either one also
            // rebuilds it.
            final boolean nextLevelChanged = composer.changed(stars) | composer.changed(nextAvailable) | composer.changedInstance(activity);
            Object nextLevelValue = composer.rememberedValue();
            if (nextLevelChanged || nextLevelValue == Composer.Companion.getEmpty()) {
                nextLevelValue = (Function0<Unit>)() -> startNextLevel(stars, nextAvailable, activity);
                composer.updateRememberedValue(nextLevelValue);
            }
            final Function0 onStartNextLevel = (Function0)nextLevelValue;
            // Here stars is the boolean from onCreate (one star or more), so a single star already
            // shows the complete title.
            final String resultTitle = activity.getString(stars ? R.string.trill_result_complete : R.string.trill_result_retry);
            final String categoryScoreText = activity.getString(R.string.trill_result_category_score_format, exercise.getSubdivision(), categoryScorePercent);
            // The timing percent fills the timing argument of feedbackText, and the subdivision is
            // only used in the praise text.
            final String feedback = activity.feedbackText(anchorHoldPercent, completionPercent, additionalTransitions, targetTransitions, percent, exercise.getSubdivision());
            // stars && nextAvailable is the same condition startNextLevel checks before finishing
            // with code 2, so the value shown and the click behaviour agree.
            ResultScreenKt.ResultScreen(judgement, timingText, questionText, false, exerciseIndex, total, mode, adId, dark, onOpenSettings, onEnterFirstEffect, onShowSecondEffect, onRetry, onCancel, onStartNextLevel, accentArgb, resultTitle, null, categoryScoreText, false, feedback, stars && nextAvailable, null, null, null, null, 0, 0.0F, null, null, null, null, false, composer, 3072, 805503030, 0, 0, 2143420416, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Opens the settings screen on top of this one without finishing it. The accent colour is
     * converted by ColorBridge.toArgb and passed under the accent_argb extra.
     */
    private static final Unit openGameSettings(final TrillResultActivity activity, final long accentArgb) {
        SoundEffects.INSTANCE.playGoodForced(activity);
        activity.startActivity(new Intent(activity, GameSettingsActivity.class).putExtra("accent_argb", ColorBridge.toArgb(accentArgb)));
        return Unit.INSTANCE;
    }

    /**
     * ResultScreen's two effect callbacks get these no-op handlers, so nothing happens here when
     * they fire.
     */
    private static final Unit skipEnterFirstEffect()
    {
        return Unit.INSTANCE;
    }

    private static final Unit skipShowSecondEffect()
    {
        return Unit.INSTANCE;
    }

    private static final Unit retry(final TrillResultActivity activity) {
        activity.finishWithResult(3);
        return Unit.INSTANCE;
    }

    private static final Unit cancel(final TrillResultActivity activity) {
        activity.finishWithResult(1);
        return Unit.INSTANCE;
    }

    /**
     * Checks again, so a click only leaves with code 2 when the exercise was passed and the next
     * exercise exists and is open. Otherwise the click does nothing and the screen stays.
     */
    private static final Unit startNextLevel(final boolean stars, final boolean nextAvailable, final TrillResultActivity activity) {
        if (stars && nextAvailable)
        {
            activity.finishWithResult(2);
        }
        return Unit.INSTANCE;
    }

    private static final Unit playClap(final TrillResultActivity activity) {
        SoundEffects.INSTANCE.playClap(activity);
        return Unit.INSTANCE;
    }

    private static final Unit playNewRecord(final TrillResultActivity activity) {
        SoundEffects.INSTANCE.playNewRecord(activity);
        return Unit.INSTANCE;
    }

    private static final Unit playSadTrombone(final TrillResultActivity activity) {
        SoundEffects.INSTANCE.playSadTrombone(activity);
        return Unit.INSTANCE;
    }

    /**
     * Runs 700 ms after onCreate. The second argument is true when any one of the four unlock
     * stores has a celebration pending. firstLaunch is false when the activity was recreated from
     * saved state.
     */
    private static final Unit showInterstitial(final TrillResultActivity activity, final boolean firstLaunch) {
        InterstitialAdManager.Companion.getOrCreate().maybeShow(activity, UnlockChecker2.INSTANCE.shouldCelebrate(activity) || MoonUnlock.INSTANCE.shouldCelebrate(activity) || RhythmUnlockStore.INSTANCE.shouldCelebrate(activity) || ProUnlock.INSTANCE.shouldCelebrate(activity), firstLaunch);
        return Unit.INSTANCE;
    }

    private final void setDarkTheme(final boolean value)
    {
        this.darkTheme.setValue(Boolean.valueOf(value));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start rather than a recreation. The flag is only passed on
        // to showInterstitial.
        final boolean firstLaunch = savedInstanceState == null;
        // Lets the Compose content draw edge to edge, behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
        final OnBackPressedDispatcher onBackPressedDispatcher = this.getOnBackPressedDispatcher();
        // Registered with this activity as lifecycle owner and enabled. Back is therefore consumed
        // here and turned into result code 3 through handleBack, instead of a plain finish.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, callback -> handleBack(this, callback));
        final AnalyticsTracker instance = AnalyticsTracker.INSTANCE;
        final ScreenRoute screenKey = ScreenRoute.RESULT_TRILL;
        final String name = this.getClass().getSimpleName();
        instance.logScreen(this, screenKey, name);
        final TrillFingerPair pair = ExerciseCatalog.INSTANCE.findPair(this.getIntent().getStringExtra("trill_pair_id"));
        // The index is clamped to the catalogue so a missing or bad extra cannot index out of
        // range. With 12 exercises, 15 becomes 11 and -1 becomes 0.
        final int exerciseIndex = RangesKt.coerceIn(this.getIntent().getIntExtra("trill_exercise_index", 0), 0, ExerciseCatalog.INSTANCE.getExercises().size() - 1);
        final TrillExercise trillExercise = (TrillExercise)ExerciseCatalog.INSTANCE.getExercises().get(exerciseIndex);
        // Every missing score extra defaults to 0. Zero stars gives a MISS judgement and a failed
        // result.
        final int stars = this.getIntent().getIntExtra("trill_stars", 0);
        final int timingPercent = this.getIntent().getIntExtra("trill_timing_percent", 0);
        final int categoryScorePercent = this.getIntent().getIntExtra("trill_category_score_percent", 0);
        final int anchorHoldPercent = this.getIntent().getIntExtra("trill_anchor_hold_percent", 0);
        final int completionPercent = this.getIntent().getIntExtra("trill_completion_percent", 0);
        final int extraTransitions = this.getIntent().getIntExtra("trill_extra_transitions", 0);
        final int targetCount = this.getIntent().getIntExtra("trill_target_count", 0);
        // free is true for one star or more. It drives the title, the next-level condition and
        // which sound plays.
        final boolean free = stars >= 1;
        final int nextIndex = exerciseIndex + 1;
        // The next exercise is offered only if it exists and FreeModeGate opens the current pair
        // at the next exercise's bpm. The pair number is made zero-based by subtracting 1. The &&
        // stops early, so the catalogue is never read at an out-of-range next index.
        final boolean nextAvailable = nextIndex < ExerciseCatalog.INSTANCE.getExercises().size() && FreeModeGate.INSTANCE.isPairOpen((Context)this, ExerciseCatalog.INSTANCE.getPairNumber(pair) - 1, ((TrillExercise)ExerciseCatalog.INSTANCE.getExercises().get(nextIndex)).getBpm());
        TimingJudgement timingJudgement;
        // Stars 1, 2 and 3 map to GOOD, GREAT and PERFECT. Any other count, including 0 or a
        // negative value, becomes MISS.
        if (stars == 1) {
            timingJudgement = TimingJudgement.GOOD;
        }
        else if (stars == 2) {
            timingJudgement = TimingJudgement.GREAT;
        }
        else if (stars == 3) {
            timingJudgement = TimingJudgement.PERFECT;
        }
        else {
            timingJudgement = TimingJudgement.MISS;
        }
        // effectiveValue receives whether total progress is still below the limit, together with
        // the stored mode. The result becomes ResultScreen's mode argument.
        final int mode = GameSettings.INSTANCE.effectiveValue(UnlockChecker2.INSTANCE.getTotalProgress(this) < LimitConstants.getLimit(), GameSettings.INSTANCE.getFukidashiMode(this));
        // Seeded before setContent so the first composition already sees the value.
        this.setDarkTheme(BillingManager.INSTANCE.isAdRemoved((Context)this));
        final long accentArgb = TrillGameScreenKt.getAccentColor();
        ComponentActivityKt.setContent(this, null, (Function2)ComposableLambdaKt.composableLambdaInstance(155024531, true, (Function2<Composer, Integer, Unit>)(composer, changed) -> themedResult(timingJudgement, this, timingPercent, pair, trillExercise, mode, free, nextAvailable, accentArgb, categoryScorePercent, anchorHoldPercent, completionPercent, extraTransitions, targetCount, composer, changed)));
        // A pass schedules the clap, plus the record sound for three stars, both at 400 ms. A fail
        // schedules only the trombone. The ad attempt is scheduled later, at 700 ms.
        if (free) {
            MainDelay.postDelayed(400L, () -> playClap(this));
            if (stars == 3) {
                MainDelay.postDelayed(400L, () -> playNewRecord(this));
            }
        }
        else {
            MainDelay.postDelayed(400L, () -> playSadTrombone(this));
        }
        MainDelay.postDelayed(700L, () -> showInterstitial(this, firstLaunch));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Rereads the billing state each time the screen comes back to the front, so a change made
        // elsewhere updates darkTheme and recomposes.
        this.setDarkTheme(BillingManager.INSTANCE.isAdRemoved((Context)this));
    }

    public TrillResultActivity() {
        super();
    }

    public static final class Companion
    {

        private Companion() {
        }

        /**
         * The key strings here must stay identical to those in onCreate. For any key it cannot
         * find, onCreate falls back to a default: index 0 and zero scores.
         */
        public final Intent createIntent(final Context context, final String pairId, final int index, final int stars, final int timingPercent, final int categoryScorePercent, final int anchorHoldPercent, final int completionPercent, final int extraTransitions, final int targetCount) {
            final Intent intent = new Intent(context, TrillResultActivity.class);
            Intent intent2 = intent.putExtra("trill_pair_id", pairId);
            intent2 = intent2.putExtra("trill_exercise_index", index);
            intent2 = intent2.putExtra("trill_stars", stars);
            intent2 = intent2.putExtra("trill_timing_percent", timingPercent);
            intent2 = intent2.putExtra("trill_category_score_percent", categoryScorePercent);
            intent2 = intent2.putExtra("trill_anchor_hold_percent", anchorHoldPercent);
            intent2 = intent2.putExtra("trill_completion_percent", completionPercent);
            intent2 = intent2.putExtra("trill_extra_transitions", extraTransitions);
            intent2 = intent2.putExtra("trill_target_count", targetCount);
            return intent2;
        }
    }
}
