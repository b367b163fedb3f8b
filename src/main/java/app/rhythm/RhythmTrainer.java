/*
 * Runs a listen-then-repeat rhythm exercise for one pattern of one category, on top of a
 * click-track audio engine. start() begins playback, scheduleBeat() puts a round's audio on the
 * engine and parks it as a pending Snapshot, and restoreSnapshot() makes that round current.
 * tick() must be polled; it maps the engine's playback position onto the current timeline's phases
 * and updates the observable state the UI reads. onTap() judges taps during the mimic phase, and
 * onBeatTimeout() scores the round and queues the next one. advanceOrFinish() then swaps the
 * queued round in, or ends the session with a star rating.
 */
package app.rhythm;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.ranges.RangesKt;

import app.audio.ClickTrackPlayer;
import app.audio.SoundEffects;

import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.ExerciseSection;
import app.rhythm2.Judgement;
import app.rhythm2.Measure;
import app.rhythm2.MimicTaikoCategory;
import app.rhythm2.MimicTaikoPattern;
import app.rhythm2.MimicTaikoProgress;
import app.rhythm2.MimicTaikoSession;
import app.rhythm2.MimicTimeline;
import app.rhythm2.RhythmMatcher;
import app.rhythm2.RhythmSound;
import app.rhythm2.ScoreRules;
import app.rhythm2.CategoryRegistry;

import androidx.compose.runtime.MutableState;
import app.compose.RuntimeBridge;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

public final class RhythmTrainer {

    /**
     * IDLE holds before start and after stop(); tick() sets LISTEN, READY, MIMIC and BRIDGE from
     * the playback position; finishSession() sets FINISHED, after which tick() does nothing.
     */
    public enum State { IDLE, LISTEN, READY, MIMIC, BRIDGE, FINISHED }

    /**
     * Per-slot marks: restoreSnapshot() fills NOTE or REST from the pattern, judgeInput()
     * overwrites hit slots with PERFECT or OK, and onBeatTimeout() marks unhit targets MISS.
     */
    public enum BeatMark {
        REST, NOTE, PLAYING, PERFECT, OK, MISS
    }

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * A round already scheduled on the engine but not yet current; startTime is the absolute
     * engine frame where its timeline begins, and tempo is the attempt number for that beat.
     */
    private static final class Snapshot {
        private final int beatIndex;
        private final int tempo;
        private final MimicTimeline timeline;
        private final long startTime;

        public Snapshot(int beatIndex, int tempo, MimicTimeline timeline, long startTime) {
            Intrinsics.checkNotNullParameter(timeline, "timeline");
            this.beatIndex = beatIndex;
            this.tempo = tempo;
            this.timeline = timeline;
            this.startTime = startTime;
        }

        public final MimicTimeline getTimeline() {
            return this.timeline;
        }

        public final long getStartTime() {
            return this.startTime;
        }

        public final int getTempo() {
            return this.tempo;
        }

        public final int getBeatIndex() {
            return this.beatIndex;
        }
    }

    public static final Companion Companion = new Companion(null);
    public static final int $stable;

    static {
        $stable = 8;
    }

    private final String categoryId;
    private final int patternIndex;
    private final ClickTrackPlayer engine;
    /**
     * The Measure at patternIndex within the category's levels; construction fails if findGroup
     * returns null or the index is out of range.
     */
    private final Measure pattern;
    /**
     * Set once by start() and never cleared, so start() runs its body at most once, and resume()
     * and stop() act only after it.
     */
    private boolean started;

