// Java-callable forwarders to Compose layout functions whose JVM names are mangled or synthetic.
// Each one calls the real library function by its Kotlin name; value classes cross as their raw JVM types.
@file:JvmName("LayoutBridge")

package app.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * The space goes only between neighbours, so three 10dp items spaced by 8dp take 46dp.
 */
@JvmName("spacedBy") fun spacedBy(space: Dp): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space)
/**
 * The alignment places the children when they do not fill the column's height.
 */
@JvmName("spacedBy") fun spacedBy(space: Dp, alignment: androidx.compose.ui.Alignment.Vertical): Arrangement.Vertical = Arrangement.spacedBy(space, alignment)
/**
 * Rounds to the nearest whole pixel, so 10.5dp at density 1.5 gives 15.75, which becomes 16.
 */
@JvmName("roundToPx") fun roundToPx(density: Density, dp: Dp): Int = with(density) { dp.roundToPx() }
/**
 * Throws NullPointerException when Java passes null.
 */
@JvmName("unbox") fun unbox(constraints: Constraints?): Constraints = constraints!!
/**
 * Negative when a is smaller, zero when equal, positive when larger.
 */
@JvmName("compare") fun compare(a: Dp, b: Dp) = a.compareTo(b)
/**
 * Takes the largest width the incoming constraints allow.
 */
@JvmName("fillMaxWidth") fun fillMaxWidth(modifier: Modifier) = modifier.fillMaxWidth()
@JvmName("heightIn") fun heightIn(modifier: Modifier, min: Dp) = modifier.heightIn(min = min)
/**
 * Modifier order matters: padding placed before background leaves the padded band outside the
 * background.
 */
@JvmName("padding") fun padding(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp) = modifier.padding(start = start, top = top, end = end, bottom = bottom)
@JvmName("border") fun border(modifier: Modifier, width: Dp, color: Color, shape: Shape) = modifier.border(width = width, color = color, shape = shape)
/**
 * The lambda runs on each click; the modifier also adds click semantics and an indication.
 */
@JvmName("clickable") fun clickable(modifier: Modifier, onClick: Function0<Unit>) = modifier.clickable(onClick = onClick)
@JvmName("roundedCornerShape") fun roundedCornerShape(size: Dp) = RoundedCornerShape(size = size)
@JvmName("size") fun size(modifier: Modifier, size: Dp) = modifier.size(size = size)
/**
 * With enabled false the modifier stays in place but clicks are ignored.
 */
@JvmName("clickable") fun clickable(modifier: Modifier, enabled: Boolean, onClick: Function0<Unit>) = modifier.clickable(enabled = enabled, onClick = onClick)
@JvmName("padding") fun padding(modifier: Modifier, horizontal: Dp, vertical: Dp) = modifier.padding(horizontal = horizontal, vertical = vertical)
/**
 * The block runs on the semantics receiver to set properties such as a content description.
 */
@JvmName("semantics") fun semantics(modifier: Modifier, properties: SemanticsPropertyReceiver.()->Unit) = modifier.semantics(properties = properties)
/**
 * Reports the measured width and height; the placement block runs later, during the placement
 * pass.
 */
@JvmName("layout") fun layout(scope: MeasureScope, width: Int, height: Int, placementBlock: Placeable.PlacementScope.()->Unit) = scope.layout(width = width, height = height, placementBlock = placementBlock)
/**
 * Relative placement mirrors x in right-to-left layouts.
 */
@JvmName("placeRelative") fun placeRelative(scope: Placeable.PlacementScope, placeable: Placeable, x: Int, y: Int) = with(scope) { placeable.placeRelative(x = x, y = y) }
/**
 * Minimums are 0 and maximums unbounded.
 */
@JvmName("constraints") fun constraints() = Constraints()
/**
 * Bounds only the width; the height stays unbounded.
 */
