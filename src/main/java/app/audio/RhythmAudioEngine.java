/*
 * Plays looping or one-shot click patterns through a mono 16-bit AudioTrack, computing every
 * output sample from a PatternSpec of timed clicks. The setters turn tempo and pattern data into
 * sample offsets and swap in a new immutable spec. The play thread reads that spec once per chunk,
 * together with the volatile sample sets, volume and mute position. start prefills one chunk from
 * position 0, starts playback, then runs a thread that keeps mixing from writePosition; stop and
 * release end that thread and the track. Guide clicks sound only in one-shot specs or before
 * muteUntil.
 */
package app.audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.rhythm2.Hand;
import app.rhythm2.PolyrhythmPattern;
import app.rhythm2.RhythmPattern;
import app.rhythm2.TempoUtils;

import kotlin.ranges.RangesKt;
import kotlin.math.MathKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.Pair;

public final class RhythmAudioEngine {

    /**
     * A sound event. offset is its sample position within the bar, or from the anchor for one-shot
     * specs, and role selects the sample set in clickSample. Equality compares both fields.
     */
    private static final class Click {
        private final int offset;
        private final int role;
        public Click(int offset, int role) { this.offset = offset; this.role = role; }
        public int getOffset() { return offset; }
        public int getRole() { return role; }
        @Override public boolean equals(Object o) { if (this==o) return true; if (!(o instanceof Click)) return false; Click that=(Click)o; if (offset!=that.offset) return false; return role==that.role; }
        @Override public int hashCode() { int r=offset; r=r*31+role; return r; }
        @Override public String toString() { return "Click(offset=" + offset + ", role=" + role + ")"; }
    }

    /**
     * An immutable snapshot of what to play. Each setter replaces it whole, so the play thread
     * never reads a half-built pattern.
     */
    private static final class PatternSpec {
        /**
         * The loop period in samples. clickSample uses it as a modulus, so it must be at least 1
         * unless oneShot is set.
         */
        private final int barSamples;
        private final List clicks;
        /**
         * These clicks are mixed only when oneShot is set or the sample position is below
         * muteUntil.
         */
        private final List guides;
        private final boolean oneShot;
        /**
         * gain scales the whole mix and anchor shifts time zero for every click. When muteBefore
         * is positive, any loop occurrence that starts before it stays silent.
         */
        private final double gain;
        private final long anchor;
        private final long muteBefore;
        public PatternSpec(int barSamples, List clicks, List guides, boolean oneShot, double gain, long anchor, long muteBefore) {
            this.barSamples = barSamples; this.clicks = clicks; this.guides = guides; this.oneShot = oneShot; this.gain = gain; this.anchor = anchor; this.muteBefore = muteBefore;
        }
        // Default-argument form: each set mask bit replaces the matching argument with its default
        public PatternSpec(int barSamples, List clicks, List guides, boolean oneShot, double gain, long anchor, long muteBefore, int mask, DefaultConstructorMarker marker) {
            // Mask 120 (0x78) sets bits 8, 0x10, 0x20 and 0x40. So the 0.0 gain that several
            // setters pass becomes 1.0, and oneShot, anchor and muteBefore become false, 0 and 0.
            this(barSamples, clicks, guides, (mask & 8) != 0 ? false : oneShot, (mask & 0x10) != 0 ? 1.0 : gain, (mask & 0x20) != 0 ? 0L : anchor, (mask & 0x40) != 0 ? 0L : muteBefore);
        }
        public int getBarSamples() { return barSamples; }
        public List getClicks() { return clicks; }
        public List getGuides() { return guides; }
        public boolean isOneShot() { return oneShot; }
        public double getGain() { return gain; }
        public long getAnchor() { return anchor; }
        public long getMuteBefore() { return muteBefore; }
        @Override public boolean equals(Object o) { if (this==o) return true; if (!(o instanceof PatternSpec)) return false; PatternSpec that=(PatternSpec)o; if (barSamples!=that.barSamples) return false; if (!Intrinsics.areEqual(clicks, that.clicks)) return false; if (!Intrinsics.areEqual(guides, that.guides)) return false; if (oneShot!=that.oneShot) return false; if (Double.compare(gain, that.gain)!=0) return false; if (anchor!=that.anchor) return false; return muteBefore==that.muteBefore; }
        @Override public int hashCode() { int r=barSamples; r=r*31+clicks.hashCode(); r=r*31+guides.hashCode(); r=r*31+Boolean.hashCode(oneShot); long bits=Double.doubleToLongBits(gain); r=r*31+(int)(bits^(bits>>>32)); r=r*31+(int)(anchor^(anchor>>>32)); r=r*31+(int)(muteBefore^(muteBefore>>>32)); return r; }
        @Override public String toString() { return "Spec(barSamples=" + barSamples + ", clicks=" + clicks + ", guides=" + guides + ", oneShot=" + oneShot + ", gain=" + gain + ", anchor=" + anchor + ", muteBefore=" + muteBefore + ")"; }
    }