    /**
     * Each MutableState backs one getter/setter pair below, so UI code reading these values sees
     * every update made by tick(), onTap() and the round logic.
     */
    private final MutableState state$delegate;
    private final MutableState beatIndex$delegate;
    /**
     * Not a speed: it counts attempts at the current beat, starting at 1 and raised by
     * onBeatTimeout() up to 3.
     */
    private final MutableState tempo$delegate;
    private final MutableState beatMarks$delegate;
    private final MutableState lastHitIndex$delegate;
    private final MutableState hitCount$delegate;
    private final MutableState missCount$delegate;
    private final MutableState hintVisible$delegate;
    private final MutableState judgeResult$delegate;
    private final MutableState restartNeeded$delegate;
    private final MutableState hint$delegate;
    private final MutableState playMode$delegate;
    private final MutableState showWarning$delegate;

    /**
     * The round tick() and judgeInput() work against; null after stop(), which makes both return
     * early.
     */
    private MimicTimeline timeline;
    /**
     * Holds the next round between scheduleBeat() and restoreSnapshot(); advanceOrFinish()
     * finishes the session when this is null at the end of a timeline.
     */
    private Snapshot pending;
    private RhythmMatcher hitTracker;
    /**
     * Absolute engine frame where the current timeline starts; tick() subtracts it from the
     * playback position to get elapsed seconds.
     */
    private long startTime;
    private double audioLatency;
    /**
     * Reset per round so the first BRIDGE tick runs onBeatTimeout() once, not on every poll.
     */
    private boolean bridgeHandled;
    /**
     * Set by onBeatTimeout() to whether the current round was passed; it decides whether the next
     * round moves to the next beat and whether advanceOrFinish() records stats.
     */
    private boolean lastRound;
    /**
     * Frame where the next timeline may start; each scheduled timeline pushes it to its own end,
     * so rounds play back to back.
     */
    private long nextSoundTime;
    private final MimicTaikoSession statsRecorder;
    /**
     * Sum of extra attempts over all passed beats; fed to ScoreRules when rating the session.
     */
    private int repeatCount;
    private final int categoryIndex;
    /**
     * Frame where the mimic section of the current round begins; tap offsets in judgeInput() are
     * measured from here.
     */
    private long endTime;

    public RhythmTrainer(String categoryId, int patternIndex, ClickTrackPlayer engine) {
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(engine, "engine");
        this.categoryId = categoryId;
        this.patternIndex = patternIndex;
        this.engine = engine;
        MimicTaikoCategory matched = CategoryRegistry.INSTANCE.findGroup(categoryId);
        Intrinsics.checkNotNull(matched);
        this.pattern = (Measure) matched.getLevels().get(patternIndex);
        this.state$delegate = RuntimeBridge.mutableStateOf(State.IDLE);
        this.beatIndex$delegate = RuntimeBridge.mutableStateOf((Object) 0);
        this.tempo$delegate = RuntimeBridge.mutableStateOf((Object) 1);
        this.beatMarks$delegate = RuntimeBridge.mutableStateOf(CollectionsKt.emptyList());
        this.lastHitIndex$delegate = RuntimeBridge.mutableStateOf((Object) (-1));
        this.hitCount$delegate = RuntimeBridge.mutableStateOf((Object) 0);
        this.missCount$delegate = RuntimeBridge.mutableStateOf((Object) 0);
        this.hintVisible$delegate = RuntimeBridge.mutableStateOf(false);
        this.judgeResult$delegate = RuntimeBridge.mutableStateOf(null);
        this.restartNeeded$delegate = RuntimeBridge.mutableStateOf(false);
        this.hint$delegate = RuntimeBridge.mutableStateOf(null);
        this.playMode$delegate = RuntimeBridge.mutableStateOf((Object) 0);
        this.showWarning$delegate = RuntimeBridge.mutableStateOf(false);
        this.statsRecorder = new MimicTaikoSession(0, 0, 0, 7, null);
        int index = -1;
        int index2 = 0;
        // Finds the position of the category in the registry for analytics; if no id matches,
        // index stays -1 and is raised to 0.
        for (Object section : CategoryRegistry.INSTANCE.getGroups()) {
            if (Intrinsics.areEqual(((MimicTaikoCategory) section).getId(), categoryId)) {
                index = index2;
                break;
            }
            index2++;
        }
        this.categoryIndex = RangesKt.coerceAtLeast(index, 0);
    }

