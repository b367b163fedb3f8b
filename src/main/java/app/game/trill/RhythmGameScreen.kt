/*
 * Plays one rhythm stage through a RhythmGameEngine kept per pattern. The engine loads on entry,
 * stops on exit and updates on every frame. Compose re-reads its fields each frame to show the
 * judgement, streak, problem number and tempo. The sound pack picker appears only while no run is
 * in progress and no result is shown. A choice in it goes to the engine and to local state
 * together. Once engine.isVisible turns true, RhythmResult replaces the tap pad, and its buttons
 * retry, move to the next problem or close. judgementLabel is internal and maps each HitTiming to
 * a label string.
 */
package app.game.trill

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.audio.RhythmSound
import app.rhythm2.HitTiming
import app.rhythm2.RhythmPattern
import com.meldalor.harmonize.R
import kotlinx.coroutines.isActive

/**
 * Fills the tap pad and the result buttons, and outlines the selected sound pack.
 */
private val RhythmAccent = Color(0xFF7C9CFF)

/**
 * One rhythm stage: the engine plays the pattern, each tap on the pad is judged against it, and
 * the judgement (stars, accuracy, perfect and good counts) shows when the target count is reached.
 */
@Composable
fun RhythmGameScreen(pattern: RhythmPattern, initialProblemIndex: Int = 0, onClose: () -> Unit) {
    val context = LocalContext.current
    // The engine is rebuilt only when the pattern changes. initialProblemIndex is read just when
    // an engine is built.
    val engine = remember(pattern) { RhythmGameEngine(context, pattern, initialProblemIndex) }
    // The state is seeded once from the engine's pack. The picker's callback then updates the
    // engine and this state together, so the outline follows each choice.
    var pack by remember { mutableStateOf(engine.soundPack) }

    // load runs whenever a new engine appears, and stop runs when the screen leaves composition or
    // the engine is replaced.
    DisposableEffect(engine) {
        engine.load()
        onDispose { engine.stop() }
    }
    LaunchedEffect(engine) {
        while (isActive) {
            // update runs once per frame until the effect is cancelled, which advances playback
            // and judgement between taps.
            withFrameNanos { engine.update() }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The second argument is 0.3 while the result panel is showing and 0 during play.
        RhythmSpaceBackgroundKt.RhythmSpaceBackground(
            Modifier.fillMaxSize(), if (engine.isVisible) 0.3f else 0f, currentComposer, 0, 0
        )

        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.rhythm_game_close),
                    modifier = Modifier.clickable {
                        // The engine stops before the screen closes. onDispose stops it again once
                        // this screen leaves composition.
                        engine.stop()
                        onClose()
                    }.padding(8.dp),
                    color = Color.White,
                    fontSize = 16.sp
                )
                // The title's string resource is looked up from the pattern id, not stored on the
                // pattern.
                val patterns: RhythmPattern.Companion = RhythmPattern.Companion
                Text(
                    text = stringResource(patterns.titleResId(pattern.id)),
                    modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                // The problem number is 1-based, followed by the total and the tempo for the
                // current problem. For example, patternIndex 0 of 5 shows 1 of 5 with problem 0's
                // bpm.
                Text(
                    text = stringResource(
                        R.string.rhythm_game_problem,
                        engine.patternIndex + 1,
                        pattern.problemCount,
                        pattern.bpmForProblem(engine.patternIndex)
                    ),
                    color = Color.White.copy(alpha = 0.85f),
                    fontSize = 13.sp
                )
            }

            // The picker is hidden while a run is in progress or its result is showing, so the
            // pack can only change between runs.
            if (!engine.isInProgress && !engine.isVisible) {
                soundPackPicker(pack, RhythmAccent, { selected ->
                    engine.setPack(selected)
                    pack = selected
                }, compact = true)
            }

            Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The result panel takes the place of the pad, so no taps reach the engine while
                // it is up.
                if (engine.isVisible) {
                    RhythmResult(engine, pattern.problemCount, onClose)
                } else {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The label stays empty until the engine has made its first judgement.
                        Text(
                            text = engine.judgement?.let { stringResource(judgementLabel(it)) } ?: "",
                            color = Color.White,
                            fontSize = 28.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // Shows the current streak beside the hit count.
                        Text(
                            text = stringResource(R.string.rhythm_game_streak, engine.streak, engine.hitCount),
                            modifier = Modifier.padding(top = 8.dp),
                            color = Color.White.copy(alpha = 0.85f),
                            fontSize = 14.sp
                        )
                        // Every tap on the 180 dp circle goes straight to engine.onTap. The engine
                        // does the timing against the pattern.
                        Box(
                            modifier = Modifier
                                .padding(top = 32.dp)
                                .size(180.dp)
                                .background(RhythmAccent.copy(alpha = 0.35f), CircleShape)
                                .border(3.dp, RhythmAccent, CircleShape)
                                .clickable { engine.onTap() },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(R.string.rhythm_game_tap),
                                color = Color.White,
                                fontSize = 26.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the finished stage's stars, accuracy and perfect and good counts, with buttons that act on
 * the same engine.
 */
@Composable
private fun RhythmResult(engine: RhythmGameEngine, problemCount: Int, onClose: () -> Unit) {
    Column(
        modifier = Modifier
            .background(Color.Black.copy(alpha = 0.55f), RoundedCornerShape(20.dp))
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Filled stars count up to three and hollow ones fill the rest. For example, 2 shows ★★☆.
        Text(
            text = "★".repeat(engine.bestCombo) + "☆".repeat(3 - engine.bestCombo),
            color = Color(0xFFFFD54F),
            fontSize = 36.sp
        )
        Text(
            text = stringResource(R.string.rhythm_game_accuracy, engine.accuracy),
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = stringResource(R.string.rhythm_game_counts, engine.perfectHits, engine.goodHits),
            color = Color.White.copy(alpha = 0.85f),
            fontSize = 14.sp
        )
        Row(modifier = Modifier.padding(top = 20.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Retry calls load again, which resets the current problem.
            ResultButton(stringResource(R.string.rhythm_game_retry)) { engine.load() }
            // As on the stage list, the next stage needs a star on this one (bestCombo holds the stars).
            if (engine.bestCombo > 0 && engine.patternIndex + 1 < problemCount) {
                // Next appears only when a star was earned and another problem remains. With
                // patternIndex 4 and 5 problems, 5 < 5 fails and the button is hidden.
                ResultButton(stringResource(R.string.rhythm_game_next)) { engine.nextPattern() }
            }
            // Close stops the engine first, as the top bar's close does.
            ResultButton(stringResource(R.string.rhythm_game_close)) {
                engine.stop()
                onClose()
            }
        }
    }
}

/**
 * A filled accent chip used for each of the result panel's buttons.
 */
@Composable
private fun ResultButton(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier
            .background(RhythmAccent, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        color = Color.White,
        fontSize = 16.sp
    )
}

/**
 * The when has no else, so adding a HitTiming constant breaks compilation until it gets a label
 * here. Both game screens use these labels.
 */
internal fun judgementLabel(timing: HitTiming): Int = when (timing) {
    HitTiming.PERFECT -> R.string.rhythm_judge_perfect
    HitTiming.GOOD -> R.string.rhythm_judge_good
    HitTiming.EARLY -> R.string.rhythm_judge_early
    HitTiming.LATE -> R.string.rhythm_judge_late
    HitTiming.MISS -> R.string.rhythm_judge_miss
}

/** The click kits in their default order; the selected one is outlined in the accent colour. */
@Composable
@JvmName("soundPackPicker")
fun soundPackPicker(pack: RhythmSound, accentColor: Color, onPackSelected: (RhythmSound) -> Unit, compact: Boolean = false) {
    // The row scrolls sideways, so any number of packs fits on one line.
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Packs are listed in the order getDefaultPacks returns. The unchecked cast assumes that
        // list holds only RhythmSound values.
        @Suppress("UNCHECKED_CAST")
        for (option in RhythmSound.getDefaultPacks() as List<RhythmSound>) {
            // Equality with the current pack picks the outlined chip. When no option is equal, no
            // chip is outlined.
            val selected = option == pack
            Text(
                text = stringResource(option.nameRes),
                modifier = Modifier
                    .background(if (selected) accentColor.copy(alpha = 0.45f) else Color.White.copy(alpha = 0.12f), RoundedCornerShape(14.dp))
                    .border(if (selected) 2.dp else 1.dp, if (selected) accentColor else Color.White.copy(alpha = 0.3f), RoundedCornerShape(14.dp))
                    .clickable { onPackSelected(option) }
                    .padding(horizontal = if (compact) 10.dp else 14.dp, vertical = if (compact) 6.dp else 10.dp),
                color = Color.White,
                fontSize = if (compact) 13.sp else 15.sp
            )
        }
    }
}
