@file:JvmName("SystemBarsKt")

package harmonize.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shadow

// Kotlin names for the theme's Java statics (ThemeKt, SafeAreaKt, DefaultTextStyle), for callers that
// use them as top-level functions and extensions.

@Suppress("UNCHECKED_CAST")
@Composable
fun HarmonizeTheme(content: @Composable () -> Unit) =
    ThemeKt.HarmonizeTheme(content as Function2<Composer, Int, Unit>, currentComposer, 0)

@Composable
fun StatusBarAppearance(lightStatusBars: Boolean) = SafeAreaKt.StatusBarAppearance(lightStatusBars, currentComposer, 0)

fun Modifier.safeAreaPadding(): Modifier = SafeAreaKt.safeAreaPadding(this)

fun textShadow(): Shadow = DefaultTextStyle.getDefaultTextStyle()
