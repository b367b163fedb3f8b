/*
 * Computes the drawing geometry for one five-line staff: the y of each staff line, the clef's size
 * and anchor point, and each note head with its ledger lines. A caller first gets a Range from
 * Range.DEFAULT (rangeForNotes or rangeForClef), which fixes the window of staff steps, then
 * passes it to computeLayout with the drawing size. computeLayout turns steps into y through
 * stepToY and asks noteXPositions for each note's x. StaffPositions maps each note value to a
 * step, a sharp flag and its ledger steps. The result is a Layout value holding NoteHead,
 * LedgerLine and ClefSpec records.
 */
package app.exercises;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

/**
 * Has no state apart from INSTANCE, so its methods depend only on their arguments and on
 * StaffPositions.
 */
public final class StaffLayout {
    public static final StaffLayout INSTANCE = new StaffLayout();

    private StaffLayout() {
    }

    // Vertical position of a staff step, centred on the range's middle step.
    private static final float stepToY(float height, Range range, float halfGap, int step) {
        // Example: height 200, centerStep 4 and halfGap 10 put step 4 at y 100, step 6 at y 80 and
        // step 0 at y 140, so higher steps get smaller y.
        return height / 2.0F - (step - range.getCenterStep()) * halfGap;
    }

    /**
     * Gives a fixed scale for each clef; a Clef constant with no case here throws
     * NoWhenBranchMatchedException instead of returning a value.
     */
    public final float clefScale(Clef clef) {
        Intrinsics.checkNotNullParameter(clef, "clef");
        switch (clef) {
            case TREBLE:
                return 0.45f;
            case BASS:
                return 1.0f;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * card may be null or have no notes, and then only the staff lines and clef are laid out.
     * clefAspect is multiplied by the clef's drawn height to get the horizontal room the clef
     * takes before the first note.
     */
    public final Layout computeLayout(float width, float height, Clef clef, RenmeVexCard card, int spelling, Range range, float clefAspect) {
        Intrinsics.checkNotNullParameter(clef, "clef");
        Intrinsics.checkNotNullParameter(range, "range");
        // The height is split into span line gaps, and each gap covers two steps (a line and the
        // next space). Example: height 200 and span 10 give lineGap 20 and halfGap 10.
        // rangeForNotes never returns a span below 9, so this never divides by zero for its
        // ranges.
        float lineGap = height / range.getSpan();
        float halfGap = lineGap / 2.0F;
        // Step of the bottom staff line; the five lines sit at this step plus 0, 2, 4, 6 and 8.
        int bottomStep = clef.getOctaveOffset();
        // The staff covers the middle 90% of the width, e.g. 50 to 950 for width 1000.
        float staffXStart = width * 0.05F;
        float staffXEnd = width * 0.95F;
        // Line thickness grows with the gap but never drops below 1.
        float staffLineWidth = Math.max(1.0F, 0.09F * lineGap);
        float headWidth = 1.42F * lineGap;
        float headHeight = 0.94F * lineGap;
        List notes = new ArrayList<>();
        List ledgerLines = new ArrayList<>();
        Set ledgerKeys = new LinkedHashSet<>();
        float clefLeftX = staffXStart + 0.35F * lineGap;
        float clefHeightFactor;
        switch (clef) {
            case TREBLE:
                clefHeightFactor = 7.0F;
                break;
            case BASS:
                clefHeightFactor = 3.4F;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The clef's height factors here (7.0 and 3.4) are the same as the first values in
        // clefMetrics below, so notes start right after the clef as it is drawn only while the two
        // tables match. Example: treble, lineGap 20 and clefAspect 0.4 give 7 × 20 × 0.4 = 56
        // units after clefLeftX.
        float notesStartX = clefLeftX + clefHeightFactor * lineGap * clefAspect;
        if (card != null && !card.getNotes().isEmpty()) {
            List xs = noteXPositions(width, card, headWidth, notesStartX);
            // Integer.MIN_VALUE marks that no note has been placed yet. previousStep changes only
            // for notes that get a staff position, so a note that can't be placed doesn't break
            // the one-step test.
            int previousStep = Integer.MIN_VALUE;
            int index = 0;
            // Records whether the previous placed head was moved aside.
            boolean shifted = false;
            for (Object o : card.getNotes()) {
                int next = index + 1;
                // Guards against the running index wrapping past Integer.MAX_VALUE.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                int note = ((Number) o).intValue();
                StaffPositions positions = StaffPositions.instance;
                StaffPositions.StaffPosition position = positions.staffPosition(note, spelling);
                // staffPosition returns null for a note it cannot place. Such a note gets no head
                // and no ledger lines, but it still uses up its index and its x slot, so each
                // NoteHead's noteIndex matches the note's position in the card.
                if (position != null) {
                    float x = ((Number) xs.get(index)).floatValue();
                    // In a chord, a note one step above the previous one is moved aside so the heads don't overlap.
                    if (!card.isOrdered() && (position.getStep() - previousStep == 1 && !shifted)) {
                        // The shifted flag stops two heads in a row from both moving. For chord
                        // steps 0, 1, 2 only step 1 moves right by 0.95 head widths; step 2 stays
                        // in place and clears the flag, so a further step 3 would move again. For
                        // ordered cards the flag is always cleared.
                        x += headWidth * 0.95F;
                        shifted = true;
                    } else {
                        shifted = false;
                    }
                    previousStep = position.getStep();
                    float y = stepToY(height, range, halfGap, position.getStep());
                    notes.add(new NoteHead(index, note, x, y, position.isSharp()));
                    // Each ledger line is keyed by the head's rounded x and its step, and
                    // LinkedHashSet.add returns false for a repeated key. Chord notes that share
                    // an x therefore get one shared ledger line for each step, while a shifted
                    // head at another x gets its own.
                    for (Number number : (List<? extends Number>) positions.ledgerLines(note, clef, spelling)) {
                        int ledgerStep = number.intValue();
                        if (ledgerKeys.add(kotlin.math.MathKt.roundToInt(x) + "-" + ledgerStep)) {
                            // The line reaches 0.95 head widths to each side of x, so x is treated
                            // as the head's centre; headWidth 28.4 gives a line about 54 long.
                            float halfLength = headWidth * 0.95F;
                            ledgerLines.add(new LedgerLine(x - halfLength, x + halfLength,
                                    stepToY(height, range, halfGap, ledgerStep)));
                        }
                    }
                }
                index = next;
            }
        }
        // Holds, for each clef, the height factor, the anchor fraction and the anchor step. The
        // anchor step is an absolute step, not counted from bottomStep; the ClefSpec gets the
        // factor times lineGap as its target height and stepToY of the anchor step as its anchorY.
        Triple clefMetrics;
        switch (clef) {
            case TREBLE:
                clefMetrics = new Triple(7.0F, 0.375F, 4);
                break;
            case BASS:
                clefMetrics = new Triple(3.4F, 0.69F, 10);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        float clefHeight = ((Number) clefMetrics.getFirst()).floatValue();
        float anchorFraction = ((Number) clefMetrics.getSecond()).floatValue();
        int anchorStep = ((Number) clefMetrics.getThird()).intValue();
        // Builds the line y values from the bottom line upward, so the first entry has the largest
        // y. Example: offset 0, height 200, centerStep 4 and halfGap 10 give 140, 120, 100, 80,
        // 60.
        Iterable lineIndices = kotlin.ranges.RangesKt.until(0, 5);
        ArrayList staffLineYs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lineIndices, 10));
        Iterator iterator = lineIndices.iterator();
        while (iterator.hasNext()) {
            staffLineYs.add(stepToY(height, range, halfGap, bottomStep + ((IntIterator) iterator).nextInt() * 2));
        }
        ClefSpec clefSpec = new ClefSpec(clefHeight * lineGap, anchorFraction, anchorStep,
                stepToY(height, range, halfGap, anchorStep), clefLeftX);
        // Head stroke width is 0.3 lineGap, and every head gets the same fixed rotation of -0.24
        // radians.
        return new Layout(lineGap, staffLineYs, staffXStart, staffXEnd, staffLineWidth, headWidth, headHeight,
                0.3F * lineGap, -0.24F, notes, ledgerLines, clefSpec);
    }

    /**
     * Returns exactly one x per note of the card, in card order.
     */
    public final List noteXPositions(float width, RenmeVexCard card, float headWidth, float startX) {
        Intrinsics.checkNotNullParameter(card, "card");
        // Notes are centred a little right of the middle of the width.
        float center = 0.52F * width;
        boolean sequential = card.isOrdered();
        int i = 0;
        // Sequential notes are spread evenly around the centre; otherwise they share one x.
        if (sequential && card.getNotes().size() >= 2) {
            float halfHead = headWidth * 0.95F;
            // spread is the smallest of three limits: the room left of centre after the clef and
            // half a head, the room right of centre before the staff end minus half a head, and
            // 23% of the width. Example: width 1000, headWidth 28.4 and startX 200 give 293.02,
            // 403.02 and 230, so spread is 230.
            float spread = Math.min(center - (startX + halfHead), Math.min(0.95F * width - halfHead - center, width * 0.23F));
            int size = card.getNotes().size();
            ArrayList list = new ArrayList<>(size);
            for (; i < size; i++) {
                // The first note lands at center − spread and the last at center + spread; size is
                // at least 2 here, so size − 1 is never zero. With spread 230 and 3 notes the x
                // values are 290, 520 and 750.
                list.add(Float.valueOf(center - spread + 2.0F * spread * i / (size - 1)));
            }
            return list;
        }
        // Chords, single ordered notes and empty cards put every x at center; an empty card gives
        // an empty list.
        int size = card.getNotes().size();
        ArrayList list = new ArrayList<>(size);
        for (; i < size; i++) {
            list.add(Float.valueOf(center));
        }
        return list;
    }

    /**
     * The window of staff steps to show. computeLayout draws centerStep at mid-height and divides
     * the height into span line gaps, so the view reaches span steps above and below centerStep;
     * center 4 and span 10 show steps −6 to 14.
     */
    public static final class Range {
        /**
         * Holds the factory methods, not a Range value.
         */
        public static final Companion DEFAULT = new Companion();
        private final float centerStep;
        private final float span;

        public Range(float centerStep, float span) {
            this.centerStep = centerStep;
            this.span = span;
        }

        public final float getCenterStep() {
            return this.centerStep;
        }

        public final float getSpan() {
            return this.span;
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * Range for a staff with no notes: the staff lines plus one padding step above and
             * below.
             */
            public final Range rangeForClef(Clef clef) {
                Intrinsics.checkNotNullParameter(clef, "clef");
                return rangeForNotes(CollectionsKt.emptyList(), clef, 0);
            }

            /**
             * Starts from the staff's own steps (octave offset up to offset + 8), widens the
             * bounds to take in each note that can be placed, then pads one step on each side.
             */
            public final Range rangeForNotes(List notes, Clef clef, int spelling) {
                Intrinsics.checkNotNullParameter(notes, "notes");
                Intrinsics.checkNotNullParameter(clef, "clef");
                int trebleLines = clef.getOctaveOffset();
                int trebleUpper = trebleLines + 8;
                Iterator iterator = notes.iterator();
                while (iterator.hasNext()) {
                    int noteValue = ((Number) iterator.next()).intValue();
                    StaffPositions.StaffPosition sp = StaffPositions.instance.staffPosition(noteValue, spelling);
                    if (sp != null) {
                        int step = sp.getStep();
                        if (step < trebleLines) {
                            trebleLines = step;
                        }
                        if (step > trebleUpper) {
                            trebleUpper = step;
                        }
                    }
                }
                int padding = 1;
                trebleLines -= padding;
                trebleUpper += padding;
                // With offset 0 and no notes: lower −1, upper 9, center 4.0, span 10. Adding a
                // note at step −4 gives lower −5, center 2.0, span 14.
                float center = (trebleLines + trebleUpper) / 2.0f;
                float span = Math.max(9.0f, trebleUpper - trebleLines);
                return new Range(center, span);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Range)) return false;
            Range range = (Range) o;
            // Floats are compared with Float.compare and hashed with floatToIntBits, so equals and
            // hashCode agree on NaN and on 0.0 versus −0.0. The other records here follow the same
            // rule.
            if (Float.compare(this.centerStep, range.centerStep) != 0) return false;
            if (Float.compare(this.span, range.span) != 0) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = Float.floatToIntBits(this.centerStep);
            result = 31 * result + Float.floatToIntBits(this.span);
            return result;
        }

        @Override
        public String toString() {
            return "Range(centerStep=" + this.centerStep + ", span=" + this.span + ")";
        }
    }

    /**
     * One placed head: noteIndex is its position in the card, note is the raw note value, x is the
     * head's centre, y comes from stepToY, and sharp comes from StaffPositions. note has no getter
     * but still counts in equals and hashCode.
     */
    public static final class NoteHead {
        private final boolean sharp;
        private final int noteIndex;
        private final int note;
        private final float x;
        private final float y;

        public NoteHead(int noteIndex, int note, float x, float y, boolean sharp) {
            this.noteIndex = noteIndex;
            this.note = note;
            this.x = x;
            this.y = y;
            this.sharp = sharp;
        }

        public final int getNoteIndex() {
            return this.noteIndex;
        }

        public final boolean isSharp() {
            return this.sharp;
        }

        public final float getX() {
            return this.x;
        }

        public final float getY() {
            return this.y;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof NoteHead)) return false;
            NoteHead noteHead = (NoteHead) o;
            if (this.noteIndex != noteHead.noteIndex) return false;
            if (this.note != noteHead.note) return false;
            if (Float.compare(this.x, noteHead.x) != 0) return false;
            if (Float.compare(this.y, noteHead.y) != 0) return false;
            if (this.sharp != noteHead.sharp) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = this.noteIndex;
            result = 31 * result + this.note;
            result = 31 * result + Float.floatToIntBits(this.x);
            result = 31 * result + Float.floatToIntBits(this.y);
            result = 31 * result + Boolean.hashCode(this.sharp);
            return result;
        }

