/*
 * Supplies replacement data after a corruption failure by passing the CorruptionException to a
 * stored one-argument function and returning that function's result directly, without suspending.
 */
package app.data.wrap;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.CorruptionHandler;

import kotlin.coroutines.Continuation;

// Answers a failure with the data that the given function produces from the exception.
public final class ProducerInterceptor implements CorruptionHandler {

    private final Function1 producer;

    public ProducerInterceptor(Function1 produceNewData) {
        Intrinsics.checkNotNullParameter(produceNewData, "produceNewData");
        producer = produceNewData;
    }

    @Override
    public Object handleCorruption(CorruptionException exception, Continuation $completion) {
        // The continuation goes unused; the function's return value becomes the handler's result.
        return producer.invoke(exception);
    }
}
