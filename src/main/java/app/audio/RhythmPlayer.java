/*
 * Plays back a rhythm replay through an audio engine and drives listener callbacks on the main
 * thread. playSample and playYours both go through schedule, which turns the replay's click times,
 * plus either its target or tap times, into frame positions with a 0.2 s lead-in. schedule hands
 * those frames to the engine, then posts a tick callback per click and one finish callback. A
 * generation counter, bumped by every schedule, stop and release, makes callbacks from an earlier
 * run do nothing. current records which source is playing, and each change made through setCurrent
 * fires the finish listener.
 */
package app.audio;

import android.os.Handler;
import android.os.Looper;

import app.rhythm2.RhythmClick;
import app.rhythm2.RhythmReplay;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.math.MathKt;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

public final class RhythmPlayer {
    public static final RhythmPlayer.Companion Companion = new Companion((DefaultConstructorMarker)null);
    public static final int LIMIT = 8;
    private final RhythmReplay replay;
    private final RhythmAudioEngine engine;
    /**
     * Bound to the main looper, so tick and finish callbacks run on the main thread. The handler
     * is private, so removeCallbacksAndMessages(null) clears only this player's posts.
     */
    private final Handler handler;
    private int generation;
    private Function0 tickListener;
    private Function0 finishListener;
    private PlaybackSource current;

    /**
     * Applies the given pack and volume to a fresh engine owned by this player; release frees it.
     */
    public RhythmPlayer(RhythmReplay replay, RhythmSound soundPack, float volume) {
        Intrinsics.checkNotNullParameter(replay, "replay");
        Intrinsics.checkNotNullParameter(soundPack, "soundPack");

        this.replay = replay;
        this.engine = new RhythmAudioEngine();
        this.handler = new Handler(Looper.getMainLooper());
        this.engine.setPack(soundPack);
        this.engine.setVolume(volume);
    }

    private final void schedule(PlaybackSource source, List targetTimes) {
        // When there are neither clicks nor target times, nothing happens, and a run already in
        // progress is not stopped.
        if (!targetTimes.isEmpty() || !this.replay.getClicks().isEmpty()) {
            // Callbacks posted by an older run are ignored once the generation moves on.
            int myGeneration = ++this.generation;
            this.handler.removeCallbacksAndMessages((Object)null);
            this.engine.stop();
            double sampleRate = this.engine.getSampleRate();

            Iterable clicks = (Iterable)this.replay.getClicks();
            ArrayList clickFrames = new ArrayList(CollectionsKt.collectionSizeOrDefault(clicks, 10));
            for (RhythmClick click : (Iterable<RhythmClick>)clicks) {
                clickFrames.add(new Pair(toFrame(sampleRate, click.getTimeSec()), click.getAccent()));
            }

            Iterable targets = (Iterable)targetTimes;
            ArrayList targetFrames = new ArrayList(CollectionsKt.collectionSizeOrDefault(targets, 10));
            for (Number time : (Iterable<Number>)targets) {
                targetFrames.add(toFrame(sampleRate, time.doubleValue()));
            }

            this.engine.setFrames(clickFrames, targetFrames, this.replay.getGuidesOverlapClicks());
            this.engine.start();
            // Fires the finish listener at the start too, so that listener sees every change of
            // current.
            this.setCurrent(source);
            // The tick listener is read once here; a listener set after playback starts gets no
            // ticks for that run.
            if (this.tickListener != null) {
                for (RhythmClick click : (List<RhythmClick>)this.replay.getClicks()) {
                    // The delay includes the same 0.2 s lead-in as toFrame, so a click at 1.5 s
                    // ticks after 1700 ms.
                    this.handler.postDelayed(() -> notifyTick(myGeneration, this), MathKt.roundToLong((click.getTimeSec() + 0.2) * (double)1000.0F));
                }
            }

            // Latest click time, or 0 when there are no clicks.
            Double lastClickTime = null;
            Iterator iterator = ((Iterable)this.replay.getClicks()).iterator();
            if (iterator.hasNext()) {
                double maxTime = ((RhythmClick)iterator.next()).getTimeSec();

                while (iterator.hasNext()) {
                    maxTime = Math.max(maxTime, ((RhythmClick)iterator.next()).getTimeSec());
                }

                lastClickTime = maxTime;
            }

            double lastClick = lastClickTime != null ? lastClickTime : (double)0.0F;
            Double lastTargetTime = CollectionsKt.maxOrNull((Iterable<Double>) targets);
            double lastTime = Math.max(lastClick, lastTargetTime != null ? lastTargetTime : (double)0.0F);
            // Finish waits 0.35 s past the last sound. With a last click at 2.0 s and a last
            // target at 2.3 s, the delay is 2850 ms.
            this.handler.postDelayed(() -> finishPlayback(myGeneration, this), MathKt.roundToLong((lastTime + 0.2 + 0.35) * (double)1000.0F));
        }

    }

    /**
     * Frame index with the 0.2 s lead-in: 1.0 s at 48000 Hz gives 57600.
     */
    private static final long toFrame(double sampleRate, double timeSec) {
        return MathKt.roundToLong((timeSec + 0.2) * sampleRate);
    }

    /**
     * Ignores callbacks from a superseded run.
     */
    private static final void notifyTick(int generation, RhythmPlayer player) {
        if (generation == player.generation) {
            Function0 listener = player.tickListener;
            if (listener != null) {
                listener.invoke();
            }
        }

    }

    /**
     * Stops the engine only if no newer run has started since this callback was posted.
     */
    private static final void finishPlayback(int generation, RhythmPlayer player) {
        if (generation == player.generation) {
            player.engine.stop();
            player.setCurrent((PlaybackSource)null);
        }

    }

    private final void setCurrent(PlaybackSource value) {
        this.current = value;
        Function0 listener = this.finishListener;
        if (listener != null) {
            listener.invoke();
        }
    }

    public final void setPack(RhythmSound pack, float volume) {
        Intrinsics.checkNotNullParameter(pack, "pack");
        this.engine.setPack(pack);
        this.engine.setVolume(volume);
    }

    public final PlaybackSource getCurrent() {
        return this.current;
    }

    public final void playSample() {
        this.schedule(RhythmPlayer.PlaybackSource.SAMPLE, this.replay.getTargetsSec());
    }

    public final void playYours() {
        this.schedule(RhythmPlayer.PlaybackSource.YOURS, this.replay.getTapsSec());
    }

    public final void setTickListener(Function0 listener) {
        this.tickListener = listener;
    }

    public final void setFinishListener(Function0 listener) {
        this.finishListener = listener;
    }

    public final void stop() {
        ++this.generation;
        this.handler.removeCallbacksAndMessages((Object)null);
        this.engine.stop();
        this.setCurrent((PlaybackSource)null);
    }

    /**
     * Unlike stop, clears current directly, so the finish listener is not called.
     */
    public final void release() {
        ++this.generation;
        this.handler.removeCallbacksAndMessages((Object)null);
        this.engine.release();
        this.current = null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * YOURS plays the replay's taps and SAMPLE its targets, each together with the clicks.
     */
    public static enum PlaybackSource {
        YOURS,
        SAMPLE;

        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
