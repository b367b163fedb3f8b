/*
 * Draws a small bold white label with the pro_badge string on a pill-shaped coloured background,
 * pinned to the top-end corner of the enclosing Box. Badge takes every size and colour as a
 * parameter with a default. ProBadge calls it with all the defaults. The JvmName annotations fix
 * the names that Java callers see.
 */
@file:JvmName("ProBadge")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldalor.harmonize.R

/** A small "PRO" tag in the top-end corner of a locked cell or card. */
@Composable
@JvmName("Badge")
fun BoxScope.Badge(
    modifier: Modifier = Modifier,
    color: Color = LockedColor,
    margin: Dp = 6.dp,
    horizontalPadding: Dp = 6.dp,
    verticalPadding: Dp = 2.dp,
    fontSize: TextUnit = 10.sp,
) {
    // The modifier order sets the look. The first padding(margin) sits outside the background, so
    // the pill stands off the corner. RoundedCornerShape(50) rounds the ends fully. The second
    // padding sits inside the pill, around the text. Moving the background before the first
    // padding would paint the colour right up to the Box's corner.
    Text(
        stringResource(R.string.pro_badge),
        modifier
            .align(Alignment.TopEnd)
            .padding(margin)
            .background(color, RoundedCornerShape(50))
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        color = Color.White,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
    )
}

/** The badge with its defaults, for Kotlin callers. */
@Composable
fun BoxScope.ProBadge() = Badge()
