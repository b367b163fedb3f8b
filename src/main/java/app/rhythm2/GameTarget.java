/*
 * Serializable value that pairs an exercise section with a category id, with equality, hash and
 * text form built over both fields.
 */
package app.rhythm2;

import java.io.Serializable;

public final class GameTarget implements Serializable {
    private final int categoryId;
    private final ExerciseSection2 section;

    public GameTarget(ExerciseSection2 exerciseSection2, int i) {
        // A null section throws here, so hashCode can always call section.hashCode.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exerciseSection2, "section");
        this.section = exerciseSection2;
        this.categoryId = i;
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final ExerciseSection2 getSection() {
        return this.section;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GameTarget)) {
            return false;
        }
        GameTarget gameTarget = (GameTarget) obj;
        // Sections are compared with != (reference identity), not equals, so two distinct section
        // objects never match even if they look alike.
        if (this.section != gameTarget.section) {
            return false;
        }
        return this.categoryId == gameTarget.categoryId;
    }

    @Override
    public int hashCode() {
        return (this.section.hashCode() * 31) + this.categoryId;
    }

    @Override
    public String toString() {
        return "GameTarget(section=" + this.section + ", categoryId=" + this.categoryId + ")";
    }
}
