// Java-callable forwarders to Compose draw functions whose JVM names are mangled or synthetic.
// Each one calls the real library function by its Kotlin name; value classes cross as their raw JVM types.
@file:JvmName("DrawBridge")

package app.compose

import androidx.compose.ui.geometry.*
import androidx.compose.ui.graphics.*
import androidx.compose.ui.graphics.drawscope.*
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.TextUnit

/**
 * Reads the area of the current draw pass in pixels; the other size overloads share this JVM name
 * and Java picks one by the type of the argument it passes.
 */
@JvmName("size") fun size(scope: DrawScope): Size = scope.size
/**
 * Same area read through the DrawContext, the value that setSize below replaces.
 */
@JvmName("size") fun size(drawContext: DrawContext): Size = drawContext.size
/**
 * Sets the size the draw context reports, so anything that reads the size after this call sees the
 * new value.
 */
@JvmName("setSize") fun setSize(drawContext: DrawContext, size: Size) { drawContext.size = size }
@JvmName("size") fun size(rect: Rect): Size = rect.size
@JvmName("topLeft") fun topLeft(rect: Rect): Offset = rect.topLeft
/**
 * Converts dp to pixels without rounding, so 16.dp at density 2.5 gives 40f; roundToPx in
 * LayoutBridge rounds instead.
 */
@JvmName("toPx") fun toPx(density: Density, dp: Dp): Float = with(density) { dp.toPx() }
/**
 * Offset and blurRadius are in pixels, measured from the glyphs the style is applied to.
 */
@JvmName("shadow") fun shadow(color: Color, offset: Offset, blurRadius: Float): Shadow = Shadow(color, offset, blurRadius)
@JvmName("roundCap") fun roundCap(): StrokeCap = StrokeCap.Round
/**
 * Intersect keeps only what falls inside the clip path; pass it to clipPath below.
 */
@JvmName("intersect") fun intersect(): ClipOp = ClipOp.Intersect
/**
 * With no style the circle is filled; center is in pixels relative to the scope's top left.
 */
@JvmName("drawCircle") fun drawCircle(scope: DrawScope, color: Color, radius: Float, center: Offset) = scope.drawCircle(color = color, radius = radius, center = center)
/**
 * Given a Stroke from stroke(), only the ring is drawn, with the stroke width centred on the
 * radius.
 */
@JvmName("drawCircle") fun drawCircle(scope: DrawScope, color: Color, radius: Float, center: Offset, style: DrawStyle) = scope.drawCircle(color = color, radius = radius, center = center, style = style)
@JvmName("drawCircle") fun drawCircle(scope: DrawScope, brush: Brush, radius: Float, center: Offset) = scope.drawCircle(brush = brush, radius = radius, center = center)
@JvmName("drawRect") fun drawRect(scope: DrawScope, color: Color, topLeft: Offset, size: Size) = scope.drawRect(color = color, topLeft = topLeft, size = size)
/**
 * Both topLeft and size keep their defaults, so the brush fills the whole scope area.
 */
@JvmName("drawRect") fun drawRect(scope: DrawScope, brush: Brush) = scope.drawRect(brush = brush)
@JvmName("drawRect") fun drawRect(scope: DrawScope, brush: Brush, topLeft: Offset, size: Size) = scope.drawRect(brush = brush, topLeft = topLeft, size = size)
/**
 * The oval is inscribed in the box set by topLeft and size.
 */
@JvmName("drawOval") fun drawOval(scope: DrawScope, color: Color, topLeft: Offset, size: Size, style: DrawStyle) = scope.drawOval(color = color, topLeft = topLeft, size = size, style = style)
/**
 * The same cornerRadius is used on all four corners.
 */
@JvmName("drawRoundRect") fun drawRoundRect(scope: DrawScope, color: Color, topLeft: Offset, size: Size, cornerRadius: CornerRadius) = scope.drawRoundRect(color = color, topLeft = topLeft, size = size, cornerRadius = cornerRadius)
@JvmName("drawRoundRect") fun drawRoundRect(scope: DrawScope, brush: Brush, topLeft: Offset, size: Size, cornerRadius: CornerRadius) = scope.drawRoundRect(brush = brush, topLeft = topLeft, size = size, cornerRadius = cornerRadius)
/**
 * The cap keeps its default, so the line stops flush at start and end.
 */
