/*
 * Draws the end-of-level result screen: a face image, a star rating, the score text, action
 * buttons, an optional progress bar and, unless ads are removed, a banner ad sized to the height
 * that is left over. ResultScreen works out its defaults from the rank and lets the optional
 * parameters override them, then hands drawing off to the private helpers for stars, buttons, the
 * hint toast and the banner. The banner area writes its height into the hintBottomOffset state,
 * and the small hint toast reads it to sit above the banner. The toast is drawn in the outer Box
 * after the main Column, so it overlays the content. BannerAd shows a house ad when ads are
 * disabled, a load fails or consent rules out requests, and it asks for a real ad at most once per
 * remembered instance.
 */
package app.ui.result

import android.view.Gravity
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.meldalor.harmonize.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import app.cytevio.HouseAdBanner
import app.consent.AdConsentManager
import app.rhythm2.BillingManager
import app.rhythm2.Mood
import app.rhythm2.TimingJudgement
import app.ui.components.PainterRoundIconButton
import app.ui.components.StarProgressBar
import app.ui.components.twoLayerBorder
import harmonize.ui.theme.ThemeColors
import harmonize.ui.theme.ThemeTypography
import harmonize.ui.theme.safeAreaPadding
import harmonize.ui.theme.textShadow
import kotlinx.coroutines.delay

/**
 * Shared grey for the subtitle, the new-highscore line and the category title.
 */
private val SubtleGray = Color(0xFFAAAAAA)

