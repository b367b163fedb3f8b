/*
 * Runs a small animated scene of fish particles on a two-column grid, plus short-lived pulses,
 * bursts and embers spawned around them. Callers set the packed size with setScale, spawn, burst,
 * highlight or hit-test fish by id, and call update once per frame with a time delta. Spawns made
 * while the width is zero are queued and replayed by the next update that sees a positive width.
 * Every update and reset increments the snapshot-backed clock, so readers of getClock see a new
 * value after each change.
 */
package app.game.trill;

import app.rhythm2.SeededRandom2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ranges.RangesKt;

import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.MutableLongState;

import app.compose.DrawBridge;
import androidx.compose.ui.geometry.Rect;

import androidx.compose.ui.graphics.ColorKt;

import kotlin.collections.CollectionsKt;

public final class ParticleSystem {
    public static final int MAX_GRID = 8;

    /**
     * Snapshot state that is incremented whenever the scene changes; it carries no time value of
     * its own.
     */
    private final MutableLongState clock;

    /**
     * Live fish, in spawn order; the list index at spawn time picks the fish's home cell.
     */
    private final ArrayList<Fish> particles;
    private final ArrayList<Pulse> pulses;
    private final ArrayList<SpriteState> bursts;
    private final ArrayList<KoiBody> embers;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean active;
    /**
     * Number of grid rows, despite the name; the grid always has two columns, so there are columns
     * * 2 cells.
     */
    private int columns;
    // Packed size: width in the high 32 bits, height in the low 32 bits.
    private long scale;
    /**
     * Fish ids requested while the width was not positive, replayed in order by update.
     */
    private final ArrayList pendingSpawns;
    private long seed;
    /**
     * Sum of every delta passed to update; it also seeds per-frame and ember randomness.
     */
    private float time;

    public ParticleSystem() {
        this.clock = SnapshotLongStateKt.mutableLongStateOf(0L);
        this.particles = new ArrayList<>();
        this.pulses = new ArrayList<>();
        this.bursts = new ArrayList<>();
        this.embers = new ArrayList<>();
        this.seed = 1L;
        this.columns = 3;
        this.scale = DrawBridge.zeroSize();
        this.pendingSpawns = new ArrayList();
    }

    /**
     * Spreads ids apart so each id gets its own deterministic seed; with seed 1 and index 2 this
     * gives 1 + 2 * 104729 = 209459.
     */
    private final long seedFor(int index) {
        return this.seed + ((long) index) * 104729L;
    }

    /**
     * The margin comes from the width alone and is applied on all four sides, so with a 1000 by
     * 800 size the bounds are (58, 58, 942, 742).
     */
    public final Rect getBounds() {
        return new Rect(getMargin(), getMargin(), Float.intBitsToFloat((int) (this.scale >> 32)) - getMargin(), Float.intBitsToFloat((int) (this.scale & 0xffffffffL)) - getMargin());
    }

    /**
     * Splits the bounds into two columns and `columns` rows, then shrinks the cell by 14% of its
     * size on every side. Index 5 with three rows lands at column 1, row 2; indexes past the last
     * cell wrap through the modulo on the row.
     */
    private Rect cellRect(int index) {
        Rect bounds = getBounds();
        float cellW = (bounds.getRight() - bounds.getLeft()) / 2.0f;
        float cellH = (bounds.getBottom() - bounds.getTop()) / this.columns;
        int column = index % 2;
        int row = (index / 2) % this.columns;
        Rect cell = new Rect(bounds.getLeft() + (((float) column) * cellW), bounds.getTop() + (((float) row) * cellH), bounds.getLeft() + (((float) (column + 1)) * cellW), bounds.getTop() + (((float) (row + 1)) * cellH));
        float inset = 0.14f;
        return new Rect(cell.getLeft() + (cellW * inset), cell.getTop() + (cellH * inset), cell.getRight() - (cellW * inset), cell.getBottom() - (cellH * inset));
    }

