/*
 * Runs one goldfish listening round and exposes its progress as Compose snapshot state for the UI
 * to read. restartLevel builds a FishGame plan for the current level, resets the counters and
 * calls releaseFish. releaseFish plays each fish's voice on a main-thread timer, then announceFind
 * plays the target voice. Player taps go through onFishTapped to the plan, and the returned event
 * decides the message, the counters and whether the next target or endSession follows after a
 * delay. Three counters (sessionId, generation, messageId) are bumped to invalidate timers
 * scheduled earlier: each delayed callback compares the value it captured and does nothing if it
 * is stale.
 */
package app.game.trill;

import android.content.Context;

import app.audio.AudioOutput;
import app.audio.StringVoice;
import app.audio.ToneType;

import app.links.MainDelay;

import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.ExerciseSection;
import app.rhythm2.FishGame;
import app.rhythm2.GoldfishProblem;
import app.rhythm2.GoldfishVoice;
import app.rhythm2.PitchTrainer;
import app.rhythm2.ProgressRepository;
import app.rhythm2.SessionPhase;
import app.rhythm2.TrillLibrary;
import app.rhythm2.World;

import com.meldalor.harmonize.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.random.Random;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.compose.RuntimeBridge;
import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;

public final class GoldfishGame {
    public static final Companion Companion = new Companion(null);
    public static final int MAX_LEVELS = 8;
    private final Context context;
    /**
     * Incremented on every voice start and on every stop or restart. A delayed stop only fires
     * while this still equals the value captured when its voice began.
     */
    private int generation;
    /**
     * True while the release sequence or a post-scoop or game-over delay is pending. While it is
     * set, taps and the intro replay are ignored.
     */
    private boolean busy;
    /**
     * Set once by endSession and cleared only by restartLevel. It blocks taps and pending
     * follow-ups after the round is over.
     */
    private boolean ended;
    private final MutableState message$delegate;
    private final AudioOutput controller;
    private final ParticleSystem scoreboard;
    /**
     * Round token. It is bumped by releaseFish, restartLevel and stopSession, so that release and
     * follow-up timers from an older round return without effect.
     */
    private int sessionId;
    private final MutableIntState broken$delegate;
    private final MutableIntState waves$delegate;
    private final MutableState severity$delegate;
    private final MutableIntState misses$delegate;
    private final MutableIntState lives$delegate;
    private final MutableIntState messageCount$delegate;
    private final MutableIntState scoops$delegate;
    private final MutableState visible$delegate;
    private final MutableIntState levelIndex$delegate;
    private FishGame plan;
    /**
     * Message token. A message's hide timer clears the text only if no later show or clear has
     * happened since.
     */
    private int messageId;
    private final MutableIntState hits$delegate;
    private final World world;

    public enum MessageKind {
        INFO,
        DEMO,
        ALERT
    }

    public GoldfishGame(Context context, World world, int initialLevelIndex) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(world, "world");
        this.context = context;
        this.world = world;
        // Must be assigned before the next line, because getCurrentLevel reads this state to pick
        // the pattern.
        this.levelIndex$delegate = SnapshotIntStateKt.mutableIntStateOf(initialLevelIndex);
        this.plan = new FishGame(getCurrentLevel(), 0L, 2, null);
        this.scoreboard = new ParticleSystem();
        this.controller = AudioOutput.Companion.getOrCreate();
        this.waves$delegate = SnapshotIntStateKt.mutableIntStateOf(0);
        this.misses$delegate = SnapshotIntStateKt.mutableIntStateOf(0);
        this.broken$delegate = SnapshotIntStateKt.mutableIntStateOf(0);
        this.scoops$delegate = SnapshotIntStateKt.mutableIntStateOf(0);
        this.message$delegate = RuntimeBridge.mutableStateOf(null);
        this.severity$delegate = RuntimeBridge.mutableStateOf(MessageKind.INFO);
        this.messageCount$delegate = SnapshotIntStateKt.mutableIntStateOf(0);
        this.visible$delegate = RuntimeBridge.mutableStateOf(false);
        this.hits$delegate = SnapshotIntStateKt.mutableIntStateOf(0);
        // A fresh game starts with 3 lives, the same value restartLevel restores.
        this.lives$delegate = SnapshotIntStateKt.mutableIntStateOf(3);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    public final boolean isVisible() {
        return (Boolean) this.visible$delegate.getValue();
    }