// Java callers name it plainly; the Color parameter would otherwise mangle the JVM name.
@JvmName("ResultScreen")
@Composable
fun ResultScreen(
    rank: TimingJudgement,
    centText: String,
    categoryTitle: String,
    isNewHighscore: Boolean,
    progress: Int,
    progressTotal: Int,
    hintMode: Int,
    adUnitId: String,
    adsRemoved: Boolean = false,
    onSettings: () -> Unit,
    onCorrects: () -> Unit,
    onYours: () -> Unit,
    onList: () -> Unit,
    onRetry: () -> Unit,
    onNext: () -> Unit,
    accentColor: Color = Color(ThemeColors.INSTANCE.primary.toULong()),
    statusText: String? = null,
    @DrawableRes faceRes: Int? = null,
    statusSubtitle: String? = null,
    showAnswerButtons: Boolean = true,
    hintText: String? = null,
    nextEnabled: Boolean? = null,
    replayLabel: String? = null,
    compareLabel: String? = null,
    onReplay: () -> Unit = {},
    onCompare: () -> Unit = {},
    bounceKey: Int = 0,
    faceScale: Float = 1f,
    correctNotes: List<Int>? = null,
    yourNotes: List<Int>? = null,
    bookLabel: String? = null,
    onBookClick: () -> Unit = {},
    showProgress: Boolean = true,
) {
    // A MISS counts as failed and every other rank counts as cleared. This flag drives the default
    // status text, the default Next state and whether the highscore line may appear.
    val cleared = rank != TimingJudgement.MISS
    // A non-null nextEnabled wins over the rank. For example, a MISS with nextEnabled = true still
    // enables Next, while null falls back to cleared.
    val canGoNext = nextEnabled ?: cleared
    // Stars by rank: PERFECT gives 3, GREAT gives 2, GOOD gives 1, and anything else gives 0 with
    // three empty slots.
    val starCount = when (rank) {
        TimingJudgement.PERFECT -> 3
        TimingJudgement.GREAT -> 2
        TimingJudgement.GOOD -> 1
        else -> 0
    }

    // Space taken by the banner ad, used to keep the hint toast above it
    var hintBottomOffset by remember { mutableStateOf(0.dp) }

    // A supplied faceRes is used as is. Otherwise the mood derived from starCount picks one of
    // four drawables. The when has no else branch, so it must list every Mood value to compile.
    val face = faceRes ?: when (Mood.Companion(null).fromLevel(starCount)) {
        Mood.SAD -> R.drawable.ebifurya3
        Mood.SMIRK -> R.drawable.ebifurya_smirk
        Mood.PROUD -> R.drawable.ebifurya_proud
        Mood.JOY -> R.drawable.ebifurya4
    }

    // A supplied statusText replaces the cleared or failed string resources.
    val resolvedStatus = statusText ?: if (cleared) {
        stringResource(R.string.LEVEL_CLEARED)
    } else {
        stringResource(R.string.LEVEL_FAILED)
    }

    // Keyed on adsRemoved, so it reruns when the flag flips. Once ads are removed the banner area
    // is no longer composed, so only this resets the toast offset that the banner had written.
    LaunchedEffect(adsRemoved) {
        if (adsRemoved) {
            hintBottomOffset = 0.dp
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .safeAreaPadding()
    ) {
        // With ads, the content packs to the top and the banner Box below takes the remaining
        // height through weight. Without ads, the content is centred vertically.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = if (adsRemoved) Arrangement.Center else Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The top gap is only kept in the banner layout.
                Spacer(Modifier.height(if (adsRemoved) 0.dp else 20.dp))

                // Optional single-line label; tapping it calls onBookClick.
                if (bookLabel != null) {
                    Text(
                        text = "\uD83D\uDCD6 $bookLabel",
                        modifier = Modifier
                            .clickable(onClick = onBookClick)
                            .padding(bottom = 8.dp),
                        color = Color(0xFFB4CDFF),
                        maxLines = 1,
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            shadow = Shadow(
                                color = Color.Black.copy(alpha = 0.8f),
                                offset = Offset(0f, 1f),
                                blurRadius = 2f
                            )
                        )
                    )
                }

                // One bounce value serves both face layouts below. It is remembered, so a running
                // animation survives recompositions.
                val faceBounce = remember { Animatable(1f) }
                // The effect also runs on first composition with the default key 0, and the
                // positive check keeps that from bouncing. Each new positive bounceKey snaps the
                // scale to 1.12, then eases it back to 1 over 180 ms.
                LaunchedEffect(bounceKey) {
                    if (bounceKey > 0) {
                        faceBounce.snapTo(1.12f)
                        faceBounce.animateTo(1f, tween(180))
                    }
                }

                // Face with the note comparison beside it, or the face alone
                if (correctNotes != null && yourNotes != null && correctNotes.isNotEmpty()) {
                    // This layout is chosen only when both lists are non-null and correctNotes has
                    // entries; yourNotes may be empty. The face keeps a fixed 123 dp width and the
                    // chart takes the rest through weight.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(78.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(face),
                            contentDescription = null,
                            modifier = Modifier
                                .width(123.dp)
                                .height(78.dp)
                                .graphicsLayer {
                                    // Scaling is anchored at the middle of the left edge, so the
                                    // face grows rightwards and stays lined up with its
                                    // CenterStart alignment. faceScale multiplies the bounce: with
                                    // 0.9 at the 1.12 peak, the scale is about 1.008.
                                    transformOrigin = TransformOrigin(0f, 0.5f)
                                    scaleX = faceBounce.value * faceScale
                                    scaleY = faceScale * faceBounce.value
                                },
                            alignment = Alignment.CenterStart,
                            contentScale = ContentScale.Fit
                        )
                        // Receives both note lists and fills the row height beside the face, inset
                        // 10 dp from it.
                        NoteComparisonChart(
                            correctNotes,
                            yourNotes,
                            Modifier
                                .weight(1f)
                                .height(78.dp)
                                .padding(start = 10.dp)
                        )
                    }
                } else {
                    // Without the chart, the image spans the full width but the picture stays
                    // left-aligned and scales from the same origin.
                    Image(
                        painter = painterResource(face),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(78.dp)
                            .graphicsLayer {
                                transformOrigin = TransformOrigin(0f, 0.5f)
                                scaleX = faceBounce.value * faceScale
                                scaleY = faceScale * faceBounce.value
                            },
                        alignment = Alignment.CenterStart,
                        contentScale = ContentScale.Fit
                    )
                }

                Spacer(Modifier.height(4.dp))

                Text(
                    text = resolvedStatus,
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(Modifier.height(10.dp))
                StarRow(starCount)
                Spacer(Modifier.height(10.dp))

                // The score text is centred across the full width, and the settings button
                // overlaps its end edge in the same Box.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = centText,
                        color = Color.White,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                    PainterRoundIconButton(
                        painter = painterResource(R.drawable.ios_gear),
                        contentDescription = stringResource(R.string.result_settings_cd),
                        onClick = onSettings,
                        modifier = Modifier.align(Alignment.CenterEnd),
                        size = 40.dp,
                        contentColor = accentColor
                    )
                }

                // A supplied subtitle takes priority. The new-highscore line only appears when
                // there is no subtitle, the level is cleared and isNewHighscore is true.
                if (statusSubtitle != null) {
                    Spacer(Modifier.height(2.dp))
                    Text(
                        text = statusSubtitle,
                        color = SubtleGray,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                } else if (cleared && isNewHighscore) {
                    Spacer(Modifier.height(2.dp))
                    Text(
                        text = stringResource(R.string.NEW_HIGHSCORE),
                        color = SubtleGray,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                Spacer(Modifier.height(16.dp))
                Text(
                    text = categoryTitle,
                    color = SubtleGray,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(16.dp))

                // showAnswerButtons wins. The replay and compare pair appears only when both
                // labels are non-null; otherwise neither row nor its spacer is drawn.
                if (showAnswerButtons) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.Top
                    ) {
                        PillButton(
                            text = stringResource(R.string.result_corrects_button),
                            onClick = onCorrects,
                            modifier = Modifier.width(120.dp),
                            color = accentColor
                        )
                        PillButton(
                            text = stringResource(R.string.result_yours_button),
                            onClick = onYours,
                            modifier = Modifier.width(120.dp),
                            color = accentColor
                        )
                    }
                    Spacer(Modifier.height(14.dp))
                } else if (replayLabel != null && compareLabel != null) {
                    // A fixed 260 dp row split equally by weight, so each button is (260 − 12) / 2
                    // = 124 dp, with compare on the left.
                    Row(
                        modifier = Modifier.width(260.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        ReplayButton(
                            text = compareLabel,
                            onClick = onCompare,
                            color = accentColor,
                            modifier = Modifier.weight(1f)
                        )
                        ReplayButton(
                            text = replayLabel,
                            onClick = onReplay,
                            color = accentColor,
                            modifier = Modifier.weight(1f)
                        )
                    }
                    Spacer(Modifier.height(14.dp))
                }

                // List, retry and next, evenly spaced across the width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    PainterRoundIconButton(
                        painter = painterResource(R.drawable.ios_list),
                        contentDescription = stringResource(R.string.result_list_cd),
                        onClick = onList,
                        size = 52.dp,
                        contentColor = accentColor
                    )
                    PainterRoundIconButton(
                        painter = painterResource(R.drawable.ios_retry),
                        contentDescription = stringResource(R.string.result_retry_cd),
                        onClick = onRetry,
                        size = 52.dp,
                        contentColor = accentColor
                    )
                    // A disabled Next is both dimmed to 30% alpha and given enabled = false, so it
                    // looks inactive and ignores taps.
                    PainterRoundIconButton(
                        painter = painterResource(R.drawable.ios_next),
                        contentDescription = stringResource(R.string.result_next_cd),
                        onClick = onNext,
                        modifier = if (canGoNext) Modifier else Modifier.alpha(0.3f),
                        size = 52.dp,
                        enabled = canGoNext,
                        contentColor = accentColor
                    )
                }

                Spacer(Modifier.height(12.dp))

                // The label is formatted from the same progress and progressTotal values that the
                // bar draws.
                if (showProgress) {
                    StarProgressBar(
                        progress,
                        progressTotal,
                        Modifier.fillMaxWidth(),
                        stringResource(R.string.result_progress_format, progress, progressTotal),
                        18.dp,
                        color = accentColor
                    )
                }
            }

            if (!adsRemoved) {
                // weight(1f) gives this box whatever height the content leaves, and maxHeight
                // reports that height for picking the ad size.
                BoxWithConstraints(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // Largest banner that fits the remaining height
                    val adSize = when {
                        // Each threshold is the ad height plus the 8 dp bottom padding applied
                        // below: 250 + 8 = 258, 100 + 8 = 108, 50 + 8 = 58. For example, 120 dp
                        // left gives LARGE_BANNER, and 40 dp left gives no ad and an offset of 0.
                        maxHeight >= 258.dp -> AdSize.MEDIUM_RECTANGLE
                        maxHeight >= 108.dp -> AdSize.LARGE_BANNER
                        maxHeight >= 58.dp -> AdSize.BANNER
                        else -> null
                    }
                    // Must mirror the heights used in the thresholds above; anything without a
                    // size maps to 0 dp.
                    val adHeight = when (adSize) {
                        AdSize.MEDIUM_RECTANGLE -> 250.dp
                        AdSize.LARGE_BANNER -> 100.dp
                        AdSize.BANNER -> 50.dp
                        else -> 0.dp
                    }
                    // Publishes the chosen height to the toast, which adds 20 dp; a 100 dp banner
                    // puts the toast's bottom padding at 120 dp.
                    LaunchedEffect(adHeight) {
                        hintBottomOffset = adHeight
                    }
                    if (adSize != null) {
                        // The AdView's size is only set in its factory, so keying on adSize throws
                        // away the old view and its remembered state and builds a fresh banner
                        // when the size changes.
                        key(adSize) {
                            BannerAd(
                                adUnitId = adUnitId,
                                adSize = adSize,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 8.dp)
                            )
                        }
                    }
                }
            }
        }

        // 1: toast above the banner, 2: large toast at the top
        when (hintMode) {
            // Mode 1 places the small toast at the bottom end above the banner, and mode 2 places
            // a large one at the top. Any other value shows no toast.
            1 -> HintToast(
                text = hintText ?: stringResource(R.string.result_hint),
                large = false,
                bottomPadding = hintBottomOffset + 20.dp
            )
            // Switching between modes 1 and 2 composes the other branch, which gets its own
            // visibility state and timer.
            2 -> HintToast(
                text = hintText ?: stringResource(R.string.result_hint),
                large = true
            )
        }
    }
}

