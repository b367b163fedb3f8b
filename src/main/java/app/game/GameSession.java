/*
 * Runs one pair-matching stage over a ZenvorioGame and mirrors it into Compose snapshot state: one
 * CellState per card, pair and mismatch counts, elapsed time, stars and a result flag.
 * onCellTapped flips a card and plays its tone; the second card locks input and schedules
 * resolveSelection 850 ms later, which marks a match, turns a mismatch back after 350 ms, or shows
 * the result 600 ms after completion. finishTurn and restart bump the shared generation so pending
 * callbacks are dropped, and finishTurn then settles the turn at once. A separate effectCounter
 * lets only the newest tone timer stop playback.
 */
package app.game;

import android.content.Context;
import android.os.SystemClock;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Iterator;

import app.rhythm2.AccuracyRating;
import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.ExerciseSection;
import app.rhythm2.PitchTrainer;
import app.rhythm2.ZenvorioProgressStore;

import app.audio.SoundEffects;
import app.audio.StringVoice;
import app.audio.ToneType;

import app.links.MainDelay;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableDoubleState;

import zenvorio.game.ZenvorioCard;
import zenvorio.game.ZenvorioCategory;
import zenvorio.game.ZenvorioGame;
import zenvorio.game.ZenvorioNote;
import zenvorio.game.ToneMapper;

import kotlin.Unit;

/**
 * One play session of a zenvorio stage. Delayed callbacks check generation so that work posted
 * before a restart or finishTurn is dropped.
 */
