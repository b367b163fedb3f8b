/*
 * Models a two-hand polyrhythm in which each Hand plays its own beat count over a shared cycle.
 * The cycle's length is the least common multiple of the two counts, worked out by the Companion's
 * gcd and lcm. beatPositions spreads one hand's beats evenly over that cycle, and commonBeats
 * keeps the positions both hands hit. duration scales the larger beat count by the beat length at
 * a given tempo. Instances are immutable and compare by id and both counts.
 */
package app.rhythm2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.ranges.RangesKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

public final class PolyrhythmPattern {

    public static final Companion COMPANION = new Companion(null);
    private static final PolyrhythmPattern THREE_VS_TWO = new PolyrhythmPattern("3v2", 3, 2);
    private static final PolyrhythmPattern THREE_VS_FOUR = new PolyrhythmPattern("3v4", 3, 4);
    private final String id;

    private final int leftBeats;

    private final int rightBeats;

    public PolyrhythmPattern(String id, int leftBeats, int rightBeats) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.leftBeats = leftBeats;
        this.rightBeats = rightBeats;
    }

    public final int getLeftBeats() {
        return this.leftBeats;
    }

    public final int getRightBeats() {
        return this.rightBeats;
    }

    /**
     * Returns the count for the given hand. The default branch throws NoWhenBranchMatchedException
     * for any value other than LEFT or RIGHT.
     */
    public final int beatCount(Hand side) {
        Intrinsics.checkNotNullParameter(side, "side");
        switch (side) {
            case LEFT:
                return this.leftBeats;
            case RIGHT:
                return this.rightBeats;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * For example, 3 against 4 gives a 12-step cycle. A zero count on either side gives 0.
     */
    public final int getCycleLength() {
        return PolyrhythmPattern.COMPANION.lcm(this.leftBeats, this.rightBeats);
    }

    // Spreads the hand's beats evenly over a cycle of getCycleLength() steps.
    public final List beatPositions(Hand side) {
        Intrinsics.checkNotNullParameter(side, "side");
        int count = beatCount(side);
        if (count <= 0) {
            return CollectionsKt.emptyList();
        }
        int cycle = getCycleLength();
        Iterable indices = RangesKt.until(0, count);
        Collection positions = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
        Iterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            // Beat i sits at step i × cycle / count. For positive counts the cycle is a multiple
            // of count, so the integer division is exact. For example, 3v2 has cycle 6, left
            // positions 0, 2, 4 and right positions 0, 3.
            positions.add((((IntIterator) iterator).nextInt() * cycle) / count);
        }
        return (List) positions;
    }

    /**
     * Multiplies maxBeats by 60 / bpm and then by beatValue. For example, 3v2 at 120 bpm with
     * beatValue 1.0 gives 3 × 0.5 × 1.0 = 1.5.
     */
    public final double duration(int bpm, double beatValue) {
        return (maxBeats() * (60.0d / bpm)) * beatValue;
    }

    /**
     * Spreads that duration over the cycle's steps. For the same 3v2 case this gives 1.5 / 6 =
     * 0.25.
     */
    public final double normalizedDuration(int bpm, double beatValue) {
        return duration(bpm, beatValue) / getCycleLength();
    }

    /**
     * Returns the positions both hands hit, in left-hand order, using a set for the right-hand
     * lookups. For example, 3v4 (left 0, 4, 8; right 0, 3, 6, 9) gives just 0.
     */
    public final List commonBeats() {
        Iterable rightPositions = beatPositions(Hand.RIGHT);
        Set rightSet = CollectionsKt.toSet(rightPositions);
        Iterable leftPositions = beatPositions(Hand.LEFT);
        Collection common = new ArrayList();
        for (Object element : leftPositions) {
            int position = ((Number) element).intValue();
            if (rightSet.contains(position)) {
                common.add(element);
            }
        }
        return (List) common;
    }

    public final int maxBeats() {
        return Math.max(this.leftBeats, this.rightBeats);
    }

    @Override
    public String toString() {
        return "PolyrhythmPattern(id=" + this.id + ", leftBeats=" + this.leftBeats + ", rightBeats=" + this.rightBeats + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PolyrhythmPattern)) {
            return false;
        }
        PolyrhythmPattern o = (PolyrhythmPattern) other;
        if (!Intrinsics.areEqual(this.id, o.id)) {
            return false;
        }
        if (this.leftBeats != o.leftBeats) {
            return false;
        }
        return this.rightBeats == o.rightBeats;
    }

    @Override
    public int hashCode() {
        return (((this.id.hashCode() * 31) + this.leftBeats) * 31) + this.rightBeats;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Euclid's algorithm on absolute values. gcd(4, 6) steps through (4, 6), (6, 4), (4, 2),
         * (2, 0) and returns 2.
         */
        public final int gcd(int a, int b) {
            int aa = Math.abs(a);
            int bb = Math.abs(b);
            while (bb != 0) {
                int temp = bb;
                bb = aa % bb;
                aa = temp;
            }
            return aa;
        }

        /**
         * The zero check avoids dividing by gcd(0, 0) = 0. Dividing by the gcd before multiplying
         * keeps the intermediate value small. For example, lcm(4, 6) = (4 / 2) × 6 = 12.
         */
        public final int lcm(int a, int b) {
            if (a == 0 || b == 0) {
                return 0;
            }
            int product = (a / gcd(a, b)) * b;
            return Math.abs(product);
        }

        /**
         * Lets the outer class create COMPANION by passing null. The marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