/**
 * The BoxScope receiver lets the toast align itself inside the screen's outer Box. It starts
 * visible and hides after a timeout or a tap, and in the same composition nothing sets it visible
 * again.
 */
@Composable
private fun BoxScope.HintToast(
    text: String,
    large: Boolean,
    bottomPadding: Dp = 0.dp
) {
    var visible by remember { mutableStateOf(true) }

    // Hides itself after a while
    LaunchedEffect(Unit) {
        // The Unit key runs the timer once when the toast enters composition; 8000 ms later it
        // fades out.
        delay(8000L)
        visible = false
    }

    AnimatedVisibility(
        visible = visible,
        modifier = if (large) {
            // The large toast centres at the top and needs no banner offset.
            Modifier
                .align(Alignment.TopCenter)
                .padding(horizontal = 24.dp, vertical = 12.dp)
        } else {
            // The small toast takes 72% of the width, hugs the end edge and is lifted by the
            // padding passed in.
            Modifier
                .align(Alignment.BottomEnd)
                .fillMaxWidth(0.72f)
                .padding(end = 16.dp, bottom = bottomPadding)
        },
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The whole surface is the dismiss target, and a tap hides it before the timer runs out.
        Surface(
            modifier = Modifier.clickable { visible = false },
            shape = RoundedCornerShape(18.dp),
            color = Color.White.copy(alpha = 0.95f)
        ) {
            Text(
                text = text,
                modifier = Modifier.padding(
                    horizontal = if (large) 20.dp else 16.dp,
                    vertical = if (large) 16.dp else 12.dp
                ),
                color = Color(0xFF333333),
                fontSize = if (large) 17.sp else 14.sp
            )
        }
    }
}

