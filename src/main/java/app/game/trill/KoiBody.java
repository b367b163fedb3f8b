package app.game.trill;

/**
 * One ember of a scoop's spray. Position is a packed Offset; color and velocityX cannot change
 * after construction; position, velocityY and age have setters.
 */
public final class KoiBody {
    private long position;
    private final float velocityX;
    private float velocityY;
    private final long color;
    private float age;

    public KoiBody(long position, float velocityX, float velocityY, long color, float age) {
        this.position = position; this.velocityX = velocityX; this.velocityY = velocityY; this.color = color; this.age = age;
    }

    /**
     * Age defaults to 0.
     */
    public KoiBody(long position, float velocityX, float velocityY, long color) {
        this(position, velocityX, velocityY, color, 0.0F);
    }

    public float getAge() {
        return age;
    }

    public void setAge(float age) {
        this.age = age;
    }

    public long getColor() {
        return color;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public float getVelocityX() {
        return velocityX;
    }

    public float getVelocityY() {
        return velocityY;
    }
}
