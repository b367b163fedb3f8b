/*
 * Holds a fixed packed position and a mutable age for one pulse effect, which ParticleSystem ages
 * and removes.
 */
package app.game.trill;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Pulse {
    private final long position;
    private float age;

    public Pulse(long position, float age, DefaultConstructorMarker marker) {
        this(position, age);
    }

    private Pulse(long position, float age) {
        this.position = position;
        this.age = age;
    }

    public final long getPosition() {
        return this.position;
    }

    public final float getAge() {
        return this.age;
    }

    public final void setAge(float age) {
        this.age = age;
    }

    /**
     * Bit 2 of the mask replaces the passed age with 0, so the call in ParticleSystem always
     * starts a pulse at age zero.
     */
    public /* synthetic */ Pulse(long position, float age, int mask, DefaultConstructorMarker marker) {
        this(position, (mask & 2) != 0 ? 0.0f : age, null);
    }
}
