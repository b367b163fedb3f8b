// Java-callable forwarders to Compose haptic feedback functions whose JVM names are mangled.
@file:JvmName("HapticBridge")

package app.compose

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

@JvmName("longPress") fun longPress(): HapticFeedbackType = HapticFeedbackType.LongPress
@JvmName("performHapticFeedback") fun performHapticFeedback(feedback: HapticFeedback, type: HapticFeedbackType) = feedback.performHapticFeedback(type)
