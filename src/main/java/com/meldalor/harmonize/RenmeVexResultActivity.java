/*
 * Shows the score screen after a sight-reading round and reports the player's choice back to the
 * caller as an activity result. onCreate reads the clef, category id, level index and stars from
 * the launch intent, which Launcher.createIntent writes. It resolves them against the bass or
 * treble catalog and progress store, derives the judgement, the texts and whether the next level
 * is open, and hands all of it with callbacks to the Compose ResultScreen. Sounds and a possible
 * interstitial are posted with delays after the content is set. Every exit goes through
 * finishWithResult, which plays a sound, sets the result code and finishes.
 */
package com.meldalor.harmonize;

import app.compose.RuntimeBridge;

import app.compose.ColorBridge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.app.AppCompatActivity;

import app.audio.SoundEffects;
import app.exercises.ExerciseCatalog;
import app.exercises.BassReadingProgress;
import app.exercises.RenmeVexCatalog;
import app.exercises.RenmeVexCategory;
import app.exercises.RenmeVexProgress;
import app.exercises.StarProgress;
import app.games.TokenConfig;
import app.links.MainDelay;
import app.games.LimitConstants;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.BillingManager;
import app.rhythm2.GameSettings;
import app.rhythm2.MoonUnlock;
import app.rhythm2.ProUnlock;
import app.rhythm2.RhythmUnlockStore;
import app.rhythm2.ScreenRoute;
import app.rhythm2.TimingJudgement;
import app.rhythm2.UnlockChecker2;
import app.renmevex.LevelLabelResolver;
import app.ui.result.ResultScreenKt;

import androidx.activity.compose.ComponentActivityKt;

