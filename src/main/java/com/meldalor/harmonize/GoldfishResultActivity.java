/*
 * Shows the end-of-problem result for a Goldfish run and reports the player's choice back to the
 * caller as an activity result code. onCreate reads the world id, problem index, stars, scooped
 * count and pois left from the Intent extras that Companion.overrideUnusedDefaults writes. It then
 * derives the judgement, the cleared flag and whether a next problem exists, and hands them to
 * setContent. buildResultContent wraps buildResultScreen in the app theme, and buildResultScreen
 * builds the texts and remembered click handlers for ResultScreen. The ad-removed flag lives in a
 * Compose MutableState refreshed in onCreate and onResume, and sounds plus an interstitial check
 * are posted after short delays.
 */
package com.meldalor.harmonize;

import app.compose.RuntimeBridge;
import app.compose.ColorBridge;
import android.content.Context;
import android.content.Intent;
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

import java.util.Iterator;

import app.ui.result.ResultScreenKt;

import kotlin.ranges.RangesKt;

import app.games.LimitConstants;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.BillingManager;
import app.rhythm2.GameSettings;
import app.rhythm2.GoldfishProblem;
import app.rhythm2.MoonUnlock;
import app.rhythm2.ProUnlock;
import app.rhythm2.RhythmUnlockStore;
import app.rhythm2.ScreenRoute;
import app.rhythm2.TimingJudgement;
import app.rhythm2.TrillLibrary;
import app.rhythm2.UnlockChecker2;
import app.rhythm2.World;

import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeColors;
import harmonize.ui.theme.ThemeKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;

import app.links.MainDelay;

import app.audio.SoundEffects;

/**
 * Goldfish の問題終了結果画面。
 * Good/Great/Perfect の3段階評価や Goldfish固有の表示に対応したもの。
 */
public final class GoldfishResultActivity extends AppCompatActivity {

    /**
     * Compose state read during composition through isAdRemovedState, so writes made by
     * setAdRemoved recompose the result screen; it starts false until onCreate queries
     * BillingManager.
     */
    private final MutableState adRemoved = RuntimeBridge.mutableStateOf(Boolean.FALSE);

    public static final Companion Companion = new Companion(null);

    /**
     * Shared exit path for the buttons and the back gesture: plays the good sound, sets the code
     * the caller receives, then finishes. Codes used here are 1 for retry, 2 for next problem and
     * 3 for back to the list.
     */
    private final void finishWithResult(int resultCode) {
        SoundEffects.INSTANCE.playGoodForced(this);
        setResult(resultCode);
        finish();
    }

    private final boolean isAdRemovedState() {
        return ((Boolean) adRemoved.getValue()).booleanValue();
    }

/**
 * A back gesture behaves like the back-to-list button and finishes with code 3, rather than the
 * default cancelled result a plain finish would give.
 */
private static final Unit backPressed(GoldfishResultActivity this_GoldfishResultActivity, OnBackPressedCallback addCallback) {
    Intrinsics.checkNotNullParameter(addCallback, "$this$addCallback");
    this_GoldfishResultActivity.finishWithResult(3);
    return Unit.INSTANCE;
}

private static final Unit buildResultContent(final TimingJudgement TimingJudgement, final GoldfishResultActivity this_GoldfishResultActivity, final int $score, final GoldfishProblem $problem, final int $hintMode, final boolean $cleared, final boolean $hasNext, final long $accent, final int $pois, Composer $composer, int $changed) {
    // Compose skip check: when the low bits of $changed report no change and the composer may
    // skip, the else branch jumps to the group end and the theme is not rebuilt.
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(594090329, $changed, -1, "com.meldalor.harmonize.GoldfishResultActivity.onCreate.<anonymous> (GoldfishResultActivity.kt:87)");
        }
        // The inner lambda is remembered under a fixed key, so its body reruns buildResultScreen
        // with the same values captured in onCreate, inside HarmonizeTheme.
        ThemeKt.HarmonizeTheme(
            ComposableLambdaKt.rememberComposableLambda(251615748, true, (Function2) (composer, changed) -> buildResultScreen(TimingJudgement, this_GoldfishResultActivity, $score, $problem, $hintMode, $cleared, $hasNext, $accent, $pois, (Composer) composer, ((Integer) changed).intValue()), $composer, 54),
            $composer, 6
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    } else {
        $composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
}

private static final Unit buildResultScreen(final TimingJudgement TimingJudgement, final GoldfishResultActivity this_GoldfishResultActivity, final int $score, final GoldfishProblem $problem, final int $hintMode, final boolean $cleared, final boolean $hasNext, final long $accent, final int $pois, Composer $composer, int $changed) {
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(251615748, $changed, -1, "com.meldalor.harmonize.GoldfishResultActivity.onCreate.<anonymous>.<anonymous> (GoldfishResultActivity.kt:88)");
        }
        SafeAreaKt.StatusBarAppearance(false, $composer, 6);
        // The score text formats the $score argument, which onCreate fills with the scooped count
        // from the Intent, not the star count.
        String message = this_GoldfishResultActivity.getString(R.string.goldfish_result_score, new Object[]{Integer.valueOf($score)});
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        String problemLabel = this_GoldfishResultActivity.getString(R.string.goldfish_result_problem_format, new Object[]{Integer.valueOf($problem.getNumber())});
        Intrinsics.checkNotNullExpressionValue(problemLabel, "getString(...)");
        TrillLibrary trillLibrary = TrillLibrary.INSTANCE;
        // currentIndex is the problem's own number while total is the pattern count, so the screen
        // can show a position such as 3 of 10.
        int currentIndex = $problem.getNumber();
        int total = trillLibrary.getPatternCount();
        String adLabel = this_GoldfishResultActivity.getString(R.string.admob_banner_result);
        Intrinsics.checkNotNullExpressionValue(adLabel, "getString(...)");
        boolean adRemoved = this_GoldfishResultActivity.isAdRemovedState();

