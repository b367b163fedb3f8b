/*
 * Shows the drone exercise menu in two levels: a category list, and the stage list of one
 * category, switched by a remembered index inside MenuBody. onCreate turns on edge-to-edge drawing
 * and installs the Compose content. MenuBody builds its rows from DroneTonics categories,
 * DroneProgress stars and CategoryUnlocks locks, and sends each click either to the paywall or to
 * DroneGameActivity. A lifecycle observer counts resumes, and that count is a remember key for
 * both row lists, so stars and locks are read again when the user comes back to this screen.
 */
package com.meldalor.harmonize

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.IntState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.rhythm2.AdSelector
import app.rhythm2.AdSelector.AdType
import app.rhythm2.AnalyticsEvent
import app.rhythm2.AnalyticsTracker
import app.rhythm2.BillingManager
import app.rhythm2.CategoryUnlocks
import app.rhythm2.DroneProgress
import app.rhythm2.ProUnlock
import app.rhythm2.ScreenRoute
import app.rhythm2.StageIntroStore
import app.ui.components.StageIntroDialog
import app.ui.home.CategoryListScreen
import app.ui.home.CategoryRowUi
import app.ui.home.ExerciseKind
import app.ui.home.ExerciseType
import app.ui.home.ProblemListScreen
import app.ui.home.ProblemRowUi
import app.arpeggio.ArpeggioCategory
import app.arpeggio.DroneTonics
import app.links.WebLinks
import harmonize.ui.theme.HarmonizeTheme
import harmonize.ui.theme.StatusBarAppearance
import harmonize.ui.theme.ThemeColors
import java.util.Locale

/**
 * Shared tint for the category list, the stage list and the intro dialog.
 */
private val droneAccent = Color(ThemeColors.INSTANCE.sage.toULong())

class DroneMenuActivity : AppCompatActivity() {

