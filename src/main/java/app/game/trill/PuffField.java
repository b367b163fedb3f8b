/*
 * Builds a background layout once per instance: seven clouds, twenty puff groups and forty-six
 * bubbles, each with random placement, size and timing values. Every value comes from one
 * SeededRandom2 with a constant seed, drawn in code order, so a change to an earlier list's draws
 * shifts the values of every later one. The getters return the backing ArrayLists themselves,
 * while the nested classes are read-only holders.
 */
package app.game.trill;

import java.util.ArrayList;

import app.rhythm2.SeededRandom2;

import kotlin.Triple;

final class PuffField {

    private final java.util.List<CloudSpec> clouds;
    private final java.util.List<PuffGroup> puffGroups;
    private final java.util.List<Bubble> bubbles;

    public PuffField() {
        // The seed is a constant, not a caller value. Clouds draw first, then puff groups, then
        // bubbles.
        SeededRandom2 rng = new SeededRandom2(20260711L);
        ArrayList<CloudSpec> cloudList = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            // Java evaluates arguments left to right, so the draws land in parameter order: alpha,
            // scale, driftX, driftY, speed.
            cloudList.add(new CloudSpec(rng.nextFloat(0.3f, 0.9f), rng.nextFloat(0.22f, 0.66f),
                    rng.nextFloat(0f, 6f), rng.nextFloat(0f, 6f), rng.nextFloat(0.16f, 0.36f)
            ));
        }
        this.clouds = cloudList;

        ArrayList<PuffGroup> puffGroupList = new ArrayList<>(20);
        for (int i = 0; i < 20; i++) {
            // With a base of four, puffCount - 1 is at least three for any non-negative nextInt
            // result, so the division below never divides by zero.
            int puffCount = 4 + rng.nextInt(4);
            ArrayList<Triple<Float, Float, Float>> puffs = new ArrayList<>(puffCount);
            for (int j = 0; j < puffCount; j++) {
                // Spreads the puffs evenly from -1.05 to 1.05. With four puffs, j = 0 to 3 gives
                // -1.05, -0.35, 0.35 and 1.05.
                float along = ((float) j / (float) (puffCount - 1) - 0.5f) * 2.1f;
                // Odd-indexed puffs are lowered by 0.2, so their lift lies in -0.48 to 0.08,
                // against -0.28 to 0.28 for even ones.
                float lift = rng.nextFloat(-0.28f, 0.28f) - (j % 2 == 1 ? 0.2f : 0f);
                // Each Triple holds along, lift and a third value drawn from 0.55 to 1.05.
                puffs.add(new Triple<>(along, lift, rng.nextFloat(0.55f, 1.05f)));
            }
            // A group's own x, phase, rise and size are drawn after its puffs, so in the sequence
            // they follow that group's puff draws.
            puffGroupList.add(new PuffGroup(
                    rng.nextFloat(0.04f, 0.92f), rng.nextFloat(0f, 1.3f),
                    rng.nextFloat(0.01f, 0.026f), rng.nextFloat(0.13f, 0.26f),
                    puffs
            ));
        }
        this.puffGroups = puffGroupList;

        ArrayList<Bubble> bubbleList = new ArrayList<>(46);
        for (int i = 0; i < 46; i++) {
            // Each bubble draws x and y in 0 to 1, then scale, speed and a phase up to 6.
            bubbleList.add(new Bubble(
                    rng.nextFloat(0f, 1f), rng.nextFloat(0f, 1f),
                    rng.nextFloat(0.4f, 1.5f), rng.nextFloat(0.2f, 0.75f),
                    rng.nextFloat(0f, 6f)
            ));
        }
        this.bubbles = bubbleList;
    }

    /**
     * Returns the internal list itself, so a caller that modifies it changes this field.
     */
    public java.util.List<CloudSpec> getClouds() {
        return clouds;
    }

    public java.util.List<PuffGroup> getPuffGroups() {
        return puffGroups;
    }

    public java.util.List<Bubble> getBubbles() {
        return bubbles;
    }

    public static final class CloudSpec {
        private final float alpha;
        private final float scale;
        private final float driftX;
        private final float driftY;
        private final float speed;

        public CloudSpec(float alpha, float scale, float driftX, float driftY, float speed) {
            this.alpha = alpha;
            this.scale = scale;
            this.driftX = driftX;
            this.driftY = driftY;
            this.speed = speed;
        }

        public float getDriftX() {
            return driftX;
        }

        public float getDriftY() {
            return driftY;
        }

        public float getSpeed() {
            return speed;
        }

        public float getAlpha() {
            return alpha;
        }

        public float getScale() {
            return scale;
        }
    }

    public static final class PuffGroup {
        private final float x;
        private final float phase;
        private final float rise;
        private final float size;
        private final java.util.List<Triple<Float, Float, Float>> puffs;
        /**
         * Stores the given puffs list, not a copy.
         */
        public PuffGroup(float x, float phase, float rise, float size, java.util.List<Triple<Float, Float, Float>> puffs) {
            this.x = x; this.phase = phase; this.rise = rise; this.size = size; this.puffs = puffs;
        }

        public java.util.List<Triple<Float, Float, Float>> getPuffs() {
            return puffs;
        }

        public float getSize() {
            return size;
        }

        public float getRise() {
            return rise;
        }

        public float getPhase() {
            return phase;
        }

        public float getX() {
            return x;
        }
    }

    public static final class Bubble {
        private final float x;
        private final float y;
        private final float scale;
        private final float speed;
        private final float phase;
        public Bubble(float x, float y, float scale, float speed, float phase) {
            this.x = x; this.y = y; this.scale = scale; this.speed = speed; this.phase = phase;
        }

        public float getSpeed() {
            return speed;
        }

        public float getPhase() {
            return phase;
        }

        public float getScale() {
            return scale;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }
}
