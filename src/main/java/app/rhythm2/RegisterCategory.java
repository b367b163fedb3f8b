/*
 * Lists five register categories, each with a numeric index and a string resource for its label,
 * and resolves categories from indices. An index-to-category map is built once, when the enum
 * class initialises. The companion uses that map both for single lookups and for turning the
 * low-register section's category ids into categories.
 */
package app.rhythm2;

import com.meldalor.harmonize.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

public enum RegisterCategory {
    OCTAVES(0, R.string.LowRegisterCategory1),
    FIFTHS(1, R.string.LowRegisterCategory2),
    FOURTHS(2, R.string.LowRegisterCategory3),
    MAJOR_THIRDS(3, R.string.LowRegisterCategory4),
    BEYOND_OCTAVE(4, R.string.LowRegisterCategory5);

    private static final EnumEntries<RegisterCategory> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private static final Map<Integer, RegisterCategory> BY_INDEX;
    private final int index;
    private final int labelResId;

    static {
        RegisterCategory[] categories = values();
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(categories.length), 16);
        Map<Integer, RegisterCategory> byIndex = new LinkedHashMap<>(capacity);
        for (RegisterCategory category : categories) {
            byIndex.put(category.index, category);
        }
        BY_INDEX = byIndex;
    }

    RegisterCategory(int index, int labelResId) {
        this.index = index;
        this.labelResId = labelResId;
    }

    public static final Map<Integer, RegisterCategory> getByIndex() {
        return BY_INDEX;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getLabelResId() {
        return this.labelResId;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns null for an index that has no category, such as 5 or -1.
         */
        public final RegisterCategory fromIndex(int index) {
            return (RegisterCategory) RegisterCategory.getByIndex().get(Integer.valueOf(index));
        }

        /**
         * Keeps the order of the section's ids and skips any id without a category. Each id is
         * read through Number, so any boxed numeric type works.
         */
        public final List<RegisterCategory> lowRegisterCategories() {
            Iterable indices = (Iterable) ExerciseSection2.LOW_REGISTER.getCategoryIds();
            List<RegisterCategory> categories = new ArrayList<>();
            for (Object element : indices) {
                int rawIndex = ((Number) element).intValue();
                RegisterCategory it = RegisterCategory.getByIndex().get(Integer.valueOf(rawIndex));
                if (it != null) {
                    categories.add(it);
                }
            }
            return categories;
        }

        private Companion() {
        }
    }
}
