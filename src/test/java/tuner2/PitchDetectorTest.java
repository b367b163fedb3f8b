/*
 * Tests the tuner's pitch detector on synthetic sine frames, and the note naming that turns a
 * frequency into a note key, octave and cents. Each detector is built for a 48 kHz rate and a
 * 4096-sample window.
 */
package tuner2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PitchDetectorTest {
    private static final double RATE = 48000.0;
    private static final int WINDOW = 4096;

    /**
     * A half-amplitude sine. 4096 samples at 48 kHz last about 85 ms, so 440 Hz gives about 37
     * cycles per frame and 110 Hz about 9.
     */
    private static float[] sine(double hz) {
        float[] samples = new float[WINDOW];
        for (int i = 0; i < WINDOW; i++) {
            samples[i] = (float) (0.5 * Math.sin(2.0 * Math.PI * hz * i / RATE));
        }
        return samples;
    }

    @Test
    public void findsTheFrequencyOfASine() {
        PitchEstimate estimate = new PitchDetector(RATE, WINDOW).detectPitch(sine(440.0));
        assertNotNull(estimate);
        assertEquals(440.0, estimate.getFrequency(), 1.0);
        assertTrue(estimate.getClarity() > 0.9);

        PitchEstimate low = new PitchDetector(RATE, WINDOW).detectPitch(sine(110.0));
        assertNotNull(low);
        // 0.5 Hz at 110 Hz is about 7.9 cents, twice the roughly 3.9 cents that 1 Hz allows at 440
        // Hz.
        assertEquals(110.0, low.getFrequency(), 0.5);
    }

    @Test
    public void silenceAndWrongFrameLengthGiveNoPitch() {
        PitchDetector detector = new PitchDetector(RATE, WINDOW);
        assertNull(detector.detectPitch(new float[WINDOW]));
        // A frame half the window length gives null, not an exception.
        assertNull(detector.detectPitch(new float[WINDOW / 2]));
    }

    @Test
    public void namesTheNearestNoteWithCents() {
        TunerReading a4 = NoteNames.INSTANCE.frequencyToNote(440.0, 440.0, 1.0);
        assertEquals("a", a4.getNoteKey());
        assertEquals(4, a4.getOctave());
        assertEquals(0.0, a4.getCents(), 1e-9);

        // With A4 = 440, C4 lies nine semitones below A4, at about 261.63 Hz.
        TunerReading c4 = NoteNames.INSTANCE.frequencyToNote(261.63, 440.0, 1.0);
        assertEquals("c", c4.getNoteKey());
        assertEquals(4, c4.getOctave());

        // 445 Hz against A = 440 is still a, about 19.6 cents sharp.
        assertEquals(19.56, NoteNames.INSTANCE.frequencyToNote(445.0, 440.0, 1.0).getCents(), 0.05);
        // The reference moves the names: 442 Hz is a exactly when A = 442.
        assertEquals(0.0, NoteNames.INSTANCE.frequencyToNote(442.0, 442.0, 1.0).getCents(), 1e-9);
        // Zero hertz has no logarithm and gives null.
        assertNull(NoteNames.INSTANCE.frequencyToNote(0.0, 440.0, 1.0));
    }
}
