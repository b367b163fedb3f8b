/*
 * Records audio input on a background thread, estimates pitch over a sliding window and posts note
 * readings to listeners on the main thread. start picks a working AudioRecord setup through
 * createRecorder, sizes the window with Companion.bufferSizeFor and launches captureLoop, which
 * reads, downmixes, detects, smooths and converts each window with NoteNames. The volatile
 * generation counter links the threads: start and stopRecording bump it, the loop exits once it
 * differs from its starting value, and deliverPitch and notifyStopped drop callbacks from an older
 * run. A failed read ends the loop, after which notifyStopped stops the engine and calls the stop
 * listener.
 */
package app.audio;

import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.rhythm2.PitchTrainer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import tuner2.NoteNames;
import tuner2.PitchDetector;
import tuner2.PitchEstimate;
import tuner2.PitchSmoother;
import tuner2.TunerInputSource;
import tuner2.TunerReading;
import kotlin.collections.ArraysKt;

import java.util.List;

public final class AudioPitchEngine {
    public static final Companion companion = new Companion(null);
    public static final int defaultBufferSize = 8;
    /**
     * Reset on each start. It receives the raw frequency, or null when the detector finds none,
     * and may return null itself.
     */
    private final PitchSmoother smoother;
    /**
     * Bound to the main looper, so deliverPitch and notifyStopped run there rather than on the
     * capture thread.
     */
    private final Handler mainHandler;
    // bumped on every start and stop so a running capture loop and its posted callbacks become stale
    private volatile int generation;
    /**
     * Set only once a recorder is confirmed to be recording. stopRecording clears it before the
     * recorder is stopped and released.
     */
    private AudioRecord recorder;
    /**
     * Non-null exactly while a capture run is active. start uses it to return early, and isRunning
     * reports it.
     */
    private Thread captureThread;
    private final int requestedSampleRate;
    /**
     * Queried for every reading in captureLoop, so a changed reference applies to the next window.
     * It defaults to PitchTrainer's reference.
     */
    private Function0 referenceSupplier;
    /**
     * Invoked on the main thread with a TunerReading, or with null when no smoothed frequency is
     * available.
     */
    private Function1 pitchListener;
    private Function0 stopListener;

    public AudioPitchEngine(int requestedSampleRate) {
        this.requestedSampleRate = requestedSampleRate;
        smoother = new PitchSmoother();
        mainHandler = new Handler(Looper.getMainLooper());
        referenceSupplier = () -> AudioPitchEngine.defaultReference();
    }

    /**
     * Bit 0 of the mask marks the sample rate as omitted. With mask 1 the rate comes from
     * AudioConfig and the first argument is ignored; with mask 0 the first argument is used.
     */
    public AudioPitchEngine(int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this((i2 & 1) != 0 ? AudioConfig.INSTANCE.getSampleRate() : i);
    }

    private static final int defaultReference() {
        return PitchTrainer.INSTANCE.getReferenceHz();
    }

    /**
     * Describes the device the active recorder is routed to, passing its type and its product name
     * (as a string, or null) to TunerInputSource.create. With no recorder or no routed device it
     * returns the default source.
     */
    public final TunerInputSource getRoutedDevice() {
        AudioRecord audioRecord = recorder;
        if (audioRecord != null) {
            AudioDeviceInfo device = audioRecord.getRoutedDevice();
            if (device != null) {
                int type = device.getType();

                CharSequence productName = device.getProductName();
                return TunerInputSource.Companion.create(type, productName != null ? productName.toString() : null);
            }
        }
        return TunerInputSource.Companion.getDefault();
    }

    public final boolean isRunning() {
        return captureThread != null;
    }

    public final void stop() {
        stopRecording();
    }

    public final void setPitchListener(Function1 listener) {
        pitchListener = listener;
    }

    public final void setStopListener(Function0 listener) {
        stopListener = listener;
    }

