/*
 * Runs a two-finger trill drill as a state machine over TrillState, keeping every UI-facing value
 * in Compose snapshot state. Finger callbacks record movements in the phrase detector and drive
 * the stages. Placing the anchor in READY starts the metronome and MATCHING, where trill changes
 * are taps for BeatTracker; once the tracker dismisses, RUNNING begins. tick must be called
 * repeatedly. It derives the beat index from playback position and, in RUNNING, scores each
 * elapsed phrase for MatchTracker, which continues, shows a tutorial, or ends in RESULT. A tone
 * voice follows the fingers.
 */
package app.game.trill;

import android.content.Context;
import android.os.SystemClock;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;

import com.meldalor.harmonize.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import app.audio.AudioOutput;
import app.audio.RhythmAudioEngine;
import app.audio.StringVoice;
import app.audio.ToneType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.BeatTracker;
import app.rhythm2.ExerciseCatalog;
import app.rhythm2.ExerciseSection;
import app.rhythm2.TutorialEvent;
import app.compose.RuntimeBridge;
import app.rhythm2.MatchTracker;
import app.rhythm2.MovementType;
import app.rhythm2.PhraseStatsCalculator;
import app.rhythm2.PitchTrainer;
import app.rhythm2.RhythmSound;
import app.rhythm2.SyncMode;
import app.rhythm2.TrillExercise;
import app.rhythm2.TrillFingerPair;
import app.rhythm2.TrillPracticePlan;
import app.rhythm2.TrillPracticeSession;
import app.rhythm2.TrillProgress;
import app.rhythm2.TrillSessionResult;
import app.rhythm2.TutorialCounter;
import app.rhythm2.TutorialPreferences;
import app.rhythm2.TutorialState;

// Coordinates state, audio, timers, and feedback.
public final class TrillController {
    public static final Companion Companion = new Companion(null);
    public static final int BUFFER_SIZE = 8;
    private final Context context;
    private final TrillFingerPair fingerPair;
    private final RhythmAudioEngine rhythmTimer;
    private final AudioOutput hapticEngine;
    /**
     * Created lazily by updatePulse and kept across releases. stopPulse drops it, so the next
     * updatePulse builds a fresh voice.
     */
    private StringVoice trillPulse;
    /**
     * True while the voice is sounding. It prevents repeated play, update or refresh calls on the
     * engine.
     */
    private boolean pulseActive;
    /**
     * Index into ExerciseCatalog's exercise list, kept in range by the constructor clamp and by
     * advanceLevel.
     */
    private int levelIndex;
    // Detects trill phrases.
    private TrillPracticeSession trillDetector;
    // Waits for the player to match the beat first.
    private BeatTracker rhythmMatcher;
    // Holds coaching logic.
    private MatchTracker coach;
    // Counts attempts per step.
    private final TutorialCounter attemptTracker;
    // Stores phrases waiting for confirmation.
    private List<TrillSessionResult> pendingSegments;
    // Stores completed phrases.
    private List<TrillSessionResult> completedSegments;
    /**
     * Uptime in seconds at which the current phrase started. tick compares the time elapsed since
     * then against the plan's totalDuration.
     */
    private double anchorTime;
    /**
     * Earliest time at which checkInstruction may replace a coaching message with the standing
     * instruction. It is 0 after reset, so the first check shows the instruction at once.
     */
    private double nextCoachTime;
    /**
     * Ensures the play-start analytics event is logged only once between resets, not on every
     * return to RUNNING.
     */
    private boolean tipShown;
    private final MutableState stateHolder;
    private final MutableState statusText;
    private final MutableState instructionShown;
    private final MutableState pulseHint;
    private final MutableIntState pulseIndex;
    private final MutableIntState beatCount;
    // Counts completed pulse cycles.
    private final MutableIntState phaseCount;
    private final MutableFloatState speed;
    private final MutableState anchorHeld;
    private final MutableState trillHeld;
    /**
     * Last beat index seen by updatePulseBeat. MIN_VALUE makes the first computed index count as
     * new.
     */
    private long lastPulseIndex;
    /**
     * The audio offset setting converted from milliseconds to sample frames (ms / 1000 *
     * sampleRate), subtracted from playback position when counting beats. For example, 50 ms at
     * 48000 Hz gives 2400.
     */
    private long startMillis;
    private final MutableState matchResult;
    private final MutableState instructionText;
    private final MutableState attemptLimitShown;

