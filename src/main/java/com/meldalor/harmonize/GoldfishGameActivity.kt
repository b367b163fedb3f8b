package com.meldalor.harmonize

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import app.game.trill.GoldfishGame
import app.game.trill.GoldfishGameScreen
import app.rhythm2.AnalyticsTracker
import app.rhythm2.ScreenRoute
import app.rhythm2.World
import harmonize.ui.theme.HarmonizeTheme
import harmonize.ui.theme.StatusBarAppearance

/**
 * Hosts one goldfish problem of a world. SubMenuActivity starts it with the world's id
 * ("goldfish_world_id") and the problem index ("goldfish_problem_index").
 */
class GoldfishGameActivity : AppCompatActivity() {
    /** The round the screen plays; the activity keeps it so that it outlives recomposition. */
    lateinit var game: GoldfishGame
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val worldId = intent.getStringExtra("goldfish_world_id")
        // An unknown or missing world id plays the water world, as the result screen reads it.
        val world = World.values().firstOrNull { it.id == worldId } ?: World.WATER
        val problemIndex = intent.getIntExtra("goldfish_problem_index", 0)
        AnalyticsTracker.INSTANCE.logScreen(
            this,
            if (world == World.SHADOW) ScreenRoute.GAME_GOLDFISH_SHADOW else ScreenRoute.GAME_GOLDFISH,
            GoldfishGameActivity::class.java.simpleName
        )
        game = GoldfishGame(this, world, problemIndex)
        setContent {
            HarmonizeTheme {
                StatusBarAppearance(false)
                GoldfishGameScreen(game, world, onClose = { finish() })
            }
        }
    }
}
