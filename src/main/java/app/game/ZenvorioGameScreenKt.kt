/*
 * Renders the pairing game screen for one stage of a category as a Compose UI over a
 * `GameSession`, which holds all state and is rebuilt when the stage or category id changes.
 * Lifecycle events and a 100 ms ticker feed into the session, while taps on the three-column card
 * grid go to `session.onCellTapped`. Each card flips in 3D from a batter face to a grilled or
 * sauced face, and a sauced card with labels enabled shows a colour-coded note badge. When the
 * session reports a result, the stamp is shown, and after a two-second pause the result activity
 * is launched; its result code decides between restarting, advancing or closing.
 */
@file:JvmName("ZenvorioGameScreenKt")

package app.game

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.withStateAtLeast
import app.rhythm2.CategoryUnlock
import app.rhythm2.TextFormatter
import app.ui.components.ResultStampOverlay
import app.ui.components.PainterRoundIconButton
import app.ui.components.RisingBalloon
import app.ui.components.TextRoundIconButton
import app.ui.components.stampDrawableFor
import com.meldalor.harmonize.R
import com.meldalor.harmonize.SoundSettingsActivity
import com.meldalor.harmonize.ZenvorioResultActivity
import harmonize.ui.theme.ThemeColors
import kotlinx.coroutines.delay
import zenvorio.game.ZenvorioCard
import zenvorio.game.ZenvorioCategory
import java.util.Locale
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

private val defaultAccent = Color(ThemeColors.INSTANCE.amber.toULong())
private val batterStart = Color(0xFFFFF7E4)
private val batterEnd = Color(0xFFD4BA90)
private val grilledStart = Color(0xFFF3B75E)
private val grilledEnd = Color(0xFF7D440C)
private val sauceStart = Color(0xFFA06430)
private val sauceEnd = Color(0xFF46260E)
private val outlineColor = Color(0xFFFFFAF0)
private val highlightColor = Color(0xFF3A8224)
private val sauceColor = Color(0xFFFFD44D)
private val timerTextColor = Color(0xCCFFFFFF)
private val darkTextColor = Color(0xFF5A4A00)

