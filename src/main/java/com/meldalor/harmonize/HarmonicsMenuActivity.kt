/*
 * Shows a Compose menu for harmonics practice with two screens: a category list (a lesson card
 * followed by one row per note base) and a stage list for the chosen base. The `selectedIndex`
 * state chooses which screen is drawn. A lifecycle observer bumps `resumeCount` on every resume,
 * and that count is a key for the remembered row lists, so stars and lock states are rebuilt after
 * the user comes back from a game or the paywall. Category clicks go through `handleItemClick`,
 * which opens the lesson or the paywall, or selects a base and builds click samples in the
 * background. Stage clicks go through `openGame`, which starts a game only for unlocked stages.
 */
package com.meldalor.harmonize

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import app.audio.AudioConfig
import app.audio.ClickSampleCache
import app.games.StorageConfig
import app.rhythm2.AdSelector
import app.rhythm2.AnalyticsTracker
import app.rhythm2.BillingManager
import app.rhythm2.GameSettings
import app.rhythm2.HarmonicTuning
import app.rhythm2.HarmonicsBase
import app.rhythm2.HarmonicsCategory
import app.rhythm2.HarmonicsProgress
import app.rhythm2.NoteCatalog
import app.rhythm2.NoteNames
import app.rhythm2.PitchTrainer
import app.rhythm2.ProUnlock
import app.rhythm2.RhythmLevel
import app.rhythm2.ScreenRoute
import app.ui.home.CategoryListScreen
import app.ui.home.CategoryRowUi
import app.ui.home.ExerciseKind
import app.ui.home.ExerciseType
import app.ui.home.ProblemListScreen
import app.ui.home.ProblemRowUi
import harmonize.ui.theme.HarmonizeTheme
import harmonize.ui.theme.StatusBarAppearance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HarmonicsMenuActivity : AppCompatActivity() {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, HarmonicsMenuActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw edge to edge behind the system bars instead of being inset by the
        // window.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // With a single activity argument and no content lambda, this call resolves to the private
        // composable overload below, not back to the Compose `setContent` extension.
        setContent { setContent(this) }
    }

    @Composable
    private fun setContent(activity: HarmonicsMenuActivity) {
        HarmonizeTheme {
            ScreenContent(activity)
        }
    }

    @Composable
    private fun ScreenContent(activity: HarmonicsMenuActivity) {
        StatusBarAppearance(false)

        // -1 shows the category list; any other value is an index into NoteCatalog.INSTANCE.notes, and the
        // stage list is shown for that base.
        var selectedIndex by remember { mutableIntStateOf(-1) }
        // Used only as a `remember` key; changing it forces both row lists to be rebuilt from
        // stored progress.
        var resumeCount by remember { mutableIntStateOf(0) }
        // Picked once and then kept: an ad-removal purchase gives COLLAPSED, otherwise
        // `shouldShowAds` gives HOUSE_AD, else BANNER. Only `onAdResult` changes it later.
        var bannerMode by remember {
            mutableStateOf(
                when {
                    BillingManager.INSTANCE.isAdRemoved(activity) -> AdSelector.AdType.COLLAPSED
                    AdSelector.INSTANCE.shouldShowAds(activity) -> AdSelector.AdType.HOUSE_AD
                    else -> AdSelector.AdType.BANNER
                }
            )
        }
        // Read on every recomposition rather than remembered, so a new unlock changes this key and
        // rebuilds the category rows.
        val proUnlocked = ProUnlock.INSTANCE.isAnyUnlocked(activity)
        // Remembered without keys, so a note-system change made elsewhere appears only when this
        // composition is recreated.
        val noteSystem = remember { GameSettings.INSTANCE.getNoteSystem(activity) }
        val inCategoryList = selectedIndex < 0

        // Keyed on the screen kind, so a screen view is logged once per switch between the two
        // lists, not on each recomposition.
        LaunchedEffect(inCategoryList) {
            val screenRoute = if (selectedIndex < 0) ScreenRoute.CATEGORY_LIST_HARMONICS else ScreenRoute.STAGE_LIST_HARMONICS
            AnalyticsTracker.INSTANCE.logScreen(activity, screenRoute, activity::class.java.simpleName)
        }

        if (selectedIndex < 0) {
            // The maximum star count is three per level; with, say, 5 levels a base shows
            // totalStars out of 15. The lock flag fills both of the last two row fields.
            val categories = remember(resumeCount, proUnlocked) {
                val baseRows = NoteCatalog.INSTANCE.notes.map { base ->
                    val locked = !base.isFree && !proUnlocked
                    CategoryRowUi(
                        activity.getString(R.string.harmonics_base_row_title, NoteNames.INSTANCE.translateKey(base.id, noteSystem)),
                        HarmonicsProgress.INSTANCE.totalStars(activity, base),
                        RhythmLevel.values().size * 3,
                        locked,
                        locked
                    )
                }
                // Zero stars out of zero and never locked; it goes first, which shifts every base
                // row down by one index.
                val lessonCard = CategoryRowUi(
                    activity.getString(R.string.harmonics_lesson_card_title),
                    0,
                    0,
                    false,
                    false
                )
                listOf(lessonCard) + baseRows
            }
            CategoryListScreen(
                categories = categories,
                onBack = { activity.finish() },
                onCategoryClick = { index -> handleItemClick(activity, proUnlocked, { selectedIndex = it }, index) },
                mainColor = Color(StorageConfig.getStorageKey().toULong()),
                exerciseKind = ExerciseKind.HARMONICS
            )
        } else {
            // `selectedIndex` is only set from `baseIndex` in `handleItemClick`, so it is a valid
            // index into the notes list here.
            val base = NoteCatalog.INSTANCE.notes[selectedIndex]
            val items = remember(selectedIndex, resumeCount) {
                // One row per level in declaration order, so a row's index is the same index
                // `openGame` uses into `RhythmLevel.values()`.
                RhythmLevel.values().map { course ->
                    val category = HarmonicsCategory(base, course)
                    ProblemRowUi(
                        course.level.toString(),
                        HarmonicsProgress.INSTANCE.stars(activity, category),
                        !HarmonicsProgress.INSTANCE.isUnlocked(activity, category),
                        false,
                        false
                    )
                }
            }
            ProblemListScreen(
                rows = items,
                title = activity.getString(R.string.harmonics_stage_list_title, NoteNames.INSTANCE.translateKey(base.id, noteSystem)),
                tint = Color(StorageConfig.getStorageKey().toULong()),
                background = ExerciseType.HARMONICS,
                adSlotState = bannerMode,
                adUnitId = activity.getString(R.string.admob_banner_sub_menu),
                onAdResult = {
                    bannerMode = AdSelector.INSTANCE.chooseAdType(BillingManager.INSTANCE.isAdRemoved(activity), it)
                },
                onRowClick = { openGame(activity, base, it) },
                onBack = { selectedIndex = -1 }
            )
        }

        val lifecycleOwner = LocalLifecycleOwner.current
        // The observer is removed on dispose, so a new lifecycle owner does not leave an old
        // observer counting resumes.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) resumeCount++
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
    }

    private fun handleItemClick(
        activity: HarmonicsMenuActivity,
        proUnlocked: Boolean,
        onSelectIndex: (Int) -> Unit,
        index: Int
    ) {
        // Index 0 is always the lesson card.
        if (index == 0) {
            activity.startActivity(HarmonicsLessonActivity.createIntent(activity))
            // Zero animation resources turn off the transition animation.
            activity.overridePendingTransition(0, 0)
            return
        }
        // Base rows follow the lesson card, so row 3 maps to NoteCatalog.INSTANCE.notes[2].
        val baseIndex = index - 1
        val base = NoteCatalog.INSTANCE.notes[baseIndex]
        // Same lock rule as the row builder, so a row shown as locked leads to the paywall and is
        // never selected.
        val locked = !base.isFree && !proUnlocked
        if (locked) {
            val intent = Intent(activity, ProPaywallActivity::class.java)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        } else {
            // The stage list is selected first; the sample build below runs in the background and
            // does not hold up the screen switch.
            onSelectIndex(baseIndex)
            // Build click samples for the base frequency and its harmonics up to 16x.
            val refFreq = base.frequencyFromBase(PitchTrainer.INSTANCE.referenceHz.toDouble())
            // Runs off the main thread on the activity's lifecycle scope, so the work is cancelled
            // if the activity is destroyed.
            activity.lifecycleScope.launch(Dispatchers.Default) {
                val freqs = buildList {
                    add(refFreq) // multiplier 1
                    // Adds multipliers 2 through 16, which gives 16 frequencies together with the
                    // base one.
                    for (multiplier in 2..16) {
                        add(HarmonicTuning.INSTANCE.scaleByInt(multiplier, refFreq))
                    }
                }
                ClickSampleCache.INSTANCE.retainAndBuild(AudioConfig.INSTANCE.sampleRate, freqs)
            }
        }
    }

    private fun openGame(activity: HarmonicsMenuActivity, base: HarmonicsBase, index: Int) {
        // `index` is a stage-list row position, and those rows follow `RhythmLevel.values()`
        // order.
        val stage = RhythmLevel.values()[index]
        val unlocked = HarmonicsProgress.INSTANCE.isUnlocked(activity, HarmonicsCategory(base, stage))
        // A click on a locked stage does nothing; an unlocked stage starts the game with the base
        // and stage ids as extras under these keys.
        if (unlocked) {
            val intent = Intent(activity, HarmonicsGameActivity::class.java)
            intent.putExtra("harmonics_base_id", base.id)
            intent.putExtra("harmonics_course_id", stage.id)
            activity.startActivity(intent)
        }
    }
}
