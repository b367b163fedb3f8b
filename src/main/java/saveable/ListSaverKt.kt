/*
 * Builds a Compose Saver that stores an object as a list, checks every item with canBeSaved,
 * copies non-empty lists into an ArrayList, and stores an empty list as null.
 */
package saveable

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

// Runs the save function and checks that every produced item can be saved.
private fun <T : Any> saveList(
    save: SaverScope.(value: T) -> List<Any?>,
    scope: SaverScope,
    value: T
): List<Any?>? {
    val list = save.invoke(scope, value)
    list.forEachIndexed { i, item ->
        require(item == null || scope.canBeSaved(item)) {
            "item at index $i can't be saved: $item"
        }
    }
    // For example, an empty list gives null rather than an empty ArrayList.
    return when {
        list.isNotEmpty() -> ArrayList(list)
        else -> null
    }
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> listSaver(
    save: SaverScope.(value: T) -> List<Any?>,
    restore: (list: List<Any?>?) -> T
): Saver<T, Any> = createSaver(
    saveFn = { value -> saveList(save, this, value) },
    restoreFn = restore as (Any) -> T?
)