@Composable
fun ZenvorioGameScreen(
    category: ZenvorioCategory,
    stageIndex: Int = 0,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on `stageIndex` and `categoryId`, so a new `GameSession` is built when either changes.
    // A different `category` object with the same id keeps the old session.
    val session = remember(stageIndex, category.categoryId) {
        GameSession(context, category, stageIndex)
    }
    // The effect re-registers the observer whenever the owner or session changes. `onDispose`
    // calls `finishTurn()` as well as removing the observer, so the turn also ends when the screen
    // leaves composition or the session is replaced, not only on `ON_PAUSE`.
    DisposableEffect(lifecycleOwner, session) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> session.openHelp()
                Lifecycle.Event.ON_PAUSE -> session.finishTurn()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            session.finishTurn()
        }
    }
    // Polls the session about ten times a second so the timer text stays current. The loop only
    // stops when the effect is cancelled, which happens when the session changes or the screen
    // leaves composition.
    LaunchedEffect(session) {
        while (true) {
            delay(100L)
            session.refreshElapsed()
        }
    }
    // Result codes other than 1 and 2, including a plain back from the result screen, close this
    // screen.
    val resultLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // 1: play the stage again, 2: go on to the next stage unless the category is done
        when (result.resultCode) {
            1 -> session.restart()
            // Closes instead of advancing when the next stage (stageIndex + 1) is locked or the
            // category has ended.
            2 -> if (CategoryUnlock.INSTANCE.isCategoryUnlocked(context, session.category.categoryId, session.stageIndex + 1)) {
                onClose()
            } else if (!session.advanceStage()) {
                onClose()
            }
            else -> onClose()
        }
    }
    // Restarts whenever `isShowingResult` changes. If it turns false during the two-second delay,
    // the effect is cancelled and no result screen is launched.
    LaunchedEffect(session.isShowingResult) {
        if (session.isShowingResult) {
            delay(2000L)
            // Suspends until the lifecycle is at least `RESUMED`, so the result activity is not
            // started while this screen is paused or in the background; the empty block only marks
            // that point.
            lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) { }
            // Stars, elapsed seconds and mistake count are read at launch time, after the delay,
            // not when the result first appeared.
            resultLauncher.launch(
                ZenvorioResultActivity.Companion.createIntent(
                    context,
                    session.category.categoryId,
                    session.stageIndex,
                    session.stars,
                    session.elapsedSeconds,
                    session.mistakeCount
                )
            )
        }
    }
    // Children are drawn in order: background, board, the corner controls and counters, and last
    // the result overlay so it covers everything.
    Box(modifier = Modifier.fillMaxSize()) {
        ZenvorioBackground(modifier = Modifier.fillMaxSize())
        ZenvorioBoard(
            session = session,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 20.dp, vertical = 90.dp)
        )
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .statusBarsPadding()
                .padding(start = 16.dp, top = 12.dp)
        ) {
            // Effects are cancelled before `onClose` so nothing from the session keeps running
            // after the screen is left this way.
            PainterRoundIconButton(
                painter = painterResource(R.drawable.ios_pause),
                contentDescription = stringResource(R.string.zenvorio_pause_desc),
                onClick = { session.cancelEffects(); onClose() },
                size = 44.dp,
                contentColor = defaultAccent,
            )
        }
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .statusBarsPadding()
                .padding(top = 12.dp)
        ) {
            // The accent is passed as a packed ARGB int under `"accent_argb"` so the settings
            // screen can match this screen's colour.
            TextRoundIconButton(
                text = "♪",
                contentDescription = stringResource(R.string.zenvorio_tone_desc),
                onClick = {
                    session.cancelEffects()
                    context.startActivity(
                        Intent(context, SoundSettingsActivity::class.java)
                            .putExtra("accent_argb", defaultAccent.toArgb())
                    )
                },
                size = 44.dp,
                contentColor = defaultAccent,
            )
        }
        Column(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarsPadding()
                .padding(top = 12.dp, end = 16.dp),
            horizontalAlignment = Alignment.End
        ) {
            // The stage number is shown one-based, so `stageIndex` 0 appears as problem 1 of
            // `problemCount`; an empty formatted label hides the line.
            val problemLabel = TextFormatter.INSTANCE.formatCountOf(stringResource(R.string.game_problem_index), session.stageIndex + 1, session.category.problemCount)
            if (problemLabel.isNotEmpty()) {
                Text(text = problemLabel, color = Color.White.copy(alpha = 0.92f), fontSize = 13.sp, fontWeight = FontWeight.Medium)
            }
            Text(text = stringResource(R.string.zenvorio_pairs_label, session.pairTarget, session.stageState.pairCount), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // `Locale.US` forces a dot decimal separator whatever the device locale, so 12.34
            // seconds always reads "12.3s".
            Text(text = String.format(Locale.US, "%.1fs", session.elapsedSeconds), color = timerTextColor, fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Monospace)
        }
        if (session.isShowingResult) {
            ResultStampOverlay(stampDrawableFor(session.stars))
            // The rising balloon is added only for a three-star result.
            if (session.stars == 3) RisingBalloon(Modifier.align(Alignment.BottomCenter))
        }
    }
}

/**
 * Weighted sum of the colour's red, green and blue channels; the weights add up to 1, so the
 * result stays in 0..1. For the yellow note colour it is about 0.949·0.299 + 0.761·0.587 ≈ 0.73,
 * but for the green one only about 0.53.
 */
fun perceivedBrightness(color: Color): Float =
    color.red * 0.299f + color.green * 0.587f + color.blue * 0.114f

/**
 * Matches by prefix, so any name beginning with one of these syllables gets that colour. An
 * unmatched name, including an empty one, falls back to `defaultAccent`.
 */
fun colorForNote(doremi: String): Color = when {
    doremi.startsWith("ファ") -> Color(0xFF4FAF4F)
    doremi.startsWith("ド") -> Color(0xFFE8413A)
    doremi.startsWith("レ") -> Color(0xFFF08A2C)
    doremi.startsWith("ミ") -> Color(0xFFF2C200)
    doremi.startsWith("ソ") -> Color(0xFF2F9FD6)
    doremi.startsWith("ラ") -> Color(0xFF7A6BD1)
    doremi.startsWith("シ") -> Color(0xFFD05CA8)
    else -> defaultAccent
}

