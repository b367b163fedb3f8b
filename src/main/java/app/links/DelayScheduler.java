/*
 * Runs a Kotlin block after a delay given in milliseconds; MainDelay forwards its calls through
 * this interface.
 */
package app.links;

import kotlin.jvm.functions.Function0;

public interface DelayScheduler {
    void postDelayed(long delayMs, Function0 block);
}