    /**
     * True from construction and after each restartLevel, false once endSession has run.
     */
    public final boolean isActive() {
        return !this.ended;
    }

    public final ParticleSystem getScoreboard() {
        return this.scoreboard;
    }

    public final GoldfishProblem getCurrentLevel() {
        // Uses the level index directly as a position in the pattern list, so an index outside
        // that list makes List.get throw.
        return (GoldfishProblem) TrillLibrary.INSTANCE.getPatterns().get(getLevelIndex());
    }

    public final int getLevelIndex() {
        return this.levelIndex$delegate.getIntValue();
    }

    public final int getHits() {
        return this.hits$delegate.getIntValue();
    }

    public final int getMisses() {
        return this.misses$delegate.getIntValue();
    }

    public final String getMessage() {
        return (String) this.message$delegate.getValue();
    }

    public final int getMessageCount() {
        return this.messageCount$delegate.getIntValue();
    }

    public final MessageKind getSeverity() {
        return (MessageKind) this.severity$delegate.getValue();
    }

    public final int getScoops() {
        return this.scoops$delegate.getIntValue();
    }

    public final int getLives() {
        return this.lives$delegate.getIntValue();
    }

    public final int getWaves() {
        return this.waves$delegate.getIntValue();
    }

    public final int getBroken() {
        return this.broken$delegate.getIntValue();
    }

    /**
     * Replays the current target's sound and the find badge, and logs a demo-play event. It does
     * nothing after the round ends or while a release or transition is pending.
     */
    public final void showIntroIfIdle() {
        if (this.ended || this.busy) {
            return;
        }
        app.rhythm2.AnalyticsTracker.INSTANCE.logEvent(this.context, AnalyticsEvent.Companion.demoPlay(getGameKind(), SessionPhase.GAME));
        announceFind();
    }

    public final void openHelp() {
        PitchTrainer.INSTANCE.loadSettings(this.context);
    }

    /**
     * Shows the DEMO badge for exactly as long as the target voice plays: 2200 ms for tubular
     * bells, 1200 ms otherwise.
     */
    private final void announceFind() {
        GoldfishVoice target = this.plan.getTarget();
        spawnFleck(target);
        String string = this.context.getString(R.string.goldfish_badge_find);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        showMessage(string, MessageKind.DEMO, fleckDuration(target));
    }

    /**
     * Builds a voice from the fish's frequency and tone, then applies the current PitchTrainer
     * settings. The volume setting is a percentage divided by 100, so 80 becomes 0.8.
     */
    private final void spawnFleck(GoldfishVoice goldfishVoice) {
        StringVoice stringVoice = new StringVoice(goldfishVoice.getFrequency());
        stringVoice.setFrequency(goldfishVoice.getFrequency());
        stringVoice.setSourcePreset(goldfishVoice.getTone(), goldfishVoice.getTone());
        PitchTrainer pitchTrainer = PitchTrainer.INSTANCE;
        stringVoice.setSoftClip(pitchTrainer.isVibrato());
        stringVoice.setTargets(pitchTrainer.getEbiVolume() / 100.0d, 0.0d);
        stringVoice.setVolume(pitchTrainer.getMasterGain());
        // Claims a new generation before playing. If another voice starts within this voice's
        // duration, the older stop timer sees a newer generation and leaves that voice playing.
        final int i = this.generation + 1;
        this.generation = i;
        this.controller.play(stringVoice);
        final GoldfishGame goldfishGame = this;
        MainDelay.postDelayed(fleckDuration(goldfishVoice), () -> GoldfishGame.spawnFleck$lambda$0(goldfishGame, i));
    }

