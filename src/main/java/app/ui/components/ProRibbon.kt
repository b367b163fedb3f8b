@file:JvmName("ProRibbonKt")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Ribbon colour of a PRO card that is still locked. */
@get:JvmName("getLockedColor")
val LockedColor = Color(0xFFD9912B)

/** Ribbon colour of a PRO card that is open (trial or purchase). */
@get:JvmName("getUnlockedColor")
val UnlockedColor = Color(0xFF3E9F66)

/**
 * A diagonal band across the top-end corner of a card: [length] by [thickness], turned 45 degrees,
 * its centre [inset] in from the top and the end edge, clipped to the card.
 */
@Composable
@JvmName("ProRibbon")
fun BoxScope.ProRibbon(
    label: String,
    color: Color,
    length: Dp = 150.dp,
    thickness: Dp = 22.dp,
    inset: Dp = 24.dp,
    fontSize: TextUnit = 11.sp,
) {
    Box(Modifier.matchParentSize().clipToBounds()) {
        Box(
            Modifier
                .align(Alignment.TopEnd)
                .offset(x = length / 2 - inset, y = inset - thickness / 2)
                .requiredSize(length, thickness)
                .rotate(45f)
                .background(color),
            contentAlignment = Alignment.Center,
        ) {
            Text(label, color = Color.White, fontSize = fontSize, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, maxLines = 1)
        }
    }
}
