/*
 * Runs the ear-copy game for one exercise category and level, both taken from intent extras with
 * fallbacks. When a level ends, the result activity is launched for a result. Its result code
 * reaches the Compose state through a callback field that a composition effect sets, and it
 * restarts the level, moves to the next level or closes. Stage and level index are composition
 * keys, so changing either rebuilds the game screen with fresh state.
 */
package com.meldalor.harmonize

import app.rhythm2.AnalyticsTracker
import app.rhythm2.ScreenRoute
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.view.WindowCompat
import app.alsano.AlsaNoGameScreen
import app.telvodex.ExerciseCatalog
import harmonize.ui.theme.HarmonizeTheme
import harmonize.ui.theme.StatusBarAppearance

class AlsaNoGameActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        AnalyticsTracker.INSTANCE.logScreen(
            this,
            ScreenRoute.GAME_EAR_COPY,
            AlsaNoGameActivity::class.java.simpleName
        )

        // An id that is missing or not found in the catalog falls back to the first exercise.
        val category = intent.getStringExtra(EXTRA_CATEGORY_ID)
            ?.let(ExerciseCatalog.INSTANCE::findExercise)
            ?: ExerciseCatalog.INSTANCE.exercises.first()
        // Clamped into the category's level range, so an extra of 9 with five levels becomes 4.
        val levelIndex = intent.getIntExtra(EXTRA_LEVEL_INDEX, 0)
            .coerceIn(0, category.levelCount - 1)

        setContent {
            HarmonizeTheme {
                StatusBarAppearance(lightStatusBars = false)

                // The stage counter exists only to change the key, so a replay of the same level
                // still forces a fresh game screen.
                var stage by remember { mutableIntStateOf(0) }
                // Seeded from the clamped intent value, and remembered so the current level
                // survives recomposition.
                var levelIndex by remember { mutableIntStateOf(levelIndex) }

                // Changing either value restarts the game screen.
                key(stage, levelIndex) {
                    AlsaNoGameScreen(
                        category = category,
                        index = levelIndex,
                        onClose = { finish() },
                        onFinished = { finishedLevelIndex ->
                            resultLauncher.launch(
                                AlsaNoResultActivity.createIntent(
                                    context = this,
                                    categoryId = category.id,
                                    levelIndex = levelIndex,
                                    finishedLevelIndex = finishedLevelIndex
                                )
                            )
                        }
                    )
                }

                // Runs once when the content enters composition. The callback writes the
                // remembered states, which triggers recomposition.
                LaunchedEffect(Unit) {
                    // 1002 restarts the current level, 1003 moves on to the next level.
                    resultCallback = { resultCode ->
                        when (resultCode) {
                            1002 -> stage++
                            1003 -> if (levelIndex + 1 < category.levelCount) {
                                levelIndex++
                                stage++
                            } else {
                                finish()
                            }
                            else -> finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * as the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        resultCallback?.invoke(result.resultCode)
    }

    /**
     * Stays null until the effect assigns it, and the safe call drops any result that arrives
     * earlier.
     */
    private var resultCallback: ((Int) -> Unit)? = null

    companion object {
        private const val EXTRA_CATEGORY_ID = "ear_copy_category_id"
        private const val EXTRA_LEVEL_INDEX = "ear_copy_level_index"

        fun createIntent(context: Context, categoryId: String, levelIndex: Int): Intent =
            Intent(context, AlsaNoGameActivity::class.java)
                .putExtra(EXTRA_CATEGORY_ID, categoryId)
                .putExtra(EXTRA_LEVEL_INDEX, levelIndex)
    }
}
