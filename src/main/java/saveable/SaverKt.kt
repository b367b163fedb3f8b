/*
 * Wraps a save lambda and a restore lambda into a Compose Saver, and shares one pass-through saver
 * that stores and restores values unchanged.
 */
package saveable

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

private fun passThroughSave(scope: SaverScope, value: Any): Any? {
    return value
}

private fun passThroughRestore(value: Any): Any? {
    return value
}

private val defaultSaver = createSaver<Any>({ value -> passThroughSave(this, value) }, { value -> passThroughRestore(value) })

fun <T : Any> createSaver(
    saveFn: SaverScope.(value: T) -> Any?,
    restoreFn: (value: Any) -> T?
) = object : Saver<T, Any> {
    override fun SaverScope.save(value: T): Any? = with(this) { saveFn(value) }
    override fun restore(value: Any): T? = restoreFn(value)
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> getAutoSaver(): Saver<T, Any> = defaultSaver as Saver<T, Any>
