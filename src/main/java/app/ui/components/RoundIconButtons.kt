// Kotlin entry points for the round icon buttons of RoundIconButtonKt (recovered Java, which takes
// the Composer and the default mask explicitly), so Kotlin screens can call them with named
// arguments. An unspecified size or colour leaves the Java default in place.
@file:JvmName("RoundIconButtons")

package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

private fun defaultsMask(size: Dp, containerColor: Color, contentColor: Color): Int =
    (if (size == Dp.Unspecified) 16 else 0) or
        (if (containerColor == Color.Unspecified) 64 else 0) or
        (if (contentColor == Color.Unspecified) 128 else 0)

@Composable
fun PainterRoundIconButton(
    painter: Painter,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = Dp.Unspecified,
    enabled: Boolean = true,
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
) = RoundIconButtonKt.PainterRoundIconButton(
    painter, contentDescription, onClick, modifier, size.value, enabled,
    containerColor.value.toLong(), contentColor.value.toLong(), currentComposer, 0,
    defaultsMask(size, containerColor, contentColor),
)

@Composable
fun TextRoundIconButton(
    text: String,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = Dp.Unspecified,
    enabled: Boolean = true,
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
) = RoundIconButtonKt.TextRoundIconButton(
    text, contentDescription, onClick, modifier, size.value, enabled,
    containerColor.value.toLong(), contentColor.value.toLong(), currentComposer, 0,
    defaultsMask(size, containerColor, contentColor),
)