    public TrillController(Context context, TrillFingerPair fingerPair, int startLevel) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fingerPair, "fingerPair");
        this.context = context;
        this.fingerPair = fingerPair;
        rhythmTimer = new RhythmAudioEngine();
        hapticEngine = AudioOutput.Companion.getOrCreate();
        // Clamps the requested level into the catalog. With ten exercises, 99 becomes 9 and -3
        // becomes 0; an empty catalog makes coerceIn throw.
        levelIndex = RangesKt.coerceIn(startLevel, 0, ExerciseCatalog.INSTANCE.getExercises().size() - 1);
        trillDetector = new TrillPracticeSession(ExerciseCatalog.INSTANCE.buildPlan(getCurrentLevel()));
        rhythmMatcher = new BeatTracker(getCurrentLevel().getBpm(), getCurrentLevel().getSubdivision());
        coach = new MatchTracker();
        attemptTracker = new TutorialCounter();
        pendingSegments = new ArrayList<>();
        completedSegments = new ArrayList<>();
        lastPulseIndex = Long.MIN_VALUE;
        stateHolder = RuntimeBridge.mutableStateOf(TrillState.READY);
        statusText = RuntimeBridge.mutableStateOf("");
        instructionShown = RuntimeBridge.mutableStateOf(false);
        pulseHint = RuntimeBridge.mutableStateOf("");
        pulseIndex = SnapshotIntStateKt.mutableIntStateOf(-1);
        beatCount = SnapshotIntStateKt.mutableIntStateOf(0);
        phaseCount = SnapshotIntStateKt.mutableIntStateOf(0);
        speed = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
        anchorHeld = RuntimeBridge.mutableStateOf(false);
        trillHeld = RuntimeBridge.mutableStateOf(false);
        matchResult = RuntimeBridge.mutableStateOf(null);
        instructionText = RuntimeBridge.mutableStateOf(null);
        attemptLimitShown = RuntimeBridge.mutableStateOf(false);
        // reset runs last because it writes through the state holders initialised above and
        // rebuilds the detector and tracker for the clamped level.
        reset();
    }

    // Assembles a rhythm from the current level.
    private final TrillPracticePlan buildRhythm() {
        // Called wherever bpm, beat length or phrase duration is needed, so these always follow
        // the current levelIndex.
        return ExerciseCatalog.INSTANCE.buildPlan(getCurrentLevel());
    }

    /**
     * Loads the user's sound pack, volume and offset before configuring and starting. It then
     * clears beat tracking so updatePulseBeat treats the next index as new.
     */
    private final void startRhythm() {
        rhythmTimer.setPack(RhythmSound.INSTANCE.getSoundPack(context));
        rhythmTimer.setVolume(RhythmSound.INSTANCE.getVolume(context));
        startMillis = (long) (RhythmSound.INSTANCE.getAudioOffsetMs(context) / 1000.0 * rhythmTimer.getSampleRate());
        rhythmTimer.configure(buildRhythm().getBpm(), 4, getRhythmBeats());
        lastPulseIndex = Long.MIN_VALUE;
        setPulseIndex(-1);
        rhythmTimer.start();
    }

    /**
     * Stops playback and clears both tap matching and the beat display; a pulseIndex of -1 tells
     * readers that no beat is current.
     */
    private final void resetRhythm() {
        rhythmTimer.stop();
        rhythmMatcher.reset();
        lastPulseIndex = Long.MIN_VALUE;
        setPulseIndex(-1);
    }

    // Restarts phrase detection at the given time, replaying fingers that are already down.
    private final void updateDetector(double anchor) {
        anchorTime = anchor;
        trillDetector = new TrillPracticeSession(buildRhythm());
        // Fingers already down are replayed just before the new anchor time, anchor first, so the
        // fresh detector starts with the same held state. Without this, a held finger would look
        // unplaced in the next phrase.
        if (isAnchorHeld()) {
            trillDetector.onEvent(MovementType.ANCHOR_DOWN, anchor - 0.002d);
        }
        if (isTrillHeld()) {
            trillDetector.onEvent(MovementType.TRILL_DOWN, anchor - 0.001d);
        }
        trillDetector.start(anchor);
    }

    // Finishes a step and fills in the result data.
    private final void finishStep(TrillSessionResult result) {
        // Only a RUNNING drill can finish, so a late scoring call cannot save stars or log the
        // event twice.
        if (getState() != TrillState.RUNNING) {
            return;
        }
        setState(TrillState.RESULT);
        // Audio and held-finger flags are cleared before the result is published, so RESULT is
        // shown with no tone playing.
        stopAll();
        setAnchorHeld(false);
        setTrillHeld(false);
        TrillProgress.INSTANCE.saveBestStars(context, fingerPair.getName(), levelIndex, result.getStars());
        AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvent.Companion.stageClear(ExerciseSection.TRILL, ExerciseCatalog.INSTANCE.getPairNumber(fingerPair), getCurrentLevel().getNumber(), result.getStars()));
        setMatchResult(result);
    }

    // Start measurement once anchor fingers are down.
    private final void tryStartMatching() {
        // Needs both READY and a held anchor; this is reached when the anchor goes down in READY.
        if (getState() != TrillState.READY || !isAnchorHeld()) {
            return;
        }
        setState(TrillState.MATCHING);
        // A fresh tracker for each attempt discards taps from earlier attempts.
        rhythmMatcher = new BeatTracker(buildRhythm().getBpm(), getRhythmBeats());
        setStatusMessage(resolveString(R.string.trill_status_match_rhythm_format, getRhythmBeats()));
        setPulseHint(resolveString(R.string.trill_pulse_listen));
        startRhythm();
    }

    // Handles a rhythm tap while matching.
    private final void handleMatching(double nowSeconds) {
        // Each tap returns Collecting (still counting), Dismissed (rhythm matched) or ShowTutorial
        // (failed, with a hint); any other subtype throws.
        TutorialState tutorialState = rhythmMatcher.onTap(nowSeconds);
        if (tutorialState instanceof TutorialState.Collecting) {
            TutorialState.Collecting collecting = (TutorialState.Collecting) tutorialState;
            setStatusMessage(resolveString(R.string.trill_status_match_progress_format, collecting.getCompleted(), collecting.getRequired()));
            return;
        }
        if (tutorialState instanceof TutorialState.Dismissed) {
            AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvent.Companion.customAction("trill_readiness", "matched"));
            // The run is timed from the tap that completed matching.
            startRunning(nowSeconds);
            return;
        }
        if (!(tutorialState instanceof TutorialState.ShowTutorial)) {
            throw new NoWhenBranchMatchedException();
        }
        TutorialState.ShowTutorial showTutorial = (TutorialState.ShowTutorial) tutorialState;
        setStatusMessage(coachMessage(showTutorial.getHint()));
        // When the coach is anchored, only the hint is shown and the drill stays in MATCHING;
        // otherwise showTutorial drops back to READY.
        if (coach.isAnchored()) {
            AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvent.Companion.customAction("trill_readiness", "tip_shown"));
        } else {
            AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvent.Companion.customAction("trill_readiness", "tutorial_shown"));
            showTutorial("readiness");
        }
    }

    // Moves to the running state after a passed match.
    private final void startRunning(double anchor) {
        setState(TrillState.RUNNING);
        // The earlier status messages cleared the instruction flag, so entering RUNNING normally
        // puts the instruction text up here.
        showInstruction();
        setPulseHint(resolveString(R.string.trill_pulse_switch_free));
        updateDetector(anchor);
        if (!tipShown) {
            tipShown = true;
            AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvent.Companion.playStart(ExerciseSection.TRILL, ExerciseCatalog.INSTANCE.getPairNumber(fingerPair), getCurrentLevel().getNumber()));
        }
    }

    // Scores the finished phrase and reacts to the coach's decision.
    private final void checkTrillCoaching() {
        double anchorFixed;
        if (getState() != TrillState.RUNNING) {
            return;
        }
        // Scores at the phrase's planned end rather than the current time, so a late tick does not
        // stretch the window. The same end time becomes the next phrase's anchor.
        double anchorTime2 = anchorTime + buildRhythm().totalDuration();
        TrillSessionResult result = trillDetector.score(anchorTime2);
        TutorialEvent decision = coach.onResult(result);
        // A hint means the phrase failed: the tip stays for three beats and the result is not
        // kept. Without a hint the phrase counts: it is queued, the status shows phrases left out
        // of 4 (3 after one success), and the instruction returns after two beats.
        if (decision instanceof TutorialEvent.KeepPracticing) {
            updateSpeed();
            TutorialEvent.KeepPracticing cont = (TutorialEvent.KeepPracticing) decision;
            SyncMode hint = cont.getHint();
            if (hint != null) {
                setStatusMessage(coachMessage(hint));
                anchorFixed = buildRhythm().secondsPerBeat() * 3 + anchorTime2;
                nextCoachTime = anchorFixed;
                AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvent.Companion.customAction("trill_coaching", "tip_shown"));
            } else {
                pendingSegments.add(result);
                setStatusMessage(resolveString(R.string.trill_status_phrase_good_format, 4 - cont.getSuccessfulPhrases()));
                nextCoachTime = buildRhythm().secondsPerBeat() * 2 + anchorTime2;
            }
            // If the anchor is up at the phrase end, the run falls back to READY; otherwise the
            // next phrase starts exactly where the last one ended.
            if (!isAnchorHeld()) {
                resetForReplace();
                return;
            } else {
                updateDetector(anchorTime2);
                return;
            }
        }
        // Idle ends the step. The final phrase joins the pending ones, all of them move into
        // completedSegments, and their aggregate becomes the result. Speed is set to full here
        // rather than derived from hits.
        if (decision instanceof TutorialEvent.Idle) {
            setSpeed(1.0f);
            pendingSegments.add(result);
            completedSegments.addAll((Collection) pendingSegments);
            pendingSegments.clear();
            AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvent.Companion.customAction("trill_coaching", "step_mastered"));
            finishStep(PhraseStatsCalculator.INSTANCE.aggregate(completedSegments));
            return;
        }
        if (!(decision instanceof TutorialEvent.ShowTutorial)) {
            throw new NoWhenBranchMatchedException();
        }
        // A tutorial ends the run; showTutorial resets to READY and may raise the attempt-limit
        // dialog.
        setStatusMessage(coachMessage(((TutorialEvent.ShowTutorial) decision).getHint()));
        AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvent.Companion.customAction("trill_coaching", "tutorial_shown"));
        showTutorial("coach");
    }

    private final void setAnchorHeld(boolean z)
    {
        anchorHeld.setValue(Boolean.valueOf(z));
    }

    private final void setPhaseCount(int i)
    {
        phaseCount.setIntValue(i);
    }

    private final void setInstructionShown(boolean z)
    {
        instructionShown.setValue(Boolean.valueOf(z));
    }

    private final void setMatchResult(TrillSessionResult trillSessionResult)
    {
        matchResult.setValue(trillSessionResult);
    }

    private final void setSpeed(float f)
    {
        speed.setFloatValue(f);
    }

    private final void setState(TrillState trillState)
    {
        stateHolder.setValue(trillState);
    }

    private final void setPulseIndex(int i)
    {
        pulseIndex.setIntValue(i);
    }

    private final void setBeatCount(int i)
    {
        beatCount.setIntValue(i);
    }

    private final void setPulseHint(String str)
    {
        pulseHint.setValue(str);
    }

    private final void setAttemptLimitShown(boolean z)
    {
        attemptLimitShown.setValue(Boolean.valueOf(z));
    }

    private final void setStatusText(String str)
    {
        statusText.setValue(str);
    }

    private final void setTrillHeld(boolean z)
    {
        trillHeld.setValue(Boolean.valueOf(z));
    }

    private final void setInstructionText(String str)
    {
        instructionText.setValue(str);
    }

    // Goes back to ready when the anchor was lifted during a phrase.
    private final void resetForReplace() {
        // Reached from checkTrillCoaching when the anchor is up at the phrase end. Unlike
        // resetMatching, it also releases the tone.
        resetRhythm();
        releasePulse();
        setState(TrillState.READY);
        setStatusMessage(resolveString(R.string.trill_status_replace_anchor, 1));
        setPulseHint(resolveString(R.string.trill_pulse_listen));
    }

    /**
     * Leaves the status text and the tone to its caller. onAnchorChanged has already released the
     * voice and sets the replace-anchor message right after this.
     */
    private final void resetMatching() {
        resetRhythm();
        setState(TrillState.READY);
        setPulseHint(resolveString(R.string.trill_pulse_listen));
    }

    /**
     * Every status change hides the standing instruction so that showInstruction can bring it back
     * later. showInstruction itself uses setStatusText, which leaves the flag set.
     */
    private final void setStatusMessage(String message) {
        setInstructionShown(false);
        setStatusText(message);
    }

    // Turns coaching hints into copy.
    private final String coachMessage(SyncMode hint) {
        int messageRes;
        switch (hint) {
            case KEEP_ANCHOR:
                messageRes = R.string.trill_coach_keep_anchor;
                break;
            case FOLLOW_PULSE:
                messageRes = R.string.trill_coach_follow_pulse;
                break;
            case AVOID_EXTRA_MOVEMENTS:
                messageRes = R.string.trill_coach_avoid_extra;
                break;
            case MATCH_TIMING:
                messageRes = R.string.trill_coach_match_timing;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return resolveString(messageRes);
    }

    // Shows instructions mid-run.
    private final void showInstruction() {
        // The flag makes repeated calls cheap: tick calls this on every pass once nextCoachTime
        // has passed, but the text is written only on the first call after a status change.
        if (isInstructionShown()) {
            return;
        }
        setInstructionShown(true);
        setStatusText(resolveString(R.string.trill_game_instruction));
    }

    /**
     * Ignored while running, so a phrase in progress keeps its message.
     */
    public final void onNeedTwoFingers() {
        if (getState() == TrillState.RUNNING) {
            return;
        }
        setStatusMessage(resolveString(R.string.trill_status_two_fingers));
    }

    /**
     * The movement is recorded in the detector in every state, and the stage switch then decides
     * the UI reaction. Lifting in MATCHING abandons the attempt; lifting in RUNNING only changes
     * the message and leaves the decision to checkTrillCoaching at the phrase end.
     */
    public final void onAnchorChanged(boolean anchor, double nowSeconds) {
        setAnchorHeld(anchor);
        trillDetector.onEvent(anchor ? MovementType.ANCHOR_DOWN : MovementType.ANCHOR_UP, nowSeconds);
        if (anchor) {
            // Runs before the stage switch so the tone starts as soon as the anchor is down.
            updatePulse();
            switch (getState()) {
                case READY:
                    tryStartMatching();
                    break;
                case RUNNING:
                    setStatusMessage(resolveString(R.string.trill_status_anchor_returned, 1));
                    break;
                case MATCHING:
                case RESULT:
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            releasePulse();
            switch (getState()) {
                case READY:
                case RESULT:
                    setStatusMessage(resolveString(R.string.trill_status_place_anchor, 1));
                    break;
                case RUNNING:
                    setStatusMessage(resolveString(R.string.trill_status_anchor_lifted, 1));
                    break;
                case MATCHING:
                    resetMatching();
                    setStatusMessage(resolveString(R.string.trill_status_replace_anchor, 1));
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Pressing and releasing the trill finger both go through the same switch, so in MATCHING each
     * change counts as one tap for the tracker.
     */
    public final void onTrillChanged(boolean trill, double nowSeconds) {
        setTrillHeld(trill);
        trillDetector.onEvent(trill ? MovementType.TRILL_DOWN : MovementType.TRILL_UP, nowSeconds);
        // Without an anchor the tone stops and the drill does not advance; in RESULT the message
        // is left unchanged.
        if (!isAnchorHeld()) {
            releasePulse();
            if (getState() == TrillState.RESULT) {
                return;
            } else {
                setStatusMessage(resolveString(R.string.trill_status_anchor_first, 1));
                return;
            }
        }
        updatePulse();
        switch (getState()) {
            case READY:
                setStatusMessage(resolveString(R.string.trill_status_hold_anchor, 1));
                break;
            case RUNNING:
                // Reads the clock rather than the event's nowSeconds argument.
                checkInstruction(nowSeconds());
                break;
            case MATCHING:
                handleMatching(nowSeconds);
                break;
            case RESULT:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Unlike reset, this keeps the coach, the attempt count, the collected phrases and the level.
     * Speed is recomputed from the coach's hits.
     */
    public final void onReset() {
        if (getState() == TrillState.MATCHING || getState() == TrillState.RUNNING) {
            stopAll();
            setAnchorHeld(false);
            setTrillHeld(false);
            setState(TrillState.READY);
            updateSpeed();
            setPulseHint(resolveString(R.string.trill_pulse_listen));
            setStatusMessage(resolveString(R.string.trill_status_place_anchor, 1));
        }
    }

    /**
     * Does nothing at the last exercise; otherwise reset rebuilds everything for the next one.
     */
    public final void advanceLevel() {
        if (levelIndex + 1 >= ExerciseCatalog.INSTANCE.getExercises().size()) {
            return;
        }
        levelIndex++;
        reset();
    }

    /**
     * Full restart of the current level: a new coach, detector and tracker, cleared phrases and
     * attempt count, speed 0 and no result.
     */
    public final void reset() {
        stopAll();
        setAnchorHeld(false);
        setTrillHeld(false);
        coach = new MatchTracker();
        attemptTracker.reset();
        pendingSegments.clear();
        completedSegments.clear();
        setState(TrillState.READY);
        setPulseIndex(-1);
        trillDetector = new TrillPracticeSession(buildRhythm());
        rhythmMatcher = new BeatTracker(buildRhythm().getBpm(), getRhythmBeats());
        tipShown = false;
        nextCoachTime = 0.0d;
        setMatchResult(null);
        setSpeed(0.0f);
        setStatusMessage(resolveString(R.string.trill_status_place_anchor, 1));
        setPulseHint(resolveString(R.string.trill_pulse_listen));
    }

    /**
     * This and onAttemptBack both hide the attempt-limit dialog; only retry also restarts the
     * level.
     */
    public final void onAttemptRetry() {
        AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvent.Companion.customAction("trill_attempt_limit", "retry"));
        setAttemptLimitShown(false);
        reset();
    }

    public final void onAttemptBack() {
        AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvent.Companion.customAction("trill_attempt_limit", "back"));
        setAttemptLimitShown(false);
    }

    /**
     * The source is recorded only in READY, so it cannot appear during a run.
     */
    public final void onSourceChosen(String source) {
        Intrinsics.checkNotNullParameter(source, "source");
        if (getState() != TrillState.READY) {
            return;
        }
        setInstructionText(source);
    }

    public final void clearInstruction() {
        setInstructionText(null);
    }

    /**
     * Beat display updates in MATCHING and RUNNING; the phrase end is checked only in RUNNING.
     */
    public final void tick() {
        updatePulseBeat();
        if (getState() == TrillState.RUNNING) {
            double nowSeconds = nowSeconds();
            checkInstruction(nowSeconds);
            // Scoring starts once the time elapsed since anchorTime reaches the plan's
            // totalDuration. checkTrillCoaching then either moves anchorTime forward or leaves
            // RUNNING, so this fires once per phrase.
            if (nowSeconds - anchorTime >= buildRhythm().totalDuration()) {
                checkTrillCoaching();
            }
        }
    }

    private final void updatePulse() {
        // The tone sounds only while the anchor is down and the drill is not in RESULT.
        if (!isTrillActive()) {
            releasePulse();
            return;
        }
        // Pitch follows the trill finger: the trill frequency while it is down, the base frequency
        // otherwise.
        double nowFrequency = isTrillHeld() ? fingerPair.getTrillFrequency() : fingerPair.getBaseFrequency();
        StringVoice pulse = trillPulse;
        // The first use creates and plays the voice; later calls retune it and resume it only if
        // it was released.
        if (pulse == null) {
            pulse = createPulse(nowFrequency);
            trillPulse = pulse;
            hapticEngine.play(pulse);
            pulseActive = true;
            return;
        }
        pulse.setFrequency(nowFrequency);
        if (!pulseActive) {
            hapticEngine.update(pulse);
            pulseActive = true;
        }
    }

    /**
     * Keeps the voice object, so updatePulse can resume it with update instead of creating a new
     * one.
     */
    private final void releasePulse() {
        if (trillPulse != null && pulseActive) {
            hapticEngine.refresh();
        }
        pulseActive = false;
    }

    /**
     * Unlike releasePulse, this stops playback and forgets the voice.
     */
    public final void stopPulse() {
        if (trillPulse != null) {
            hapticEngine.stopPlayback();
        }
        trillPulse = null;
        pulseActive = false;
    }

    /**
     * Beyond what stopAll does, this also releases the metronome engine.
     */
    public final void stopTracking() {
        stopAll();
        rhythmTimer.release();
    }

    private final void stopAll() {
        resetRhythm();
        releasePulse();
    }

    // Shows the instruction again once the coaching tip has had its time.
    private final void checkInstruction(double nowSeconds) {
        // Before nextCoachTime a coaching tip stays visible; after it, the standing instruction
        // returns.
        if (nowSeconds >= nextCoachTime) {
            showInstruction();
        }
    }

    /**
     * Drops to READY with both fingers treated as lifted, even if they are still down, so the next
     * anchor press restarts matching. When tutorials are suppressed, it returns before
     * attemptTracker.nextStep is called.
     */
    private final void showTutorial(String source) {
        stopAll();
        setState(TrillState.READY);
        setAnchorHeld(false);
        setTrillHeld(false);
        updateSpeed();
        setPulseHint(resolveString(R.string.trill_pulse_listen));
        if (TutorialPreferences.INSTANCE.isSuppressed(context)) {
            return;
        }
        // The counter asks for either this source's tutorial or the attempt-limit dialog; any
        // other value throws.
        switch (attemptTracker.nextStep()) {
            case SHOW_TUTORIAL:
                setInstructionText(source);
                return;
            case STOP_AND_OFFER_CHOICE:
                AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvent.Companion.customAction("trill_attempt_limit", "shown"));
                setAttemptLimitShown(true);
                return;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Format arguments are forwarded through getString's varargs; with none, the plain string is
     * returned.
     */
    private final String resolveString(int resId, Object... args) {
        String string;
        if (args.length == 0) {
            string = context.getString(resId);
        } else {
            string = context.getString(resId, Arrays.copyOf(args, args.length));
        }
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    /**
     * The beat count per cycle is the level's subdivision. It drives the pulse index modulo, tap
     * counting and the hint text.
     */
    public final int getRhythmBeats() {
        return getCurrentLevel().getSubdivision();
    }

    // Creates the tone voice for the pulse.
    private final StringVoice createPulse(double frequencyHz) {
        // Tone, vibrato flag, volume and master gain are read from PitchTrainer only here, at
        // creation. The volume percent is divided by 100, so a setting of 80 gives a target of
        // 0.8.
        ToneType baseTone = ExerciseCatalog.INSTANCE.resolveTone(PitchTrainer.INSTANCE.getEbiTone());
        StringVoice voice = new StringVoice(frequencyHz);
        voice.setFrequency(frequencyHz);
        voice.setSourcePreset(baseTone, baseTone);
        voice.setSoftClip(PitchTrainer.INSTANCE.isVibrato());
        voice.setTargets(PitchTrainer.INSTANCE.getEbiVolume() / 100.0d, 0.0d);
        voice.setVolume(PitchTrainer.INSTANCE.getMasterGain());
        return voice;
    }

    /**
     * checkInstruction, tick and the beat tracker read this uptime clock in seconds.
     */
    private final double nowSeconds() {
        return SystemClock.uptimeMillis() / 1000.0d;
    }

    public final boolean isTrillActive() {
        return isAnchorHeld() && getState() != TrillState.RESULT;
    }

    public final boolean isAnchorHeld() {
        return ((Boolean) anchorHeld.getValue()).booleanValue();
    }

    public final int getPhaseCount() {
        return phaseCount.getIntValue();
    }

    public final TrillExercise getCurrentLevel() {
        return (TrillExercise) ExerciseCatalog.INSTANCE.getExercises().get(levelIndex);
    }

    public final int getLevelIndex() {
        return levelIndex;
    }

    public final TrillSessionResult getMatchResult() {
        return (TrillSessionResult) matchResult.getValue();
    }

    public final float getSpeed() {
        return speed.getFloatValue();
    }

    public final TrillState getState() {
        return (TrillState) stateHolder.getValue();
    }

    public final int getPulseIndex() {
        return pulseIndex.getIntValue();
    }

    public final int getBeatCount() {
        return beatCount.getIntValue();
    }

    public final String getPulseHint() {
        return (String) pulseHint.getValue();
    }

    public final boolean isAttemptLimitShown() {
        return ((Boolean) attemptLimitShown.getValue()).booleanValue();
    }

    public final String getStatusText() {
        return (String) statusText.getValue();
    }

    public final boolean isTrillHeld() {
        return ((Boolean) trillHeld.getValue()).booleanValue();
    }

    public final String getInstructionText() {
        return (String) instructionText.getValue();
    }

    public final boolean isInstructionShown() {
        return ((Boolean) instructionShown.getValue()).booleanValue();
    }

    /**
     * Casting before dividing keeps a float result: 3 hits give 0.75 and 4 give 1.0.
     */
    private final void updateSpeed() {
        setSpeed((float) coach.getHits() / 4);
    }

    /**
     * The beat index is floor((playbackPosition - startMillis - anchor) / tickLength). With
     * tickLength 24000 and 4 beats, a net position of 50000 gives index 2, shown as pulse 2 with
     * hint "3 of 4". A net 100000 gives index 4, which wraps to pulse 0 and adds a phase.
     */
    private final void updatePulseBeat() {
        if (getState() == TrillState.MATCHING || getState() == TrillState.RUNNING) {
            double tickLength = rhythmTimer.getTickLength();
            // A zero or negative tick length yields no usable index, so nothing is updated.
            if (tickLength <= 0.0d) {
                return;
            }
            long longFloor = (long) Math.floor((rhythmTimer.playbackPosition() - startMillis - rhythmTimer.getAnchor()) / tickLength);
            // Only changes are counted: each new index adds one beat, even if several indices
            // passed between ticks. Negative indices before the anchor are remembered but not
            // shown.
            if (longFloor != lastPulseIndex) {
                lastPulseIndex = longFloor;
                if (longFloor >= 0) {
                    int i = (int) (longFloor % getRhythmBeats());
                    setPulseIndex(i);
                    setBeatCount(getBeatCount() + 1);
                    if (i == 0) {
                        setPhaseCount(getPhaseCount() + 1);
                    }
                    if (getState() == TrillState.MATCHING) {
                        // In MATCHING, each beat passes the current time to the tracker, and the
                        // hint counts beats from 1.
                        rhythmMatcher.setBpm(nowSeconds());
                        setPulseHint(resolveString(R.string.trill_pulse_count_format, i + 1, getRhythmBeats()));
                    }
                }
            }
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
