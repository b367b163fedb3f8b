/*
 * Immutable pair of a category id and an exercise id, compared and hashed by value so it can serve
 * as a map key or set element.
 */
package app.rhythm2;

public final class ChallengeQuestion {
    private final int categoryId;
    private final int exerciseId;

    public ChallengeQuestion(int categoryId, int exerciseId) {
        this.categoryId = categoryId;
        this.exerciseId = exerciseId;
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final int getExerciseId() {
        return this.exerciseId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChallengeQuestion)) {
            return false;
        }
        ChallengeQuestion challengeQuestion = (ChallengeQuestion) o;
        if (this.categoryId != challengeQuestion.categoryId) {
            return false;
        }
        return this.exerciseId == challengeQuestion.exerciseId;
    }

    public int hashCode() {
        // For (2, 5) the hash is 2*31+5 = 67, while (5, 2) gives 157, so the order of the two ids
        // matters.
        return (this.categoryId * 31) + this.exerciseId;
    }

    public String toString() {
        return "ChallengeQuestion(categoryId=" + this.categoryId + ", exerciseId=" + this.exerciseId + ")";
    }
}
