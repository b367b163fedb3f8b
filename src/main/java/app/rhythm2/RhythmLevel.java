/*
 * Ordered difficulty levels, each with a string id, a 1-based number from its position, a suffix
 * string and a list of partial values. makePartials produces that list: fixed levels return their
 * primary list unchanged, while the three mixed levels shuffle their pool with the given Random
 * and keep at most eight. Declaration order matters because getLevel and getPrevious derive from
 * ordinal. The companion lookup maps an id string back to a level, or to null.
 */
package app.rhythm2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import java.util.Iterator;
import java.util.List;

public enum RhythmLevel {
    TO_FOURTH("toFourth"),
    TO_SIXTH("toSixth"),
    BASIC("basic"),
    HIGH_LOWER("highLower"),
    HIGH("high"),
    MIXED_LOW("mixedLow"),
    MIXED_HIGH("mixedHigh"),
    MIXED_ALL("mixedAll");

    /**
     * findById matches these id strings exactly, so changing one changes which level that id
     * resolves to.
     */
    public static final RhythmLevelLookup Companion = new RhythmLevelLookup(null);
    private final String id;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    RhythmLevel(String str) {
        this.id = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * Bit 1 of the mask means random was omitted, so Random.Default is used; a non-null last
     * argument throws instead.
     */
    public static List makePartialsDefault(RhythmLevel rhythmLevel, Random random, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: makePartials");
        }
        if ((i & 1) != 0) {
            random = Random.Default;
        }
        return rhythmLevel.makePartials(random);
    }

    /**
     * 1-based from declaration order: TO_FOURTH is 1 and MIXED_ALL is 8.
     */
    public final int getLevel() {
        return ordinal() + 1;
    }

    public final int getLevelNumber() {
        return getLevel();
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Non-null only for the three MIXED levels; MIXED_ALL uses every value from 2 through 16, 15
     * in all.
     */
    public final List getMixedGroups() {
        List pairs;
        if (this == MIXED_LOW) {
            pairs = HarmonicTuning.INSTANCE.lowHarmonics();
        } else {
            if (this == MIXED_HIGH) {
                pairs = HarmonicTuning.INSTANCE.highHarmonics();
            } else {
                if (this == MIXED_ALL) {
                    pairs = CollectionsKt.toList(new IntRange(2, 16));

                } else {
                    pairs = null;
                }
            }
        }
        return pairs;
    }

    /**
     * Non-null only for the five non-mixed levels, such as [2, 3, 4] for TO_FOURTH and [8, 9, 10,
     * 11, 12] for HIGH_LOWER. makePartials relies on null here to reach the mixed branch.
     */
    public final List getPrimaryGroups() {
        List pairs;
        if (this == TO_FOURTH) {
            pairs = CollectionsKt.toList(new IntRange(2, 4));

        } else {
            if (this == TO_SIXTH) {
                pairs = CollectionsKt.toList(new IntRange(2, 6));

            } else {
                if (this == BASIC) {
                    pairs = HarmonicTuning.INSTANCE.lowHarmonics();

                } else {
                    if (this == HIGH) {
                        pairs = HarmonicTuning.INSTANCE.highHarmonics();

                    } else {
                        if (this == HIGH_LOWER) {
                            pairs = CollectionsKt.toList(new IntRange(8, 12));

                        } else {
                            pairs = null;
                        }
                    }
                }
            }
        }
        return pairs;
    }

    /**
     * Null for the first level; otherwise the level declared just before, so HIGH gives
     * HIGH_LOWER.
     */
    public final RhythmLevel getPrevious() {
        if (ordinal() <= 0) {
            return null;
        }
        return (RhythmLevel) getEntries().get(ordinal() - 1);
    }

    /**
     * BASIC has the empty suffix; the final throw is reached only by a constant that has no branch
     * here.
     */
    public final String getSuffix() {
        if (this == TO_FOURTH) {
            return ".to4";
        }
        if (this == TO_SIXTH) {
            return ".to6";
        }
        if (this == BASIC) {
            return "";
        }
        if (this == HIGH) {
            return ".high";
        }
        if (this == HIGH_LOWER) {
            return ".h1";
        }
        if (this == MIXED_LOW) {
            return ".mixLow";
        }
        if (this == MIXED_HIGH) {
            return ".mixHigh";
        }
        if (this == MIXED_ALL) {
            return ".mixed";
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * For MIXED_ALL the 15 values 2..16 are shuffled and the first 8 are kept; a mixed pool of 8
     * or fewer comes back whole, only reordered.
     */
    public final List makePartials(Random random) {
        Intrinsics.checkNotNullParameter(random, "random");
        List primary = getPrimaryGroups();
        if (primary != null) {
            return primary;
        }
        List mixed = getMixedGroups();
        if (mixed == null) {
            mixed = CollectionsKt.emptyList();
        }
        return CollectionsKt.take(CollectionsKt.shuffled(mixed, random), 8);
    }

    public static final class RhythmLevelLookup {
        public /* synthetic */ RhythmLevelLookup(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Scans in declaration order for an exact id match and returns null when nothing matches,
         * unlike the stage lookup, which falls back.
         */
        public final RhythmLevel findById(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            Iterator iterator = RhythmLevel.getEntries().iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (!Intrinsics.areEqual(((RhythmLevel) next).getId(), id)) {
                        continue;
                    } else {
                        return (RhythmLevel) next;
                    }
                } else {
                    return null;
                }
            }
        }

        private RhythmLevelLookup() {
        }
    }
}
