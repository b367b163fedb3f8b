/*
 * Draws a list of problems as a grid of tappable cells over a background chosen by ExerciseType,
 * with an optional ad slot and a back/title row below it. ProblemListScreen stacks the background
 * layers and then the content column. ProblemGrid works out columns, gaps and scrolling from the
 * space it is given, and ProblemCell draws one cell. A tap sends the problem's index back through
 * onRowClick. SubMenuBannerAd reports ad outcomes through onAdResult, either from
 * ProblemAdListener or when consent finishes without permission to request ads.
 */
@file:JvmName("ProblemListScreenKt")

package app.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import app.alsano.AlsaNoStageBackground
import app.cytevio.HouseAdBanner
import app.game.ZenvorioBackground
import app.game.trill.PolyrhythmBackground
import app.game.trill.TrillStageBackgroundKt
import app.game.trill.stageBackground as GoldfishStageBackground
import app.harmonics.HarmonicsStageBackgroundKt
import app.rhythm.MimicTaikoStageBackground
import app.rhythm2.AdSelector
import app.consent.AdConsentManager
import app.ui.components.ProBadge
import app.ui.components.twoLayerBorder
import app.ui.decoration.PalaceBackground
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.meldalor.harmonize.R
import harmonize.ui.theme.safeAreaPadding
import harmonize.ui.theme.textShadow
import ui.drone.DroneStageBackgroundKt

/**
 * Used together as the two border colours of a cell with three or more stars, in place of the tint
 * and white used for other cells.
 */
private val backgroundColorLight = Color(0xFF222032)
private val backgroundColorDark = Color(0xFFF8F7D8)

/**
 * Draws one grid cell: a rounded, clickable box with a two-layer border. A locked problem shows
 * only the kagi image and, for proLocked, a ProBadge. An unlocked problem shows its title, its
 * stars and the checked mark for lastPlayed.
 */
