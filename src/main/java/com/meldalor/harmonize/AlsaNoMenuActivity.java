/*
 * Shows the menu for the ear-copy exercises: a category list of every catalog exercise with its
 * star total and lock state and, once one is picked, that exercise's level list. Tapping a level
 * starts AlsaNoGameActivity, and tapping a locked category opens ProPaywallActivity. Three
 * remembered states drive the screen. selectedIndex picks the branch, with -1 meaning the category
 * list. currentIndex is a counter raised on each resume so the level rows reload progress, and
 * adMode picks the ad type. A lifecycle observer added through DisposableEffect raises the counter
 * and is removed by LifecycleObserverHandle.
 */
package com.meldalor.harmonize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.alsano.AlsaNoGameScreenKt;
import app.alsano.ExerciseStrings;

import app.telvodex.Exercise;
import app.telvodex.ExerciseCatalog;
import app.telvodex.ExerciseProgress;

import app.rhythm2.AdSelector;
import app.rhythm2.BillingManager;
import app.rhythm2.ProUnlock;

import app.ui.home.CategoryListScreenKt;
import app.ui.home.CategoryRowUi;
import app.ui.home.ExerciseKind;
import app.ui.home.ExerciseType;
import app.ui.home.ProblemListScreenKt;
import app.ui.home.ProblemRowUi;

import androidx.activity.compose.ComponentActivityKt;