    private final void setState(State value) {
        this.state$delegate.setValue(value);
    }

    public final State getState() {
        return (State) this.state$delegate.getValue();
    }

    private final void setBeatIndex(int value) {
        this.beatIndex$delegate.setValue(value);
    }

    public final int getBeatIndex() {
        return ((Number) this.beatIndex$delegate.getValue()).intValue();
    }

    public final int getTempo() {
        return ((Number) this.tempo$delegate.getValue()).intValue();
    }

    private final void setTempo(int value) {
        this.tempo$delegate.setValue(value);
    }

    private final void setBeatMarks(List<? extends BeatMark> list) {
        this.beatMarks$delegate.setValue(list);
    }

    public final List<BeatMark> getBeatMarks() {
        return (List) this.beatMarks$delegate.getValue();
    }

    private final void setLastHitIndex(int value) {
        this.lastHitIndex$delegate.setValue(value);
    }

    public final int getLastHitIndex() {
        return ((Number) this.lastHitIndex$delegate.getValue()).intValue();
    }

    private final void setHintVisible(boolean value) {
        this.hintVisible$delegate.setValue(value);
    }

    public final boolean isHintVisible() {
        return (Boolean) this.hintVisible$delegate.getValue();
    }

    private final void setJudgeResult(Boolean value) {
        this.judgeResult$delegate.setValue(value);
    }

    public final Boolean getJudgeResult() {
        return (Boolean) this.judgeResult$delegate.getValue();
    }

    private final void setHint(String value) {
        this.hint$delegate.setValue(value);
    }

    public final String getHint() {
        return (String) this.hint$delegate.getValue();
    }

    private final void setPlayMode(int value) {
        this.playMode$delegate.setValue(value);
    }

    public final int getPlayMode() {
        return ((Number) this.playMode$delegate.getValue()).intValue();
    }

    private final void setShowWarning(boolean value) {
        this.showWarning$delegate.setValue(value);
    }

    public final int getHitCount() {
        return ((Number) this.hitCount$delegate.getValue()).intValue();
    }

    private final void setHitCount(int value) {
        this.hitCount$delegate.setValue(value);
    }

    public final int getMissCount() {
        return ((Number) this.missCount$delegate.getValue()).intValue();
    }

    private final void setMissCount(int value) {
        this.missCount$delegate.setValue(value);
    }

    private final void setRestartNeeded(boolean value) {
        this.restartNeeded$delegate.setValue(value);
    }

    public final boolean isRestartNeeded() {
        return (Boolean) this.restartNeeded$delegate.getValue();
    }

    /**
     * Looks up the current beatIndex in the pattern, so it throws if that index is past the
     * pattern's beats.
     */
    public final MimicTaikoPattern getCurrentBeatData() {
        return this.pattern.getBeats().get(getBeatIndex());
    }

    public final boolean isStarted() {
        return this.started;
    }

