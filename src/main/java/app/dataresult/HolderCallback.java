package app.dataresult;

import k9.ResultHolder;

import m9.Preconditions;

abstract class HolderCallback extends StubResultCallbacks {
    private final ResultHolder holder;

    HolderCallback(ResultHolder resultHolder) {
        this.holder = (ResultHolder) Preconditions.m(resultHolder, "Holder must not be null");
    }

    /**
     * Subclasses hand their result to the ResultHolder given at construction.
     */
    final void deliverResult(Object obj) {
        this.holder.b(obj);
    }
}
