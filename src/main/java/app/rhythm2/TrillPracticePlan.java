/*
 * Holds a tempo in beats per minute and a non-empty ordered list of steps, and turns beat counts
 * into seconds. A step lasts its beat count times the seconds per beat. totalDuration adds that up
 * for every step, and startOfStep adds it up only for the steps before an index. Both recompute
 * from the list on each call. Equality, hashing and the text form combine the tempo with the step
 * list.
 */
package app.rhythm2;

import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class TrillPracticePlan {
    private final int bpm;
    private final List steps;

    public TrillPracticePlan(int bpm, List steps) {
        Intrinsics.checkNotNullParameter(steps, "steps");
        this.bpm = bpm;
        this.steps = steps;
        // Both checks run after the fields are assigned. A zero tempo would make secondsPerBeat
        // infinite and a negative one would make it negative, while an empty list would leave
        // nothing to time.
        if (bpm <= 0) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!(!steps.isEmpty())) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    public final double secondsPerBeat() {
        // Floating-point division of the integer tempo, so 120 bpm gives 0.5 seconds and 90 bpm
        // gives about 0.667.
        return 60.0d / this.bpm;
    }

    public final int getBpm() {
        return this.bpm;
    }

    public final double totalDuration() {
        Iterator it = this.steps.iterator();
        double total = 0.0d;
        while (it.hasNext()) {
            total += ((TrillStep) it.next()).getBeats() * secondsPerBeat();
        }
        return total;
    }

    public final List getSteps() {
        return this.steps;
    }

    public final double startOfStep(int index) {
        // Only 0 until size is accepted, so the start of the end of the plan cannot be asked for
        // here; use totalDuration for that.
        if (!(index >= 0 && index < this.steps.size())) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        double total = 0.0d;
        // Adds the durations of the first index steps, so index 0 yields 0.0. At 120 bpm with
        // steps of 4 and 2 beats, index 1 yields 4 × 0.5 = 2.0 seconds.
        for (TrillStep rhythmStep : (List<TrillStep>) CollectionsKt.take(this.steps, index)) {
            total += rhythmStep.getBeats() * secondsPerBeat();
        }
        return total;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrillPracticePlan)) {
            return false;
        }
        TrillPracticePlan trillPracticePlan = (TrillPracticePlan) other;
        if (this.bpm != trillPracticePlan.bpm) {
            return false;
        }
        return Intrinsics.areEqual(this.steps, trillPracticePlan.steps);
    }

    @Override
    public int hashCode() {
        return (this.bpm * 31) + this.steps.hashCode();
    }

    @Override
    public String toString() {
        return "TrillPracticePlan(bpm=" + this.bpm + ", steps=" + this.steps + ")";
    }
}
