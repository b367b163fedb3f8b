/*
 * Watches a stream of tap times and decides whether the player already keeps the beat or needs a
 * tutorial. onTap keeps recent taps in recentTimes, starts over after an idle gap, and ignores
 * taps that do not move forward in time. Once a reference has been set with setBpm, each tap
 * checks the last five taps with looksLikeSteadyBeat. A steady window dismisses the tutorial.
 * Seven or more collected taps instead lead to classifyPattern choosing a SyncMode for the
 * tutorial. Every decision clears the window. Spacing is judged against intervalSeconds, and phase
 * against the grid that phaseDistance builds from the reference.
 */
package app.rhythm2;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Beat tracking helper.
 *
 * Keeps a small window of recent taps, checks their spacing and their phase
 * against the reference time, and classifies the pattern after enough
 * steady or noisy input has appeared.
 */
public final class BeatTracker {

    public static final BeatTracker.Companion Companion =
            new BeatTracker.Companion((DefaultConstructorMarker) null);

    public static final int DEFAULT_SIZE = 8;

    /**
     * The judged window holds MIN_TAPS_FOR_DECISION - 2 = 5 taps. Classification happens once 7
     * taps have been collected without a steady match.
     */
    private static final int MIN_TAPS_FOR_DECISION = 7;
    private static final int MIN_PRIMARY_TAPS_FOR_MATCH = 4;
    /**
     * Used both as a direct bound on mean-interval drift (intervalSeconds * 0.18) and as a ratio
     * passed to TimingMath.tolerance for the mean absolute error.
     */
    private static final double MAX_MEAN_ABS_ERROR_RATIO = 0.18;
    private static final double MAX_SINGLE_ABS_ERROR_RATIO = 0.35;
    private static final double MAX_PATTERN_MEAN_ABS_ERROR_RATIO = 0.24;
    /**
     * A gap longer than max(2.0 s, 3 intervals) empties the window. At a 0.25 s interval, 3
     * intervals are 0.75 s, so the 2.0 s floor governs.
     */
    private static final double IDLE_RESET_SECONDS = 2.0;
    private static final double IDLE_RESET_INTERVALS = 3.0;

    private final double intervalSeconds;
    private final List<Double> recentTimes;
    /**
     * Set by setBpm and used as the phase reference, in seconds, that phaseDistance takes as
     * expectedTime. While it is null, onTap only collects taps.
     */
    private Double lastBpm;

    /**
     * Sets the reference time that tap phases are measured against.
     */
    public final void setBpm(double bpm) {
        this.lastBpm = Double.valueOf(bpm);
    }

    /**
     * Discard the reference time and start a fresh tapping session.
     */
    public final void reset() {
        this.lastBpm = null;
        this.recentTimes.clear();
    }

    /**
     * Derive the player's sync mode from the actual tap pattern.
     */
    private SyncMode classifyPattern(List<Double> recent) {
        // Fewer than two taps give no inter-arrival gap to judge.
        if (recent.size() < 2) {
            return SyncMode.FOLLOW_PULSE;
        } else {
            List<Double> interArrivals = new ArrayList<>();
            for (int index = 1; index < recent.size(); index++) {
                interArrivals.add(recent.get(index) - recent.get(index - 1));
            }

            List<Double> absErrors = new ArrayList<>(interArrivals.size());
            for (double diff : interArrivals) {
                absErrors.add(Math.abs(diff - intervalSeconds));
            }
            double meanAbsError = this.averageOf(absErrors);
            TimingMath timingMath = TimingMath.INSTANCE;
            // Spacing too noisy on average means the player is not following the interval closely,
            // so the pulse-following tutorial is chosen.
            if (meanAbsError > timingMath.tolerance(intervalSeconds, MAX_PATTERN_MEAN_ABS_ERROR_RATIO)) {
                return SyncMode.FOLLOW_PULSE;
            } else {
                Double lastBpmValue = this.lastBpm;
                // Without a reference the phase check is skipped and steady spacing alone yields
                // MATCH_TIMING. onTap only calls this after checking that the reference is set.
                if (lastBpmValue != null) {
                    double bpmPeriod = lastBpmValue;
                    int count = 0;
                    for (double t : recent) {
                        if (this.phaseDistance(t, bpmPeriod) <= timingMath.hitWindow(intervalSeconds)) {
                            ++count;
                        }
                    }

                    if (count < MIN_PRIMARY_TAPS_FOR_MATCH) {
                        return SyncMode.FOLLOW_PULSE;
                    }
                }

                return SyncMode.MATCH_TIMING;
            }
        }
    }