@Composable
private fun NoteBadge(note: String, modifier: Modifier = Modifier) {
    val background = colorForNote(note)
    // Light backgrounds above 0.65 get dark text. The yellow note (≈0.73) uses `darkTextColor`,
    // while the green note (≈0.53) keeps white.
    val textColor = if (perceivedBrightness(background) > 0.65f) darkTextColor else Color.White
    Box(
        modifier = modifier.background(background, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = note,
            color = textColor,
            fontSize = if (note.length >= 2) 11.sp else 14.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
    }
}

@Composable
private fun ZenvorioBoard(
    session: GameSession,
    modifier: Modifier = Modifier
) {
    val hapticFeedback = LocalHapticFeedback.current
    // The cast is unchecked, so element types are only checked when an element is read at
    // `cards[flatIndex]`.
    @Suppress("UNCHECKED_CAST")
    val cards = session.stageState.cards as List<ZenvorioCard>
    // The grid has three columns. Any cell past the last card in the final row is filled with a
    // `Spacer` so rows keep equal width.
    val rowCount = ZenvorioCategory.CATALOG.ceilDivide(cards.size, 3)
    BoxWithConstraints(modifier = modifier) {
        val gap = 14.dp
        // The board is at most 430 dp wide, with two gaps between three columns. With 400 dp
        // available, each cell is (400 − 28) / 3 = 124 dp wide.
        val boardWidth = minOf(this.maxWidth, 430.dp)
        val cellWidth = (boardWidth - gap * 2) / 3
        val availableHeight = this.maxHeight
        // Height is shared between rows after subtracting the gaps between them. With no rows, the
        // width is used so no division by zero occurs.
        val cellHeight = if (rowCount > 0) {
            (availableHeight - gap * (rowCount - 1)) / rowCount
        } else {
            cellWidth
        }
        // Taking the smaller of width and height keeps every cell square and lets the whole grid
        // fit both ways.
        val size = minOf(cellWidth, cellHeight)
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(gap),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            for (rowIndex in 0 until rowCount) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(gap),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    for (columnIndex in 0 until 3) {
                        val flatIndex = rowIndex * 3 + columnIndex
                        if (flatIndex < cards.size) {
                            val card = cards[flatIndex]
                            // The identifier mixes card id and pitch into a seed, so each card's
                            // steam and bubble layout is the same on every redraw.
                            ZenvorioCardCell(
                                cellState = session.cellStates[card.cardId],
                                note = card.note.kanaName,
                                showLabel = session.stageState.isShowingLabel,
                                identifier = card.cardId * 31 + card.note.pitchNumber,
                                onClick = {
                                    if (session.onCellTapped(card.cardId)) {
                                        // Haptic feedback fires only when `onCellTapped` returns
                                        // true.
                                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                    }
                                },
                                modifier = Modifier.size(size)
                            )
                        } else {
                            Spacer(modifier = Modifier.size(size))
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun ZenvorioCardCell(
    cellState: CellState,
    note: String,
    showLabel: Boolean,
    identifier: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Any state other than `BATTER` turns the card to 180° over 320 ms, and going back to `BATTER`
    // turns it back to 0°.
    val rotation by animateFloatAsState(
        targetValue = if (cellState != CellState.BATTER) 180f else 0f,
        animationSpec = tween(320),
        label = "zenvorioFlip"
    )
    // The scale is remembered per cell and only changes in the effect below, so it stays at 1
    // except during the pop.
    val scale = remember { Animatable(1f) }
    LaunchedEffect(cellState) {
        // Becoming `SAUCED` jumps to 108% size and eases back to 100% over 220 ms; other state
        // changes leave the scale alone.
        if (cellState == CellState.SAUCED) {
            scale.snapTo(1.08f)
            scale.animateTo(1f, animationSpec = tween(220))
        }
    }
    Box(
        modifier = modifier
            .graphicsLayer {
                rotationY = rotation
                // The camera distance is scaled by screen density so the perspective of the flip
                // looks alike on different screens.
                cameraDistance = density * 12f
                scaleX = scale.value
                scaleY = scale.value
            }
            .clickable(onClick = onClick)
    ) {
        // The face is chosen from the animated angle, not the target state, so the new face
        // appears only once the card passes edge-on at 90°.
        if (rotation <= 90f) {
            // Front side: still raw batter until the card has turned past halfway
            Canvas(modifier = Modifier.fillMaxSize()) {
                drawZenvorioBody(CellState.BATTER, identifier)
            }
        } else {
            // Back side is mirrored back so it is not drawn reversed
            Box(modifier = Modifier.fillMaxSize().graphicsLayer { rotationY = 180f }) {
                Canvas(modifier = Modifier.fillMaxSize()) {
                    drawZenvorioBody(cellState, identifier)
                }
                if (cellState == CellState.SAUCED && showLabel) {
                    // The badge covers 44% of the cell in its top-end corner and appears only on a
                    // sauced card while the stage shows labels.
                    NoteBadge(note, Modifier.align(Alignment.TopEnd).fillMaxSize(0.44f))
                }
            }
        }
    }
}

/**
 * Layers, in order: a dark disk at 98% of the half-size, a yellow glow for sauced cards, the body
 * at 82% with a gradient centre shifted up-left, then state decorations. A 100 px cell gives a
 * radius of 50 and a body radius of 41.
 */
private fun DrawScope.drawZenvorioBody(cellState: CellState, identifier: Int) {
    val center = this.center
    val radius = size.minDimension / 2f
    drawCircle(
        brush = Brush.radialGradient(
            colors = listOf(Color(0x66000000), Color(0x33000000)),
            center = center,
            radius = radius
        ),
        radius = radius * 0.98f,
        center = center
    )
    if (cellState == CellState.SAUCED) {
        drawCircle(
            brush = Brush.radialGradient(
                colors = listOf(sauceColor.copy(alpha = 0.55f), sauceColor.copy(alpha = 0f)),
                center = center,
                radius = radius
            ),
            radius = radius,
            center = center
        )
    }
    val bodyRadius = radius * 0.82f
    val (startColor, endColor) = when (cellState) {
        CellState.BATTER -> batterStart to batterEnd
        CellState.GRILLED -> grilledStart to grilledEnd
        CellState.SAUCED -> sauceStart to sauceEnd
    }
    drawCircle(
        brush = Brush.radialGradient(
            colors = listOf(startColor, endColor),
            center = Offset(center.x - 0.35f * bodyRadius, center.y - 0.4f * bodyRadius),
            radius = 1.9f * bodyRadius
        ),
        radius = bodyRadius,
        center = center
    )
    when (cellState) {
        CellState.BATTER -> Unit
        CellState.GRILLED -> drawSteam(this, center, bodyRadius, identifier)
        CellState.SAUCED -> {
            drawSauceShine(this, center, bodyRadius)
            drawSauceBubbles(this, center, bodyRadius, identifier)
        }
    }
}

/**
 * `maxWidth` receives the body radius here. With a radius of 41, the wave spans about ±25.4 px
 * around the centre in three cubic segments about 16.9 px long, each bulging up then down by about
 * 9 px.
 */
private fun drawSauceShine(scope: DrawScope, center: Offset, maxWidth: Float) {
    val highlightWidth = maxWidth * 0.62f
    val left = center.x - highlightWidth
    val top = center.y - maxWidth * 0.05f
    val right = center.x + highlightWidth
    val amplitude = maxWidth * 0.22f
    val wavePath = Path().apply {
        moveTo(left, top)
        val step = (right - left) / 3f
        for (index in 0 until 3) {
            val startX = left + step * index
            cubicTo(
                startX + step * 0.25f,
                top - amplitude,
                startX + step * 0.75f,
                top + amplitude,
                startX + step,
                top
            )
        }
    }
    // The 2.8 dp stroke width is converted with the scope's density, so the line keeps the same
    // physical thickness on any screen.
    scope.drawPath(
        path = wavePath,
        color = outlineColor,
        style = Stroke(width = with(scope) { 2.8.dp.toPx() }, cap = StrokeCap.Round)
    )
}

/**
 * Seeded from the card identifier plus 7, so the bubble layout is fixed per card and uses a
 * different sequence from the steam seed.
 */
private fun drawSauceBubbles(scope: DrawScope, center: Offset, maxWidth: Float, seed: Int) {
    val random = Random(seed + 7)
    for (index in 0 until 6) {
        val angle = random.nextFloat() * 2f * Math.PI.toFloat()
        // Each of the six bubbles lies 15% to 70% of the body radius from the centre, with a
        // radius of 4.5% to 7.5% of the body radius.
        val distance = maxWidth * (0.15f + random.nextFloat() * 0.55f)
        val radius = maxWidth * (0.045f + random.nextFloat() * 0.03f)
        val circleCenter = Offset(
            x = center.x + cos(angle) * distance,
            y = center.y + sin(angle) * distance
        )
        scope.drawCircle(
            color = highlightColor,
            radius = radius,
            center = circleCenter
        )
    }
}

/**
 * Draws four translucent blobs seeded by the card identifier, placed 25% to 75% of the body radius
 * from the centre. Each has a radius of 10% to 18% of it and uses the dark grilled colour at 35%
 * to 60% alpha.
 */
private fun drawSteam(scope: DrawScope, center: Offset, maxWidth: Float, seed: Int) {
    val random = Random(seed)
    for (index in 0 until 4) {
        val angle = random.nextFloat() * 2f * Math.PI.toFloat()
        val distance = maxWidth * (0.25f + random.nextFloat() * 0.5f)
        val strokeWidth = maxWidth * (0.1f + random.nextFloat() * 0.08f)
        val color = grilledEnd.copy(alpha = 0.35f + random.nextFloat() * 0.25f)
        val circleCenter = Offset(
            x = center.x + cos(angle) * distance,
            y = center.y + sin(angle) * distance
        )
        scope.drawCircle(color = color, radius = strokeWidth, center = circleCenter)
    }
}
