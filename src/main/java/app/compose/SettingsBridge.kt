// Java-callable forwarder to the settings screen's tone carousel, whose JVM name is mangled (a Color
// parameter); the tone sheet (recovered Java) passes the composer and $changed it already computes.
@file:JvmName("SettingsBridge")

package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.audio.ToneType
import app.ui.settings.ToneCarousel

@Composable
@JvmName("toneCarousel")
fun toneCarousel(
    selectedTone: ToneType, onToneSelected: (ToneType) -> Unit, onTestPress: () -> Unit, onTestRelease: () -> Unit,
    background: Color, showTest: Boolean, tones: List<ToneType>,
) = ToneCarousel(selectedTone, onToneSelected, onTestPress, onTestRelease, background, showTest, tones)
