package app.audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * Plays clicks and taiko hits at absolute frames of one streaming track. The frame cursor is the
 * next frame the render thread writes; the playback position is the frame heard now. Both count
 * from 0 at start(). Open so that a test can stand in for the device clock.
 */
public class ClickTrackPlayer {

    public static final class ClickEvent {
        public enum ClickKind { TAIKO, CLICK_ACCENT, CLICK_WEAK }

        private final long frame;
        private final ClickKind kind;

        /** frame counts from the start frame given to schedule. */
        public ClickEvent(long frame, ClickKind kind) {
            Intrinsics.checkNotNullParameter(kind, "kind");
            this.frame = frame;
            this.kind = kind;
        }

        public final long getFrame() {
            return this.frame;
        }

        public final ClickKind getKind() {
            return this.kind;
        }
    }

    private static final class Voice {
        private final long startFrame;
        private final float[] samples;

        Voice(long startFrame, float[] samples) {
            this.startFrame = startFrame;
            this.samples = samples;
        }
    }

    private final int sampleRate;
    private final int blockSize;
    private final float gain;
    private final float[] accent;
    private final float[] weak;
    private final float[] taiko;
    private final AtomicBoolean running = new AtomicBoolean(false);
    /** Replaced, never changed, so the render thread mixes a stable list. */
    private volatile List<Voice> voices = CollectionsKt.emptyList();
    private volatile long frameCursor;
    private volatile long playStartNanos;
    private int bufferFrames;
    private AudioTrack track;
    private Thread thread;

    /** Clicks come from the chosen pack; the taiko is the low drum of the DRUMS pack. */
    public ClickTrackPlayer(RhythmSound pack, float volume) {
        Intrinsics.checkNotNullParameter(pack, "pack");
        this.sampleRate = AudioConfig.INSTANCE.getSampleRate();
        this.blockSize = PcmUtil.blockSize();
        this.gain = DecibelConverter.INSTANCE.normalizedToGain(volume);
        ClickSynth.PackSamples clicks = ClickSynth.INSTANCE.createClickSamples(pack, this.sampleRate);
        this.accent = clicks.getAccent();
        this.weak = clicks.getClick();
        this.taiko = ClickSynth.INSTANCE.createAlignedSamples(RhythmSound.DRUMS, this.sampleRate).getLow();
    }

    public double getSampleRate() {
        return this.sampleRate;
    }

    public long getFrameCursor() {
        return this.frameCursor;
    }

    public long getPlaybackPosition() {
        AudioTrack current = this.track;
        if (current == null) {
            return 0L;
        }
        AudioTimestamp timestamp = new AudioTimestamp();
        if (current.getTimestamp(timestamp) && timestamp.nanoTime > 0) {
            long elapsedNs = System.nanoTime() - timestamp.nanoTime;
            return timestamp.framePosition + (this.sampleRate * elapsedNs) / 1000000000L;
        }
        long head = current.getPlaybackHeadPosition();
        if (head > 0) {
            return head;
        }
        // Until the device reports a position (or where there is no audio device), the time since
        // play() stands in for it.
        return (this.sampleRate * (SystemClock.elapsedRealtimeNanos() - this.playStartNanos)) / 1000000000L;
    }

    /**
     * Opens a new track, so cursor and position start again at 0. A running player is stopped
     * first.
     */
    public void start() {
        stopPlayback();
        int bufferBytes = RangesKt.coerceAtLeast(this.blockSize * 16, AudioTrack.getMinBufferSize(this.sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT) * 2);
        AudioTrack t;
        try {
            t = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                    .setAudioFormat(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(this.sampleRate).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                    .setBufferSizeInBytes(bufferBytes)
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build();
        } catch (Exception e) {
            t = new AudioTrack(AudioManager.STREAM_MUSIC, this.sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferBytes, AudioTrack.MODE_STREAM);
        }
        this.track = t;
        this.bufferFrames = bufferBytes / 2;
        this.frameCursor = 0L;
        this.running.set(true);
        t.play();
        this.playStartNanos = SystemClock.elapsedRealtimeNanos();
        final AudioTrack playing = t;
        Thread th = new Thread(() -> renderLoop(playing));
        this.thread = th;
        th.start();
    }

    /**
     * Queues one round: each event sounds at startFrame + its frame. lengthFrames is the round's
     * length; voices that have ended are dropped here.
     */
    public void schedule(List<ClickEvent> events, long lengthFrames, long startFrame) {
        Intrinsics.checkNotNullParameter(events, "events");
        long now = this.frameCursor;
        List<Voice> next = new ArrayList<>();
        for (Voice v : this.voices) {
            if (v.startFrame + v.samples.length > now) {
                next.add(v);
            }
        }
        for (ClickEvent event : events) {
            float[] sound;
            switch (event.getKind()) {
                case TAIKO -> sound = this.taiko;
                case CLICK_ACCENT -> sound = this.accent;
                default -> sound = this.weak;
            }
            next.add(new Voice(startFrame + event.getFrame(), sound));
        }
        this.voices = next;
    }

    public void clearEvents() {
        this.voices = CollectionsKt.emptyList();
    }

    public void stopPlayback() {
        this.running.set(false);
        Thread th = this.thread;
        if (th != null && th != Thread.currentThread()) {
            try {
                th.join(260L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        this.thread = null;
        AudioTrack t = this.track;
        this.track = null;
        if (t != null) {
            try {
                t.stop();
            } catch (IllegalStateException e) {
                android.util.Log.w("mopi", "click track stop failed: " + e);
            }
            t.release();
        }
    }

    public void release() {
        stopPlayback();
        clearEvents();
    }

    private void renderLoop(AudioTrack t) {
        try {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        } catch (Exception e) {
            android.util.Log.w("mopi", "click track priority failed: " + e);
        }
        short[] out = new short[this.blockSize];
        while (this.running.get()) {
            long frame = this.frameCursor;
            // Rendering stays at most one buffer ahead of what is heard.
            if (frame >= getPlaybackPosition() + this.bufferFrames) {
                try {
                    Thread.sleep(2L);
                } catch (InterruptedException e) {
                    break;
                }
                continue;
            }
            List<Voice> current = this.voices;
            for (int i = 0; i < out.length; i++) {
                double sum = 0.0d;
                for (Voice v : current) {
                    long offset = frame + i - v.startFrame;
                    if (offset >= 0 && offset < v.samples.length) {
                        sum += v.samples[(int) offset];
                    }
                }
                out[i] = PcmUtil.toPcm16(sum * this.gain);
            }
            // The cursor moves before the write, so an event scheduled during it lands in the
            // next block.
            this.frameCursor = frame + out.length;
            t.write(out, 0, out.length);
        }
    }
}