@JvmName("constraints") fun constraints(maxWidth: Int) = Constraints(maxWidth = maxWidth)
/**
 * May be Constraints.Infinity when the width is unbounded.
 */
@JvmName("maxWidth") fun maxWidth(constraints: Constraints) = constraints.maxWidth
@JvmName("fillMaxHeight") fun fillMaxHeight(modifier: Modifier) = modifier.fillMaxHeight()
@JvmName("height") fun height(modifier: Modifier, height: Dp) = modifier.height(height = height)
/**
 * The shape clips only the background, not the content.
 */
@JvmName("background") fun background(modifier: Modifier, color: Color, shape: Shape) = modifier.background(color = color, shape = shape)
@JvmName("fillMaxSize") fun fillMaxSize(modifier: Modifier) = modifier.fillMaxSize()
@JvmName("background") fun background(modifier: Modifier, color: Color) = modifier.background(color = color)
/**
 * The ScrollState holds the offset, so reusing one state keeps the position across recompositions.
 */
@JvmName("verticalScroll") fun verticalScroll(modifier: Modifier, state: ScrollState) = modifier.verticalScroll(state = state)
@JvmName("padding") fun padding(modifier: Modifier, all: Dp) = modifier.padding(all = all)
@JvmName("width") fun width(modifier: Modifier, width: Dp) = modifier.width(width = width)
/**
 * Moves the content without changing the space it takes in the layout.
 */
@JvmName("offset") fun offset(modifier: Modifier, x: Dp, y: Dp) = modifier.offset(x = x, y = y)
/**
 * Weight is valid only in a RowScope, which is why the scope comes in as the receiver; weights 1
 * and 2 over 300px left over give 100 and 200.
 */
@JvmName("weight") fun weight(scope: RowScope, modifier: Modifier, weight: Float) = with(scope) { modifier.weight(weight = weight) }
/**
 * The same sharing as the Row overload, but along the column's height.
 */
@JvmName("weight") fun weight(scope: ColumnScope, modifier: Modifier, weight: Float) = with(scope) { modifier.weight(weight = weight) }

// Added for app.ui.home (HomeScreenKt, CategoryListScreenKt).
@JvmName("size") fun size(modifier: Modifier, width: Dp, height: Dp): Modifier = modifier.size(width, height)
/**
 * The same horizontal value goes on left and right, and the same vertical value on top and bottom.
 */
@JvmName("paddingValues") fun paddingValues(horizontal: Dp, vertical: Dp): androidx.compose.foundation.layout.PaddingValues =
    androidx.compose.foundation.layout.PaddingValues(horizontal, vertical)
/**
 * Dp.Infinity when the incoming height is unbounded.
 */
@JvmName("maxHeight") fun maxHeight(scope: androidx.compose.foundation.layout.BoxWithConstraintsScope): Dp = scope.maxHeight
/**
 * Dp.Infinity when the incoming width is unbounded.
 */
@JvmName("maxWidth") fun maxWidth(scope: BoxWithConstraintsScope): Dp = scope.maxWidth
/**
 * Each Measurable may be measured only once per layout pass; a second call throws.
 */
@JvmName("measure") fun measure(measurable: Measurable, constraints: Constraints): Placeable = measurable.measure(constraints)

// Added for settings, paywalls and ads.
@JvmName("widthIn") fun widthIn(modifier: Modifier, max: Dp) = modifier.widthIn(max = max)
/**
 * One value for all four sides.
 */
@JvmName("paddingValues") fun paddingValues(all: Dp) = PaddingValues(all = all)
/**
 * Ratio is width over height, so 16f/9f at 320dp wide gives 180dp high.
 */
@JvmName("aspectRatio") fun aspectRatio(modifier: Modifier, ratio: Float) = modifier.aspectRatio(ratio = ratio)

/**
 * LazyColumn with the parameters the recovered Java passes (no cache window), in the same order,
 * so the caller's $changed/$default ints still line up; nullable where Java passes null for a default.
 */
