package app.data.wrap;

import hd.l_2;

import id.p_2;

import l4.a_2;
import l4.b_2;

import yc.e_2;

// Answers a failure with the data that the given function produces from the exception.
public final class ProducerInterceptor implements b_2 {

    private final l_2 producer;

    public ProducerInterceptor(l_2 produceNewData) {
        p_2.h(produceNewData, "produceNewData");
        producer = produceNewData;
    }

    @Override
    public Object a(a_2 exception, e_2 $completion) {
        // The failure is not rethrown. Whatever the function returns for the exception becomes the
        // result.
        return producer.h(exception);
    }
}
