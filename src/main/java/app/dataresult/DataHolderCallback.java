package app.dataresult;

import com.google.android.gms.common.data.DataHolder;

import na.TaskCompletionSource;

final class DataHolderCallback extends StubResultCallbacks {
    final PatternGroup callback;
    private final TaskCompletionSource resultListener;

    DataHolderCallback(PatternGroup callback, TaskCompletionSource resultListener) {
        this.callback = callback;
        this.resultListener = resultListener;
    }

    @Override
    public final void m1(DataHolder dataHolder) {
        int statusCode = dataHolder.e1();
        // On status 10003 the request is retried and this holder is closed without delivering
        // anything to the listener.
        if (statusCode == 10003) {
            PatternGroup.retry(this.callback, this.resultListener);
            dataHolder.close();
            return;
        }
        // Status 3 still delivers data, flagged as stale.
        boolean isStale = statusCode == 3;
        if (statusCode == 0 || isStale) {
            z9.c_2 dataObject = null;
            // Only the first row is used, and an empty buffer delivers a null data object. The
            // buffer is closed on leaving the block.
            try (z9.b_2 dataBuffer = new z9.b_2(dataHolder)) {
                if (dataBuffer.getCount() > 0) {
                    dataObject = new z9.c_2(dataBuffer.get(0));
                }
            }
            this.resultListener.c(new u9.a_2(dataObject, isStale));
            return;
        }
        // Any other status goes to u9.i_2.a with the listener before the holder is closed.
        u9.i_2.a(this.resultListener, statusCode);
        dataHolder.close();
    }
}
