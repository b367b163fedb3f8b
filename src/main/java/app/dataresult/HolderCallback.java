/*
 * Base for callbacks that report through a BaseImplementation.ResultHolder instead of a task. The
 * holder is checked for null once, at construction, and deliverResult passes any object to its b
 * method.
 */
package app.dataresult;

import com.google.android.gms.common.api.internal.BaseImplementation;

import com.google.android.gms.common.internal.Preconditions;

abstract class HolderCallback extends StubResultCallbacks {
    private final BaseImplementation.ResultHolder holder;

    HolderCallback(BaseImplementation.ResultHolder resultHolder) {
        this.holder = (BaseImplementation.ResultHolder) Preconditions.checkNotNull(resultHolder, "Holder must not be null");
    }

    final void deliverResult(Object obj) {
        this.holder.b(obj);
    }
}