    /**
     * Returns true at once if a capture run exists. Returns false when no configuration
     * initializes, when startRecording throws, or when the recorder is not recording afterward. In
     * each failure the new recorder is released and the engine's state is left unchanged.
     */
    public final boolean start() {
        if (captureThread != null) {
            return true;
        }
        AudioRecord newRecorder = createRecorder();
        if (newRecorder == null) {
            return false;
        }
        try {
            newRecorder.startRecording();
        } catch (IllegalStateException e) {
            newRecorder.release();
            return false;
        }
        // startRecording may return without recording. Such a recorder is stopped, released and not
        // kept.
        if (newRecorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            newRecorder.stop();
            newRecorder.release();
            return false;
        }
        recorder = newRecorder;
        smoother.reset();
        // Read back from the recorder because createRecorder may have fallen back from the
        // requested rate to 48000 or 44100.
        int sampleRate = newRecorder.getSampleRate();
        // Window length in frames: 4096 at both 48000 Hz and 44100 Hz.
        int bufferSize = companion.bufferSizeFor(sampleRate);
        final PitchDetector detector = new PitchDetector((double) sampleRate, bufferSize);
        // Frames read per loop pass: 50 ms of audio, but never fewer than 1024. So 48000 Hz gives
        // 2400 and 16000 Hz gives 1024.
        final int analysisStep = Math.max(1024, (int) (((double) sampleRate) * 0.05d));
        // The new value becomes this run's identity; the thread and every callback it posts
        // compare against it.
        generation++;
        int gen = generation;
        captureThread = new Thread(() -> AudioPitchEngine.runCapture(AudioPitchEngine.this, newRecorder, gen, detector, analysisStep, bufferSize), "TunerEngine");
        captureThread.start();
        return true;
    }

