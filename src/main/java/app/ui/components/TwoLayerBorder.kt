@file:JvmName("TwoLayerBorderModifier")

package app.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** Kotlin extension form of [TwoLayerBorderKt.twoLayerBorder]: [innerColor] fill inside an [outerColor] ring [borderWidth] wide. */
fun Modifier.twoLayerBorder(shape: Shape, innerColor: Color, outerColor: Color, borderWidth: Dp): Modifier =
    TwoLayerBorderKt.twoLayerBorder(this, shape, innerColor.value.toLong(), outerColor.value.toLong(), borderWidth.value)
