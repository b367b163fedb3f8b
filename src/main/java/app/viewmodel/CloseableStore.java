/*
 * Holds AutoCloseable resources, some under string keys and some in an unkeyed set, and closes
 * them together in close. Map and set access goes through one lock object. The volatile isClosed
 * flag makes addCloseable close a late arrival at once instead of storing it.
 */
package app.viewmodel;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class CloseableStore {

    private final androidx.lifecycle.viewmodel.internal.SynchronizedObject lock = new androidx.lifecycle.viewmodel.internal.SynchronizedObject();

    private final Map keyedCloseables = new LinkedHashMap();

    private final Set closeableSet = new LinkedHashSet();
    private volatile boolean isClosed;

    public static final void closeQuietly(CloseableStore store, AutoCloseable closeable) {
        store.closeSafely(closeable);
    }

    public static final Set getCloseableSet(CloseableStore store) {
        return store.closeableSet;
    }

    public static final Map getKeyedCloseables(CloseableStore store) {
        return store.keyedCloseables;
    }

    /**
     * Null is ignored. Any exception from close is rethrown wrapped in a RuntimeException, so a
     * failing resource ends the surrounding loop in close.
     */
    private final void closeSafely(AutoCloseable closeable) {
        try {
            if (closeable == null) {
                return;
            }
            closeable.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final void addCloseable(String str, AutoCloseable closeable) {
        if (isClosed) {
            closeSafely(closeable);
            return;
        }
        Object lock = this.lock;
        synchronized (lock) {
            // put returns the closeable previously stored under the key, or null. That replaced
            // closeable is closed after the lock is released.
            closeable = (AutoCloseable) getKeyedCloseables(this).put(str, closeable);
        }
        closeSafely(closeable);
    }


    public final void close() {
        if (this.isClosed) {
            return;
        }
        // Set before taking the lock, so any later addCloseable call closes its argument instead
        // of storing it.
        this.isClosed = true;
        synchronized (this.lock) {
            for (AutoCloseable closeable : (Collection<AutoCloseable>) getKeyedCloseables(this).values()) {
                closeQuietly(this, closeable);
            }
            for (AutoCloseable closeable2 : (Set<AutoCloseable>) getCloseableSet(this)) {
                closeQuietly(this, closeable2);
            }
            // Only the unkeyed set is emptied here. Keyed entries stay in the map and are still
            // returned by getCloseable.
            getCloseableSet(this).clear();
        }
    }


    public final AutoCloseable getCloseable(String str) {
        synchronized (this.lock) {
            return (AutoCloseable) getKeyedCloseables(this).get(str);
        }
    }
}
