/*
 * Stores the current thread on its task, then runs the task's execute on that same thread.
 */
package app.ads;

final class ThreadBoundRunnable implements Runnable {
    final ThreadedTask task;

    ThreadBoundRunnable(ThreadedTask threadedTask) {
        this.task = threadedTask;
    }

    @Override
    public final void run() {
        ThreadedTask.setRunningThread(this.task, Thread.currentThread());
        this.task.execute();
    }
}
