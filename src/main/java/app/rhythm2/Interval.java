/*
 * Enumerates eleven musical intervals, each tagged with a distinct int code from 0 to 10. A
 * reverse map from code to interval is built when the class loads. Companion.fromValue looks codes
 * up in that map and returns null for any code without an interval, such as 11 or -1.
 */
package app.rhythm2;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

public enum Interval implements Serializable {
    UNISON(10),
    OCTAVES(6),
    PERFECT_FIFTHS(0),
    PERFECT_FOURTHS(1),
    MAJOR_THIRDS(2),
    MINOR_THIRDS(3),
    MAJOR_SIXTHS(4),
    MINOR_SIXTHS(5),
    MINOR_SEVENTHS(7),
    MAJOR_SECONDS(8),
    AUGMENTED_FOURTHS(9);

    private static final EnumEntries<Interval> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    /**
     * Filled once in the static block; the codes are unique, so no entry overwrites another.
     */
    private static final Map<Integer, Interval> byValue;

    private final int value;

    Interval(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final Interval fromValue(int value) {
            return (Interval) Interval.getByValueMap().get(value);
        }
    }

    static {
        Interval[] intervals = values();
        // mapCapacity(11) gives 15, which is raised to 16, enough to hold all eleven entries
        // without resizing.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(intervals.length), 16);
        Map<Integer, Interval> map = new LinkedHashMap<>(capacity);
        // LinkedHashMap keeps declaration order, with UNISON first.
        for (Interval interval : intervals) {
            map.put(interval.value, interval);
        }
        byValue = map;
    }

    /**
     * Returns the shared map itself, not a copy.
     */
    public static Map<Integer, Interval> getByValueMap() {
        return byValue;
    }
}