@Composable
private fun ProblemCell(problem: ProblemRowUi, tint: Color, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
    ) {
        // The border is drawn as its own full-size layer under the content, so the image or text
        // on top is not inset by it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .twoLayerBorder(
                    RoundedCornerShape(10.dp),
                    if (problem.stars >= 3) backgroundColorLight else tint,
                    if (problem.stars >= 3) backgroundColorDark else Color.White,
                    2.dp
                )
        )
        // The title, stars and checked mark are left out here, so a locked cell never shows them
        // even if its fields are set.
        if (problem.locked) {
            Image(
                painter = painterResource(R.drawable.kagi),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
            if (problem.proLocked) {
                ProBadge()
            }
        } else {
            // The bottom padding lifts the title off the centre so that it does not collide with
            // the star row anchored at the bottom.
            Text(
                problem.title,
                modifier = Modifier.align(Alignment.Center).padding(bottom = 16.dp),
                color = colorResource(R.color.colorText),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold,
                    shadow = textShadow()
                )
            )

            // Guarded by stars > 0, so repeat gets a positive count; for example, 3 stars gives
            // three emoji on a single line.
            if (problem.stars > 0) {
                Text(
                    text = "⭐".repeat(problem.stars),
                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 8.dp),
                    color = colorResource(R.color.colorText),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }

            // Drawn last and at full size, so the mark sits over the title and stars.
            if (problem.lastPlayed) {
                Image(
                    painter = painterResource(R.drawable.checked),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

/**
 * Lays out cells in fixed 65.dp squares, row by row. It derives the column count and gaps from the
 * constraints it gets from the weighted box in ProblemListScreen.
 */
@Composable
private fun ProblemGrid(rows: List<ProblemRowUi>, tint: Color, onRowClick: (Int) -> Unit) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize()
    ) {
        val minCellWidth = 65.dp
        // The extra 4.dp reserves room for at least one gap per column when counting columns,
        // while each cell is still drawn at minCellWidth.
        val cellMinWidth = minCellWidth + 4.dp
        // As many columns as fit the width, between 1 and 4.
        val columns = minOf(4, ((maxWidth - 4.dp) / cellMinWidth).toInt()).coerceAtLeast(1)

        // Leftover space is spread into gaps of at least 4.dp.
        val visibleRows = if (maxHeight < 500.dp) 5 else 6
        // Gaps are sized so that visibleRows rows fill the height exactly. For example, with a
        // height of 640.dp there are 6 rows, and (640 − 390) / 7 gives about 35.7.dp. At a width
        // of 360.dp, (360 − 4) / 69 gives 5, which is capped at 4 columns, and (360 − 260) / 5
        // gives a horizontal gap of 20.dp.
        val verticalGap = ((maxHeight - visibleRows * minCellWidth) / (visibleRows + 1)).coerceAtLeast(4.dp)
        val horizontalGap = ((maxWidth - columns * minCellWidth) / (columns + 1)).coerceAtLeast(4.dp)

        // Integer ceiling division: 10 problems in 4 columns gives (10 + 3) / 4 = 3 rows. An empty
        // list gives 0 rows.
        val rowCount = (rows.size + columns - 1) / columns
        val neededHeight = rowCount * minCellWidth + (rowCount + 1) * verticalGap
        // This uses the same gap as the layout. With 3 rows, 195 + 4 × 35.7 ≈ 338.dp fits in
        // 640.dp. With 8 rows, about 841.dp does not fit, so the column scrolls. When rowCount
        // equals visibleRows and the gap was not clamped, the needed height equals maxHeight
        // exactly and no scroll is added.
        val isOverflowing = neededHeight > maxHeight

        Column(
            modifier = Modifier
                .fillMaxSize()
                .then(
                    if (isOverflowing) {
                        // Scrolling is added only on overflow. Otherwise the column keeps the
                        // plain Modifier.
                        Modifier.verticalScroll(rememberScrollState())
                    } else {
                        Modifier
                    }
                )
        ) {
            for (r in 0 until rowCount) {
                Spacer(modifier = Modifier.height(verticalGap))
                // The row padding and spacedBy use the same gap, so columns × 65.dp plus (columns
                // + 1) gaps fills the width. For example, 4 × 65 + 5 × 20 = 360.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = horizontalGap),
                    horizontalArrangement = Arrangement.spacedBy(horizontalGap)
                ) {
                    for (c in 0 until columns) {
                        val idx = r * columns + c
                        Box(
                            modifier = Modifier.size(minCellWidth)
                        ) {
                            // Slots past the end of the list stay as empty boxes, so a short last
                            // row keeps its cells aligned to the columns above.
                            if (idx < rows.size) {
                                val item = rows[idx]
                                // remember keyed on onRowClick and idx keeps the same click lambda
                                // across recompositions. A new lambda is made only when the
                                // callback or the index changes.
                                ProblemCell(problem = item, tint = tint, onClick = remember(onRowClick, idx) { { onRowClick(idx) } })
                            }
                        }
                    }
                }
            }

            // Closing gap, so the total height matches the (rowCount + 1) gaps counted in
            // neededHeight.
            Spacer(modifier = Modifier.height(verticalGap))
        }
    }
}

