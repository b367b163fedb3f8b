/*
 * Shows the outcome of one ear-copy level and reports the player's choice back through the
 * activity result. The caller builds the intent with createIntent. onCreate reads the three
 * extras, turns the star count into a rank, and enables Next only when the following level exists
 * and is unlocked. Every button that leaves the screen goes through close, which sets the result
 * code before finishing.
 */
package com.meldalor.harmonize

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import app.alsano.ExerciseStrings
import app.rhythm2.TimingJudgement
import app.telvodex.ExerciseCatalog
import app.telvodex.ExerciseProgress
import app.ui.result.ResultScreen
import harmonize.ui.theme.HarmonizeTheme
import harmonize.ui.theme.StatusBarAppearance

/**
 * The result of an ear-copy level: its stars (the grade the game screen reports). Returns
 * RESULT_RETRY or RESULT_NEXT to AlsaNoGameActivity, anything else (the list button, back) ends
 * the game.
 */
class AlsaNoResultActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // A missing or unknown category id falls back to the catalog's first exercise, so the
        // screen always has a category for its title and level count.
        val category = ExerciseCatalog.INSTANCE.findExercise(intent.getStringExtra(EXTRA_CATEGORY_ID) ?: "")
            ?: ExerciseCatalog.INSTANCE.exercises.first()
        val level = intent.getIntExtra(EXTRA_LEVEL_INDEX, 0)
        val stars = intent.getIntExtra(EXTRA_STARS, 0)
        // 3, 2 and 1 stars map to PERFECT, GREAT and GOOD. 0, a missing extra or any value outside
        // 1..3 shows MISS.
        val rank = when (stars) {
            3 -> TimingJudgement.PERFECT
            2 -> TimingJudgement.GREAT
            1 -> TimingJudgement.GOOD
            else -> TimingJudgement.MISS
        }
        // Level indices are zero-based. With levelCount 10, level 8 may go on to index 9, but
        // level 9 gets no Next because 10 is not below 10.
        val hasNext = level + 1 < category.levelCount &&
            ExerciseProgress.isLevelUnlocked(this, category.id, level + 1)
        // The title and the progress bar show level + 1, so index 0 reads as level 1.
        val title = getString(R.string.ear_copy_result_level_format, getString(ExerciseStrings.titleRes(category)), level + 1)
        setContent {
            HarmonizeTheme {
                StatusBarAppearance(false)
                ResultScreen(
                    rank = rank,
                    centText = "",
                    categoryTitle = title,
                    isNewHighscore = false,
                    progress = level + 1,
                    progressTotal = category.levelCount,
                    hintMode = 0,
                    adUnitId = getString(R.string.admob_banner_result),
                    onSettings = { startActivity(Intent(this, GameSettingsActivity::class.java)) },
                    onCorrects = {},
                    onYours = {},
                    onList = { close(RESULT_CANCELED) },
                    onRetry = { close(RESULT_RETRY) },
                    onNext = { close(RESULT_NEXT) },
                    showAnswerButtons = false,
                    nextEnabled = hasNext,
                )
            }
        }
    }

    private fun close(code: Int) {
        // The result must be set before finish, or the caller receives RESULT_CANCELED.
        setResult(code)
        finish()
    }

    companion object {
        /**
         * The caller compares returned codes with these two values, and RESULT_CANCELED means
         * leave the game.
         */
        const val RESULT_RETRY = 1002
        const val RESULT_NEXT = 1003
        private const val EXTRA_CATEGORY_ID = "ear_copy_result_category_id"
        private const val EXTRA_LEVEL_INDEX = "ear_copy_result_level_index"
        private const val EXTRA_STARS = "ear_copy_result_stars"

        /** finishedLevelIndex is the grade the finished level got (0..3 stars). */
        fun createIntent(context: Context, categoryId: String, levelIndex: Int, finishedLevelIndex: Int): Intent =
            Intent(context, AlsaNoResultActivity::class.java)
                .putExtra(EXTRA_CATEGORY_ID, categoryId)
                .putExtra(EXTRA_LEVEL_INDEX, levelIndex)
                .putExtra(EXTRA_STARS, finishedLevelIndex)
    }
}
