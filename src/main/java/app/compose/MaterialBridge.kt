// Java-callable forwarders to material3 functions whose JVM names are mangled or synthetic.
// Composable forwarders keep the real function's parameters in the same order with the same defaults,
// so Java passes the composer, $changed and $default ints it already computes for the real function.
@file:JvmName("MaterialBridge")

package app.compose

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ProgressIndicatorDefaults

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material3.SliderDefaults

/**
 * Only these eleven roles are set; every other role, such as onPrimary or error, keeps the
 * material3 light defaults, so a caller that wants them changed needs another forwarder.
 */
@JvmName("lightColorScheme")
fun lightColorScheme(
    primary: Color, secondary: Color, tertiary: Color, background: Color, onBackground: Color, surface: Color,
    onSurface: Color, onSurfaceVariant: Color, surfaceContainer: Color, surfaceContainerHigh: Color,
    surfaceContainerHighest: Color,
): ColorScheme = lightColorScheme(
    primary = primary, secondary = secondary, tertiary = tertiary, background = background,
    onBackground = onBackground, surface = surface, onSurface = onSurface, onSurfaceVariant = onSurfaceVariant,
    surfaceContainer = surfaceContainer, surfaceContainerHigh = surfaceContainerHigh,
    surfaceContainerHighest = surfaceContainerHighest,
)

/**
 * The tint defaults to the content colour of the surrounding composition, read at call time; an
 * explicit Color.Unspecified draws the vector in its own colours with no tint, while a null
 * contentDescription leaves the icon unnamed to accessibility services.
 */
@Composable
@JvmName("icon")
fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    Icon(imageVector, contentDescription, modifier, tint)

// ButtonDefaults.buttonColors(containerColor, contentColor, disabled...) with the same defaults: Java passes composer, $changed, $default.
@Composable
@JvmName("buttonColors")
fun buttonColors(
    containerColor: Color = Color.Unspecified, contentColor: Color = Color.Unspecified,
    disabledContainerColor: Color = Color.Unspecified, disabledContentColor: Color = Color.Unspecified,
): ButtonColors = ButtonDefaults.buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

// ModalBottomSheet with the arguments its Java caller sets; the others keep their defaults.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("modalBottomSheet")
fun modalBottomSheet(
    onDismissRequest: () -> Unit, sheetState: SheetState, containerColor: Color, content: @Composable ColumnScope.() -> Unit,
) = ModalBottomSheet(onDismissRequest, sheetState = sheetState, containerColor = containerColor, content = content)

// Added for settings, columns and developer screens.
@Composable
@JvmName("horizontalDivider")
fun horizontalDivider(modifier: Modifier? = null, thickness: androidx.compose.ui.unit.Dp = DividerDefaults.Thickness, color: Color = DividerDefaults.color) =
    HorizontalDivider(modifier ?: Modifier, thickness, color)

/**
 * With no progress parameter this draws the indeterminate spinner; a null modifier becomes the
 * empty Modifier, and the other defaults are read from ProgressIndicatorDefaults at composition,
 * in the library function's parameter order, so the default bits Java passes select the same
 * arguments.
 */
@Composable
@JvmName("circularProgressIndicator")
fun circularProgressIndicator(
    modifier: Modifier? = null, color: Color = ProgressIndicatorDefaults.circularColor,
    strokeWidth: androidx.compose.ui.unit.Dp = ProgressIndicatorDefaults.CircularStrokeWidth,
    trackColor: Color = ProgressIndicatorDefaults.circularIndeterminateTrackColor,
    strokeCap: androidx.compose.ui.graphics.StrokeCap = ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
    gapSize: androidx.compose.ui.unit.Dp = ProgressIndicatorDefaults.CircularIndicatorTrackGapSize,
) = CircularProgressIndicator(modifier ?: Modifier, color, strokeWidth, trackColor, strokeCap, gapSize)
/**
 * Sets only the thumb and active track colours; the inactive track, ticks and disabled colours
 * come from SliderDefaults, resolved against the current theme when this runs during composition.
 */
@Composable @JvmName("sliderColors") fun sliderColors(thumbColor: Color, activeTrackColor: Color) = SliderDefaults.colors(thumbColor = thumbColor, activeTrackColor = activeTrackColor)
