/*
 * Enumerates five chord categories, each with a numeric id and a string resource for its name. A
 * static map built once from values() resolves ids. The Companion uses that map for single lookups
 * and to turn the CHORDS section's category ids into types, keeping only ids that match a
 * constant.
 */
package app.rhythm2;

import com.meldalor.harmonize.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public enum ChordType {
    MAJOR_TRIAD(0, R.string.ChordsCategory1),
    MINOR_TRIAD(1, R.string.ChordsCategory2),
    DIMINISHED_TRIAD(2, R.string.ChordsCategory3),
    AUGMENTED_TRIAD(3, R.string.ChordsCategory4),
    DOMINANT_SEVENTH(4, R.string.ChordsCategory5);

    public static final Companion COMPANION = new Companion();

    /** id から ChordType を引くための表。 */
    private static final Map<Integer, ChordType> BY_ID;

    static {
        final ChordType[] types = values();
        // Capacity is at least 16, and LinkedHashMap keeps the constants in declaration order.
        final int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(types.length), 16);
        final Map<Integer, ChordType> map = new LinkedHashMap<>(capacity);
        for (final ChordType type : types) {
            map.put(type.id, type);
        }
        BY_ID = map;
    }

    private final int id;
    private final int nameRes;

    ChordType(final int id, final int nameRes) {
        this.id = id;
        this.nameRes = nameRes;
    }

    /** Kotlin の companion object に相当する定数・ファクトリを受け持つ。 */
    public static final class Companion {
        private Companion() {
        }

        public final ChordType fromId(final int id) {
            // Returns null for an id that no constant carries.
            return BY_ID.get(id);
        }

        /** CHORDS のカテゴリー ID を ChordType に変換する。 */
        public final List<ChordType> getChordTypes() {
            final Iterable<? extends Number> ids = ExerciseSection2.CHORDS.getCategoryIds();
            // mapNotNull 相当: 該当する ChordType がない id は捨てる。
            final List<ChordType> result = new ArrayList<>();
            for (final Number number : ids) {
                // The result follows the order of the section's ids, not declaration order;
                // unmatched ids are dropped without error.
                final ChordType type = BY_ID.get(number.intValue());
                if (type != null) result.add(type);
            }
            return result;
        }
    }

    public int getId() {
        return id;
    }

    public int getNameRes() {
        return nameRes;
    }
}