        @Override
        public String toString() {
            return "NoteHead(noteIndex=" + this.noteIndex + ", note=" + this.note + ", x=" + this.x + ", y=" + this.y + ", sharp=" + this.sharp + ")";
        }
    }

    /**
     * A horizontal segment at height y; computeLayout always makes it centred on a head's x.
     */
    public static final class LedgerLine {
        private final float xEnd;
        private final float xStart;
        private final float y;

        public LedgerLine(float xStart, float xEnd, float y) {
            this.xStart = xStart;
            this.xEnd = xEnd;
            this.y = y;
        }

        public final float getXEnd() {
            return this.xEnd;
        }

        public final float getXStart() {
            return this.xStart;
        }

        public final float getY() {
            return this.y;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof LedgerLine)) return false;
            LedgerLine ledgerLine = (LedgerLine) o;
            if (Float.compare(this.xStart, ledgerLine.xStart) != 0) return false;
            if (Float.compare(this.xEnd, ledgerLine.xEnd) != 0) return false;
            if (Float.compare(this.y, ledgerLine.y) != 0) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = Float.floatToIntBits(this.xStart);
            result = 31 * result + Float.floatToIntBits(this.xEnd);
            result = 31 * result + Float.floatToIntBits(this.y);
            return result;
        }

        @Override
        public String toString() {
            return "LedgerLine(xStart=" + this.xStart + ", xEnd=" + this.xEnd + ", y=" + this.y + ")";
        }
    }

    /**
     * Clef placement values from computeLayout: the target height in layout units, the anchor
     * fraction from the per-clef table, the y of the anchor step and the left x. anchorStep has no
     * getter but still counts in equals and hashCode.
     */
    public static final class ClefSpec {
        private final float anchorFraction;
        private final float anchorY;
        private final int anchorStep;
        private final float leftX;
        private final float targetHeight;

        public ClefSpec(float targetHeight, float anchorFraction, int anchorStep, float anchorY, float leftX) {
            this.targetHeight = targetHeight;
            this.anchorFraction = anchorFraction;
            this.anchorStep = anchorStep;
            this.anchorY = anchorY;
            this.leftX = leftX;
        }

        public final float getAnchorFraction() {
            return this.anchorFraction;
        }

        public final float getAnchorY() {
            return this.anchorY;
        }

        public final float getLeftX() {
            return this.leftX;
        }

        public final float getTargetHeight() {
            return this.targetHeight;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ClefSpec)) return false;
            ClefSpec clefSpec = (ClefSpec) o;
            if (Float.compare(this.targetHeight, clefSpec.targetHeight) != 0) return false;
            if (Float.compare(this.anchorFraction, clefSpec.anchorFraction) != 0) return false;
            if (this.anchorStep != clefSpec.anchorStep) return false;
            if (Float.compare(this.anchorY, clefSpec.anchorY) != 0) return false;
            if (Float.compare(this.leftX, clefSpec.leftX) != 0) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = Float.floatToIntBits(this.targetHeight);
            result = 31 * result + Float.floatToIntBits(this.anchorFraction);
            result = 31 * result + this.anchorStep;
            result = 31 * result + Float.floatToIntBits(this.anchorY);
            result = 31 * result + Float.floatToIntBits(this.leftX);
            return result;
        }

        @Override
        public String toString() {
            return "ClefSpec(targetHeight=" + this.targetHeight + ", anchorFraction=" + this.anchorFraction + ", anchorStep=" + this.anchorStep + ", anchorY=" + this.anchorY + ", leftX=" + this.leftX + ")";
        }
    }

    /**
     * Everything computeLayout produces for one staff. The lists are kept as given, and equality
     * compares them element by element.
     */
    public static final class Layout {
        private final ClefSpec clef;
        private final float headHeight;
        private final float headRotationRad;
        private final float headStrokeWidth;
        private final float headWidth;
        private final List ledgerLines;
        private final float lineGap;
        private final List notes;
        private final float staffLineWidth;
        /**
         * Bottom line first, ending with the top line.
         */
        private final List staffLineYs;
        private final float staffXEnd;
        private final float staffXStart;

        public Layout(float lineGap, List staffLineYs, float staffXStart, float staffXEnd, float staffLineWidth, float headWidth, float headHeight, float headStrokeWidth, float headRotationRad, List notes, List ledgerLines, ClefSpec clef) {
            Intrinsics.checkNotNullParameter(staffLineYs, "staffLineYs");
            Intrinsics.checkNotNullParameter(notes, "notes");
            Intrinsics.checkNotNullParameter(ledgerLines, "ledgerLines");
            Intrinsics.checkNotNullParameter(clef, "clef");
            this.lineGap = lineGap;
            this.staffLineYs = staffLineYs;
            this.staffXStart = staffXStart;
            this.staffXEnd = staffXEnd;
            this.staffLineWidth = staffLineWidth;
            this.headWidth = headWidth;
            this.headHeight = headHeight;
            this.headStrokeWidth = headStrokeWidth;
            this.headRotationRad = headRotationRad;
            this.notes = notes;
            this.ledgerLines = ledgerLines;
            this.clef = clef;
        }

        public final ClefSpec getClef() {
            return this.clef;
        }

        public final float getHeadHeight() {
            return this.headHeight;
        }

        public final float getHeadRotationRad() {
            return this.headRotationRad;
        }

        public final float getHeadStrokeWidth() {
            return this.headStrokeWidth;
        }

        public final float getHeadWidth() {
            return this.headWidth;
        }

        public final List getLedgerLines() {
            return this.ledgerLines;
        }

        public final float getLineGap() {
            return this.lineGap;
        }

        public final List getNotes() {
            return this.notes;
        }

        public final float getStaffLineWidth() {
            return this.staffLineWidth;
        }

        public final List getStaffLineYs() {
            return this.staffLineYs;
        }

        public final float getStaffXEnd() {
            return this.staffXEnd;
        }

        public final float getStaffXStart() {
            return this.staffXStart;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Layout)) return false;
            Layout layout = (Layout) o;
            if (Float.compare(this.lineGap, layout.lineGap) != 0) return false;
            if (!Intrinsics.areEqual(this.staffLineYs, layout.staffLineYs)) return false;
            if (Float.compare(this.staffXStart, layout.staffXStart) != 0) return false;
            if (Float.compare(this.staffXEnd, layout.staffXEnd) != 0) return false;
            if (Float.compare(this.staffLineWidth, layout.staffLineWidth) != 0) return false;
            if (Float.compare(this.headWidth, layout.headWidth) != 0) return false;
            if (Float.compare(this.headHeight, layout.headHeight) != 0) return false;
            if (Float.compare(this.headStrokeWidth, layout.headStrokeWidth) != 0) return false;
            if (Float.compare(this.headRotationRad, layout.headRotationRad) != 0) return false;
            if (!Intrinsics.areEqual(this.notes, layout.notes)) return false;
            if (!Intrinsics.areEqual(this.ledgerLines, layout.ledgerLines)) return false;
            if (!Intrinsics.areEqual(this.clef, layout.clef)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = Float.floatToIntBits(this.lineGap);
            result = 31 * result + this.staffLineYs.hashCode();
            result = 31 * result + Float.floatToIntBits(this.staffXStart);
            result = 31 * result + Float.floatToIntBits(this.staffXEnd);
            result = 31 * result + Float.floatToIntBits(this.staffLineWidth);
            result = 31 * result + Float.floatToIntBits(this.headWidth);
            result = 31 * result + Float.floatToIntBits(this.headHeight);
            result = 31 * result + Float.floatToIntBits(this.headStrokeWidth);
            result = 31 * result + Float.floatToIntBits(this.headRotationRad);
            result = 31 * result + this.notes.hashCode();
            result = 31 * result + this.ledgerLines.hashCode();
            result = 31 * result + this.clef.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "Layout(lineGap=" + this.lineGap + ", staffLineYs=" + this.staffLineYs + ", staffXStart=" + this.staffXStart + ", staffXEnd=" + this.staffXEnd + ", staffLineWidth=" + this.staffLineWidth + ", headWidth=" + this.headWidth + ", headHeight=" + this.headHeight + ", headStrokeWidth=" + this.headStrokeWidth + ", headRotationRad=" + this.headRotationRad + ", notes=" + this.notes + ", ledgerLines=" + this.ledgerLines + ", clef=" + this.clef + ")";
        }
    }
}
