/*
 * Runs one polyrhythm stage through a TrillGame kept for the composition's life, created for this
 * stage and level index. Reloading on entry and stopping the clock on exit frame the session.
 * Between them, onTick runs on every frame. When game.isWaiting turns true, the result activity
 * opens with stars, accuracy, best combo and the perfect percentage. Its result code reloads the
 * stage, advances it or closes the screen. The centre shows the last judgement and the beat
 * counts, and one pad per Hand accepts taps only while that hand is among the game's active sides.
 */
package app.game.trill

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.rhythm2.Hand
import app.rhythm2.PolyrhythmStage
import com.meldalor.harmonize.PolyrhythmResultActivity
import com.meldalor.harmonize.R
import kotlinx.coroutines.isActive

/**
 * This accent tints both pads, strongly while a pad is active and faintly while it is not.
 */
private val PolyrhythmAccent = Color(0xFF7FE0B0)

/**
 * One polyrhythm level: each hand taps its own pad against the looping pattern; the engine judges
 * the taps and, when the level's notes are all judged, the result opens and answers next, retry
 * or back.
 */
@Composable
fun PolyrhythmGameScreen(stage: PolyrhythmStage, levelIndex: Int, onClose: () -> Unit) {
    val context = LocalContext.current
    // A new TrillGame is built only when the stage changes. A new levelIndex alone keeps the
    // existing game and its progress.
    val game = remember(stage) { TrillGame(context, stage, levelIndex) }
    val resultLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // As the result screen's buttons answer: 1 retry, 2 next; the list button and back close.
        when (result.resultCode) {
            1 -> game.reloadStage()
            // When advanceStage reports false, there is no stage to move to, so the screen closes.
            2 -> if (!game.advanceStage()) onClose()
            else -> onClose()
        }
    }

    // Keyed on the game, so a game rebuilt for a new stage reloads it, and leaving the screen
    // stops the clock.
    DisposableEffect(game) {
        game.reloadStage()
        onDispose { game.stopClock() }
    }
    LaunchedEffect(game) {
        // onTick gets no frame time, so the game keeps its own timing. The loop stops when the
        // effect is cancelled.
        while (isActive) {
            withFrameNanos { game.onTick() }
        }
    }
    val finished = game.isWaiting
    // The result opens once each time isWaiting becomes true. Its turning false again after a
    // reload launches nothing.
    LaunchedEffect(finished) {
        if (finished) {
            val results: PolyrhythmResultActivity.Companion = PolyrhythmResultActivity.Companion
            // The last argument is the integer share of perfect taps. For example, 7 perfect of 9
            // attempts gives 700 / 9 = 77. With no attempts it gives 0, which avoids a division by
            // zero.
            resultLauncher.launch(
                results.createIntent(
                    context, stage.stageId, game.stageIndex, game.stars, game.accuracyPercent, game.bestCombo,
                    if (game.attemptCount > 0) game.perfectCount * 100 / game.attemptCount else 0
                )
            )
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        PolyrhythmBackground.PolyrhythmSpaceBackground(Modifier.fillMaxSize(), 1f, currentComposer, 0, 0)
        // The aurora is fully shown while the game is flashing and hidden otherwise. There is no
        // partial fade here.
        PolyrhythmAurora(if (game.isFlashingNow) 1f else 0f, Modifier.fillMaxSize())
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.rhythm_game_close),
                    modifier = Modifier.clickable {
                        game.stopClock()
                        onClose()
                    }.padding(8.dp),
                    color = Color.White
                )
                // The title puts the stage ratio, built from the pattern's left and right beats
                // (for example 3 and 2), before the 1-based stage number and the beat count.
                Text(
                    text = stringResource(
                        R.string.polyrhythm_result_mode,
                        stringResource(R.string.polyrhythm_stage_ratio_format, stage.pattern.leftBeats, stage.pattern.rightBeats),
                        game.stageIndex + 1,
                        game.beatCount
                    ),
                    modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
            }
            Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Before the first judgement the label is empty, which keeps its place in the
                    // layout.
                    Text(
                        text = game.lastResult?.let { stringResource(judgementLabel(it)) } ?: "",
                        color = Color.White,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = stringResource(R.string.rhythm_game_streak, game.currentBeat, game.attemptCount),
                        color = Color.White.copy(alpha = 0.85f),
                        fontSize = 14.sp
                    )
                }
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // The unchecked cast assumes activeSides holds only Hand values.
                @Suppress("UNCHECKED_CAST")
                val sides = game.activeSides as List<Hand>
                // One pad is drawn per Hand value, in enum order. clickable(enabled = active)
                // makes an inactive pad ignore taps, not just look dimmer.
                for (hand in Hand.values()) {
                    val active = hand in sides
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(160.dp)
                            .background(PolyrhythmAccent.copy(alpha = if (active) 0.35f else 0.08f), RoundedCornerShape(24.dp))
                            .border(2.dp, PolyrhythmAccent.copy(alpha = if (active) 1f else 0.3f), RoundedCornerShape(24.dp))
                            .clickable(enabled = active) { game.onSideTapped(hand) },
                        contentAlignment = Alignment.Center
                    ) {
                        // Only LEFT gets the left label, and any other hand gets the right one.
                        Text(text = stringResource(if (hand == Hand.LEFT) R.string.polyrhythm_hand_left else R.string.polyrhythm_hand_right), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}