public final class GameSession {
    public static final Companion Companion = new Companion(null);
    public static final int MAX_SIZE = 8;
    /**
     * Raised by every tile tone and by cancelEffects; a delayed stop compares its captured value
     * with this, so an older timer never cuts off a newer tone.
     */
    private int effectCounter;
    /**
     * Seconds on the clock when the last pair was matched; it feeds the star rating and stays 0
     * until completion, and restart sets it back to 0.
     */
    private double finalSeconds;
    /**
     * Raised only by restart and finishTurn (advanceStage goes through restart); each delayed
     * callback captures it when posted.
     */
    private int generation;
    /**
     * Zero means the clock has not started; set by the first flip of a stage and reset to zero by
     * restart.
     */
    private long startMillis;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * logStart runs after category and stageIndexState are assigned because it reads both;
     * cellStates gets one BATTER entry per card, and card ids are used as indices into that list,
     * so they must lie between 0 and the card count minus one.
     */
    public GameSession(Context context, ZenvorioCategory zenvorioCategory, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zenvorioCategory, "category");
        this.context = context;
        this.category = zenvorioCategory;
        this.stageIndexState = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(i);
        this.stageStateHolder = app.compose.RuntimeBridge.mutableStateOf(new ZenvorioGame(zenvorioCategory, i, null));
        logStart();
        androidx.compose.runtime.snapshots.SnapshotStateList states = androidx.compose.runtime.SnapshotStateKt.mutableStateListOf();
        int size = getStageState().getCards().size();
        for (int index = 0; index < size; index++) {
            states.add(CellState.BATTER);
        }
        this.cellStates = states;
        this.pairTarget = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
        this.mistakeCountState = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
        this.elapsedState = androidx.compose.runtime.SnapshotDoubleStateKt.mutableDoubleStateOf(0.0d);
        Boolean initial = Boolean.FALSE;
        this.clockRunningState = app.compose.RuntimeBridge.mutableStateOf(initial);
        this.showingResultState = app.compose.RuntimeBridge.mutableStateOf(initial);
        this.starsState = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
        this.player = app.audio.AudioOutput.Companion.getOrCreate();
    }

    private final app.audio.AudioOutput player;
    private final MutableDoubleState elapsedState;

    /**
     * With immediate true (the finishTurn path) no sounds play and nothing is delayed; otherwise a
     * mismatch is reverted and a completion is finished by posted callbacks. Input stays locked
     * until one of the branches, or its callback, releases it.
     */
    private final void resolveSelection(boolean immediate) {
        ZenvorioGame.FlipResult result = getStageState().evaluateFlips();
        if (result instanceof ZenvorioGame.FlipResult.Matched) {
            if (!immediate) {
                SoundEffects.INSTANCE.playCleared(this.context);
            }
            androidx.compose.runtime.snapshots.SnapshotStateList states = this.cellStates;
            ZenvorioGame.FlipResult.Matched matched = (ZenvorioGame.FlipResult.Matched) result;
            CellState cellState = CellState.SAUCED;
            states.set(matched.getFirst().getCardId(), cellState);
            this.cellStates.set(matched.getSecond().getCardId(), cellState);
            // matchedIds holds both cards of every matched pair, so 6 ids give a pair count of 3.
            setPairTarget(getStageState().getMatchedIds().size() / 2);
            this.inputLocked = false;
            if (getStageState().isComplete()) {
                // Freeze the time at completion; refreshElapsed stops updating it once the
                // clock is stopped.
                this.finalSeconds = clockSeconds();
                setElapsedSeconds(this.finalSeconds);
                setClockRunning(false);
                if (immediate) {
                    finishStage(true);
                    return;
                } else {
                    // The generation captured here lets a restart or finishTurn within the 600 ms
                    // cancel this result; finishTurn then finishes the stage itself.
                    final int i = this.generation;
                    final GameSession gameSession = this;
                    MainDelay.postDelayed(600L, () -> resetAfterDelay(i, gameSession));
                    return;
                }
            }
            return;
        }
        if (result instanceof ZenvorioGame.FlipResult.Mismatched) {
            if (!immediate) {
                SoundEffects.INSTANCE.playMiss(this.context);
            }
            // mistakeCountState holds the mismatch count, not a score.
            setMistakeCount(getStageState().getMismatches());
            ZenvorioGame.FlipResult.Mismatched mismatched = (ZenvorioGame.FlipResult.Mismatched) result;
            if (immediate) {
                androidx.compose.runtime.snapshots.SnapshotStateList states = this.cellStates;
                CellState cellState = CellState.BATTER;
                states.set(mismatched.getFirst().getCardId(), cellState);
                this.cellStates.set(mismatched.getSecond().getCardId(), cellState);
                this.inputLocked = false;
                return;
            }
            // Input stays locked during the 350 ms so both mismatched cards stay visible; if the
            // callback is dropped, restart or finishTurn clears the lock and finishTurn turns the
            // cells back.
            final int i = this.generation;
            final GameSession gameSession = this;
            MainDelay.postDelayed(350L, () -> revertAfterDelay(i, gameSession, result));
            return;
        }
        // Any other evaluation result only releases the lock.
        this.inputLocked = false;
    }

    // Delayed callbacks are ignored once the generation has moved on.
    private static final Unit resetAfterDelay(int i, GameSession gameSession) {
        if (i == gameSession.generation) {
            gameSession.finishStage(false);
        }
        return Unit.INSTANCE;
    }

    /**
     * The cast holds because only the mismatch branch posts this callback.
     */
    private static final Unit revertAfterDelay(int i, GameSession gameSession, ZenvorioGame.FlipResult flipResult) {
        if (i == gameSession.generation) {
            androidx.compose.runtime.snapshots.SnapshotStateList states = gameSession.cellStates;
            ZenvorioGame.FlipResult.Mismatched mismatched = (ZenvorioGame.FlipResult.Mismatched) flipResult;
            CellState cellState = CellState.BATTER;
            states.set(mismatched.getFirst().getCardId(), cellState);
            gameSession.cellStates.set(mismatched.getSecond().getCardId(), cellState);
            gameSession.inputLocked = false;
        }
        return Unit.INSTANCE;
    }

    public final ZenvorioCategory getCategory() {
        return this.category;
    }

    private final MutableState showingResultState;
    private final androidx.compose.runtime.snapshots.SnapshotStateList cellStates;
    private final ZenvorioCategory category;
    private final Context context;
    private final MutableIntState starsState;
    private final MutableIntState pairTarget;
    private final MutableIntState mistakeCountState;
    private final MutableState clockRunningState;
    private final MutableState stageStateHolder;
    private final MutableIntState stageIndexState;

    public final boolean isShowingResult() {
        return ((Boolean) this.showingResultState.getValue()).booleanValue();
    }

    private final void setShowingResult(boolean z) {
        this.showingResultState.setValue(Boolean.valueOf(z));
    }

    public final ZenvorioGame getStageState() {
        return (ZenvorioGame) this.stageStateHolder.getValue();
    }

    private final void setStageState(ZenvorioGame zenvorioGame) {
        this.stageStateHolder.setValue(zenvorioGame);
    }

    public final int getStageIndex() {
        return this.stageIndexState.getIntValue();
    }

    private final void setStageIndex(int i) {
        this.stageIndexState.setIntValue(i);
    }

    public final int getStars() {
        return this.starsState.getIntValue();
    }

    private final void setStars(int i) {
        this.starsState.setIntValue(i);
    }

    public final boolean isClockRunning() {
        return ((Boolean) this.clockRunningState.getValue()).booleanValue();
    }

    private final void setClockRunning(boolean z) {
        this.clockRunningState.setValue(Boolean.valueOf(z));
    }

    public final double getElapsedSeconds() {
        return this.elapsedState.getDoubleValue();
    }

    private final void setElapsedSeconds(double d) {
        this.elapsedState.setDoubleValue(d);
    }

    /**
     * Returns the same list the session changes, so observers see each cell update.
     */
    public final androidx.compose.runtime.snapshots.SnapshotStateList<CellState> getCellStates() {
        return this.cellStates;
    }

    public final int getMistakeCount() {
        return this.mistakeCountState.getIntValue();
    }

    private final void setMistakeCount(int i) {
        this.mistakeCountState.setIntValue(i);
    }

    public final int getPairTarget() {
        return this.pairTarget.getIntValue();
    }

    private final void setPairTarget(int i) {
        this.pairTarget.setIntValue(i);
    }

    /**
     * Only the first call after construction or restart records the start, since startMillis stays
     * non-zero until restart clears it.
     */
    private final void startTimer() {
        if (this.startMillis != 0) {
            return;
        }
        this.startMillis = SystemClock.elapsedRealtime();
        // refreshElapsed publishes the elapsed seconds while the clock runs.
        setClockRunning(true);
    }

    /**
     * Example: 12,500 ms since the start gives 12.5 seconds; before the first flip it returns 0.
     */
    private final double clockSeconds() {
        if (this.startMillis == 0) {
            return 0.0d;
        }
        return (SystemClock.elapsedRealtime() - this.startMillis) / 1000.0d;
    }

    /**
     * Nothing in this class calls it, so the published elapsed time advances only while an outside
     * caller polls it; once the clock stops, the value frozen at completion stays.
     */
    public final void refreshElapsed() {
        if (isClockRunning()) {
            setElapsedSeconds(clockSeconds());
        }
    }

    /**
     * Computes the rating from pair count, mismatches and finalSeconds, saves it for this category
     * and stage, and logs the clear before any sound, so the record is written even when immediate
     * skips the sounds.
     */
    private final void finishStage(boolean immediate) {
        // setShowingResult(true) at the end makes repeat calls no-ops; finishTurn relies on this after
        // resolveSelection may already have finished the stage.
        if (isShowingResult()) {
            return;
        }
        // The rating is saved as the stage's best stars and logged.
        setStars(AccuracyRating.INSTANCE.ratingFor(getStageState().getPairCount(), getStageState().getMismatches(), this.finalSeconds));
        ZenvorioProgressStore.INSTANCE.saveBestStars(this.context, this.category.getCategoryId(), getStageIndex(), getStars());
        AnalyticsTracker.INSTANCE.logEvent(this.context, AnalyticsEvent.Companion.stageClear(ExerciseSection.ZENVORIO, findCategoryIndex(), getStageIndex(), getStars()));
        // A rating of 1 plays the good sound, 2 the cleared sound, 3 the balloon and cleared
        // sounds, and any other value the miss sound; the drumroll follows in every non-immediate
        // case.
        if (!immediate) {
            int stars = getStars();
            if (stars == 1) {
                SoundEffects.INSTANCE.playGood(this.context);
            } else if (stars == 2) {
                SoundEffects.INSTANCE.playCleared(this.context);
            } else if (stars != 3) {
                SoundEffects.INSTANCE.playMiss(this.context);
            } else {
                SoundEffects.INSTANCE.playBalloon(this.context);
                SoundEffects.INSTANCE.playCleared(this.context);
            }
            SoundEffects.INSTANCE.playDrumroll(this.context);
        }
        setShowingResult(true);
    }

    /**
     * Linear search of the catalog by category id; the third category gives 2, and a category not
     * in the catalog gives -1, which is raised to 0 for analytics.
     */
    private final int findCategoryIndex() {
        Iterator it = ZenvorioCategory.CATALOG.getCategories().iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            if (kotlin.jvm.internal.Intrinsics.areEqual(((ZenvorioCategory) it.next()).getCategoryId(), this.category.getCategoryId())) {
                break;
            }
            i++;
        }
        return kotlin.ranges.RangesKt.coerceAtLeast(i, 0);
    }

    private final void logStart() {
        AnalyticsTracker.INSTANCE.logEvent(this.context, AnalyticsEvent.Companion.playStart(ExerciseSection.ZENVORIO, findCategoryIndex(), getStageIndex()));
    }

    /**
     * Posted by onCellTapped so both cards stay face up for 850 ms before the pair is judged;
     * skipped if the generation changed meanwhile.
     */
    private static final Unit resolveAfterDelay(int i, GameSession gameSession) {
        if (i == gameSession.generation) {
            gameSession.resolveSelection(false);
        }
        return Unit.INSTANCE;
    }

    /**
     * The tone comes from resolving the note's tone against the trainer's active tone; frequency
     * is the note's pitch at the reference Hz times that tone's factor, and the volume target is
     * the trainer's percentage divided by 100, so 80 becomes 0.8. Each call takes a new effect id
     * and schedules a stop 700 ms later.
     */
    private final void playTileEffect(ZenvorioNote zenvorioNote) {
        ToneMapper toneMapper = ToneMapper.INSTANCE;
        ToneType noteTone = zenvorioNote.getTone();
        PitchTrainer pitchTrainer = PitchTrainer.INSTANCE;
        ToneType tone = toneMapper.resolveTone(noteTone, pitchTrainer.getActiveTone());
        double frequency = zenvorioNote.pitchFor(pitchTrainer.getReferenceHz()) * toneMapper.frequencyFactorFor(tone);
        StringVoice voice = new StringVoice(frequency);
        voice.setFrequency(frequency);
        voice.setSourcePreset(tone, tone);
        voice.setVolume(pitchTrainer.getMasterGain());
        voice.setTargets(pitchTrainer.getEbiVolume() / 100.0, 0.0);
        final int effectId = ++this.effectCounter;
        this.player.play(voice);
        final GameSession gameSession = this;
        MainDelay.postDelayed(700L, () -> stopEffectAfterDelay(gameSession, effectId));
    }

    // Only the most recent effect may stop playback.
    private static final Unit stopEffectAfterDelay(GameSession gameSession, int i) {
        if (gameSession.effectCounter == i) {
            gameSession.player.stopPlayback();
        }
        return Unit.INSTANCE;
    }

    /**
     * True while two cards are face up awaiting judgement; every tap is ignored while it is set.
     */
    private boolean inputLocked;

    /**
     * The generation goes up first so callbacks from the old stage find a mismatch and do nothing;
     * the cell list is then rebuilt to the new card count and every counter, the clock and the
     * result flag return to their starting values.
     */
    public final void restart() {
        this.generation++;
        cancelEffects();
        setStageState(new ZenvorioGame(this.category, getStageIndex(), null));
        logStart();
        this.cellStates.clear();
        androidx.compose.runtime.snapshots.SnapshotStateList states = this.cellStates;
        int size = getStageState().getCards().size();
        for (int i = 0; i < size; i++) {
            states.add(CellState.BATTER);
        }
        setPairTarget(0);
        setMistakeCount(0);
        setElapsedSeconds(0.0d);
        this.startMillis = 0L;
        this.finalSeconds = 0.0d;
        setClockRunning(false);
        setShowingResult(false);
        setStars(0);
        this.inputLocked = false;
    }

    /**
     * Raising effectCounter makes every pending stop timer a no-op before playback is stopped now.
     */
    public final void cancelEffects() {
        this.effectCounter++;
        this.player.stopPlayback();
    }

    /**
     * Example: with 5 problems, index 3 moves to 4 and restarts, while index 4 returns false and
     * leaves the session unchanged.
     */
    public final boolean advanceStage() {
        if (getStageIndex() + 1 >= this.category.getProblemCount()) {
            return false;
        }
        setStageIndex(getStageIndex() + 1);
        restart();
        return true;
    }

    public final void openHelp() {
        PitchTrainer.INSTANCE.loadSettings(this.context);
    }

    /**
     * Returns true only when the tap flipped a card; taps while locked or on the result screen,
     * and flips reported as neither first nor second, return false and change nothing here.
     */
    public final boolean onCellTapped(int index) {
        if (this.inputLocked || isShowingResult()) {
            return false;
        }
        ZenvorioGame.FlipResult result = getStageState().flip(index);
        if (result instanceof ZenvorioGame.FlipResult.FirstFlip) {
            // Starts the clock on the first flip of the stage; later first flips leave it running.
            startTimer();
            cellStates.set(((ZenvorioGame.FlipResult.FirstFlip) result).getCard().getCardId(), CellState.GRILLED);
            playTileEffect(((ZenvorioGame.FlipResult.FirstFlip) result).getCard().getNote());
            return true;
        }
        if (!(result instanceof ZenvorioGame.FlipResult.SecondFlip)) {
            return false;
        }
        cellStates.set(((ZenvorioGame.FlipResult.SecondFlip) result).getCard().getCardId(), CellState.GRILLED);
        playTileEffect(((ZenvorioGame.FlipResult.SecondFlip) result).getCard().getNote());
        // Locking before the 850 ms post blocks a third flip until the pair is judged.
        this.inputLocked = true;
        final int i = this.generation;
        final GameSession gameSession = this;
        MainDelay.postDelayed(850L, () -> resolveAfterDelay(i, gameSession));
        return true;
    }

    /**
     * Unlike restart, the stage is kept: pending callbacks are dropped and sound stopped, then the
     * turn is settled at once.
     */
    public final void finishTurn() {
        this.generation++;
        cancelEffects();
        if (isShowingResult()) {
            return;
        }
        if (getStageState().getFlippedIds().size() == 2) {
            // Two face-up cards are judged now because their delayed judgement was just dropped.
            resolveSelection(true);
        }
        // Also covers a completion whose 600 ms finish callback was dropped by the generation bump
        // above, since resolveSelection already ran for that pair.
        if (getStageState().isComplete() && !isShowingResult()) {
            finishStage(true);
        }
        // Cells left GRILLED but neither matched nor still flipped lost their delayed revert, so
        // they go back to BATTER here.
        for (Object card : getStageState().getCards()) {
            ZenvorioCard zenvorioCard = (ZenvorioCard) card;
            if (this.cellStates.get(zenvorioCard.getCardId()) == CellState.GRILLED && !getStageState().getMatchedIds().contains(zenvorioCard.getCardId()) && !getStageState().getFlippedIds().contains(zenvorioCard.getCardId())) {
                this.cellStates.set(zenvorioCard.getCardId(), CellState.BATTER);
            }
        }
        this.inputLocked = false;
    }
}