    /**
     * Bumps the generation first, so the loop exits and queued callbacks from this run are
     * ignored. Stopping the recorder lets a blocking read return, the join waits up to one second
     * for the thread, and only then is the recorder released. When nothing runs, the call only
     * bumps the generation.
     */
    public final void stopRecording() {
        int i = generation + 1;
        generation = i;
        AudioRecord active = recorder;
        recorder = null;
        Thread thread = captureThread;
        captureThread = null;
        if (active != null) {
            try {
                // A failure to stop is ignored, so the join and release still take place.
                active.stop();
            } catch (IllegalStateException e) {
            }
        }
        if (thread != null) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                // Passes the InterruptedException on unchanged through a method that declares no
                // checked exception.
                throw rethrow(e);
            }
        }
        if (active != null) {
            active.release();
        }
    }

    // rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns the first recorder that reports STATE_INITIALIZED, or null when every combination
     * fails. Rates that are zero or negative are skipped.
     */
    private final AudioRecord createRecorder() {
        List rates = ArraysKt.toList(new int[]{requestedSampleRate, 48000, 44100});
        // Source order depends on API level 24. The first combination that initializes wins, with
        // float tried before 16-bit and stereo before mono.
        int[] sources = Build.VERSION.SDK_INT >= 24 ? new int[]{MediaRecorder.AudioSource.UNPROCESSED, MediaRecorder.AudioSource.VOICE_RECOGNITION} : new int[]{MediaRecorder.AudioSource.VOICE_RECOGNITION};
        int[] encodings = {AudioFormat.ENCODING_PCM_FLOAT, AudioFormat.ENCODING_PCM_16BIT};
        int[] channelConfigs = {AudioFormat.CHANNEL_IN_STEREO, AudioFormat.CHANNEL_IN_MONO};
        for (Number number : (List<Number>) rates) {
            int rate = number.intValue();
            if (rate > 0) {
                for (int source : sources) {
                    for (int channelConfig : channelConfigs) {
                        for (int encoding : encodings) {
                            // A non-positive result means the platform rejects this combination,
                            // so no recorder is built for it.
                            int minimum = AudioRecord.getMinBufferSize(rate, channelConfig, encoding);
                            if (minimum > 0) {
                                int bytesPerSample = encoding == AudioFormat.ENCODING_PCM_FLOAT ? 4 : 2;
                                int channels = channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
                                // Byte size is the larger of twice the platform minimum and room
                                // for four analysis windows across all channels. At 48000 Hz with
                                // float stereo the second term is 4096 × 4 × 4 × 2 = 131072 bytes.
                                int bufferSize = Math.max(minimum * 2, (companion.bufferSizeFor(rate) * 4 * bytesPerSample) * channels);
                                AudioRecord audioRecord;
                                try {
                                    audioRecord = new AudioRecord(source, rate, channelConfig, encoding, bufferSize);
                                } catch (IllegalArgumentException e) {
                                    continue;
                                }
                                if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                                    return audioRecord;
                                }
                                // An uninitialized recorder is released before the next
                                // combination is tried.
                                audioRecord.release();
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Runs on the capture thread. Each pass reads up to analysisStep frames, turns them into float
     * mono samples and shifts them into a ring holding the newest bufferSize frames. Once the ring
     * is full, each pass detects, smooths and posts one reading. At 48000 Hz the 4096-frame window
     * is first full after the second 2400-frame read, and every later read yields a reading.
     */
    private final void captureLoop(AudioRecord record, int generation, PitchDetector detector, final int analysisStep, final int bufferSize) {
        float[] rawMono;
        double lastClarity;
        short[] pcmBuffer;
        int readSamples;
        int filledSamples;
        TunerReading reading;
        int audioFormat = record.getAudioFormat();
        // Format code 4 is AudioFormat.ENCODING_PCM_FLOAT; 16-bit input is read into shortBuffer
        // and scaled instead.
        boolean isFloat = audioFormat == 4;
        int channels = Math.max(1, record.getChannelCount());
        // Capacity counts interleaved samples, so a stereo read of 2400 frames asks for 4800
        // values.
        int capacity = analysisStep * channels;
        float[] ring = new float[bufferSize];
        float[] rawInterleaved = new float[capacity];
        // With one channel the read buffer already holds the mono signal, so mono aliases it and
        // no copy is made.
        float[] mono = channels > 1 ? new float[analysisStep] : rawInterleaved;
        float[] floatBuffer = rawInterleaved;
        short[] shortBuffer = isFloat ? null : new short[capacity];
        int filled = 0;
        double lastClarity2 = 0.0d;
        while (this.generation == generation) {
            if (isFloat) {
                rawMono = rawInterleaved;
                lastClarity = lastClarity2;
                pcmBuffer = shortBuffer;
                // Mode 0 is AudioRecord.READ_BLOCKING, so the call waits until the requested
                // samples arrive or the recorder is stopped.
                readSamples = record.read(floatBuffer, 0, capacity, 0);
            } else {
                Intrinsics.checkNotNull(shortBuffer);
                readSamples = record.read(shortBuffer, 0, capacity);
                rawMono = rawInterleaved;
                pcmBuffer = shortBuffer;
                lastClarity = lastClarity2;
                int sample = 0;
                for (int max = Math.max(readSamples, 0); sample < max; ++sample) {
                    // Divides by 32768 to map 16-bit values into -1..1: 16384 becomes 0.5 and
                    // -32768 becomes -1.0.
                    floatBuffer[sample] = pcmBuffer[sample] / 32768.0f;
                }
            }
            // A zero or negative count ends the loop. So does a generation change during the read,
            // which keeps a read that belongs to a stopped run from being processed.
            if ((readSamples <= 0) ||
                    (this.generation != generation)) {
                break;
            }
            // Integer division drops any trailing partial frame.
            int readFrames = readSamples / channels;
            if (readFrames > 0) {
                filledSamples = 0;
                if (channels > 1) {
                    // Multichannel input is reduced to the channel with the most energy in this
                    // read, not averaged.
                    companion.selectLoudestChannel(floatBuffer, readFrames, channels, mono);
                }
                // keep the newest bufferSize frames in the ring
                if (readFrames >= bufferSize) {
                    // Only the last bufferSize frames of a long read fit. Older frames are
                    // discarded, and the ring counts as full.
                    System.arraycopy(mono, readFrames - bufferSize, ring, filledSamples, bufferSize);
                    filled = bufferSize;
                } else {
                    // Shifts the older part left by readFrames and appends the new frames. With a
                    // 4096 ring and 2400 new frames, 1696 old frames stay at the front.
                    int keep = bufferSize - readFrames;
                    System.arraycopy(ring, readFrames, ring, filledSamples, keep);
                    System.arraycopy(mono, filledSamples, ring, keep, readFrames);
                    filled = Math.min(filled + readFrames, bufferSize);
                }
                // No detection runs until a full window has accumulated since start.
                if (filled >= bufferSize) {
                    PitchEstimate rawEstimate = detector.detectPitch(ring);
                    // Clarity comes from the latest estimate; when the detector returns null, the
                    // previous clarity is kept.
                    lastClarity2 = rawEstimate != null ? rawEstimate.getClarity() : lastClarity;
                    // A missing estimate is passed as null, and a null result from the smoother
                    // produces a null reading.
                    Number frequency = smoother.smooth(rawEstimate != null ? Double.valueOf(rawEstimate.getFrequency()) : null);
                    if (frequency != null) {
                        double frequencyValue = frequency.doubleValue();
                        double audibleClarity = lastClarity2;
                        reading = NoteNames.INSTANCE.frequencyToNote(frequencyValue, ((Number) referenceSupplier.invoke()).intValue(), audibleClarity);
                    } else {
                        reading = null;
                    }
                    TunerReading result = reading;
                    // Posts even a null reading, so the listener learns that no pitch is present.
                    // The generation stamp lets deliverPitch drop the reading after a stop.
                    this.mainHandler.post(() -> deliverPitch(this, generation, result));
                } else {
                    lastClarity2 = lastClarity;
                }
            } else {
                lastClarity2 = lastClarity;
            }
            shortBuffer = pcmBuffer;
            rawInterleaved = rawMono;
        }
        // Posted whether the loop ended through a failed read or a stop. notifyStopped acts only
        // in the first case, because a stop has already changed the generation.
        this.mainHandler.post(() -> notifyStopped(this, generation));
    }

    /**
     * Forwards the reading only if no start or stop has happened since it was posted.
     */
    private static final void deliverPitch(AudioPitchEngine audioEngine, int generation, TunerReading tunerReading) {
        if (audioEngine.generation == generation) {
            Function1 listener = audioEngine.pitchListener;
            if (listener != null) {
                listener.invoke(tunerReading);
            }
        }
    }

    /**
     * A matching generation means the loop ended on its own. stopRecording then bumps the
     * generation, joins the finishing thread and releases the recorder before the stop listener is
     * called.
     */
    private static final void notifyStopped(AudioPitchEngine audioEngine, int generation) {
        if (audioEngine.generation == generation) {
            audioEngine.stopRecording();
            Function0 listener = audioEngine.stopListener;
            if (listener != null) {
                listener.invoke();
            }
        }
    }

    private static final void runCapture(AudioPitchEngine audioEngine, AudioRecord record, int generation, PitchDetector detector, int analysisStep, int bufferSize) {
        audioEngine.captureLoop(record, generation, detector, analysisStep, bufferSize);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * Returns the smallest power of two, starting at 1024 and capped at 32768, that is at
         * least sampleRate × 0.0853 frames. 48000 gives exactly 4096, 96000 gives 8192, and 8000
         * or any non-positive rate gives 1024.
         */
        public final int bufferSizeFor(int sampleRate) {
            double seconds = 0.08533333333333333;
            int size = 1024;
            double target = sampleRate * seconds;
            int max = 32768;
            while (size < target && size < max) {
                size <<= 1;
            }
            return size;
        }

        /**
         * Sums the squared samples of each channel over the given frames, copies the channel with
         * the highest sum into out and returns its index. Ties keep the lower index because the
         * comparison is strict, and since the energy starts at -1, silent input picks channel 0.
         * With stereo frames (0.1, 0.5) and (0.2, -0.4), channel 0 sums to 0.05 and channel 1 to
         * 0.41, so channel 1 is copied.
         */
        public final int selectLoudestChannel(float[] interleaved, int frames, int channels, float[] out) {
            int index;
            Intrinsics.checkNotNullParameter(interleaved, "interleaved");
            Intrinsics.checkNotNullParameter(out, "out");
            // One channel or fewer is copied straight through and reported as channel 0.
            if (channels <= 1) {
                System.arraycopy(interleaved, 0, out, 0, frames);
                return 0;
            }
            int bestIndex = 0;
            double bestEnergy = -1.0;
            for (int channel = 0; channel < channels; channel++) {
                double energy = 0.0;
                for (index = channel; index < frames * channels; index += channels) {
                    double sample = interleaved[index];
                    energy += sample * sample;
                }
                if (energy > bestEnergy) {
                    bestIndex = channel;
                    bestEnergy = energy;
                }
            }
            for (index = 0; index < frames; index++) {
                out[index] = interleaved[(index * channels) + bestIndex];
            }
            return bestIndex;
        }
    }
}
