// Java-callable forwarders to Compose text functions whose JVM names are mangled or synthetic.
// Each one calls the real library function by its Kotlin name; value classes cross as their raw JVM types.
@file:JvmName("TextBridge")

package app.compose

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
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
@JvmName("textStyle") fun textStyle(shadow: Shadow?): TextStyle = TextStyle(shadow = shadow)
@JvmName("copy") fun copy(style: TextStyle, color: Color) = style.copy(color = color)
@JvmName("copy") fun copy(style: TextStyle, color: Color, shadow: Shadow?) = style.copy(color = color, shadow = shadow)

// material3 Text(String, ...) with every parameter in place: Java passes composer, $changed, $changed1, $default.
@Composable
@JvmName("text")
fun text(
    text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, autoSize: TextAutoSize? = null,
    fontSize: TextUnit = TextUnit.Unspecified, fontStyle: FontStyle? = null, fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null, letterSpacing: TextUnit = TextUnit.Unspecified, textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null, lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip, softWrap: Boolean = true, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null, style: TextStyle = LocalTextStyle.current,
) = Text(
    text, modifier, color, autoSize, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
    textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
)

// foundation BasicText(String, ...) with every parameter in place: Java passes composer, $changed, $default.
@Composable
@JvmName("basicText")
fun basicText(
    text: String, modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null, overflow: TextOverflow = TextOverflow.Clip, softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, color: ColorProducer? = null, autoSize: TextAutoSize? = null,
) = BasicText(text, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, color, autoSize)

// Added for app.ui.home (HomeScreenKt, CategoryListScreenKt).
/** new TextStyle(...) giving only fontSize and fontWeight. */
@JvmName("textStyle")
fun textStyle(fontSize: TextUnit, fontWeight: FontWeight?): TextStyle = TextStyle(fontSize = fontSize, fontWeight = fontWeight)

/** new TextStyle(...) giving only color, fontSize and fontWeight. */
@JvmName("textStyle")
fun textStyle(color: Color, fontSize: TextUnit, fontWeight: FontWeight?): TextStyle =
    TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight)

/** new TextStyle(...) giving color, fontSize, fontWeight, shadow and textAlign. */
@JvmName("textStyle")
fun textStyle(color: Color, fontSize: TextUnit, fontWeight: FontWeight?, shadow: Shadow?, textAlign: TextAlign): TextStyle =
    TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight, shadow = shadow, textAlign = textAlign)

@JvmName("alignStart") fun alignStart(): TextAlign? = TextAlign.Start
@JvmName("alignCenter") fun alignCenter(): TextAlign = TextAlign.Center

/** Density.toSp-kPz2Gy4 (pixels to sp). */
@JvmName("pxToSp") fun pxToSp(density: Density, px: Float): TextUnit = with(density) { px.toSp() }

/** TextLayoutResult.getSize-YbymL2g (packed IntSize). */
@JvmName("layoutSize") fun layoutSize(layout: TextLayoutResult): androidx.compose.ui.unit.IntSize = layout.size

/** TextPainterKt.drawText-d8-rzKo with colour, shadow, decoration and draw style left unset. */
@JvmName("drawText")
fun drawText(scope: androidx.compose.ui.graphics.drawscope.DrawScope, layout: TextLayoutResult,
             topLeft: androidx.compose.ui.geometry.Offset) = scope.drawText(layout, topLeft = topLeft)

/** TextMeasurer.measure-xDpz5zY with only the text and the style given. */
fun measure(measurer: androidx.compose.ui.text.TextMeasurer, text: androidx.compose.ui.text.AnnotatedString, style: TextStyle): TextLayoutResult =
    measurer.measure(text, style)

/** new TextStyle(...) giving only fontSize. */
@JvmName("textStyle") fun textStyle(fontSize: TextUnit): TextStyle = TextStyle(fontSize = fontSize)
/** TextMeasurer.measure-wNUYSr0 with only the text and the style given. */
@JvmName("measure") fun measure(measurer: androidx.compose.ui.text.TextMeasurer, text: String, style: TextStyle): TextLayoutResult =
    measurer.measure(text, style)
@JvmName("center") fun center(): TextAlign = TextAlign.Center
@JvmName("start") fun start(): TextAlign = TextAlign.Start
/** TextAlign.box-impl: the nullable (boxed) form that text() takes. */
@JvmName("textAlign") fun textAlign(align: TextAlign): TextAlign? = align
@JvmName("textStyle") fun textStyle(fontSize: TextUnit, fontWeight: FontWeight?, fontFamily: FontFamily?): TextStyle = TextStyle(fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily)
@JvmName("textStyle") fun textStyle(color: Color, fontSize: TextUnit, fontWeight: FontWeight?, textAlign: TextAlign, lineHeight: TextUnit): TextStyle = TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight, textAlign = textAlign, lineHeight = lineHeight)
@JvmName("alignCenterBoxed") fun alignCenterBoxed(): TextAlign? = TextAlign.Center
