/*
 * Mutable pairing of an exercise id with a float score; the grade is derived from the current
 * score on every call.
 */
package app.rhythm2;

public final class ScoredExercise {
    private final int exerciseId;
    private float score;

    public ScoredExercise(int i, float f) {
        this.exerciseId = i;
        this.score = f;
    }

    public final int getExerciseId() {
        return this.exerciseId;
    }

    public final int getGrade() {
        // Lower scores grade higher: below 0.03 gives 3, below 0.05 gives 2, below 0.1 gives 1,
        // and anything else gives 0, so 0.04 grades 2. NaN fails every comparison and grades 0.
        float f = this.score;
        if (f < 0.03f) {
            return 3;
        }
        if (f < 0.05f) {
            return 2;
        }
        return f < 0.1f ? 1 : 0;
    }

    public final float getScore() {
        return this.score;
    }

    public final void setScore(float f) {
        // score takes part in equals and hashCode, so changing it while the object is a hash key
        // or set member misplaces that entry.
        this.score = f;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScoredExercise)) {
            return false;
        }
        ScoredExercise scoredExercise = (ScoredExercise) obj;
        if (this.exerciseId != scoredExercise.exerciseId) {
            return false;
        }
        return Float.compare(this.score, scoredExercise.score) == 0;
    }

    @Override
    public int hashCode() {
        return (this.exerciseId * 31) + Float.floatToIntBits(this.score);
    }

    @Override
    public String toString() {
        return "Opened(exerciseId=" + this.exerciseId + ", score=" + this.score + ")";
    }
}
