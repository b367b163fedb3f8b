/*
 * Base type for tutorial states, with three variants: Collecting with completed and required
 * counts, the singleton Dismissed, and ShowTutorial carrying a SyncMode hint. Each variant goes
 * through the marker constructor, which forwards to the private one. Collecting and ShowTutorial
 * compare by field values, while Dismissed compares by identity.
 */
package app.rhythm2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TutorialState {

    /**
     * Equality and hashing use both counts; for example, completed 2 and required 5 hash to 2 * 31
     * + 5 = 67.
     */
    public static final class Collecting extends TutorialState {
        private final int completed;
        private final int required;

        public Collecting(int i2, int i3) {
            super(null);
            this.completed = i2;
            this.required = i3;
        }

        public final int getCompleted() {
            return this.completed;
        }

        public final int getRequired() {
            return this.required;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Collecting)) {
                return false;
            }
            Collecting collecting = (Collecting) obj;
            return this.completed == collecting.completed && this.required == collecting.required;
        }

        public int hashCode() {
            return (this.completed * 31) + this.required;
        }

        public String toString() {
            return "Collecting(completed=" + this.completed + ", required=" + this.required + ')';
        }
    }

    /**
     * Has no fields and does not override equals, so its single INSTANCE is compared by identity.
     */
    public static final class Dismissed extends TutorialState {
        public static final Dismissed INSTANCE = new Dismissed();

        private Dismissed() {
            super(null);
        }
    }

    public static final class ShowTutorial extends TutorialState {
        private final SyncMode hint;

        public ShowTutorial(SyncMode syncMode) {
            super(null);
            this.hint = syncMode;
        }

        public final SyncMode getHint() {
            return this.hint;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The hint is compared by reference with == rather than equals; hashCode needs a
            // non-null hint.
            return (obj instanceof ShowTutorial) && this.hint == ((ShowTutorial) obj).hint;
        }

        public int hashCode() {
            return this.hint.hashCode();
        }

        public String toString() {
            return "ShowTutorial(hint=" + this.hint + ')';
        }
    }

    /**
     * Subclasses reach this private no-argument constructor through the public constructor below,
     * whose marker argument is ignored and passed as null.
     */
    private TutorialState() {
    }

    public TutorialState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
