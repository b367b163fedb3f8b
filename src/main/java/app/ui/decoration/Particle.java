/*
 * Holds one decoration particle's visual values. Each value is drawn once from the given Random
 * when the particle is built and is only read afterwards through getters.
 */
package app.ui.decoration;

import kotlin.random.Random;

final class Particle {

    private final float alpha;
    private final float brightness;
    private final float offset;
    private final float radius;
    private final float rotation;
    private final float scale;
    private final float speed;

    public final float getAlpha() {
        return alpha;
    }

    public final float getBrightness() {
        return brightness;
    }

    public final float getOffset() {
        return offset;
    }

    public final float getRadius() {
        return radius;
    }

    public final float getRotation() {
        return rotation;
    }

    public final float getScale() {
        return scale;
    }

    public final float getSpeed() {
        return speed;
    }

    /**
     * nextFloat lies in [0, 1), so alpha spans 0.12 to under 0.88, scale 0.55 to under 0.95,
     * brightness 0.4 to under 0.7, speed 7 to under 13, rotation -18 to under 18, and radius 2 to
     * under 5.
     */
    public Particle(Random random) {
        alpha = 0.12F + 0.76F * random.nextFloat();
        scale = 0.55F + 0.39999998F * random.nextFloat();
        brightness = 0.4F + 0.29999998F * random.nextFloat();
        speed = 7.0F + 6.0F * random.nextFloat();
        // Depends on speed being drawn first. For example, with speed 10, offset falls between 0
        // and 10. A seeded Random also yields the same particle only if this draw order stays the
        // same.
        offset = random.nextFloat() * speed;
        rotation = -18.0F + 36.0F * random.nextFloat();
        radius = 2.0F + 3.0F * random.nextFloat();
    }
}
