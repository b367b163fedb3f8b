/*
 * Grants at most one acquire per interval, reading time through r8.t_2; one lock guards the
 * interval and the last grant time.
 */
package app.ads;

public final class RateLimiter {
    private final Object lock = new Object();
    /**
     * Long.MIN_VALUE lets the first call through.
     */
    private long lastTime = Long.MIN_VALUE;
    private long intervalMillis;

    public RateLimiter(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public final void setIntervalMillis(long intervalMillis) {
        synchronized (this.lock) {
            this.intervalMillis = intervalMillis;
        }
    }

    public final boolean tryAcquire() {
        synchronized (this.lock) {
            long now = r8.t_2.b().b();
            // With interval 1000 and a last grant at 5000, a call at 5999 fails and one at 6000
            // succeeds and moves the mark.
            if (this.lastTime + this.intervalMillis > now) {
                return false;
            }
            this.lastTime = now;
            return true;
        }
    }
}