    private static final Unit spawnFleck$lambda$0(GoldfishGame goldfishGame, int i) {
        if (goldfishGame.generation == i) {
            goldfishGame.controller.stopPlayback();
        }
        return Unit.INSTANCE;
    }

    /**
     * Durations are in milliseconds and are used both for the stop timer and for how long the
     * badge stays visible.
     */
    private final long fleckDuration(GoldfishVoice goldfishVoice) {
        return goldfishVoice.getTone() == ToneType.TUBULAR_BELLS ? 2200L : 1200L;
    }

    /**
     * Schedules fish i at 900 + i*step ms, with a step of 1250 ms when there are more than 6 fish
     * and 1700 ms otherwise. For 4 fish the releases fall at 900, 2600, 4300 and 6000 ms, and the
     * finishing callback at 4*1700+1700 = 8500 ms. An empty list finishes after 1700 ms.
     */
    private final void releaseFish() {
        final int i = this.sessionId + 1;
        this.sessionId = i;
        this.busy = true;
        List<FishGame.Fish> fishes = this.plan.getFishes();
        int index = 0;
        long step = fishes.size() > 6 ? 1250L : 1700L;
        for (final FishGame.Fish fish : fishes) {
            final GoldfishGame goldfishGame = this;
            MainDelay.postDelayed(900 + (index * step), () -> GoldfishGame.releaseFish$lambda$3$lambda$2(goldfishGame, i, fish));
            index++;
        }
        final GoldfishGame goldfishGame = this;
        MainDelay.postDelayed((fishes.size() * step) + 1700, () -> GoldfishGame.releaseFish$lambda$4(goldfishGame, i));
    }

    /**
     * Spawns the fish's particle, plays its voice and flashes the release message, but only if the
     * round is still the same and not ended.
     */
    private static final Unit releaseFish$lambda$3$lambda$2(GoldfishGame goldfishGame, int i, FishGame.Fish fish) {
        if (goldfishGame.sessionId == i && !goldfishGame.ended) {
            goldfishGame.scoreboard.spawnParticle(fish.getId());
            goldfishGame.spawnFleck(fish.getVoice());
            String string = goldfishGame.context.getString(R.string.goldfish_msg_release);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            goldfishGame.showMessage(string, MessageKind.INFO, 1600L);
        }
        return Unit.INSTANCE;
    }

    /**
     * Re-enables taps and announces the target once all releases have played, unless the round was
     * replaced or ended meanwhile.
     */
    private static final Unit releaseFish$lambda$4(GoldfishGame goldfishGame, int i) {
        if (goldfishGame.sessionId == i && !goldfishGame.ended) {
            goldfishGame.busy = false;
            goldfishGame.announceFind();
        }
        return Unit.INSTANCE;
    }

