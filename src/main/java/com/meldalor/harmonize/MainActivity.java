/*
 * Turns the player's progress stores into Compose state and reacts to taps on that state.
 * refresh() reads the stores into homeState and newContent, and homeContent() draws either the
 * home screen or, while categoryRows holds a list, the category list. A card tap goes through
 * openCard() either to a feature activity or to openCategories(). openCategories() fills
 * categoryRows and categoryIntents in step, so the intent at a row's index is what that row
 * starts. The celebration state holds one CELEBRATION_ code: onResume() and finishCelebration()
 * choose it through nextCelebration(), and finishCelebration() marks the shown one done first.
 */
package com.meldalor.harmonize;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.compose.ui.graphics.ColorKt;
import androidx.core.content.ContextCompat;

import androidx.activity.compose.ComponentActivityKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.view.WindowCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.arpeggio.ArpeggioCatalog;
import app.arpeggio.ArpeggioCategory;
import app.arpeggio.ScaleCatalog;
import app.game.trill.TrillGameScreenKt;
import app.consent.AdConsentManager;
import app.exercises.Clef;
import app.games.GamesManager;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.ArpeggioProgress;
import app.rhythm2.BannerDismissStore;
import app.rhythm2.CategoryRegistry;
import app.rhythm2.ExerciseCatalog;
import app.rhythm2.ExerciseCsvLoader;
import app.rhythm2.ExerciseSection2;
import app.rhythm2.GameTarget;
import app.rhythm2.IntervalLabelFormatter;
import app.rhythm2.MimicTaikoCategory;
import app.rhythm2.PolyrhythmProgress;
import app.rhythm2.PolyrhythmStage;
import app.rhythm2.RhythmPattern;
import app.rhythm2.TrillFingerPair;
import app.rhythm2.TrillProgress;
import app.rhythm2.World;
import app.rhythm2.ChallengeStore;
import app.rhythm2.DroneProgress;
import app.rhythm2.HarmonicsProgress;
import app.rhythm2.HomeCardOrder;
import app.rhythm2.MimicTaikoProgress;
import app.rhythm2.MoonUnlock;
import app.rhythm2.MoonUnlockState;
import app.rhythm2.PlayerStore;
import app.rhythm2.ProUnlock;
import app.rhythm2.ProgressRepository;
import app.rhythm2.RhythmProgressStore;
import app.rhythm2.RhythmUnlockStore;
import app.rhythm2.ScaleProgress;
import app.rhythm2.ScoreLog;
import app.rhythm2.ScreenRoute;
import app.rhythm2.SetupStep;
import app.rhythm2.SilenceProgress;
import app.rhythm2.UnlockChecker2;
import app.rhythm2.UnlockTargets;
import app.rhythm2.ZenvorioProgressStore;
import zenvorio.game.ZenvorioCategory;
import app.ui.home.CardKind;
import app.ui.home.CategoryListScreenKt;
import app.ui.home.CategoryRowUi;
import app.ui.home.ExerciseKind;
import app.ui.home.ChordsUnlockCelebrationKt;
import app.ui.home.HomeCardUi;
import app.ui.home.HomeItem;
import app.ui.home.HomeScreenKt;
import app.ui.home.HomeSummaryUi;
import app.ui.home.HomeUiState;
import app.ui.home.MoonUnlockCelebrationKt;
import app.ui.home.NewContentCatalog;
import app.ui.home.NewContentItem;
import app.ui.home.ProUnlockCelebrationKt;
import app.ui.home.RhythmUnlockCelebrationKt;
import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Launcher screen. Shows the home screen built from the progress, unlock and card-order stores,
 * routes each card to its feature and shows the unlock celebrations. The state is rebuilt on every
 * resume, so stars earned in a game show on return.
 */
public final class MainActivity extends AppCompatActivity {
    /**
     * Codes kept in the celebration state. nextCelebration() returns one, homeContent() draws the
     * matching celebration, and finishCelebration() marks the same one done. CELEBRATION_NONE
     * draws nothing and marks nothing.
     */
    private static final int CELEBRATION_NONE = 0;
    private static final int CELEBRATION_CHORDS = 1;
    private static final int CELEBRATION_MOON = 2;
    private static final int CELEBRATION_RHYTHM = 3;
    private static final int CELEBRATION_PRO = 4;