/**
 * Always draws three 50 dp slots: filled stars up to count, then empty ones.
 */
@Composable
private fun StarRow(count: Int) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        for (index in 0 until 3) {
            if (index < count) {
                // Keyed on count and index, so a new count resets each filled star to half size
                // and the effect below replays the pop.
                val scale = remember(count, index) { Animatable(0.5f) }
                LaunchedEffect(count) {
                    // A damping ratio of 0.3 is underdamped, so the star overshoots past full size
                    // and wobbles before settling at 1.
                    scale.animateTo(1f, spring(dampingRatio = 0.3f, stiffness = 200f))
                }
                Image(
                    painter = painterResource(R.drawable.hosi),
                    contentDescription = null,
                    modifier = Modifier
                        .size(50.dp)
                        .graphicsLayer {
                            scaleX = scale.value
                            scaleY = scale.value
                        }
                )
            } else {
                // Empty slots are static, with no animation.
                Image(
                    painter = painterResource(R.drawable.empty_hosi),
                    contentDescription = null,
                    modifier = Modifier.size(50.dp)
                )
            }
        }
    }
}

/**
 * A 44 dp tall button with a rounded two-layer border in the accent colour and white, showing one
 * line of bold text. Its width comes from the caller's modifier.
 */
@Composable
private fun ReplayButton(
    text: String,
    onClick: () -> Unit,
    color: Color,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .height(44.dp)
            .twoLayerBorder(RoundedCornerShape(15.dp), color, Color.White, 2.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
    }
}