        // Each handler below is cached in the composition: it is rebuilt only when the slot is
        // empty or a captured key changed, here the activity instance, so recomposition reuses the
        // same lambda objects.
        boolean invalid = $composer.changedInstance(this_GoldfishResultActivity);
        Object cached = $composer.rememberedValue();
		if (invalid || cached == Composer.Companion.getEmpty()) {
			cached = (Function0) () -> {
                openSettings(this_GoldfishResultActivity, $accent);
                return Unit.INSTANCE;
            };
			$composer.updateRememberedValue(cached);
		}
        final Function0 onSettings = (Function0) cached;

        // The tweet and share handlers do nothing and capture nothing, so they are created once
        // when the slot is empty and then kept.
        cached = $composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
		if (cached == companion.getEmpty()) {
			cached = (Function0) () -> {
                /* noop */
                return Unit.INSTANCE;
            };
			$composer.updateRememberedValue(cached);
		}
        final Function0 onTweet = (Function0) cached;

        cached = $composer.rememberedValue();
		if (cached == companion.getEmpty()) {
			cached = (Function0) () -> {
                /* noop */
                return Unit.INSTANCE;
            };
			$composer.updateRememberedValue(cached);
		}
        final Function0 onShare = (Function0) cached;

        // Back to list finishes with code 3, the same code the system back gesture reports.
        invalid = $composer.changedInstance(this_GoldfishResultActivity);
        cached = $composer.rememberedValue();
		if (invalid || cached == companion.getEmpty()) {
			cached = (Function0) () -> {
                this_GoldfishResultActivity.finishWithResult(3);
                return Unit.INSTANCE;
            };
			$composer.updateRememberedValue(cached);
		}
        final Function0 onBackToList = (Function0) cached;

        // Retry finishes with code 1.
        invalid = $composer.changedInstance(this_GoldfishResultActivity);
        cached = $composer.rememberedValue();
		if (invalid || cached == companion.getEmpty()) {
			cached = (Function0) () -> {
                this_GoldfishResultActivity.finishWithResult(1);
                return Unit.INSTANCE;
            };
			$composer.updateRememberedValue(cached);
		}
        final Function0 onRetry = (Function0) cached;

        // $cleared and $hasNext are keys because the handler reads them; it finishes with code 2
        // only when both are true, otherwise a tap does nothing. Example: clearing the last
        // problem gives hasNext false, so no result is sent.
        invalid = $composer.changed($cleared) | $composer.changed($hasNext) | $composer.changedInstance(this_GoldfishResultActivity);
        cached = $composer.rememberedValue();
		if (invalid || cached == companion.getEmpty()) {
			cached = (Function0) () -> {
				if ($cleared && $hasNext) {
                    this_GoldfishResultActivity.finishWithResult(2);
                }
				return Unit.INSTANCE;
			};
			$composer.updateRememberedValue(cached);
		}
        Function0 onNext = (Function0) cached;

