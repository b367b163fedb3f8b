/*
 * Reads the shared audio configuration and converts samples to clamped 16-bit PCM.
 */
package app.audio;

public abstract class PcmUtil {

    public static final int sampleRate() {
        return AudioConfig.INSTANCE.getSampleRate();
    }

    public static final int blockSize() {
        return AudioConfig.INSTANCE.getFramesPerBuffer();
    }

    /**
     * Converts a sample in [-1, 1] to a 16-bit PCM value.
     */
    public static final short toPcm16(double sample) {
        if (sample > 1.0) {
            sample = 1.0;
        } else if (sample < -1.0) {
            sample = -1.0;
        }
        // Truncates toward zero, e.g. 0.5 gives 16383; -1.0 gives -32767, so -32768 is never
        // produced.
        return (short) ((int) (sample * 32767.0));
    }
}
