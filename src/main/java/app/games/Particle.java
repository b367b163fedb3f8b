/*
 * An immutable value holding angle, speed and size as floats, with equality, hashing and text
 * built from all three fields.
 */
package app.games;

final class Particle {
    private final float angle;
    private final float size;
    private final float speed;

    /**
     * The arguments come as angle, speed, size, which differs from the order of the field
     * declarations.
     */
    public Particle(float angle, float speed, float size) {
        this.angle = angle;
        this.speed = speed;
        this.size = size;
    }

    public final float getAngle() {
        return this.angle;
    }

    public final float getSize() {
        return this.size;
    }

    public final float getSpeed() {
        return this.speed;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Particle)) {
            return false;
        }
        Particle particle = (Particle) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
        // keeps equals in line with hashCode's floatToIntBits.
        if (Float.compare(this.angle, particle.angle) != 0 || Float.compare(this.speed, particle.speed) != 0 || Float.compare(this.size, particle.size) != 0) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Computes (angle*31 + speed)*31 + size over the bit patterns, in the same field order
        // that equals checks.
        return (((Float.floatToIntBits(this.angle) * 31) + Float.floatToIntBits(this.speed)) * 31) + Float.floatToIntBits(this.size);
    }

    public String toString() {
        return "Particle(angle=" + this.angle + ", speed=" + this.speed + ", size=" + this.size + ")";
    }
}
