package window;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Listener registration for layout updates. Unregistering takes only the callback object, not its
 * context.
 */
public interface LayoutInfoTracker {

    /**
     * Registers a callback for the given context.
     * @param context  The context the callback is registered for.
     * @param executor The {@link Executor} on which the callback is invoked.
     * @param callback The callback to register.
     */
    void registerLayoutListener(Context context, Executor executor, androidx.core.util.Consumer callback);

    /** Removes a callback registered with {@link #registerLayoutListener} */
    void unregisterLayoutListener(androidx.core.util.Consumer callback);

}
