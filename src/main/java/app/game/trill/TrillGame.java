/*
 * Runs a polyrhythm trill level: the audio engine loops the stage's pattern, onTick fills a left
 * and a right queue of hit times and sweeps out notes that passed unhit, and onSideTapped judges
 * each tap against its hand's queue. Results go into a JudgementStats and Compose state that the
 * screen reads through the getters. Nothing is scored until a tap first matches a note; after that
 * hits and misses both count toward the level's note total. Reaching it sets an end time on a loop
 * boundary, and the tick that passes it finishes the run. reloadStage starts the clock and resets
 * the run.
 */
package app.game.trill;

import app.compose.RuntimeBridge;
import android.content.Context;

import app.audio.RhythmAudioEngine;

import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.ExerciseSection;
import app.rhythm2.Hand;
import app.rhythm2.HitTiming;
import app.rhythm2.JudgementStats;
import app.rhythm2.NavTarget;
import app.rhythm2.PolyrhythmPattern;
import app.rhythm2.PolyrhythmProgress;
import app.rhythm2.PolyrhythmStage;
import app.rhythm2.RhythmSound;
import app.rhythm2.RhythmTimingCalibration;
import app.rhythm2.TimingJudge;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.math.MathKt;

import kotlin.ranges.RangesKt;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.collections.CollectionsKt;

public final class TrillGame {
    private final PolyrhythmStage stage;
    /**
     * Level within the stage; it picks the tempo, the active hands and the note totals through the
     * stage's ...At methods.
     */
    private int stageIndex;
    /**
     * Tempo taken from stage.bpmAt for the current level and handed to the clock's
     * setSequencePattern.
     */
    private int beatCount;
    private JudgementStats scoreTracker;
    /**
     * Becomes true at the first tap that matches a note; before that, missed notes and stray taps
     * are not scored and the meter stays empty.
     */
    private boolean matched;
    private boolean finished;
    /**
     * Notes settled so far, hits and counted misses alike; compared with getBeatsPerStage to
     * decide when the run ends.
     */
    private int hitCount;
    /**
     * Run of consecutive good judgements; any miss or non-good hit sets it back to zero.
     */
    private int streak;
    /**
     * Expected note times in samples for each hand, appended by queueBeats and removed as they are
     * hit or swept out as missed.
     */
    private ArrayList leftTimes;
    private ArrayList rightTimes;
    /**
     * Index of the next loop whose notes queueBeats has not added yet.
     */
    private long nextBeat;
    /**
     * Sample position where the run finishes; null until scheduleEnd sets it, and while it is set
     * no taps are judged and no notes are queued or swept.
     */
    private Long endTime;
    /**
     * Latest expected time of a note that was hit or swept as missed; scheduleEnd measures the end
     * from it.
     */
    private long lastHitTime;
    private boolean resultSaved;
    private Function1 listener;
    private final Context context;
    private final RhythmAudioEngine clock;
    /**
     * Timing calibration passed to TimingJudge; reloadStage rebuilds it with the stored audio
     * offset.
     */
    private RhythmTimingCalibration viewport;
    /**
     * Pattern step seen on the previous tick; -1 means none yet, so step 0 on the first tick still
     * counts as new.
     */
    private int lastBeat;
    /**
     * Compose snapshot state from here down is what the screen reads; currentBeat holds the
     * streak, and writes go through the private setters below.
     */
    private final MutableIntState currentBeat;
    private final MutableIntState remainingBeats;
    private final MutableFloatState meterFill;
    private final MutableState lastResult;
    private final MutableIntState attemptCount;
    private final MutableState targetValue;
    private final MutableState inProgress;
    private final MutableFloatState cursorFraction;
    private final MutableIntState missCount;
    private final MutableIntState leftIndex;
    private final MutableIntState rightIndex;
    private final MutableIntState rightHits;
    private final MutableIntState centerHits;
    private final MutableIntState sideHits;
    private final MutableState flashing;
    private final MutableState waiting;
    private final MutableIntState combo;
    private final MutableIntState bestCombo;
    private final MutableIntState perfectCount;
    private final MutableIntState accuracyPercent;

