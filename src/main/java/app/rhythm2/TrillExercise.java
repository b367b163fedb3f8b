/*
 * Immutable value holding an exercise's number, tempo and subdivision. Its equality, hash and text
 * form are all derived from those three ints.
 */
package app.rhythm2;

/**
 * トリル練習の番号・BPM・拍分割。
 */
public final class TrillExercise {
    private final int number;
    private final int bpm;
    private final int subdivision;
    public TrillExercise(int number, int bpm, int subdivision) {
        this.number = number;
        this.bpm = bpm;
        this.subdivision = subdivision;
    }
    public int getNumber() {
        return this.number;
    }
    public int getBpm() {
        return this.bpm;
    }
    public int getSubdivision() {
        return this.subdivision;
    }
    // "bpm-subdivision" 形式のラベル
    public String getBpmSubdivisionLabel() {
        // For bpm 120 and subdivision 4 this gives "120-4". The number is not part of the label,
        // so two different exercises can share the same label.
        return this.bpm + "-" + this.subdivision;
    }
    /**
     * Two exercises are equal only when all three fields match, which is consistent with hashCode.
     */
    @Override
    public boolean equals(Object none) {
        if (this == none) {
            return true;
        }
        if (!(none instanceof TrillExercise)) {
            return false;
        }
        TrillExercise otherE = (TrillExercise) none;
        if (this.number != otherE.number) {
            return false;
        }
        if (this.bpm != otherE.bpm) {
            return false;
        }
        if (this.subdivision != otherE.subdivision) {
            return false;
        }
        return true;
    }
    @Override
    public String toString() {
        return "TrillExercise(number=" + this.number + ", bpm=" + this.bpm + ", subdivision=" + this.subdivision + ")";
    }
    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31: number 1, bpm 120 and subdivision 4 give
        // (1*31+120)*31+4 = 4685.
        int i2 = ((this.number * 31) + this.bpm) * 31;
        return i2 + this.subdivision;
    }
}
