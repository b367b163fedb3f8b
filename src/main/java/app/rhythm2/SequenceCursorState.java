package app.rhythm2;

/**
 * One step of an alternating demo: the 1-based position out of the total, whether this step
 * presses (otherwise releases), and whether it is the opening ready step.
 */
public final class SequenceCursorState {
    private final int current;
    private final int total;
    private final boolean press;
    private final boolean ready;

    public SequenceCursorState(int current, int total, boolean press, boolean ready) {
        this.current = current;
        this.total = total;
        this.press = press;
        this.ready = ready;
    }

    public final int getCurrent() {
        return this.current;
    }

    public final int getTotal() {
        return this.total;
    }

    public final boolean isPress() {
        return this.press;
    }

    public final boolean isReady() {
        return this.ready;
    }
}
