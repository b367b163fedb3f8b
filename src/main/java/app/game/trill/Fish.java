/*
 * Mutable per-fish state for the pond animation. Id and variety are fixed at construction. Angle,
 * fade, glow, retarget timer, position, target and cell are plain fields that callers read and
 * overwrite through getters and setters that do no checks.
 */
package app.game.trill;

import app.compose.DrawBridge;

/**
 * One swimming fish of the pond. Position and target are packed Offsets (x in the high 32 bits).
 */
public final class Fish {
    private final int id;
    private final KoiVariety variety;
    /**
     * The float fields start at 0 and nothing here clamps them, so any range limits must be kept
     * by the code that calls the setters.
     */
    private float angle;
    private float fadeIn;
    private float glow;
    private float retargetTimer;
    /**
     * Both coordinates live in one long, so a single setter call replaces x and y together.
     */
    private long position;
    private long target;
    private int cell;

    /**
     * A new fish starts at the origin, heading along +x, in cell 0; id and variety never change
     * afterwards.
     */
    public Fish(int id, KoiVariety variety) {
        this.id = id;
        this.angle = 0;
        this.fadeIn = 0;
        this.glow = 0;
        this.retargetTimer = 0;
        this.variety = variety;
        this.position = DrawBridge.zeroOffset();
        this.target = DrawBridge.zeroOffset();
    }

    public float getGlow() {
        return glow;
    }

    public float getRetargetTimer() {
        return retargetTimer;
    }

    public int getId() {
        return id;
    }

    public KoiVariety getVariety() {
        return variety;
    }

    public float getAngle() {
        return angle;
    }

    public float getFadeIn() {
        return fadeIn;
    }

    public long getPosition() {
        return position;
    }

    public long getTarget() {
        return target;
    }

    public int getCell() {
        return cell;
    }

    public void setGlow(float glow) {
        this.glow = glow;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setFadeIn(float fadeIn) {
        this.fadeIn = fadeIn;
    }

    public void setRetargetTimer(float retargetTimer) {
        this.retargetTimer = retargetTimer;
    }

    public void setTarget(long target) {
        this.target = target;
    }

    public void setCell(int cell) {
        this.cell = cell;
    }
}