/**
 * A 35 dp tall pill with fully rounded ends (50 percent corners). Its colour defaults to the
 * theme's primary.
 */
@Composable
private fun PillButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = Color(ThemeColors.INSTANCE.primary.toULong())
) {
    Box(
        modifier = modifier
            .height(35.dp)
            .twoLayerBorder(RoundedCornerShape(50), color, Color.White, 2.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Starts from the theme's button style with a text shadow added; the explicit colour and
        // size given here take precedence over the style's.
        Text(
            text = text,
            color = Color.White,
            fontSize = 15.sp,
            style = ThemeTypography.button.copy(shadow = textShadow())
        )
    }
}

/**
 * Shows a Mobile Ads banner of the given size, or a house ad of the same height when ads are
 * disabled, the load failed, or consent is settled and requests are not allowed.
 */
@Composable
private fun BannerAd(
    adUnitId: String,
    adSize: AdSize,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Read once when first composed. A later purchase reaches the screen only through the parent's
    // adsRemoved flag, which removes this composable.
    val adsDisabled = remember { BillingManager.INSTANCE.isAdRemoved(context) }
    var loadFailed by remember { mutableStateOf(false) }
    // Reading .value of these states during composition subscribes to them, so consent changes
    // recompose the banner.
    @Suppress("UNCHECKED_CAST")
    val canRequestAds = AdConsentManager.INSTANCE.canRequestAdsState as State<Boolean>
    @Suppress("UNCHECKED_CAST")
    val consentResolved = AdConsentManager.INSTANCE.consentDoneState as State<Boolean>
    // Remembered flag that keeps the update block from requesting more than one ad.
    var loadRequested by remember { mutableStateOf(false) }

    // House ad instead of the banner when ads are off, failed, or not allowed
    if (adsDisabled || loadFailed || (consentResolved.value && !canRequestAds.value)) {
        // The house ad takes the banner's dp height, so the layout keeps its size when it swaps
        // in.
        HouseAdBanner(
            modifier = modifier
                .fillMaxWidth()
                .height(adSize.height.dp)
        )
        // Returning early skips the AdView entirely. If loadFailed flips after the view exists,
        // the next recomposition drops the AndroidView, and its onRelease destroys the view.
        return
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The factory builds the AdView once. update runs after that and again whenever a state it
        // reads changes, which is how a later consent grant triggers the first load.
        AndroidView(
            factory = { viewContext ->
                AdView(viewContext).apply {
                    // The size and unit id must be set before any loadAd call, which update makes
                    // only after the factory finishes.
                    setAdSize(adSize)
                    setAdUnitId(adUnitId)
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                    )
                    // A failed load sets loadFailed, and the recomposition that follows switches
                    // to the house ad branch.
                    adListener = object : AdListener() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            loadFailed = true
                        }
                    }
                }
            },
            update = { view ->
                if (canRequestAds.value && !loadRequested) {
                    // The flag is set before loading, so later update passes never send a second
                    // request for this view.
                    loadRequested = true
                    view.loadAd(AdRequest.Builder().build())
                }
            },
            onRelease = { view ->
                view.destroy()
            }
        )
    }
}
