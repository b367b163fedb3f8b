/*
 * Runs a sight-reading game screen: it reads clef, category and level from the launch intent, logs
 * the screen, then builds a Compose tree that owns one audio loop player and one session per level
 * play. When a play finishes, a result activity is launched. Its result code comes back through
 * the registered launcher into a callback that the composable installs, which either remounts the
 * session for a replay or the next level, or closes the activity.
 */
package com.meldalor.harmonize

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.core.view.WindowCompat
import app.rhythm2.AnalyticsTracker
import app.rhythm2.ScreenRoute
import app.audio.AudioConfig
import app.audio.HarmonicCache
import app.audio.LoopPlayer
import app.renmevex.LevelLabelResolver
import app.renmevex.RenmeVexGameScreen
import app.renmevex.RenmeVexSession
import app.exercises.Clef
import app.exercises.ExerciseCatalog
import app.exercises.Pitch
import app.exercises.RenmeVexCatalog
import app.exercises.RenmeVexCategory
import harmonize.ui.theme.HarmonizeTheme
import harmonize.ui.theme.StatusBarAppearance

class RenmeVexGameActivity : AppCompatActivity() {

    /**
     * Registered as a field, so it exists before the activity is started; every result is handed
     * to deliverActivityResult.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        deliverActivityResult(result)
    }

    /**
     * Stays null until the LaunchedEffect in AppRenmeVexScreen assigns it; a result arriving
     * before then is dropped.
     */
    private var resultCallback: ((Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Any other value, including a missing extra, selects treble.
        val isBass = intent.getStringExtra("sight_reading_clef") == "bass"
        val clef = if (isBass) Clef.BASS else Clef.TREBLE
        // The cast is unchecked, so the bass catalog's levels must really hold RenmeVexCategory
        // items.
        val categories = (if (isBass) ExerciseCatalog.instance.levels else RenmeVexCatalog.INSTANCE.categories) as List<RenmeVexCategory>

        val screen = if (isBass) ScreenRoute.GAME_SIGHT_READING_BASS else ScreenRoute.GAME_SIGHT_READING
        AnalyticsTracker.INSTANCE.logScreen(this, screen, javaClass.simpleName)

        val categoryId = intent.getStringExtra("sight_reading_category_id")
        // A missing or unknown id falls back to the first category; an empty list makes first()
        // throw.
        val category = categoryId?.let { id -> categories.find { it.id == id } } ?: categories.first()
        // Clamped to a valid index, e.g. levelCount 5 and extra 9 gives 4; levelCount must be at
        // least 1 or coerceIn throws.
        val requestedLevelIndex = intent.getIntExtra("sight_reading_level_index", 0)
            .coerceIn(0, category.levelCount - 1)

        setContent {
            HarmonizeTheme {
                AppRenmeVexScreen(
                    category = category,
                    isBass = isBass,
                    clef = clef,
                    requestedLevelIndex = requestedLevelIndex
                )
            }
        }
    }

    @Composable
    private fun AppRenmeVexScreen(
        category: RenmeVexCategory,
        isBass: Boolean,
        clef: Clef,
        requestedLevelIndex: Int,
    ) {
        StatusBarAppearance(false)

        val scope = rememberCoroutineScope()
        // Keyed on category.id, so the player is rebuilt only for a new category, not on replay.
        // Indices 0 to 24 give 25 frequencies, and any null frequency becomes 440.0.
        val player = remember(category.id) {
            val frequencies = (0 until 25).map { index ->
                Pitch.INSTANCE.getFrequency(index, clef, 442.0, category.octaveShift) ?: 440.0
            }
            LoopPlayer(
                442.0, HarmonicCache.INSTANCE.getCachedWaveforms(AudioConfig.INSTANCE.getSampleRate(), frequencies)
            )
        }
        // Starts the player on entry; stops and releases it when it leaves composition or is
        // replaced.
        DisposableEffect(player) {
            player.start()
            onDispose {
                player.stopInternal()
                player.release()
            }
        }

        // Bumping this forces a fresh session even when the level is unchanged.
        var playCount by remember { mutableIntStateOf(0) }
        var levelIndex by remember { mutableIntStateOf(requestedLevelIndex) }

        // A new session is created whenever the level is replayed or advanced
        key(playCount, levelIndex) {
            // Because this remember sits inside key, each new key pair gives a new session.
            val session = remember {
                RenmeVexSession(
                    context = this,
                    scope = scope,
                    engine = player,
                    clef = clef,
                    category = category,
                    exerciseIndex = levelIndex
                )
            }
            // The old session's job is cancelled before the next one starts its engine.
            DisposableEffect(session) {
                session.startEngine()
                onDispose {
                    session.cancelJob()
                }
            }

            val levelName = LevelLabelResolver.labelFor(category)
            // The label is 1-based: index 0 shows as level 1.
            val levelLabel = getString(R.string.ear_copy_result_level_format, getString(levelName), levelIndex + 1)

            RenmeVexGameScreen(
                viewModel = session,
                headerTitle = levelLabel,
                onBack = { finish() },
                onFinished = { stars ->
                    val intent = RenmeVexResultActivity.Companion.createIntent(
                        this,
                        isBass,
                        category.id,
                        levelIndex,
                        stars
                    )
                    resultLauncher.launch(intent)
                }
            )
        }

        // Runs once. The lambda writes through the delegated state, so every invocation sees the
        // current levelIndex.
        LaunchedEffect(Unit) {
            // 2002 replays the current level, 2003 moves on to the next one; anything else closes the game
            resultCallback = { resultCode ->
                when (resultCode) {
                    2002 -> {
                        playCount += 1
                    }
                    2003 -> {
                        // E.g. levelCount 3 at levelIndex 2: 3 < 3 is false, so the game finishes.
                        if (levelIndex + 1 < category.levelCount) {
                            levelIndex += 1
                            playCount += 1
                        } else {
                            finish()
                        }
                    }
                    else -> finish()
                }
            }
        }
    }

    private fun deliverActivityResult(result: ActivityResult) {
        // Does nothing when no callback has been installed yet.
        resultCallback?.invoke(result.resultCode)
    }

    companion object {
        /**
         * These extra keys must match the ones read in onCreate.
         */
        fun buildStartIntent(
            context: Context,
            isBass: Boolean,
            categoryId: String,
            requestedLevelIndex: Int,
        ): Intent = Intent(context, RenmeVexGameActivity::class.java)
            .putExtra("sight_reading_clef", if (isBass) "bass" else "treble")
            .putExtra("sight_reading_category_id", categoryId)
            .putExtra("sight_reading_level_index", requestedLevelIndex)
    }
}
