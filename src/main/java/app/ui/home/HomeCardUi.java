/*
 * Holds the display values for one home card: its kind, a gotten count against a max, a chords
 * lock flag with the stars it requires, a moon clear ratio and a pro trial flag. It is immutable
 * and compares by value, so two instances built from the same inputs are equal and hash alike. The
 * constructor rejects only a null kind; nothing checks that gotten stays within max or that the
 * ratio lies in any range.
 */
package app.ui.home;

import kotlin.jvm.internal.Intrinsics;

public final class HomeCardUi {
    private final CardKind kind;
    private final int gotten;
    private final int max;
    private final boolean chordsLocked;
    private final int chordsRequiredStars;
    private final float moonClearRatio;
    private final boolean proTrial;

    public HomeCardUi(CardKind kind, int gotten, int max,
                      boolean chordsLocked, int chordsRequiredStars, float moonClearRatio, boolean proTrial) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        this.kind = kind;
        this.gotten = gotten;
        this.max = max;
        this.chordsLocked = chordsLocked;
        this.chordsRequiredStars = chordsRequiredStars;
        this.moonClearRatio = moonClearRatio;
        this.proTrial = proTrial;
    }

    // Default-arguments constructor: mask bits 8..64 reset the optional fields to false/0
    public HomeCardUi(CardKind kind, int gotten, int max, boolean chordsLocked, int chordsRequiredStars, float moonClearRatio, boolean proTrial, int defaults, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // kind, gotten and max are always passed through; only the four later fields read the
        // mask. For example, defaults 40, which is 8 plus 32, sets chordsLocked to false and
        // moonClearRatio to 0 but keeps the given chordsRequiredStars and proTrial.
        this(kind, gotten, max,
                (defaults & 8) != 0 ? false : chordsLocked,
                (defaults & 16) != 0 ? 0 : chordsRequiredStars,
                (defaults & 32) != 0 ? 0.0F : moonClearRatio,
                (defaults & 64) != 0 ? false : proTrial);
    }

    public final CardKind getKind() {
        return this.kind;
    }

    public final int getGotten() {
        return this.gotten;
    }

    public final int getMax() {
        return this.max;
    }

    public final boolean isChordsLocked() {
        return this.chordsLocked;
    }

    public final int getChordsRequiredStars() {
        return this.chordsRequiredStars;
    }

    public final float getMoonClearRatio() {
        return this.moonClearRatio;
    }

    public final boolean isProTrial() {
        return this.proTrial;
    }

    public String toString() {
        return "HomeCardUi(kind=" + this.kind + ", gotten=" + this.gotten + ", max=" + this.max + ", chordsLocked=" + this.chordsLocked + ", chordsRequiredStars=" + this.chordsRequiredStars + ", moonClearRatio=" + this.moonClearRatio + ", proTrial=" + this.proTrial + ')';
    }

    public int hashCode() {
        int kindHash = this.kind.hashCode();
        // Mixes the seven fields in declaration order with the factor 31; Float.hashCode agrees
        // with the Float.compare test in equals.
        return (((((kindHash * 31 + this.gotten) * 31 + this.max) * 31 + Boolean.hashCode(this.chordsLocked)) * 31 + this.chordsRequiredStars) * 31 + Float.hashCode(this.moonClearRatio)) * 31 + Boolean.hashCode(this.proTrial);
    }

    /**
     * kind is compared with == since enum constants are single instances, and moonClearRatio with
     * Float.compare so NaN matches NaN.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HomeCardUi)) {
            return false;
        } else {
            HomeCardUi that = (HomeCardUi)other;
            if (this.kind != that.kind) {
                return false;
            } else if (this.gotten != that.gotten) {
                return false;
            } else if (this.max != that.max) {
                return false;
            } else if (this.chordsLocked != that.chordsLocked) {
                return false;
            } else if (this.chordsRequiredStars != that.chordsRequiredStars) {
                return false;
            } else if (Float.compare(this.moonClearRatio, that.moonClearRatio) != 0) {
                return false;
            } else {
                return this.proTrial == that.proTrial;
            }
        }
    }
}
