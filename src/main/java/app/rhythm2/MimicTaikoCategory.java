/*
 * Immutable value holder for a category made of a string id, an int titleRes and a list of levels,
 * with equals, hashCode and toString built from all three fields.
 */
package app.rhythm2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MimicTaikoCategory {
    private final String id;
    private final int titleRes;
    /**
     * Stored as given without copying, so later changes the caller makes to the list show up in
     * getLevels and getLevelCount.
     */
    private final List levels;

    public MimicTaikoCategory(String str, int i2, List list) {
        this.id = str;
        this.titleRes = i2;
        this.levels = list;
    }

    public final String getId() {
        return this.id;
    }

    public final int getLevelCount() {
        return this.levels.size();
    }

    public final List getLevels() {
        return this.levels;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MimicTaikoCategory)) {
            return false;
        }
        MimicTaikoCategory mimicTaikoCategory = (MimicTaikoCategory) obj;
        // The levels lists are compared element by element through List.equals, so two categories
        // with equal contents but different list instances are equal.
        return Intrinsics.areEqual(this.id, mimicTaikoCategory.id) && this.titleRes == mimicTaikoCategory.titleRes && Intrinsics.areEqual(this.levels, mimicTaikoCategory.levels);
    }

    public int hashCode() {
        // Uses the usual 31-multiplier combination; id and levels must be non-null, or this
        // throws.
        return (((this.id.hashCode() * 31) + this.titleRes) * 31) + this.levels.hashCode();
    }

    public String toString() {
        return "MimicTaikoCategory(id=" + this.id + ", titleRes=" + this.titleRes + ", levels=" + this.levels + ')';
    }
}
