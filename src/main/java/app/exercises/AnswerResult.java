/*
 * AnswerResult has three subtypes. Correct carries three numbers and compares by value. Wrong and
 * Finished are stateless singletons with no equals override, so they compare by identity.
 * Subclasses reach the private constructor through the constructor that takes a marker, passing
 * null.
 */
package app.exercises;

import kotlin.jvm.internal.DefaultConstructorMarker;

// The result of submitting one answer to the collector: rejected,
// progress toward the card, or the card fully answered.
public abstract class AnswerResult {
    /**
     * equals and hashCode cover collected, noteIndex and isLast together, so results differing in
     * any one of them are unequal. collected has no getter and is visible only through equals,
     * hashCode and toString.
     */
    public static final class Correct extends AnswerResult {
        private final int collected;
        private final int noteIndex;
        private final boolean isLast;
        public Correct(int collected, int noteIndex, boolean isLast) {
            this.collected = collected;
            this.noteIndex = noteIndex;
            this.isLast = isLast;
        }

        public final int getNoteIndex() {
            return this.noteIndex;
        }

        public final boolean isLast() {
            return this.isLast;
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Correct)) return false;
            Correct that = (Correct) obj;
            if (this.collected != that.collected) return false;
            if (this.noteIndex != that.noteIndex) return false;
            return this.isLast == that.isLast;
        }

        public int hashCode() {
            // Example: collected 2, noteIndex 1, isLast false gives (2*31+1)*31 + 1237 = 1953 +
            // 1237 = 3190, since Boolean.hashCode(false) is 1237.
            return (((this.collected * 31) + this.noteIndex) * 31) + Boolean.hashCode(this.isLast);
        }

        public String toString() {
            return "Correct(collected=" + this.collected + ", noteIndex=" + this.noteIndex + ", isLast=" + this.isLast + ")";
        }
    }

    private AnswerResult() {}

    /**
     * The marker argument is ignored. It only gives this constructor a signature distinct from the
     * private one. Wrong and Finished call it with null.
     */
    public AnswerResult(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Wrong extends AnswerResult {
        /**
         * The constructor is private, so this is the only Wrong. Identity comparison against
         * INSTANCE is enough.
         */
        public static final Wrong INSTANCE = new Wrong();

        private Wrong() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Finished extends AnswerResult {
        public static final Finished INSTANCE = new Finished();

        private Finished() {
            super((DefaultConstructorMarker) null);
        }
    }
}
