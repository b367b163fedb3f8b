package app.scale;

import id.DefaultConstructorMarker;

import u1.r1_2;

/**
 * Seven-slot chip palette of a melody stage mode: background and text
 * colors of done, current and future note chips, plus the border of
 * the current chip.
 */
public final class MelodyChipColors {
    /**
     * Each field is a packed color long. Comparison, hashing and printing all go through r1_2
     * rather than through the raw long.
     */
    private final long doneBg;
    private final long doneText;
    private final long currentBg;
    private final long currentText;
    private final long currentBorder;
    private final long futureBg;
    private final long futureText;

    /**
     * The trailing marker is ignored. This constructor only forwards the seven colors to the
     * private one.
     */
    public MelodyChipColors(long doneBg, long doneText, long currentBg, long currentText, long currentBorder, long futureBg, long futureText, DefaultConstructorMarker marker) {
        this(doneBg, doneText, currentBg, currentText, currentBorder, futureBg, futureText);
    }

    public final long getCurrentBg() { return currentBg; }
    public final long getCurrentBorder() { return currentBorder; }
    public final long getCurrentText() { return currentText; }
    public final long getDoneBg() { return doneBg; }
    public final long getDoneText() { return doneText; }
    public final long getFutureBg() { return futureBg; }
    public final long getFutureText() { return futureText; }

    /**
     * Compares all seven colors in field order. A new field must be added here, in hashCode and in
     * toString together, or equal palettes could hash or print differently.
     */
    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MelodyChipColors other)) return false;
        if (!r1_2.m(this.doneBg, other.doneBg)) return false;
        if (!r1_2.m(this.doneText, other.doneText)) return false;
        if (!r1_2.m(this.currentBg, other.currentBg)) return false;
        if (!r1_2.m(this.currentText, other.currentText)) return false;
        if (!r1_2.m(this.currentBorder, other.currentBorder)) return false;
        if (!r1_2.m(this.futureBg, other.futureBg)) return false;
        return r1_2.m(this.futureText, other.futureText);
    }

    @Override public int hashCode() {
        // Standard 31-multiplier fold over the seven colors in the same order that equals checks
        // them.
        int result = r1_2.s(this.doneBg);
        result = 31 * result + r1_2.s(this.doneText);
        result = 31 * result + r1_2.s(this.currentBg);
        result = 31 * result + r1_2.s(this.currentText);
        result = 31 * result + r1_2.s(this.currentBorder);
        result = 31 * result + r1_2.s(this.futureBg);
        return 31 * result + r1_2.s(this.futureText);
    }

    @Override public String toString() {
        return "MelodyChipColors(doneBg=" + r1_2.t(this.doneBg) + ", doneText=" + r1_2.t(this.doneText) + ", currentBg=" + r1_2.t(this.currentBg) + ", currentText=" + r1_2.t(this.currentText) + ", currentBorder=" + r1_2.t(this.currentBorder) + ", futureBg=" + r1_2.t(this.futureBg) + ", futureText=" + r1_2.t(this.futureText) + ")";
    }

    private MelodyChipColors(long doneBg, long doneText, long currentBg, long currentText, long currentBorder, long futureBg, long futureText) {
        this.doneBg = doneBg;
        this.doneText = doneText;
        this.currentBg = currentBg;
        this.currentText = currentText;
        this.currentBorder = currentBorder;
        this.futureBg = futureBg;
        this.futureText = futureText;
    }
}
