/*
 * Shows a two-step sight-reading menu: first the categories for the treble or bass clef, then the
 * levels of the chosen category. The clef comes from the launch intent. It picks which catalog and
 * which progress store feed both screens. A background coroutine meanwhile fills the waveform
 * cache for the octave shifts these categories use. Navigation is plain Compose state: a negative
 * selectedCategoryIndex shows categories, any other value shows that category's levels. A resume
 * counter rebuilds the level rows from stored progress after a game returns.
 */
package com.meldalor.harmonize

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import app.audio.AudioConfig
import app.audio.HarmonicCache
import app.exercises.BassReadingProgress
import app.exercises.Clef
import app.exercises.ExerciseCatalog
import app.exercises.Pitch
import app.exercises.RenmeVexCatalog
import app.exercises.RenmeVexProgress
import app.games.TokenConfig
import app.rhythm2.AdSelector
import app.rhythm2.AnalyticsTracker
import app.rhythm2.BillingManager
import app.rhythm2.ProUnlock
import app.rhythm2.ScreenRoute
import app.renmevex.LevelLabelResolver
import app.ui.home.CategoryListScreen
import app.ui.home.CategoryRowUi
import app.ui.home.ExerciseKind
import app.ui.home.ExerciseType
import app.ui.home.ProblemListScreen
import app.ui.home.ProblemRowUi
import androidx.core.view.WindowCompat
import harmonize.ui.theme.HarmonizeTheme
import harmonize.ui.theme.StatusBarAppearance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows the sight-reading categories for the chosen clef and, once one is
 * picked, its levels. A locked category opens [ProPaywallActivity]; tapping
 * an unlocked level opens [RenmeVexGameActivity].
 */
class RenmeVexMenuActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_CLEF = "sight_reading_clef"
        private const val CLEF_BASS = "bass"

        /**
         * Any clef other than BASS is written as "treble". onCreate only checks for the bass
         * value, so only the bass extra switches modes.
         */
        fun createIntent(context: Context, clef: Clef): Intent =
            Intent(context, RenmeVexMenuActivity::class.java)
                .putExtra(EXTRA_CLEF, if (clef == Clef.BASS) CLEF_BASS else "treble")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val clefName = intent.getStringExtra(EXTRA_CLEF)
        // A missing extra reads as null, which does not equal CLEF_BASS, so the screen falls back
        // to treble mode.
        val isBass = (clefName == CLEF_BASS)

        // Bass mode takes ExerciseCatalog's levels and treble mode takes RenmeVexCatalog's
        // categories. Both are used as the same category type, so the code below never branches on
        // the catalog again.
        val categories = (if (isBass) ExerciseCatalog.instance.levels else RenmeVexCatalog.INSTANCE.categories) as List<app.exercises.RenmeVexCategory>
        // Chosen by the same flag as the catalog, so star counts and unlock checks always query
        // the store that matches the categories shown.
        val progress = if (isBass) BassReadingProgress.instance.progress else RenmeVexProgress.instance.progress

        // Pre-warm the waveform cache for every octave shift used by these categories
        lifecycleScope.launch(Dispatchers.Default) {
            val clef = if (isBass) Clef.BASS else Clef.TREBLE
            // distinct() warms each shift only once; for example, shifts 0, 0 and 1 give two
            // passes.
            val octaveShifts = categories.map { it.octaveShift }.distinct()
            for (shift in octaveShifts) {
                // Requests degrees 0 through 24 and substitutes 440.0 whenever getFrequency
                // returns null, so each pass always sends 25 frequencies.
                val freqs = (0 until 25).map { degree ->
                    Pitch.INSTANCE.getFrequency(degree, clef, 442.0, shift) ?: 440.0
                }
                // The returned waveforms are ignored here, and the whole loop runs on
                // Dispatchers.Default, off the main thread.
                HarmonicCache.INSTANCE.getCachedWaveforms(AudioConfig.INSTANCE.sampleRate, freqs)
            }
        }

        setContent {
            HarmonizeTheme {
                StatusBarAppearance(false)

        // -1 means the category list; any other value indexes categories. It is set by a category
        // click and reset by the level list's back action.
        var selectedCategoryIndex by remember { mutableIntStateOf(-1) }
        // Read only as a key of the problem-row remember below, so each increment forces those
        // rows to rebuild.
        var resumeTick by remember { mutableIntStateOf(0) }
        // Ad removal wins over everything; otherwise shouldShowAds picks the house ad, and the
        // fallback is the banner. onAdResult replaces this value later.
        var currentAdType by remember {
            mutableStateOf(
                when {
                    BillingManager.INSTANCE.isAdRemoved(this@RenmeVexMenuActivity) -> AdSelector.AdType.COLLAPSED
                    AdSelector.INSTANCE.shouldShowAds(this@RenmeVexMenuActivity)   -> AdSelector.AdType.HOUSE_AD
                    else                             -> AdSelector.AdType.BANNER
                }
            )
        }
        
        // Not remembered, so it is read again on every recomposition of this content.
        val isPro = ProUnlock.INSTANCE.isAnyUnlocked(this@RenmeVexMenuActivity)
        val showingCategories = (selectedCategoryIndex < 0)

        // Keyed on showingCategories, so one screen event is logged each time the view flips
        // between categories and levels.
        LaunchedEffect(showingCategories) {
            // Clef and view give four routes; for example, bass mode with index 2 logs
            // STAGE_LIST_SIGHT_READING_BASS.
            val route = when {
                selectedCategoryIndex < 0 && isBass -> ScreenRoute.CATEGORY_LIST_SIGHT_READING_BASS
                selectedCategoryIndex < 0 -> ScreenRoute.CATEGORY_LIST_SIGHT_READING
                isBass -> ScreenRoute.STAGE_LIST_SIGHT_READING_BASS
                else -> ScreenRoute.STAGE_LIST_SIGHT_READING
            }
            AnalyticsTracker.INSTANCE.logScreen(this@RenmeVexMenuActivity, route, this@RenmeVexMenuActivity::class.java.simpleName)
        }

        if (showingCategories) {
            CategoryListScreen(
                categories = categories.map { category ->
                    val isLocked = !category.isAvailable(isPro)
                    // The star ceiling is three per level, so 10 levels give 30. isLocked fills
                    // both trailing flags.
                    CategoryRowUi(
                        getString(LevelLabelResolver.labelFor(category)),
                        progress.getCategoryStars(this@RenmeVexMenuActivity, category.id),
                        category.levelCount * 3,
                        isLocked,
                        isLocked
                    )
                },
                onBack = { finish() },
                onCategoryClick = { index ->
                    val category = categories[index]
                    if (category.isAvailable(isPro)) {
                        // Only changes state. The recomposition then shows the level list inside
                        // this same activity.
                        selectedCategoryIndex = index
                    } else {
                        val intent = Intent(this@RenmeVexMenuActivity, ProPaywallActivity::class.java)
                        startActivity(intent)
                        // Zero animation ids make the paywall appear without a transition.
                        overridePendingTransition(0, 0)
                    }
                },
                mainColor = Color(TokenConfig.getToken().toULong()),
                exerciseKind = ExerciseKind.EAR_COPY
            )
        } else {
            // The index was set from a click on this same categories list, so it points into it.
            val category = categories[selectedCategoryIndex]
            // Without resumeTick as a key, the cached rows would keep showing stars and locks from
            // before the game was played. Each row's label is index + 1, and a row is locked when
            // isUnlocked is false.
            val problemRows = remember(selectedCategoryIndex, resumeTick) {
                (0 until category.levelCount).map { index ->
                    ProblemRowUi(
                        (index + 1).toString(),
                        progress.getStars(this@RenmeVexMenuActivity, category.id, index),
                        !progress.isUnlocked(this@RenmeVexMenuActivity, category.id, index),
                        false,
                        false
                    )
                }
            }
            // Each ad result replaces currentAdType with a value computed from ad removal and the
            // reported flag, so the slot can change while the list stays open.
            ProblemListScreen(
                rows = problemRows,
                title = getString(LevelLabelResolver.labelFor(category)),
                tint = Color(TokenConfig.getToken().toULong()),
                background = ExerciseType.EAR_COPY,
                adSlotState = currentAdType,
                adUnitId = getString(R.string.admob_banner_sub_menu),
                onAdResult = { isHighSchool ->
                    currentAdType = AdSelector.INSTANCE.chooseAdType(
                        BillingManager.INSTANCE.isAdRemoved(this@RenmeVexMenuActivity),
                        isHighSchool
                    )
                },
                onRowClick = { levelInCategory ->
                    if (progress.isUnlocked(this@RenmeVexMenuActivity, category.id, levelInCategory)) {
                        // The unlock is checked again at tap time, so tapping a locked row does
                        // nothing.
                        startActivity(
                            RenmeVexGameActivity.buildStartIntent(
                                context             = this@RenmeVexMenuActivity,
                                isBass              = isBass,
                                categoryId          = category.id,
                                requestedLevelIndex = levelInCategory
                            )
                        )
                    }
                },
                onBack = { selectedCategoryIndex = -1 }
            )
        }

        // Bump resumeTick on resume so the level rows are rebuilt with the latest progress.
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the lifecycle owner. onDispose removes the observer, so no observer is left on
        // the lifecycle after this content leaves composition.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) resumeTick++
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
            }
        }
    }
}
