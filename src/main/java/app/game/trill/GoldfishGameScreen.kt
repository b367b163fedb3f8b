/*
 * Shows one goldfish level and the dimmable pond backdrop used behind the goldfish lists.
 * GoldfishGameScreen only reads a GoldfishGame and passes input to it. A disposable effect
 * restarts the level on entry and stops the session on exit. A frame loop feeds elapsed seconds to
 * the scoreboard. When game.isVisible turns true, the result activity is launched, and its result
 * code restarts the level, advances it or closes the screen. Each recomposition reads the level
 * number, waves, misses, message and severity again, so the layout follows the game's state.
 */
package app.game.trill

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.rhythm2.World
import com.meldalor.harmonize.GoldfishResultActivity
import com.meldalor.harmonize.R
import kotlinx.coroutines.isActive

/**
 * The goldfish pond backdrop behind the goldfish stage and category lists: deep pond water,
 * darkened by a black overlay of [dim] so the list stays readable.
 */
@Composable
fun stageBackground(modifier: Modifier = Modifier, dim: Float = 0f) {
    // The gradient runs from top to bottom through three stops, lighter water at the top and
    // darker at the bottom.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF2F7A6A), Color(0xFF174A4F), Color(0xFF0B2730))))
    ) {
        // The overlay exists only for a positive dim, so zero or a negative value draws no extra
        // layer. For example, dim 0.4 lays black at 40% alpha over the gradient.
        if (dim > 0f) {
            Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = dim)))
        }
    }
}

/**
 * One goldfish problem: the fish are released one by one with their voices, then the target voice
 * plays and a tap on the pond scoops the fish that sings it. The finished round opens the result,
 * whose answer (retry 1, next 2, back 3) comes back here.
 */
@Composable
fun GoldfishGameScreen(game: GoldfishGame, world: World, onClose: () -> Unit) {
    val context = LocalContext.current
    // Result code 1 replays the level and 2 advances it. Any other code closes the screen,
    // including the cancel code a plain back press returns.
    val resultLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            1 -> game.restartLevel()
            2 -> game.advanceLevel()
            else -> onClose()
        }
    }

    // Keyed on the game, so a different game instance restarts its level. stopSession runs when
    // this screen leaves composition or the key changes.
    DisposableEffect(game) {
        game.restartLevel()
        onDispose { game.stopSession() }
    }
    // The loop ends when the effect's coroutine is cancelled, because isActive turns false.
    LaunchedEffect(game) {
        var last = 0L
        while (isActive) {
            withFrameNanos { now ->
                if (last != 0L) game.scoreboard.update((now - last) / 1_000_000_000f)
                last = now
            }
        }
    }
    val finished = game.isVisible
    // Keyed on the flag, so the effect restarts each time it flips. The result opens once per
    // change to true, not on every recomposition while it stays true.
    LaunchedEffect(finished) {
        if (finished) {
            val results: GoldfishResultActivity.Companion = GoldfishResultActivity.Companion
            // The result screen gets the world id, the level index, and the hit, wave and life
            // counts as they stand at the end of the round.
            resultLauncher.launch(
                results.overrideUnusedDefaults(
                    context, world.id, game.levelIndex, game.hits, game.waves, game.lives
                )
            )
        }
    }

    // The SHADOW world gets a darker pond than every other world.
    val pond = if (world == World.SHADOW) Color(0xFF0E1836) else Color(0xFF12566A)
    Box(modifier = Modifier.fillMaxSize().background(pond)) {
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.goldfish_game_back),
                    modifier = Modifier.clickable {
                        // The session stops right away on back. onDispose calls stopSession again
                        // once the screen leaves composition.
                        game.stopSession()
                        onClose()
                    }.padding(8.dp),
                    color = Color.White,
                    fontSize = 16.sp
                )
                // The title uses the level's own number, not levelIndex.
                Text(
                    text = stringResource(R.string.goldfish_result_problem_format, game.currentLevel.number),
                    modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                GoldfishSingletons.INSTANCE.goldfishIconLambda.invoke(currentComposer, 0)
            }
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                Text(
                    text = stringResource(R.string.goldfish_result_score, game.waves),
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 15.sp
                )
                // misses holds the broken pois (the plan's level), three to a round.
                Text(
                    text = stringResource(R.string.goldfish_result_pois_format, 3 - game.misses),
                    color = Color.White,
                    fontSize = 15.sp
                )
            }
            // The pond takes all the height the other rows leave, and taps on it go to
            // game::onFishTapped.
            GoldfishPond(game.scoreboard, game::onFishTapped, Modifier.weight(1f).fillMaxWidth())
            Box(modifier = Modifier.fillMaxWidth().height(56.dp), contentAlignment = Alignment.Center) {
                // The message is copied into a local so the null check can smart-cast it. A
                // property read on another class does not smart-cast.
                val message = game.message
                if (message != null) {
                    Text(
                        text = message,
                        color = if (game.severity == GoldfishGame.MessageKind.ALERT) Color(0xFFFF8A80) else Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // The listen button asks the game to replay the intro. The game decides whether it is
            // idle enough to do so.
            Text(
                text = stringResource(R.string.goldfish_game_listen),
                modifier = Modifier
                    .background(Color(0xFFE06B3A), RoundedCornerShape(12.dp))
                    .clickable { game.showIntroIfIdle() }
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                color = Color.White,
                fontSize = 16.sp
            )
        }
    }
}
