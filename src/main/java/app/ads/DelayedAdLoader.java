/*
 * Builds a pf0 client from the context and input up front; each execute, run through ThreadedTask,
 * passes the stored ad unit id to its o method.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.pf0;

public final class DelayedAdLoader extends ThreadedTask {
    private final pf0 client;

    private final String adUnitId;

    public DelayedAdLoader(Context context, String input, String adUnitId) {
        this.client = new pf0(r8.t_2.r().A(context, input));
        this.adUnitId = adUnitId;
    }

    @Override
    public final void execute() {
        this.client.o(this.adUnitId);
    }
}
