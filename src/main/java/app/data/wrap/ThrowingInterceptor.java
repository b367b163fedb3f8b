package app.data.wrap;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.CorruptionHandler;

import kotlin.coroutines.Continuation;

// Rethrows the given exception unchanged.
public final class ThrowingInterceptor implements CorruptionHandler {

    /**
     * Never returns normally. The throw only satisfies the return type, since sneakyThrow throws
     * first.
     */
    @Override
    public Object handleCorruption(CorruptionException exception, Continuation $completion) {
        throw ThrowingInterceptor.<RuntimeException>sneakyThrow(exception);
    }

    // Throws the exception without it having to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so at runtime this rethrows the same object, checked or not.
        throw (T) thrown;
    }
}