    public TrillGame(Context context, PolyrhythmStage stage, int startStageIndex) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(stage, "stage");
        this.context = context;
        this.stage = stage;
        this.clock = new RhythmAudioEngine();
        // Calibration used until reloadStage rebuilds it with the saved audio offset added to the
        // same 50.
        this.viewport = new RhythmTimingCalibration(0.0, 0.0, 50.0, 0.0, 11, null);
        this.stageIndex = startStageIndex;
        this.beatCount = stage.bpmAt(this.stageIndex);
        this.scoreTracker = new JudgementStats();
        this.leftTimes = new ArrayList();
        this.rightTimes = new ArrayList();
        this.lastBeat = -1;
        this.currentBeat = SnapshotIntStateKt.mutableIntStateOf(0);
        this.remainingBeats = SnapshotIntStateKt.mutableIntStateOf(stage.getLapsPerLevel());
        this.meterFill = androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
        this.lastResult = RuntimeBridge.mutableStateOf(null);
        this.attemptCount = SnapshotIntStateKt.mutableIntStateOf(0);
        Double aDouble = 0d;
        this.targetValue = RuntimeBridge.mutableStateOf(aDouble);
        Boolean aBoolean = false;
        this.inProgress = RuntimeBridge.mutableStateOf(aBoolean);
        this.cursorFraction = androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
        // missCount and rightIndex start at -1, so no step is shown yet; onTick later sets them to
        // note indexes in the pattern lists.
        this.missCount = SnapshotIntStateKt.mutableIntStateOf(-1);
        this.leftIndex = SnapshotIntStateKt.mutableIntStateOf(0);
        this.rightIndex = SnapshotIntStateKt.mutableIntStateOf(-1);
        this.rightHits = SnapshotIntStateKt.mutableIntStateOf(0);
        this.centerHits = SnapshotIntStateKt.mutableIntStateOf(0);
        this.sideHits = SnapshotIntStateKt.mutableIntStateOf(0);
        this.flashing = RuntimeBridge.mutableStateOf(aBoolean);
        this.waiting = RuntimeBridge.mutableStateOf(aBoolean);
        this.combo = SnapshotIntStateKt.mutableIntStateOf(0);
        this.bestCombo = SnapshotIntStateKt.mutableIntStateOf(0);
        this.perfectCount = SnapshotIntStateKt.mutableIntStateOf(0);
        this.accuracyPercent = SnapshotIntStateKt.mutableIntStateOf(0);
    }

    /**
     * Keeps a queued time only if it is at or after the first matched note; used with retainAll in
     * onSideTapped, and the right-hand version below is identical.
     */
    private static final boolean isAtOrAfterLeft(long targetTime, long it) {
        return it >= targetTime;
    }

    private static final boolean isAtOrAfterRight(long targetTime, long it) {
        return it >= targetTime;
    }

    /**
     * Saves the score and stars and logs completion once per run. Both scheduleEnd and
     * finishRun call it, and the resultSaved flag stops the second call from saving again.
     */
    private final void saveResultOnce() {
        if (this.resultSaved) {
            return;
        }
        this.resultSaved = true;
        int score = this.scoreTracker.getScore();
        PolyrhythmProgress.INSTANCE.saveBestAccuracy(this.context, this.stage.getStageId(), this.stageIndex, score);
        PolyrhythmProgress.INSTANCE.saveStageStars(this.context, this.stage.getStageId(), this.stageIndex, this.scoreTracker.getRank());
        // Finds the stage's position in the stage list for the analytics event; a stage not in the
        // list gives -1, which coerceAtLeast turns into 0.
        Iterator it = PolyrhythmStage.lookup.getStages().iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            }
            if (Intrinsics.areEqual(((PolyrhythmStage) it.next()).getStageId(), this.stage.getStageId())) {
                break;
            }
            index++;
        }
        int setIndex = RangesKt.coerceAtLeast(index, 0);
        AnalyticsTracker.INSTANCE.logEvent(this.context, AnalyticsEvent.Companion.stageClear(ExerciseSection.POLYRHYTHM, setIndex, this.stageIndex, score));
    }

    // Ends the run at the first loop boundary after the last expected note.
    private final void scheduleEnd(long timeSamples) {
        // Only the first call counts; later calls keep the end that is already set.
        if (this.endTime != null) {
            return;
        }
        saveResultOnce();
        double loop = this.clock.getLoopLength();
        // Measures from the latest settled note time, falling back to the tap time when no note
        // has been settled.
        long lastEnd = this.lastHitTime > 0 ? this.lastHitTime : timeSamples;
        // Rounds up to a whole loop. With a loop of 48000 samples and lastEnd 100000, (100000 -
        // 48) / 48000 = 2.08 gives 3, so the run ends at 144000; the 0.001-loop nudge makes a note
        // exactly on a boundary, such as 96000, end at 96000 instead of a loop later.
        double lastLoopIndex = Math.ceil((lastEnd - 0.001 * loop) / loop);
        long endByLaps = MathKt.roundToLong(RangesKt.coerceAtLeast(lastLoopIndex, 0d) * loop);
        this.endTime = Long.valueOf(endByLaps);
    }

    public final int getAttemptCount() {
        return this.attemptCount.getIntValue();
    }

    /**
     * Clears the per-run fields; attemptCount, bestCombo, perfectCount, accuracyPercent,
     * targetValue and the step counters set by onTick are left as they were.
     */
    private final void resetState() {
        this.scoreTracker = new JudgementStats();
        this.matched = false;
        this.finished = false;
        this.hitCount = 0;
        this.streak = 0;
        this.leftTimes = new ArrayList();
        this.rightTimes = new ArrayList();
        this.nextBeat = 0;
        this.endTime = null;
        this.lastHitTime = 0;
        this.resultSaved = false;
        this.lastBeat = -1;
        setCurrentBeat(0);
        setRemainingBeats(this.stage.getLapsPerLevel());
        setMeterFill(0.0f);
        setLastResult(null);
        setInProgress(false);
        setCursorFraction(0.0f);
        setFlashing(false);
        setWaiting(false);
        setCombo(0);
    }

    private final void setFlashing(boolean value) {
        this.flashing.setValue(value);
    }

    private final void setWaiting(boolean value) {
        this.waiting.setValue(value);
    }

    private final void setLastResult(HitTiming value) {
        this.lastResult.setValue(value);
    }

    private final void setCombo(int value) {
        this.combo.setIntValue(value);
    }

    private final void setBestCombo(int value) {
        this.bestCombo.setIntValue(value);
    }

    private final void setCenterHits(int value) {
        this.centerHits.setIntValue(value);
    }

    private final void setSideHits(int value) {
        this.sideHits.setIntValue(value);
    }

    private final void setCurrentBeat(int value) {
        this.currentBeat.setIntValue(value);
    }

    private final void setMissCount(int value) {
        this.missCount.setIntValue(value);
    }

    private final void setRightIndex(int value) {
        this.rightIndex.setIntValue(value);
    }

    private final void setLeftIndex(int value) {
        this.leftIndex.setIntValue(value);
    }

    private final void setRightHits(int value) {
        this.rightHits.setIntValue(value);
    }

    private final void setMeterFill(float value) {
        this.meterFill.setFloatValue(value);
    }

    private final void setAttemptCount(int value) {
        this.attemptCount.setIntValue(value);
    }

    private final void setRemainingBeats(int value) {
        this.remainingBeats.setIntValue(value);
    }

    private final void setPerfectCount(int value) {
        this.perfectCount.setIntValue(value);
    }

    private final void setTargetValue(double value) {
        this.targetValue.setValue(Double.valueOf(value));
    }

    private final void setAccuracyPercent(int value) {
        this.accuracyPercent.setIntValue(value);
    }

    private final void setCursorFraction(float value) {
        this.cursorFraction.setFloatValue(value);
    }

    private final void setInProgress(boolean value) {
        this.inProgress.setValue(value);
    }

    /**
     * Runs once per run: it stops the clock, saves the result, publishes the end-of-run figures
     * and notifies the listener.
     */
    private final void finishRun() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        this.clock.stop();
        saveResultOnce();
        int count = this.scoreTracker.getScore();
        // The combo state receives the score here, and the listener gets the same score.
        setCombo(count);
        setBestCombo(this.scoreTracker.getMaxCombo());
        // Perfect count is rebuilt from the rate: a rate of 0.75 over 40 notes gives 30.
        setPerfectCount(MathKt.roundToInt(this.scoreTracker.getPerfectRate() * this.scoreTracker.getTotalCount()));
        // Accuracy fraction to a whole percent, so 0.923 becomes 92.
        setAccuracyPercent(MathKt.roundToInt(this.scoreTracker.getAccuracy() * 100));
        // waiting turns true only here, which marks the run as over for the screen.
        setWaiting(true);
        Function1 function1 = this.listener;
        if (function1 != null) {
            function1.invoke(Integer.valueOf(count));
        }
    }

    // Fills both note queues with the expected hit times of every loop up to the horizon.
    private final void queueBeats(long horizon) {
        // Once an end is set, no more notes are added.
        if (this.endTime != null) {
            return;
        }
        long loop = this.clock.getLoopLength();
        while (true) {
            // Loop n starts at n times the loop length. With a 48000-sample loop and a horizon of
            // 96000, loops 0, 1 and 2 are added and nextBeat ends at 3.
            if (this.nextBeat * loop > horizon) {
                return;
            }
            long offset = this.nextBeat * loop;
            for (Hand s : (List<Hand>) getActiveSides()) {
                ArrayList arr = sideQueue(s);
                for (Number p : (List<Number>) getPattern().beatPositions(s)) {
                    // Each pattern position is a step number: step 3 at 12000 samples a step in
                    // loop 1 (offset 48000) gives 84000.
                    arr.add(Long.valueOf(MathKt.roundToLong(p.intValue() * this.clock.getStepLength()) + offset));
                }
            }
            this.nextBeat++;
        }
    }

    /**
     * Any hand other than LEFT uses the right queue.
     */
    private final ArrayList sideQueue(Hand side) {
        return side == Hand.LEFT ? this.leftTimes : this.rightTimes;
    }

    private final void updateProgress() {
        // Laps left is lapsPerLevel minus whole cycles of settled notes: 12 notes at 5 per cycle
        // is 2 laps, so 8 laps per level leaves 6. A cycle count of 0 leaves all laps remaining.
        int notesPerCycle = this.stage.countNotesAt(this.stageIndex);
        int laps = notesPerCycle > 0 ? this.hitCount / notesPerCycle : 0;
        setRemainingBeats(RangesKt.coerceAtLeast(this.stage.getLapsPerLevel() - laps, 0));
        int target = getBeatsPerStage();
        // The meter stays empty until the first match, then shows settled notes over the level
        // total; 12 of 40 fills 0.3.
        setMeterFill(this.matched && target > 0 ? RangesKt.coerceIn(((float) this.hitCount) / target, 0.0f, 1.0f) : 0.0f);
    }

    public final int getPerfectCount() {
        return this.perfectCount.getIntValue();
    }

    public final int getRemainingBeats() {
        return this.remainingBeats.getIntValue();
    }

    public final double getTargetValue() {
        return ((Number) this.targetValue.getValue()).doubleValue();
    }

    public final int getAccuracyPercent() {
        return this.accuracyPercent.getIntValue();
    }

    public final float getCursorFraction() {
        return this.cursorFraction.getFloatValue();
    }

    /**
     * Returns the inProgress state, not flashing: true after a judged hit, false after a miss or a
     * reset.
     */
    public final boolean isFlashing() {
        return (Boolean) this.inProgress.getValue();
    }

    /**
     * True from the moment an end time is set until finishRun runs.
     */
    public final boolean isEndScheduled() {
        return (this.endTime != null) && !this.finished;
    }

    public final void onSideTapped(Hand side) {
        Intrinsics.checkNotNullParameter(side, "side");
        if (this.finished) {
            return;
        }
        // Taps on a hand this level does not use, or taps after the end is set, are ignored.
        if (getActiveSides().contains(side) && this.endTime == null) {
            long now = this.clock.playbackPosition();
            ArrayList arr = sideQueue(side);
            TimingJudge judge = TimingJudge.INSTANCE;
            RhythmTimingCalibration calibration = this.viewport;
            // TimingJudge picks the queued note this tap matches, using the sample rate and
            // calibration, or returns null when none fits.
            TimingJudge.Match match = judge.judge(now, arr, this.clock.getSampleRate(), calibration);
            if (match == null) {
                // A tap that matches nothing is a miss only after the first match; before that it
                // is dropped without effect.
                if (this.matched) {
                    HitTiming counted = HitTiming.MISS;
                    this.scoreTracker.record(counted, 0.0d);
                    this.streak = 0;
                    setCurrentBeat(0);
                    setLastResult(counted);
                    setInProgress(false);
                    setAttemptCount(getAttemptCount() + 1);
                }
                return;
            }
            // The matched note leaves the queue so it can't be hit twice.
            long matchedTime = ((Number) arr.get(match.getTargetIndex())).longValue();
            arr.remove(match.getTargetIndex());
            this.lastHitTime = Math.max(this.lastHitTime, matchedTime);
            if (!this.matched) {
                this.matched = true;
                setFlashing(true);
                // Drop the notes that came before the first matched hit.
                CollectionsKt.retainAll(this.leftTimes, given -> isAtOrAfterLeft(matchedTime, (Long) given));
                CollectionsKt.retainAll(this.rightTimes, given -> isAtOrAfterRight(matchedTime, (Long) given));
            }
            // Every matched tap counts as one settled note whatever its judgement; only good ones
            // extend the streak and the max combo.
            this.scoreTracker.record(match.getJudgement(), match.getOffsetMilliseconds());
            this.hitCount++;
            if (match.getJudgement().isGood()) {
                this.streak++;
                this.scoreTracker.updateMaxCombo(this.streak);
            } else {
                this.streak = 0;
            }
            setCurrentBeat(this.streak);
            setLastResult(match.getJudgement());
            // targetValue gets this tap's timing offset in milliseconds.
            setTargetValue(match.getOffsetMilliseconds());
            setInProgress(true);
            setAttemptCount(getAttemptCount() + 1);
            updateProgress();
            // Reaching the note total schedules the end at a loop boundary instead of stopping at
            // once.
            if (this.hitCount >= getBeatsPerStage()) {
                scheduleEnd(now);
            }
        }
    }

    /**
     * Called repeatedly; each call moves the cursor and step display, keeps notes queued two loops
     * ahead, scores passed notes as misses, and finishes the run once the end time is reached.
     */
    public final void onTick() {
        if (this.finished) {
            return;
        }
        long now = this.clock.playbackPosition();
        long loop = this.clock.getLoopLength();
        // Without a positive loop length no position can be computed, so the tick does nothing.
        if (loop <= 0) {
            return;
        }
        // Wraps into [0, loop) even for a negative position: -100 with a 48000 loop gives 47900.
        long posInCycle = ((now % loop) + loop) % loop;
        setCursorFraction(((float) posInCycle) / loop);
        int step;
        if (this.clock.getStepLength() > 0.0d) {
            // Clamped so a position at the loop's very end can't index past the last step.
            step = RangesKt.coerceIn((int) (posInCycle / this.clock.getStepLength()), 0, getPattern().getCycleLength() - 1);
        } else {
            step = 0;
        }
        // Step counters change only when the step moves, not on every tick.
        if (step != this.lastBeat) {
            this.lastBeat = step;
            List left = getPattern().beatPositions(Hand.LEFT);
            List right = getPattern().beatPositions(Hand.RIGHT);
            int sideHit = 0;
            // A step on a left-hand note puts that note's index in missCount and bumps leftIndex;
            // a right-hand step does the same with rightIndex and rightHits.
            int leftIdx = left.indexOf(Integer.valueOf(step));
            if (leftIdx >= 0) {
                sideHit = 1;
                setMissCount(leftIdx);
                setLeftIndex(getLeftIndex() + 1);
            }
            int rightIdx = right.indexOf(Integer.valueOf(step));
            if (rightIdx >= 0) {
                sideHit = 1;
                setRightIndex(rightIdx);
                setRightHits(getRightHits() + 1);
            }
            // Steps shared by both hands also count in centerHits, and any step with a note counts
            // once in sideHits.
            if (getPattern().commonBeats().contains(Integer.valueOf(step))) {
                setCenterHits(getCenterHits() + 1);
            }
            if (sideHit != 0) {
                setSideHits(getSideHits() + 1);
            }
        }
        // Keeps notes queued two loops ahead of the playhead.
        queueBeats(now + (2 * loop));
        if (this.endTime == null) {
            int missedUnmatched = 0;
            Iterator it = Hand.getEntries().iterator();
            while (it.hasNext()) {
                Hand side = (Hand) it.next();
                ArrayList arr = sideQueue(side);
                if (!arr.isEmpty()) {
                    TimingJudge judge = TimingJudge.INSTANCE;
                    RhythmTimingCalibration calibration = this.viewport;
                    // sweep reports how many queued notes were missed and which ones remain.
                    TimingJudge.Sweep sweep = judge.sweep(now, arr, this.clock.getSampleRate(), calibration.getJudgementOffsetMs());
                    if (sweep.getMissed() > 0) {
                        // arr still refers to the old queue after the field is replaced below, so
                        // the note at missed - 1 is read from it to advance lastHitTime.
                        this.lastHitTime = Math.max(this.lastHitTime, ((Number) arr.get(sweep.getMissed() - 1)).longValue());
                        if (side == Hand.LEFT) {
                            this.leftTimes = new ArrayList((Collection) sweep.getRemaining());
                        } else {
                            this.rightTimes = new ArrayList((Collection) sweep.getRemaining());
                        }
                        // Swept notes are scored as misses only after the first match; earlier
                        // ones just leave the queue.
                        if (this.matched) {
                            missedUnmatched += sweep.getMissed();
                        }
                    }
                }
            }
            if (missedUnmatched > 0) {
                // Misses are capped at the notes left in the level so hitCount does not pass the
                // total here: with 38 of 40 settled and 5 missed, only 2 are recorded.
                int max = getBeatsPerStage() - this.hitCount;
                int toCount = Math.min(missedUnmatched, max);
                for (int i2 = 0; i2 < toCount; i2++) {
                    this.scoreTracker.record(HitTiming.MISS, 0.0d);
                    this.hitCount++;
                }
                this.streak = 0;
                setCurrentBeat(this.streak);
                setLastResult(HitTiming.MISS);
                setInProgress(false);
                setAttemptCount(getAttemptCount() + 1);
                updateProgress();
            }
        }
        // Covers the case where misses alone reached the total.
        if (this.matched && this.hitCount >= getBeatsPerStage() && this.endTime == null) {
            scheduleEnd(now);
        }
        // finishRun waits for the playhead to pass the end time, so the last loop plays out.
        if (this.endTime != null && now >= ((Number) this.endTime).longValue()) {
            finishRun();
        }
    }

    /**
     * Releases the engine; resetClock only stops it.
     */
    public final void stopClock() {
        this.clock.release();
    }

    /**
     * Returns false at the last level and changes nothing; otherwise moves to the next level,
     * takes its tempo and restarts play through reloadStage.
     */
    public final boolean advanceStage() {
        if (this.stageIndex + 1 >= this.stage.getLevelCount()) {
            return false;
        }
        int index = ++this.stageIndex;
        this.beatCount = this.stage.bpmAt(index);
        reloadStage();
        return true;
    }

    private final int getBeatsPerStage() {
        // Notes a level must settle before it ends.
        return this.stage.totalNotesAt(this.stageIndex);
    }

    private final PolyrhythmPattern getPattern() {
        return this.stage.getPattern();
    }

    public final void setPack(app.audio.RhythmSound pack) {
        // Logs a pack-select event only when the pack differs from the stored one, then stores it
        // and hands it to the clock.
        Intrinsics.checkNotNullParameter(pack, "pack");
        RhythmSound current = RhythmSound.INSTANCE;
        if (pack != current.getSoundPack(this.context)) {
            AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
            Context context = this.context;
            AnalyticsEvent analyticsEventA = AnalyticsEvent.Companion.rhythmPackSelect(pack, NavTarget.GAME);
            tracker.logEvent(context, analyticsEventA);
        }
        current.setSoundPack(this.context, pack);
        this.clock.setPack(pack);
    }

    public final app.audio.RhythmSound getPack() {
        return RhythmSound.INSTANCE.getSoundPack(this.context);
    }

    public final boolean isFlashingNow() {
        return (Boolean) this.flashing.getValue();
    }

    public final int getBeatCount() {
        return this.beatCount;
    }

    public final void reloadStage() {
        // Starts or restarts the current level: applies the stored sound pack and volume, rebuilds
        // the calibration with the audio offset, loads the pattern at beatCount, clears the run
        // state, starts the clock and logs a play-start event.
        RhythmAudioEngine rule = this.clock;
        app.audio.RhythmSound pack = RhythmSound.INSTANCE.getSoundPack(this.context);
        rule.setPack(pack);
        this.clock.setVolume(RhythmSound.INSTANCE.getVolume(this.context));
        this.viewport = new RhythmTimingCalibration(0.0, 0.0, RhythmSound.INSTANCE.getAudioOffsetMs(this.context) + 50.0, 0.0, 11, null);
        PolyrhythmPattern p = getPattern();
        this.clock.setSequencePattern(p, this.beatCount);
        // Run state is cleared after the clock gets the new pattern and before it starts, so
        // queueing begins again at loop 0 when playback begins.
        resetState();
        this.clock.start();
        // Same stage-list lookup as in saveResultOnce, with a missing stage reported as index 0.
        Iterator it = PolyrhythmStage.lookup.getStages().iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            }
            if (Intrinsics.areEqual(((PolyrhythmStage) it.next()).getStageId(), this.stage.getStageId())) {
                break;
            }
            index++;
        }
        int setIndex = RangesKt.coerceAtLeast(index, 0);
        AnalyticsTracker.INSTANCE.logEvent(this.context, AnalyticsEvent.Companion.playStart(ExerciseSection.POLYRHYTHM, setIndex, this.stageIndex));
    }

    public final boolean isWaiting() {
        return (Boolean) this.waiting.getValue();
    }

    public final void resetClock() {
        this.clock.stop();
    }

    public final HitTiming getLastResult() {
        return (HitTiming) this.lastResult.getValue();
    }

    public final int getStageIndex() {
        return this.stageIndex;
    }

    public final List getActiveSides() {
        // Hands used at this level; only these get notes queued and taps judged.
        return this.stage.groupsAt(this.stageIndex);
    }

    // Stars of the run just played (0 to 3), as saved for the level.
    public final int getStars() {
        return this.scoreTracker.getRank();
    }

    public final int getComboCount() {
        return this.combo.getIntValue();
    }

    public final int getBestCombo() {
        return this.bestCombo.getIntValue();
    }

    public final int getCenterHits() {
        return this.centerHits.getIntValue();
    }

    public final int getSideHits() {
        return this.sideHits.getIntValue();
    }

    public final int getCurrentBeat() {
        return this.currentBeat.getIntValue();
    }

    public final int getMissCount() {
        return this.missCount.getIntValue();
    }

    public final int getRightIndex() {
        return this.rightIndex.getIntValue();
    }

    public final int getLeftIndex() {
        return this.leftIndex.getIntValue();
    }

    public final int getRightHits() {
        return this.rightHits.getIntValue();
    }

    public final float getMeterFill() {
        return this.meterFill.getFloatValue();
    }
}