        // Arguments depend on $cleared: a cleared run shows the clear title and the pois-left text
        // formatted with $pois, a failed one shows the retry title and the all-broken text. The
        // next button is enabled by the same cleared-and-hasNext test that guards onNext.
        ResultScreenKt.ResultScreen(
            TimingJudgement, message, problemLabel, false, currentIndex, total,
            $hintMode,
            adLabel, adRemoved, onSettings, onTweet, onShare,
            onBackToList, onRetry, onNext, $accent,
            this_GoldfishResultActivity.getString($cleared ? R.string.goldfish_result_clear : R.string.goldfish_result_retry),
            null,
            $cleared ? this_GoldfishResultActivity.getString(R.string.goldfish_result_pois_format, new Object[]{Integer.valueOf($pois)}) : this_GoldfishResultActivity.getString(R.string.goldfish_poi_all_broken),
            false,
            this_GoldfishResultActivity.getString($cleared ? R.string.goldfish_result_msg_clear : R.string.goldfish_result_msg_fail),
            $cleared && $hasNext,
            null, null, null, null, 0, 0.0f, null, null, null, null, false, $composer,
            3072, 805503030, 0, 0, 2143420416, 3
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    } else {
        $composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
}

/**
 * Opens the settings screen with the accent colour converted to an ARGB int under the extra
 * accent_argb; this activity is not finished, so no result is set here.
 */
private static final Unit openSettings(GoldfishResultActivity this_GoldfishResultActivity, long $accent) {
    SoundEffects.INSTANCE.playGoodForced(this_GoldfishResultActivity);
    this_GoldfishResultActivity.startActivity(new Intent(this_GoldfishResultActivity, GameSettingsActivity.class).putExtra("accent_argb", ColorBridge.toArgb($accent)));
    return Unit.INSTANCE;
}

/**
 * Small wrappers returning Unit so they can be posted as delayed callbacks from onCreate.
 */
private static final Unit playClap(GoldfishResultActivity this_GoldfishResultActivity) {
    SoundEffects.INSTANCE.playClap(this_GoldfishResultActivity);
    return Unit.INSTANCE;
}

private static final Unit playNewRecord(GoldfishResultActivity this_GoldfishResultActivity) {
    SoundEffects.INSTANCE.playNewRecord(this_GoldfishResultActivity);
    return Unit.INSTANCE;
}

private static final Unit playSadTrombone(GoldfishResultActivity this_GoldfishResultActivity) {
    SoundEffects.INSTANCE.playSadTrombone(this_GoldfishResultActivity);
    return Unit.INSTANCE;
}

/**
 * Passes true for the celebrate argument when any of the four unlock stores reports something to
 * celebrate, along with whether this is a fresh launch. The || chain stops at the first store that
 * answers true.
 */
private static final Unit showInterstitial(GoldfishResultActivity this_GoldfishResultActivity, boolean isFirstLaunch) {
    InterstitialAdManager.Companion.getInstance().maybeShow(this_GoldfishResultActivity, UnlockChecker2.INSTANCE.shouldCelebrate(this_GoldfishResultActivity) || MoonUnlock.INSTANCE.shouldCelebrate(this_GoldfishResultActivity) || RhythmUnlockStore.INSTANCE.shouldCelebrate(this_GoldfishResultActivity) || ProUnlock.INSTANCE.shouldCelebrate(this_GoldfishResultActivity), isFirstLaunch);
    return Unit.INSTANCE;
}