    /**
     * The first call reads the device audio offset in ms, logs a play-start event and plays from
     * the current beat and attempt, which are 0 and 1 on a new trainer.
     */
    public final void start(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (this.started) {
            return;
        }
        this.started = true;
        this.audioLatency = RhythmSound.INSTANCE.getAudioOffsetMs(context);
        AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvent.Companion.playStart(ExerciseSection.MIMIC_TAIKO, this.categoryIndex, this.patternIndex));
        beginPlayback(getBeatIndex(), getTempo());
    }

    /**
     * Acts only after stop() has returned the state to IDLE; it replays the same beat and attempt
     * from the beginning, since stop() dropped the round in progress.
     */
    public final void resume(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (this.started && getState() == State.IDLE) {
            this.audioLatency = RhythmSound.INSTANCE.getAudioOffsetMs(context);
            beginPlayback(getBeatIndex(), getTempo());
        }
    }

    /**
     * Releases the engine but changes none of the trainer's state.
     */
    public final void pause() {
        this.engine.release();
    }

    /**
     * Clears scheduled audio and drops both the current and the pending round, so tick() idles
     * until resume(); a finished session is left as it is.
     */
    public final void stop() {
        if (this.started && getState() != State.FINISHED) {
            this.engine.clearEvents();
            this.engine.stopPlayback();
            this.timeline = null;
            this.pending = null;
            setState(State.IDLE);
        }
    }

    private final void beginPlayback(int beatIndex, int tempo) {
        this.engine.start();
        // Leaves a 0.35 s lead-in past whichever of the write cursor and playback position is
        // further on; at 48000 Hz that is 16800 frames.
        this.nextSoundTime = Math.max(this.engine.getFrameCursor(), this.engine.getPlaybackPosition()) + ((long) (this.engine.getSampleRate() * 0.35d));
        scheduleBeat(beatIndex, tempo, true);
        // scheduleBeat() only queues the round, so it is made current at once here instead of
        // waiting for a timeline to end.
        restoreSnapshot();
    }

    /**
     * Builds the timeline for one beat; firstRound is true only when called from beginPlayback(),
     * and the value goes to MimicTimeline.build().
     */
    private final void scheduleBeat(int beatIndex, int tempo, boolean firstRound) {
        MimicTaikoPattern mimicTaikoPattern = this.pattern.getBeats().get(beatIndex);
        MimicTimeline buildTimeline = MimicTimeline.companion.build(mimicTaikoPattern, firstRound);
        double sampleRate = this.engine.getSampleRate();
        long startFrame = this.nextSoundTime;
        long frameCursor = this.engine.getFrameCursor();
        // The engine has already rendered past the planned start, which can happen when the round
        // is scheduled late.
        if (startFrame < frameCursor) {
            // Move the start forward by whole beats so it stays on the beat grid
            long beatFrames = RangesKt.coerceAtLeast((long) (MimicTimeline.companion.beatSec(mimicTaikoPattern) * sampleRate), 1L);
            // Rounds the gap up to whole beats: start 1000, cursor 2500, beatFrames 600 gives
            // (1500+599)/600 = 3 beats, so the start moves to 2800, the first beat boundary at or
            // after the cursor. The floor of 1 on beatFrames avoids division by zero.
            startFrame += ((frameCursor - startFrame) + (beatFrames - 1)) / beatFrames * beatFrames;
        }
        ClickTrackPlayer engine = this.engine;

        List<MimicTimeline.Event> events = buildTimeline.getEvents();
        Collection clickEvents = new ArrayList(CollectionsKt.collectionSizeOrDefault(events, 10));
        for (MimicTimeline.Event event : events) {
            // Event times are seconds from the timeline start, converted to frames at the engine's
            // sample rate; any event kind other than the three mapped ones throws.
            clickEvents.add(new ClickTrackPlayer.ClickEvent((long) (event.getSec() * sampleRate), switch (event.getKind()) {
                case CLICK_WEAK -> ClickTrackPlayer.ClickEvent.ClickKind.CLICK_WEAK;
                case CLICK_ACCENT -> ClickTrackPlayer.ClickEvent.ClickKind.CLICK_ACCENT;
                case TAIKO -> ClickTrackPlayer.ClickEvent.ClickKind.TAIKO;
                default -> throw new NoWhenBranchMatchedException();
            }));
        }
        // The events are relative to startFrame, and the total length in frames is passed with
        // them.
        engine.schedule((List) clickEvents, (long) (buildTimeline.getTotalSec() * sampleRate), startFrame);
        this.nextSoundTime = startFrame + ((long) (buildTimeline.getTotalSec() * sampleRate));
        // Queued, not applied: restoreSnapshot() or advanceOrFinish() makes it current later.
        this.pending = new Snapshot(beatIndex, tempo, buildTimeline, startFrame);
    }

    private final void restoreSnapshot() {
        Snapshot snapshot = this.pending;
        if (snapshot == null) {
            return;
        }
        this.pending = null;
        this.timeline = snapshot.getTimeline();
        this.startTime = snapshot.getStartTime();
        // Adds the mimic start offset in frames, so a tap at that exact moment measures 0 ms in
        // judgeInput().
        this.endTime = snapshot.getStartTime() + ((long) (snapshot.getTimeline().getMimicStartSec() * this.engine.getSampleRate()));
        // A fresh matcher per round, so hits from an earlier attempt never carry over.
        this.hitTracker = new RhythmMatcher(snapshot.getTimeline().getPattern());
        this.bridgeHandled = false;
        this.lastRound = false;
        setBeatIndex(snapshot.getBeatIndex());
        setTempo(snapshot.getTempo());
        List<Boolean> slots = snapshot.getTimeline().getPattern().getSlots();
        Collection marks = new ArrayList(slots.size());
        for (Object slot : slots) {
            marks.add(((Boolean) slot).booleanValue() ? BeatMark.NOTE : BeatMark.REST);
        }
        setBeatMarks((List) marks);
        setLastHitIndex(-1);
        setHint(null);
        setState(State.LISTEN);
    }

    /**
     * Must be polled while playing. The phase checks run from the latest boundary down, so each
     * position falls into exactly one phase: past the total length, then bridge, mimic, ready, and
     * listen.
     */
    public final void tick(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (getState() != State.IDLE && getState() != State.FINISHED) {
            MimicTimeline timeline = this.timeline;
            if (timeline == null) {
                return;
            }
            double sampleRate = this.engine.getSampleRate();
            double elapsedSec = (this.engine.getPlaybackPosition() - this.startTime) / sampleRate;
            // The round is scheduled ahead of playback, so elapsed time is negative until its
            // audio begins; nothing changes then.
            if (elapsedSec < 0.0d) {
                return;
            }
            if (elapsedSec >= timeline.getTotalSec()) {
                // This swaps in the queued round or finishes the session, so it runs once per
                // timeline end.
                advanceOrFinish(context);
            } else if (elapsedSec >= timeline.getMimicEndSec()) {
                // The first poll in the bridge scores the round and queues the next one; later
                // polls only keep the state in place.
                if (!this.bridgeHandled) {
                    onBeatTimeout();
                }
                setState(State.BRIDGE);
                setLastHitIndex(-1);
                setHint(null);
            } else if (elapsedSec >= timeline.getCaptureOpenSec()) {
                setState(State.MIMIC);
                setLastHitIndex(-1);
                setHint(null);
            } else if (elapsedSec >= timeline.getReadyGoStartSec()) {
                setState(State.READY);
                setLastHitIndex(-1);
                double beatDurationSec = MimicTimeline.companion.beatSec(timeline.getPattern());
                // "ready" shows until one beat before the mimic section starts, then clears: with
                // the mimic at 4.0 s and a 0.5 s beat, it shows up to 3.5 s.
                setHint(elapsedSec < timeline.getMimicStartSec() - beatDurationSec ? "ready" : null);
            } else {
                setState(State.LISTEN);
                double sinceExampleSec = elapsedSec - timeline.getExampleStartSec();
                // Before the example starts, the hint counts the count-in pulses already reached:
                // pulses at 0.0, 0.5 and 1.0 s with 0.7 s elapsed give "2", and before the first
                // pulse no hint shows.
                if (sinceExampleSec < 0.0d) {
                    Iterable<Double> iterable = timeline.getCountInPulseTimesSec();
                    boolean isCollection = iterable instanceof Collection;
                    String hint = null;
                    if (!isCollection || !((Collection) iterable).isEmpty()) {
                        int count = 0;
                        for (Double pulseSec : iterable) {
                            if (pulseSec.doubleValue() <= elapsedSec) {
                                count++;
                                if (count < 0) {
                                    CollectionsKt.throwCountOverflow();
                                }
                            }
                        }
                        int n = count;
                        hint = n > 0 ? String.valueOf(n) : null;
                    }
                    setHint(hint);
                    setLastHitIndex(-1);
                    return;
                }
                setHint(null);
                // The slot playing in the example: 0.9 s into the example with 0.25 s slots gives
                // slot 3, which is highlighted only if the pattern has a note there.
                int slot = (int) (sinceExampleSec / MimicTimeline.companion.slotSec(timeline.getPattern()));
                setLastHitIndex((slot >= timeline.getPattern().slotCount() || !timeline.getPattern().getSlots().get(slot).booleanValue()) ? -1 : slot);
            }
        }
    }

    /**
     * Returns whether the tap fell in READY or MIMIC. Taps in either phase raise hitCount, but
     * only taps in MIMIC are judged, so early READY taps never count as hits or misses.
     */
    public final boolean onTap() {
        if (getState() != State.READY && getState() != State.MIMIC) {
            return false;
        }
        setHitCount(getHitCount() + 1);
        if (getState() == State.MIMIC) {
            judgeInput();
        }
        return true;
    }

    private final void judgeInput() {
        RhythmMatcher rhythmHitTracker = this.hitTracker;
        if (rhythmHitTracker == null) {
            return;
        }
        MimicTimeline timeline = this.timeline;
        if (timeline == null) {
            return;
        }
        // Offset from the mimic start in ms, with the device audio offset taken off: 4410 frames
        // at 44100 Hz is 100 ms, and with a 30 ms offset that leaves 70 ms.
        double diffMs = ((this.engine.getPlaybackPosition() - this.endTime) / this.engine.getSampleRate()) * 1000.0d;
        double latencyMs = diffMs - this.audioLatency;
        List<Boolean> flags = rhythmHitTracker.getHitFlags();
        boolean nothingHitYet = true;
        Object flagsObject = flags;
        if (!(flagsObject instanceof Collection) || !((Collection) flagsObject).isEmpty()) {
            Iterator<Boolean> iterator = flags.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object flag = iterator.next();
                if (((Boolean) flag).booleanValue()) {
                    nothingHitYet = false;
                    break;
                }
            }
        }
        // Until a note is hit, taps more than one slot early are ignored and slightly early ones count as on time
        double slotMs = timeline.getPattern().msPerSlot();
        // With 250 ms slots and no hit yet, a tap at -300 ms is dropped and a tap at -100 ms is
        // judged as 0 ms.
        if (nothingHitYet && latencyMs < (-slotMs)) {
            return;
        }
        double adjustedMs = (nothingHitYet && latencyMs < 0.0d) ? 0.0d : latencyMs;
        Judgement judgement = rhythmHitTracker.registerClick(adjustedMs);
        // A hit replaces its slot's mark with PERFECT or OK; a new list is set so observers see
        // the change. Slots outside the mark list are ignored.
        if (judgement instanceof Judgement.Hit hit) {
            List<BeatMark> markList = CollectionsKt.toMutableList(getBeatMarks());
            int slotCount = markList.size();
            int slot = hit.getSlot();
            if (slot >= 0 && slot < slotCount) {
                markList.set(hit.getSlot(), hit.isPerfect() ? BeatMark.PERFECT : BeatMark.OK);
            }
            setBeatMarks(markList);
        } else {
            // Any result other than Hit or Miss throws; a Miss only raises the miss counter.
            if (!Intrinsics.areEqual(judgement, Judgement.Miss.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            setMissCount(getMissCount() + 1);
        }
    }

    /**
     * Runs once per round when the mimic window closes. It sets the round's pass result and marks
     * unhit targets MISS. It raises hintVisible when the tracker reports all hit but not complete,
     * and restartNeeded when the round failed before the third attempt.
     */
    private final void onBeatTimeout() {
        // Set before the null check, so even without a tracker the bridge does not retry this
        // call.
        this.bridgeHandled = true;
        RhythmMatcher currentHitTracker = this.hitTracker;
        if (currentHitTracker == null) {
            return;
        }
        this.lastRound = currentHitTracker.isComplete();
        setJudgeResult(currentHitTracker.isComplete());
        setHintVisible((currentHitTracker.isComplete() || !currentHitTracker.isAllHit()) ? false : true);
        setRestartNeeded((currentHitTracker.isComplete() || getTempo() >= 3) ? false : true);
        List<BeatMark> markList = CollectionsKt.toMutableList(getBeatMarks());
        Iterable unhitTargets = currentHitTracker.getUnhitTargets();
        for (Object target : unhitTargets) {
            int index = ((Number) target).intValue();
            if (index >= 0 && index < markList.size()) {
                markList.set(index, BeatMark.MISS);
            }
        }
        setBeatMarks(markList);
        // No follow-up is queued when the last beat was passed or a third attempt failed; pending
        // stays null and advanceOrFinish() ends the session. Otherwise a pass queues the next beat
        // at attempt 1, and a failure queues the same beat at the next attempt.
        boolean completeMeasure = this.lastRound ? getBeatIndex() + 1 >= this.pattern.getBeatCount() : getTempo() >= 3;
        if (completeMeasure) {
            return;
        }
        if (this.lastRound) {
            scheduleBeat(getBeatIndex() + 1, 1, false);
        } else {
            scheduleBeat(getBeatIndex(), getTempo() + 1, false);
        }
    }

    /**
     * Called when the current timeline has fully played. Only passed rounds are recorded. Passing
     * on attempt 3 adds 2 to repeatCount, and passing on attempt 1 adds 0.
     */
    private final void advanceOrFinish(Context context) {
        RhythmMatcher tracker = this.hitTracker;
        boolean completeMeasure = false;
        if (tracker != null && this.lastRound) {
            this.statsRecorder.add(tracker.getScore(), tracker.getMaxScore(), tracker.getMisses());
            this.repeatCount += getTempo() - 1;
        }
        if (this.pending == null) {
            // The session counts as completed only when the last beat of the pattern was passed; a
            // session ended by a third failure is not.
            if (this.lastRound && getBeatIndex() + 1 >= this.pattern.getBeatCount()) {
                completeMeasure = true;
            }
            finishSession(context, completeMeasure);
        } else {
            restoreSnapshot();
        }
    }

    /**
     * Rates the session from completion and repeatCount, saves the rating as stars, logs it, and
     * stops the audio.
     */
    private final void finishSession(Context context, boolean completed) {
        // showWarning takes the same value as the completed flag.
        setShowWarning(completed);
        setPlayMode(ScoreRules.instance.rating(completed, this.repeatCount));
        MimicTaikoProgress.INSTANCE.saveStars(context, this.categoryId, this.patternIndex, getPlayMode());
        AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvent.Companion.stageClear(ExerciseSection.MIMIC_TAIKO, this.categoryIndex, this.patternIndex, getPlayMode()));
        this.engine.clearEvents();
        this.engine.stopPlayback();
        // Ratings 1 to 3 pick their sound, and anything else plays the miss sound; the drumroll
        // follows in every case.
        switch (getPlayMode()) {
            case 1 -> SoundEffects.INSTANCE.playGood(context);
            case 2 -> SoundEffects.INSTANCE.playCleared(context);
            case 3 -> {
                SoundEffects.INSTANCE.playBalloon(context);
                SoundEffects.INSTANCE.playCleared(context);
            }
            default -> SoundEffects.INSTANCE.playMiss(context);
        }
        SoundEffects.INSTANCE.playDrumroll(context);
        // Set last; from here tick(), stop() and onTap() leave the trainer unchanged.
        setState(State.FINISHED);
    }
}
