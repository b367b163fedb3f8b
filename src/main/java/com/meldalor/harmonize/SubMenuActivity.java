/*
 * Shows the list of stages for one practice category and starts the game screen for the stage the
 * user taps. onCreate reads at most one category id from the launching Intent and looks it up in
 * its catalog. If no category is found, it falls back to a GameTarget extra whose exercises come
 * from a CSV loader and a ScoreLog. buildStageItems turns the chosen source into ProblemRowUi
 * rows, which are held in Compose state and drawn by ProblemListScreen. A tap goes back through
 * onStageClick to openStage, which applies the same lock tests before launching a game activity.
 * onResume rebuilds the rows so stars and locks reflect results from the game just played.
 */
package com.meldalor.harmonize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.compose.ComponentActivityKt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.core.content.ContextCompat;

import app.arpeggio.ArpeggioCatalog;
import app.arpeggio.ArpeggioCategory;
import app.arpeggio.ScaleCatalog;
import app.arpeggio.ScaleMode;

import app.audio.SoundEffects;

import app.ui.home.ExerciseType;
import app.ui.home.ProblemListScreenKt;
import app.compose.RuntimeBridge;
import app.ui.home.ProblemRowUi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import app.rhythm2.AdSelector;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.ArpeggioProgress;
import app.rhythm2.BillingManager;
import app.rhythm2.CategoryUnlock;
import app.rhythm2.ExerciseSection2;
import app.rhythm2.ExerciseCatalog;
import app.rhythm2.ExerciseCsvLoader;
import app.rhythm2.FreeModeGate;
import app.rhythm2.GameTarget;
import app.rhythm2.GoldfishProblem;
import app.rhythm2.IntervalLabelFormatter;
import app.rhythm2.MimicTaikoCategory;
import app.rhythm2.MimicTaikoProgress;
import app.rhythm2.ModeAccess;
import app.rhythm2.PitchTrainer;
import app.rhythm2.PolyrhythmProgress;
import app.rhythm2.PolyrhythmStage;
import app.rhythm2.ProgressRepository;
import app.rhythm2.QuestionItem;
import app.rhythm2.RhythmPattern;
import app.rhythm2.RhythmProgressStore;
import app.rhythm2.ScaleProgress;
import app.rhythm2.ScoreLog;
import app.rhythm2.ScoredExercise;
import app.rhythm2.ScreenRoute;
import app.rhythm2.CategoryRegistry;
import app.rhythm2.TaikoCategories;
import app.rhythm2.ZenvorioProgressStore;
import app.rhythm2.TrillExercise;
import app.rhythm2.TrillFingerPair;
import app.rhythm2.TrillLibrary;
import app.rhythm2.TrillProgress;
import app.rhythm2.World;

import zenvorio.game.ZenvorioCategory;

import harmonize.ui.theme.ThemeKt;

import app.game.trill.TrillGameScreenKt;

/**
 * A single instance serves one category for its whole life: the category fields are set once in
 * onCreate and only read after that.
 */
public final class SubMenuActivity extends AppCompatActivity {

    /**
     * Compose state, so each setItems call recomposes ProblemListScreen with the new rows; it
     * starts empty until onCreate fills it.
     */
    private final MutableState itemsState = RuntimeBridge.mutableStateOf(CollectionsKt.emptyList());
    private RhythmPattern rhythmPattern;
    /**
     * Each of the index fields holds -1 until a stage of its category is launched; buildStageItems
     * compares it with each row index to mark the row last opened, so -1 marks none.
     */
    private int rhythmIndex = -1;
    private ZenvorioCategory zenvorioCategory;
    private int zenvorioIndex = -1;
    private ArpeggioCategory scaleCategory;
    private int scaleIndex = -1;
    private ArpeggioCategory arpeggioCategory;
    private int arpeggioIndex = -1;
    private PolyrhythmStage polyrhythmStage;
    private int polyrhythmIndex = -1;
    private TrillFingerPair trillPair;
    private int trillIndex = -1;
    private World goldfishWorld;
    private int goldfishIndex = -1;
    private MimicTaikoCategory mimicTaikoCategory;
    /**
     * Filled only by the GameTarget branch of buildStageItems; openStage reads it to map a tapped
     * row back to its QuestionItem.
     */
    private ArrayList stageItems;
    /**
     * Set only when no category extra resolved, and rebuilt in onResume so the records are read
     * again after a game.
     */
    private ScoreLog userData;
    /**
     * Non-null only in GameTarget mode; the title, colour, screen type and exercise rows all fall
     * back to it when no category field is set.
     */
    private GameTarget target;
    /**
     * Compose state read by renderStageList, so changing the ad type redraws the ad slot without
     * rebuilding the rows.
     */
    private final MutableState adState;

    public SubMenuActivity() {
        MutableState state;
        // Starts as BANNER; onCreate replaces it before the first frame.
        state = RuntimeBridge.mutableStateOf(AdSelector.AdType.BANNER);
        this.adState = state;
    }

    /**
     * Callback handed to ProblemListScreen: the screen reports a boolean, and AdSelector combines
     * it with the ad-removal purchase to choose the ad type.
     */
    private static final Unit updateAdState(SubMenuActivity subMenuActivity, boolean value) {
        subMenuActivity.setAdState(AdSelector.INSTANCE.chooseAdType(BillingManager.INSTANCE.isAdRemoved(subMenuActivity), value));
        return Unit.INSTANCE;
    }

