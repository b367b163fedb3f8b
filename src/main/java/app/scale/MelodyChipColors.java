/*
 * Holds seven packed Compose color values for the note chips of a melody stage and gives them
 * value semantics. The private constructor stores the colors, and the public constructor that
 * takes a DefaultConstructorMarker only forwards to it. equals, hashCode and toString each cover
 * all seven fields in the same order. ModeConfigs builds one instance per mode and passes null as
 * the marker.
 */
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
     * Each field is a Color in its packed long form, as returned by ColorKt.Color and by the
     * ColorBridge white and copy helpers in ModeConfigs.
     */
    private final long doneBg;
    private final long doneText;
    private final long currentBg;
    private final long currentText;
    private final long currentBorder;
    private final long futureBg;
    private final long futureText;

    /**
     * The extra marker parameter gives this constructor a signature distinct from the private one.
     * The marker is never read, so null is accepted.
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

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        // Compares the raw longs, so two palettes are equal only when every packed value matches
        // exactly.
        if (!(obj instanceof MelodyChipColors other)) return false;
        if ((this.doneBg != other.doneBg)) return false;
        if ((this.doneText != other.doneText)) return false;
        if ((this.currentBg != other.currentBg)) return false;
        if ((this.currentText != other.currentText)) return false;
        if ((this.currentBorder != other.currentBorder)) return false;
        if ((this.futureBg != other.futureBg)) return false;
        return (this.futureText == other.futureText);
    }

    @Override public int hashCode() {
        // Folds the seven Long hashes with the usual 31 multiplier in field order, so palettes
        // that are equal under equals also hash alike.
        int result = Long.hashCode(this.doneBg);
        result = 31 * result + Long.hashCode(this.doneText);
        result = 31 * result + Long.hashCode(this.currentBg);
        result = 31 * result + Long.hashCode(this.currentText);
        result = 31 * result + Long.hashCode(this.currentBorder);
        result = 31 * result + Long.hashCode(this.futureBg);
        return 31 * result + Long.hashCode(this.futureText);
    }

    @Override public String toString() {
        // Each long goes through ColorBridge.box, the same call ModeConfigs uses to build Color
        // list entries. As a result, each value is concatenated as a Color rather than as a bare
        // long.
        return "MelodyChipColors(doneBg=" + app.compose.ColorBridge.box(this.doneBg) + ", doneText=" + app.compose.ColorBridge.box(this.doneText) + ", currentBg=" + app.compose.ColorBridge.box(this.currentBg) + ", currentText=" + app.compose.ColorBridge.box(this.currentText) + ", currentBorder=" + app.compose.ColorBridge.box(this.currentBorder) + ", futureBg=" + app.compose.ColorBridge.box(this.futureBg) + ", futureText=" + app.compose.ColorBridge.box(this.futureText) + ")";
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
