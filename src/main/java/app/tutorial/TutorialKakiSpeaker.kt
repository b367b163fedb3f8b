/*
 * Types out a caption one grapheme cluster at a time in a speech bubble next to a character image
 * whose mouth alternates between two drawables while text appears. A LaunchedEffect keyed on the
 * caption raises a counter every 45 ms. The composable turns that counter into a visible prefix
 * with takeGraphemes and uses countGraphemes to know when to stop. The bubble lays out the full
 * caption invisibly, so its size stays fixed while the visible prefix grows.
 */
package app.tutorial

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldalor.harmonize.R
import kotlinx.coroutines.delay
import java.text.BreakIterator

private val accentColor = Color(0xFFFFD27A)
private val bubbleColor = Color(0xFF292929)

@Composable
fun TutorialKakiSpeaker(caption: String, modifier: Modifier = Modifier) {
    // Both states are remembered per caption, so a new caption starts from zero instead of
    // continuing the old count.
    var shownCount by remember(caption) { mutableIntStateOf(0) }
    var isMouthOpen by remember(caption) { mutableStateOf(false) }

    LaunchedEffect(caption) {
        shownCount = 0
        isMouthOpen = false

        // Counting grapheme clusters rather than chars keeps emoji and combining marks from being
        // shown half-typed.
        val totalUnits = countGraphemes(caption)
        if (totalUnits == 0) return@LaunchedEffect
        if (shownCount >= totalUnits) {
            isMouthOpen = false
            return@LaunchedEffect
        }

        while (true) {
            delay(45)
            shownCount++

            if (shownCount % 3 == 0) {
                // The mouth flips only on every third unit (counts 3, 6, 9…), so with 45 ms ticks
                // it changes about every 135 ms.
                isMouthOpen = !isMouthOpen
            }

            // The animation always ends with the mouth closed; for "Hello" (5 units) the loop
            // stops at count 5, after about 225 ms.
            if (shownCount >= totalUnits) {
                isMouthOpen = false
                break
            }
        }
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // An empty caption shows only the image, with no bubble.
        if (caption.isNotEmpty()) {
            val displayText = takeGraphemes(caption, shownCount)
            SpeechBubble(caption, displayText)
        }

        Image(
            painter = painterResource(
                if (isMouthOpen) R.drawable.kakifurya5 else R.drawable.kakifurya0
            ),
            contentDescription = null,
            modifier = Modifier.size(92.dp),
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
private fun SpeechBubble(text: String, visibleText: String) {
    // The shape is remembered so one instance serves the shadow, background and border across
    // recompositions.
    val shape = remember { SpeechBubbleShape() }
    Box(
        modifier = Modifier
            .widthIn(max = 320.dp)
            .shadow(
                elevation = 4.dp,
                shape = shape,
                clip = false
            )
            .background(
                color = Color.White,
                shape = shape
            )
            .border(
                width = 2.dp,
                color = accentColor,
                shape = shape
            )
            .padding(start = 13.dp, top = 11.dp, end = 13.dp, bottom = 22.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Invisible full text reserves the bubble's final size
        Text(
            text = text,
            modifier = Modifier.clearAndSetSemantics { },
            color = Color.Transparent,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        // The visible text carries the full caption as its description, so screen readers announce
        // the whole message at once rather than the growing prefix, while the transparent copy is
        // hidden from accessibility.
        Text(
            text = visibleText,
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = text
            },
            color = bubbleColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Each next() moves to the following cluster boundary until DONE, so the number of calls before
 * DONE equals the number of clusters.
 */
fun countGraphemes(message: String): Int {
    if (message.isEmpty()) return 0
    val it = BreakIterator.getCharacterInstance()
    it.setText(message)
    var count = 0
    while (it.next() != BreakIterator.DONE) count++
    return count
}

/**
 * Walks the cluster boundaries and cuts at the end of cluster number count. For "héllo" with count
 * 2 it returns "hé". If count exceeds the number of clusters, the loop runs out and the whole
 * message is returned.
 */
fun takeGraphemes(message: String, count: Int): String {
    if (count <= 0 || message.isEmpty()) return ""
    val it = BreakIterator.getCharacterInstance()
    it.setText(message)
    var grapheme = 0
    var end = it.next()
    while (end != BreakIterator.DONE && grapheme < count) {
        grapheme++
        if (grapheme == count) return message.substring(0, end)
        end = it.next()
    }
    return message
}
