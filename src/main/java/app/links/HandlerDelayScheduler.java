/*
 * Default DelayScheduler, which posts each block to the main thread's Looper after the given
 * delay.
 */
package app.links;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

final class HandlerDelayScheduler implements DelayScheduler {

    public static final HandlerDelayScheduler INSTANCE = new HandlerDelayScheduler();

    private HandlerDelayScheduler() {
    }

    @Override
    public void postDelayed(long delayMs, final Function0 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // Each call creates a new Handler bound to the main Looper, so the block runs on the main
        // thread whichever thread posted it. The delay counts from the moment of posting.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                HandlerDelayScheduler.runBlock(block);
            }
        }, delayMs);
    }

    private static final void runBlock(Function0 block) {
        block.invoke();
    }
}
