/*
 * Grades one practice run of a plan from timestamped key events. onEvent tracks whether the trill
 * and anchor keys are held. While recording, it stores each trill press and release made with the
 * anchor held as a tap time, and counts out-of-order or redundant events as strays. start opens
 * recording and resets the counters, but it keeps the key state. score closes recording and
 * matches tap offsets greedily to target times built from the plan. It then blends accuracy, hit
 * rate, anchor time and a stray penalty into per-step and overall results. If score is called
 * before any start, it returns an all-zero result.
 */
package app.rhythm2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.math.MathKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public final class TrillPracticeSession {
    public static final Companion companion = new Companion(null);
    public static final int MAX_STEPS_TRACKED = 8;
    private boolean anchorDown;
    private boolean trillDown;
    private boolean recording;
    /**
     * Null until start first runs, and score relies on that to detect a session that never began.
     */
    private Double startTime;
    private int strayCount;
    private int anchorUps;
    /**
     * Time the anchor was released during recording, still open. The next anchor press or score
     * closes it by adding the gap to anchorHoldTime.
     */
    private Double pendingAnchorUp;
    /**
     * Despite the name, this sums seconds the anchor was up, that is, the gaps between a release
     * and the next press or the scoring end.
     */
    private double anchorHoldTime;
    /**
     * Events stamped earlier than this are rejected by onEvent, which keeps accepted times
     * non-decreasing.
     */
    private Double lastEventTime;
    private final TrillPracticePlan plan;
    /**
     * Both edges of a trill press count, so one press-and-release yields two entries.
     */
    private final List<Double> eventTimes;

    public TrillPracticeSession(TrillPracticePlan trillPracticePlan) {
        Intrinsics.checkNotNullParameter(trillPracticePlan, "plan");
        this.plan = trillPracticePlan;
        this.eventTimes = new ArrayList();
    }

    /**
     * Called only when the trill key actually changes state. Outside recording nothing happens,
     * and without the anchor held the tap counts as a stray instead of being stored.
     */
    private final void recordTrillTime(double time) {
        if (!this.recording) {
            return;
        }
        if (!this.anchorDown) {
            this.strayCount++;
            return;
        }
        this.eventTimes.add(Double.valueOf(time));
    }

    public final TrillSessionResult score(double now) {
        Double startTime = this.startTime;
        if (startTime == null) {
            return companion.createEmptyScore(this.plan);
        }
        double start = startTime.doubleValue();
        // Clamps now into [start, start + totalDuration]. With start 10 and duration 8, now 25
        // gives end 18, and now 5 gives end 10.
        double end = Math.min(Math.max(start, now), this.plan.totalDuration() + start);
        Double releaseTime = this.pendingAnchorUp;
        // Clearing the pending release after adding its gap stops a repeated score call from
        // adding the same gap again.
        if (releaseTime != null) {
            this.anchorHoldTime += Math.max(0.0d, end - releaseTime.doubleValue());
            this.pendingAnchorUp = null;
        }
        // From here on, taps and strays are ignored until start runs again.
        this.recording = false;
        // The 0.001 floor keeps the divisions by elapsed finite when end equals start.
        double elapsed = Math.max(0.001d, end - start);
        List<Double> times = this.eventTimes;
        double anchorHoldTime = this.anchorHoldTime;
        TrillPracticePlan plan = this.plan;
        int anchorUps = this.anchorUps;
        int strayCount = this.strayCount;
        ArrayList inRange = new ArrayList();
        for (Object time : times) {
            double value = ((Number) time).doubleValue();
            // Only taps inside the scored window take part, and they are then shifted to offsets
            // from start.
            if (start <= value && value <= end) {
                inRange.add(time);
            }
        }
        ArrayList offsets = new ArrayList(CollectionsKt.collectionSizeOrDefault(inRange, 10));
        Iterator inRangeIterator = inRange.iterator();
        while (inRangeIterator.hasNext()) {
            offsets.add(Double.valueOf(((Number) inRangeIterator.next()).doubleValue() - start));
        }
        // Targets are built against elapsed, so targets after an early scoring end are dropped
        // instead of counted as misses.
        List targets = companion.buildTargets(plan, elapsed);
        Map matched = new HashMap();
        ArrayList unmatched = new ArrayList();
        Iterator offsetIterator = offsets.iterator();
        // Greedy matching in recorded order: each offset takes the nearest still-free target
        // within that target's tolerance. The absolute error is stored under the target index.
        // With targets at 0.5 and 1.0 and tolerance 0.1, a tap at 0.55 claims 0.5, and a later tap
        // at 0.52 finds it taken and becomes unmatched.
        while (offsetIterator.hasNext()) {
            double offset = ((Number) offsetIterator.next()).doubleValue();
            Iterable indices = CollectionsKt.getIndices(targets);
            ArrayList candidates = new ArrayList();
            for (Object index : indices) {
                int targetIndex = ((Number) index).intValue();
                if (matched.get(Integer.valueOf(targetIndex)) == null && Math.abs(offset - ((Target) targets.get(targetIndex)).getTime()) <= ((Target) targets.get(targetIndex)).getTolerance()) {
                    candidates.add(index);
                }
            }
            // Pick the unmatched candidate closest in time to the tap
            Integer closest = null;
            Iterator candidateIterator = candidates.iterator();
            if (candidateIterator.hasNext()) {
                Object best = candidateIterator.next();
                if (candidateIterator.hasNext()) {
                    double bestDistance = Math.abs(offset - ((Target) targets.get(((Number) best).intValue())).getTime());
                    do {
                        Object next = candidateIterator.next();
                        double distance = Math.abs(offset - ((Target) targets.get(((Number) next).intValue())).getTime());
                        // Only a strictly smaller distance replaces the best, so a tie keeps the
                        // lower target index.
                        if (Double.compare(bestDistance, distance) > 0) {
                            best = next;
                            bestDistance = distance;
                        }
                    } while (candidateIterator.hasNext());
                }
                closest = (Integer) best;
            }
            Integer matchIndex = closest;
            if (matchIndex != null) {
                matched.put(matchIndex, Double.valueOf(Math.abs(offset - ((Target) targets.get(matchIndex.intValue())).getTime())));
            } else {
                unmatched.add(Double.valueOf(offset));
            }
        }
        // Per step, hit accuracy is 1 − error/scoringTolerance clamped to [0, 1], and the step
        // score is 0.65 × mean accuracy plus 0.35 × hit rate. For 4 targets with 2 hits of
        // accuracy 0.8 and 0.6, that is 0.65 × 0.7 + 0.35 × 0.5 = 0.63.
        Iterable steps = plan.getSteps();
        ArrayList stepScores = new ArrayList(CollectionsKt.collectionSizeOrDefault(steps, 10));
        int stepIndex = 0;
        for (Object step : steps) {
            int nextStepIndex = stepIndex + 1;
            // Guards the index counter against wrapping past Integer.MAX_VALUE.
            if (stepIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            TrillStep rhythmStep = (TrillStep) step;
            Iterable stepIndices = CollectionsKt.getIndices(targets);
            ArrayList stepTargets = new ArrayList();
            for (Object index : stepIndices) {
                if (((Target) targets.get(((Number) index).intValue())).getStepIndex() == stepIndex) {
                    stepTargets.add(index);
                }
            }
            ArrayList stepHits = new ArrayList();
            Iterator stepTargetIterator = stepTargets.iterator();
            while (stepTargetIterator.hasNext()) {
                int targetIndex = ((Number) stepTargetIterator.next()).intValue();
                Double error = (Double) matched.get(Integer.valueOf(targetIndex));
                Pair hit = error != null ? TuplesKt.to(Double.valueOf(error.doubleValue()), Double.valueOf(((Target) targets.get(targetIndex)).getScoringTolerance())) : null;
                if (hit != null) {
                    stepHits.add(hit);
                }
            }
            Companion scoring = companion;
            ArrayList stepAccuracies = new ArrayList(CollectionsKt.collectionSizeOrDefault(stepHits, 10));
            Iterator stepHitIterator = stepHits.iterator();
            while (stepHitIterator.hasNext()) {
                Pair pair = (Pair) stepHitIterator.next();
                stepAccuracies.add(Double.valueOf(scoring.clampToUnit(1.0d - (((Number) pair.component1()).doubleValue() / ((Number) pair.component2()).doubleValue()))));
            }
            Double stepAverage = scoring.averageOf(stepAccuracies);
            double stepAccuracy = stepAverage != null ? stepAverage.doubleValue() : 0.0d;
            // A step whose targets all fell outside the window gets 0 instead of a division by
            // zero.
            double stepHitRate = stepTargets.isEmpty() ? 0.0d : (double) stepHits.size() / stepTargets.size();
            stepScores.add(new RhythmStepResult(rhythmStep.getSubdivision(), stepTargets.size(), stepHits.size(), stepAccuracy, stepHitRate, (0.65d * stepAccuracy) + (stepHitRate * 0.35d)));
            stepIndex = nextStepIndex;
        }
        Companion scoring = companion;
        // Overall accuracy uses the same per-hit formula over every matched target, so the
        // HashMap's iteration order does not change the mean.
        ArrayList matches = new ArrayList(matched.size());
        Iterator entryIterator = matched.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            int targetIndex = ((Number) entry.getKey()).intValue();
            matches.add(TuplesKt.to(Double.valueOf(((Number) entry.getValue()).doubleValue()), Double.valueOf(((Target) targets.get(targetIndex)).getScoringTolerance())));
        }
        ArrayList accuracies = new ArrayList(CollectionsKt.collectionSizeOrDefault(matches, 10));
        Iterator matchIterator = matches.iterator();
        while (matchIterator.hasNext()) {
            Pair pair = (Pair) matchIterator.next();
            accuracies.add(Double.valueOf(scoring.clampToUnit(1.0d - (((Number) pair.component1()).doubleValue() / ((Number) pair.component2()).doubleValue()))));
        }
        Double averageAccuracy = scoring.averageOf(accuracies);
        double accuracy = averageAccuracy != null ? averageAccuracy.doubleValue() : 0.0d;
        double hitRate = targets.isEmpty() ? 0.0d : (double) matched.size() / targets.size();
        // For example, 2 seconds of anchor release in an 8-second window gives 1 − 2/8 = 0.75.
        double anchorScore = scoring.clampToUnit(1.0d - (anchorHoldTime / elapsed));
        ArrayList errors = new ArrayList(CollectionsKt.collectionSizeOrDefault(matches, 10));
        Iterator errorIterator = matches.iterator();
        while (errorIterator.hasNext()) {
            errors.add(((Number) ((Pair) errorIterator.next()).getFirst()).doubleValue());
        }
        Double averageError = scoring.averageOf(errors);
        // Mean absolute timing error in milliseconds, or 0 when nothing matched.
        double averageErrorMs = (averageError != null ? averageError.doubleValue() : 0.0d) * 1000;
        TrillStep referenceStep = (TrillStep) CollectionsKt.lastOrNull(plan.getSteps());
        // The window comes from the last step's note interval. referenceStep is never null here,
        // because the plan rejects an empty step list.
        double endTolerance = referenceStep != null ? TimingMath.INSTANCE.tolerance(plan.secondsPerBeat() / referenceStep.getSubdivision()) : 0.0d;
        // Unmatched taps too close to the end are not counted as strays
        int strayTaps = 0;
        if (!unmatched.isEmpty()) {
            Iterator unmatchedIterator = unmatched.iterator();
            while (unmatchedIterator.hasNext()) {
                double value = ((Number) unmatchedIterator.next()).doubleValue();
                // An unmatched offset at or after elapsed − endTolerance is not a stray. The `< 0`
                // test only guards the counter against overflow.
                if (value < elapsed - endTolerance && ++strayTaps < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        // Unmatched taps plus strays counted from events. TrillSessionResult receives both the
        // event-only count and the total.
        int totalStrays = strayTaps + strayCount;
        // Capped at 0.35, and max(1, …) avoids division by zero when no target exists. For
        // example, 2 strays over 20 targets give min(0.35, 0.1 × 1.5) = 0.15.
        double strayPenalty = Math.min(0.35d, ((double) totalStrays / Math.max(1, targets.size())) * 1.5d);
        // overall = clamp((0.55 × accuracy + 0.25 × hitRate + 0.2 × anchorScore) × (1 − penalty)).
        // For example, accuracy 0.8, hit rate 0.9, anchor 0.75 and penalty 0.15 give 0.815 × 0.85
        // ≈ 0.693. The same value is passed to ScoreGrader.rate together with hitRate, anchorScore
        // and anchorUps.
        return new TrillSessionResult(stepScores, offsets.size(), targets.size(), matched.size(), strayCount, totalStrays, anchorUps, accuracy, hitRate, anchorScore, averageErrorMs, scoring.clampToUnit(((anchorScore * 0.2d) + ((hitRate * 0.25d) + (accuracy * 0.55d))) * (1.0d - strayPenalty)), ScoreGrader.INSTANCE.rate(scoring.clampToUnit(((anchorScore * 0.2d) + ((hitRate * 0.25d) + (accuracy * 0.55d))) * (1.0d - strayPenalty)), hitRate, anchorScore, anchorUps));
    }

    public final void onEvent(MovementType practiceEvent, double time) {
        Intrinsics.checkNotNullParameter(practiceEvent, "event");
        Double lastTime = this.lastEventTime;
        // An event older than the last accepted one is dropped without touching key state, and it
        // counts as a stray only while recording.
        if (lastTime != null && time < lastTime.doubleValue()) {
            if (this.recording) {
                this.strayCount++;
                return;
            }
            return;
        }
        this.lastEventTime = Double.valueOf(time);
        switch (practiceEvent) {
            // A press while the key is already held, or a release while it is already up, changes
            // nothing except the stray count during recording. The same rule holds for the anchor
            // cases below.
            case TRILL_DOWN:
                if (!this.trillDown) {
                    this.trillDown = true;
                    recordTrillTime(time);
                    break;
                } else if (this.recording) {
                    this.strayCount++;
                    break;
                }
                break;
            case TRILL_UP:
                if (!this.trillDown) {
                    if (this.recording) {
                        this.strayCount++;
                        break;
                    }
                } else {
                    this.trillDown = false;
                    recordTrillTime(time);
                    break;
                }
                break;
            // Pressing the anchor while recording closes an open release gap, adding the time
            // since the release.
            case ANCHOR_DOWN:
                if (!this.anchorDown) {
                    this.anchorDown = true;
                    if (this.recording) {
                        Double releaseTime = this.pendingAnchorUp;
                        if (releaseTime != null) {
                            this.anchorHoldTime += Math.max(0.0d, time - releaseTime.doubleValue());
                            this.pendingAnchorUp = null;
                            break;
                        }
                    }
                } else if (this.recording) {
                    this.strayCount++;
                    break;
                }
                break;
            // Releases are counted and open a gap only while recording. A release before start
            // leaves no pending gap, although start opens one itself if the anchor is up.
            case ANCHOR_UP:
                if (!this.anchorDown) {
                    if (this.recording) {
                        this.strayCount++;
                        break;
                    }
                } else {
                    this.anchorDown = false;
                    if (this.recording) {
                        this.anchorUps++;
                        this.pendingAnchorUp = Double.valueOf(time);
                        break;
                    }
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * A call while already recording is ignored. Key-held flags are kept, so keys pressed before
     * start stay held. If the anchor is up at start, a gap opens at the start time and counts
     * against anchorScore until the anchor is pressed. Resetting lastEventTime to the start time
     * rejects events stamped before it.
     */
    public final void start(double time) {
        if (this.recording) {
            return;
        }
        this.recording = true;
        this.startTime = Double.valueOf(time);
        this.eventTimes.clear();
        this.strayCount = 0;
        this.anchorUps = 0;
        this.anchorHoldTime = 0.0d;
        this.pendingAnchorUp = this.anchorDown ? null : Double.valueOf(time);
        this.lastEventTime = Double.valueOf(time);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * One zeroed step result per plan step, so callers still get a row for each step, with
         * every count and score at 0.
         */
        private final TrillSessionResult createEmptyScore(TrillPracticePlan plan) {
            Iterable<TrillStep> steps = plan.getSteps();
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(steps, 10));
            for (TrillStep rhythmStep : steps) {
                arrayList.add(new RhythmStepResult(rhythmStep.getSubdivision(), 0, 0, 0.0d, 0.0d, 0.0d));
            }
            return new TrillSessionResult(arrayList, 0, 0, 0, 0, 0, 0, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0);
        }

        /**
         * Returns null for an empty list so each caller picks its own default, which is 0.0 here.
         */
        private final Double averageOf(List<Double> list) {
            if (list.isEmpty()) {
                return null;
            }
            return Double.valueOf(CollectionsKt.sumOfDouble(list) / list.size());
        }

        /**
         * For each step, makes one target per note, beats × subdivision of them, at stepStart +
         * beat × secondsPerBeat + note × noteInterval. At 120 bpm, a step of 1 beat with
         * subdivision 2 followed by 1 beat with subdivision 4 gives 0.25, then 0.5, 0.625, 0.75,
         * 0.875.
         */
        private final List<Target> buildTargets(TrillPracticePlan plan, double totalDuration) {
            ArrayList arrayList = new ArrayList();
            Iterator it = plan.getSteps().iterator();
            int stepIndex = 0;
            while (it.hasNext()) {
                int nextStepIndex = stepIndex + 1;
                if (stepIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                TrillStep rhythmStep = (TrillStep) it.next();
                double stepOffset = plan.startOfStep(stepIndex);
                double noteInterval = plan.secondsPerBeat() / rhythmStep.getSubdivision();
                TimingMath timingMath = TimingMath.INSTANCE;
                double tolerance = timingMath.tolerance(noteInterval);
                double scoringTolerance = timingMath.scoringTolerance(noteInterval);
                int beats = rhythmStep.getBeats();
                for (int beat = 0; beat < beats; beat++) {
                    int notesPerBeat = rhythmStep.getSubdivision();
                    for (int note = 0; note < notesPerBeat; note++) {
                        double time = (beat * plan.secondsPerBeat()) + stepOffset + (note * noteInterval);
                        // Time 0 is excluded, so the very first note is never a target. Times past
                        // totalDuration are dropped, and the 1e-6 slack keeps a note that lands
                        // exactly on the boundary.
                        if (time > 1.0E-6d && time <= totalDuration + 1.0E-6d) {
                            arrayList.add(new Target(time, tolerance, scoringTolerance, stepIndex));
                        }
                    }
                }
                stepIndex = nextStepIndex;
            }
            return arrayList;
        }

        private final double clampToUnit(double value) {
            return Math.min(Math.max(value, 0.0d), 1.0d);
        }

        public final int percentOf(double value) {
            // Rounds to the nearest whole percent, so 0.693 gives 69.
            return MathKt.roundToInt(value * 100);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * One expected tap. time is seconds from start, tolerance is the matching window,
     * scoringTolerance divides the error for accuracy, and stepIndex names the owning plan step.
     */
    private static final class Target {
        private final double time;
        private final double tolerance;
        private final double scoringTolerance;
        private final int stepIndex;

        public Target(double time, double tolerance, double scoringTolerance, int stepIndex) {
            this.time = time;
            this.tolerance = tolerance;
            this.scoringTolerance = scoringTolerance;
            this.stepIndex = stepIndex;
        }

        public final double getScoringTolerance() {
            return this.scoringTolerance;
        }

        public final int getStepIndex() {
            return this.stepIndex;
        }

        public final double getTime() {
            return this.time;
        }

        public final double getTolerance() {
            return this.tolerance;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Target)) {
                return false;
            }
            Target target = (Target) other;
            if (Double.compare(this.time, target.time) != 0) {
                return false;
            }
            if (Double.compare(this.tolerance, target.tolerance) != 0) {
                return false;
            }
            if (Double.compare(this.scoringTolerance, target.scoringTolerance) != 0) {
                return false;
            }
            return this.stepIndex == target.stepIndex;
        }

        @Override
        public int hashCode() {
            return (((((Double.hashCode(this.time) * 31) + Double.hashCode(this.tolerance)) * 31) + Double.hashCode(this.scoringTolerance)) * 31) + this.stepIndex;
        }

        @Override
        public String toString() {
            return "Target(time=" + this.time + ", tolerance=" + this.tolerance + ", scoringTolerance=" + this.scoringTolerance + ", stepIndex=" + this.stepIndex + ")";
        }
    }
}