    /**
     * Ignored while busy, after the end, or for an id the plan does not know. Otherwise it
     * highlights the fish and plays its voice before the plan judges the tap.
     */
    public final void onFishTapped(int i) {
        if (!this.busy && !this.ended) {
            FishGame.Fish fish = this.plan.fishById(i);
            if (fish != null) {
                this.scoreboard.highlight(i);
                spawnFleck(fish.getVoice());
                FishGame.FishEvent event = this.plan.tapFish(i);
                if (event instanceof FishGame.FishEvent.Scooped) {
                    this.busy = true;
                    // The waves counter mirrors the plan's scoop count, not the local scoops
                    // counter that misses increment.
                    setWaves(this.plan.getScoops());
                    String string = this.context.getString(R.string.goldfish_msg_scooped);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    showMessage(string, MessageKind.INFO, 1200L);
                    this.scoreboard.burstParticle(((FishGame.FishEvent.Scooped) event).getFish().getId());
                    // The captured round token lets a restart or stop during the delay cancel the
                    // follow-up.
                    final int session = this.sessionId;
                    if (((FishGame.FishEvent.Scooped) event).isCleared()) {
                        final GoldfishGame goldfishGame = this;
                        // The level is cleared: results appear 1000 ms after the scoop message.
                        MainDelay.postDelayed(1000L, () -> GoldfishGame.onFishTapped$lambda$5(goldfishGame, session));
                        return;
                    }
                    if (((FishGame.FishEvent.Scooped) event).getNewTarget() != null) {
                        final GoldfishGame goldfishGame = this;
                        // Re-enables taps and announces the new target after 1400 ms.
                        MainDelay.postDelayed(1400L, () -> GoldfishGame.onFishTapped$lambda$6(goldfishGame, session));
                        return;
                    }
                    return;
                }
                if (event instanceof FishGame.FishEvent.Missed) {
                    // misses takes the plan's level value and broken takes its streak, while
                    // scoops is raised by one on each miss.
                    setMisses(this.plan.getLevel());
                    setBroken(this.plan.getStreak());
                    setScoops(getScoops() + 1);
                    if (((FishGame.FishEvent.Missed) event).isPoiBroke()) {
                        // A broken poi shows either the all-broken text on game over or the format
                        // text filled with the number of pois left.
                        String string = ((FishGame.FishEvent.Missed) event).isGameOver() ? this.context.getString(R.string.goldfish_poi_all_broken) : this.context.getString(R.string.goldfish_poi_broken_format, Integer.valueOf(((FishGame.FishEvent.Missed) event).getPoisLeft()));
                        Intrinsics.checkNotNull(string);
                        showMessage(string, MessageKind.ALERT, 1800L);
                    } else {
                        String string = this.context.getString(R.string.goldfish_msg_miss);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        showMessage(string, MessageKind.INFO, 1200L);
                    }
                    // On game over, busy blocks further taps and results appear after 1300 ms.
                    if (((FishGame.FishEvent.Missed) event).isGameOver()) {
                        this.busy = true;
                        final int session = this.sessionId;
                        final GoldfishGame goldfishGame = this;
                        MainDelay.postDelayed(1300L, () -> GoldfishGame.onFishTapped$lambda$7(goldfishGame, session));
                        return;
                    }
                    return;
                }
                // Ignored taps change nothing. Any other event type throws
                // NoWhenBranchMatchedException.
                if (!Intrinsics.areEqual(event, FishGame.FishEvent.Ignored.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
    }

    /**
     * No ended check is needed here, because endSession returns early when it has already run.
     */
    private static final Unit onFishTapped$lambda$5(GoldfishGame goldfishGame, int i) {
        if (goldfishGame.sessionId == i) {
            goldfishGame.endSession();
        }
        return Unit.INSTANCE;
    }

    private static final Unit onFishTapped$lambda$6(GoldfishGame goldfishGame, int i) {
        if (goldfishGame.sessionId == i && !goldfishGame.ended) {
            goldfishGame.busy = false;
            goldfishGame.announceFind();
        }
        return Unit.INSTANCE;
    }

    private static final Unit onFishTapped$lambda$7(GoldfishGame goldfishGame, int i) {
        if (goldfishGame.sessionId == i) {
            goldfishGame.endSession();
        }
        return Unit.INSTANCE;
    }

    /**
     * Bumps both tokens first, so that release, follow-up and voice-stop timers from the previous
     * round become no-ops before the new plan is built.
     */
    public final void restartLevel() {
        this.sessionId++;
        this.generation++;
        this.plan = new FishGame(getCurrentLevel(), 0L, 2, null);
        // The particle system is active only in the SHADOW world. It is reseeded randomly and
        // sized to the new fish count.
        this.scoreboard.setActive(this.world == World.SHADOW);
        this.scoreboard.reset(Random.Default.nextLong(), this.plan.getFishes().size());
        setWaves(0);
        setMisses(0);
        setBroken(0);
        setLives(3);
        clearMessage();
        this.busy = false;
        this.ended = false;
        setVisible(false);
        setHits(0);
        app.rhythm2.AnalyticsTracker.INSTANCE.logEvent(this.context, AnalyticsEvent.Companion.playStart$default(AnalyticsEvent.Companion, getGameKind(), null, getCurrentLevel().getNumber(), 2, null));
        releaseFish();
    }

    /**
     * Cancels every pending round and voice timer, hides the message and stops audio. busy, ended
     * and the counters keep their values.
     */
    public final void stopSession() {
        this.sessionId++;
        this.generation++;
        clearMessage();
        this.controller.stopPlayback();
    }

    /**
     * Returns false without changes at the last pattern, so with 8 patterns index 7 stays put.
     * Otherwise it moves to the next index and restarts.
     */
    public final boolean advanceLevel() {
        if (getLevelIndex() + 1 >= TrillLibrary.INSTANCE.getPatternCount()) {
            return false;
        }
        setLevelIndex(getLevelIndex() + 1);
        restartLevel();
        return true;
    }

    /**
     * Guarded by ended, so the two game-end timers cannot save or log twice.
     */
    private final void endSession() {
        if (this.ended) {
            return;
        }
        this.ended = true;
        this.generation++;
        this.controller.stopPlayback();
        clearMessage();
        // The plan's score is saved as stars, logged, and shown through hits. The lives state
        // takes the plan's remaining pois.
        int scoreGain = this.plan.getScore();
        ProgressRepository.INSTANCE.saveStars(this.context, this.world, getCurrentLevel(), scoreGain);
        app.rhythm2.AnalyticsTracker.INSTANCE.logEvent(this.context, AnalyticsEvent.Companion.stageClear$default(AnalyticsEvent.Companion, getGameKind(), null, getCurrentLevel().getNumber(), scoreGain, 2, null));
        setHits(scoreGain);
        setLives(this.plan.getPoisLeft());
        setVisible(true);
    }

    /**
     * Analytics and saved progress are keyed by this section, which is chosen by the world.
     */
    private final ExerciseSection getGameKind() {
        return this.world == World.SHADOW ? ExerciseSection.GOLDFISH_SHADOW : ExerciseSection.GOLDFISH;
    }

    /**
     * Bumping the token stops the earlier message's hide timer from touching any later text.
     */
    private final void clearMessage() {
        this.messageId++;
        setMessage(null);
    }

    /**
     * messageCount grows on every show, so observers see a change even when the same text and kind
     * repeat. The text hides after j ms unless something newer replaced it.
     */
    private final void showMessage(String str, MessageKind messageKind, long j) {
        final int i = this.messageId + 1;
        this.messageId = i;
        setMessage(str);
        setSeverity(messageKind);
        setMessageCount(getMessageCount() + 1);
        final GoldfishGame goldfishGame = this;
        MainDelay.postDelayed(j, () -> GoldfishGame.showMessage$lambda$9(goldfishGame, i));
    }

    private static final Unit showMessage$lambda$9(GoldfishGame goldfishGame, int i) {
        if (goldfishGame.messageId == i) {
            goldfishGame.setMessage(null);
        }
        return Unit.INSTANCE;
    }

    private final void setWaves(int i) {
        this.waves$delegate.setIntValue(i);
    }

    private final void setScoops(int i) {
        this.scoops$delegate.setIntValue(i);
    }

    private final void setBroken(int i) {
        this.broken$delegate.setIntValue(i);
    }

    private final void setLives(int i) {
        this.lives$delegate.setIntValue(i);
    }

    private final void setHits(int i) {
        this.hits$delegate.setIntValue(i);
    }

    private final void setVisible(boolean z) {
        this.visible$delegate.setValue(Boolean.valueOf(z));
    }

    private final void setMessage(String str) {
        this.message$delegate.setValue(str);
    }

    private final void setSeverity(MessageKind messageKind) {
        this.severity$delegate.setValue(messageKind);
    }

    private final void setMessageCount(int i) {
        this.messageCount$delegate.setIntValue(i);
    }

    private final void setLevelIndex(int i) {
        this.levelIndex$delegate.setIntValue(i);
    }

    private final void setMisses(int i) {
        this.misses$delegate.setIntValue(i);
    }
}