    private boolean looksLikeSteadyBeat(List<Double> recent) {
        Double lastBpmValue = this.lastBpm;
        if (lastBpmValue != null) {
            double bpmPeriod = lastBpmValue;
            // Only a full five-tap window can count as steady.
            if (recent.size() != MIN_TAPS_FOR_DECISION - 2) {
                return false;
            } else {
                List<Double> interArrivals = new ArrayList<>();
                for (int index = 1; index < recent.size(); index++) {
                    interArrivals.add(recent.get(index) - recent.get(index - 1));
                }

                double meanInterval = this.averageOf(interArrivals);
                // Example: with an interval of 0.5 s the bound is 0.09 s, so gaps averaging 0.6 s
                // fail here even if they are very even.
                if (Math.abs(meanInterval - intervalSeconds) > intervalSeconds * MAX_MEAN_ABS_ERROR_RATIO) {
                    return false;
                } else {
                    List<Double> absErrors = new ArrayList<>(interArrivals.size());
                    for (double diff : interArrivals) {
                        absErrors.add(Math.abs(diff - intervalSeconds));
                    }
                    double meanAbsError = this.averageOf(absErrors);
                    TimingMath timingMath = TimingMath.INSTANCE;
                    if (meanAbsError > timingMath.tolerance(intervalSeconds, MAX_MEAN_ABS_ERROR_RATIO)) {
                        return false;
                    } else {
                        // maxOrNull is null only for an empty list, which five taps cannot
                        // produce. The MAX_VALUE fallback would fail the next check anyway.
                        Double maxAbsError = CollectionsKt.maxOrNull(absErrors);
                        double singleError = maxAbsError != null ? maxAbsError : Double.MAX_VALUE;
                        if (singleError > timingMath.tolerance(intervalSeconds, MAX_SINGLE_ABS_ERROR_RATIO)) {
                            return false;
                        } else {
                            double hitWindow = timingMath.hitWindow(intervalSeconds);
                            int count = 0;
                            for (double t : recent) {
                                if (this.phaseDistance(t, bpmPeriod) <= hitWindow) {
                                    ++count;
                                }
                            }

                            // At least 4 of the 5 taps must also sit near the reference grid, not
                            // just be evenly spaced.
                            return count >= MIN_PRIMARY_TAPS_FOR_MATCH;
                        }
                    }
                }
            }
        } else {
            return false;
        }
    }

    private double averageOf(List<Double> values) {
        // An empty list gives 0.0 instead of the NaN that 0/0 would produce.
        if (values.isEmpty()) {
            return 0.0;
        } else {
            double sum = CollectionsKt.sumOfDouble(values);
            return sum / (double) values.size();
        }
    }

    private double phaseDistance(double tapTimeSeconds, double expectedTime) {
        // Finds the nearest grid beat. With interval 0.5, reference 0.1 and tap 1.32: (1.32 - 0.1)
        // / 0.5 = 2.44 rounds to 2, the beat is at 1.1, and the distance is 0.22.
        double beatIndex = Math.round(
                (tapTimeSeconds - expectedTime) / intervalSeconds
        );
        double expectedBeatTime = expectedTime + beatIndex * intervalSeconds;
        return Math.abs(tapTimeSeconds - expectedBeatTime);
    }

    public BeatTracker(int targetBpm, int streakRequired) {
        this.lastBpm = null;
        if (targetBpm <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        if (streakRequired <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        // Example: targetBpm 120 and streakRequired 2 give 60 / 120 / 2 = 0.25 s between expected
        // taps. The checks above reject 0 or negative values before this division.
        this.intervalSeconds = 60.0 / targetBpm / streakRequired;
        this.recentTimes = new ArrayList<>();
    }

    public TutorialState onTap(double tapTimeSeconds) {
        Double lastTapValue = CollectionsKt.lastOrNull(this.recentTimes);
        if (lastTapValue != null) {
            double lastTap = lastTapValue;
            // The gap is measured from the last stored tap, so the tap that breaks the idle gap
            // becomes the first tap of a new window.
            if (tapTimeSeconds - lastTap > Math.max(IDLE_RESET_SECONDS, intervalSeconds * IDLE_RESET_INTERVALS)) {
                this.recentTimes.clear();
            }
        }

        Double mostRecentValue = CollectionsKt.lastOrNull(this.recentTimes);
        if (mostRecentValue != null) {
            double mostRecent = mostRecentValue;
            // A duplicate or earlier time is not stored. The call just reports unchanged progress.
            if (tapTimeSeconds <= mostRecent) {
                return new TutorialState.Collecting(
                        this.countOfRecent(),
                        MIN_TAPS_FOR_DECISION - 2
                );
            }
        }

        this.recentTimes.add(Double.valueOf(tapTimeSeconds));
        Double bpmValue = this.lastBpm;
        // Without a reference, taps still accumulate (pruned only by the idle reset), but no
        // decision is ever made.
        if (bpmValue == null) {
            return new TutorialState.Collecting(
                    this.countOfRecent(),
                    MIN_TAPS_FOR_DECISION - 2
            );
        } else {
            List<Double> recent = CollectionsKt.takeLast(this.recentTimes, MIN_TAPS_FOR_DECISION - 2);
            // The steady check runs before the count check, so a steady window at the sixth or
            // seventh tap still dismisses the tutorial.
            if (recent.size() == MIN_TAPS_FOR_DECISION - 2 && this.looksLikeSteadyBeat(recent)) {
                this.recentTimes.clear();
                return TutorialState.Dismissed.INSTANCE;
            } else if (this.recentTimes.size() >= MIN_TAPS_FOR_DECISION) {
                SyncMode mode = this.classifyPattern(recent);
                this.recentTimes.clear();
                return new TutorialState.ShowTutorial(mode);
            } else {
                return new TutorialState.Collecting(
                        this.countOfRecent(),
                        MIN_TAPS_FOR_DECISION - 2
                );
            }
        }
    }

    private int countOfRecent() {
        // Progress is capped at 4 while the reported target is 5.
        return Math.min(this.recentTimes.size(), 4);
    }

    /**
     * Companion object.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