@JvmName("drawLine") fun drawLine(scope: DrawScope, color: Color, start: Offset, end: Offset, strokeWidth: Float) = scope.drawLine(color = color, start = start, end = end, strokeWidth = strokeWidth)
@JvmName("drawPath") fun drawPath(scope: DrawScope, path: Path, color: Color) = scope.drawPath(path = path, color = color)
@JvmName("stroke") fun stroke(width: Float) = Stroke(width = width)
/**
 * Stops pair a fraction from 0 to 1 with a colour, e.g. 0f to white and 1f to black; without
 * startY and endY the gradient spans the drawn area top to bottom.
 */
@JvmName("verticalGradient") fun verticalGradient(colorStops: Array<out Pair<Float, Color>>) = Brush.verticalGradient(colorStops = colorStops)
/**
 * startY and endY are in pixels; outside that span the end colours are held.
 */
@JvmName("verticalGradient") fun verticalGradient(colorStops: Array<out Pair<Float, Color>>, startY: Float, endY: Float) = Brush.verticalGradient(colorStops = colorStops, startY = startY, endY = endY)
@JvmName("horizontalGradient") fun horizontalGradient(colorStops: Array<out Pair<Float, Color>>) = Brush.horizontalGradient(colorStops = colorStops)
/**
 * center is an absolute position in pixels, not a fraction of the area.
 */
@JvmName("radialGradient") fun radialGradient(colorStops: Array<out Pair<Float, Color>>, center: Offset, radius: Float) = Brush.radialGradient(colorStops = colorStops, center = center, radius = radius)
@JvmName("linearGradient") fun linearGradient(colorStops: Array<out Pair<Float, Color>>, start: Offset, end: Offset) = Brush.linearGradient(colorStops = colorStops, start = start, end = end)
/**
 * A list of colours is spread evenly between start and end.
 */
@JvmName("linearGradient") fun linearGradient(colors: List<Color>, start: Offset, end: Offset) = Brush.linearGradient(colors = colors, start = start, end = end)
@JvmName("addRect") fun addRect(path: Path, rect: Rect) = path.addRect(rect = rect)
@JvmName("addOval") fun addOval(path: Path, oval: Rect) = path.addOval(oval = oval)
/**
 * Each corner takes its own radii from the RoundRect.
 */
@JvmName("addRoundRect") fun addRoundRect(path: Path, roundRect: RoundRect) = path.addRoundRect(roundRect = roundRect)
@JvmName("drawOval") fun drawOval(scope: DrawScope, color: Color, topLeft: Offset, size: Size) = scope.drawOval(color = color, topLeft = topLeft, size = size)
/**
 * A round cap, such as roundCap(), extends each end by half the stroke width.
 */
@JvmName("drawLine") fun drawLine(scope: DrawScope, color: Color, start: Offset, end: Offset, strokeWidth: Float, cap: StrokeCap) = scope.drawLine(color = color, start = start, end = end, strokeWidth = strokeWidth, cap = cap)
@JvmName("drawPath") fun drawPath(scope: DrawScope, path: Path, color: Color, style: DrawStyle) = scope.drawPath(path = path, color = color, style = style)
/**
 * The Rect is built from two corners, so (10,20) and (110,70) give a 100 by 50 rect.
 */
@JvmName("rect") fun rect(topLeft: Offset, bottomRight: Offset) = Rect(topLeft = topLeft, bottomRight = bottomRight)
@JvmName("verticalGradient") fun verticalGradient(colors: List<Color>, startY: Float, endY: Float) = Brush.verticalGradient(colors = colors, startY = startY, endY = endY)
@JvmName("radialGradient") fun radialGradient(colors: List<Color>, center: Offset, radius: Float) = Brush.radialGradient(colors = colors, center = center, radius = radius)

// Added for app.ui.home (HomeScreenKt).
@JvmName("stroke") fun stroke(width: Float, cap: StrokeCap): Stroke = Stroke(width = width, cap = cap)
/**
 * Works on a DrawTransform, so the clip lasts only for the transform block that supplies it.
 */
@JvmName("clipPath") fun clipPath(transform: androidx.compose.ui.graphics.drawscope.DrawTransform, path: Path, clipOp: ClipOp) =
    transform.clipPath(path, clipOp)