    /**
     * Starts as null and is filled by refresh(). onCreate calls refresh() before setContent, so
     * the first composition already reads a HomeUiState.
     */
    private final MutableState homeState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * The new-content banners shown on the home screen, rebuilt by refresh(). dismissNewContent()
     * dismisses every item in it at once.
     */
    private final MutableState newContent = SnapshotStateKt.mutableStateOf(new ArrayList<NewContentItem>(), SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Holds an Integer celebration code. It is read with a cast in homeContent() and
     * finishCelebration().
     */
    private final MutableState celebration = SnapshotStateKt.mutableStateOf(CELEBRATION_NONE, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Used by onChallengeClick() to run the sign-in flow. The callback given at registration
     * ignores the result.
     */
    private ActivityResultLauncher<Intent> leaderboardLauncher;
    /** The category list a card opened (its rows; null shows the home), and what each row starts. */
    private final MutableState categoryRows = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * The card whose category list is open, or null when the home shows. refresh() reopens the
     * list for it, so star counts update when the player returns from a stage.
     */
    private CardKind categoryKind;
    /**
     * Parallel to the rows in categoryRows: the entry at index i is what row i starts. A null
     * entry makes a tap on that row do nothing.
     */
    private final List<Intent> categoryIntents = new ArrayList<>();
    /**
     * Created disabled so that back leaves the activity as usual. openCategories() enables it so
     * that back closes the list instead, and closeCategories() turns it off again.
     */
    private final OnBackPressedCallback closeCategories = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            closeCategories();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the content draw behind the system bars instead of being inset by the window.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // The Activity Result API needs registration before the activity is started, so this stays
        // in onCreate and not in the click handler.
        leaderboardLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });
        // Initialised before checkSignedIn below uses the same manager.
        GamesManager.instance.initialize(getApplication());
        // Consent is asked on each start; the first interstitial loads once it is settled.
        AdConsentManager.INSTANCE.requestConsent(this, () -> {
            InterstitialAdManager.Companion.getOrCreate().loadAd(this);
            return Unit.INSTANCE;
        });
        // A better leaderboard score than the stored best is copied in; the banner then shows it.
        GamesManager.instance.checkSignedIn(this, () -> {
            refresh();
            return Unit.INSTANCE;
        });
        // Logged once per creation, not on each resume.
        AnalyticsTracker.INSTANCE.logScreen(this, ScreenRoute.HOME, "MainActivity");
        getOnBackPressedDispatcher().addCallback(this, closeCategories);
        // Runs before setContent so the first frame has state to draw.
        refresh();
        // Installs content() as the root composable; the number is the Compose group key for this
        // lambda.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1175460823, true,
                (Function2) (composer, changed) -> content((Composer) composer)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
        // A new celebration is chosen only when none is showing, so a resume never replaces one
        // the player has not yet closed.
        if ((Integer) celebration.getValue() == CELEBRATION_NONE) {
            celebration.setValue(nextCelebration());
        }
    }

    /**
     * Wraps homeContent() in the app theme.
     */
    private Unit content(Composer composer) {
        ThemeKt.HarmonizeTheme(ComposableLambdaKt.rememberComposableLambda(-1975329031, true,
                (Function2) (innerComposer, innerChanged) -> homeContent((Composer) innerComposer), composer, 54), composer, 6);
        return Unit.INSTANCE;
    }

    /**
     * Shows either the category list or the home screen. Each branch opens its own replace group
     * with its own key, so Compose swaps the two branches cleanly, and each branch closes its
     * group before returning.
     */
    private Unit homeContent(Composer composer) {
        SafeAreaKt.StatusBarAppearance(false, composer, 6);
        // Non-null only between openCategories() and closeCategories(); while it is set, the home
        // and any celebration are not drawn.
        List rows = (List) categoryRows.getValue();
        if (rows != null) {
            composer.startReplaceGroup(-1403570011);
            // The list's tile colour and ExerciseKind come from categoryKind. It is never null
            // here, because openCategories() sets it together with the rows and closeCategories()
            // clears both. The colour resource is resolved to an ARGB int and converted to a
            // Compose Color.
            CategoryListScreenKt.CategoryListScreen(rows, (Function0) () -> closeCategories(),
                    (Function1) index -> openCategory((Integer) index),
                    ColorKt.Color(ContextCompat.getColor(this, tileColor(categoryKind))), exerciseKind(categoryKind), composer, 0, 0);
            composer.endReplaceGroup();
            return Unit.INSTANCE;
        }
        composer.startReplaceGroup(-1403570012);
        HomeUiState state = (HomeUiState) homeState.getValue();
        // Each callback returns Unit so it can be passed as a Kotlin function type from Java; the
        // boolean passed to the challenge callback chooses ranking sign-in or the challenge.
        HomeScreenKt.homeScreen(state,
                (Function0) () -> switchPlayer(),
                (Function0) () -> openSettings(),
                (Function1) ranking -> onChallengeClick((Boolean) ranking),
                (Function1) kind -> openCard((CardKind) kind),
                (List) newContent.getValue(),
                (Function1) item -> openNewContent((NewContentItem) item),
                (Function0) () -> dismissNewContent(),
                composer, 0, 0);
        // One callback serves every celebration, because finishCelebration() reads from the state
        // which one was shown.
        Function0 onDone = () -> finishCelebration();
        switch ((Integer) celebration.getValue()) {
            case CELEBRATION_CHORDS:
                ChordsUnlockCelebrationKt.ChordsUnlockCelebration(onDone, composer, 0);
                break;
            case CELEBRATION_MOON:
                MoonUnlockCelebrationKt.MoonUnlockCelebration(onDone, composer, 0);
                break;
            case CELEBRATION_RHYTHM:
                RhythmUnlockCelebrationKt.RhythmUnlockCelebration(onDone, composer, 0);
                break;
            case CELEBRATION_PRO:
                ProUnlockCelebrationKt.ProUnlockCelebration(onDone, composer, 0);
                break;
            default:
                break;
        }
        composer.endReplaceGroup();
        return Unit.INSTANCE;
    }

    /** Rebuilds the summary, the cards in the saved order and the visible new-content items. */
    private void refresh() {
        // The total star count feeds the summary, the Chords card and the Moon card's fraction, so
        // it is read only once per refresh.
        int stars = UnlockChecker2.INSTANCE.getTotalProgress(this);
        boolean chordsDone = UnlockChecker2.INSTANCE.isThresholdReached(this);
        boolean moonDone = MoonUnlock.INSTANCE.getState(this).isUnlocked();
        // The pair holds the next SetupStep and its star goal, and both go into the summary.
        Pair target = UnlockTargets.INSTANCE.getUnlockTarget(chordsDone, moonDone);
        int goal = ((Number) target.getSecond()).intValue();
        // Player ids are stored from 0, so they show as 1 to 3 in the name.
        String player = getString(R.string.home_player_format, PlayerStore.INSTANCE.getPlayerId(this) + 1);
        HomeSummaryUi summary = new HomeSummaryUi(player, stars, goal, ChallengeStore.INSTANCE.getBestGrandTotal(this),
                (SetupStep) target.getFirst());
        // True while nothing is unlocked; card() passes it on only for the kinds listed with it.
        boolean proTrial = !ProUnlock.INSTANCE.isAnyUnlocked(this);
        List<HomeCardUi> cards = new ArrayList<>();
        // Cards follow the saved order. An id that cardKindFromId does not map to a kind (it
        // returns null) is skipped, not shown as a blank card.
        for (Object id : HomeCardOrder.INSTANCE.getOrdered(this)) {
            CardKind kind = HomeScreenKt.cardKindFromId((String) id);
            if (kind != null) {
                cards.add(card(kind, stars, chordsDone, proTrial));
            }
        }
        homeState.setValue(new HomeUiState(summary, cards));
        // Rebuilds the open list's rows and intents with fresh stars and locks while keeping it on
        // screen.
        if (categoryKind != null) {
            openCategories(categoryKind);
        }
        // Banners are filtered by the current time and the ids already dismissed, so a dismissed
        // banner stays hidden on later refreshes.
        newContent.setValue(NewContentCatalog.INSTANCE.filterVisible(System.currentTimeMillis(),
                BannerDismissStore.INSTANCE.getDismissedBannerIds(this), NewContentCatalog.INSTANCE.getCards()));
    }

    /**
     * Builds one card's display data from the store of its feature. Kinds with no stars or lock of
     * their own fall to the last two branches with zeros.
     */
    private HomeCardUi card(CardKind kind, int stars, boolean chordsDone, boolean proTrial) {
        switch (kind) {
            case CHORDS:
                return new HomeCardUi(kind, stars, 100, !chordsDone, 100, 0f, false);
            case MOON:
                // Moon shows a fraction of 250 stars, capped at 1: 125 stars give 0.5 and 300 give
                // 1.0. The float division keeps the fraction from truncating to 0.
                return new HomeCardUi(kind, 0, 0, false, 0, Math.min(1f, stars / 250f), false);
            case RHYTHM:
                return new HomeCardUi(kind, RhythmProgressStore.INSTANCE.getAllStars(this), RhythmProgressStore.INSTANCE.getTotalMaxStars(), false, 0, 0f, false);
            case ZENVORIO:
                return new HomeCardUi(kind, ZenvorioProgressStore.INSTANCE.getAllStars(this), 0, false, 0, 0f, proTrial);
            case SCALE:
                return new HomeCardUi(kind, ScaleProgress.INSTANCE.totalBestStars(this), ScaleProgress.INSTANCE.totalStarsPossible(), false, 0, 0f, proTrial);
            case ARPEGGIO:
                return new HomeCardUi(kind, ArpeggioProgress.INSTANCE.totalStars(this), ArpeggioProgress.INSTANCE.getMaxStars(), false, 0, 0f, proTrial);
            case MIMIC_TAIKO:
                return new HomeCardUi(kind, MimicTaikoProgress.INSTANCE.getAllStars(this), 0, false, 0, 0f, false);
            case DRONE:
                return new HomeCardUi(kind, DroneProgress.INSTANCE.totalBestStars(this), DroneProgress.INSTANCE.totalMaxStars(), false, 0, 0f, proTrial);
            case GOLDFISH:
                return new HomeCardUi(kind, ProgressRepository.INSTANCE.getTotalStars(this), ProgressRepository.INSTANCE.getMaxTotalStars(), false, 0, 0f, proTrial);
            case HARMONICS:
                return new HomeCardUi(kind, HarmonicsProgress.INSTANCE.grandTotalStars(this), HarmonicsProgress.INSTANCE.maxStars(), false, 0, 0f, proTrial);
            case SILENT:
                return new HomeCardUi(kind, SilenceProgress.INSTANCE.getTotalStars(this), SilenceProgress.INSTANCE.getMaxProgress(), false, 0, 0f, false);
            case TRILL:
            case POLYRHYTHM:
            case EAR_COPY:
            case SIGHT_READING:
                return new HomeCardUi(kind, 0, 0, false, 0, 0f, proTrial);
            default:
                return new HomeCardUi(kind, 0, 0, false, 0, 0f, false);
        }
    }

    /** Opens the feature of a card: its screen, or the list of its categories. */
    private Unit openCard(CardKind kind) {
        // A locked card (Chords until its star threshold) does not open.
        if (kind == CardKind.CHORDS && !UnlockChecker2.INSTANCE.isThresholdReached(this)) {
            return Unit.INSTANCE;
        }
        // Kinds that appear in no case, such as any kind not listed, open nothing.
        switch (kind) {
            case TUTORIAL:
                open(TutorialActivity.class);
                break;
            case TUNER:
                open(TunerActivity.class);
                break;
            case METRONOME:
                open(MetronomeActivity.class);
                break;
            case DRONE:
                open(DroneMenuActivity.class);
                break;
            case EAR_COPY:
                open(AlsaNoMenuActivity.class);
                break;
            case HARMONICS:
                open(HarmonicsMenuActivity.class);
                break;
            case SILENT:
                open(SilentGameActivity.class);
                break;
            case SIGHT_READING:
            case DOUBLE_STOP:
            case CHORDS:
            case MOON:
            case LOW_REGISTER:
            case RHYTHM:
            case POLYRHYTHM:
            case MIMIC_TAIKO:
            case ZENVORIO:
            case GOLDFISH:
            case SCALE:
            case ARPEGGIO:
            case TRILL:
                openCategories(kind);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    /** Lists the categories of a card; a tap opens the category's stages in SubMenuActivity. */
    private void openCategories(CardKind kind) {
        // Clearing the intents before building keeps their indices in step with the new rows.
        categoryKind = kind;
        categoryIntents.clear();
        List<CategoryRowUi> rows = new ArrayList<>();
        switch (kind) {
            case RHYTHM:
                // Pattern 0 is free, the rest need the rhythm unlock (rows.size() is the pattern's index).
                for (RhythmPattern pattern : RhythmPattern.Companion.getPatterns()) {
                    addCategory(rows, getString(RhythmPattern.Companion.titleResId(pattern.getId())), RhythmProgressStore.INSTANCE.getTotalStars(this, pattern.getId()),
                            pattern.getMaxStars(), !RhythmUnlockStore.INSTANCE.isUnlockedFor(this, rows.size()), RhythmPaywallActivity.class, "rhythm_pattern", pattern.getId());
                }
                break;
            case ZENVORIO:
                // Zenvorio, scale, arpeggio and polyrhythm rows are never locked and pass 0 as
                // their maximum.
                for (Object item : ZenvorioCategory.CATALOG.getCategories()) {
                    String id = ((ZenvorioCategory) item).getCategoryId();
                    addCategory(rows, getString(ZenvorioCategory.CATALOG.getLabelRes(id)), ZenvorioProgressStore.INSTANCE.getTotalStars(this, id), 0, false, "zenvorio_category", id);
                }
                break;
            case SCALE:
                for (Object item : ScaleCatalog.INSTANCE.getAllGroups()) {
                    String id = ((ArpeggioCategory) item).getId();
                    addCategory(rows, getString(ScaleCatalog.INSTANCE.groupNameRes(id)), ScaleProgress.INSTANCE.categoryBestStars(this, id), 0, false, "scale_category", id);
                }
                break;
            case ARPEGGIO:
                for (Object item : ArpeggioCatalog.INSTANCE.getCategories()) {
                    String id = ((ArpeggioCategory) item).getId();
                    addCategory(rows, getString(ArpeggioCatalog.INSTANCE.getGroupNameRes(id)), ArpeggioProgress.INSTANCE.getCategoryStars(this, id), 0, false, "arpeggio_category", id);
                }
                break;
            case POLYRHYTHM:
                for (Object item : PolyrhythmStage.getStages()) {
                    PolyrhythmStage stage = (PolyrhythmStage) item;
                    // The title fills the ratio format with the stage's left and right beats, for
                    // example 3 and 2.
                    addCategory(rows, getString(R.string.polyrhythm_stage_ratio_format, stage.getPattern().getLeftBeats(), stage.getPattern().getRightBeats()),
                            PolyrhythmProgress.INSTANCE.getStageStars(this, stage.getStageId()), 0, false, "polyrhythm_stage", stage.getStageId());
                }
                break;
            case TRILL:
                for (TrillFingerPair pair : ExerciseCatalog.INSTANCE.getFingerPairs()) {
                    addCategory(rows, TrillGameScreenKt.fingerPairLabel(pair, this), TrillProgress.INSTANCE.getPairBestStars(this, pair.getName()),
                            TrillProgress.INSTANCE.getMaxStarsPerPair(), false, "trill_pair", pair.getName());
                }
                break;
            case GOLDFISH:
                for (Object item : World.getEntries()) {
                    World world = (World) item;
                    // Every world other than WATER takes the shadow label. A world that is locked
                    // for the current Pro status leads to the Pro paywall.
                    addCategory(rows, getString(world == World.WATER ? R.string.goldfish_world_water : R.string.goldfish_world_shadow), ProgressRepository.INSTANCE.getWorldStars(this, world),
                            ProgressRepository.INSTANCE.getMaxStars(world), !World.Companion.isUnlocked(world, ProUnlock.INSTANCE.isAnyUnlocked(this)), "goldfish_world", world.getId());
                }
                break;
            case SIGHT_READING:
                // Sight reading skips addCategory and adds a row and an intent in the same step,
                // so the two lists stay the same length. Treble comes first, then bass.
                for (Clef clef : new Clef[]{Clef.TREBLE, Clef.BASS}) {
                    rows.add(new CategoryRowUi(getString(clef == Clef.BASS ? R.string.sight_reading_bass_clef : R.string.sight_reading_treble_clef), 0, 0, false, false));
                    categoryIntents.add(RenmeVexMenuActivity.Companion.createIntent(this, clef));
                }
                break;
            case MIMIC_TAIKO:
                for (MimicTaikoCategory category : CategoryRegistry.INSTANCE.getGroups()) {
                    addCategory(rows, getString(category.getTitleRes()), MimicTaikoProgress.INSTANCE.getCategoryStars(this, category.getId()),
                            MimicTaikoProgress.INSTANCE.getMaxStarsFor(category.getId()), false, "mimic_taiko_category", category.getId());
                }
                break;
            default:
                // The card's enum name must match an ExerciseSection2 constant, or valueOf throws
                // IllegalArgumentException. A Moon state is read only for the Moon card, so rows
                // of other cards here are never locked.
                ExerciseSection2 section = ExerciseSection2.valueOf(kind.name());
                MoonUnlockState moon = kind == CardKind.MOON ? MoonUnlock.INSTANCE.getState(this) : null;
                ScoreLog scoreLog = new ScoreLog(this, section);
                for (Integer id : section.getCategoryIds()) {
                    // Each category's stage file is loaded only to count its stages. The maximum
                    // is three stars per stage, so 8 stages give 24.
                    ExerciseCsvLoader stages = new ExerciseCsvLoader(this, id, section);
                    stages.load();
                    // No paywall sells the Moon unlock: a locked Moon category stays closed.
                    addCategory(rows, IntervalLabelFormatter.INSTANCE.getCategoryLabel(this, section, id), scoreLog.getScoreAt(id), stages.getExercises().size() * 3,
                            moon != null && !moon.isUnlockedFor(id), null, "gameTarget", new GameTarget(section, id));
                }
                break;
        }
        // Setting the rows switches homeContent() to the list on the next composition.
        categoryRows.setValue(rows);
        closeCategories.setEnabled(true);
    }

    /** A locked category leads to the Pro paywall. */
    private void addCategory(List<CategoryRowUi> rows, String title, int stars, int maxStars, boolean locked, String extra, Serializable value) {
        addCategory(rows, title, stars, maxStars, locked, ProPaywallActivity.class, extra, value);
    }

    /** A locked category leads to the given paywall; without one it does not open. */
    private void addCategory(List<CategoryRowUi> rows, String title, int stars, int maxStars, boolean locked, Class<?> paywall, String extra, Serializable value) {
        rows.add(new CategoryRowUi(title, stars, maxStars, locked, false));
        // An unlocked row opens SubMenuActivity with one extra under the given key. A locked row
        // opens the paywall, or holds null if there is none.
        categoryIntents.add(!locked ? new Intent(this, SubMenuActivity.class).putExtra(extra, value) : paywall != null ? new Intent(this, paywall) : null);
    }

    private Unit openCategory(int index) {
        // The index comes from the list drawn from categoryRows, which has the same length as
        // categoryIntents.
        if (categoryIntents.get(index) != null) {
            startActivity(categoryIntents.get(index));
        }
        return Unit.INSTANCE;
    }

    /**
     * Clearing categoryKind stops refresh() from reopening the list, and clearing the rows brings
     * the home back.
     */
    private Unit closeCategories() {
        categoryKind = null;
        categoryRows.setValue(null);
        closeCategories.setEnabled(false);
        return Unit.INSTANCE;
    }

    /** The list's colour and background, as SubMenuActivity gives the stages of the same card. */
    private static int tileColor(CardKind kind) {
        switch (kind) {
            case CHORDS: return R.color.tile_fill_chords;
            case MOON: return R.color.tile_fill_moon;
            case LOW_REGISTER: return R.color.tile_fill_low_register;
            case RHYTHM: return R.color.tile_fill_rhythm;
            case MIMIC_TAIKO: return R.color.tile_fill_mimic_taiko;
            case POLYRHYTHM: return R.color.tile_fill_polyrhythm;
            case ZENVORIO: return R.color.tile_fill_zenvorio;
            case SCALE: return R.color.tile_fill_scale;
            case ARPEGGIO: return R.color.tile_fill_arpeggio;
            case TRILL: return R.color.tile_fill_trill;
            case GOLDFISH: return R.color.tile_fill_goldfish;
            default: return R.color.tile_fill;
        }
    }

    /**
     * Four kinds are mapped by hand; every other kind must share its name with an ExerciseKind
     * constant, or valueOf throws. This runs on each composition of the list.
     */
    private static ExerciseKind exerciseKind(CardKind kind) {
        switch (kind) {
            case DOUBLE_STOP: return ExerciseKind.MORNING;
            case CHORDS: return ExerciseKind.EVENING;
            case LOW_REGISTER: return ExerciseKind.DESERT;
            case SIGHT_READING: return ExerciseKind.MORNING;
            default: return ExerciseKind.valueOf(kind.name());
        }
    }

    /** The settings gear; GameSettingsActivity joins when it is in the build. */
    private Unit openSettings() {
        return open(GameSettingsActivity.class);
    }

    private Unit open(Class<?> activity) {
        startActivity(new Intent(this, activity));
        return Unit.INSTANCE;
    }

    /** The three players keep separate progress; the name in the top bar steps to the next one. */
    private Unit switchPlayer() {
        // Steps through ids 0, 1 and 2 and wraps: id 2 becomes (2 + 1) % 3 = 0. refresh() then
        // reloads every star count for that player.
        PlayerStore.INSTANCE.setPlayerId(this, (PlayerStore.INSTANCE.getPlayerId(this) + 1) % 3);
        refresh();
        return Unit.INSTANCE;
    }

    /**
     * True starts the sign-in flow through the launcher registered in onCreate; false starts a
     * challenge through ChallengeResultActivity.
     */
    private Unit onChallengeClick(boolean ranking) {
        if (ranking) {
            GamesManager.instance.startSignIn(this, leaderboardLauncher);
        } else {
            ChallengeResultActivity.companion.startChallengeIfAvailable(this);
        }
        return Unit.INSTANCE;
    }

    /**
     * Card targets go through openCard(), so the Chords lock and category lists apply to banners
     * too. Any other target opens the settings.
     */
    private Unit openNewContent(NewContentItem item) {
        HomeItem target = item.getTarget();
        if (target instanceof HomeItem.Card) {
            openCard(((HomeItem.Card) target).getKind());
        } else {
            openSettings();
        }
        return Unit.INSTANCE;
    }

    /**
     * Every banner shown now is dismissed together, and refresh() filters them out of newContent.
     */
    private Unit dismissNewContent() {
        List<String> ids = new ArrayList<>();
        for (Object item : (List) newContent.getValue()) {
            ids.add(((NewContentItem) item).getId());
        }
        BannerDismissStore.INSTANCE.dismissBanners(this, ids);
        refresh();
        return Unit.INSTANCE;
    }

    /** The first unlock that is due and not yet celebrated, in the order the unlocks come. */
    private int nextCelebration() {
        // The checks short-circuit, so the first true check wins and the later ones wait until
        // finishCelebration() asks again.
        if (UnlockChecker2.INSTANCE.shouldCelebrate(this)) {
            return CELEBRATION_CHORDS;
        }
        if (MoonUnlock.INSTANCE.checkCelebration(this)) {
            return CELEBRATION_MOON;
        }
        if (RhythmUnlockStore.INSTANCE.consumeCelebration(this)) {
            return CELEBRATION_RHYTHM;
        }
        if (ProUnlock.INSTANCE.checkCelebration(this)) {
            return CELEBRATION_PRO;
        }
        return CELEBRATION_NONE;
    }

    /**
     * The shown unlock is marked before nextCelebration() runs, so it is not returned a second
     * time. Due celebrations then follow one another until NONE is returned.
     */
    private Unit finishCelebration() {
        switch ((Integer) celebration.getValue()) {
            case CELEBRATION_CHORDS:
                UnlockChecker2.INSTANCE.markCelebrated(this);
                break;
            case CELEBRATION_MOON:
                MoonUnlock.INSTANCE.markCelebrated(this);
                break;
            case CELEBRATION_RHYTHM:
                RhythmUnlockStore.INSTANCE.markCelebrated(this);
                break;
            case CELEBRATION_PRO:
                ProUnlock.INSTANCE.markCelebrated(this);
                break;
            default:
                break;
        }
        celebration.setValue(nextCelebration());
        return Unit.INSTANCE;
    }
}
