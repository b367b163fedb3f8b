/*
 * Shows the outcome of a finished polyrhythm level and sends the player's choice back to the
 * launching activity as a result code. Companion.createIntent packs the stage id, level index,
 * stars, accuracy, max combo and perfect percentage into extras. onCreate reads them back, derives
 * the cleared flag, the judgement and whether a next level exists, and hands them to a Compose
 * tree built by composeResultScreen and composeResultContent. Every button and system back end in
 * finishWithResult: 1 for retry, 2 for next level, 3 for close. After the content is set, delayed
 * callbacks play a result sound and may show an interstitial.
 */
package com.meldalor.harmonize;

import app.compose.RuntimeBridge;
import app.compose.ColorBridge;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.compose.ComponentActivityKt;

import androidx.core.view.WindowCompat;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.ranges.RangesKt;

import app.games.LimitConstants;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.BillingManager;
import app.rhythm2.GameSettings;
import app.rhythm2.MoonUnlock;
import app.rhythm2.PolyrhythmStage;
import app.rhythm2.ProUnlock;
import app.rhythm2.RhythmUnlockStore;
import app.rhythm2.ScreenRoute;
import app.rhythm2.TimingJudgement;
import app.rhythm2.UnlockChecker2;

import app.ui.result.ResultScreenKt;

import app.links.MainDelay;

import app.audio.SoundEffects;

import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeColors;
import harmonize.ui.theme.ThemeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;

public final class PolyrhythmResultActivity extends AppCompatActivity {
    /**
     * Snapshot state that starts false and is overwritten with BillingManager.isAdRemoved in
     * onCreate and onResume. Because composeResultContent reads it, writing a new value recomposes
     * the screen and passes the flag on to ResultScreen.
     */
    private final MutableState hapticsEnabled$delegate;

    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_SPAN = 8;

