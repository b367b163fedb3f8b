/*
 * Returns a Kotlin class's qualified name, or null when the class is null or has no qualified
 * name.
 */
package app.viewmodel;

public abstract class ModelClassNames {
    public static final String nameOf(kotlin.reflect.KClass modelClass) {
        if (modelClass != null) {
            return modelClass.getQualifiedName();
        }
        return null;
    }
}