@androidx.compose.runtime.Composable
@JvmName("lazyColumn")
fun lazyColumn(
    modifier: Modifier? = null, state: androidx.compose.foundation.lazy.LazyListState? = null, contentPadding: PaddingValues? = null,
    reverseLayout: Boolean = false, verticalArrangement: Arrangement.Vertical? = null, horizontalAlignment: androidx.compose.ui.Alignment.Horizontal? = null,
    flingBehavior: androidx.compose.foundation.gestures.FlingBehavior? = null, userScrollEnabled: Boolean = true,
    overscrollEffect: androidx.compose.foundation.OverscrollEffect? = null, content: androidx.compose.foundation.lazy.LazyListScope.() -> Unit,
) = androidx.compose.foundation.lazy.LazyColumn(
    modifier ?: Modifier, state ?: androidx.compose.foundation.lazy.rememberLazyListState(), contentPadding ?: PaddingValues(),
    reverseLayout, verticalArrangement ?: (if (!reverseLayout) Arrangement.Top else Arrangement.Bottom),
    horizontalAlignment ?: androidx.compose.ui.Alignment.Start,
    flingBehavior ?: androidx.compose.foundation.gestures.ScrollableDefaults.flingBehavior(), userScrollEnabled,
    overscrollEffect ?: androidx.compose.foundation.rememberOverscrollEffect(), content = content,
)

/** LazyVerticalGrid in the same way as lazyColumn. */
@androidx.compose.runtime.Composable
@JvmName("lazyVerticalGrid")
fun lazyVerticalGrid(
    columns: androidx.compose.foundation.lazy.grid.GridCells, modifier: Modifier? = null, state: androidx.compose.foundation.lazy.grid.LazyGridState? = null,
    contentPadding: PaddingValues? = null, reverseLayout: Boolean = false, verticalArrangement: Arrangement.Vertical? = null,
    horizontalArrangement: Arrangement.Horizontal? = null, flingBehavior: androidx.compose.foundation.gestures.FlingBehavior? = null,
    userScrollEnabled: Boolean = true, overscrollEffect: androidx.compose.foundation.OverscrollEffect? = null,
    content: androidx.compose.foundation.lazy.grid.LazyGridScope.() -> Unit,
) = androidx.compose.foundation.lazy.grid.LazyVerticalGrid(
    columns, modifier ?: Modifier, state ?: androidx.compose.foundation.lazy.grid.rememberLazyGridState(), contentPadding ?: PaddingValues(),
    reverseLayout, verticalArrangement ?: (if (!reverseLayout) Arrangement.Top else Arrangement.Bottom),
    horizontalArrangement ?: Arrangement.Start,
    flingBehavior ?: androidx.compose.foundation.gestures.ScrollableDefaults.flingBehavior(), userScrollEnabled,
    overscrollEffect ?: androidx.compose.foundation.rememberOverscrollEffect(), content = content,
)
/**
 * Gives the same modifier as widthIn above, under its own JVM name.
 */
@JvmName("widthInMax") fun widthInMax(modifier: Modifier, max: Dp) = modifier.widthIn(max = max)
/**
 * Caps the height only; the minimum stays whatever the incoming constraints give.
 */
@JvmName("heightInMax") fun heightInMax(modifier: Modifier, max: Dp) = modifier.heightIn(max = max)
/**
 * Returns the Dp as an object, for Java code that needs the nullable form.
 */
@JvmName("box") fun box(dp: Dp): Dp? = dp
/**
 * The brush fills the modifier's whole bounds, with no shape clip.
 */
@JvmName("background") fun background(modifier: Modifier, brush: androidx.compose.ui.graphics.Brush) = modifier.background(brush = brush)
/**
 * The minimum holds only when the incoming constraints set no minimum of their own.
 */
@JvmName("defaultMinHeight") fun defaultMinHeight(modifier: Modifier, minHeight: Dp) = modifier.defaultMinSize(minHeight = minHeight)
