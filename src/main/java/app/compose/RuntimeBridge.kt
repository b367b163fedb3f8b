// Java-callable forwarders to Compose runtime functions whose JVM names are mangled or synthetic.
// Each one calls the real library function by its Kotlin name; value classes cross as their raw JVM types.
@file:JvmName("RuntimeBridge")

package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

@JvmName("set") fun <T, V> set(composer: Composer, value: V, block: T.(V)->Unit) = Updater<T>(composer).set(value = value, block = block)
@JvmName("reconcile") fun <T> reconcile(composer: Composer, block: T.()->Unit) = Updater<T>(composer).reconcile(block = block)
@JvmName("mutableStateOf") fun <T> mutableStateOf(value: T) = androidx.compose.runtime.mutableStateOf(value = value)