    private RhythmSound pack;
    /**
     * Pack samples for roles 0, 1 and the default role. setPack replaces them while the play
     * thread may be reading them, which is why the field is volatile.
     */
    private volatile ClickSynth.PackSamples clickSamples;
    /**
     * Guide samples for roles 7 to 9. They stay null until configure first asks for a subdivision
     * above 1.
     */
    private volatile ClickSynth.PackSamples guideSamples;
    /**
     * Aligned accents for roles 3 to 6. They stay null until setSequencePattern first needs them.
     */
    private volatile ClickSynth.AlignedSamples accentSamples;
    private final int sampleRate;
    private final int bufferSize;
    /**
     * Four times the block size; passed to the builder on API 26 and later.
     */
    private final int bufferBytes;
    /**
     * The platform minimum, raised to bufferBytes if smaller. Used before API 26 and by the
     * fallback track.
     */
    private final int minBufferSize;
    private double stepLength;
    private double tickLength;
    private double beatLength;
    /**
     * The number of beats in the bar from the last configure call. It is zero until configure
     * runs, and configure skips phase carry-over while it is zero.
     */
    private int barSteps;
    /**
     * The loop period last set; updateAnchor uses it to find the next loop boundary.
     */
    private int loopLength;
    private volatile PatternSpec spec;
    private final AtomicBoolean running;
    private AudioTrack track;
    private Thread playThread;
    /**
     * Mirrors the spec anchor that configure sets, and is exposed through getAnchor.
     */
    private volatile long anchor;
    /**
     * Guides are mixed at sample positions below this value. Long.MAX_VALUE keeps them on
     * everywhere; 0 keeps them off for looping specs.
     */
    private volatile long muteUntil;
    private volatile float volume;
    /**
     * The total number of samples mixed so far. It is advanced before each write, and configure
     * reads it to place its anchor.
     */
    private volatile long writePosition;

    public static final Waveforms Companion = new Waveforms(null);
    public static final int MAX_VOICES = 8;

