/*
 * Holds one process-wide count in a singleton; increments are synchronized, while reads take the
 * volatile field without locking.
 */
package app.rhythm2;

public final class Counter {
    public static final Counter INSTANCE = new Counter();
    public static final int LIMIT = 8;
    private static volatile int count;

    private Counter() {
    }

    public final int getCount() {
        return count;
    }

    public final synchronized void increment() {
        count++;
    }
}
