/*
 * Immutable pairing of a note base with a rhythm course, used as a value. getName joins the two
 * parts into one identifier, and equality depends on both parts.
 */
package app.rhythm2;

import kotlin.jvm.internal.Intrinsics;

public final class HarmonicsCategory {
    private final HarmonicsBase base;
    private final RhythmLevel course;

    public HarmonicsCategory(HarmonicsBase base, RhythmLevel course) {
        super();
        this.base = base;
        this.course = course;
    }

    public final HarmonicsBase getBase() {
        return this.base;
    }

    public final RhythmLevel getCourse() {
        return this.course;
    }

    public final String getName() {
        // The base id comes first with no separator, so a base id "cis" is followed directly by
        // the course's suffix.
        return this.base.getId() + this.course.getSuffix();
    }

    @Override
    public String toString() {
        return "HarmonicsCategory(base=" + this.base + ", course=" + this.course + ")";
    }

    @Override
    public int hashCode() {
        // Mixes both parts with the factor 31, consistent with equals, so equal categories hash
        // the same.
        return this.base.hashCode() * 31 + this.course.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof HarmonicsCategory) {
                HarmonicsCategory that = (HarmonicsCategory)other;
                // The course is compared by reference, while the base is compared with equals.
                if (Intrinsics.areEqual(this.base, that.base) && this.course == that.course) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
