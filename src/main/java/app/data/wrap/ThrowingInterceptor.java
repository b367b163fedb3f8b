package app.data.wrap;

import l4.a_2;
import l4.b_2;

import yc.e_2;

// Rethrows the given exception unchanged.
public final class ThrowingInterceptor implements b_2 {

    /**
     * Never returns normally. The throw only satisfies the return type, since sneakyThrow throws
     * first.
     */
    @Override
    public Object a(a_2 exception, e_2 $completion) {
        throw ThrowingInterceptor.<RuntimeException>sneakyThrow(exception);
    }

    // Throws the exception without it having to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so at runtime this rethrows the same object, checked or not.
        throw (T) thrown;
    }
}
