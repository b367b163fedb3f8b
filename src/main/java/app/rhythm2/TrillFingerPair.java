/*
 * Pairs an anchor finger with a trill finger and derives a display name, a semitone span and a
 * pitch from their numbers. The pitch starts from a fixed 440 base and moves by the span in
 * equal-tempered steps.
 */
package app.rhythm2;

public final class TrillFingerPair {
    public static final Companion Companion = new Companion(null);
    private final Finger anchor;
    private final Finger trill;

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public TrillFingerPair(Finger finger, Finger finger2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(finger, "anchor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(finger2, "trill");
        this.anchor = finger;
        this.trill = finger2;
    }

    public final Finger getAnchor() {
        return this.anchor;
    }

    public final String getName() {
        // Joins the finger numbers with a hyphen, anchor first; 1 and 3 give "1-3".
        return this.anchor.getNumber() + "-" + this.trill.getNumber();
    }

    public final Finger getTrill() {
        return this.trill;
    }

    public final float getBaseFrequency() {
        return 440.0f;
    }

    public final int getSemitoneSpan() {
        // Negative when the trill finger's number is below the anchor's.
        return this.trill.getNumber() - this.anchor.getNumber();
    }

    public final float getTrillFrequency() {
        // Span 3 gives 440 × 2^(3/12) ≈ 523.25, span 0 gives 440, and span -12 gives 220.
        return ((float) Math.pow(2.0d, ((double) getSemitoneSpan()) / 12.0d)) * getBaseFrequency();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrillFingerPair)) {
            return false;
        }
        TrillFingerPair trillFingerPair = (TrillFingerPair) obj;
        // Fingers are compared by reference (identity), and hashCode uses the same two fields.
        if (this.anchor != trillFingerPair.anchor) {
            return false;
        }
        return this.trill == trillFingerPair.trill;
    }

    @Override
    public int hashCode() {
        return (this.anchor.hashCode() * 31) + this.trill.hashCode();
    }

    @Override
    public String toString() {
        return "TrillFingerPair(anchor=" + this.anchor + ", trill=" + this.trill + ")";
    }
}