    /**
     * Fish spawned before a size exists are deferred, since their cell and position both depend on
     * the bounds.
     */
    public final void spawnParticle(int fishId) {
        if (Float.intBitsToFloat((int) (this.scale >> 32)) <= 0.0f) {
            this.pendingSpawns.add(Integer.valueOf(fishId));
            return;
        }
        Fish fish = new Fish(fishId, KoiVariety.FACTORY.create(seedFor(fishId)));
        // Cells are handed out round robin by current fish count, so with three rows the seventh
        // fish shares cell 0 with the first.
        fish.setCell(this.particles.size() % (this.columns * 2));
        Rect cell = cellRect(fish.getCell());
        SeededRandom2 rng = new SeededRandom2(seedFor(fishId) + 7);
        // Starts near the cell's horizontal centre, jittered by up to 20 in either direction, and
        // just below the top edge by 0.6 of the body size.
        float x = Float.intBitsToFloat((int) (DrawBridge.center(cell) >> 32)) + rng.nextFloat(-20.0f, 20.0f);
        float y = getBounds().getTop() + ((fish.getVariety().getBodyWidth() * getWidth()) * 0.6f);
        fish.setPosition(((((long) Float.floatToRawIntBits(y)) & 0xffffffffL) | (((long) Float.floatToRawIntBits(x)) << 32)));
        // Half pi, so the fish first faces toward increasing y.
        fish.setAngle(1.5707964f);
        fish.setFadeIn(1.0f);
        fish.setGlow(1.0f);
        fish.setTarget(DrawBridge.center(cell));
        fish.setRetargetTimer(3.0f);
        this.particles.add(fish);
        addPulse(fish.getPosition());
    }

