// Java-callable forwarders to Compose text functions whose JVM names are mangled or synthetic.
// Each one calls the real library function by its Kotlin name; value classes cross as their raw JVM types.
@file:JvmName("TextBridge")

package app.compose

import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

@JvmName("ellipsis") fun ellipsis(): TextOverflow = TextOverflow.Ellipsis
@JvmName("fontSize") fun fontSize(style: TextStyle): TextUnit = style.fontSize
@JvmName("times") fun times(size: TextUnit, factor: Float): TextUnit = size * factor
@JvmName("toSp") fun toSp(density: Density, dp: Dp): TextUnit = with(density) { dp.toSp() }
@JvmName("stepBased") fun stepBased(minFontSize: TextUnit, maxFontSize: TextUnit) = TextAutoSize.StepBased(minFontSize = minFontSize, maxFontSize = maxFontSize)
@JvmName("copy") fun copy(style: TextStyle, shadow: Shadow?) = style.copy(shadow = shadow)
@JvmName("copy") fun copy(style: TextStyle, color: Color) = style.copy(color = color)
@JvmName("copy") fun copy(style: TextStyle, color: Color, shadow: Shadow?) = style.copy(color = color, shadow = shadow)
