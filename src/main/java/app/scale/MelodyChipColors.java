package app.scale;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.ui.graphics.Color;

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
        if (!Color.m(this.doneBg, other.doneBg)) return false;
        if (!Color.m(this.doneText, other.doneText)) return false;
        if (!Color.m(this.currentBg, other.currentBg)) return false;
        if (!Color.m(this.currentText, other.currentText)) return false;
        if (!Color.m(this.currentBorder, other.currentBorder)) return false;
        if (!Color.m(this.futureBg, other.futureBg)) return false;
        return Color.m(this.futureText, other.futureText);
    }

    @Override public int hashCode() {
        // Standard 31-multiplier fold over the seven colors in the same order that equals checks
        // them.
        int result = Color.s(this.doneBg);
        result = 31 * result + Color.s(this.doneText);
        result = 31 * result + Color.s(this.currentBg);
        result = 31 * result + Color.s(this.currentText);
        result = 31 * result + Color.s(this.currentBorder);
        result = 31 * result + Color.s(this.futureBg);
        return 31 * result + Color.s(this.futureText);
    }

    @Override public String toString() {
        return "MelodyChipColors(doneBg=" + Color.t(this.doneBg) + ", doneText=" + Color.t(this.doneText) + ", currentBg=" + Color.t(this.currentBg) + ", currentText=" + Color.t(this.currentText) + ", currentBorder=" + Color.t(this.currentBorder) + ", futureBg=" + Color.t(this.futureBg) + ", futureText=" + Color.t(this.futureText) + ")";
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
