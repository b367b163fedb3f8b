/*
 * Resolves, once at class load, the composition local that carries the current LifecycleOwner. The
 * static initializer loads the Compose UI class that declares getLocalLifecycleOwner and calls
 * that static getter by reflection. Its result is kept only when the getter lacks the Deprecated
 * annotation and returns a ProvidableCompositionLocal. In every other case, including any
 * exception, a fallback local is created whose default value throws, so reading it without a
 * provider fails at once. getLocalLifecycleOwner hands out the single stored instance.
 */
package lifecycle;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Deprecated;

public abstract class LocalLifecycleOwner {

    private static final ProvidableCompositionLocal localLifecycleOwner;

    static {
        Object result;
        try {
            // Loading goes through the lifecycle library's own class loader; checkNotNull guards
            // against the null that getClassLoader returns for bootstrap classes.
            ClassLoader classLoader = LifecycleOwner.class.getClassLoader();
            Intrinsics.checkNotNull(classLoader);
            Method method = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                    .getMethod("getLocalLifecycleOwner", new Class[0]);

            ProvidableCompositionLocal owner = null;
            // A getter that carries the marker annotation is not used.
            boolean annotated = false;
            for (Annotation annotation : method.getAnnotations()) {
                if (annotation instanceof Deprecated) {
                    annotated = true;
                    break;
                }
            }
            if (!annotated) {
                Object candidate = method.invoke(null, new Object[0]);
                if (candidate instanceof ProvidableCompositionLocal) {
                    owner = (ProvidableCompositionLocal) candidate;
                }
            }
            result = owner;
        } catch (Throwable e) {
            // Any failure here, such as a missing class or method or an invocation error, becomes
            // a failure value, so the static initializer itself never throws.
            result = (ResultKt.createFailure(e));
        }

        ProvidableCompositionLocal found = (ProvidableCompositionLocal) (!(result instanceof Result.Failure) ? result : null);
        // The lambda runs only when the local is read with no value provided, and its call always
        // throws.
        localLifecycleOwner = found == null ? CompositionLocalKt.staticCompositionLocalOf(() -> lifecycleOwnerMissing()) : found;
    }

    /**
     *  Returns the composition local that holds the owner of the Lifecycle for the current composition.
     */
    public static ProvidableCompositionLocal getLocalLifecycleOwner() {
        return localLifecycleOwner;
    }

    private static LifecycleOwner lifecycleOwnerMissing() {
        throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
    }

}