    /**
     * Writing the state triggers recomposition of the parts that read isAdRemovedState.
     */
    private final void setAdRemoved(boolean removed) {
        adRemoved.setValue(removed);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Object objNextElement;
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start rather than recreation after a configuration change;
        // the flag is later passed to showInterstitial.
        boolean isFirstLaunch = savedInstanceState == null;
        // Lets the Compose content draw edge to edge behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "<get-onBackPressedDispatcher>(...)");
        final GoldfishResultActivity goldfishResultActivity = this;
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is at least started and is removed when it is destroyed.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, callback -> backPressed(goldfishResultActivity, (OnBackPressedCallback) callback));
        // Linear search for the first World whose id equals the goldfish_world_id extra; when the
        // loop ends without a match, objNextElement is null.
        Iterator it = World.getEntries().iterator();
        while (true) {
            if (!it.hasNext()) {
                objNextElement = null;
                break;
            }
            objNextElement = it.next();
            if (Intrinsics.areEqual(((World) objNextElement).getId(), getIntent().getStringExtra("goldfish_world_id"))) {
                break;
            }
        }
        World $world = (World) objNextElement;
        // An id that matches no world falls back to WATER, so the screen still opens.
        if ($world == null) {
            $world = World.WATER;
        }
        final TrillLibrary trillLibrary = TrillLibrary.INSTANCE;
        // Clamps the index into 0..count-1, so an out-of-range extra shows the nearest problem:
        // with 10 patterns, 15 becomes 9 and -2 becomes 0. coerceIn throws when the count is 0, so
        // at least one pattern is required.
        final int $problemIndex = RangesKt.coerceIn(getIntent().getIntExtra("goldfish_problem_index", 0), 0, trillLibrary.getPatternCount() - 1);
        final GoldfishProblem $problem = (GoldfishProblem) trillLibrary.getPatterns().get($problemIndex);
        final int $stars = getIntent().getIntExtra("goldfish_stars", 0);
        final int $scooped = getIntent().getIntExtra("goldfish_scooped", 0);
        final int $pois = getIntent().getIntExtra("goldfish_pois_left", 0);
        // Any star count of 1 or more counts as cleared.
        final boolean $cleared = $stars >= 1;
        // Example: with 10 patterns, index 8 has a next problem and index 9 does not.
        final boolean $hasNext = $problemIndex + 1 < trillLibrary.getPatternCount();
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        // The shadow world is logged under its own route; every other world shares
        // RESULT_GOLDFISH.
        ScreenRoute screenRoute = $world == World.SHADOW ? ScreenRoute.RESULT_GOLDFISH_SHADOW : ScreenRoute.RESULT_GOLDFISH;
        String simpleName = GoldfishResultActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "getSimpleName(...)");
        analyticsTracker.logScreen(this, screenRoute, simpleName);
        // Maps stars to the rating: 3 gives PERFECT, 2 GREAT, 1 GOOD; 0 and any other value,
        // including 4 or negatives, give MISS.
        final TimingJudgement $judgement = $stars == 3 ? TimingJudgement.PERFECT : $stars == 2 ? TimingJudgement.GREAT : $stars == 1 ? TimingJudgement.GOOD : TimingJudgement.MISS;
        // True while total progress is below the limit; selects the hint mode.
        final boolean $lowProgress = UnlockChecker2.INSTANCE.getTotalProgress(this) < LimitConstants.getLimit();
        GameSettings gameSettings = GameSettings.INSTANCE;
        // The stored getFukidashiMode value goes through effectiveValue together with the
        // low-progress flag to yield the hint mode passed to the screen.
        final int $hintMode = gameSettings.effectiveValue($lowProgress, gameSettings.getFukidashiMode(this));
        // Set before setContent so the first composition already has the billing state.
        setAdRemoved(BillingManager.INSTANCE.isAdRemoved(this));
        final long $accent = ThemeColors.INSTANCE.getBlush();
        // The key matches the one checked in buildResultContent, and all captured values are final
        // locals, so each recomposition sees the same inputs.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(594090329, true, (Function2) (composer, changed) -> buildResultContent($judgement, goldfishResultActivity, $scooped, $problem, $hintMode, $cleared, $hasNext, $accent, $pois, (Composer) composer, ((Integer) changed).intValue())));
        // A three-star clear schedules the clap and the new-record sound for the same 400 ms
        // delay; a failed run gets only the sad trombone.
        if ($cleared) {
            MainDelay.postDelayed(400L, () -> playClap(goldfishResultActivity));
            if ($stars == 3) {
                MainDelay.postDelayed(400L, () -> playNewRecord(goldfishResultActivity));
            }
        } else {
            MainDelay.postDelayed(400L, () -> playSadTrombone(goldfishResultActivity));
        }
        // The interstitial check runs at 700 ms, after the moment the result sounds are scheduled
        // to start.
        MainDelay.postDelayed(700L, () -> showInterstitial(goldfishResultActivity, isFirstLaunch));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the ad-removed state on every return to the screen, so a change in
        // BillingManager made while away shows up on return.
        setAdRemoved(BillingManager.INSTANCE.isAdRemoved(this));
    }

    /** 共通の Intent を作る Companion */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds the launch Intent with the exact extra keys onCreate reads; the index is clamped
         * and the world id resolved there, not here, and stars of 1 or more mark a clear.
         */
        public final Intent overrideUnusedDefaults(Context context, String worldId, int problemIndex, int stars, int scooped, int poisLeft) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(worldId, "worldId");
            Intent intentPutExtra = new Intent(context, GoldfishResultActivity.class).putExtra("goldfish_world_id", worldId).putExtra("goldfish_problem_index", problemIndex).putExtra("goldfish_stars", stars).putExtra("goldfish_scooped", scooped).putExtra("goldfish_pois_left", poisLeft);
            Intrinsics.checkNotNullExpressionValue(intentPutExtra, "putExtra(...)");
            return intentPutExtra;
        }

        /**
         * Called with null from the static Companion field; the marker argument is ignored.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
