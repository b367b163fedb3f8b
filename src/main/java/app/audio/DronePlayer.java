/*
 * Plays a continuous tone on a background thread by writing blocks of samples from a voice into a
 * mono 16-bit AudioTrack. start either keeps an already running loop alive by setting sustain, or
 * builds a new track and render thread stamped with a new generation value. requestStop and stop
 * end the tone by clearing sustain and/or running, which the render loop checks once per block.
 * The render loop also reads frequency and sustain at the start of each block. lock makes start's
 * re-arm and the loop's decision to finish exclusive. When the loop exits, onDone is posted to the
 * main looper, and it runs only if no later start or stop has changed generation.
 */
package app.audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import app.rhythm2.PlaybackControl;
import tuner2.DroneOscillator;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DronePlayer {

    /**
     * Called once per render loop with the sample rate and the current frequency, both boxed as
     * Double; the result is cast to PlaybackControl.
     */
    private final kotlin.jvm.functions.Function2 voiceFactory;

    private final String threadName;

    private final int sampleRate;
    private final Handler mainHandler;

    /**
     * Set by start and cleared by the loop's own exit, stop or requestStop(false); the loop runs
     * only while it is true.
     */
    private final AtomicBoolean running;
    private volatile double frequency;
    private final Object lock;

    /**
     * While false, a running loop may finish after its current block; start sets it to keep the
     * tone going.
     */
    private volatile boolean sustain;

    /**
     * Incremented by start and by stop; each render thread captures the value it started with so a
     * finished older thread cannot fire onDone.
     */
    private int generation;
    private Thread thread;

    public DronePlayer(kotlin.jvm.functions.Function2 makeVoice, String threadName) {
        this.voiceFactory = makeVoice;
        this.threadName = threadName;
        this.sampleRate = AudioConfig.INSTANCE.getSampleRate();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.running = new AtomicBoolean(false);
        this.frequency = 440.0;
        this.lock = new Object();
    }

    /**
     * Bit 1 of defaults substitutes a factory that builds a DroneOscillator through newVoice; bit
     * 2 substitutes the thread name "TunerDrone".
     */
    public DronePlayer(kotlin.jvm.functions.Function2 makeVoice, String threadName, int defaults, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((defaults & 1) != 0
                ? (kotlin.jvm.functions.Function2) (rate, freq) -> newVoice(((Double) rate).doubleValue(), ((Double) freq).doubleValue())
                : makeVoice, (defaults & 2) != 0 ? "TunerDrone" : threadName);
    }

    private static PlaybackControl newVoice(double sampleRate, double frequency) {
        return new DroneOscillator(sampleRate, frequency);
    }

    /**
     * Returns null when the minimum buffer size query returns zero or a negative error code, or
     * when the builder throws; the buffer is twice the minimum, e.g. 3840 bytes becomes 7680.
     */
    private final AudioTrack createTrack() {
        int minBufferSize = AudioTrack.getMinBufferSize(this.sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (minBufferSize <= 0) {
            return null;
        }
        int minSize = minBufferSize * 2;
        try {
            return new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(sampleRate)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                            .build())
                    .setBufferSizeInBytes(minSize)
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    private final void renderLoop(AudioTrack track) {
        // The voice is built once per thread with the frequency at that moment; later changes
        // reach it through setSpeed each block.
        PlaybackControl voice = (PlaybackControl) voiceFactory.invoke((double) sampleRate, frequency);
        // Each block is four times the configured frames per buffer, so frequency and sustain
        // changes take effect at most one such block late.
        int blockSize = PcmUtil.blockSize() * 4;
        short[] shorts = new short[blockSize];
        try {
            track.play();
            while (running.get()) {
                voice.setSpeed(frequency);
                voice.setEnabled(sustain);
                for (int i = 0; i < blockSize; i++) {
                    shorts[i] = PcmUtil.toPcm16(voice.getSpeed());
                }
                // A negative return is an AudioTrack error code, so writing stops and cleanup
                // runs.
                if (track.write(shorts, 0, blockSize) < 0) {
                    break;
                }
                if (!sustain && voice.isEnabled()) {
                    boolean finished = false;
                    // start checks running and sets sustain under the same lock, so either start
                    // re-arms before this recheck and the loop continues, or running is cleared
                    // here first and start builds a fresh track.
                    synchronized (lock) {
                        if (!sustain) {
                            running.set(false);
                            finished = true;
                        }
                    }
                    if (finished) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Playback failed; fall through to cleanup
        } finally {
            // Runs on every exit, including exceptions, so running and sustain are reset before
            // the track is stopped and released.
            running.set(false);
            sustain = false;
            try {
                track.stop();
            } catch (Exception e) {
                // Already stopped, ignore
            }
            track.release();
        }
    }

    /**
     * Bit 2 of i drops onDone, so the tone ends without a callback.
     */
    public static boolean startDefault(DronePlayer dronePlayer, double d, kotlin.jvm.functions.Function0 function0, int i, Object obj) {
        if ((i & 2) != 0) {
            function0 = null;
        }
        return dronePlayer.start(d, function0);
    }

    /**
     * Runs on the render thread; posting moves both the generation check and onDone onto the main
     * looper.
     */
    private final void runAndNotify(AudioTrack track, int gen, kotlin.jvm.functions.Function0 onDone) {
        renderLoop(track);
        mainHandler.post(() -> {
            if (gen == generation && onDone != null) {
                onDone.invoke();
            }
        });
    }

    /**
     * Bit 1 of i makes z default to true, which only clears sustain.
     */
    public static void requestStopDefault(DronePlayer dronePlayer, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = true;
        }
        dronePlayer.requestStop(z);
    }

    public final boolean isPlaying() {
        // A tone winding down after requestStop(true) reports false here even though the loop may
        // still be writing.
        return running.get() && sustain;
    }

    public final void stop() {
        // Incrementing first means any onDone already posted by the old thread sees a mismatched
        // generation and is skipped.
        generation++;
        running.set(false);
        sustain = false;
        Thread thread = this.thread;
        if (thread != null) {
            try {
                // Waits at most 500 ms; an interrupt is rethrown unchecked through sneakyThrow.
                thread.join(500L);
            } catch (InterruptedException e) {
                throw sneakyThrow(e);
            }
        }
        this.thread = null;
    }

    public final void setFrequency(double d) {
        frequency = d;
    }

    /**
     * If a loop is running, this only sets sustain and returns true; the running thread keeps its
     * original onDone. Otherwise it waits up to 200 ms for the previous thread to release its
     * track, returns false if no track can be built, and starts a new thread.
     */
    public final boolean start(double frequency, final kotlin.jvm.functions.Function0 onDone) {
        this.frequency = frequency;
        synchronized (lock) {
            if (running.get()) {
                sustain = true;
                return true;
            }
        }
        Thread thread = this.thread;
        if (thread != null) {
            try {
                thread.join(200L);
            } catch (InterruptedException e) {
                throw sneakyThrow(e);
            }
        }
        final AudioTrack track = createTrack();
        if (track == null) {
            return false;
        }
        generation++;
        running.set(true);
        sustain = true;
        final int gen = generation;
        Thread thread2 = new Thread(() -> runAndNotify(track, gen, onDone));
        thread2.setName(threadName);
        thread2.start();
        this.thread = thread2;
        return true;
    }

    /**
     * Does nothing when no loop is running. With z true only sustain is cleared and the loop
     * decides when to finish; with z false running is also cleared, so the loop exits after its
     * current block.
     */
    public final void requestStop(boolean z) {
        if (!running.get()) {
            return;
        }
        sustain = false;
        if (z) {
            return;
        }
        running.set(false);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