    /**
     * Callback for a row tap; the screen passes the row's position in the items list, which is the
     * index openStage expects.
     */
    private static final Unit onStageClick(SubMenuActivity subMenuActivity, int index) {
        subMenuActivity.openStage(index);
        return Unit.INSTANCE;
    }

    /**
     * Back action: plays the confirmation sound, then closes this screen and returns to the one
     * that launched it.
     */
    private static final Unit closeActivity(SubMenuActivity subMenuActivity) {
        SoundEffects.INSTANCE.playGoodForced(subMenuActivity);
        subMenuActivity.finish();
        return Unit.INSTANCE;
    }

    // Starts the tapped stage of the current category, or shows the paywall or a lock hint instead.
    private final void openStage(int index) {
        // Only the first non-null category field is acted on, in this order: arpeggio, scale,
        // zenvorio, rhythm, goldfish, mimic taiko, trill, polyrhythm, then the exercise list for a
        // plain GameTarget. The sound plays even when the tap is then refused.
        SoundEffects.INSTANCE.playGoodForced(this);
        ArpeggioCategory arpeggioCatGroup = this.arpeggioCategory;
        if (arpeggioCatGroup != null) {
            // The index comes from a row built over the same modes list, so it is in range; a
            // stale index would throw here rather than return.
            ScaleMode group = (ScaleMode) arpeggioCatGroup.getModes().get(index);
            // A mode that needs the paid upgrade opens the paywall; this is checked before stage
            // progress, so a locked paid mode never shows the progress toast.
            if (TaikoCategories.INSTANCE.isModeLocked(this, group.getId())) {
                Intent ip = new Intent(this, ProPaywallActivity.class);
                startActivity(ip);
                // Turns off the activity transition animation; every launch in this method does
                // the same, so screens switch without a slide.
                overridePendingTransition(0, 0);
                return;
            }
            // Free but not yet reached stages show a short toast and stay on this screen.
            if (!ArpeggioProgress.INSTANCE.isCategoryStageUnlocked(this, arpeggioCatGroup, index)) {
                Toast.makeText(this, R.string.scale_stage_locked, Toast.LENGTH_SHORT).show();
                return;
            }
            // Remembered before launching so that, after returning, onResume's rebuild highlights
            // this row.
            this.arpeggioIndex = index;
            Intent ipx = new Intent(this.getApplication(), ArpeggioGameActivity.class);
            ipx.putExtra("arpeggio_category_id", arpeggioCatGroup.getId());
            ipx.putExtra("arpeggio_mode_index", index);
            startActivity(ipx);
            overridePendingTransition(0, 0);
            return;
        }

        ArpeggioCategory scaleCatGroup = this.scaleCategory;
        if (scaleCatGroup != null) {
            // Same flow as the arpeggio branch, but the paywall test goes through ModeAccess and
            // progress through ScaleProgress.
            ScaleMode group = (ScaleMode) scaleCatGroup.getModes().get(index);
            if (ModeAccess.INSTANCE.isModeLocked(this, group.getId())) {
                Intent ip = new Intent(this, ProPaywallActivity.class);
                startActivity(ip);
                overridePendingTransition(0, 0);
                return;
            }
            if (!ScaleProgress.INSTANCE.isCategoryUnlocked(this, scaleCatGroup, index)) {
                Toast.makeText(this, R.string.scale_stage_locked, Toast.LENGTH_SHORT).show();
                return;
            }
            this.scaleIndex = index;
            Intent ipx = new Intent(this.getApplication(), ScaleGameActivity.class);
            ipx.putExtra("scale_category_id", scaleCatGroup.getId());
            ipx.putExtra("scale_mode_index", index);
            startActivity(ipx);
            overridePendingTransition(0, 0);
            return;
        }

        ZenvorioCategory takCategory = this.zenvorioCategory;
        if (takCategory != null) {
            // buildStageItems uses this same call as the row's isLocked flag, so a row drawn with
            // the lock opens the paywall here.
            if (CategoryUnlock.INSTANCE.isCategoryUnlocked(this, takCategory.getCategoryId(), index)) {
                Intent ip = new Intent(this, ProPaywallActivity.class);
                startActivity(ip);
                overridePendingTransition(0, 0);
                return;
            }
            // A stage that canUnlock rejects gets the zenvorio toast; the row for it is drawn
            // disabled by the same test.
            if (!ZenvorioProgressStore.INSTANCE.canUnlock(this, takCategory.getCategoryId(), index)) {
                Toast.makeText(this, R.string.zenvorio_stage_locked, Toast.LENGTH_SHORT).show();
                return;
            }
            this.zenvorioIndex = index;
            Intent ipx = new Intent(this.getApplication(), ZenvorioGameActivity.class);
            ipx.putExtra("zenvorio_category_id", takCategory.getCategoryId());
            ipx.putExtra("zenvorio_problem_index", index);
            startActivity(ipx);
            overridePendingTransition(0, 0);
            return;
        }

        RhythmPattern rhyPattern = this.rhythmPattern;
        if (rhyPattern != null) {
            // Stage 0 always opens. Any later stage needs at least one best star on the stage
            // before it; for example, index 3 opens only if stage 2 has 1 or more stars. Otherwise
            // the tap is ignored without a message.
            if (index != 0) {
                if (RhythmProgressStore.INSTANCE.getBestStars(this, rhyPattern.getId(), index - 1) < 1) {
                    return;
                }
            }
            this.rhythmIndex = index;
            Intent ipx = new Intent(this.getApplication(), RhythmGameActivity.class);
            ipx.putExtra("rhythm_pattern_id", rhyPattern.getId());
            ipx.putExtra("rhythm_problem_index", index);
            startActivity(ipx);
            overridePendingTransition(0, 0);
            return;
        }

        World gfWorld = this.goldfishWorld;
        if (gfWorld != null) {
            // The same isUnlocked test drives the disabled flag in buildStageItems, so a greyed
            // row never opens here.
            if (ProgressRepository.INSTANCE.isUnlocked(this, gfWorld, index)) {
                this.goldfishIndex = index;
                Intent ipx = new Intent(this.getApplication(), GoldfishGameActivity.class);
                ipx.putExtra("goldfish_world_id", gfWorld.getId());
                ipx.putExtra("goldfish_problem_index", index);
                startActivity(ipx);
                overridePendingTransition(0, 0);
            }
            return;
        }

        MimicTaikoCategory mimCat = this.mimicTaikoCategory;
        if (mimCat != null) {
            // Unlike the other branches, no index field is stored here, so mimic taiko rows are
            // never highlighted as the current one.
            if (MimicTaikoProgress.INSTANCE.isStageUnlocked(this, mimCat.getId(), index)) {
                Intent ip = new Intent(this.getApplication(), MimicTaikoGameActivity.class)
                        .putExtra("mimic_taiko_category_id", mimCat.getId())
                        .putExtra("mimic_taiko_level_index", index);
                startActivity(ip);
                overridePendingTransition(0, 0);
            }
            return;
        }

        TrillFingerPair fPair = this.trillPair;
        if (fPair != null) {
            ExerciseCatalog catalog = ExerciseCatalog.INSTANCE;
            // getOrNull yields null for an index past the end, in which case the tap does nothing.
            TrillExercise exercise = (TrillExercise) CollectionsKt.getOrNull(catalog.getExercises(), index);
            if (exercise != null) {
                // getPairNumber is one-based and FreeModeGate takes a zero-based index; for
                // example, pair number 3 becomes free index 2.
                int freeIndex = catalog.getPairNumber(fPair) - 1;
                // The gate depends on both the pair and the exercise tempo, so some tempos of one
                // pair can be free while others open the paywall.
                if (!FreeModeGate.INSTANCE.isPairOpen(this, freeIndex, exercise.getBpm())) {
                    Intent ip = new Intent(this, ProPaywallActivity.class);
                    startActivity(ip);
                    overridePendingTransition(0, 0);
                    return;
                }
                // The row is disabled by this same test in buildStageItems; a false result ignores
                // the tap silently.
                if (TrillProgress.INSTANCE.allBestStarsMatch(this, fPair.getName(), index)) {
                    this.trillIndex = index;
                    TrillGameActivity.Companion companion = TrillGameActivity.Companion;
                    String name = fPair.getName();
                    // The trill game builds its own Intent from the pair name and exercise index,
                    // unlike the other branches, which put their extras here.
                    Intent trillIntent = companion.createIntent(this, name, index);
                    startActivity(trillIntent);
                    overridePendingTransition(0, 0);
                    return;
                }
            }
            return;
        }

        PolyrhythmStage polyStage = this.polyrhythmStage;
        if (polyStage != null) {
            // The tap is ignored unless the level is unlocked; the disabled flag in
            // buildStageItems uses the same call.
            if (PolyrhythmProgress.INSTANCE.isLevelUnlocked(this, polyStage.getStageId(), index)) {
                this.polyrhythmIndex = index;
                Intent ipx = new Intent(this.getApplication(), PolyrhythmGameActivity.class);
                ipx.putExtra("polyrhythm_stage_id", polyStage.getStageId());
                ipx.putExtra("polyrhythm_level_index", index);
                startActivity(ipx);
                overridePendingTransition(0, 0);
            }
            return;
        }

        ArrayList items = this.stageItems;
        if (items != null) {
            // stageItems is null when the CSV loader produced no list, and getOrNull returns null
            // for an index past the end; both leave the screen as it is.
            QuestionItem ex = (QuestionItem) CollectionsKt.getOrNull(items, index);
            if (ex == null) {
                return;
            }
            ScoreLog userData = this.userData;
            // Records are looked up by the exercise's level minus one, not by the row index, so
            // the two may refer to different exercises.
            ScoredExercise scoredExercise = userData.getRecord(ex.getLevel() - 1);
            // The first row always opens; any other row opens only if a record exists and its
            // grade is above zero. For example, a record with grade 0 keeps the row closed.
            if (index == 0 || (scoredExercise != null && scoredExercise.getGrade() > 0)) {
                Intent ipx = new Intent(this.getApplication(), GameActivity.class);
                // GameActivity receives both the target and the exercise as Serializable extras.
                ipx.putExtra("gameTarget", this.target);
                ipx.putExtra("exercise", ex);
                startActivity(ipx);
                overridePendingTransition(0, 0);
            }
        }
    }

