/*
 * Mixes prepared note waveforms into a streaming mono 16-bit AudioTrack from a dedicated thread.
 * playNote and schedule add NoteBlocks, each a sample array with an absolute start frame. For each
 * output frame the render loop sums every overlapping block and scales the sum by volume. It then
 * applies a ceiling gain smoothed by the Limiter, soft-clips the result, writes one block and
 * advances playhead. activeBlocks is always swapped for a new list rather than edited, so the
 * render thread keeps iterating the list it read. start stops any previous loop, opens the track
 * if needed, primes one block and then starts the thread; stopInternal and release end playback.
 */
package app.audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LoopPlayer {
    private static final Companion COMPANION = new Companion(null);
    public static final int MIN_BLOCKS = 8;
    private final int sampleRate;
    private final int blockSize;
    private final int bufferBytes;
    /**
     * Frame index just past the last block rendered; new notes start here, so they begin in the
     * next block rendered.
     */
    private volatile long playhead;
    private final List<float[]> noteTemplates;
    private final Limiter limiter;
    private volatile float volume;
    /**
     * Replaced as a whole by addBlock, clearBlocks and stopInternal; readers take one reference
     * and iterate it.
     */
    private volatile List<NoteBlock> activeBlocks;
    private final AtomicBoolean running;
    private AudioTrack track;
    private Thread thread;

    public LoopPlayer(double baseFreq, List<float[]> templates) {
        this.sampleRate = AudioConfig.INSTANCE.getSampleRate();
        this.blockSize = PcmUtil.blockSize();
        // Uses the larger of 16 blocks and twice the platform minimum; e.g. blockSize 256 gives
        // 4096, and a minimum of 3840 gives 7680, so 7680 is used.
        this.bufferBytes = kotlin.ranges.RangesKt.coerceAtLeast(blockSize * 16, AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT) * 2);
        // With no templates, waveforms are built from baseFreq; the defaults constructor uses
        // 442.0 and passes null when bit 2 is set.
        if (templates == null) {
            templates = HarmonicCache.INSTANCE.buildWaveforms(sampleRate, baseFreq);
        }
        this.noteTemplates = templates;
        this.limiter = new Limiter(sampleRate);
        this.running = new AtomicBoolean(false);
        volume = 1.0f;
        activeBlocks = kotlin.collections.CollectionsKt.emptyList();
    }

    public LoopPlayer(double baseFreq, List<float[]> templates, int defaults, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? 442.0 : baseFreq, (defaults & 2) != 0 ? null : templates);
    }

    /**
     * Falls back to the stream-type constructor when the builder path throws.
     */
    private final void openTrack() {
        AudioTrack t2;
        try {
            t2 = buildTrack();
        } catch (Exception e) {
            t2 = createLegacyTrack();
        }
        this.track = t2;
    }

    private final AudioTrack buildTrack() {
        AudioTrack.Builder builder = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .setAudioFormat(new AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(sampleRate)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                        .build())
                .setBufferSizeInBytes(bufferBytes)
                .setTransferMode(AudioTrack.MODE_STREAM);
        // The low-latency performance mode is only set on API level 26 or newer.
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY);
        }
        AudioTrack build = builder.build();
        return build;
    }

    private final AudioTrack createLegacyTrack() {
        return new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferBytes, AudioTrack.MODE_STREAM);
    }

    /**
     * Returns the largest absolute mixed value over length frames starting at frame; with no
     * overlapping blocks it returns 0.
     */
    private final double peakAt(long frame, int length, List<NoteBlock> blocks, float volume) {
        int i = 0;
        double maxSum = 0.0;
        while (i < length) {
            int i2 = i + 1;
            double a = Math.abs(sumAt(i + frame, blocks, volume));
            if (a > maxSum) {
                maxSum = a;
            }
            i = i2;
        }
        return maxSum;
    }

    /**
     * Renders frame 0 onward and writes it before play, so the track starts with data; playhead
     * then equals blockSize, which is where playLoop resumes.
     */
    private final void prime(AudioTrack track) {
        playhead = 0L;
        limiter.reset();
        short[] first = new short[blockSize];
        List<NoteBlock> blocks = activeBlocks;
        renderBlock(0L, first, blocks, volume);
        playhead = blockSize;
        track.write(first, 0, blockSize);
    }

    /**
     * A block contributes only while the offset lies in [0, length); e.g. start 1000 and 500
     * samples cover frames 1000 to 1499.
     */
    private final double sumAt(long absFrame, List<NoteBlock> blocks, float volume) {
        Iterator<NoteBlock> it = blocks.iterator();
        double sum = 0.0;
        while (it.hasNext()) {
            NoteBlock block = it.next();
            long offset = absFrame - block.getStartFrame();
            if (offset >= 0 && offset < block.getSamples().length) {
                sum += block.getSamples()[(int) offset];
            }
        }
        return sum * volume;
    }

    private final void renderBlock(long frame, short[] out, List<NoteBlock> blocks, float volume) {
        // The peak is taken over this block and the next, so gain starts dropping before a loud
        // onset in the following block arrives.
        double raw = peakAt(frame, blockSize * 2, blocks, volume);
        double ceiling = limiter.ceilingGain(raw);
        for (int i = 0; i < blockSize; i++) {
            // process is called once per sample, so the gain glides toward the block's ceiling
            // instead of jumping.
            double v = sumAt(i + frame, blocks, volume) * limiter.process(ceiling);
            out[i] = PcmUtil.toPcm16(Limiter.COMPANION.softClip(v));
        }
    }

    /**
     * Blocks whose last sample is already behind the track's reported position are dropped before
     * the new block is appended.
     */
    private final void addBlock(NoteBlock block) {
        long now = playbackPosition();
        List<NoteBlock> current = activeBlocks;
        ArrayList filtered = new ArrayList();
        for (Object o : current) {
            NoteBlock b = (NoteBlock) o;
            if (now < b.getStartFrame() + b.getSamples().length) {
                filtered.add(o);
            }
        }
        activeBlocks = kotlin.collections.CollectionsKt.plus(filtered, block);
    }

    public final void clearBlocks() {
        activeBlocks = kotlin.collections.CollectionsKt.emptyList();
    }

    /**
     * Extrapolates from the last timestamp; e.g. framePosition 48000 stamped 10 ms ago at 48000 Hz
     * gives 48480. Returns the head position when no timestamp is available and 0 without a track.
     */
    public final long playbackPosition() {
        AudioTrack current = track;
        if (current == null) {
            return 0L;
        }
        AudioTimestamp timestamp = new AudioTimestamp();
        if (current.getTimestamp(timestamp)) {
            long elapsedNs = System.nanoTime() - timestamp.nanoTime;
            long framesSince = (this.sampleRate * elapsedNs) / 1000000000;
            return timestamp.framePosition + framesSince;
        }
        return current.getPlaybackHeadPosition();
    }

    public final long getPlayhead() {
        return playhead;
    }

    /**
     * An index outside noteTemplates is ignored.
     */
    public final void playNote(int index) {
        float[] template = (float[]) kotlin.collections.CollectionsKt.getOrNull(noteTemplates, index);
        if (template == null) return;
        addBlock(new NoteBlock(getPlayhead(), template));
    }

    /**
     * The loop is stopped first so the thread is no longer writing when the track is flushed and
     * released; clearing track makes the next start open a new one.
     */
    public final void release() {
        stopInternal();
        try {
            if (track != null) {
                track.flush();
            }
            if (track != null) {
                track.release();
            }
        } catch (Exception e) {
            android.util.Log.w("mopi", "alsaNo track release failed: " + e);
        }
        track = null;
    }

    /**
     * Mixes the notes into one block: the i-th offset starts i beats after the first. Returns the
     * block's start frame, or the playhead unchanged for an empty list.
     */
    public final long schedule(List<Integer> offsets, long beatDurationMs, long timeOffsetMs) {
        if (offsets.isEmpty()) {
            return getPlayhead();
        }
        double beatSec = beatDurationMs / 1000.0;
        // At least one frame, so a zero beat duration still spaces notes by one frame.
        long beatFrames = kotlin.ranges.RangesKt.coerceAtLeast((long) (beatSec * this.sampleRate), 1L);
        // 1.4 s of room after the last note starts
        int tailFrames = (int) (1.4 * this.sampleRate);
        // E.g. 4 offsets, 500 ms beats at 48000 Hz: beatFrames 24000, tail 67200, totalLen 3·24000
        // + 67200 = 139200.
        int totalLen = (int) ((offsets.size() - 1) * beatFrames) + tailFrames;
        float[] mix = new float[totalLen];
        int index = 0;
        for (Iterator<Integer> it = offsets.iterator(); it.hasNext(); ) {
            int offset = it.next().intValue();
            float[] template = (float[]) kotlin.collections.CollectionsKt.getOrNull(noteTemplates, offset);
            // An unknown offset leaves a silent slot but still advances index, so later notes keep
            // their beat positions.
            if (template != null) {
                int position = (int) (index * beatFrames);
                int len = template.length;
                for (int i = 0; i < len; i++) {
                    int idx = position + i;
                    if (idx >= totalLen) break;
                    mix[idx] = mix[idx] + template[i];
                }
            }
            index++;
        }
        float peak = 0.0f;
        for (int i = 0; i < totalLen; i++) {
            peak = Math.max(peak, Math.abs(mix[i]));
        }
        // Scales the whole mix so its peak is 0.98, e.g. a peak of 1.96 halves every sample.
        if (peak > 0.98f) {
            float scale = 0.98f / peak;
            for (int i = 0; i < totalLen; i++) {
                mix[i] = mix[i] * scale;
            }
        }
        // timeOffsetMs delays the block past the playhead; e.g. 100 ms at 48000 Hz adds 4800
        // frames.
        long start = getPlayhead() + (long) ((timeOffsetMs / 1000.0) * this.sampleRate);
        addBlock(new NoteBlock(start, mix));
        return start;
    }

    public final void start() {
        // Stopping first also clears activeBlocks, so a restart begins silent.
        stopInternal();
        if (track == null) {
            openTrack();
        }
        running.set(true);
        AudioTrack t = track;
        if (t == null) return;
        prime(t);
        t.play();
        thread = new Thread(() -> playLoop(LoopPlayer.this));
        thread.start();
    }

    public final void stopInternal() {
        running.set(false);
        Thread t = thread;
        // Skips joining when there is no thread or when called from the loop thread itself.
        boolean joined = t == null || t == Thread.currentThread();
        if (!joined) {
            try {
                // Waits 60 ms first; if the thread is still alive the track is stopped and the
                // join is retried for up to 200 ms more.
                t.join(60L);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
            joined = !t.isAlive();
        }
        try {
            AudioTrack cur = track;
            if (cur != null && cur.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                cur.stop();
            }
        } catch (IllegalStateException e) {
            android.util.Log.w("mopi", "alsaNo track stop failed: " + e);
        }
        if (!joined && t != null) {
            try {
                t.join(200L);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
        thread = null;
        // Clearing the blocks keeps old notes out of the next start.
        activeBlocks = kotlin.collections.CollectionsKt.emptyList();
    }

    private static final void playLoop(LoopPlayer player) {
        try {
            // If it fails, the loop still runs at normal priority.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        } catch (Exception e) {
            android.util.Log.w("mopi", "alsaNo setThreadPriority failed: " + e);
        }
        short[] out = new short[player.blockSize];
        // Starts from the playhead left by prime.
        long frame = player.playhead;
        while (player.running.get()) {
            AudioTrack t = player.track;
            if (t == null) break;
            // While the track is not playing, the loop polls every 2 ms without advancing frame.
            if (t.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                player.renderBlock(frame, out, player.activeBlocks, player.volume);
                frame += player.blockSize;
                // Updated before the write, so a note added while write blocks starts after the
                // block just rendered.
                player.playhead = frame;
                t.write(out, 0, player.blockSize);
            } else {
                try {
                    Thread.sleep(2L);
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    private static final class NoteBlock {
        private final long startFrame;
        private final float[] samples;

        public NoteBlock(long start, float[] samp) {
            this.startFrame = start;
            this.samples = samp;
        }

        public final float[] getSamples() {
            return samples;
        }

        public final long getStartFrame() {
            return startFrame;
        }
    }
}
