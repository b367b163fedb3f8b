/*
 * Runs one rhythm exercise: the audio clock loops a pattern, update() schedules one note per tap
 * slot for each loop and counts late notes as misses, onTap() matches taps to notes and judges
 * their timing, and finish() saves stars and publishes results. All note and tap times are in
 * playback samples from the clock; a tap offset is turned into milliseconds only for calibration
 * and judging. Counters for the UI sit in Compose snapshot state, while plain fields hold the run
 * bookkeeping that reset() clears. load() and nextPattern() both set the clock's pattern, clear
 * the run and restart playback; update() advances the run one step per call.
 */
package app.game.trill;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.math.MathKt;

import kotlin.ranges.RangesKt;

import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.ExerciseSection;
import app.rhythm2.HitTiming;
import app.rhythm2.JudgementStats;
import app.rhythm2.NavTarget;
import app.rhythm2.RhythmPattern;
import app.rhythm2.RhythmReplay;
import app.rhythm2.RhythmProgressStore;
import app.rhythm2.RhythmTimingCalibration;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import app.compose.RuntimeBridge;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.audio.RhythmAudioEngine;
import app.audio.RhythmSound;

public final class RhythmGameEngine {
    private final Context context;
    /**
     * Problem data for the exercise; the same pattern object serves every problem index, and only
     * the index and its bpm value change.
     */
    private RhythmPattern pattern;
    /**
     * Audio engine whose playback position, loop length, step length and sample rate define all
     * note times.
     */
    private final RhythmAudioEngine clock;
    /**
     * Calibration applied to each tap offset in milliseconds; load() rebuilds it with the stored
     * audio offset added to the 50 base.
     */
    private RhythmTimingCalibration curve;
    /**
     * Set by the first tap that matches a note; until then late notes are marked judged without
     * counting as misses.
     */
    private boolean active;
    /**
     * Set on the first update() of a run so playStart is logged once per run.
     */
    private boolean started;
    private boolean finished;
    /**
     * Number of judged notes, taps and misses alike; the run finishes when it reaches
     * computeTargetHits().
     */
    private int hits;
    /**
     * Length of the current run of good timings; a worse timing or a miss resets it to 0.
     */
    private int consecutiveHits;
    private final ArrayList<HitNote> notes;
    /**
     * Per judged tap, the note time shifted by the calibrated offset in samples; an entry is only
     * added together with one in judgedTimes.
     */
    private final ArrayList<Long> hitTimes;
    /**
     * Note time of every judged note, tapped or missed, so it is never shorter than hitTimes.
     */
    private final ArrayList<Long> judgedTimes;
    /**
     * Start time of every loop scheduled so far, one per beatIndex.
     */
    private final ArrayList<Long> beatTimes;
    /**
     * Plain copy of the last slot seen by update(), compared to detect slot changes; -1 means none
     * yet.
     */
    private int lastBeatUnused;
    /**
     * Next loop number to schedule; scheduleBeats advances it and reset() sets it back to 0.
     */
    private int beatIndex;
    private Function1<? super Integer, Unit> listener;
    private JudgementStats stats;
    /**
     * reset() clears only streak, hitCount, targetHits, judgement, visible, bestCombo and holding;
     * combo, progress, lastBeat, missHits, strongHits, speed, paused and the result counters keep
     * their values until overwritten.
     */
    private final MutableIntState streak;
    private final MutableIntState hitCount;
    private final MutableIntState targetHits;
    private final MutableState judgement;
    private final MutableState visible;
    private final MutableIntState bestCombo;
    private final MutableIntState perfectHits;
    private final MutableIntState goodHits;
    private final MutableIntState accuracy;
    private final MutableState holding;
    private final MutableFloatState progress;
    private final MutableIntState strongHits;
    private final MutableIntState lastBeat;
    private final MutableIntState missHits;
    private final MutableIntState combo;
    private final MutableState speed;
    private final MutableState paused;
    private final MutableIntState patternIndex;
    /**
     * Value from pattern.bpmForProblem for the current problem index, handed to the clock and to
     * the replay.
     */
    private int patternOffset;