    private static final Unit renderScreen(SubMenuActivity subMenuActivity, String title, long topBarColor, ExerciseType exerciseType, Composer composer, int changed) {
        // Compose's skip check: when the low two bits of changed equal 2 and the composer allows
        // skipping, the body is skipped and the previous output is kept.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-778538893, changed, -1, "com.meldalor.harmonize.SubMenuActivity.onCreate.<anonymous> (SubMenuActivity.kt:269)");
            }
            // Wraps the list in the app theme; the inner lambda is remembered under its own key so
            // it is rebuilt only when needed.
            ThemeKt.HarmonizeTheme(ComposableLambdaKt.rememberComposableLambda(-310351778, true, (Function2) (Function2) (composer2, changed2) -> SubMenuActivity.renderStageList(
                    subMenuActivity,
                    title,
                    topBarColor,
                    exerciseType,
                    (Composer) composer2,
                    ((Integer) changed2).intValue()
            ), composer, 54), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit renderStageList(SubMenuActivity subMenuActivity, String title, long topBarColor, ExerciseType exerciseType, Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-310351778, changed, -1, "com.meldalor.harmonize.SubMenuActivity.onCreate.<anonymous>.<anonymous> (SubMenuActivity.kt:270)");
            }
            // Reading both state values here subscribes this composable, so setItems and
            // setAdState redraw it.
            List items = subMenuActivity.getItems();
            AdSelector.AdType adState = subMenuActivity.getAdState();
            String string = subMenuActivity.getString(R.string.admob_banner_sub_menu);
            // Each callback is cached in the composer's remembered slots and rebuilt only when the
            // activity instance changes, so recompositions pass the same lambda objects. The three
            // slots are read in a fixed order, and that order must not change.
            boolean changedInstance = composer.changedInstance(subMenuActivity);
            Object it = composer.rememberedValue();
            if (changedInstance || it == Composer.Companion.getEmpty()) {
                it = (Function1) (Function1) (value) -> updateAdState(subMenuActivity, (Boolean) value);
                composer.updateRememberedValue(it);
            }
            Function1 function1 = (Function1) it;
            changedInstance = composer.changedInstance(subMenuActivity);
            it = composer.rememberedValue();
            if (changedInstance || it == Composer.Companion.getEmpty()) {
                it = (Function1) (Function1) (index) -> onStageClick(subMenuActivity, (Integer) index);
                composer.updateRememberedValue(it);
            }
            Function1 function12 = (Function1) it;
            changedInstance = composer.changedInstance(subMenuActivity);
            it = composer.rememberedValue();
            if (changedInstance || it == Composer.Companion.getEmpty()) {
                it = (Function0) (Function0) () -> closeActivity(subMenuActivity);
                composer.updateRememberedValue(it);
            }
            // The ad unit id string comes from resources; the last argument 0 passes no changed
            // flags, so the screen checks its inputs itself.
            ProblemListScreenKt.ProblemListScreen(items, title, topBarColor, exerciseType, adState, string, function1, function12, (Function0) it, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Reading through the state object is what lets composables track changes to it.
     */
    private final AdSelector.AdType getAdState() {
        return (AdSelector.AdType) this.adState.getValue();
    }

    private final void setAdState(AdSelector.AdType adType) {
        this.adState.setValue(adType);
    }

    /**
     * Returns the current row list; the cast is unchecked, since the state holds whatever setItems
     * last stored.
     */
    private final List getItems() {
        return (List) this.itemsState.getValue();
    }

    private final void setItems(List list) {
        this.itemsState.setValue(list);
    }

    // Builds one row per stage of the category this screen was opened for.
    private final List buildStageItems() {
        // Precedence here differs from openStage: mimic taiko is checked first, then arpeggio,
        // scale, zenvorio, rhythm, goldfish, trill, polyrhythm, and finally the GameTarget
        // exercises.
        MimicTaikoCategory mimCat = this.mimicTaikoCategory;
        if (mimCat != null) {
            // The range runs from 0 up to but not including the level count; with 5 levels it
            // gives indices 0 to 4, labelled "1" to "5".
            IntRange levelRange = RangesKt.until(0, mimCat.getLevelCount());
            // collectionSizeOrDefault gives the range's size here, so the list is sized exactly
            // for one row per level.
            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(levelRange, 10));
            for (Integer element : levelRange) {
                int level = element;
                String item = String.valueOf(level + 1);
                int stars = MimicTaikoProgress.INSTANCE.getBestStars(this, mimCat.getId(), level);
                boolean disabled = !MimicTaikoProgress.INSTANCE.isStageUnlocked(this, mimCat.getId(), level);
                // Mask 24 leaves the fourth and fifth constructor arguments at ProblemRowUi's
                // defaults, so no current-row highlight is passed for mimic taiko.
                list.add(new ProblemRowUi(item, stars, disabled, false, false, 24, null));
            }
            return list;
        }

        ArpeggioCategory arpeggioCategory = this.arpeggioCategory;
        if (arpeggioCategory != null) {
            // One row per mode; an empty modes list gives an empty screen.
            IntRange modeRange = CollectionsKt.getIndices((Collection) arpeggioCategory.getModes());
            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(modeRange, 10));
            for (Integer element : modeRange) {
                int modeIndex = element;
                // The paywall test here matches openStage's, so a row marked locked leads to the
                // paywall when tapped.
                boolean isLocked = TaikoCategories.INSTANCE.isModeLocked(this, ((ScaleMode) arpeggioCategory.getModes().get(modeIndex)).getId());
                String item = String.valueOf(modeIndex + 1);
                int stars = ArpeggioProgress.INSTANCE.getBestStars(this, ((ScaleMode) arpeggioCategory.getModes().get(modeIndex)).getId());
                // A paid-locked row is also disabled, whatever its progress; a free row is
                // disabled until ArpeggioProgress unlocks it.
                boolean disabled = isLocked || !ArpeggioProgress.INSTANCE.isCategoryStageUnlocked(this, arpeggioCategory, modeIndex);
                // Matches only after a stage of this category has been launched, since
                // arpeggioIndex starts at -1.
                boolean isCur = modeIndex == this.arpeggioIndex;
                list.add(new ProblemRowUi(item, stars, disabled, isCur, isLocked));
            }
            return list;
        }

