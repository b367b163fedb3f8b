/*
 * Immutable description of one playable scale form: id, name key, direction, degree offsets in
 * cents with one label per degree, and the tonic's pitch class counted from C. Instances come from
 * the constructor or from COMPANION.create, which first converts intervals to cents through
 * IntervalFrequencies.toCents. To sound a mode, quantize gets the tonic frequency for a root and
 * octave from relativeCents, then passes it with degreeCents to
 * IntervalFrequencies.degreesToFrequencies. equals and hashCode cover all six fields, so two modes
 * built from the same data compare equal.
 */
package app.arpeggio;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ScaleMode {
    public static final Companion COMPANION = new Companion(null);
    public static final int STEP_COUNT = 8;
    private final String id;
    private final String nameKey;
    private final Direction direction;
    private final List degreeCents;
    private final List solfege;
    private final int tonicPitchClassFromC;

    public static final class Companion {
        /**
         * Synthetic overload used when COMPANION is built; marker is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * solfege must have as many entries as the list toCents returns, or the constructor
         * throws.
         */
        public final ScaleMode create(String id, String nameKey, Direction direction, List intervals, List solfege, int tonicPitchClassFromC) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(nameKey, "nameKey");
            Intrinsics.checkNotNullParameter(direction, "direction");
            Intrinsics.checkNotNullParameter(intervals, "intervals");
            Intrinsics.checkNotNullParameter(solfege, "solfege");
            return new ScaleMode(id, nameKey, direction, IntervalFrequencies.INSTANCE.toCents(intervals), solfege, tonicPitchClassFromC);
        }
    }

    public enum Direction {
        ASCENDING,
        DESCENDING;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public ScaleMode(String id, String nameKey, Direction direction, List degreeCents, List solfege, int tonicPitchClassFromC) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(nameKey, "nameKey");
        Intrinsics.checkNotNullParameter(direction, "direction");
        Intrinsics.checkNotNullParameter(degreeCents, "degreeCents");
        Intrinsics.checkNotNullParameter(solfege, "solfege");
        this.id = id;
        this.nameKey = nameKey;
        this.direction = direction;
        this.degreeCents = degreeCents;
        this.solfege = solfege;
        this.tonicPitchClassFromC = tonicPitchClassFromC;
        // The size check runs after the fields are set, but a mismatch throws
        // IllegalArgumentException, so the constructor returns no instance; the two lists are
        // stored as given, without copying.
        if (degreeCents.size() != solfege.size()) {
            throw new IllegalArgumentException("degreeCents と solfege は同数であること");
        }
    }

    public final List getDegreeCents() {
        return this.degreeCents;
    }

    public final String getId() {
        return this.id;
    }

    public final String getNameKey() {
        return this.nameKey;
    }

    public final List getSolfege() {
        return this.solfege;
    }

    public final int getTonicPitchClassFromC() {
        return this.tonicPitchClassFromC;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScaleMode)) {
            return false;
        }
        ScaleMode scaleMode = (ScaleMode) other;
        if (!Intrinsics.areEqual(this.id, scaleMode.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameKey, scaleMode.nameKey)) {
            return false;
        }
        if (this.direction != scaleMode.direction) {
            return false;
        }
        if (!Intrinsics.areEqual(this.degreeCents, scaleMode.degreeCents)) {
            return false;
        }
        if (Intrinsics.areEqual(this.solfege, scaleMode.solfege)) {
            return this.tonicPitchClassFromC == scaleMode.tonicPitchClassFromC;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals using the usual multiply-by-31 scheme, so equal
        // instances hash alike.
        return (((((((((this.id.hashCode() * 31) + this.nameKey.hashCode()) * 31) + this.direction.hashCode()) * 31) + this.degreeCents.hashCode()) * 31) + this.solfege.hashCode()) * 31) + this.tonicPitchClassFromC;
    }

    // Tonic is placed relative to A (pitch class 9) in the requested octave.
    public final double relativeCents(double rootHz, int octave) {
        // Returns a frequency in Hz, not cents: the semitone count goes to semitonesToFrequency.
        // Example: tonicPitchClassFromC 0 at octave 0 gives -9 semitones, and 7 at octave 1 gives
        // 10.
        int relSemis = (this.tonicPitchClassFromC - 9) + (octave * 12);
        return IntervalFrequencies.INSTANCE.semitonesToFrequency(rootHz, relSemis);
    }

    public final List quantize(double rootHz, int octave) {
        double tonic = relativeCents(rootHz, octave);
        // degreeCents is passed in stored order, so for a descending mode it starts at the top
        // degree.
        return IntervalFrequencies.INSTANCE.degreesToFrequencies(tonic, this.degreeCents);
    }

    @Override
    public String toString() {
        String str = this.id;
        String str2 = this.nameKey;
        Direction direction = this.direction;
        List list = this.degreeCents;
        List list2 = this.solfege;
        return "ScaleMode(id=" + str + ", nameKey=" + str2 + ", direction=" + direction + ", degreeCents=" + list + ", solfege=" + list2 + ", tonicPitchClassFromC=" + this.tonicPitchClassFromC + ")";
    }
}