    public RhythmGameEngine(Context context, RhythmPattern pattern, int initialPatternIndex) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        this.context = context;
        this.pattern = pattern;
        this.clock = new RhythmAudioEngine();
        this.curve = new RhythmTimingCalibration(0.0, 0.0, 50.0, 0.0, 11, null);
        this.patternIndex = SnapshotIntStateKt.mutableIntStateOf(initialPatternIndex);
        this.patternOffset = this.pattern.bpmForProblem(initialPatternIndex);
        this.stats = new JudgementStats();
        this.notes = new ArrayList<>();
        this.hitTimes = new ArrayList<>();
        this.judgedTimes = new ArrayList<>();
        this.beatTimes = new ArrayList<>();
        this.streak = SnapshotIntStateKt.mutableIntStateOf(0);
        this.hitCount = SnapshotIntStateKt.mutableIntStateOf(0);
        // Needs pattern assigned above, since the target depends on its tap slots.
        this.targetHits = SnapshotIntStateKt.mutableIntStateOf(this.computeTargetHits());
        this.judgement = RuntimeBridge.mutableStateOf(null);
        this.visible = RuntimeBridge.mutableStateOf(Boolean.FALSE);
        this.bestCombo = SnapshotIntStateKt.mutableIntStateOf(0);
        this.perfectHits = SnapshotIntStateKt.mutableIntStateOf(0);
        this.goodHits = SnapshotIntStateKt.mutableIntStateOf(0);
        this.accuracy = SnapshotIntStateKt.mutableIntStateOf(0);
        this.holding = RuntimeBridge.mutableStateOf(Boolean.FALSE);
        this.progress = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
        this.strongHits = SnapshotIntStateKt.mutableIntStateOf(0);
        this.lastBeat = SnapshotIntStateKt.mutableIntStateOf(-1);
        this.missHits = SnapshotIntStateKt.mutableIntStateOf(0);
        this.combo = SnapshotIntStateKt.mutableIntStateOf(0);
        this.speed = RuntimeBridge.mutableStateOf(0.0);
        this.paused = RuntimeBridge.mutableStateOf(Boolean.FALSE);
        this.lastBeatUnused = -1;
    }

    /**
     * Reflects the state set by onTap() and cleared by a counted miss in update(); pause() does
     * not touch it.
     */
    public final boolean isPaused() {
        return (Boolean) this.paused.getValue();
    }

    public final int getCombo() {
        return this.combo.getIntValue();
    }

    /**
     * True from the first matched tap until finish().
     */
    public final boolean isInProgress() {
        return this.active && !this.finished;
    }

    private final int computeTargetHits() {
        // At least 16, otherwise four loops' worth of notes: 3 tap slots give max(16, 12) = 16, 5
        // give 20.
        return Math.max(16, ((Collection) this.pattern.getTapSlots()).size() * 4);
    }

    // How long after its time an untapped note still waits before it counts as missed.
    private final long getPerfectWindow() {
        // For example, at 48000 samples per second this is 9600 samples.
        return (long) (this.clock.getSampleRate() * 0.2);
    }

    // Largest distance between a tap and a note that still matches the tap to the note.
    private final long getMissWindow() {
        // Twice the late window, applied on both sides of the note: 19200 samples at 48000 per
        // second.
        return (long) (this.clock.getSampleRate() * 0.4);
    }

    public final void stop() {
        // Releases the audio engine, unlike pause(), which only stops it.
        this.clock.release();
    }

    public final void load() {
        app.rhythm2.RhythmSound settings = app.rhythm2.RhythmSound.INSTANCE;
        this.clock.setPack(settings.getSoundPack(this.context));
        this.clock.setVolume(settings.getVolume(this.context));
        // Keeps the 50 ms base and adds the stored audio offset in milliseconds.
        this.curve = new RhythmTimingCalibration(0.0, 0.0, settings.getAudioOffsetMs(this.context) + 50.0, 0.0, 11, null);
        this.clock.setMuted(true);
        this.clock.setPattern(this.pattern, this.patternOffset);
        // Clears the previous run after the clock has its pattern and before playback starts, so
        // no stale notes meet the new timeline.
        this.reset();
        this.clock.start();
    }

    public final void pause() {
        // Stops playback only; run state, including finished, stays as it is.
        this.clock.stop();
    }

    public final boolean nextPattern() {
        // At the last problem nothing changes and false is returned.
        if (this.getPatternIndex() + 1 >= this.pattern.getProblemCount()) return false;
        this.setPatternIndex(this.getPatternIndex() + 1);
        // Repeats load()'s restart sequence for the new index, without rereading pack, volume or
        // calibration.
        this.patternOffset = this.pattern.bpmForProblem(this.getPatternIndex());
        this.clock.setMuted(true);
        this.clock.setPattern(this.pattern, this.patternOffset);
        this.reset();
        this.clock.start();
        return true;
    }

    public final void setPack(RhythmSound pack) {
        Intrinsics.checkNotNullParameter(pack, "pack");
        app.rhythm2.RhythmSound settings = app.rhythm2.RhythmSound.INSTANCE;
        // Logs a selection only when the pack differs from the stored one, so reselecting the
        // current pack is not reported.
        if (pack != settings.getSoundPack(this.context))
            AnalyticsTracker.INSTANCE.logEvent(this.context, AnalyticsEvent.Companion.rhythmPackSelect(pack, NavTarget.GAME));
        // Saved before being applied, so getSoundPack() and the next load() see the new pack.
        settings.setSoundPack(this.context, pack);
        this.clock.setPack(pack);
    }

    public final RhythmSound getSoundPack() {
        return app.rhythm2.RhythmSound.INSTANCE.getSoundPack(this.context);
    }

    private final void reset() {
        // Clears everything a run accumulates; load() and nextPattern() call it before the clock
        // starts.
        this.stats = new JudgementStats();
        this.started = false;
        this.active = false;
        this.finished = false;
        this.hits = 0;
        this.consecutiveHits = 0;
        this.notes.clear();
        this.beatIndex = 0;
        this.hitTimes.clear();
        this.judgedTimes.clear();
        this.beatTimes.clear();
        this.lastBeatUnused = -1;
        this.setStreak(0);
        this.setHitCount(0);
        this.setTargetHits(this.computeTargetHits());
        this.setJudgement(null);
        this.setVisible(false);
        this.setBestCombo(0);
        this.setHolding(false);
    }

    public final RhythmReplay buildResult() {
        // Tap times and note times in one list, used for the empty check and by buildClickPattern.
        List list = CollectionsKt.plus(this.hitTimes, this.judgedTimes);
        if (list.isEmpty()) {
            // No judged notes yields the empty replay.
            return RhythmReplay.companion.getEmpty();
        }
        RhythmReplay.Companion companion = RhythmReplay.companion;
        // judgedTimes cannot be empty here, because hitTimes only grows alongside it, so
        // minOrThrow returns the earliest judged note time.
        Pair timeline = companion.buildClickPattern(this.beatTimes, this.pattern.getClickSlots(), this.clock.getStepLength(), list,
                this.pattern.getAccentSlots(), (Long) CollectionsKt.minOrThrow(this.judgedTimes));
        // Whether any tap slot of the pattern falls on an accented slot.
        boolean hasAccentTap = false;
        for (Object slot : (Iterable) this.pattern.getTapSlots()) {
            if (this.pattern.isAccent(((Number) slot).intValue())) {
                hasAccentTap = true;
                break;
            }
        }
        return companion.fromSamples(this.hitTimes, this.judgedTimes, (List) timeline.getFirst(), (List) timeline.getSecond(),
                this.clock.getSampleRate(), this.patternOffset, hasAccentTap);
    }

    public final void onTap() {
        // Taps after finish() are ignored.
        if (this.finished) {
            return;
        }
        long now = this.clock.playbackPosition();
        // Counted for every tap, including ones that match no note.
        this.setCombo(this.getCombo() + 1);
        HitNote target = null;
        int size = this.notes.size();
        // Takes the first unjudged note in list order within the miss window, even if a later one
        // is closer; list order follows scheduling order.
        for (int i = 0; i < size; i++) {
            HitNote note = this.notes.get(i);
            if (!note.isJudged() && Math.abs(now - note.getTime()) <= this.getMissWindow()) {
                target = note;
                break;
            }
        }
        if (target == null) {
            // A tap far from every note changes nothing but combo.
            return;
        }
        // The first matched tap starts the run and re-anchors the clock; before this, update()
        // discards late notes without counting them.
        if (!this.active) {
            this.active = true;
            this.setHolding(true);
            this.clock.updateAnchor();
        }
        // Positive when the tap is late, negative when early; the sample difference is converted
        // to milliseconds before calibration.
        double offsetMs = (now - target.getTime()) / this.clock.getSampleRate() * 1000.0;
        double calibrated = this.curve.applyCalibration(offsetMs);
        this.setSpeed(calibrated);
        this.setPaused(true);
        // The calibrated offset, not the raw one, is judged, stored in speed and recorded in
        // stats.
        HitTiming timing = HitTiming.lookup.judge(calibrated);
        this.judgedTimes.add(Long.valueOf(target.getTime()));
        // Calibrated tap time in samples: 12.5 ms at 48000 samples per second adds 600 to the note
        // time.
        this.hitTimes.add(Long.valueOf(target.getTime() + MathKt.roundToLong(calibrated / 1000.0 * this.clock.getSampleRate())));
        this.stats.record(timing, calibrated);
        target.setJudged(true);
        this.hits++;
        // Only good timings extend the run and can raise the stats' max combo.
        if (timing.isGood()) {
            this.stats.updateMaxCombo(++this.consecutiveHits);
        } else {
            this.consecutiveHits = 0;
        }
        this.setStreak(this.consecutiveHits);
        this.setHitCount(this.hits);
        this.setJudgement(timing);
        // A tap can complete the target, so finish() is checked here as well as in update().
        if (this.hits >= this.computeTargetHits()) {
            this.finish();
        }
    }

    public final void update() {
        if (this.finished) {
            return;
        }
        if (!this.started) {
            // Logs playStart once per run, on the first update after reset().
            this.started = true;
            AnalyticsTracker.INSTANCE.logEvent(this.context,
                    AnalyticsEvent.Companion.playStart(ExerciseSection.RHYTHM, this.indexOfPattern(), this.getPatternIndex()));
        }
        long now = this.clock.playbackPosition();
        long loopLength = this.clock.getLoopLength();
        if (loopLength > 0L) {
            // Position inside the current loop, kept non-negative.
            long position = (now % loopLength + loopLength) % loopLength;
            // For example, now = -100 and loopLength = 1000 give position 900 and progress 0.9.
            this.setProgress((float) position / loopLength);
            int slot;
            if (this.clock.getStepLength() > 0.0) {
                // Position divided by step length, clamped to the bar: 900 / 250 = 3.6 gives slot
                // 3.
                slot = RangesKt.coerceIn((int) (position / this.clock.getStepLength()), 0, this.pattern.getSlotsPerBar() - 1);
            } else {
                slot = 0;
            }
            // Each slot change updates lastBeat and adds one to missHits, plus one to strongHits
            // when the new slot is accented.
            if (slot != this.lastBeatUnused) {
                this.lastBeatUnused = slot;
                this.setLastBeat(slot);
                this.setMissHits(this.getMissHits() + 1);
                if (this.pattern.isAccent(slot)) {
                    this.setStrongHits(this.getStrongHits() + 1);
                }
            }
        }
        // Keeps notes scheduled up to two loop lengths past now, so onTap() can find notes ahead
        // of the current position.
        this.scheduleBeats(loopLength * 2 + now);
        // Judged notes stay in the list until reset(), so this sweep and onTap() scan the whole
        // run.
        Iterator<HitNote> iterator = this.notes.iterator();
        while (iterator.hasNext()) {
            HitNote note = iterator.next();
            // A note counts as late once now passes its time plus the late window.
            if (!note.isJudged() && now > note.getTime() + this.getPerfectWindow()) {
                // Before the first matched tap, late notes are only marked judged.
                if (this.active) {
                    if (this.hits >= this.computeTargetHits()) {
                        // Once the target is reached, counting stops; remaining late notes stay
                        // unjudged and finish() follows below.
                        break;
                    }
                    // A miss adds a note time but no tap time, and is recorded with a 0.0 offset.
                    this.judgedTimes.add(Long.valueOf(note.getTime()));
                    HitTiming timing = HitTiming.MISS;
                    this.stats.record(timing, 0.0);
                    this.hits++;
                    this.consecutiveHits = 0;
                    this.setStreak(0);
                    this.setHitCount(this.hits);
                    this.setPaused(false);
                    this.setJudgement(timing);
                }
                note.setJudged(true);
            }
        }
        // Misses alone can complete the target once the run is active.
        if (this.active && this.hits >= this.computeTargetHits()) {
            this.finish();
        }
    }

    /**
     * Appends every beat starting at or before untilTime, or none while the loop length is not
     * positive. It continues from beatIndex, so no beat is added twice. Each beat adds one note
     * per tap slot.
     */
    private final void scheduleBeats(long untilTime) {
        long loopLength = this.clock.getLoopLength();
        if (loopLength <= 0L) {
            return;
        }
        while (true) {
            int index = this.beatIndex;
            if (index * loopLength > untilTime) {
                return;
            }
            long beatTime = index * loopLength;
            this.beatTimes.add(Long.valueOf(beatTime));
            for (Number slot : (List<? extends Number>) this.pattern.getTapSlots()) {
                // Loop start plus slot times step length, rounded: slot 2 with step 6000 in the
                // loop starting at 96000 gives 108000.
                long noteTime = beatTime + MathKt.roundToLong(slot.intValue() * this.clock.getStepLength());
                this.notes.add(new HitNote(noteTime, false));
            }
            this.beatIndex++;
        }
    }

    private final int indexOfPattern() {
        Iterator<?> iterator = RhythmPattern.Companion.getPatterns().iterator();
        int index = -1;
        int position = 0;
        while (iterator.hasNext()) {
            if (Intrinsics.areEqual(((RhythmPattern) iterator.next()).getId(), this.pattern.getId())) {
                index = position;
                break;
            }
            position++;
        }
        // An id not found leaves -1, reported as 0.
        return RangesKt.coerceAtLeast(index, 0);
    }

    private final void finish() {
        // Runs once per run; later calls do nothing until reset() clears finished.
        if (!this.finished) {
            this.finished = true;
            this.clock.stop();
            // The rank is stored as best stars for this pattern and problem, logged, and shown
            // through bestCombo.
            int best = this.stats.getRank();
            RhythmProgressStore.INSTANCE.saveBestStars(this.context, this.pattern.getId(), this.getPatternIndex(), best);
            AnalyticsTracker.INSTANCE.logEvent(this.context,
                    AnalyticsEvent.Companion.stageClear(ExerciseSection.RHYTHM, this.indexOfPattern(), this.getPatternIndex(), best));
            this.setBestCombo(best);
            // Perfect count from the rate: 0.75 of 20 judged notes rounds to 15; with 18 hits,
            // goodHits becomes 3.
            int perfect = MathKt.roundToInt(this.stats.getPerfectRate() * this.stats.getTotalCount());
            this.setPerfectHits(perfect);
            this.setGoodHits(this.stats.getHitCount() - perfect);
            // Whole percent, so 0.876 becomes 88.
            this.setAccuracy(MathKt.roundToInt(this.stats.getAccuracy() * 100));
            // Set last among the result state, after every count above is in place.
            this.setVisible(true);
            Function1<? super Integer, Unit> listener = this.listener;
            if (listener != null) {
                // Receives the stars (the rank) after all result state is set.
                listener.invoke(best);
            }
        }
    }

    public final boolean isVisible() {
        return (Boolean) this.visible.getValue();
    }

    public final HitTiming getJudgement() {
        return (HitTiming) this.judgement.getValue();
    }

    public final int getPatternIndex() {
        return this.patternIndex.getIntValue();
    }

    /**
     * Holds the rank set by finish(), and 0 after reset().
     */
    public final int getBestCombo() {
        return this.bestCombo.getIntValue();
    }

    public final int getPerfectHits() {
        return this.perfectHits.getIntValue();
    }

    public final int getStreak() {
        return this.streak.getIntValue();
    }

    /**
     * Counts slot changes seen by update(); reset() does not clear it.
     */
    public final int getMissHits() {
        return this.missHits.getIntValue();
    }

    public final int getLastBeat() {
        return this.lastBeat.getIntValue();
    }

    public final int getGoodHits() {
        return this.goodHits.getIntValue();
    }

    /**
     * Returns the last calibrated tap offset in milliseconds set by onTap().
     */
    public final double getSpeed() {
        return ((Number) this.speed.getValue()).doubleValue();
    }

    public final int getAccuracy() {
        return this.accuracy.getIntValue();
    }

    public final int getHitCount() {
        return this.hitCount.getIntValue();
    }

    public final int getStrongHits() {
        return this.strongHits.getIntValue();
    }

    private final void setProgress(float value) {
        this.progress.setFloatValue(value);
    }

    private final void setLastBeat(int value) {
        this.lastBeat.setIntValue(value);
    }

    private final void setStrongHits(int value) {
        this.strongHits.setIntValue(value);
    }

    private final void setMissHits(int value) {
        this.missHits.setIntValue(value);
    }

    private final void setCombo(int value) {
        this.combo.setIntValue(value);
    }

    private final void setBestCombo(int value) {
        this.bestCombo.setIntValue(value);
    }

    private final void setPerfectHits(int value) {
        this.perfectHits.setIntValue(value);
    }

    private final void setGoodHits(int value) {
        this.goodHits.setIntValue(value);
    }

    private final void setAccuracy(int value) {
        this.accuracy.setIntValue(value);
    }

    private final void setStreak(int value) {
        this.streak.setIntValue(value);
    }

    private final void setHitCount(int value) {
        this.hitCount.setIntValue(value);
    }

    private final void setTargetHits(int value) {
        this.targetHits.setIntValue(value);
    }

    private final void setSpeed(double value) {
        this.speed.setValue(value);
    }

    private final void setJudgement(HitTiming value) {
        this.judgement.setValue(value);
    }

    private final void setVisible(boolean value) {
        this.visible.setValue(value);
    }

    private final void setHolding(boolean value) {
        this.holding.setValue(value);
    }

    private final void setPaused(boolean value) {
        this.paused.setValue(value);
    }

    private final void setPatternIndex(int value) {
        this.patternIndex.setIntValue(value);
    }

    /**
     * A scheduled note: its time in playback samples and whether a tap or the late-note sweep has
     * judged it. Each note is judged at most once, and judged notes are skipped by both onTap()
     * and the sweep.
     */
    private static final class HitNote {
        private final long time;
        private boolean judged;

        public HitNote(long time, boolean judged) {
            this.time = time;
            this.judged = judged;
        }

        public final boolean isJudged() {
            return this.judged;
        }

        public final void setJudged(boolean judged) {
            this.judged = judged;
        }

        public final long getTime() {
            return this.time;
        }
    }
}
