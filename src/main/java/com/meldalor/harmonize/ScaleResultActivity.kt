/*
 * Shows the result of a scale, arpeggio or drone stage from the extras that newIntent writes. The
 * mode picks the analytics route, the catalog that resolves the category, and how the title is
 * built. The played and target frequencies go through ScaleScore to give per-note cents and their
 * mean absolute deviation. The meter is overlaid at the top of the shared ResultScreen. Each
 * button closes with a result code for the game screen that opened it.
 */
package com.meldalor.harmonize

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import app.arpeggio.ArpeggioCatalog
import app.arpeggio.DroneTonics
import app.arpeggio.ScaleCatalog
import app.rhythm2.AnalyticsTracker
import app.rhythm2.GameSettings
import app.rhythm2.NoteNames
import app.rhythm2.ScaleScore
import app.rhythm2.ScreenRoute
import app.rhythm2.TimingJudgement
import app.ui.result.ResultScreen
import app.ui.result.ScaleTuningMeterKt
import harmonize.ui.theme.HarmonizeTheme
import harmonize.ui.theme.StatusBarAppearance
import harmonize.ui.theme.safeAreaPadding
import java.util.Locale

/**
 * The tuning result of a scale, arpeggio or drone stage: its stars, the mean distance of the notes
 * played from their targets, and one meter row per note. Returns 1 (retry), 2 (next) or 3 (list)
 * to the game screen, which routes on them.
 */
class ScaleResultActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // A missing mode is treated as "scale", and a missing category id as an empty string.
        val mode = intent.getStringExtra(EXTRA_MODE) ?: "scale"
        val categoryId = intent.getStringExtra(EXTRA_CATEGORY) ?: ""
        val level = intent.getIntExtra(EXTRA_LEVEL, 0)
        val stars = intent.getIntExtra(EXTRA_CLEARED, 0)
        // Missing arrays become empty, which leaves the meter with no rows.
        val played = intent.getDoubleArrayExtra(EXTRA_PLAYED) ?: DoubleArray(0)
        val targets = intent.getDoubleArrayExtra(EXTRA_TARGETS) ?: DoubleArray(0)
        AnalyticsTracker.INSTANCE.logScreen(
            this,
            when (mode) { "arpeggio" -> ScreenRoute.RESULT_ARPEGGIO; "drone" -> ScreenRoute.RESULT_DRONE; else -> ScreenRoute.RESULT_SCALE },
            ScaleResultActivity::class.java.simpleName,
        )
        // An unknown id gives null, which makes the title empty and the progress total 0.
        val category = when (mode) {
            "arpeggio" -> ArpeggioCatalog.INSTANCE.findCategory(categoryId)
            "drone" -> DroneTonics.INSTANCE.findById(categoryId)
            else -> ScaleCatalog.INSTANCE.findGroup(categoryId)
        }
        // The category's label is a key; its shown title comes from the catalog of the mode.
        val title = when {
            category == null -> ""
            mode == "arpeggio" -> getString(ArpeggioCatalog.INSTANCE.getGroupNameRes(categoryId))
            mode == "drone" -> DroneTonics.INSTANCE.buildDroneTitle(this, category)
            else -> getString(ScaleCatalog.INSTANCE.groupNameRes(categoryId))
        }
        val modes = category?.modes ?: emptyList()
        @Suppress("UNCHECKED_CAST")
        val naming = GameSettings.INSTANCE.getNoteSystem(this)
        // The note labels are the solfege of the mode at this level, translated to the user's note
        // system; a level out of range gives no labels.
        val names = ((modes.getOrNull(level)?.solfege as List<String>?) ?: emptyList()).map { NoteNames.INSTANCE.translateLabel(it, naming) }
        // The trainer's own judging: cents of each played note from its target.
        val score = ScaleScore.Companion(null).fromPlayedAndTargets(played.toList(), targets.toList())
        val cents = score.perNoteCents
        val rank = rankFor(stars)
        // Locale.US keeps a dot as the decimal separator, with one decimal digit: a deviation of
        // 12.345 prints as "12.3".
        val centText = getString(R.string.scale_result_cents, String.format(Locale.US, "%.1f", score.averageAbsDeviation()))
        setContent {
            HarmonizeTheme {
                StatusBarAppearance(false)
                // A Box, so the meter below is drawn over the top of the result screen.
                Box(modifier = Modifier.fillMaxSize()) {
                    ResultScreen(
                        rank = rank,
                        centText = centText,
                        categoryTitle = title,
                        isNewHighscore = false,
                        progress = level + 1,
                        progressTotal = modes.size,
                        hintMode = 0,
                        adUnitId = getString(R.string.admob_banner_result),
                        onSettings = { startActivity(Intent(this@ScaleResultActivity, GameSettingsActivity::class.java)) },
                        onCorrects = {},
                        onYours = {},
                        onList = { close(3) },
                        onRetry = { close(1) },
                        onNext = { close(2) },
                        showAnswerButtons = false,
                    )
                    // Each cents value gets its note name or, past the end of the names, its
                    // 1-based position: 3 values with 2 names get the labels name, name, "3".
                    ScaleTuningMeterKt.scaleTuningMeter(
                        cents, List(cents.size) { names.getOrElse(it) { (it + 1).toString() } },
                        Modifier.align(Alignment.TopCenter).safeAreaPadding().padding(top = 8.dp).height(110.dp), 0.0, currentComposer, 0, 0b1000,
                    )
                }
            }
        }
    }

    /**
     * The result code must be set before finish so that the opening screen receives it.
     */
    private fun close(code: Int) {
        setResult(code)
        finish()
    }

    companion object {
        private const val EXTRA_CATEGORY = "scale_result_category"
        private const val EXTRA_LEVEL = "scale_result_level"
        private const val EXTRA_CLEARED = "scale_result_cleared"
        private const val EXTRA_PLAYED = "scale_result_played"
        private const val EXTRA_TARGETS = "scale_result_targets"
        private const val EXTRA_MODE = "scale_result_mode"

        /** mode is "scale", "arpeggio" or "drone"; cleared is the stage's stars (0..3). */
        fun newIntent(context: Context, categoryId: String, level: Int, cleared: Int, played: DoubleArray, targets: DoubleArray, mode: String): Intent =
            Intent(context, ScaleResultActivity::class.java)
                .putExtra(EXTRA_CATEGORY, categoryId)
                .putExtra(EXTRA_LEVEL, level)
                .putExtra(EXTRA_CLEARED, cleared)
                .putExtra(EXTRA_PLAYED, played)
                .putExtra(EXTRA_TARGETS, targets)
                .putExtra(EXTRA_MODE, mode)

        /**
         * Maps stars to a rank: 3, 2 and 1 give PERFECT, GREAT and GOOD, and anything else gives
         * MISS.
         */
        fun rankFor(stars: Int): TimingJudgement = when (stars) {
            3 -> TimingJudgement.PERFECT
            2 -> TimingJudgement.GREAT
            1 -> TimingJudgement.GOOD
            else -> TimingJudgement.MISS
        }
    }
}