// Named for the Java callers (SubMenuActivity, AlsaNoMenuActivity); the Color parameter would mangle it.
@Composable
@JvmName("ProblemListScreen")
fun ProblemListScreen(
    rows: List<ProblemRowUi>,
    title: String,
    tint: Color,
    background: ExerciseType,
    adSlotState: AdSelector.AdType,
    adUnitId: String,
    onAdResult: (Boolean) -> Unit,
    onRowClick: (Int) -> Unit,
    onBack: () -> Unit,
) {
    // Children are drawn in order, so the background layers below sit under the content column
    // that comes last. Each layer checks a different ExerciseType value, so at most one background
    // is drawn.
    Box(modifier = Modifier.fillMaxSize().background(colorResource(R.color.background))) {
        if (background == ExerciseType.MORNING || background == ExerciseType.EVENING) {
            Image(
                painter = painterResource(if (background == ExerciseType.EVENING) R.drawable.background_evening else R.drawable.background_morning),
                contentDescription = null,
                modifier = Modifier.fillMaxSize().graphicsLayer(alpha = 0.2f),
                contentScale = ContentScale.Crop
            )
        }
        if (background == ExerciseType.MOON || background == ExerciseType.RHYTHM) {
            Image(
                painter = painterResource(if (background == ExerciseType.MOON) R.drawable.background_moon else R.drawable.background_rhythm),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        if (background == ExerciseType.MIMIC_TAIKO) {
            MimicTaikoStageBackground.StageBackground(null, 0.4f, false, currentComposer, 0, 5)
        }
        // The translucent black box darkens the picture under the cells. The SCALE case below does
        // the same with a stronger alpha.
        if (background == ExerciseType.DESERT) {
            Image(
                painter = painterResource(R.drawable.background_desert),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.35f)))
        }
        if (background == ExerciseType.ZENVORIO) {
            ZenvorioBackground(Modifier.fillMaxSize(), 0.35f)
        }
        if (background == ExerciseType.ARPEGGIO) {
            PalaceBackground.drawBackground(0.45f, currentComposer, 0, 0)
        }
        if (background == ExerciseType.GOLDFISH) {
            GoldfishStageBackground(Modifier.fillMaxSize(), 0.35f)
        }
        if (background == ExerciseType.POLYRHYTHM) {
            PolyrhythmBackground.PolyrhythmSpaceBackground(Modifier.fillMaxSize(), 0.45f, currentComposer, 0, 0)
        }
        if (background == ExerciseType.DRONE) {
            DroneStageBackgroundKt.DroneStageBackground(0.45f, currentComposer, 0, 0)
        }
        if (background == ExerciseType.HARMONICS) {
            HarmonicsStageBackgroundKt.stageBackground(null, 0.25f, currentComposer, 0, 1)
        } else if (background == ExerciseType.EAR_COPY) {
            AlsaNoStageBackground(warmFlash = 0.45f)
        }
        if (background == ExerciseType.TRILL) {
            TrillStageBackgroundKt.drawTrillBackground(Modifier.fillMaxSize(), 0.18f, currentComposer, 0, 0)
        }
        if (background == ExerciseType.SCALE) {
            Image(
                painter = painterResource(R.drawable.bazaar_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.45f)))
        }
        // safeAreaPadding keeps the grid, the ad slot and the back row inside the safe area, while
        // the background above still fills the whole box.
        Column(modifier = Modifier.fillMaxSize().safeAreaPadding()) {

            // weight(1f) gives the grid whatever height is left after the ad slot and the back
            // row. That leftover height is the maxHeight ProblemGrid measures against.
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                ProblemGrid(rows, tint, onRowClick)
            }

            // COLLAPSED removes the 90.dp slot entirely, giving the grid more height. BANNER shows
            // SubMenuBannerAd, and every other AdType shows HouseAdBanner.
            if (adSlotState != AdSelector.AdType.COLLAPSED) {
                Box(
                    modifier = Modifier.fillMaxWidth().height(90.dp).padding(bottom = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    if (adSlotState == AdSelector.AdType.BANNER) {
                        SubMenuBannerAd(adUnitId, onAdResult)
                    } else {
                        HouseAdBanner()
                    }
                }
            }

            // The back button is anchored at the bottom start and the title at the bottom end of
            // the same box, so the two share one line.
            Box(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .size(50.dp)
                        .twoLayerBorder(CircleShape, tint, Color.White, 2.dp)
                        .clickable(onClick = onBack),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.ios_back),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                }

                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.BottomEnd),
                    color = colorResource(R.color.colorText),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * Shows one fixed-size banner and reports its outcome through onAdResult. It waits on two consent
 * states: it loads once ads may be requested, and it reports false at once if consent finishes
 * without that permission.
 */
@Composable
private fun SubMenuBannerAd(adUnitId: String, onAdResult: (Boolean) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    val canRequestAds by AdConsentManager.INSTANCE.canRequestAdsState as State<Boolean>
    @Suppress("UNCHECKED_CAST")
    val consentDone by AdConsentManager.INSTANCE.consentDoneState as State<Boolean>

    // Held in remember, so the flag lasts only while this composable stays in composition. A
    // banner that leaves and comes back requests again.
    val loadedOnce = remember { androidx.compose.runtime.mutableStateOf(false) }
    // Reruns whenever either key changes, so a refusal that arrives after the first composition
    // still reaches onAdResult even though no load is ever attempted.
    LaunchedEffect(consentDone, canRequestAds) {
        if (consentDone && !canRequestAds) {
            onAdResult(false)
        }
    }

    // The factory runs once per view. adUnitId and the listener wrapping onAdResult are fixed at
    // that point, and later values are not applied to the same AdView.
    AndroidView(
        factory = { ctx ->
            AdView(ctx).apply {
                setAdSize(AdSize.BANNER)
                setAdUnitId(adUnitId)
                setAdListener(ProblemAdListener(onAdResult))
            }
        },
        update = { adView ->
            // Request an ad only once, after ads may be requested.
            if (canRequestAds && !loadedOnce.value) {
                // The flag is set before loadAd, so later update passes, which run on
                // recomposition after a read state changes, skip the request.
                loadedOnce.value = true
                adView.loadAd(AdRequest.Builder().build())
            }
        },
        onRelease = { adView -> adView.destroy() }
    )
}