import androidx.core.view.WindowCompat;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AlsaNoMenuActivity extends AppCompatActivity {

    /**
     * Single shared helper object; its only job here is building the launch intent for this
     * activity.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {}

        /**
         * Extra constructor whose marker argument is ignored; it just delegates to the private
         * one.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Builds an explicit intent that targets this activity; a null context fails the Kotlin
         * parameter check before any intent is made.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, AlsaNoMenuActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays the window out edge to edge, behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // The whole UI is one composable lambda that hands this activity to composeRoot, and from
        // there to composeMenuContent, so the later handlers can start activities or finish this
        // one.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1943699501, true, (Function2) (composer, changed) -> {
            return composeRoot(this, (Composer) composer, (Integer) changed);
        }));
    }

    private static final Unit composeRoot(AlsaNoMenuActivity context, Composer composer, int changed) {
        // When the composer reports no reason to run, skipToGroupEnd keeps the previous output
        // instead of rebuilding the theme.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1943699501, changed, -1, "com.meldalor.harmonize.AlsaNoMenuActivity.onCreate.<anonymous> (AlsaNoMenuActivity.kt:44)");
            }
            ThemeKt.HarmonizeTheme(ComposableLambdaKt.rememberComposableLambda(-218604354, true, (Function2) (innerComposer, innerChanged) -> {
            return composeMenuContent(context, (Composer) innerComposer, (Integer) innerChanged);
            }, composer, 54), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Picks one of two screens from selectedIndex and then installs the resume observer.
     * Remembered values are matched by position, so each remember step must run in the same order
     * on every pass.
     */
    private static final Unit composeMenuContent(AlsaNoMenuActivity context, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-218604354, changed, -1, "com.meldalor.harmonize.AlsaNoMenuActivity.onCreate.<anonymous>.<anonymous> (AlsaNoMenuActivity.kt:45)");
            }
            SafeAreaKt.StatusBarAppearance(false, composer, 6);
            // Starts at -1, so the first composition always shows the category list.
            Object selectedIndexValue = composer.rememberedValue();
            if (selectedIndexValue == Composer.Companion.getEmpty()) {
                selectedIndexValue = SnapshotIntStateKt.mutableIntStateOf(-1);
                composer.updateRememberedValue(selectedIndexValue);
            }
            MutableIntState selectedIndex = (MutableIntState) selectedIndexValue;
            // A counter, not a list position: it starts at 0 and only ever grows, one step per
            // resume, to serve as a key for the level rows.
            Object currentIndexValue = composer.rememberedValue();
            if (currentIndexValue == Composer.Companion.getEmpty()) {
                currentIndexValue = SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(currentIndexValue);
            }
            MutableIntState currentIndex = (MutableIntState) currentIndexValue;
            Object adModeValue = composer.rememberedValue();
            if (adModeValue == Composer.Companion.getEmpty()) {
                // Chosen once, on first composition: COLLAPSED when billing says ads are removed,
                // otherwise HOUSE_AD when shouldShowAds is true, otherwise BANNER. After that only
                // onAdVisibilityChanged changes it.
                adModeValue = app.compose.RuntimeBridge.mutableStateOf(BillingManager.INSTANCE.isAdRemoved(context) ? AdSelector.AdType.COLLAPSED : AdSelector.INSTANCE.shouldShowAds(context) ? AdSelector.AdType.HOUSE_AD : AdSelector.AdType.BANNER);
                composer.updateRememberedValue(adModeValue);
            }
            MutableState adMode = (MutableState) adModeValue;
            // Read again on every pass rather than remembered, so a change to the unlock state
            // shows up the next time this recomposes.
            boolean isAnyUnlocked = ProUnlock.INSTANCE.isAnyUnlocked(context);
            // A non-negative value is used directly as an index into the catalog list, so it must
            // stay below the catalog size.
            if (getSelectedIndex(selectedIndex) >= 0) {
                // Each branch gets its own replaceable group, so the remembered slots of the level
                // list and the category list never mix.
                composer.startReplaceableGroup(-1270230714);
                Exercise selected = (Exercise) ExerciseCatalog.INSTANCE.getExercises().get(getSelectedIndex(selectedIndex));
                // Rebuilds the rows when either the selection or the resume counter changes. For
                // example, returning from a game raises the counter from 1 to 2, and the rows then
                // re-read their stars and unlock flags.
                boolean levelsChanged = composer.changed(getSelectedIndex(selectedIndex)) | composer.changed(getCurrentIndex(currentIndex));
                Object problemRowsValue = composer.rememberedValue();
                if (levelsChanged || problemRowsValue == Composer.Companion.getEmpty()) {
                    // One row per level from 0 to levelCount - 1, labelled from 1: an exercise
                    // with 3 levels gets rows labelled "1", "2" and "3". A row is locked exactly
                    // when isLevelUnlocked returns false.
                    Iterable levels = RangesKt.until(0, selected.getLevelCount());
                    ArrayList rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(levels, 10));
                    problemRowsValue = rows;
                    Iterator iterator = levels.iterator();
                    while (iterator.hasNext()) {
                        int level = ((IntIterator) iterator).nextInt();
                        rows.add(new ProblemRowUi(String.valueOf(level + 1), ExerciseProgress.INSTANCE.getStars(context, selected.getId(), level), !ExerciseProgress.INSTANCE.isLevelUnlocked(context, selected.getId(), level), false, false, 24, null));
                    }
                    composer.updateRememberedValue(problemRowsValue);
                }
                List problemRows = (List) problemRowsValue;
                String title = context.getString(ExerciseStrings.titleRes(selected));
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                long accentColor = AlsaNoGameScreenKt.getAccentColor();
                ExerciseType exerciseType = ExerciseType.EAR_COPY;
                AdSelector.AdType currentAdMode = getAdMode(adMode);
                String bannerAdUnit = context.getString(R.string.admob_banner_sub_menu);
                Intrinsics.checkNotNullExpressionValue(bannerAdUnit, "getString(...)");
                // The handler is rebuilt only when the activity instance changes, so the screen
                // keeps getting the same callback object between passes.
                boolean activityChanged = composer.changed(context);
                Object adVisibilityHandler = composer.rememberedValue();
                if (activityChanged || adVisibilityHandler == Composer.Companion.getEmpty()) {
                    adVisibilityHandler = (Function1) visible -> onAdVisibilityChanged(context, adMode, (Boolean) visible);
                    composer.updateRememberedValue(adVisibilityHandler);
                }
                Function1 onAdVisibility = (Function1) adVisibilityHandler;
                // Keyed on the selected exercise as well, so after going back and picking another
                // exercise the level click opens that exercise and not the old one.
                boolean levelInputsChanged = composer.changed(context) | composer.changed(selected);
                Object levelHandler = composer.rememberedValue();
                if (levelInputsChanged || levelHandler == Composer.Companion.getEmpty()) {
                    levelHandler = (Function1) levelIndex -> openLevel(context, selected, (Integer) levelIndex);
                    composer.updateRememberedValue(levelHandler);
                }
                Function1 onLevelClick = (Function1) levelHandler;
                // No keys here, because the handler captures only the remembered selectedIndex
                // state, and that object stays the same for the life of the composition.
                Object backHandler = composer.rememberedValue();
                if (backHandler == Composer.Companion.getEmpty()) {
                    backHandler = (Function0) () -> backToCategories(selectedIndex);
                    composer.updateRememberedValue(backHandler);
                }
                ProblemListScreenKt.ProblemListScreen(problemRows, title, accentColor, exerciseType, currentAdMode, bannerAdUnit, onAdVisibility, onLevelClick, (Function0) backHandler, composer, 100666752);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-1271270733);
                Iterable<Exercise> exercises = (Iterable<Exercise>) ExerciseCatalog.INSTANCE.getExercises();
                ArrayList categoryRows = new ArrayList(CollectionsKt.collectionSizeOrDefault(exercises, 10));
                for (Exercise exercise : exercises) {
                    // The shared pro-unlock flag feeds into each exercise's own lock check.
                    boolean locked = !exercise.isUnlocked(isAnyUnlocked);
                    String title = context.getString(ExerciseStrings.titleRes(exercise));
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    // For example, an exercise with 4 levels shows its gotten count out of 12.
                    int gotten = ExerciseProgress.INSTANCE.getGotten(context, exercise);
                    // Each level can earn up to three stars.
                    categoryRows.add(new CategoryRowUi(title, gotten, exercise.getLevelCount() * 3, locked, locked));
                }
                boolean activityChanged = composer.changed(context);
                Object closeHandler = composer.rememberedValue();
                if (activityChanged || closeHandler == Composer.Companion.getEmpty()) {
                    closeHandler = (Function0) () -> closeMenu(context);
                    composer.updateRememberedValue(closeHandler);
                }
                Function0 onClose = (Function0) closeHandler;
                // Re-keyed on the unlock flag so that a tap checks the lock state of the current
                // pass and not a stale one.
                boolean selectionInputsChanged = composer.changed(isAnyUnlocked) | composer.changed(context);
                Object selectHandler = composer.rememberedValue();
                if (selectionInputsChanged || selectHandler == Composer.Companion.getEmpty()) {
                    selectHandler = (Function1) index -> onCategorySelected(isAnyUnlocked, context, selectedIndex, (Integer) index);
                    composer.updateRememberedValue(selectHandler);
                }
                CategoryListScreenKt.CategoryListScreen(categoryRows, onClose, (Function1) selectHandler, AlsaNoGameScreenKt.getAccentColor(), ExerciseKind.EAR_COPY, composer, 27648, 0);
                composer.endReplaceableGroup();
            }
            // The effect is keyed on the lifecycle owner. If the owner changes, the old observer
            // is disposed through its handle and a new one is added to the new owner.
            LifecycleOwner lifecycleOwner = (LifecycleOwner) composer.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            boolean ownerChanged = composer.changed(lifecycleOwner);
            Object effect = composer.rememberedValue();
            if (ownerChanged || effect == Composer.Companion.getEmpty()) {
                effect = (Function1) scope -> observeResume(lifecycleOwner, currentIndex, (DisposableEffectScope) scope);
                composer.updateRememberedValue(effect);
            }
            EffectsKt.DisposableEffect(lifecycleOwner, (Function1) effect, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * These accessors unwrap the snapshot states. A read during composition subscribes this
     * composition to later writes.
     */
    private static final int getSelectedIndex(MutableIntState mutableIntState) {
        return mutableIntState.getIntValue();
    }

    private static final void setSelectedIndex(MutableIntState mutableIntState, int i) {
        mutableIntState.setIntValue(i);
    }

    private static final int getCurrentIndex(MutableIntState mutableIntState) {
        return mutableIntState.getIntValue();
    }

    private static final void setCurrentIndex(MutableIntState mutableIntState, int i) {
        mutableIntState.setIntValue(i);
    }

    private static final AdSelector.AdType getAdMode(MutableState<AdSelector.AdType> mutableState) {
        return mutableState.getValue();
    }

    private static final void setAdMode(MutableState<AdSelector.AdType> mutableState, AdSelector.AdType value) {
        mutableState.setValue(value);
    }

    /**
     * Called with the ad-visibility flag from the level screen. It asks chooseAdType again, using
     * the current billing state, and writing adMode recomposes the screen with the new type.
     */
    private static final Unit onAdVisibilityChanged(AlsaNoMenuActivity context, MutableState adMode, boolean enabled) {
        setAdMode(adMode, AdSelector.INSTANCE.chooseAdType(BillingManager.INSTANCE.isAdRemoved(context), enabled));
        return Unit.INSTANCE;
    }

    /**
     * Starts the game screen for this exercise's id and the level value passed in by the click,
     * leaving this menu on the back stack underneath.
     */
    private static final Unit openLevel(AlsaNoMenuActivity context, Exercise selected, int level) {
        context.startActivity(AlsaNoGameActivity.Companion.createIntent(context, selected.getId(), level));
        return Unit.INSTANCE;
    }

    private static final Unit backToCategories(MutableIntState mutableIntState) {
        // Setting the index back to -1 makes the next composition show the category list again.
        setSelectedIndex(mutableIntState, -1);
        return Unit.INSTANCE;
    }

    private static final Unit closeMenu(AlsaNoMenuActivity context) {
        // Ends this activity, which closes the menu and returns to whatever screen lies below it.
        context.finish();
        return Unit.INSTANCE;
    }

    private static final Unit onCategorySelected(boolean isAnyUnlocked, AlsaNoMenuActivity context, MutableIntState mutableIntState, int idx) {
        // The index is used directly on the catalog list. Unlocked exercises open their level list
        // in place, while locked ones open the paywall with the transition animation turned off.
        if (((Exercise) ExerciseCatalog.INSTANCE.getExercises().get(idx)).isUnlocked(isAnyUnlocked)) {
            setSelectedIndex(mutableIntState, idx);
        } else {
            context.startActivity(new Intent(context, ProPaywallActivity.class));
            context.overridePendingTransition(0, 0);
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs each time the effect starts. The returned handle detaches this same observer, so
     * observers do not pile up when the owner changes.
     */
    private static final DisposableEffectResult observeResume(LifecycleOwner lifecycleOwner, MutableIntState mutableIntState, DisposableEffectScope scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$DisposableEffect");
        LifecycleEventObserver lifecycleObserver = (source, event) -> onLifecycleEvent(mutableIntState, source, event);
        lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
        return new LifecycleObserverHandle(lifecycleOwner, lifecycleObserver);
    }

    // Bumping the counter on resume makes the remembered level rows reload their progress.
    private static final void onLifecycleEvent(MutableIntState mutableIntState, LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "<unused var>");
        Intrinsics.checkNotNullParameter(event, "event");
        // Adding an observer replays lifecycle events up to the current state, so attaching while
        // already resumed also raises the counter once.
        if (event == Lifecycle.Event.ON_RESUME) {
            setCurrentIndex(mutableIntState, getCurrentIndex(mutableIntState) + 1);
        }
    }
}
