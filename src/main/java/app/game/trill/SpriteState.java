/*
 * Pairs a Fish with a mutable float offset that defaults to 0. The Fish reference is fixed once
 * constructed.
 */
package app.game.trill;

public final class SpriteState {
    private final Fish sprite;
    private float offset;
    public SpriteState(Fish s, float off) { this.sprite = s; this.offset = off; }
    public SpriteState(Fish s) { this(s, 0.0F); }
    public float getOffset() { return offset; }
    public void setOffset(float offset) { this.offset = offset; }
    public Fish getSprite() { return sprite; }
}
