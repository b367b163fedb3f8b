/*
 * Runs a fixed-step fireworks particle simulation inside a width-by-height area. Each update call
 * may launch one rocket, moves rockets toward smaller y, turns each rocket that reaches its apex
 * or target height into a burst of sparks, then ages and moves every spark. Rockets and sparks
 * live in two mutable lists that update rewrites in place and that the getters hand out directly.
 * The clock advances about one sixtieth per call, so timing constants count update calls, and the
 * companion's sparkBrightness turns a spark's life and that clock into an alpha.
 */
package app.ui.home;

import app.compose.DrawBridge;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.random.Random;

import androidx.compose.ui.geometry.Offset;

public final class FireworksSimulation {
    private final float width;
    private final float height;
    private final Random random;
    private final List rockets;
    private final List sparks;
    /**
     * Drops on every launch attempt, even when a non-positive width or height makes launchRocket
     * add nothing.
     */
    private int rocketsLeft;
    private float time;
    /**
     * Clock value at the last launch; the starting -1 means no launch yet, so the first update
     * launches at once.
     */
    private float lastLaunchTime;

    /**
     * A rocketCount of 0 gives a simulation that isFinished reports done before any update; a
     * negative count never launches and never finishes, since isFinished tests for exactly zero.
     */
    public FireworksSimulation(float width, float height, int rocketCount, Random random) {
        super();
        Intrinsics.checkNotNullParameter(random, "random");
        this.width = width;
        this.height = height;
        this.random = random;
        this.rockets = new ArrayList();
        this.sparks = new ArrayList();
        this.rocketsLeft = rocketCount;
        this.lastLaunchTime = -1.0F;
    }

    // Default-arguments constructor: mask bit 4 defaults rocketCount to 9, bit 8 defaults the random source
    public FireworksSimulation(float width, float height, int rocketCount, Random random, int defaults, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(width, height, (defaults & 4) != 0 ? 9 : rocketCount, (defaults & 8) != 0 ? Random.Default : random);
    }

    public static final CompanionObject Companion = new CompanionObject((kotlin.jvm.internal.DefaultConstructorMarker) null);
    public static final int MAX_TRAIL = 8;

    public final float getTime() {
        return this.time;
    }

    /**
     * Returns the live list itself, which the next update changes in place.
     */
    public final List<Rocket> getRockets() {
        return this.rockets;
    }

    public final List<Spark> getSparks() {
        return this.sparks;
    }

    /**
     * A burst leaves 76 to 120 sparks, so requiring fewer than four waits until nearly all have
     * faded rather than for the list to empty.
     */
    public final boolean isFinished() {
        return this.rocketsLeft == 0 && this.rockets.isEmpty() && this.sparks.size() < 4;
    }

    /**
     * Order matters: a rocket launched here moves in the same call, sparks from a burst in this
     * call are moved once before returning, and lastLaunchTime takes the clock before it advances.
     */
    public final void update() {
        if (this.rocketsLeft > 0) {
            float lastTime = this.lastLaunchTime;
            boolean shouldLaunch;
            if (lastTime < 0.0F) {
                shouldLaunch = true;
            } else {
                // More than 0.28 must pass; at 0.016666668 per call, 16 calls give only about
                // 0.267, so launches come every 17 calls.
                shouldLaunch = this.time - lastTime > 0.28F;
            }

            if (shouldLaunch) {
                this.launchRocket();
                --this.rocketsLeft;
                this.lastLaunchTime = this.time;
            }
        }

        this.updateRockets();
        this.updateSparks();
        this.time += 0.016666668F;
    }

    /**
     * Starts at a random x from 20% to 80% of the width and at y 98% of the height, aiming for a
     * burst y from 16% to 44% of the height, with two color indices in 0..7.
     */
    private final void launchRocket() {
        if (!(this.width <= 0.0F) && !(this.height <= 0.0F)) {
            float targetY = this.height * this.randomRange(0.16F, 0.44F);
            // Speed grows with the square root of the rise plus 5.5, negated so y shrinks. For
            // height 1000 and targetY 300 the rise is 680, giving vy about -19.84; with 0.12 added
            // per step the rocket crosses targetY on its 39th update, long before vy turns
            // non-negative.
            float vy = -((float)Math.sqrt((double)Math.max(0.0F, this.height * 0.98F - targetY)) * 0.55F + 5.5F);
            List rocketList = this.rockets;
            float startX = this.width * this.randomRange(0.2F, 0.8F);
            float startY = this.height * 0.98F;
            int color1 = this.random.nextInt(8);
            int color2 = this.random.nextInt(8);
            rocketList.add(new Rocket(startX, startY, vy, targetY, null, color1, color2, 16, null));
        }
    }

