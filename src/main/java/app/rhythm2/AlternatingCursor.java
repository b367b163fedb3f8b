/*
 * Turns a zero-based index within a count into a cursor state, rejecting out-of-range input and
 * alternating a parity flag across calls.
 */
package app.rhythm2;

public final class AlternatingCursor {
    private boolean parity;
    private boolean firstCallDone;

    // Parity flips on every call after the first one.
    public final SequenceCursorState next(int index, int count) {
        if (count <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (index < 0 || index >= count) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        boolean isFirst = !this.firstCallDone;
        if (this.firstCallDone) {
            this.parity = !this.parity;
        } else {
            this.firstCallDone = true;
        }
        // Index 0 of 4 becomes position 1; parity is false on the first call and true on the
        // second.
        return new SequenceCursorState(index + 1, count, this.parity, isFirst);
    }
}
