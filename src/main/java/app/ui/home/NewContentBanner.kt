/*
 * Shows a dismissible banner that cycles through a list of items, with a "NEW" badge, one line of
 * scrolling text and a close button. The current index lives in state tied to the list. An
 * updateTransition over that index cross-fades between items, and a LaunchedEffect advances the
 * index after a dwell time based on how far the text overflows its slot. The slot width is
 * captured by onSizeChanged and fed back into that dwell calculation, so the first pass uses a
 * length-based fallback.
 */
package app.ui.home

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import harmonize.ui.theme.ThemeColors
import kotlinx.coroutines.delay

@Composable
fun NewContentBanner(
    items: List<NewContentItem>,
    onTap: (NewContentItem) -> Unit,
    onDismiss: () -> Unit,
) {
    // An empty list returns before any state is created and draws nothing, which also keeps the
    // modulo operations below from dividing by zero.
    if (items.isEmpty()) return

    // Keyed on items, so passing a different list resets the banner to its first entry.
    var currentIndex by remember(items) { mutableIntStateOf(0) }
    val transition = updateTransition(targetState = currentIndex, label = "newContent")
    // Taken from the transition's settled state, so during a fade a tap still reports the item
    // that was showing, not the incoming one; the modulo keeps a stale index from an older, longer
    // list in range.
    val item = items[transition.currentState % items.size]
    // Taken from the target index, so the dwell timer is based on the item being faded in.
    val displayedItem = items[currentIndex % items.size]
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    // Zero means the text slot has not been laid out yet; the dwell calculation checks for that
    // case.
    var textAreaWidth by remember { mutableIntStateOf(0) }

    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .heightIn(min = 32.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(Color.Black.copy(alpha = 0.1f))
                .border(1.dp, Color.Black.copy(alpha = 0.18f), RoundedCornerShape(14.dp))
                .clickable { onTap(item) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(10.dp))
        // "NEW" badge
        Box(
            modifier =
                Modifier
                    .widthIn(min = 36.dp)
                    .heightIn(min = 16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(ThemeColors.INSTANCE.primary.toULong()))
                    .padding(horizontal = 4.dp, vertical = 1.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "NEW",
                color = Color.Black,
                style =
                    TextStyle(
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                    ),
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // Scrolling banner text, cross-fading between items
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .onSizeChanged { textAreaWidth = it.width },
            contentAlignment = Alignment.CenterStart,
        ) {
            // Keyed on the transition's index, so for 350 ms the outgoing and incoming texts are
            // both composed while one fades out and the other fades in.
            transition.AnimatedContent(
                transitionSpec = {
                    fadeIn(animationSpec = tween(350)) togetherWith fadeOut(animationSpec = tween(350))
                },
            ) { index ->
                Text(
                    text = bannerText(items[index % items.size]),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .basicMarquee(
                                iterations = Int.MAX_VALUE,
                                repeatDelayMillis = 1000,
                                initialDelayMillis = 1000,
                                velocity = bannerHeight,
                            ),
                    color = Color.Black,
                    softWrap = false,
                    maxLines = 1,
                    style = bannerTextStyle,
                )
            }
        }
        Box(
            modifier =
                Modifier
                    .size(36.dp)
                    .clickable { onDismiss() },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "✕",
                color = Color.Black.copy(alpha = 0.6f),
                style =
                    TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    ),
            )
        }
    }

    // Auto-cycle between banners once the current text has had time to scroll
    if (items.size > 1) {
        val text = bannerText(displayedItem)
        val dwellMillis =
            remember(text, textAreaWidth) {
                if (textAreaWidth <= 0) {
                    NewContentCatalog.INSTANCE.durationForCount(text.length)
                } else {
                    // Distance the marquee has to scroll beyond the visible width
                    val overflowPx =
                        (textMeasurer.measure(text, bannerTextStyle).size.width - textAreaWidth).toFloat()
                    val velocityPx = with(density) { bannerHeight.toPx() }
                    NewContentCatalog.INSTANCE.durationFromRatio(overflowPx, velocityPx)
                }
            }
        // Any change to the keys cancels the pending delay and starts a new one, so measuring the
        // slot restarts the current item's timer from zero.
        LaunchedEffect(items, currentIndex, dwellMillis) {
            delay(dwellMillis)
            // Wraps around: with three items, index 2 goes back to 0.
            currentIndex = (currentIndex + 1) % items.size
        }
    }
}

/**
 * Composable only because stringResource must be read during composition.
 */
@Composable
private fun bannerText(item: NewContentItem): String =
    "${item.icon} ${stringResource(item.titleRes)} — ${stringResource(item.subtitleRes)}"

private val bannerHeight = 35.dp

/**
 * Shared by the drawn Text and the TextMeasurer, so the measured width matches what is rendered.
 */
private val bannerTextStyle =
    TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
    )