    public RhythmAudioEngine() {
        this.sampleRate = AudioConfig.INSTANCE.getSampleRate();
        this.bufferSize = PcmUtil.blockSize();
        this.bufferBytes = this.bufferSize * 4;
        int minSize = AudioTrack.getMinBufferSize(this.sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        this.minBufferSize = RangesKt.coerceAtLeast(minSize, this.bufferBytes);
        this.running = new AtomicBoolean(false);
        // Starts with an empty one-sample loop, so mixAt yields silence until a setter runs. Mask
        // 120 turns the gain into 1.0.
        this.spec = new PatternSpec(1, CollectionsKt.emptyList(), CollectionsKt.emptyList(), false, 0.0d, 0L, 0L, 120, null);
        // Guides stay audible until updateAnchor or setMuted changes this value.
        this.muteUntil = Long.MAX_VALUE;
        // Only the click samples are built up front; guide and aligned samples are created when
        // first needed.
        ClickSynth.PackSamples packSamples = ClickSynth.INSTANCE.createClickSamples(RhythmSound.DRUMS, this.sampleRate);
        this.clickSamples = packSamples;
        this.pack = RhythmSound.DRUMS;
        this.volume = DecibelConverter.INSTANCE.normalizedToGain(0.95f);
        this.loopLength = 1;
    }

    public static final class Waveforms {
        private Waveforms() {}
        public /* synthetic */ Waveforms(DefaultConstructorMarker defaultConstructorMarker) { this(); }
        /**
         * Returns a scaled copy and leaves the input array unchanged.
         */
        public static final float[] scale(Waveforms waveforms, float[] fArr, float f) { return waveforms.scaleArray(fArr, f); }
        private final float[] scaleArray(float[] samples, float factor) {
            float[] result = new float[samples.length];
            for (int i = 0; i < samples.length; i++) result[i] = samples[i] * factor;
            return result;
        }
    }

    private final void createTrack() {
        AudioTrack built;
        // Any exception on the builder path falls back to the streaming-mode constructor.
        try { built = buildTrack(); } catch (Exception e) { built = buildFallbackTrack(); }
        this.track = built;
    }

    private final AudioTrack buildTrack() {
        AudioTrack.Builder builder = new AudioTrack.Builder();
        AudioAttributes attr = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        AudioTrack.Builder withAttributes = builder.setAudioAttributes(attr);
        AudioFormat format = new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(this.sampleRate).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build();
        AudioTrack.Builder withFormat = withAttributes.setAudioFormat(format);
        Intrinsics.checkNotNullExpressionValue(withFormat, "setAudioFormat(...)");
        // The smaller byte size and low-latency mode are requested only on API levels where the
        // builder supports them.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            withFormat.setBufferSizeInBytes(this.bufferBytes);
            withFormat.setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY);
        } else {
            withFormat.setBufferSizeInBytes(this.minBufferSize);
        }
        AudioTrack built = withFormat.build();
        Intrinsics.checkNotNullExpressionValue(built, "build(...)");
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            int perf = built.getPerformanceMode();
            int frames = built.getBufferSizeInFrames();
            // Logs the mode and frame count the track actually received, since these can differ
            // from what was requested.
            Log.d("mopi", "RhythmAudioEngine perfMode=" + perf + " bufFrames=" + frames);
        }
        return built;
    }

    private final AudioTrack buildFallbackTrack() {
        return new AudioTrack(AudioManager.STREAM_MUSIC, this.sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, this.minBufferSize, AudioTrack.MODE_STREAM);
    }

    /**
     * Sums every aligned click into one loop-length buffer, wrapping past the end. If the peak
     * exceeds 0.98, it returns the factor that brings the peak down to 0.98; for example, a peak
     * of 1.4 gives 0.7. Null accents or a non-positive loop length give 1.0.
     */
    private final double normalizeGain(List clicks, int loopLen, ClickSynth.AlignedSamples accents) {
        if (accents == null || loopLen <= 0) return 1.0d;
        float[] buffer = new float[loopLen];
        for (Click click : (List<Click>) clicks) {
            float[] clickBuffer;
            // Uses the same role mapping as clickSample for roles 3 to 6; role 6 falls to the
            // default.
            switch (click.getRole()) {
                case 3: clickBuffer = accents.getLow(); break;
                case 4: clickBuffer = accents.getHigh(); break;
                case 5: clickBuffer = accents.getLowAlign(); break;
                default: clickBuffer = accents.getHighAlign(); break;
            }
            for (int i = 0; i < clickBuffer.length; i++) {
                // Wrapping makes a click near the loop end overlap the loop start, as it does
                // during playback.
                int index = (click.getOffset() + i) % loopLen;
                buffer[index] += clickBuffer[i];
            }
        }
        float maxAmp = 0.0f;
        for (float v : buffer) maxAmp = Math.max(maxAmp, Math.abs(v));
        if (maxAmp > 0.98f) return 0.98 / maxAmp;
        return 1.0d;
    }

    /**
     * Mixes and writes the first chunk from position 0 before playback starts. It leaves
     * writePosition at bufferSize, so playLoop continues exactly where the prefill ended.
     */
    private final void prefill(AudioTrack audioTrack) {
        this.writePosition = 0L;
        short[] chunk = new short[this.bufferSize];
        // The shared fields are read once, so the whole chunk uses one consistent spec and one set
        // of settings.
        PatternSpec patternSpec = this.spec;
        ClickSynth.PackSamples packSamples = this.clickSamples;
        ClickSynth.AlignedSamples alignedSamples = this.accentSamples;
        float f = this.volume;
        long j = this.muteUntil;
        for (int i = 0; i < this.bufferSize; i++) {
            chunk[i] = PcmUtil.toPcm16(mixAt(i, patternSpec, packSamples, alignedSamples, f, j));
        }
        this.writePosition = this.bufferSize;
        audioTrack.write(chunk, 0, this.bufferSize);
    }

    /**
     * Sums every click's current sample, adds the guides when the spec is one-shot or n is below
     * the mute position j, then scales by the volume f and the spec gain.
     */
    private final double mixAt(long n, PatternSpec patternSpec, ClickSynth.PackSamples clickSamples, ClickSynth.AlignedSamples alignedSamples, float f, long j) {
        double acc = 0.0;
        List clicks = patternSpec.getClicks();
        for (Object obj : clicks) acc += clickSample(n, (Click)obj, patternSpec, clickSamples, alignedSamples);
        if (patternSpec.isOneShot() || n < j) {
            List guides = patternSpec.getGuides();
            for (Object obj : guides) acc += clickSample(n, (Click)obj, patternSpec, clickSamples, alignedSamples);
        }
        return acc * f * patternSpec.getGain();
    }

    /**
     * Runs on its own thread until running clears or the track becomes null, mixing one chunk at a
     * time starting from the position where the prefill ended.
     */
    private static final void playLoop(RhythmAudioEngine engine) {
        try { android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO); } catch (Exception e) { Log.w("mopi", "rhythm setThreadPriority failed: " + e); }
        short[] chunk = new short[engine.bufferSize];
        // Read once at the start. After that the local counter is authoritative, and the field
        // only reports its value.
        long position = engine.writePosition;
        while (engine.running.get()) {
            AudioTrack audioTrack = engine.track;
            if (audioTrack == null) return;
            // While the track is not playing, the loop re-checks without mixing or writing.
            if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) continue;
            // A fresh snapshot per chunk means a setter's change takes effect at the next chunk
            // boundary, never mid-chunk.
            PatternSpec patternSpec = engine.spec;
            ClickSynth.PackSamples packSamples = engine.clickSamples;
            ClickSynth.AlignedSamples alignedSamples = engine.accentSamples;
            float f = engine.volume;
            long j = engine.muteUntil;
            for (int i = 0; i < engine.bufferSize; i++) {
                chunk[i] = PcmUtil.toPcm16(engine.mixAt(position + i, patternSpec, packSamples, alignedSamples, f, j));
            }
            position += engine.bufferSize;
            // Published before the write, so configure sees the position of data that is already
            // queued.
            engine.writePosition = position;
            audioTrack.write(chunk, 0, engine.bufferSize);
        }
    }

    /**
     * Returns the click's sample value at absolute position time, or 0 when the click is not
     * sounding. Loop example: with bar 48000, anchor 0 and offset 12000, time 61000 gives diff
     * 1000, so sound[1000] plays. At time 50000, diff is 38000, which is audible only if the sound
     * is that long.
     */
    private final double clickSample(long time, Click click, PatternSpec patternSpec, ClickSynth.PackSamples clickSamples, ClickSynth.AlignedSamples alignedSamples) {
        long offset = click.getOffset();
        long diff = time - patternSpec.getAnchor() - offset;
        if (!patternSpec.isOneShot()) {
            long barSamples = patternSpec.getBarSamples();
            // Java's % keeps the dividend's sign, so a negative difference is shifted into the
            // range 0 to barSamples-1.
            diff = diff % barSamples;
            if (diff < 0) diff += barSamples;
            // time - diff is the start of the occurrence now sounding. An occurrence that starts
            // before muteBefore stays silent for its whole length.
            if (patternSpec.getMuteBefore() > 0 && time - diff < patternSpec.getMuteBefore()) return 0.0;
        }
        // One-shot clicks skip the modulus, so each is silent before its offset and then sounds
        // once.
        if (diff < 0) return 0.0;
        // The role picks the sample set: pack samples, subdivision guides or aligned accents
        float[] sound;
        switch (click.getRole()) {
            case 0: sound = clickSamples.getAccent(); break;
            case 1: sound = clickSamples.getClick(); break;
            case 7: if (guideSamples == null || (sound = guideSamples.getAccent()) == null) return 0.0; break;
            case 8: if (guideSamples == null || (sound = guideSamples.getClick()) == null) return 0.0; break;
            case 9: if (guideSamples == null || (sound = guideSamples.getGuide()) == null) return 0.0; break;
            case 3: if (alignedSamples == null || (sound = alignedSamples.getLow()) == null) return 0.0; break;
            case 4: if (alignedSamples == null || (sound = alignedSamples.getHigh()) == null) return 0.0; break;
            case 5: if (alignedSamples == null || (sound = alignedSamples.getLowAlign()) == null) return 0.0; break;
            case 6: if (alignedSamples == null || (sound = alignedSamples.getHighAlign()) == null) return 0.0; break;
            // Role 2, used by the tap and frame guides, lands here and plays the pack's guide
            // sound.
            default: sound = clickSamples.getGuide(); break;
        }
        // Past the end of its sample, a click is silent until its next occurrence.
        if (diff >= sound.length) return 0.0;
        return sound[(int)diff];
    }

    /**
     * Restarts from position 0. Any earlier thread is stopped first and the track is built on
     * first use. running is set before the thread exists, and one chunk is queued before play so
     * the thread can keep writing without a gap.
     */
    public final void start() {
        stop();
        if (this.track == null) createTrack();
        this.running.set(true);
        AudioTrack audioTrack = this.track;
        if (audioTrack == null) return;
        prefill(audioTrack);
        audioTrack.play();
        final RhythmAudioEngine engine = this;
        Thread t = new Thread(() -> playLoop(engine));
        t.start();
        this.playThread = t;
    }

    public final void stop() {
        this.running.set(false);
        Thread thread = this.playThread;
        // A thread that calls stop on itself is not joined, since join would wait for its own end.
        boolean joined = thread == null || thread == Thread.currentThread();
        if (!joined) {
            // A short first wait gives the loop time to exit after seeing the cleared flag.
            try { thread.join(60L); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            joined = !thread.isAlive();
        }
        try {
            AudioTrack audioTrack = this.track;
            // The track is stopped only when it is not already stopped.
            if (audioTrack != null && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) audioTrack.stop();
        } catch (IllegalStateException e) {
            Log.w("mopi", "rhythm track stop failed: " + e);
        }
        // If the first wait was not enough, this waits longer, now that the track is stopped.
        if (!joined && thread != null) {
            try { thread.join(200L); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
        this.playThread = null;
    }

    /**
     * Lets guides sound until the end of the loop now playing. With loopLength 48000 and position
     * 100000, 100000/48000 is 2, so muteUntil becomes 3*48000 = 144000. A loop length of 0 or less
     * turns guides off at once.
     */
    public final void updateAnchor() {
        int loopLen = this.loopLength;
        if (loopLen <= 0) {
            this.muteUntil = 0L;
            return;
        }
        long pos = this.playbackPosition();
        long currentLoop = pos / loopLen + 1L;
        this.muteUntil = currentLoop * loopLen;
    }

    /**
     * Builds a looping bar from slot indices. At 120 bpm and 48000 Hz a beat is 24000 samples;
     * with 4 slots per beat a step is 6000, so slot 5 sits at 30000. With 4 beats per bar the loop
     * is 96000 samples.
     */
    public final void setPattern(RhythmPattern pattern, int bpm) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        double secondsPerBeat = 60.0 / bpm;
        double samplesPerBeat = secondsPerBeat * this.sampleRate;
        double samplesPerStep = samplesPerBeat / pattern.getSlotsPerBeat();
        double loopSamples = pattern.getBeatsPerBar() * samplesPerBeat;
        // Kept at 1 or more because clickSample takes the position modulo this value, and a
        // modulus of zero throws.
        int bar = RangesKt.coerceAtLeast((int)loopSamples, 1);
        this.beatLength = samplesPerBeat;
        this.stepLength = samplesPerStep;
        this.loopLength = bar;
        List<Integer> clickSlots = pattern.getClickSlots();
        List<Click> clicks = new ArrayList<>();
        for (Integer slot : clickSlots) {
            int s = slot;
            int offset = (int)(s * samplesPerStep);
            // Accent slots play the pack accent; all other slots play the plain click.
            int role = pattern.isAccent(s) ? 0 : 1;
            clicks.add(new Click(offset, role));
        }
        List<Integer> tapSlots = pattern.getTapSlots();
        List<Click> taps = new ArrayList<>();
        for (Integer slot : tapSlots) {
            int offset = (int)(slot * samplesPerStep);
            // Taps go in the guide list, so they sound only while guides are allowed.
            taps.add(new Click(offset, 2));
        }
        this.spec = new PatternSpec(bar, clicks, taps, false, 0.0, 0L, 0L, 120, null);
    }

    /**
     * Plays one accent click per second, since the loop is sampleRate samples long.
     */
    public final void setIdle() {
        int bar = this.sampleRate;
        this.beatLength = bar;
        this.stepLength = bar;
        this.loopLength = bar;
        Click first = new Click(0, 0);
        this.spec = new PatternSpec(bar, CollectionsKt.listOf(first), CollectionsKt.emptyList(), false, 0.0, 0L, 0L, 120, null);
    }

    /**
     * Bit 4 in mask replaces subdivision with 1; bpm and polyTicks are always passed on as given.
     */
    public static /* synthetic */ void configure$default(RhythmAudioEngine engine, int bpm, int polyTicks, int subdivision, int mask, Object obj) {
        if ((mask & 4) != 0) subdivision = 1;
        engine.configure(bpm, polyTicks, subdivision);
    }

    /**
     * Builds a polyrhythm bar of poly beats, each optionally split into subdiv ticks. If the
     * engine is already playing, it phases the new bar to follow on from the old one.
     */
    public final void configure(int bpm, int polyTicks, int subdivision) {
        TempoUtils tempoUtils = TempoUtils.INSTANCE;
        int poly = tempoUtils.clampBeats(polyTicks);
        int safeBpm = tempoUtils.clampBpm(bpm);
        double secondsPerBeat = 60.0 / safeBpm;
        double beatSamples = secondsPerBeat * this.sampleRate;
        int poMod = tempoUtils.scaleByBeats(beatSamples, poly);
        long anchor = 0L;
        long muteUntil = 0L;
        double currentBeat = this.beatLength;
        // Phase carry-over needs a running engine, an earlier configure call and a known beat
        // length. Otherwise the new bar starts at anchor 0 with nothing muted.
        if (this.running.get() && this.barSteps > 0 && currentBeat > 0.0) {
            long elapsed = this.writePosition;
            long anchorPosition = this.spec.getAnchor();
            // Counts beats since the old anchor, rounded up to the next beat boundary at or after
            // the queued position; for example, (100000 - 0) / 24000 rounds up to 5.
            long loops = (long)Math.ceil((elapsed - anchorPosition) / currentBeat);
            loops = RangesKt.coerceAtLeast(loops, 0L);
            // The index of that beat within the old bar; with barSteps 4, beat 5 has index 1.
            int cycles = (int)(loops % this.barSteps);
            muteUntil = tempoUtils.capTime(anchorPosition + MathKt.roundToLong(loops * currentBeat), elapsed, MathKt.roundToLong(beatSamples));
            // Moves the anchor back so that muteUntil falls on beat (cycles % poly) of the new
            // bar. For example, index 1 with a 24000-sample beat puts the anchor 24000 samples
            // before muteUntil.
            anchor = muteUntil - MathKt.roundToLong((cycles % poly) * beatSamples);
        }
        int subdiv = tempoUtils.clampSubdivision(subdivision);
        // Guide samples are built once and reused by later calls.
        if (subdiv > 1 && this.guideSamples == null) {
            ClickSynth.PackSamples raw = ClickSynth.INSTANCE.createGuideSamples(this.sampleRate);
            this.guideSamples = new ClickSynth.PackSamples(
                Waveforms.scale(Companion, raw.getAccent(), 0.75f),
                Waveforms.scale(Companion, raw.getClick(), 0.75f),
                Waveforms.scale(Companion, raw.getGuide(), 0.55f)
            );
        }
        this.barSteps = poly;
        this.beatLength = beatSamples;
        this.stepLength = beatSamples;
        this.tickLength = beatSamples / subdiv;
        this.loopLength = poMod;
        // Indexed as beat*subdiv+tick, so it must hold poly*subdiv tick offsets.
        List taps = tempoUtils.tickOffsets(beatSamples, poly, subdiv);
        Iterable noteRange = RangesKt.until(0, poly);
        ArrayList<Click> clickList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(noteRange, 10));
        Iterator noteIterator = noteRange.iterator();
        while (noteIterator.hasNext()) {
            int note = ((IntIterator) noteIterator).nextInt();
            boolean first = tempoUtils.isGroupStart(note, poly);
            // Subdivided bars use the guide set's accent and click (roles 7 and 8) for beats;
            // undivided bars use the pack's (roles 0 and 1).
            int role = (subdiv > 1) ? (first ? 7 : 8) : (first ? 0 : 1);
            // With subdiv 2 and poly 3, beats take ticks 0, 2 and 4, and the guides below take
            // ticks 1, 3 and 5.
            int tapIndex = note * subdiv;
            clickList.add(new Click(((Number)taps.get(tapIndex)).intValue(), role));
        }
        List<Click> guidesList;
        if (subdiv <= 1) {
            guidesList = CollectionsKt.emptyList();
        } else {
            Iterable beatRange = RangesKt.until(0, poly);
            guidesList = new ArrayList<>();
            Iterator beatIterator = beatRange.iterator();
            while (beatIterator.hasNext()) {
                int beat = ((IntIterator) beatIterator).nextInt();
                Iterable subRange = RangesKt.until(1, subdiv);
                Iterator subIterator = subRange.iterator();
                while (subIterator.hasNext()) {
                    int sub = ((IntIterator) subIterator).nextInt();
                    int tapIndex = beat * subdiv + sub;
                    guidesList.add(new Click(((Number)taps.get(tapIndex)).intValue(), 9));
                }
            }
        }
        List<Click> clicksFinal = clickList;
        // Mask 24 resets only oneShot and gain, so the computed anchor and muteUntil are kept,
        // with muteUntil used as muteBefore. The muteUntil field itself is left unchanged.
        this.spec = new PatternSpec(poMod, clicksFinal, guidesList, false, 0.0, anchor, muteUntil, 24, null);
        this.anchor = anchor;
    }

    /**
     * Builds a two-hand sequence loop. Its aligned accents are created from the current pack on
     * first use.
     */
    public final void setSequencePattern(PolyrhythmPattern pattern, int bpm) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        if (this.accentSamples == null) {
            this.accentSamples = ClickSynth.INSTANCE.createAlignedSamples(this.pack, this.sampleRate);
        }
        double secondsPerBeat = 60.0 / bpm;
        double beatSamples = secondsPerBeat * this.sampleRate;
        double sequenceSamples = pattern.duration(bpm, getSampleRate());
        double perNote = pattern.normalizedDuration(bpm, getSampleRate());
        this.beatLength = beatSamples;
        this.stepLength = perNote;
        this.loopLength = RangesKt.coerceAtLeast((int)sequenceSamples, 1);
        List<Integer> beats = pattern.commonBeats();
        Set<Integer> beatSet = CollectionsKt.toSet(beats);
        List<Click> clickList = new ArrayList<>();
        // Beats shared by both hands get both aligned sounds at the same offset. Converting
        // commonBeats to a set removes duplicate entries.
        for (Integer beat : beatSet) {
            int note = (int)(beat * perNote);
            clickList.add(new Click(note, 5));
            clickList.add(new Click(note, 6));
        }
        Hand[] handValues = Hand.getEntries().toArray(new Hand[0]);
        for (Hand hand : handValues) {
            // The left hand uses role 3 (low); any other hand uses role 4 (high).
            int role = (hand == Hand.LEFT) ? 3 : 4;
            List<Integer> positions = pattern.beatPositions(hand);
            for (Integer beat : positions) {
                int note = (int)(beat * perNote);
                int beatValue = beat;
                // Shared beats were already placed above, so each hand skips them here.
                if (beatSet.contains(beatValue)) continue;
                clickList.add(new Click(note, role));
            }
        }
        // Mask 104 keeps the normalized gain but sets anchor and muteBefore to 0.
        this.spec = new PatternSpec(this.loopLength, clickList, CollectionsKt.emptyList(), false,
            normalizeGain(clickList, this.loopLength, this.accentSamples), 0L, 0L, 104, null);
    }

    /**
     * A fixed two-second bar of four half-second steps: an accent at step 0, clicks at steps 1 and
     * 3, and a guide at step 2. At 48000 Hz each step is 24000 samples.
     */
    public final void setQuarterNotes() {
        double stepSamples = this.sampleRate * 0.5d;
        int bar = (int)(4 * stepSamples);
        this.beatLength = stepSamples;
        this.stepLength = stepSamples;
        this.loopLength = bar;
        Click downbeat = new Click(0, 0);
        Click secondBeat = new Click((int)stepSamples, 1);
        Click fourthBeat = new Click((int)(3 * stepSamples), 1);
        List clicks = CollectionsKt.listOf(downbeat, secondBeat, fourthBeat);
        Click g = new Click((int)(stepSamples * 2), 2);
        List guides = CollectionsKt.listOf(g);
        this.spec = new PatternSpec(bar, clicks, guides, false, 0.0, 0L, 0L, 120, null);
    }

    /**
     * Plays a one-shot list of frames measured from sample 0. Each click frame is a pair of
     * position and accent flag; guide frames are plain positions. Offsets are cast to int.
     */
    public final void setFrames(List clickFrames, List guideFrames, boolean softEcho) {
        Intrinsics.checkNotNullParameter(clickFrames, "clickFrames");
        Intrinsics.checkNotNullParameter(guideFrames, "guideFrames");
        List<Click> clicks = new ArrayList<>();
        for (Object frame : clickFrames) {
            Pair p = (Pair)frame;
            int offset = (int)((Number)p.component1()).longValue();
            boolean hasOffset = (Boolean)p.component2();
            int role = hasOffset ? 0 : 1;
            clicks.add(new Click(offset, role));
        }
        List guides = new ArrayList<>();
        for (Object frameObj : guideFrames) {
            long frame = ((Number)frameObj).longValue();
            int offset = (int)frame;
            Click g = new Click(offset, 2);
            guides.add(g);
        }
        double gain = softEcho ? 0.7 : 1.0;
        // Bar length 1 is never used as a modulus here, because oneShot skips it. Mask 96 keeps
        // oneShot and the 0.7 or 1.0 gain.
        this.spec = new PatternSpec(1, clicks, guides, true, gain, 0L, 0L, 96, null);
    }

    /**
     * Estimates the frame now being heard as the last hardware timestamp plus the time since it;
     * for example, 10 ms at 48000 Hz adds 480 frames. Without a timestamp it falls back to the
     * head position, and with no track it returns 0.
     */
    public final long playbackPosition() {
        AudioTrack audioTrack = this.track;
        if (audioTrack == null) return 0L;
        AudioTimestamp ts = new AudioTimestamp();
        if (audioTrack.getTimestamp(ts)) {
            long nanosElapsed = System.nanoTime() - ts.nanoTime;
            long framesPlayed = nanosElapsed * this.sampleRate / 1_000_000_000L;
            return ts.framePosition + framesPlayed;
        }
        return audioTrack.getPlaybackHeadPosition();
    }

    public final int getLoopLength() { return this.loopLength; }
    public final double getBeatLength() { return this.beatLength; }
    public final long getAnchor() { return this.anchor; }
    public final double getSampleRate() { return this.sampleRate; }
    public final double getStepLength() { return this.stepLength; }
    public final double getTickLength() { return this.tickLength; }

    /**
     * Stops playback, flushes and releases the track, then drops it so the next start builds a new
     * one.
     */
    public final void release() {
        stop();
        try {
            AudioTrack audioTrack = this.track;
            if (audioTrack != null) audioTrack.flush();
            AudioTrack audioTrack2 = this.track;
            if (audioTrack2 != null) audioTrack2.release();
        } catch (Exception e) {
            Log.w("mopi", "rhythm track release failed: " + e);
        }
        this.track = null;
    }

    public final void setMuted(boolean muted) {
        // true keeps guides on at every position; false leaves them only in one-shot specs.
        this.muteUntil = muted ? Long.MAX_VALUE : 0L;
    }

    public final void setPack(RhythmSound pack) {
        Intrinsics.checkNotNullParameter(pack, "pack");
        // Returns early for the same pack, skipping sample regeneration.
        if (pack == this.pack) return;
        this.pack = pack;
        this.clickSamples = ClickSynth.INSTANCE.createClickSamples(pack, this.sampleRate);
        // Aligned samples are rebuilt only if they already exist; otherwise setSequencePattern
        // creates them from the new pack when first needed.
        if (this.accentSamples != null) {
            this.accentSamples = ClickSynth.INSTANCE.createAlignedSamples(pack, this.sampleRate);
        }
    }

    public final void setVolume(float volume) {
        // The input is clamped to 0..1 before conversion to gain.
        this.volume = DecibelConverter.INSTANCE.normalizedToGain(RangesKt.coerceIn(volume, 0.0f, 1.0f));
    }
}
