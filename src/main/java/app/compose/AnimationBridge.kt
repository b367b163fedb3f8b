// Java-callable forwarders to Compose animation functions whose JVM names are mangled or synthetic.
// Each one calls the real library function by its Kotlin name; value classes cross as their raw JVM types.
@file:JvmName("AnimationBridge")

package app.compose

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.RepeatMode

@JvmName("tween") fun tween(durationMillis: Int, easing: Easing) = androidx.compose.animation.core.tween<Float>(durationMillis = durationMillis, easing = easing)
@JvmName("infiniteRepeatable") fun <T> infiniteRepeatable(animation: DurationBasedAnimationSpec<T>, repeatMode: RepeatMode) = androidx.compose.animation.core.infiniteRepeatable(animation = animation, repeatMode = repeatMode)
@JvmName("tween") fun tween(durationMillis: Int) = androidx.compose.animation.core.tween<Float>(durationMillis = durationMillis)