        ArpeggioCategory scaleCategoryLocal = this.scaleCategory;
        if (scaleCategoryLocal != null) {
            IntRange modeRange = CollectionsKt.getIndices((Collection) scaleCategoryLocal.getModes());
            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(modeRange, 10));
            for (Integer element : modeRange) {
                int modeIndex = element;
                // The scale rows use ModeAccess and ScaleProgress, mirroring the checks in
                // openStage's scale branch.
                boolean isLocked = ModeAccess.INSTANCE.isModeLocked(this, ((ScaleMode) scaleCategoryLocal.getModes().get(modeIndex)).getId());
                String item = String.valueOf(modeIndex + 1);
                int stars = ScaleProgress.INSTANCE.getBestStars(this, ((ScaleMode) scaleCategoryLocal.getModes().get(modeIndex)).getId());
                boolean disabled = isLocked || !ScaleProgress.INSTANCE.isCategoryUnlocked(this, scaleCategoryLocal, modeIndex);
                boolean isCur = modeIndex == this.scaleIndex;
                list.add(new ProblemRowUi(item, stars, disabled, isCur, isLocked));
            }
            return list;
        }

        ZenvorioCategory takCategoryLocal = this.zenvorioCategory;
        if (takCategoryLocal != null) {
            // The row count comes from the category's problem count, not from any list, so every
            // index from 0 to count - 1 gets a row.
            IntRange problemRange = RangesKt.until(0, takCategoryLocal.getProblemCount());
            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(problemRange, 10));
            for (Integer element : problemRange) {
                int problemIndex = element;
                // This call's result is shown as the lock icon and also disables the row.
                boolean isLocked = CategoryUnlock.INSTANCE.isCategoryUnlocked(this, takCategoryLocal.getCategoryId(), problemIndex);
                String item = String.valueOf(problemIndex + 1);
                int stars = ZenvorioProgressStore.INSTANCE.getBestStars(this, takCategoryLocal.getCategoryId(), problemIndex);
                boolean disabled = isLocked || !ZenvorioProgressStore.INSTANCE.canUnlock(this, takCategoryLocal.getCategoryId(), problemIndex);
                boolean isCur = problemIndex == this.zenvorioIndex;
                list.add(new ProblemRowUi(item, stars, disabled, isCur, isLocked));
            }
            return list;
        }

        RhythmPattern rhyPattern = this.rhythmPattern;
        if (rhyPattern != null) {
            IntRange questionRange = RangesKt.until(0, rhyPattern.getProblemCount());
            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(questionRange, 10));
            for (Integer element : questionRange) {
                int questionIndex = element;
                int stars = RhythmProgressStore.INSTANCE.getBestStars(this, rhyPattern.getId(), questionIndex);
                // Mirrors openStage: row 0 is never disabled, and a later row is disabled while
                // the row before it has fewer than 1 best star.
                boolean disabled = questionIndex > 0
                        && RhythmProgressStore.INSTANCE.getBestStars(this, rhyPattern.getId(), questionIndex - 1) < 1;
                String item = String.valueOf(questionIndex + 1);
                boolean isCur = questionIndex == this.rhythmIndex;
                // Mask 16 leaves only the fifth argument at its default.
                list.add(new ProblemRowUi(item, stars, disabled, isCur, false, 16, null));
            }
            return list;
        }

        World gfWorld = this.goldfishWorld;
        if (gfWorld != null) {
            // The number of goldfish rows follows TrillLibrary's pattern list, not the World.
            IntRange levelRange = CollectionsKt.getIndices((Collection) TrillLibrary.INSTANCE.getPatterns());
            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(levelRange, 10));
            for (Integer element : levelRange) {
                int levelIndex = element;
                // The label comes from each pattern's own number, so labels need not be 1, 2, 3 in
                // row order.
                String item = String.valueOf(((GoldfishProblem) TrillLibrary.INSTANCE.getPatterns().get(levelIndex)).getNumber());
                int stars = ProgressRepository.INSTANCE.getBestStars(this, gfWorld, levelIndex);
                boolean disabled = !ProgressRepository.INSTANCE.isUnlocked(this, gfWorld, levelIndex);
                boolean isCur = levelIndex == this.goldfishIndex;
                list.add(new ProblemRowUi(item, stars, disabled, isCur, false, 16, null));
            }
            return list;
        }

        TrillFingerPair fPair = this.trillPair;
        if (fPair != null) {
            // Computed once for the pair and reused for every exercise's tempo check.
            int freeIndex = ExerciseCatalog.INSTANCE.getPairNumber(fPair) - 1;
            Iterable exercises = (Iterable) ExerciseCatalog.INSTANCE.getExercises();
            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(exercises, 10));
            int count = 0;
            for (Object item1 : exercises) {
                // count can only be negative after an int overflow; the call then stops the loop
                // instead of producing wrong indices.
                if (count < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                TrillExercise exercise = (TrillExercise) item1;
                boolean isOpen = FreeModeGate.INSTANCE.isPairOpen(this, freeIndex, exercise.getBpm());
                // Disabled when either the progress test or the free-mode gate fails; the lock
                // icon reflects only the gate.
                boolean prevCleared = TrillProgress.INSTANCE.allBestStarsMatch(this, fPair.getName(), count);
                list.add(new ProblemRowUi(
                        String.valueOf(exercise.getNumber()),
                        TrillProgress.INSTANCE.getBestStars(this, fPair.getName(), count),
                        !prevCleared || !isOpen,
                        count == this.trillIndex,
                        !isOpen
                ));
                count++;
            }
            return list;
        }

        PolyrhythmStage polyStage = this.polyrhythmStage;
        if (polyStage != null) {
            // One row per level, from 0 up to but not including getLevelCount.
            IntRange levelRange = RangesKt.until(0, polyStage.getLevelCount());
            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(levelRange, 10));
            for (Integer element : levelRange) {
                int levelIndex = element;
                String item = String.valueOf(levelIndex + 1);
                // For polyrhythm rows, the star column shows the best stars.
                int stars = PolyrhythmProgress.INSTANCE.getBestStars(this, polyStage.getStageId(), levelIndex);
                boolean disabled = !PolyrhythmProgress.INSTANCE.isLevelUnlocked(this, polyStage.getStageId(), levelIndex);
                boolean isCur = levelIndex == this.polyrhythmIndex;
                list.add(new ProblemRowUi(item, stars, disabled, isCur, false, 16, null));
            }
            return list;
        }

        // Reached only in GameTarget mode; onCreate finishes the activity before this point if no
        // target was given, so target is set here.
        GameTarget gameTarget = this.target;
        int catId = gameTarget.getCategoryId();
        ExerciseSection2 section = this.target.getSection();
        ExerciseCsvLoader loader = new ExerciseCsvLoader(this, catId, section);
        // load must run before applyResults, which merges the category's saved records into the
        // loaded exercises.
        loader.load();
        ScoreLog scoreLog = this.userData;
        loader.applyResults(scoreLog.getRecords(this.target.getCategoryId()));

        // Kept in a field so that openStage maps row taps to the same QuestionItem objects shown
        // here.
        this.stageItems = loader.getExercises();
        ArrayList list = this.stageItems;
        if (list != null) {
            ArrayList collection = list;
            int count = 0;
            ArrayList list1 = new ArrayList(CollectionsKt.collectionSizeOrDefault(collection, 10));
            for (Object item : collection) {
                if (count < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                QuestionItem exercise = (QuestionItem) item;
                String item1 = String.valueOf(exercise.getIndex() + 1);
                int stars = exercise.getTimeLimit();
                // The first exercise is never disabled; later ones follow each item's isEnabled,
                // as set by the merged results.
                boolean disabled = count != 0 && !exercise.isEnabled();
                PitchTrainer pitchTrainer = PitchTrainer.INSTANCE;
                // The highlight marks the exercise PitchTrainer played last.
                boolean cleared = pitchTrainer.matchesTarget(this.target.getSection(), this.target.getCategoryId(), exercise.getLevel());
                list1.add(new ProblemRowUi(item1, stars, disabled, cleared, false, 16, null));
                count++;
            }
            return list1;
        }
        // When the loader yields no list the screen shows no rows, and openStage ignores taps.
        return CollectionsKt.emptyList();
    }

    /**
     * True when any of the eight category fields resolved; false means the screen runs in
     * GameTarget mode.
     */
    private final boolean hasCategory() {
        return this.rhythmPattern != null
                || this.zenvorioCategory != null
                || this.scaleCategory != null
                || this.arpeggioCategory != null
                || this.polyrhythmStage != null
                || this.goldfishWorld != null
                || this.mimicTaikoCategory != null
                || this.trillPair != null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RhythmPattern pattern;
        // Each category extra is optional; an absent extra, or an id its catalog cannot find,
        // leaves that field null.
        String rhyId = this.getIntent().getStringExtra("rhythm_pattern");
        if (rhyId != null) {
            RhythmPattern pattern1 = RhythmPattern.Companion.findById(rhyId);
            pattern = pattern1;
        } else {
            pattern = null;
        }
        rhythmPattern = pattern;
        String takoId = this.getIntent().getStringExtra("zenvorio_category");
        this.zenvorioCategory = takoId != null ? ZenvorioCategory.CATALOG.fromId(takoId) : null;
        String scaleId = this.getIntent().getStringExtra("scale_category");
        this.scaleCategory = scaleId != null ? ScaleCatalog.INSTANCE.findGroup(scaleId) : null;
        String arpId = this.getIntent().getStringExtra("arpeggio_category");
        this.arpeggioCategory = arpId != null ? ArpeggioCatalog.INSTANCE.findCategory(arpId) : null;
        String polyId = this.getIntent().getStringExtra("polyrhythm_stage");
        this.polyrhythmStage = polyId != null ? PolyrhythmStage.lookup.findById(polyId) : null;
        String trillId = this.getIntent().getStringExtra("trill_pair");
        this.trillPair = trillId != null ? ExerciseCatalog.INSTANCE.findPair(trillId) : null;
        String worldId = this.getIntent().getStringExtra("goldfish_world");
        World result;
        // Linear scan of the World entries for the first id equal to the extra; no match leaves
        // goldfishWorld null, as if the extra were absent.
        if (worldId != null) {
            World findEntry = null;
            Iterator entryIterator = World.getEntries().iterator();

            while (entryIterator.hasNext()) {
                World entry = (World) entryIterator.next();
                if (Intrinsics.areEqual(entry.getId(), worldId)) {
                    findEntry = entry;
                    break;
                }
            }

            result = findEntry;
        } else {
            result = null;
        }

        goldfishWorld = result;
        String mimicType = this.getIntent().getStringExtra("mimic_taiko_category");
        mimicTaikoCategory = mimicType != null ? CategoryRegistry.INSTANCE.findGroup(mimicType) : null;

        // When no category resolved, the GameTarget extra is required; without it the activity
        // closes at once and none of the setup below runs.
        if (!hasCategory()) {
            Serializable serializableExtra = getIntent().getSerializableExtra("gameTarget");
            // The instanceof check turns an extra of any other type into null, which takes the
            // same finish path as a missing one.
            GameTarget extra = (GameTarget) (serializableExtra instanceof GameTarget ? serializableExtra : null);
            if (extra == null) {
                finish();
                return;
            }
            target = extra;
            GameTarget tg = target;
            // Scores are loaded per section; the category filter is applied later through
            // getRecords.
            userData = new ScoreLog(this, tg.getSection());
        }
        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        ScreenRoute route;
        // The route order differs from openStage and buildStageItems; with only one category set,
        // all three pick the same one.
        if (rhythmPattern != null) {
            route = ScreenRoute.STAGE_LIST_RHYTHM;
        } else if (zenvorioCategory != null) {
            route = ScreenRoute.STAGE_LIST_ZENVORIO;
        } else if (scaleCategory != null) {
            route = ScreenRoute.STAGE_LIST_SCALE;
        } else if (arpeggioCategory != null) {
            route = ScreenRoute.STAGE_LIST_ARPEGGIO;
        } else if (mimicTaikoCategory != null) {
            route = ScreenRoute.STAGE_LIST_MIMIC_TAIKO;
        } else if (polyrhythmStage != null) {
            route = ScreenRoute.STAGE_LIST_POLYRHYTHM;
        } else if (trillPair != null) {
            route = ScreenRoute.STAGE_LIST_TRILL;
        } else {
            // Reached with no category other than goldfish: WATER and SHADOW get their own routes,
            // and a null world (GameTarget mode) logs the pitch list route.
            route = (goldfishWorld == World.WATER)
                    ? ScreenRoute.STAGE_LIST_GOLDFISH
                    : (goldfishWorld == World.SHADOW
                    ? ScreenRoute.STAGE_LIST_GOLDFISH_SHADOW
                    : ScreenRoute.STAGE_LIST_PITCH);
        }
        String simpleName = SubMenuActivity.class.getSimpleName();
        tracker.logScreen(this, route, simpleName);
        // With ads removed the slot collapses; otherwise AdSelector chooses between the house ad
        // and the banner.
        setAdState(
                BillingManager.INSTANCE.isAdRemoved(this)
                        ? AdSelector.AdType.COLLAPSED
                        : (AdSelector.INSTANCE.shouldShowAds(this) ? AdSelector.AdType.HOUSE_AD : AdSelector.AdType.BANNER)
        );
        // Rows are set before setContent, so the first composition already shows them.
        setItems(buildStageItems());
        // Title precedence: rhythm, zenvorio, scale, arpeggio, polyrhythm, trill, mimic taiko,
        // goldfish, then the section label.
        String title = (this.rhythmPattern != null)
                ? getString(RhythmPattern.Companion.titleResId(this.rhythmPattern.getId())) : null;
        // Each step runs only if the steps before it produced no title.
        if (title == null) {
            ZenvorioCategory takCategory = zenvorioCategory;
            if (takCategory != null) {
                int titleRes = ZenvorioCategory.CATALOG.getLabelRes(takCategory.getCategoryId());
                title = this.getString(titleRes);
            } else {
                title = null;
            }
            if (title == null) {
                ArpeggioCategory scaleCategory = this.scaleCategory;
                if (scaleCategory != null) {
                    int titleRes = ScaleCatalog.INSTANCE.groupNameRes(scaleCategory.getId());
                    title = this.getString(titleRes);
                } else {
                    title = null;
                }
                if (title == null) {
                    ArpeggioCategory arpeggioCategory = this.arpeggioCategory;
                    if (arpeggioCategory != null) {
                        int titleRes = ArpeggioCatalog.INSTANCE.getGroupNameRes(arpeggioCategory.getId());
                        title = this.getString(titleRes);
                    } else {
                        title = null;
                    }
                    if (title == null) {
                        PolyrhythmStage polyrhythmStage = this.polyrhythmStage;
                        if (polyrhythmStage != null) {
                            // The title is formatted from the pattern's left and right beat
                            // counts, for example 3 and 2 for a three-against-two pattern.
                            int stageType = polyrhythmStage.getPattern().getLeftBeats();
                            int stageLevel = polyrhythmStage.getPattern().getRightBeats();
                            title = this.getString(R.string.polyrhythm_stage_ratio_format, stageType, stageLevel);
                        } else {
                            title = null;
                        }
                        if (title == null) {
                            TrillFingerPair trillPair = this.trillPair;
                            if (trillPair != null) {
                                TrillFingerPair pair = trillPair;
                                title = TrillGameScreenKt.fingerPairLabel(pair, this);
                            } else {
                                title = null;
                            }
                            if (title == null) {
                                MimicTaikoCategory mimicTaikoCategory = this.mimicTaikoCategory;
                                if (mimicTaikoCategory != null) {
                                    int titleRes = mimicTaikoCategory.getTitleRes();
                                    title = this.getString(titleRes);
                                } else {
                                    title = null;
                                }
                                if (title == null) {
                                    // Any world other than WATER uses the shadow title.
                                    if (this.goldfishWorld != null) {
                                        title = this.getString(this.goldfishWorld == World.WATER
                                                ? R.string.goldfish_world_water
                                                : R.string.goldfish_world_shadow);
                                    } else {
                                        title = null;
                                    }
                                    if (title == null) {
                                        // Only GameTarget mode reaches here, so target is set; the
                                        // label comes from the section and category id.
                                        IntervalLabelFormatter fmt = IntervalLabelFormatter.INSTANCE;
                                        ExerciseSection2 section = this.target.getSection();
                                        title = fmt.getCategoryLabel(this, section, this.target.getCategoryId());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String screenTitle = title;

        // Flags computed once and shared by the colour and screen-type choices below, which both
        // put mimic taiko first.
        int hasRhythm = (this.rhythmPattern != null) ? 1 : 0;
        int hasZenvorio = (this.zenvorioCategory != null) ? 1 : 0;
        int hasScale = (this.scaleCategory != null) ? 1 : 0;
        int hasArpeggio = (this.arpeggioCategory != null) ? 1 : 0;
        int hasPolyrhythm = (this.polyrhythmStage != null) ? 1 : 0;
        int hasTrill = (this.trillPair != null) ? 1 : 0;
        int hasGoldfish = (this.goldfishWorld != null) ? 1 : 0;
        int hasMimicTaiko = (this.mimicTaikoCategory != null) ? 1 : 0;
        int tileColor;
        if (hasMimicTaiko != 0) {
            tileColor = R.color.tile_fill_mimic_taiko;
        } else if (hasRhythm != 0) {
            tileColor = R.color.tile_fill_rhythm;
        } else if (hasZenvorio != 0) {
            tileColor = R.color.tile_fill_zenvorio;
        } else if (hasScale != 0) {
            tileColor = R.color.tile_fill_scale;
        } else if (hasArpeggio != 0) {
            tileColor = R.color.tile_fill_arpeggio;
        } else if (hasPolyrhythm != 0) {
            tileColor = R.color.tile_fill_polyrhythm;
        } else if (hasTrill != 0) {
            tileColor = R.color.tile_fill_trill;
        } else if (hasGoldfish != 0) {
            tileColor = R.color.tile_fill_goldfish;
        } else {
            // In GameTarget mode the section picks the colour; any section other than the three
            // listed gets the default tile fill.
            if (this.target.getSection() == ExerciseSection2.CHORDS) {
                tileColor = R.color.tile_fill_chords;
            } else if (this.target.getSection() == ExerciseSection2.MOON) {
                tileColor = R.color.tile_fill_moon;
            } else if (this.target.getSection() == ExerciseSection2.LOW_REGISTER) {
                tileColor = R.color.tile_fill_low_register;
            } else {
                tileColor = R.color.tile_fill;
            }
        }

        // ContextCompat resolves the resource to an ARGB int, which is converted to a Compose
        // colour for the top bar.
        long topBarColor = ColorKt.Color(ContextCompat.getColor(this, tileColor));
        ExerciseType exType;
        if (hasMimicTaiko != 0) {
            exType = ExerciseType.MIMIC_TAIKO;
        } else if (hasRhythm != 0) {
            exType = ExerciseType.RHYTHM;
        } else if (hasZenvorio != 0) {
            exType = ExerciseType.ZENVORIO;
        } else if (hasScale != 0) {
            exType = ExerciseType.SCALE;
        } else if (hasArpeggio != 0) {
            exType = ExerciseType.ARPEGGIO;
        } else if (hasPolyrhythm != 0) {
            exType = ExerciseType.POLYRHYTHM;
        } else if (hasTrill != 0) {
            exType = ExerciseType.TRILL;
        } else if (hasGoldfish != 0) {
            exType = ExerciseType.GOLDFISH;
        } else {
            // Maps each section to the screen type: CHORDS to EVENING, MOON to MOON, LOW_REGISTER
            // to DESERT, and all others to MORNING.
            GameTarget gameTarget = this.target;
            if (gameTarget.getSection() == ExerciseSection2.CHORDS) {
                exType = ExerciseType.EVENING;
            } else if (gameTarget.getSection() == ExerciseSection2.MOON) {
                exType = ExerciseType.MOON;
            } else if (gameTarget.getSection() == ExerciseSection2.LOW_REGISTER) {
                exType = ExerciseType.DESERT;
            } else {
                exType = ExerciseType.MORNING;
            }
        }

        // The lambda key matches the trace key in renderScreen; title, colour and type are fixed
        // for this instance, so only the two state holders change later.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-778538893, true,
                (Function2) (composer, changed) -> SubMenuActivity.renderScreen(this, screenTitle, topBarColor, exType, (Composer) composer, ((Integer) changed).intValue())
        ));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only switches to the collapsed slot after a purchase; it never switches back to a
        // visible ad here.
        if (BillingManager.INSTANCE.isAdRemoved(this)) {
            setAdState(AdSelector.AdType.COLLAPSED);
        }
        // Rereads the stored scores so grades earned in the game just closed affect which rows
        // unlock.
        if (!hasCategory()) {
            GameTarget gameTarget = this.target;
            userData = new ScoreLog(this, gameTarget.getSection());
        }
        // Rebuilding the rows refreshes stars, locks and the current-row highlight from storage
        // and from the index set in openStage.
        setItems(buildStageItems());
    }
}