import androidx.core.view.WindowCompat;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import kotlin.ranges.RangesKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class RenmeVexResultActivity extends AppCompatActivity {

    /**
     * Title string for each star count, read with stars clamped to 0..3. It must stay in step with
     * scoreSubtitleRes, and both arrays need exactly four entries for that clamp to hold.
     */
    private static final int[] scoreTitleRes = {
        R.string.sight_reading_result_score_0,
        R.string.sight_reading_result_score_1,
        R.string.sight_reading_result_score_2,
        R.string.sight_reading_result_score_3
    };
    private static final int[] scoreSubtitleRes = {
        R.string.sight_reading_result_sub_0,
        R.string.sight_reading_result_sub_1,
        R.string.sight_reading_result_sub_2,
        R.string.sight_reading_result_sub_3
    };

    /**
     * Compose state holding the latest BillingManager.isAdRemoved answer. Because it is a
     * MutableState, a value written in onResume recomposes ResultScreen without rebuilding the
     * content. It starts false until onCreate sets it.
     */
    private final MutableState bannerShown;

    public RenmeVexResultActivity() {
        MutableState state;
        state = RuntimeBridge.mutableStateOf(Boolean.FALSE);
        bannerShown = state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Object obj;
        RenmeVexCategory category;
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start rather than a recreation; the flag is passed to the
        // interstitial manager at the end of onCreate.
        boolean isFirstLaunch = savedInstanceState == null;
        // Lets the content draw edge to edge behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(
            getWindow(),
            false
        );
        // Any clef value other than exactly "bass", including a missing extra, selects the treble
        // catalog and progress store.
        boolean isBass = Intrinsics.areEqual(
            getIntent().getStringExtra(
                "sight_reading_clef"
            ), "bass");
        // Both lists are walked as RenmeVexCategory below, so each catalog must return elements of
        // that type or the cast throws.
        List categories;
        if (isBass) {
            categories = ExerciseCatalog.instance.getLevels();
        } else {
            categories = RenmeVexCatalog.INSTANCE.getCategories();
        }
        StarProgress progress;

        if (isBass) {
            progress = BassReadingProgress.instance.getProgress();
        } else {
            progress = RenmeVexProgress.instance.getProgress();
        }

        AnalyticsTracker.INSTANCE.logScreen(
            this,
            isBass ? ScreenRoute.RESULT_SIGHT_READING_BASS : ScreenRoute.RESULT_SIGHT_READING,
            RenmeVexResultActivity.class.getSimpleName()
        );
        // Back is handled like the retry action: both finish with code 2001 and play the same
        // sound.
        OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, true, callback -> {
            Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
            finishWithResult(2001);
            return Unit.INSTANCE;
        });
        // Linear search for the category whose id equals the extra; an unknown or missing id falls
        // back to the first category. CollectionsKt.first throws NoSuchElementException on an
        // empty list, so the chosen catalog must not be empty.
        String stringExtra = getIntent().getStringExtra(
            "sight_reading_result_category_id"
        );
        if (stringExtra != null) {
            Iterator it = categories.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                } else {
                    obj = it.next();
                    if (Intrinsics.areEqual(((RenmeVexCategory) obj).getId(), stringExtra))
                    break;
                }
            }
            category = (RenmeVexCategory) obj;
            if (category == null)
            category = (RenmeVexCategory) CollectionsKt.first(categories);
        } else {
            category = (RenmeVexCategory) CollectionsKt.first(categories);
        }
        final RenmeVexCategory renmeVexCategory = category;
        // Clamps the intent index into the category's range: index 7 with 5 levels becomes 4, and
        // -2 becomes 0. A category with zero levels gives the range 0..-1, which coerceIn rejects
        // with IllegalArgumentException.
        int levelIndex = RangesKt.coerceIn(getIntent().getIntExtra(
            "sight_reading_result_level_index",
            0
        ), 0, renmeVexCategory.getLevelCount() - 1);
        int stars = getIntent().getIntExtra("sight_reading_result_stars", 0);
        // One star or more counts as cleared. This flag picks the button text, the bubble text,
        // the closing sound and whether code 2003 can be returned.
        boolean isCleared = stars >= 1;
        int nextLevel = levelIndex + 1;
        // The next level must exist and be unlocked in the chosen progress store. The && skips the
        // isUnlocked lookup on the last level: level index 4 of 5 gives nextLevel 5, so canAdvance
        // is false.
        boolean canAdvance = nextLevel < renmeVexCategory.getLevelCount() && progress.isUnlocked(
            this,
            renmeVexCategory.getId(),
            nextLevel
        );

        TimingJudgement timing;
        // Stars 1, 2 and 3 map to GOOD, GREAT and PERFECT; 0, negative and larger counts all fall
        // to MISS.
        switch (stars) {
            case 1:
                timing = TimingJudgement.GOOD;
                break;
            case 2:
                timing = TimingJudgement.GREAT;
                break;
            case 3:
                timing = TimingJudgement.PERFECT;
                break;
            default:
                timing = TimingJudgement.MISS;
        }
        // Clamping keeps the index inside the four-entry arrays, so stars -1 reads entry 0 instead
        // of throwing.
        int titleRes = scoreTitleRes[RangesKt.coerceIn(stars, 0, 3)];
        int subtitleRes = scoreSubtitleRes[RangesKt.coerceIn(stars, 0, 3)];
        int totalProgress = UnlockChecker2.INSTANCE.getTotalProgress(this);

        // The first argument is true while the overall progress from UnlockChecker2 is still below
        // LimitConstants.getLimit(). effectiveValue combines it with the stored mode, and the
        // result goes to ResultScreen unchanged.
        int effectiveMode = GameSettings.INSTANCE.effectiveValue(
            totalProgress < LimitConstants.getLimit(),
            GameSettings.INSTANCE.getFukidashiMode(this)
        );
        // Seeds the banner state before composition, so the first frame already uses the billing
        // answer.
        setBannerShown(BillingManager.INSTANCE.isAdRemoved(this));
        // The same colour value feeds ResultScreen and, converted to ARGB, the settings screen's
        // intent.
        long accentColor = TokenConfig.getToken();
        // Root composable: the outer lambda applies the theme, and the inner one builds every
        // string and callback that ResultScreen needs. Everything it reads was computed above and
        // captured as locals, so recomposition reuses those values without recomputing them.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1403889045, true, new Function2() {
            public final Object invoke(Object obj, Object obj2) {
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
            public final void invoke(Composer composer, int i) {
                // The body runs unless the composer reports that the group can be skipped;
                // skipToGroupEnd then keeps the previous output.
                if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1403889045, i, -1, "com.meldalor.harmonize.RenmeVexResultActivity.onCreate.<anonymous> (RenmeVexResultActivity.kt:89)");
                    }

                    ThemeKt.HarmonizeTheme(
                        ComposableLambdaKt.rememberComposableLambda(-950091754, true, new Function2() {
                            public final Object invoke(Object obj, Object obj2) {
                                invoke((Composer) obj, ((Number) obj2).intValue());
                                return Unit.INSTANCE;
                            }

                            public final void invoke(Composer composer, int i) {
                                if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventStart(
                                            -950091754,
                                            i,
                                            -1,
                                            "com.meldalor.harmonize.RenmeVexResultActivity.onCreate.<anonymous>.<anonymous> (RenmeVexResultActivity.kt:90)"
                                        );
                                    }

                                    SafeAreaKt.StatusBarAppearance(
                                        false,
                                        composer,
                                        6
                                    );
                                    String string = getString(titleRes);
                                    Intrinsics.checkNotNullExpressionValue(
                                        string,
                                        "getString(...)"
                                    );
                                    // Level line built from the category label from
                                    // LevelLabelResolver and a 1-based level number, so index 0 is
                                    // shown as level 1.
                                    String string2 = getString(
                                        R.string.ear_copy_result_level_format,
                                        getString(LevelLabelResolver.labelFor(renmeVexCategory)),
                                        levelIndex + 1
                                    );
                                    Intrinsics.checkNotNullExpressionValue(
                                        string2,
                                        "getString(...)"
                                    );
                                    int levelCount = renmeVexCategory
                                        .getLevelCount();
                                    // Banner string resource, passed to ResultScreen together with
                                    // the bannerShown flag read just below.
                                    String string3 = getString(R.string.admob_banner_result);
                                    Intrinsics.checkNotNullExpressionValue(
                                        string3,
                                        "getString(...)"
                                    );
                                    // Reading the MutableState here subscribes this composable, so
                                    // an update from onResume redraws it.
                                    boolean bannerShown = getBannerShown();
                                    String string4 = getString(
                                        isCleared ? R.string.sight_reading_result_clear : R.string.sight_reading_result_retry
                                    );
                                    String string5 = getString(subtitleRes);
                                    String string6 = getString(
                                        isCleared ? R.string.sight_reading_result_fukidashi_ok : R.string.sight_reading_result_fukidashi_retry
                                    );
                                    // The forward action is enabled only when the round was
                                    // cleared and the next level is open; finishForClear checks
                                    // the same pair again.
                                    boolean z = isCleared && canAdvance;

                                    // Each callback is cached in the composer's remembered slots.
                                    // Lambdas that capture the activity are rebuilt only when the
                                    // activity instance changes, while the two no-op ones are
                                    // created once. Remembered values are matched by position, so
                                    // these reads must keep their order.
                                    boolean changed = composer.changedInstance(RenmeVexResultActivity.this);
                                    Object rememberedValue = composer.rememberedValue();
                                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                                        rememberedValue = (Function0) () -> openGameSettings(RenmeVexResultActivity.this, accentColor);
                                        composer.updateRememberedValue(rememberedValue);
                                    }
                                    Function0 function0 = (Function0) rememberedValue;

                                    rememberedValue = composer.rememberedValue();
                                    Composer.Companion composerEmpty = Composer.Companion;
                                    if (rememberedValue == composerEmpty.getEmpty()) {
                                        rememberedValue = (Function0) () -> noOpNext();
                                        composer.updateRememberedValue(rememberedValue);
                                    }
                                    Function0 function02 = (Function0) rememberedValue;

                                    rememberedValue = composer.rememberedValue();
                                    if (rememberedValue == composerEmpty.getEmpty()) {
                                        rememberedValue = (Function0) () -> noOpDismiss();
                                        composer.updateRememberedValue(rememberedValue);
                                    }
                                    Function0 function03 = (Function0) rememberedValue;

                                    changed = composer.changedInstance(RenmeVexResultActivity.this);
                                    rememberedValue = composer.rememberedValue();
                                    if (changed || rememberedValue == composerEmpty.getEmpty()) {
                                        rememberedValue = (Function0) () -> finishForRetry(RenmeVexResultActivity.this);
                                        composer.updateRememberedValue(rememberedValue);
                                    }
                                    Function0 function04 = (Function0) rememberedValue;

                                    changed = composer.changedInstance(RenmeVexResultActivity.this);
                                    rememberedValue = composer.rememberedValue();
                                    if (changed || rememberedValue == composerEmpty.getEmpty()) {
                                        rememberedValue = (Function0) () -> finishForNext(RenmeVexResultActivity.this);
                                        composer.updateRememberedValue(rememberedValue);
                                    }
                                    Function0 function05 = (Function0) rememberedValue;

                                    // Keyed on isCleared, canAdvance and the activity, so a change
                                    // in either flag rebuilds the clear callback with fresh
                                    // captures.
                                    changed = (composer.changed(isCleared) | composer.changed(canAdvance)) | composer.changedInstance(RenmeVexResultActivity.this);
                                    rememberedValue = composer.rememberedValue();
                                    if (changed || rememberedValue == composerEmpty.getEmpty()) {
                                        rememberedValue = (Function0) () -> finishForClear(isCleared, canAdvance, RenmeVexResultActivity.this);
                                        composer.updateRememberedValue(rememberedValue);
                                    }

                                    // Arguments are positional. The trailing integers are the
                                    // Compose changed and default bitmasks that belong to these
                                    // positions, so they must stay in step with any change to the
                                    // argument list.
                                    ResultScreenKt.ResultScreen(
                                        timing,
                                        string,
                                        string2,
                                        false,
                                        levelIndex + 1,
                                        levelCount,
                                        effectiveMode,
                                        string3,
                                        bannerShown,
                                        function0,
                                        function02,
                                        function03,
                                        function04,
                                        function05,
                                        (Function0) rememberedValue,
                                        accentColor,
                                        string4,
                                        R.drawable.ebifurya_listen,
                                        string5,
                                        false,
                                        string6,
                                        z,
                                        null,
                                        null,
                                        null,
                                        null,
                                        0,
                                        0.0f,
                                        null,
                                        null,
                                        null,
                                        null,
                                        false,
                                        composer,
                                        3072,
                                        818085942,
                                        0,
                                        0,
                                        2143289344,
                                        3
                                    );
                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventEnd();
                                        return;
                                    }
                                    return;
                                }
                                composer.skipToGroupEnd();
                            }
                        }, composer, 54),
                        composer,
                        6
                    );
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return;
                    }
                    return;
                }
                composer.skipToGroupEnd();
            }
        }));
        // Sounds are posted 400 ms after setContent. A cleared round claps, a three-star round
        // also plays the new-record sound at the same delay, and a round with no stars plays the
        // trombone.
        if (isCleared) {
            MainDelay.postDelayed(400L, new Function0() {
                public final Object invoke() {
                    SoundEffects.INSTANCE.playClap(RenmeVexResultActivity.this);
                    return Unit.INSTANCE;
                }
            });
            if (stars == 3) {
                MainDelay.postDelayed(400L, new Function0() {
                    public final Object invoke() {
                        SoundEffects.INSTANCE.playNewRecord(RenmeVexResultActivity.this);
                        return Unit.INSTANCE;
                    }
                });
            }
        } else {
            MainDelay.postDelayed(400L, new Function0() {
                public final Object invoke() {
                    SoundEffects.INSTANCE.playSadTrombone(RenmeVexResultActivity.this);
                    return Unit.INSTANCE;
                }
            });
        }

        // After 700 ms the interstitial manager decides whether to show. The flag is true if any
        // of the four unlock stores has a pending celebration, and the || stops at the first true
        // one, so the later shouldCelebrate calls are skipped.
        MainDelay.postDelayed(700L, new Function0() {
            public final Object invoke() {
                InterstitialAdManager.Companion.getInstance().maybeShow(
                    RenmeVexResultActivity.this,
                    UnlockChecker2.INSTANCE.shouldCelebrate(RenmeVexResultActivity.this) || MoonUnlock.INSTANCE.shouldCelebrate(RenmeVexResultActivity.this) || RhythmUnlockStore.INSTANCE.shouldCelebrate(RenmeVexResultActivity.this) || ProUnlock.INSTANCE.shouldCelebrate(RenmeVexResultActivity.this),
                    isFirstLaunch
                );
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the billing state each time the screen returns to the foreground, writing into
        // the Compose state so the banner reacts without recreating the activity.
        setBannerShown(BillingManager.INSTANCE.isAdRemoved(this));
    }

    /**
     * Settings action: plays the forced tap sound and opens GameSettingsActivity with the accent
     * colour as an ARGB int, while this activity stays open.
     */
    private static Unit openGameSettings(RenmeVexResultActivity activity, long accentColor) {
        SoundEffects.INSTANCE.playGoodForced(activity);
        activity.startActivity(new Intent(activity, GameSettingsActivity.class).putExtra("accent_argb", ColorBridge.toArgb(accentColor)));
        return Unit.INSTANCE;
    }

    private static Unit noOpNext() {
        return Unit.INSTANCE;
    }

    private static Unit noOpDismiss() {
        return Unit.INSTANCE;
    }

    /**
     * Retry returns code 2001, the same code as a back press.
     */
    private static Unit finishForRetry(RenmeVexResultActivity activity) {
        activity.finishWithResult(2001);
        return Unit.INSTANCE;
    }

    /**
     * Returns code 2002 through finishWithResult.
     */
    private static Unit finishForNext(RenmeVexResultActivity activity) {
        activity.finishWithResult(2002);
        return Unit.INSTANCE;
    }

    /**
     * Returns 2003 only when the round was cleared and the next level is unlocked; otherwise the
     * tap does nothing and the screen stays open.
     */
    private static Unit finishForClear(boolean isCleared, boolean canAdvance, RenmeVexResultActivity activity) {
        if (isCleared && canAdvance) {
            activity.finishWithResult(2003);
        }
        return Unit.INSTANCE;
    }

    private final boolean getBannerShown() {
        return (Boolean) bannerShown.getValue();
    }

    private final void setBannerShown(boolean z) {
        bannerShown.setValue(z);
    }

    /**
     * Single exit for every result code. setResult must run before finish for the caller to
     * receive the code.
     */
    private final void finishWithResult(int i) {
        SoundEffects.INSTANCE.playGoodForced(this);
        setResult(i);
        finish();
    }

    /**
     * Intent factory, reachable only through the Companion field because its no-argument
     * constructor is private.
     */
    public static final class Launcher {

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Puts the four extras that onCreate reads. The boolean is written as "bass" or "treble",
         * and a null categoryId makes checkNotNullParameter throw.
         */
        public final Intent createIntent(Context context, boolean z, String str, int i, int i2) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(str, "categoryId");
            Intent intent = new Intent(context, RenmeVexResultActivity.class)
                .putExtra(
                    "sight_reading_clef",
                    z ? "bass" : "treble"
                )
                .putExtra(
                    "sight_reading_result_category_id",
                    str
                )
                .putExtra(
                    "sight_reading_result_level_index",
                    i
                )
                .putExtra(
                    "sight_reading_result_stars",
                    i2
                );
            Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
            return intent;
        }

        private Launcher() {
        }
    }

    public static final Launcher Companion = new Launcher(
        (DefaultConstructorMarker) null
    );
    public static final int MAX_STARS = 8;
}
