package tuner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import tuner2.NoteNames;
import tuner2.PitchDetector;
import tuner2.PitchEstimate;
import tuner2.TunerReading;

/** The tuner's reading: detected frequency of a known tone, then its note, octave and cents. */
public class PitchReadingTest {
    private static float[] sine(double hz, int rate, int size) {
        float[] samples = new float[size];
        for (int i = 0; i < size; i++) {
            samples[i] = (float) (0.5 * Math.sin(2 * Math.PI * hz * i / rate));
        }
        return samples;
    }

    private static TunerReading read(double hz) {
        PitchEstimate estimate = new PitchDetector(48000, 4096).detectPitch(sine(hz, 48000, 4096));
        assertNotNull(estimate);
        assertEquals(hz, estimate.getFrequency(), hz * 0.003);
        return NoteNames.INSTANCE.frequencyToNote(estimate.getFrequency(), 440, estimate.getClarity());
    }

    @Test
    public void a440ReadsA4InTune() {
        TunerReading reading = read(440);
        assertEquals("a", reading.getNoteKey());
        assertEquals(4, reading.getOctave());
        assertEquals(0, reading.getCents(), 5);
    }

    @Test
    public void g196ReadsG3() {
        TunerReading reading = read(196);
        assertEquals("g", reading.getNoteKey());
        assertEquals(3, reading.getOctave());
        assertEquals(0, reading.getCents(), 5);
    }

    @Test
    public void sharpToneReadsPositiveCentsAgainstTheReference() {
        TunerReading reading = NoteNames.INSTANCE.frequencyToNote(445, 440, 1);
        assertEquals("a", reading.getNoteKey());
        assertEquals(19.6, reading.getCents(), 0.1);
        // Measured against A4 = 442, 440 Hz is flat.
        assertEquals(-7.8, NoteNames.INSTANCE.frequencyToNote(440, 442, 1).getCents(), 0.1);
    }
}
