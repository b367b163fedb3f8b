package app.game.trill;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Pulse {
    private final long startTime;
    private float age;

    public Pulse(long startTime, float age, DefaultConstructorMarker marker) {
        this(startTime, age);
    }

    private Pulse(long startTime, float age) {
        this.startTime = startTime;
        this.age = age;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final float getAge() {
        return this.age;
    }

    public final void setAge(float age) {
        this.age = age;
    }

    /**
     * When mask bit 2 is set, the age argument is ignored and the pulse starts at age 0.
     * ParticleSystem always passes mask 2.
     */
    public /* synthetic */ Pulse(long startTime, float age, int mask, DefaultConstructorMarker marker) {
        this(startTime, (mask & 2) != 0 ? 0.0f : age, null);
    }
}
