package app.game.trill;

import androidx.compose.ui.geometry.Offset;

public final class Fish {
    private final int id;
    private final KoiVariety visual;
    private float x;
    private float y;
    private float vx;
    private float vy;
    private long startNanos;
    private long lastNanos;
    private int stage;

    /**
     * A new fish starts at the origin with zero velocity and stage 0; id and visual never change
     * afterwards.
     */
    public Fish(int id, KoiVariety visual) {
        this.id = id;
        this.x = 0;
        this.y = 0;
        this.vx = 0;
        this.vy = 0;
        this.visual = visual;
        // These are two separate reads, so startNanos and lastNanos may differ slightly rather
        // than being exactly equal.
        this.startNanos = Offset.b.c();
        this.lastNanos = Offset.b.c();
    }

    public float getVx() {
        return vx;
    }

    public float getVy() {
        return vy;
    }

    public int getId() {
        return id;
    }

    public KoiVariety getVisual() {
        return visual;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public long getStartNanos() {
        return startNanos;
    }

    public long getLastNanos() {
        return lastNanos;
    }

    public int getStage() {
        return stage;
    }

    public void setVx(float vx) {
        this.vx = vx;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setStartNanos(long startNanos) {
        this.startNanos = startNanos;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setVy(float vy) {
        this.vy = vy;
    }

    public void setLastNanos(long lastNanos) {
        this.lastNanos = lastNanos;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }
}
