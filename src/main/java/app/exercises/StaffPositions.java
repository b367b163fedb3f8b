/*
 * Converts a semitone index in the same 0 to 24 range that NoteParser.notePosition produces into a
 * diatonic step and a sharp flag, using a 12-entry table in which each sharp shares the step of
 * the natural below it. ledgerLines builds on staffPosition and the clef's offset to list the
 * steps that need ledger lines. staffLine derives a number from only the octave part of the index.
 * Beyond the read-only table there is no state.
 */
package app.exercises;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

// Maps the semitones of the two-octave note range onto diatonic staff steps.
public final class StaffPositions {
    public static final StaffPositions instance = new StaffPositions();

    private StaffPositions() {}

    // Diatonic step within the octave and sharp flag for each of the 12 semitones.
    private static final List<Pair<Integer, Boolean>> positions =
            CollectionsKt.listOf(
            TuplesKt.to(0, false), TuplesKt.to(0, true), TuplesKt.to(1, false), TuplesKt.to(1, true), TuplesKt.to(2, false),
            TuplesKt.to(3, false), TuplesKt.to(3, true), TuplesKt.to(4, false), TuplesKt.to(4, true), TuplesKt.to(5, false),
            TuplesKt.to(5, true), TuplesKt.to(6, false));

    public static final int octaveSize = 8;

    /**
     * Out-of-range indices return null rather than throwing. Callers such as ledgerLines must
     * check for it.
     */
    public final StaffPosition staffPosition(int staffSemitone, int octaveShift) {
        if (staffSemitone < 0 || staffSemitone >= 25) {
            return null;
        }
        Pair<Integer, Boolean> position = positions.get(staffSemitone % 12);
        int base = position.getFirst();
        boolean sharp = position.getSecond();
        // Each octave adds 7 steps. Example: index 15 with shift 0 looks up entry 3, which is (1,
        // sharp), and gives 1*7+1 = step 8, sharp.
        return new StaffPosition((staffSemitone / 12 + octaveShift) * 7 + base, sharp);
    }

    // Ledger lines lie on every second step outside the five staff lines
    // that start at the clef's offset.
    public final List<Integer> ledgerLines(int staffSemitone, Clef clef, int octaveShift) {
        Intrinsics.checkNotNullParameter(clef, "clef");
        StaffPosition position = staffPosition(staffSemitone, octaveShift);
        if (position == null) {
            return CollectionsKt.emptyList();
        }
        // Staff lines lie on top, top+2 up to top+8. The first loop adds lines below them down to
        // the note, and the second adds lines above them up to the note. Example: top 2 and step
        // 14 give [12, 14]; top 2 and step 0 give [0].
        int top = clef.getOctaveOffset();
        ArrayList<Integer> lines = new ArrayList<>();
        for (int step = top - 2; step >= position.getStep(); step -= 2) {
            lines.add(step);
        }
        for (int step = top + 10; step <= position.getStep(); step += 2) {
            lines.add(step);
        }
        return CollectionsKt.sorted(lines);
    }

    public final int staffLine(int staffSemitone, Clef clef, int octaveShift) {
        Intrinsics.checkNotNullParameter(clef, "clef");
        // Example: index 15, a clef whose getRangeOctaves is 4, and shift 0 give 1+4+0 = 5. The
        // clef's offset plays no part here.
        return (staffSemitone / 12) + clef.getRangeOctaves() + octaveShift;
    }

    /**
     * Value type: equal step and sharp flag mean equal positions.
     */
    public static final class StaffPosition {
        private final int step; // diatonic step
        private final boolean sharp;
        public StaffPosition(int step, boolean sharp) {
            this.step = step;
            this.sharp = sharp;
        }

        public final boolean isSharp() {
            return sharp;
        }

        public final int getStep() {
            return step;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof StaffPosition)) return false;
            StaffPosition that = (StaffPosition) other;
            if (step != that.step) return false;
            return sharp == that.sharp;
        }

        public int hashCode() {
            return step * 31 + Boolean.hashCode(sharp);
        }

        public String toString() {
            return "StaffPosition(step=" + step + ", sharp=" + sharp + ")";
        }
    }
}