    /**
     * Walks from the last index down so removing index i never shifts a rocket still to be
     * visited. Each rocket records its position, takes 0.12 onto vy and moves, then bursts at the
     * first step where vy is no longer negative or y has reached targetY.
     */
    private final void updateRockets() {
        int i = this.rockets.size() - 1;
        if (i >= 0) {
            while(true) {
                int next = i - 1;
                Rocket rocket = (Rocket) this.rockets.get(i);
                float x = rocket.getX();
                float y = rocket.getY();
                // Raw bit patterns keep each float exact; masking yBits with 4294967295L stops a
                // negative y's sign extension from overwriting x in the high half.
                long xBits = (long) Float.floatToRawIntBits(x);
                int yBits = Float.floatToRawIntBits(y);
                // Pack x (high 32 bits) and y (low 32 bits) into an offset
                rocket.getTrail().add(DrawBridge.box((xBits << 32 | (long)yBits & 4294967295L)));
                // The trail keeps at most MAX_TRAIL points, oldest at index 0, each taken before
                // that step's move, so the newest point lags the rocket by one step.
                if (rocket.getTrail().size() > MAX_TRAIL) {
                    rocket.getTrail().remove(0);
                }

                rocket.setVy(rocket.getVy() + 0.12F);
                rocket.setY(rocket.getY() + rocket.getVy());
                boolean shouldBurst = rocket.getVy() >= 0.0F;
                if (!shouldBurst) {
                    shouldBurst = rocket.getY() <= rocket.getTargetY();
                }

                if (shouldBurst) {
                    this.spawnBurst(rocket.getX(), rocket.getY(), rocket.getColorIndex1(), rocket.getColorIndex2());
                    this.rockets.remove(i);
                }

                if (next < 0) {
                    return;
                }

                i = next;
            }
        }
    }

    /**
     * Same backward walk as updateRockets. Each step saves the old position in px and py, damps
     * both velocity parts by 0.985, then adds 0.045 to vy, moves, and subtracts decay; a spark
     * goes the step its life reaches zero or below.
     */
    private final void updateSparks() {
        int i = this.sparks.size() - 1;
        if (i >= 0) {
            while(true) {
                int next = i - 1;
                Spark spark = (Spark) this.sparks.get(i);
                spark.setPx(spark.getX());
                spark.setPy(spark.getY());
                spark.setVx(spark.getVx() * 0.985F);
                spark.setVy(spark.getVy() * 0.985F + 0.045F);
                spark.setX(spark.getX() + spark.getVx());
                spark.setY(spark.getY() + spark.getVy());
                // Lifetime is about 1/decay steps: burst sparks with decay 0.008 to 0.02 last
                // about 125 down to 50 steps, flash sparks about 20.
                spark.setLife(spark.getLife() - spark.getDecay());
                if (spark.getLife() <= 0.0F) {
                    this.sparks.remove(i);
                }

                if (next < 0) {
                    break;
                }

                i = next;
            }

        }
    }

    /**
     * Adds 66 to 110 burst sparks, as nextInt(45) yields 0..44, plus 10 flash sparks, all starting
     * at the burst point with life 1. One base speed from 3.0 to 4.6 is drawn per burst and each
     * spark scales it by 0.75 to 1.3, so base 4 gives speeds from 3 to 5.2.
     */
    private final void spawnBurst(float x, float y, int c1, int c2) {
        int count = 66 + this.random.nextInt(45);
        float speed = this.randomRange(3.0F, 4.6F);

        int i;
        for(i = 0; i < count; ++i) {
            float angle = this.randomRange(0.0F, 6.2831855F);
            float velocity = speed * this.randomRange(0.75F, 1.3F);
            this.sparks.add(new Spark(x, y, x, y, (float)Math.cos((double)angle) * velocity, (float)Math.sin((double)angle) * velocity, 1.0F, this.randomRange(0.008F, 0.02F), this.randomRange(0.5F, 1.0F), this.random.nextBoolean() ? c1 : c2));
        }

        // Slow central flash sparks
        for(i = 0; i < 10; ++i) {
            float angle = this.randomRange(0.0F, 6.2831855F);
            float velocity = this.randomRange(0.0F, 1.2F);
            // Flash sparks use colorIndex -1, outside the 0..7 range rocket colors come from.
            this.sparks.add(new Spark(x, y, x, y, (float)Math.cos((double)angle) * velocity, (float)Math.sin((double)angle) * velocity, 1.0F, 0.05F, 1.0F, -1));
        }

    }

