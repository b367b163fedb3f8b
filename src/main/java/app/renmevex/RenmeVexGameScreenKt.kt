/*
 * Runs one sight-reading round on screen: it reads every value from the RenmeVexSession, draws the
 * staff and a row of keys, and sends key presses back through onKeyPressed. Three effects work
 * alongside the layout. One plays the result sounds and calls onFinished once the session is
 * finished. One ties the audio engine to the lifecycle's pause and resume. One shakes the keys
 * after a wrong press. The result overlay is drawn last in the outer Box, so it covers the whole
 * page.
 */
package app.renmevex

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.meldalor.harmonize.R
import app.ui.components.ResultStampOverlay
import app.ui.components.RisingBalloon
import app.ui.components.stampDrawableFor
import app.exercises.RenmeVexCard
import app.exercises.RenmeVexLevel
import app.exercises.StaffLayout
import androidx.compose.runtime.currentComposer
import app.audio.SoundEffects
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

private val SurfaceColor = Color(0xFF1A1F16)
private val OnSurface = Color(0xFFF2F3F5)
private val Accent = Color(0xFFA6ABB8)
/**
 * DotSelected is used twice: for the progress dots of notes already answered and for the feedback
 * text.
 */
private val DotSelected = Color(0xFF7CF0C8)

/**
 * 视奏卡牌页 —— 竖排：
 *
 *   标题栏 → 五线谱 → 提示 → 多音进度点 → 结果 → 琴键。
 *   结束时在整页上叠加结果印章。
 */

