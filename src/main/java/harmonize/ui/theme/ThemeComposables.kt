@file:JvmName("ThemeComposables")

package harmonize.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

// Kotlin callers (the Kotlin activities) use HarmonizeTheme { } and StatusBarAppearance(false); the
// recovered theme is Java, whose composables take the composer explicitly.
@Suppress("UNCHECKED_CAST")
@Composable
fun HarmonizeTheme(content: @Composable () -> Unit) =
    ThemeKt.HarmonizeTheme(content as Function2<Composer, Int, Unit>, currentComposer, 0)

@Composable
fun StatusBarAppearance(lightStatusBars: Boolean) = SafeAreaKt.StatusBarAppearance(lightStatusBars, currentComposer, 0)
