/*
 * Base for work run elsewhere: submit passes one shared ThreadBoundRunnable to zf0.a.k and returns
 * its pb3, and that runnable records its thread before calling execute.
 */
package app.ads;

import com.google.android.gms.internal.ads.pb3;
import com.google.android.gms.internal.ads.zf0;

public abstract class ThreadedTask {
    private volatile Thread runningThread;
    private final Runnable runnable = new ThreadBoundRunnable(this);

    static void setRunningThread(ThreadedTask threadedTask, Thread thread) {
        threadedTask.runningThread = thread;
    }

    public abstract void execute();

    public pb3 submit() {
        return zf0.a.k(this.runnable);
    }
}