    companion object {
        /**
         * Returned from the DisposableEffect in MenuBody. dispose removes the observer, so an
         * owner that is replaced or leaves composition stops changing the resume counter and ad
         * mode.
         */
        private class LifecycleEffectHandle(
            private val owner: LifecycleOwner,
            private val observer: LifecycleEventObserver
        ) : DisposableEffectResult {
            override fun dispose() {
                owner.lifecycle.removeObserver(observer)
            }
        }

        /**
         * On every ON_RESUME the observer adds one to the counter and, once ads are removed,
         * forces COLLAPSED. It never switches the mode back. Adding an observer to a lifecycle
         * that is already resumed replays events up to ON_RESUME, so the counter can step once
         * right after registration.
         */
        private fun registerLifecycleObserver(
            owner: LifecycleOwner,
            activity: DroneMenuActivity,
            resumeCountState: MutableIntState,
            adModeState: MutableState<AdType>
        ): DisposableEffectResult {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    // For example, coming back from a game moves the count from 1 to 2. Both row
                    // lists then rebuild, because the count is one of their remember keys.
                    resumeCountState.intValue = resumeCountState.intValue + 1
                    if (BillingManager.INSTANCE.isAdRemoved(activity)) {
                        adModeState.value = AdType.COLLAPSED
                    }
                }
            }
            owner.lifecycle.addObserver(observer)
            return LifecycleEffectHandle(owner, observer)
        }

        /**
         * Plain explicit intent with no extras.
         */
        fun createIntent(context: Context): Intent = Intent(context, DroneMenuActivity::class.java)
    }

    @Composable
    private fun MenuContent(activity: DroneMenuActivity) {
        HarmonizeTheme {
            MenuBody(activity)
        }
    }

    @Composable
    private fun MenuBody(activity: DroneMenuActivity) {
        StatusBarAppearance(false)
        // -1 means the category list is shown. Any other value is an index into
        // (DroneTonics.INSTANCE.droneCategories as List<ArpeggioCategory>), and its stage list is shown.
        val selectedIndex = remember { mutableIntStateOf(-1) }
        val introVisible = remember { mutableStateOf(false) }
        val resumeCount = remember { mutableIntStateOf(0) }
        // Chosen once per composition lifetime. If ads are removed the mode is COLLAPSED;
        // otherwise it is HOUSE_AD when AdSelector says ads should show, else BANNER. Later
        // changes come only from updateAdMode and the resume observer.
        val adMode = remember {
            mutableStateOf(
                when {
                    BillingManager.INSTANCE.isAdRemoved(activity) -> AdType.COLLAPSED
                    AdSelector.INSTANCE.shouldShowAds(activity) -> AdType.HOUSE_AD
                    else -> AdType.BANNER
                }
            )
        }
        // Read on every recomposition without remember. It is a key of the category rows, so a
        // change in pro status rebuilds them.
        val proUnlocked = ProUnlock.INSTANCE.isAnyUnlocked(activity)

        // 初回 Intro 判定
        LaunchedEffect(selectedIndex.getSelectedIndex() < 0) {
            // The effect is keyed on whether the category list is showing, so it runs on first
            // composition and again each time the user returns from a stage list. The same
            // timestamp is stored with setLastShown before the dialog opens, so StageIntroStore's
            // next check sees this showing.
            if (selectedIndex.getSelectedIndex() < 0) {
                if (StageIntroStore.INSTANCE.shouldShow(activity, "drone", System.currentTimeMillis())) {
                    StageIntroStore.INSTANCE.setLastShown(activity, "drone", System.currentTimeMillis())
                    AnalyticsTracker.INSTANCE.logEvent(activity, AnalyticsEvent("drone_intro", mapOf("action" to "shown")))
                    introVisible.setIntroVisible(true)
                }
            }
        }

        // 画面トラッキング（カテゴリ一覧／ステージ一覧）
        LaunchedEffect(selectedIndex.getSelectedIndex() < 0) {
            // Shares the key of the intro effect, so one screen event is logged per switch between
            // the two views.
            val route = if (selectedIndex.getSelectedIndex() < 0) ScreenRoute.CATEGORY_LIST_DRONE else ScreenRoute.STAGE_LIST_DRONE
            AnalyticsTracker.INSTANCE.logScreen(activity, route, activity::class.java.simpleName)
        }

        if (selectedIndex.getSelectedIndex() < 0) {
            // Each category's maximum is three stars per mode. For example, 4 modes give 12. The
            // lock computed with isCategoryUnlockedFor goes into both of the last two parameters.
            val categories = remember(resumeCount.getResumeCount(), proUnlocked) {
                (DroneTonics.INSTANCE.droneCategories as List<ArpeggioCategory>).map { cat ->
                    val locked = !CategoryUnlocks.INSTANCE.isCategoryUnlockedFor(cat, proUnlocked)
                    CategoryRowUi(
                        DroneTonics.INSTANCE.buildDroneTitle(activity, cat),
                        DroneProgress.INSTANCE.bestStarsInCategory(activity, cat.id),
                        cat.modes.size * 3,
                        locked,
                        locked
                    )
                }
            }
            // The click is checked again in onItemClicked with isCategoryUnlocked, not the display
            // check, so the paywall decision does not rest on the row's lock flag.
            CategoryListScreen(
                categories = categories,
                onBack = { activity.finishActivity() },
                onCategoryClick = { idx -> selectedIndex.onItemClicked(idx) },
                mainColor = droneAccent,
                exerciseKind = ExerciseKind.DRONE
            )
        } else {
            // Only composed in the stage branch. Here system back returns to the category list; on
            // the category list back keeps the activity's default behaviour.
            BackHandler {
                selectedIndex.clearSelection()
            }
            // The index can only hold a value set by onItemClicked from a list position, so it
            // stays within droneCategories.
            val category = (DroneTonics.INSTANCE.droneCategories as List<ArpeggioCategory>)[selectedIndex.getSelectedIndex()]
            val selected = selectedIndex.getSelectedIndex()
            val resumes = resumeCount.getResumeCount()
            // Labels are 1-based, so levelIdx 0 shows "1". A row is locked by a purchase lock or
            // by an unreached level. The last argument carries the purchase lock alone, and the
            // fourth is always false.
            val rows = remember(selected, resumes) {
                category.modes.mapIndexed { levelIdx, mode ->
                    ProblemRowUi(
                        (levelIdx + 1).toString(),
                        DroneProgress.INSTANCE.bestStars(activity, mode.id),
                        CategoryUnlocks.INSTANCE.isModeLocked(activity, mode.id) || !DroneProgress.INSTANCE.isLevelUnlocked(activity, category, levelIdx),
                        false,
                        CategoryUnlocks.INSTANCE.isModeLocked(activity, mode.id)
                    )
                }
            }
            // onBack resets the index to -1, the same as the BackHandler. onAdResult hands the
            // expanded flag to updateAdMode.
            ProblemListScreen(
                rows = rows,
                title = DroneTonics.INSTANCE.buildDroneTitle(activity, category),
                tint = droneAccent,
                background = ExerciseType.DRONE,
                adSlotState = adMode.getAdMode(),
                adUnitId = activity.getString(R.string.admob_banner_sub_menu),
                onAdResult = { expanded ->
                    adMode.updateAdMode(activity, expanded)
                },
                onRowClick = { idx -> onStageClicked(category, activity, idx) },
                onBack = { selectedIndex.dismissSelection() }
            )
        }

        // introVisible is not cleared when a category is opened. The dialog hides over a stage
        // list and reappears on return until it is dismissed.
        if (introVisible.getIntroVisible() && selectedIndex.getSelectedIndex() < 0) {
            StageIntroDialog(
                mainColor = droneAccent,
                titleText = "DRONE",
                headline = stringResource(R.string.drone_intro_title),
                message = stringResource(R.string.drone_intro_message),
                avatarDrawableRes = R.drawable.ebifurya_scottish,
                linkText = stringResource(R.string.drone_column_link_title),
                onLinkClick = { activity.openIntroLink() },
                onDismiss = { dontShow -> activity.onIntroDismissed(introVisible, dontShow) }
            )
        }

        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the owner: the observer is registered once per owner, and the handle removes it
        // when the key changes or composition ends.
        DisposableEffect(lifecycleOwner) {
            registerLifecycleObserver(lifecycleOwner, activity, resumeCount, adMode)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Lets content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent { MenuContent(this) }
    }

    // Thin accessors over Compose state. Reading them during composition subscribes the caller to
    // recomposition. dismissSelection and clearSelection both set -1.
    private fun IntState.getSelectedIndex(): Int = this.intValue
    private fun MutableIntState.setSelectedState(value: Int) { intValue = value }
    private fun MutableIntState.dismissSelection() = setSelectedState(-1)

    private fun State<Boolean>.getIntroVisible(): Boolean = this.value
    private fun MutableState<Boolean>.setIntroVisible(visible: Boolean) { this.value = visible }

    private fun State<AdType>.getAdMode(): AdType = this.value
    private fun MutableState<AdType>.setAdMode(mode: AdType) { this.value = mode }

    private fun IntState.getResumeCount(): Int = this.intValue

    // A locked category leaves the selection unchanged and opens the paywall without a transition
    // animation.
    private fun MutableIntState.onItemClicked(idx: Int) {
        val cat = (DroneTonics.INSTANCE.droneCategories as List<ArpeggioCategory>)[idx]
        if (CategoryUnlocks.INSTANCE.isCategoryUnlocked(this@DroneMenuActivity, cat)) {
            this.setSelectedState(idx)
        } else {
            this@DroneMenuActivity.startActivity(Intent(this@DroneMenuActivity, ProPaywallActivity::class.java))
            this@DroneMenuActivity.overridePendingTransition(0, 0)
        }
    }

    // The choice is left to AdSelector, given whether ads are removed and whether the slot
    // reported itself expanded.
    private fun MutableState<AdType>.updateAdMode(activity: DroneMenuActivity, expanded: Boolean) {
        val adRemoved = BillingManager.INSTANCE.isAdRemoved(activity)
        setAdMode(AdSelector.INSTANCE.chooseAdType(adRemoved, expanded))
    }

    // The purchase lock is checked first and ends in the paywall. Otherwise the game starts only
    // for an unlocked level, with the category id and the stage index. Rows locked only by
    // progress do nothing when tapped.
    private fun onStageClicked(
        category: ArpeggioCategory,
        activity: DroneMenuActivity,
        idx: Int
    ) {
        val globalIdx = idx
        val mode = category.modes[globalIdx]
        if (CategoryUnlocks.INSTANCE.isModeLocked(activity, mode.id)) {
            activity.startActivity(Intent(activity, ProPaywallActivity::class.java))
            activity.overridePendingTransition(0, 0)
            return
        }
        if (DroneProgress.INSTANCE.isLevelUnlocked(activity, category, globalIdx)) {
            activity.startActivity(DroneGameActivity.Companion.createIntent(activity, category.id, globalIdx))
        }
    }

    private fun MutableIntState.clearSelection() = setSelectedState(-1)

    private fun DroneMenuActivity.finishActivity() {
        finish()
    }

    // The link event is logged before the attempt, so it is recorded even if no app can open the
    // URL. runCatching swallows such failures, for example ActivityNotFoundException. The URL
    // depends on the device's language code.
    private fun DroneMenuActivity.openIntroLink() {
        AnalyticsTracker.INSTANCE.logEvent(this, AnalyticsEvent("drone_intro", mapOf("action" to "link")))
        runCatching {
            val lang = Locale.getDefault().language
            val url = WebLinks.INSTANCE.getDroneUrl(lang)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }
    }

    // Logs "dont_show" or "close" depending on the checkbox.
    private fun DroneMenuActivity.onIntroDismissed(state: MutableState<Boolean>, dontShowAgain: Boolean) {
        AnalyticsTracker.INSTANCE.logEvent(this, AnalyticsEvent("drone_intro", mapOf("action" to if (dontShowAgain) "dont_show" else "close")))
        // Only "don't show again" is persisted. A plain close just hides the dialog, and a later
        // showing is left to StageIntroStore.INSTANCE.shouldShow.
        if (dontShowAgain) {
            StageIntroStore.INSTANCE.setDismissed(this, "drone", true)
        }
        // Hidden in both cases. Only state that StageIntroStore keeps decides whether the dialog
        // shows again later.
        state.setIntroVisible(false)
    }
}
