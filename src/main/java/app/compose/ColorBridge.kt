// Java-callable forwarders to Compose color functions whose JVM names are mangled or synthetic.
// Each one calls the real library function by its Kotlin name; value classes cross as their raw JVM types.
@file:JvmName("ColorBridge")

package app.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

@JvmName("white") fun white(): Color = Color.White
@JvmName("black") fun black(): Color = Color.Black
@JvmName("transparent") fun transparent(): Color = Color.Transparent
@JvmName("box") fun box(color: Color): Color? = color
@JvmName("unbox") fun unbox(color: Color?): Color = color!!
@JvmName("alpha") fun alpha(color: Color): Float = color.alpha
@JvmName("red") fun red(color: Color): Float = color.red
@JvmName("green") fun green(color: Color): Float = color.green
@JvmName("blue") fun blue(color: Color): Float = color.blue
@JvmName("copy") fun copy(color: Color, alpha: Float) = color.copy(alpha = alpha)
@JvmName("color") fun color(red: Float, green: Float, blue: Float, alpha: Float) = Color(red = red, green = green, blue = blue, alpha = alpha)
@JvmName("toArgb") fun toArgb(color: Color): Int = color.toArgb()

// Added for app.ui.home.StageUnlockConfig (data-class toString of a colour field).
@JvmName("colorToString") fun colorToString(color: Color): String = color.toString()
