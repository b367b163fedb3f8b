/*
 * Models a judgement event as either a Hit, which carries a note index, a slot and a perfect flag,
 * or the single shared Miss; Hit compares by value, Miss by identity.
 */
package app.rhythm2;

/** 判定イベント。 */
public interface Judgement {

    final class Hit implements Judgement {
        private final int noteIndex;
        private final int slot;
        private final boolean perfect;

        public Hit(int noteIndex, int slot, boolean perfect) {
            this.noteIndex = noteIndex;
            this.slot = slot;
            this.perfect = perfect;
        }

        public final boolean isPerfect() {
            return perfect;
        }

        public final int getSlot() {
            return slot;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Judgement.Hit)) {
                return false;
            }
            Judgement.Hit other = (Judgement.Hit) o;
            if (noteIndex != other.noteIndex) {
                return false;
            }
            if (slot != other.slot) {
                return false;
            }
            return perfect == other.perfect;
        }

        @Override
        public int hashCode() {
            // Combines the same three fields that equals compares, so equal hits hash alike; for
            // noteIndex 2, slot 3 and perfect true this gives (2*31+3)*31 + 1231 = 3246.
            return (noteIndex * 31 + slot) * 31 + Boolean.hashCode(perfect);
        }

        @Override
        public String toString() {
            return "Hit(noteIndex=" + noteIndex + ", slot=" + slot + ", perfect=" + perfect + ")";
        }
    }

    final class Miss implements Judgement {
        /**
         * The private constructor leaves this as the only Miss, so any two Miss references point
         * to the same object.
         */
        public static final Judgement.Miss INSTANCE = new Judgement.Miss();

        private Miss() {}
    }
}
