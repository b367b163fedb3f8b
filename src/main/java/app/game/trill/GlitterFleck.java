/*
 * Holds one immutable set of twelve float parameters for a single fleck, with value-based
 * equality, hashing and a readable string form. Instances never change after construction, so they
 * can be shared freely or used as map keys. Equality and hashing compare float bit patterns rather
 * than using ==, which keeps the two methods consistent with each other.
 */
package app.game.trill;

final class GlitterFleck {
    private final float xFrac;
    private final float tFrac;
    private final float wFrac;
    private final float hPx;
    private final float dur;
    private final float opFrom, opTo, opOffset;
    private final float sxFrom, sxTo, sxOffset;
    private final float mvOffset;

    /**
     * Stores each argument unchanged. No range, sign or NaN check is made, so any float, including
     * NaN or a negative duration, is kept as given.
     */
    public GlitterFleck(float xFrac, float tFrac, float wFrac, float hPx, float dur, float opFrom, float opTo, float opOffset, float sxFrom, float sxTo, float sxOffset, float mvOffset) {
        this.xFrac = xFrac;
        this.tFrac = tFrac;
        this.wFrac = wFrac;
        this.hPx = hPx;
        this.dur = dur;
        this.opFrom = opFrom;
        this.opTo = opTo;
        this.opOffset = opOffset;
        this.sxFrom = sxFrom;
        this.sxTo = sxTo;
        this.sxOffset = sxOffset;
        this.mvOffset = mvOffset;
    }

    public final float getDur() {
        return this.dur;
    }

    public final float getHPx() {
        return this.hPx;
    }

    public final float getMvOffset() {
        return this.mvOffset;
    }

    public final float getOpFrom() {
        return this.opFrom;
    }

    public final float getOpOffset() {
        return this.opOffset;
    }

    public final float getOpTo() {
        return this.opTo;
    }

    public final float getSxFrom() {
        return this.sxFrom;
    }

    public final float getSxOffset() {
        return this.sxOffset;
    }

    public final float getSxTo() {
        return this.sxTo;
    }

    public final float getTFrac() {
        return this.tFrac;
    }

    public final float getWFrac() {
        return this.wFrac;
    }

    public final float getXFrac() {
        return this.xFrac;
    }

    /**
     * Lists every field in declaration order, using Java's default float formatting.
     */
    public String toString() {
        return "GlitterFleck(xFrac=" + xFrac + ", tFrac=" + tFrac + ", wFrac=" + wFrac + ", hPx=" + hPx + ", dur=" + dur + ", opFrom=" + opFrom + ", opTo=" + opTo + ", opOffset=" + opOffset + ", sxFrom=" + sxFrom + ", sxTo=" + sxTo + ", sxOffset=" + sxOffset + ", mvOffset=" + mvOffset + ")";
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GlitterFleck)) return false;
        GlitterFleck that = (GlitterFleck) other;
        // Float.compare makes NaN equal to NaN, while 0.0f and -0.0f count as different. Plain ==
        // would do the opposite in both cases. All twelve fields must match.
        return Float.compare(this.xFrac, that.xFrac) == 0 && Float.compare(this.tFrac, that.tFrac) == 0 && Float.compare(this.wFrac, that.wFrac) == 0 && Float.compare(this.hPx, that.hPx) == 0 && Float.compare(this.dur, that.dur) == 0 && Float.compare(this.opFrom, that.opFrom) == 0 && Float.compare(this.opTo, that.opTo) == 0 && Float.compare(this.opOffset, that.opOffset) == 0 && Float.compare(this.sxFrom, that.sxFrom) == 0 && Float.compare(this.sxTo, that.sxTo) == 0 && Float.compare(this.sxOffset, that.sxOffset) == 0 && Float.compare(this.mvOffset, that.mvOffset) == 0;
    }

    public int hashCode() {
        // Folds each field's bit pattern into the hash in declaration order, multiplying by 31 at
        // each step and letting int overflow wrap. floatToIntBits maps every NaN to one pattern
        // and keeps 0.0f and -0.0f apart, which is what equals expects.
        return (((((((((((((((((((((Float.floatToIntBits(this.xFrac) * 31) + Float.floatToIntBits(this.tFrac)) * 31) + Float.floatToIntBits(this.wFrac)) * 31) + Float.floatToIntBits(this.hPx)) * 31) + Float.floatToIntBits(this.dur)) * 31) + Float.floatToIntBits(this.opFrom)) * 31) + Float.floatToIntBits(this.opTo)) * 31) + Float.floatToIntBits(this.opOffset)) * 31) + Float.floatToIntBits(this.sxFrom)) * 31) + Float.floatToIntBits(this.sxTo)) * 31) + Float.floatToIntBits(this.sxOffset)) * 31) + Float.floatToIntBits(this.mvOffset);
    }
}
