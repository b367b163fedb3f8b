package app.game.trill;

/**
 * startNanos and phase cannot change after construction; id, scale and speed have setters.
 */
public final class KoiBody {
    private long id;
    private float phase;
    private float scale;
    private final long startNanos;
    private float speed;

    public KoiBody(long id, float phase, float scale, long startNanos, float speed) {
        this.id = id; this.phase = phase; this.scale = scale; this.startNanos = startNanos; this.speed = speed;
    }

    /**
     * Speed defaults to 0.
     */
    public KoiBody(long id, float phase, float scale, long startNanos) {
        this(id, phase, scale, startNanos, 0.0F);
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public long getStartNanos() {
        return startNanos;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public float getPhase() {
        return phase;
    }

    public float getScale() {
        return scale;
    }
}