    /**
     * Linear search by id; an unknown id does nothing. The fish leaves the live list and lives on
     * as a burst plus a spray of embers at its last position.
     */
    public final void burstParticle(int fishId) {
        int index;
        Iterable particleList = this.particles;
        int position = 0;
        Iterator iterator = particleList.iterator();
        while (true) {
            if (iterator.hasNext()) {
                Object candidate = iterator.next();
                if (((Fish) candidate).getId() != fishId) {
                    position++;
                } else {
                    index = position;
                    break;
                }
            } else {
                index = -1;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        Fish fish = (Fish) this.particles.remove(index);
        this.bursts.add(new SpriteState(fish));
        spawnEmbers(fish.getPosition());
    }

    private void spawnEmbers(long position) {
        // Mixing in the current ember count and the elapsed time in milliseconds gives successive
        // bursts different sprays.
        SeededRandom2 rng = new SeededRandom2(this.seed + this.embers.size() + ((long) (this.time * 1000.0f)));
        for (int i = 0; i < 20; i++) {
            float angle = rng.nextFloat(0.0f, 6.2831855f);
            float speed = rng.nextFloat(20.0f, 90.0f);
            // Twenty embers fly out at random angles with speeds of 20 to 90; those with i
            // divisible by 3 (seven of the twenty) get the first colour.
            this.embers.add(new KoiBody(position, ((float) Math.cos(angle)) * speed, ((float) Math.sin(angle)) * speed, ColorKt.Color(i % 3 == 0 ? 4291358975L : 4294956920L)));
        }
    }

    public final void setClock(long value) {
        this.clock.setLongValue(value);
    }

    public final void addPulse(long position) {
        this.pulses.add(new Pulse(position, 0.0f, 2, null));
    }

    /**
     * Levels above 6 get a four-row grid, otherwise three rows. Every list, including the pending
     * queue, is emptied, and the clock bump signals the change.
     */
    public final void reset(long seed, int level) {
        this.seed = seed;
        this.columns = level > 6 ? 4 : 3;
        this.particles.clear();
        this.pulses.clear();
        this.bursts.clear();
        this.embers.clear();
        this.pendingSpawns.clear();
        setClock(getClock() + 1);
    }

    /**
     * Returns the id of the fish nearest the point, or null when the point is outside the bounds,
     * there are no fish, or the nearest one is too far. The hit distance is the larger of the
     * tolerance and three quarters of the body size: a body width factor of 0.1 at width 400 gives
     * 40, so any tolerance below 30 is raised to 30.
     */
    public final Integer findParticle(long point, float tolerance) {
        if (!DrawBridge.contains(getBounds(), point)) {
            return null;
        }
        Iterator it = this.particles.iterator();
        float bestDist = Float.MAX_VALUE;
        Fish closest = null;
        while (it.hasNext()) {
            Fish particle = (Fish) it.next();
            float dist = (float) Math.hypot(Float.intBitsToFloat((int) (point >> 32)) - Float.intBitsToFloat((int) (particle.getPosition() >> 32)), Float.intBitsToFloat((int) (point & 0xffffffffL)) - Float.intBitsToFloat((int) (particle.getPosition() & 0xffffffffL)));
            if (dist < bestDist) {
                closest = particle;
                bestDist = dist;
            }
        }
        if (closest == null) {
            return null;
        }
        float radius = closest.getVariety().getBodyWidth() * getWidth();
        if (bestDist >= Math.max(tolerance, radius * 0.75f)) {
            return null;
        }
        return closest.getId();
    }

    /**
     * Resets the glow of the first fish with this id to full; update then fades it again. Unknown
     * ids are ignored.
     */
    public final void highlight(int fishId) {
        Object obj;

        Iterable particleList = this.particles;
        Iterator it = particleList.iterator();
        while (true) {
            if (it.hasNext()) {
                Object candidate = it.next();
                if (((Fish) candidate).getId() == fishId) {
                    obj = candidate;
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        Fish fish = (Fish) obj;
        if (fish != null) {
            fish.setGlow(1.0f);
        }
    }

    public final boolean getActive() {
        return this.active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    /**
     * These getters hand out the live lists, so changes made by callers change the scene directly.
     */
    public final ArrayList<Fish> getParticles() {
        return this.particles;
    }

    public final ArrayList<Pulse> getPulses() {
        return this.pulses;
    }

    public final ArrayList<SpriteState> getBursts() {
        return this.bursts;
    }

    public final ArrayList<KoiBody> getEmbers() {
        return this.embers;
    }

    public final float getWidth() {
        return Float.intBitsToFloat((int) (this.scale >> 32));
    }

    public final long getClock() {
        return this.clock.getLongValue();
    }

    public final float getMargin() {
        return Float.intBitsToFloat((int) (this.scale >> 32)) * 0.058f;
    }

    public final void setScale(long value) {
        this.scale = value;
    }

    public final float getTime() {
        return this.time;
    }

    /**
     * Derived from the width only, like the margin.
     */
    public final float getGap() {
        return Float.intBitsToFloat((int) (this.scale >> 32)) * 0.075f;
    }

    public final void update(float coarseDelta) {
        // With no width the whole step is skipped, so time does not advance and queued spawns stay
        // queued.
        if (Float.intBitsToFloat((int) (this.scale >> 32)) <= 0.0f) {
            return;
        }
        if (!this.pendingSpawns.isEmpty()) {
            // The queue is copied and emptied before replaying, so each id spawns once.
            List pending = CollectionsKt.toList(this.pendingSpawns);
            this.pendingSpawns.clear();
            for (Object pendingId : pending) {
                spawnParticle(((Number) pendingId).intValue());
            }
        }
        this.time += coarseDelta;
        Rect bounds = getBounds();
        // The random stream depends only on the accumulated time, so replaying the same deltas
        // reproduces the same targets.
        long frameSeed = (long) (this.time * 100000.0f);
        SeededRandom2 rng = new SeededRandom2(frameSeed);
        Iterator fishIterator = this.particles.iterator();
        while (fishIterator.hasNext()) {
            Fish fish = (Fish) fishIterator.next();
            KoiVariety variety = fish.getVariety();
            float bodySize = variety.getBodyWidth() * getWidth();
            fish.setRetargetTimer(fish.getRetargetTimer() - coarseDelta);
            // Pick a new target when the timer runs out or the target is reached.
            if (fish.getRetargetTimer() <= 0.0f || (float) Math.hypot(Float.intBitsToFloat((int) (fish.getTarget() >> 32)) - Float.intBitsToFloat((int) (fish.getPosition() >> 32)), Float.intBitsToFloat((int) (fish.getTarget() & 0xffffffffL)) - Float.intBitsToFloat((int) (fish.getPosition() & 0xffffffffL))) < 20.0f) {
                // Draws of 0.8 or more send the fish anywhere in the central part of the bounds;
                // smaller draws keep it inside its home cell.
                if (rng.nextFloat(0.0f, 1.0f) >= 0.8f) {
                    float x = bounds.getLeft() + ((bounds.getRight() - bounds.getLeft()) * rng.nextFloat(0.12f, 0.88f));
                    float y = bounds.getTop() + ((bounds.getBottom() - bounds.getTop()) * rng.nextFloat(0.1f, 0.9f));
                    fish.setTarget(((((long) Float.floatToRawIntBits(y)) & 0xffffffffL) | (((long) Float.floatToRawIntBits(x)) << 32)));
                } else {
                    Rect cell = cellRect(fish.getCell());
                    float x2 = rng.nextFloat(cell.getLeft(), cell.getRight());
                    float y2 = rng.nextFloat(cell.getTop(), cell.getBottom());
                    fish.setTarget(((((long) Float.floatToRawIntBits(y2)) & 0xffffffffL) | (((long) Float.floatToRawIntBits(x2)) << 32)));
                }
                fish.setRetargetTimer(rng.nextFloat(2.5f, 5.5f));
            }
            long target = fish.getTarget();
            long position = fish.getPosition();
            // The heading error is wrapped into the range from -pi to pi so the fish turns the
            // short way: an error of 3.5 becomes about -2.78.
            float targetAngle = (((float) Math.atan2(Float.intBitsToFloat((int) (target & 0xffffffffL)) - Float.intBitsToFloat((int) (position & 0xffffffffL)), Float.intBitsToFloat((int) (target >> 32)) - Float.intBitsToFloat((int) (position >> 32)))) - fish.getAngle()) % 6.2831855f;
            if (targetAngle > Math.PI) {
                targetAngle -= 6.2831855f;
            }
            if (targetAngle < -Math.PI) {
                targetAngle += 6.2831855f;
            }
            // Turning is capped at 1.4 radians per second, so a 0.016 step turns at most about
            // 0.022.
            fish.setAngle(fish.getAngle() + RangesKt.coerceIn(targetAngle, (-1.4f) * coarseDelta, 1.4f * coarseDelta));
            // Speed scales with width, so the motion looks the same at any screen size.
            float speed = variety.getSpeedFactor() * getWidth();
            float nx = Float.intBitsToFloat((int) (fish.getPosition() >> 32)) + (((float) Math.cos(fish.getAngle())) * speed * coarseDelta);
            float ny = Float.intBitsToFloat((int) (fish.getPosition() & 0xffffffffL)) + (((float) Math.sin(fish.getAngle())) * speed * coarseDelta);
            fish.setPosition(((((long) Float.floatToRawIntBits(ny)) & 0xffffffffL) | (((long) Float.floatToRawIntBits(nx)) << 32)));
            // Push overlapping fish apart.
            Iterator others = this.particles.iterator();
            while (others.hasNext()) {
                Fish other = (Fish) others.next();
                if (other != fish) {
                    float dx = Float.intBitsToFloat((int) (fish.getPosition() >> 32)) - Float.intBitsToFloat((int) (other.getPosition() >> 32));
                    float dy = Float.intBitsToFloat((int) (fish.getPosition() & 0xffffffffL)) - Float.intBitsToFloat((int) (other.getPosition() & 0xffffffffL));
                    float dist = (float) Math.hypot(dx, dy);
                    float min = (bodySize + (other.getVariety().getBodyWidth() * getWidth())) * 0.55f;
                    // The lower bound skips fish that sit on the same point, where dividing by the
                    // distance would blow up.
                    if (dist > 0.01f && dist < min) {
                        float overlap = (min - dist) * 1.2f;
                        float shove = overlap * coarseDelta * 8.0f;
                        float nx2 = Float.intBitsToFloat((int) (fish.getPosition() >> 32)) + ((dx / dist) * shove);
                        float ny2 = Float.intBitsToFloat((int) (fish.getPosition() & 0xffffffffL)) + ((dy / dist) * shove);
                        fish.setPosition(((((long) Float.floatToRawIntBits(ny2)) & 0xffffffffL) | (((long) Float.floatToRawIntBits(nx2)) << 32)));
                    }
                }
            }
            // Keeps the whole body inside the bounds by clamping the centre half a body size in
            // from each edge.
            float x3 = RangesKt.coerceIn(Float.intBitsToFloat((int) (fish.getPosition() >> 32)), bounds.getLeft() + (bodySize * 0.5f), bounds.getRight() - (bodySize * 0.5f));
            float y3 = RangesKt.coerceIn(Float.intBitsToFloat((int) (fish.getPosition() & 0xffffffffL)), bounds.getTop() + (bodySize * 0.5f), bounds.getBottom() - (bodySize * 0.5f));
            fish.setPosition(((((long) Float.floatToRawIntBits(y3)) & 0xffffffffL) | (((long) Float.floatToRawIntBits(x3)) << 32)));
            if (fish.getGlow() > 0.0f) {
                // Glow fades at 0.35 per second, so a full glow lasts about 2.9 seconds; fade-in
                // drops at 1 per second.
                fish.setGlow(Math.max(0.0f, fish.getGlow() - (0.35f * coarseDelta)));
            }
            if (fish.getFadeIn() > 0.0f) {
                fish.setFadeIn(Math.max(0.0f, fish.getFadeIn() - coarseDelta));
            }
        }
        Iterator pulseIterator = this.pulses.iterator();
        while (pulseIterator.hasNext()) {
            Pulse pulse = (Pulse) pulseIterator.next();
            pulse.setAge(pulse.getAge() + coarseDelta);
        }
        CollectionsKt.removeAll(this.pulses, item -> isPulseExpired((Pulse) item));
        Iterator burstIterator = this.bursts.iterator();
        while (burstIterator.hasNext()) {
            SpriteState burst = (SpriteState) burstIterator.next();
            burst.setOffset(burst.getOffset() + coarseDelta);
        }
        CollectionsKt.removeAll(this.bursts, item -> isBurstExpired((SpriteState) item));
        Iterator emberIterator = this.embers.iterator();
        while (emberIterator.hasNext()) {
            KoiBody ember = (KoiBody) emberIterator.next();
            ember.setAge(ember.getAge() + coarseDelta);
            // Vertical velocity falls by 40 per second, pulling embers toward smaller y over their
            // life.
            ember.setVelocityY(ember.getVelocityY() - (40.0f * coarseDelta));
            float cx = Float.intBitsToFloat((int) (ember.getPosition() >> 32)) + (ember.getVelocityX() * coarseDelta);
            float cy = Float.intBitsToFloat((int) (ember.getPosition() & 0xffffffffL)) + (ember.getVelocityY() * coarseDelta);
            ember.setPosition(((((long) Float.floatToRawIntBits(cy)) & 0xffffffffL) | (((long) Float.floatToRawIntBits(cx)) << 32)));
        }
        // Each effect list ages first and is then pruned: pulses after 1 second, bursts after 0.85
        // and embers after 0.9.
        CollectionsKt.removeAll(this.embers, item -> isEmberExpired((KoiBody) item));
        setClock(getClock() + 1);
    }

    private static boolean isPulseExpired(Pulse pulse) {
        return pulse.getAge() > 1.0f;
    }

    private static boolean isBurstExpired(SpriteState burst) {
        return burst.getOffset() > 0.85f;
    }

    private static boolean isEmberExpired(KoiBody ember) {
        return ember.getAge() > 0.9f;
    }
}
