package lifecycle;

import androidx.lifecycle.LifecycleOwner;

import id.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import t0.f0_2;
import t0.j4_2;

import uc.Result;
import uc.ResultKt;
import uc.a_2;

/**
 * Holds the composition local for the lifecycle owner. It is looked up by reflection once, when
 * the class loads.
 */
public abstract class LocalLifecycleOwner {

    private static final j4_2 localLifecycleOwner;

    static {
        Object result;
        try {
            ClassLoader classLoader = LifecycleOwner.class.getClassLoader();
            Intrinsics.e(classLoader);
            // If the class or the getter is absent, or the call throws, the exception is caught
            // below and the fallback local is used.
            Method method = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                    .getMethod("getLocalLifecycleOwner", new Class[0]);

            j4_2 owner = null;
            // A getter that carries the marker annotation is not used.
            boolean annotated = false;
            for (Annotation annotation : method.getAnnotations()) {
                if (annotation instanceof a_2) {
                    annotated = true;
                    break;
                }
            }
            if (!annotated) {
                Object candidate = method.invoke(null, new Object[0]);
                if (candidate instanceof j4_2) {
                    owner = (j4_2) candidate;
                }
            }
            result = Result.a(owner);
        } catch (Throwable e) {
            result = Result.a(ResultKt.a(e));
        }

        // A failed lookup or a result of another type leaves found null. The fallback local is
        // then used, and reading its default throws IllegalStateException.
        j4_2 found = (j4_2) (!Result.c(result) ? result : null);
        localLifecycleOwner = found == null ? f0_2.j(() -> lifecycleOwnerMissing()) : found;
    }

    /**
     *  Returns the composition local that holds the owner of the Lifecycle for the current composition.
     */
    public static j4_2 getLocalLifecycleOwner() {
        return localLifecycleOwner;
    }

    private static LifecycleOwner lifecycleOwnerMissing() {
        throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
    }

}