/**
 * The smaller of width and height, so 300 by 200 gives 200.
 */
@JvmName("minDimension") fun minDimension(size: Size): Float = size.minDimension
/**
 * Positive degrees turn clockwise around the pivot, for the rest of the transform block.
 */
@JvmName("rotate") fun rotate(transform: DrawTransform, degrees: Float, pivot: Offset) = transform.rotate(degrees, pivot)
/**
 * Applies one corner radius to every corner of the rect.
 */
@JvmName("roundRect") fun roundRect(rect: Rect, cornerRadius: CornerRadius): RoundRect = RoundRect(rect, cornerRadius)
/** Offset.box-impl: the offset as an object, for lists of offsets. */
@JvmName("box") fun box(offset: Offset): Offset? = offset
/**
 * The gradient runs from startX to endX, in pixels.
 */
@JvmName("horizontalGradient") fun horizontalGradient(colorStops: Array<out Pair<Float, Color>>, startX: Float, endX: Float) = Brush.horizontalGradient(colorStops = colorStops, startX = startX, endX = endX)
@JvmName("horizontalGradient") fun horizontalGradient(colors: List<Color>, startX: Float, endX: Float) = Brush.horizontalGradient(colors = colors, startX = startX, endX = endX)
/**
 * The blend mode decides how the brush combines with what is already drawn, e.g. screen()
 * brightens it.
 */
@JvmName("drawRect") fun drawRect(scope: DrawScope, brush: Brush, topLeft: Offset, size: Size, blendMode: BlendMode) = scope.drawRect(brush = brush, topLeft = topLeft, size = size, blendMode = blendMode)
@JvmName("setBlendMode") fun setBlendMode(paint: Paint, blendMode: BlendMode) { paint.blendMode = blendMode }
@JvmName("screen") fun screen(): BlendMode = BlendMode.Screen
/**
 * DstIn keeps the existing pixels only where the new drawing is opaque, scaled by its alpha.
 */
@JvmName("dstIn") fun dstIn(): BlendMode = BlendMode.DstIn
/**
 * The origin is the pivot for the layer's scale and rotation.
 */
@JvmName("setTransformOrigin") fun setTransformOrigin(scope: GraphicsLayerScope, origin: TransformOrigin) { scope.transformOrigin = origin }
/**
 * The midpoint of the rect.
 */
@JvmName("center") fun center(rect: Rect): Offset = rect.center
/**
 * Applies font scale as well as density; the TextUnit must be in sp, or the library's check
 * throws.
 */
@JvmName("toPxSp") fun toPxSp(density: Density, sp: TextUnit): Float = with(density) { sp.toPx() }
/**
 * A null pathEffect draws a solid line; pass dashPathEffect below for dashes.
 */
@JvmName("drawLine") fun drawLine(scope: DrawScope, color: Color, start: Offset, end: Offset, strokeWidth: Float, pathEffect: PathEffect?) = scope.drawLine(color = color, start = start, end = end, strokeWidth = strokeWidth, pathEffect = pathEffect)
/**
 * The double-bang throws NullPointerException when Java passes null.
 */
@JvmName("unbox") fun unbox(offset: Offset?): Offset = offset!!
@JvmName("zeroOffset") fun zeroOffset(): Offset = Offset.Zero
/**
 * Intervals alternate on and off lengths in pixels, so 10f, 5f gives 10 px dashes with 5 px gaps.
 */
@JvmName("dashPathEffect") fun dashPathEffect(intervals: FloatArray): PathEffect = PathEffect.dashPathEffect(intervals)
/**
 * Fills the whole scope area with one colour.
 */
@JvmName("drawRect") fun drawRect(scope: DrawScope, color: Color) = scope.drawRect(color = color)
@JvmName("drawOval") fun drawOval(scope: DrawScope, brush: Brush, topLeft: Offset, size: Size) = scope.drawOval(brush = brush, topLeft = topLeft, size = size)
@JvmName("zeroSize") fun zeroSize(): Size = Size.Zero
/**
 * The left and top edges count as inside, the right and bottom edges do not.
 */
@JvmName("contains") fun contains(rect: Rect, offset: Offset): Boolean = rect.contains(offset)
