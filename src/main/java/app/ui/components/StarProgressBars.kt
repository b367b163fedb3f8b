// Kotlin entry point for BarsKt.StarProgressBar (recovered Java, which takes the Composer and the
// default mask explicitly), so Kotlin screens can call it with named arguments. color is the fill;
// an unspecified height or colour leaves the Java default in place.
@file:JvmName("StarProgressBars")

package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun StarProgressBar(
    current: Int,
    total: Int,
    modifier: Modifier = Modifier,
    pulse: String? = null,
    height: Dp = Dp.Unspecified,
    color: Color = Color.Unspecified,
) = BarsKt.StarProgressBar(
    current, total, modifier, pulse, height.value, 0f, color.value.toLong(), 0L, null, currentComposer, 0,
    (if (height == Dp.Unspecified) 16 else 0) or 32 or (if (color == Color.Unspecified) 64 else 0) or 128 or 256,
)
