// Java-callable forwarders to Compose functions whose JVM names are mangled or synthetic.
// Each one calls the real library function by its Kotlin name; value classes cross as their raw JVM types.
@file:JvmName("GestureBridge")

package app.compose
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize
@JvmName("size") fun size(scope: PointerInputScope): IntSize = scope.size
@JvmName("detectTapGestures") suspend fun detectTapGestures(scope: PointerInputScope, onTap: (Offset) -> Unit) = scope.detectTapGestures(onTap = onTap)
