package app.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Plays the short game sound effects. Each effect is a run of tones (hertz and seconds; 0 Hz is a
 * noise burst), rendered once to 16-bit PCM and cached by name, then played on its own static
 * AudioTrack. The effect volume is a gain; in the reduced-effects mode only forced effects play.
 */
public final class SoundPoolPlayer {
    private static volatile SoundPoolPlayer instance;
    public static final Companion COMPANION = new Companion(null);

    private final int sampleRate;
    private final Map<String, short[]> rendered = new HashMap<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile float volume = 1.0f;
    private volatile boolean reduced;

    private SoundPoolPlayer() {
        this.sampleRate = AudioConfig.INSTANCE.getSampleRate();
    }

    public final void setVolume(float gain) {
        this.volume = Math.max(0.0f, Math.min(gain, 1.0f));
    }

    /** Turns the reduced-effects mode on or off (the "reduce sound effects" setting). */
    public final void setEnabled(boolean reduceEffects) {
        this.reduced = reduceEffects;
    }

    public final boolean shouldPlay(boolean forced) {
        return this.volume > 0.0f && (forced || !this.reduced);
    }

    /** Renders the effect now, so its first play starts without delay. */
    public final void prepare(String name, double[] tones) {
        render(name, tones);
    }

    public final void play(String name, double[] tones, boolean forced) {
        if (!shouldPlay(forced)) {
            return;
        }
        final short[] pcm = render(name, tones);
        final float gain = this.volume;
        worker.execute(() -> playNow(pcm, gain));
    }

    private synchronized short[] render(String name, double[] tones) {
        short[] cached = rendered.get(name);
        if (cached == null) {
            cached = renderTones(tones, this.sampleRate);
            rendered.put(name, cached);
        }
        return cached;
    }

    /**
     * tones holds pairs of frequency (Hz) and duration (s). Each tone is a sine with its first
     * two overtones (a 0 Hz tone is noise), a 5 ms attack and an exponential decay.
     */
    public static short[] renderTones(double[] tones, int sampleRate) {
        int total = 0;
        for (int i = 1; i < tones.length; i += 2) {
            total += (int) (tones[i] * sampleRate);
        }
        short[] out = new short[total];
        XorShiftRandom noise = new XorShiftRandom(22222);
        int pos = 0;
        for (int i = 0; i + 1 < tones.length; i += 2) {
            double freq = tones[i];
            int length = (int) (tones[i + 1] * sampleRate);
            for (int n = 0; n < length; n++) {
                double t = (double) n / sampleRate;
                double envelope = Math.min(1.0, t / 0.005) * Math.exp(-4.0 * n / length);
                double sample;
                if (freq <= 0.0) {
                    sample = noise.nextFloat();
                } else {
                    double phase = 2.0 * Math.PI * freq * t;
                    sample = Math.sin(phase) + 0.3 * Math.sin(2.0 * phase) + 0.1 * Math.sin(3.0 * phase);
                }
                out[pos + n] = PcmUtil.toPcm16(0.5 * envelope * sample);
            }
            pos += length;
        }
        return out;
    }

    private void playNow(short[] pcm, float gain) {
        if (pcm.length == 0) {
            return;
        }
        try {
            AudioTrack track = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                    .setAudioFormat(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(this.sampleRate).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                    .setTransferMode(AudioTrack.MODE_STATIC)
                    .setBufferSizeInBytes(pcm.length * 2)
                    .build();
            track.write(pcm, 0, pcm.length);
            track.setVolume(gain);
            track.play();
            Thread.sleep(pcm.length * 1000L / this.sampleRate + 50L);
            track.release();
        } catch (Exception e) {
            Log.w("SoundPoolPlayer", "effect not played", e);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SoundPoolPlayer getInstanceOrNull() {
            return SoundPoolPlayer.instance;
        }

        public final synchronized SoundPoolPlayer getOrCreate(Context context) {
            SoundPoolPlayer player = SoundPoolPlayer.instance;
            if (player == null) {
                player = new SoundPoolPlayer();
                SoundPoolPlayer.instance = player;
            }
            return player;
        }
    }
}