    /**
     * nextFloat lies in [0, 1), so the result lies in [min, max); min 0.2, max 0.8 and a draw of
     * 0.5 give 0.5.
     */
    private final float randomRange(float min, float max) {
        return min + this.random.nextFloat() * (max - min);
    }

    public static final class CompanionObject {
        private CompanionObject() {
        }

        /**
         * Below life 0.35 the alpha is multiplied by a flicker factor between 0.4 and 1, then
         * clamped to [0, 1]. For life 0.3, time 1 and twinkle 0.5, sin(9) is about 0.412, the
         * factor about 0.647 and the alpha about 0.194.
         */
        public final float sparkBrightness(Spark spark, float time) {
            Intrinsics.checkNotNullParameter(spark, "spark");
            float alpha = spark.getLife();
            if (spark.getLife() < 0.35F) {
                alpha *= 0.4F + Math.abs((float)Math.sin((double)(time * 18.0F * spark.getTwinkle()))) * 0.6F;
            }

            return kotlin.ranges.RangesKt.coerceIn(alpha, 0.0F, 1.0F);
        }

        public CompanionObject(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * updateSparks rewrites position, previous position, velocity and life each step; decay,
     * twinkle and colorIndex stay as spawnBurst set them.
     */
    public static final class Spark {
        private float x;
        private float y;
        private float px;
        private float py;
        private float vx;
        private float vy;
        private float life;
        private final float decay;
        private final float twinkle;
        private final int colorIndex;

        public Spark(float x, float y, float px, float py, float vx, float vy, float life, float decay, float twinkle, int colorIndex) {
            super();
            this.x = x;
            this.y = y;
            this.px = px;
            this.py = py;
            this.vx = vx;
            this.vy = vy;
            this.life = life;
            this.decay = decay;
            this.twinkle = twinkle;
            this.colorIndex = colorIndex;
        }

        public final float getX() {
            return this.x;
        }

        public final void setX(float x) {
            this.x = x;
        }

        public final float getY() {
            return this.y;
        }

        public final void setY(float y) {
            this.y = y;
        }

        public final float getPx() {
            return this.px;
        }

        public final void setPx(float px) {
            this.px = px;
        }

        public final float getPy() {
            return this.py;
        }

        public final void setPy(float py) {
            this.py = py;
        }

        public final float getVx() {
            return this.vx;
        }

        public final void setVx(float vx) {
            this.vx = vx;
        }

        public final float getVy() {
            return this.vy;
        }

        public final void setVy(float vy) {
            this.vy = vy;
        }

        public final float getLife() {
            return this.life;
        }

        public final void setLife(float life) {
            this.life = life;
        }

        public final float getDecay() {
            return this.decay;
        }

        public final float getTwinkle() {
            return this.twinkle;
        }

        public final int getColorIndex() {
            return this.colorIndex;
        }

        /**
         * Floats go through Float.compare, so NaN equals NaN and 0.0 differs from -0.0, matching
         * the floatToIntBits values hashCode uses.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Spark)) {
                return false;
            }
            Spark that = (Spark) other;
            if (Float.compare(this.x, that.x) != 0) {
                return false;
            }
            if (Float.compare(this.y, that.y) != 0) {
                return false;
            }
            if (Float.compare(this.px, that.px) != 0) {
                return false;
            }
            if (Float.compare(this.py, that.py) != 0) {
                return false;
            }
            if (Float.compare(this.vx, that.vx) != 0) {
                return false;
            }
            if (Float.compare(this.vy, that.vy) != 0) {
                return false;
            }
            if (Float.compare(this.life, that.life) != 0) {
                return false;
            }
            if (Float.compare(this.decay, that.decay) != 0) {
                return false;
            }
            if (Float.compare(this.twinkle, that.twinkle) != 0) {
                return false;
            }
            return this.colorIndex == that.colorIndex;
        }

        @Override
        public int hashCode() {
            return ((((((((Float.floatToIntBits(this.x) * 31 + Float.floatToIntBits(this.y)) * 31 + Float.floatToIntBits(this.px)) * 31
                    + Float.floatToIntBits(this.py)) * 31 + Float.floatToIntBits(this.vx)) * 31 + Float.floatToIntBits(this.vy)) * 31
                    + Float.floatToIntBits(this.life)) * 31 + Float.floatToIntBits(this.decay)) * 31 + Float.floatToIntBits(this.twinkle)) * 31 + this.colorIndex;
        }

        @Override
        public String toString() {
            return "Spark(x=" + this.x + ", y=" + this.y + ", px=" + this.px + ", py=" + this.py + ", vx=" + this.vx + ", vy=" + this.vy + ", life=" + this.life
                    + ", decay=" + this.decay + ", twinkle=" + this.twinkle + ", colorIndex=" + this.colorIndex + ")";
        }
    }

    public static final class Rocket {
        private float x;
        private float y;
        private float vy;
        private final float targetY;
        private final List trail;
        private final int colorIndex1;
        private final int colorIndex2;

        public Rocket(float x, float y, float vy, float targetY, List trail, int colorIndex1, int colorIndex2) {
            super();
            Intrinsics.checkNotNullParameter(trail, "trail");
            this.x = x;
            this.y = y;
            this.vy = vy;
            this.targetY = targetY;
            this.trail = trail;
            this.colorIndex1 = colorIndex1;
            this.colorIndex2 = colorIndex2;
        }

        // Default-arguments constructor: mask bit 16 starts with an empty trail
        public Rocket(float x, float y, float vy, float targetY, List trail, int colorIndex1, int colorIndex2, int defaults, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this(x, y, vy, targetY, (defaults & 16) != 0 ? new ArrayList() : trail, colorIndex1, colorIndex2);
        }

        public final float getX() {
            return this.x;
        }

        public final float getY() {
            return this.y;
        }

        public final void setY(float y) {
            this.y = y;
        }

        public final float getVy() {
            return this.vy;
        }

        public final void setVy(float vy) {
            this.vy = vy;
        }

        public final float getTargetY() {
            return this.targetY;
        }

        public final List<Offset> getTrail() {
            return this.trail;
        }

        public final int getColorIndex1() {
            return this.colorIndex1;
        }

        public final int getColorIndex2() {
            return this.colorIndex2;
        }

        /**
         * Equality and hashCode include y, vy and the trail contents, so a rocket's equality and
         * hash change from one step to the next as it moves and its trail grows.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Rocket)) {
                return false;
            }
            Rocket that = (Rocket) other;
            if (Float.compare(this.x, that.x) != 0) {
                return false;
            }
            if (Float.compare(this.y, that.y) != 0) {
                return false;
            }
            if (Float.compare(this.vy, that.vy) != 0) {
                return false;
            }
            if (Float.compare(this.targetY, that.targetY) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.trail, that.trail)) {
                return false;
            }
            if (this.colorIndex1 != that.colorIndex1) {
                return false;
            }
            return this.colorIndex2 == that.colorIndex2;
        }

        @Override
        public int hashCode() {
            return (((((Float.floatToIntBits(this.x) * 31 + Float.floatToIntBits(this.y)) * 31 + Float.floatToIntBits(this.vy)) * 31
                    + Float.floatToIntBits(this.targetY)) * 31 + this.trail.hashCode()) * 31 + this.colorIndex1) * 31 + this.colorIndex2;
        }

        @Override
        public String toString() {
            return "Rocket(x=" + this.x + ", y=" + this.y + ", vy=" + this.vy + ", targetY=" + this.targetY + ", trail=" + this.trail + ", colorIndex1=" + this.colorIndex1
                    + ", colorIndex2=" + this.colorIndex2 + ")";
        }
    }
}