    /**
     * Holds the factory that callers use to build the launch intent. The extra keys written here
     * must match the keys onCreate reads, or the screen falls back to defaults: an empty stage id
     * and zero for every number.
     */
    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context, String stageId, int levelIndex, int stars, int accuracy, int maxCombo, int perfectPercent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stageId, "stageId");
            // Only stars drives logic on the receiving side, setting the clear flag and the
            // judgement. Accuracy, max combo and perfect percentage are only formatted into text.
            Intent intent = new Intent(context, (Class<?>) PolyrhythmResultActivity.class).putExtra("polyrhythm_stage_id", stageId).putExtra("polyrhythm_level_index", levelIndex).putExtra("polyrhythm_stars", stars).putExtra("polyrhythm_accuracy", accuracy).putExtra("polyrhythm_max_combo", maxCombo).putExtra("polyrhythm_perfect_percent", perfectPercent);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
            return intent;
        }

        /**
         * Takes an unused marker argument and delegates to the private constructor, which is how
         * the static Companion field is created.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public PolyrhythmResultActivity() {
        Boolean BOOL = Boolean.FALSE;
        this.hapticsEnabled$delegate = RuntimeBridge.mutableStateOf(BOOL);
    }

    /**
     * Single exit path for every button and for back. It plays the confirmation sound, then calls
     * setResult before finish so the code is in place when the activity closes.
     */
    private final void finishWithResult(int resultCode) {
        SoundEffects.INSTANCE.playGoodForced(this);
        setResult(resultCode);
        finish();
    }

    /**
     * Back callback registered in onCreate. It handles system back exactly like the close button
     * by finishing with code 3, and because the callback is registered enabled, the default back
     * behaviour does not run.
     */
    public static Unit handleBackPressed(PolyrhythmResultActivity polyrhythmResultActivity, OnBackPressedCallback onBackPressedCallback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onBackPressedCallback, "$this$addCallback");
        polyrhythmResultActivity.finishWithResult(3);
        return Unit.INSTANCE;
    }

    /**
     * Entry point with the composable signature that the setContent lambda in onCreate calls; it
     * only forwards to composeResultScreen.
     */
    public static Unit invokeResultScreen(TimingJudgement timingJudgement, PolyrhythmResultActivity polyrhythmResultActivity, int accuracy, PolyrhythmStage polyrhythmStage, int levelIndex, int hintMode, boolean levelCleared, boolean hasNextLevel, long accentArgb, int maxCombo, int perfectPercent, Composer composer, int changed) {
        composeResultScreen(timingJudgement, polyrhythmResultActivity, accuracy, polyrhythmStage, levelIndex, hintMode, levelCleared, hasNextLevel, accentArgb, maxCombo, perfectPercent, composer, changed);
        return Unit.INSTANCE;
    }

    private static final Unit composeResultContent(final TimingJudgement timing, final PolyrhythmResultActivity activity, final int finalAccuracy, final PolyrhythmStage stage, final int levelIndex, final int hintMode, final boolean levelCleared, final boolean hasNextLevel, final long accentArgb, final int maxCombo, final int perfectPercent, Composer composer, int changed) {
        // Compose skips the body when the low bits of changed report unchanged inputs and skipping
        // is allowed. Otherwise the whole result screen is emitted again.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1308686992, changed, -1, "com.meldalor.harmonize.PolyrhythmResultActivity.onCreate.<anonymous>.<anonymous> (PolyrhythmResultActivity.kt:93)");
            }
            SafeAreaKt.StatusBarAppearance(false, composer, 6);
            String string = activity.getString(R.string.rhythm_result_accuracy, new Object[]{Integer.valueOf(finalAccuracy)});
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // Builds the mode line from the stage's left:right beat ratio, a one-based level
            // number and the tempo at that level. For example, levelIndex 0 is shown as level 1,
            // with the tempo from stage.bpmAt(0).
            String string2 = activity.getString(R.string.polyrhythm_result_mode, new Object[]{activity.getString(R.string.polyrhythm_stage_ratio_format, new Object[]{Integer.valueOf(stage.getPattern().getLeftBeats()), Integer.valueOf(stage.getPattern().getRightBeats())}), Integer.valueOf(levelIndex + 1), Integer.valueOf(stage.bpmAt(levelIndex))});
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            int levelCount = stage.getLevelCount();
            String string3 = activity.getString(R.string.admob_banner_result);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            // Reading the snapshot flag here subscribes this scope, so a write from onResume
            // triggers recomposition with the new value.
            final boolean hapticsEnabled = activity.getHapticsEnabled();
            Composer.Companion companion = Composer.Companion;
            // Each callback is cached through rememberedValue/updateRememberedValue in a fixed
            // order. The slot table is positional, so reordering these blocks or skipping one
            // conditionally would hand back the wrong cached object. Callbacks that capture
            // activity are rebuilt when the activity instance changes.
            boolean activityChanged = composer.changedInstance(activity);
            Object obj = composer.rememberedValue();
            if (activityChanged || obj == companion.getEmpty()) {
                obj = (Function0) () -> openGameSettings(activity, accentArgb);
                composer.updateRememberedValue(obj);
            }
            final Function0 onScreenClicked = (Function0) obj;
            Object obj1 = composer.rememberedValue();
            // The two no-op callbacks capture nothing, so they are created on the first
            // composition and reused after that.
            if (obj1 == companion.getEmpty()) {
                obj1 = (Function0) () -> ignoreClick();
                composer.updateRememberedValue(obj1);
            }
            final Function0 onClickHaptic = (Function0) obj1;
            Object obj2 = composer.rememberedValue();
            if (obj2 == companion.getEmpty()) {
                obj2 = (Function0) () -> ignoreSecondaryClick();
                composer.updateRememberedValue(obj2);
            }
            final Function0 onClickHaptic2 = (Function0) obj2;
            boolean activityChanged2 = composer.changedInstance(activity);
            Object obj3 = composer.rememberedValue();
            if (activityChanged2 || obj3 == companion.getEmpty()) {
                obj3 = (Function0) () -> closeResult(activity);
                composer.updateRememberedValue(obj3);
            }
            final Function0 onPlayAgainClicked = (Function0) obj3;
            boolean activityChanged3 = composer.changedInstance(activity);
            Object obj4 = composer.rememberedValue();
            if (activityChanged3 || obj4 == companion.getEmpty()) {
                obj4 = (Function0) () -> retryLevel(activity);
                composer.updateRememberedValue(obj4);
            }
            final Function0 onRetryClicked = (Function0) obj4;
            boolean clearedChanged = composer.changed(levelCleared);
            Object obj5 = composer.rememberedValue();
            // The callback is keyed on both flags and the activity, so the cached lambda always
            // sees the current clear and next-level values. The non-short-circuit | makes every
            // changed call run, which keeps slot positions stable.
            if ((clearedChanged | composer.changed(hasNextLevel) | composer.changedInstance(activity)) || obj5 == companion.getEmpty()) {
                obj5 = (Function0) () -> playNextIfCleared(levelCleared, hasNextLevel, activity);
                composer.updateRememberedValue(obj5);
            }
            final Function0 onPlayNextClicked = (Function0) obj5;
            // The next-level button is enabled only when levelCleared && hasNextLevel, the same
            // condition playNextIfCleared checks, and levelCleared picks the headline and message
            // strings. The trailing integers are Compose change and default masks for this long
            // argument list, so adding or moving an argument means updating them.
            ResultScreenKt.ResultScreen(timing, string, string2, false, levelIndex + 1, levelCount, hintMode, string3, hapticsEnabled, onScreenClicked, onClickHaptic, onClickHaptic2, onPlayAgainClicked, onRetryClicked, onPlayNextClicked, accentArgb, activity.getString(levelCleared ? R.string.rhythm_result_clear : R.string.rhythm_result_retry), R.drawable.murugai, activity.getString(R.string.rhythm_result_sub, new Object[]{Integer.valueOf(maxCombo), Integer.valueOf(perfectPercent)}), false, activity.getString(levelCleared ? R.string.polyrhythm_result_msg_clear : R.string.polyrhythm_result_msg_fail), levelCleared && hasNextLevel, null, null, null, null, 0, 0.0F, null, null, null, null, false, composer, 3072, 818085942, 0, 0, 2143289344, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing relevant changed, so the UI emitted earlier for this group is kept.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwarder that the themed lambda in composeResultScreen calls to draw the content.
     */
    public static Unit invokeResultContent(TimingJudgement timingJudgement, PolyrhythmResultActivity polyrhythmResultActivity, int accuracy, PolyrhythmStage polyrhythmStage, int levelIndex, int hintMode, boolean levelCleared, boolean hasNextLevel, long accentArgb, int maxCombo, int perfectPercent, Composer composer, int changed) {
        composeResultContent(timingJudgement, polyrhythmResultActivity, accuracy, polyrhythmStage, levelIndex, hintMode, levelCleared, hasNextLevel, accentArgb, maxCombo, perfectPercent, composer, changed);
        return Unit.INSTANCE;
    }

    /**
     * Checks the condition again, so the callback finishes with code 2 only when the level was
     * cleared and another level exists. In every other case it returns without closing.
     */
    private static final Unit playNextIfCleared(boolean levelCleared, boolean hasNextLevel, PolyrhythmResultActivity polyrhythmResultActivity) {
        if (levelCleared && hasNextLevel) {
            polyrhythmResultActivity.finishWithResult(2);
        }
        return Unit.INSTANCE;
    }

    /**
     * Result code 1 tells the launcher to replay the same level.
     */
    private static final Unit retryLevel(PolyrhythmResultActivity polyrhythmResultActivity) {
        polyrhythmResultActivity.finishWithResult(1);
        return Unit.INSTANCE;
    }

    /**
     * Result code 3 is the same code that system back sends.
     */
    private static final Unit closeResult(PolyrhythmResultActivity polyrhythmResultActivity) {
        polyrhythmResultActivity.finishWithResult(3);
        return Unit.INSTANCE;
    }

    private static final Unit ignoreSecondaryClick() {
        return Unit.INSTANCE;
    }

    private static final Unit ignoreClick() {
        return Unit.INSTANCE;
    }

    /**
     * Plays the confirm sound and starts GameSettingsActivity without finishing, so the result
     * screen stays beneath it. The packed Compose colour is converted to an ARGB int before it
     * goes into the extra.
     */
    private static final Unit openGameSettings(PolyrhythmResultActivity polyrhythmResultActivity, long accentArgb) {
        SoundEffects.INSTANCE.playGoodForced(polyrhythmResultActivity);
        polyrhythmResultActivity.startActivity(new Intent(polyrhythmResultActivity, (Class<?>) GameSettingsActivity.class).putExtra("accent_argb", ColorBridge.toArgb(accentArgb)));
        return Unit.INSTANCE;
    }

    private static final Unit composeResultScreen(final TimingJudgement timing, final PolyrhythmResultActivity activity, final int finalAccuracy, final PolyrhythmStage stage, final int levelIndex, final int hintMode, final boolean levelCleared, final boolean hasNextLevel, final long accentArgb, final int maxCombo, final int perfectPercent, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-232844731, changed, -1, "com.meldalor.harmonize.PolyrhythmResultActivity.onCreate.<anonymous> (PolyrhythmResultActivity.kt:92)");
            }
            // Wraps the content in the app theme. The inner lambda captures every value onCreate
            // computed, so the content never re-reads the intent.
            ThemeKt.HarmonizeTheme(ComposableLambdaKt.rememberComposableLambda(-1308686992, true, (Function2) (innerComposer, innerChanged) -> invokeResultContent(timing, activity, finalAccuracy, stage, levelIndex, hintMode, levelCleared, hasNextLevel, accentArgb, maxCombo, perfectPercent, (Composer) innerComposer, (Integer) innerChanged), composer, 54), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The three sound helpers below are posted with a delay from onCreate. Each only forwards to
     * SoundEffects with this activity as the context.
     */
    private static final Unit playClapSound(PolyrhythmResultActivity polyrhythmResultActivity) {
        SoundEffects.INSTANCE.playClap(polyrhythmResultActivity);
        return Unit.INSTANCE;
    }

    private static final Unit playNewRecordSound(PolyrhythmResultActivity polyrhythmResultActivity) {
        SoundEffects.INSTANCE.playNewRecord(polyrhythmResultActivity);
        return Unit.INSTANCE;
    }

    private static final Unit playSadTromboneSound(PolyrhythmResultActivity polyrhythmResultActivity) {
        SoundEffects.INSTANCE.playSadTrombone(polyrhythmResultActivity);
        return Unit.INSTANCE;
    }

    private static final Unit showInterstitial(PolyrhythmResultActivity polyrhythmResultActivity, boolean isFirstCreate) {
        // The second argument is true if any unlock checker has something to celebrate. The ||
        // chain is evaluated left to right and stops at the first true. isFirstCreate lets the
        // manager tell a fresh launch from a recreation.
        InterstitialAdManager.Companion.getOrCreate().maybeShow(polyrhythmResultActivity, UnlockChecker2.INSTANCE.shouldCelebrate(polyrhythmResultActivity) || MoonUnlock.INSTANCE.shouldCelebrate(polyrhythmResultActivity) || RhythmUnlockStore.INSTANCE.shouldCelebrate(polyrhythmResultActivity) || ProUnlock.INSTANCE.shouldCelebrate(polyrhythmResultActivity), isFirstCreate);
        return Unit.INSTANCE;
    }

    private final boolean getHapticsEnabled() {
        return (Boolean) this.hapticsEnabled$delegate.getValue();
    }

    private final void setHapticsEnabled(boolean enabled) {
        this.hapticsEnabled$delegate.setValue(Boolean.valueOf(enabled));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh launch. After a recreation such as rotation the bundle is
        // non-null, and this flag is passed to the interstitial logic.
        final boolean isFirstCreate = savedInstanceState == null;
        // Content draws edge to edge; the status bar appearance is then set from inside the
        // composition.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, true, callback -> handleBackPressed(this, (OnBackPressedCallback) callback));
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        String simpleName = PolyrhythmResultActivity.class.getSimpleName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(simpleName, "getSimpleName(...)");
        analyticsTracker.logScreen(this, ScreenRoute.RESULT_POLYRHYTHM, simpleName);
        PolyrhythmStage.StageLookup stageLookup = PolyrhythmStage.lookup;
        String stringExtra = getIntent().getStringExtra("polyrhythm_stage_id");
        // A missing stage id becomes an empty string because findById takes a non-null String.
        if (stringExtra == null) {
            stringExtra = "";
        }
        final PolyrhythmStage stage = stageLookup.findById(stringExtra);
        // Clamps the incoming index into the stage's range: with 5 levels, an extra of 7 becomes 4
        // and -2 becomes 0. coerceIn throws on an empty range, so the stage must report at least
        // one level.
        int levelIndex = RangesKt.coerceIn(getIntent().getIntExtra("polyrhythm_level_index", 0), 0, stage.getLevelCount() - 1);
        int intExtra = getIntent().getIntExtra("polyrhythm_stars", 0);
        int intExtra2 = getIntent().getIntExtra("polyrhythm_accuracy", 0);
        final int intExtra3 = getIntent().getIntExtra("polyrhythm_max_combo", 0);
        final int intExtra4 = getIntent().getIntExtra("polyrhythm_perfect_percent", 0);
        // One or more stars counts as a clear. For hasNextLevel with 5 levels, index 3 gives 4 <
        // 5, which is true, and index 4 gives false.
        final boolean cleared = intExtra >= 1;
        final boolean hasNextLevel = levelIndex + 1 < stage.getLevelCount();
        // Maps stars to the judgement shown: 1 is GOOD, 2 is GREAT, 3 is PERFECT, and 0 or any
        // other value gives MISS.
        final TimingJudgement timingJudgement = intExtra == 1 ? TimingJudgement.GOOD : intExtra == 2 ? TimingJudgement.GREAT : intExtra != 3 ? TimingJudgement.MISS : TimingJudgement.PERFECT;
        GameSettings gameSettings = GameSettings.INSTANCE;
        // The first argument is whether total progress is still below the shared limit.
        // GameSettings combines it with the stored mode setting, and the result reaches
        // ResultScreen as the hint mode.
        final int hintMode = gameSettings.effectiveValue(UnlockChecker2.INSTANCE.getTotalProgress(this) < LimitConstants.getLimit(), gameSettings.getFukidashiMode(this));
        setHapticsEnabled(BillingManager.INSTANCE.isAdRemoved(this));
        final long steel = ThemeColors.INSTANCE.getSteel();
        // The setContent lambda captures only the finals computed above, so the intent is not read
        // again during composition.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-232844731, true, (Function2) (composer, changed) -> invokeResultScreen(timingJudgement, this, intExtra2, stage, levelIndex, hintMode, cleared, hasNextLevel, steel, intExtra3, intExtra4, (Composer) composer, (Integer) changed)));
        // Sounds are posted 400 ms after the content is set. A three-star clear posts both the
        // clap and the new-record sound with the same delay, and a non-clear posts only the
        // trombone.
        if (cleared) {
            MainDelay.postDelayed(400L, () -> playClapSound(this));
            if (intExtra == 3) {
                MainDelay.postDelayed(400L, () -> playNewRecordSound(this));
            }
        } else {
            MainDelay.postDelayed(400L, () -> playSadTromboneSound(this));
        }
        final PolyrhythmResultActivity polyrhythmResultActivity4 = this;
        // The interstitial check runs at 700 ms, after the result sounds have been scheduled.
        MainDelay.postDelayed(700L, () -> showInterstitial(polyrhythmResultActivity4, isFirstCreate));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the billing flag each time the screen returns to the foreground, for example
        // from the settings screen. The state write recomposes the screen with the new value.
        setHapticsEnabled(BillingManager.INSTANCE.isAdRemoved(this));
    }
}
