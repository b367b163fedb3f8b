/*
 * Static entry point for delayed work. It forwards every call to a DelayScheduler held in a
 * private static field, which starts as the main-Looper HandlerDelayScheduler.
 */
package app.links;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public abstract class MainDelay {
    private static DelayScheduler delegate = HandlerDelayScheduler.INSTANCE;

    public static final void postDelayed(long delayMs, Function0 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        delegate.postDelayed(delayMs, block);
    }
}