@Composable
fun RenmeVexGameScreen(
    viewModel: RenmeVexSession,
    headerTitle: String,
    onBack: () -> Unit,
    // (earnedStars) → 进入结算
    onFinished: (Int) -> Unit,
) {
    // The context is read here during composition, because the effect below cannot read
    // LocalContext itself.
    val context = LocalContext.current
    // 结束时按 earnedStars 播放音效，2 秒后进入结算
    val finished = viewModel.isFinished
    // Because the effect is keyed on finished, it starts again whenever the flag changes. When it
    // runs before the round ends, the guard below makes it do nothing.
    LaunchedEffect(finished) {
        if (!viewModel.isFinished) return@LaunchedEffect
        // Stars choose the sound: 1 plays good, 2 plays cleared, 3 plays balloon and then cleared,
        // and any other value, 0 included, plays miss; the drumroll follows in every case.
        if (viewModel.earnedStars == 1) {
            SoundEffects.playGood(context)
        } else if (viewModel.earnedStars == 2) {
            SoundEffects.playCleared(context)
        } else if (viewModel.earnedStars == 3) {
            SoundEffects.playBalloon(context)
            SoundEffects.playCleared(context)
        }else {
            SoundEffects.playMiss(context)
        }
        SoundEffects.playDrumroll(context)
        // The two-second wait leaves the stamp overlay on screen. If this composable leaves
        // composition during the wait, the coroutine is cancelled and onFinished is never called.
        delay(2000)
            onFinished(viewModel.earnedStars)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is re-registered when the lifecycle owner or the view model changes, and it is
    // removed on dispose. Adding it to an already resumed lifecycle delivers ON_RESUME at once, so
    // startEngine runs on registration too.
    DisposableEffect(lifecycleOwner, viewModel) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Pausing releases the engine and resuming starts it again, so the engine only
                // runs while the screen is in the foreground.
                Lifecycle.Event.ON_PAUSE -> viewModel.releaseEngine()
                Lifecycle.Event.ON_RESUME -> viewModel.startEngine()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // 按键计数大于 0 且按错时，整排琴键左右抖动一次
    val shake = remember { Animatable(0f) }
    // A new count cancels any shake in progress and starts again. The seven 45 ms steps take 315
    // ms and end at 0. A count of 0, or no error, snaps straight back to 0 so no offset is
    // left behind.
    LaunchedEffect(viewModel.pressCount) {
        // For example, if pressCount goes from 2 to 3 and isError is true, the keys shake. If a
        // correct press raises the count, the shake jumps to 0 instead.
        if (viewModel.pressCount > 0 && viewModel.isError) {
            // These values are pixels, because the offset below rounds them to an IntOffset. The
            // swing falls from 7 to 5 to 3 on each side.
            listOf(-7f, 7f, -5f, 5f, -3f, 3f, 0f).forEach {
                shake.animateTo(it, tween(45))
            }
        } else {
            shake.snapTo(0f)
        }
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(SurfaceColor)
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.systemBars)
        ) {
            // ─── 顶部：返回 + 分级名 ───
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The order of modifiers matters here. Clip comes before clickable, so the press
                // ripple takes the rounded shape. Padding comes after clickable, so the padded
                // area is part of the touch target.
                Text(
                    "‹",
                    color = OnSurface,
                    fontSize = 28.sp,
                    modifier = Modifier
                        .clip(RoundedCornerShape(20.dp))
                        .clickable(onClick = onBack)
                        .padding(horizontal = 14.dp, vertical = 2.dp)
                )
                Spacer(Modifier.width(4.dp))
                Column {
                    Text(
                        headerTitle,
                        color = OnSurface,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The index is zero-based, so the first round is shown as 1 of
                    // cardCount.
                    Text(
                        stringResource(
                            R.string.sight_reading_round_progress,
                            viewModel.currentIndex + 1,
                            viewModel.cardCount
                        ),
                        color = Accent,
                        fontSize = 13.sp
                    )
                }
            }


            // 五线谱范围：由当前类别整卡音集决定，跨支加载稳定不抖
            val key = viewModel.category.getId()

            // The range is computed again only when the category id changes. Clef and octave shift
            // are read only at that moment.
            val range = remember(key) {
                // The casts require every level to be a RenmeVexLevel and every card to be a
                // RenmeVexCard; any other type throws ClassCastException.
                val levelCards = viewModel.category.getLevels()
                    .flatMap { (it as RenmeVexLevel).getCards() }
                val allNotes = levelCards.flatMap { (it as RenmeVexCard).getNotes() }
                StaffLayout.Range.DEFAULT.rangeForNotes(
                    allNotes,
                    viewModel.clef,
                    viewModel.category.getOctaveShift()
                )
            }

            // ─── 五线谱 ───
            RenmeVexStaffKt.RenmeVexStaff(
                viewModel.clef,
                viewModel.currentChord,
                viewModel.pressedNotes,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(if (viewModel.category.getKeyboardOctaves() == 1) 230.dp else 180.dp),
                viewModel.category.getOctaveShift(),
                range,
                currentComposer, 0, 0
            )

            // ─── 提示：单音 / 和弦 / 序列 ───
            val chord = viewModel.currentChord
            // The ordered check comes first, so an ordered chord with three notes gets the
            // sequence prompt while an unordered one gets the chord prompt. A null chord, or a
            // chord with one note, gets the single-note prompt.
            val promptRes = when {
                chord?.isOrdered() == true -> R.string.sight_reading_prompt_sequence
                chord != null && chord.getNoteCount() >= 2 -> R.string.sight_reading_prompt_chord
                else -> R.string.sight_reading_prompt_single
            }
            Text(
                stringResource(promptRes),
                color = Accent,
                fontSize = 14.sp,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp)
            )
            // 多音进度点
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Dots appear only for chords of two or more notes. The Row keeps its fixed 16 dp
                // height, so the layout does not move when it is empty.
                if (chord != null && chord.getNoteCount() >= 2) {
                    for (i in 0 until chord.getNoteCount()) {
                        // Dot i is lit when pressedNotes contains its index. For a three-note
                        // chord with pressedNotes {0, 2}, the first and third dots are lit.
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 4.dp)
                                .size(10.dp)
                                .clip(CircleShape)
                                .background(
                                    if (viewModel.pressedNotes
                                            .contains(i)
                                    ) DotSelected else Color.White.copy(alpha = 0.25f)
                                )
                        )
                    }
                }
            }

            // ─── 结果 ───
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(28.dp),
                contentAlignment = Alignment.Center
            ) {
                // The feedback sits in a fixed 28 dp box, so the keys below stay in place whether
                // the text is empty or not.
                Text(
                    viewModel.feedback,
                    color = DotSelected,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // The weighted spacer takes up the space that is left, which pushes the keys to the
            // bottom of the screen.
            Spacer(Modifier.weight(1f))

            // ─── 琴键 ───
            RenmeVexKeyboardKt.RenmeVexKeyboard(
                viewModel.category.getKeyboardOctaves(),
                viewModel.isInputEnabled,
                viewModel.selectedNote,
                viewModel.isError,
                viewModel::onKeyPressed,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .offset {
                        // The offset lambda reads shake.value during placement, so each animation
                        // frame moves the keys without recomposing them. The offset is applied
                        // after the horizontal padding and before the bottom padding.
                        IntOffset(
                            shake.value.roundToInt(),
                            0
                        )
                    }
                    .padding(bottom = 10.dp),
                viewModel.clef,
                viewModel.category.getOctaveShift(),
                currentComposer, 0, 0
            )
        }
        // ─── 结束时叠加结果印章；earnedStars 为 3 时升起气球 ───
        if (viewModel.isFinished) {
            // The overlay is declared after the Column inside the same Box, so it is drawn on top
            // of the whole page.
            ResultStampOverlay(stampDrawableFor(viewModel.earnedStars))
            if (viewModel.earnedStars == 3) {
                // The balloon is aligned to the Box, not the Column, so it starts at the bottom
                // centre of the full screen.
                RisingBalloon(modifier = Modifier.align(Alignment.BottomCenter))
            }
        }
    }
}
