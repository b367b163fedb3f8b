package com.meldalor.harmonize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import app.rhythm2.PitchTrainer;

import tuner.TunerController;
import tuner2.TunerReading;

/** The tuner card opens TunerActivity; with the microphone hearing a tone, it shows that note and its cents. */
@RunWith(RobolectricTestRunner.class)
public class TunerJobTest {
    /**
     * Frequency the stand-in microphone plays, in real time (a read waits as long as its audio lasts). The
     * phase lives here because the shadow asks its provider for a source on every read.
     */
    private static volatile double toneHz;
    private static double phase;

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    private static ShadowAudioRecord.AudioRecordSource tone(int rate, int channels) {
        return new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInFloatArray(float[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i += channels) {
                    phase += 2 * Math.PI * toneHz / rate;
                    for (int c = 0; c < channels && i + c < size; c++) {
                        buffer[offset + i + c] = (float) (0.5 * Math.sin(phase));
                    }
                }
                try {
                    Thread.sleep(size / channels * 1000L / rate);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        };
    }

    /** Lets the tuner listen until it names noteKey, then one more second so the smoothed reading settles. */
    private static TunerReading waitForReading(TunerController tuner, String noteKey) throws InterruptedException {
        int settle = -1;
        for (int i = 0; i < 200 && settle != 0; i++, settle--) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            TunerReading reading = tuner.getReading();
            if (settle < 0 && reading != null && reading.getNoteKey().equals(noteKey)) {
                settle = 20;
            }
        }
        return tuner.getReading();
    }

    /** Cents of hz from the equal-tempered note midi, against the app's A4 reference (PitchTrainer). */
    private static double centsFrom(double hz, int midi) {
        double noteHz = PitchTrainer.INSTANCE.getReferenceHz() * Math.pow(2, (midi - 69) / 12.0);
        return 1200 * Math.log(hz / noteHz) / Math.log(2);
    }

    @Test
    public void tunerShowsTheNoteAndCentsOfWhatTheMicrophoneHears() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        toneHz = 440;
        ShadowAudioRecord.setSourceProvider(record -> tone(record.getSampleRate(), record.getChannelCount()));
        ActivityController<TunerActivity> controller =
                Robolectric.buildActivity(TunerActivity.class, new Intent(app, TunerActivity.class)).setup();
        Field field = TunerActivity.class.getDeclaredField("tunerController");
        field.setAccessible(true);
        TunerController tuner = (TunerController) field.get(controller.get());

        TunerReading a4 = waitForReading(tuner, "a");
        assertNotNull(a4);
        assertEquals("a", a4.getNoteKey());
        assertEquals(4, a4.getOctave());
        assertEquals(centsFrom(440, 69), a4.getCents(), 3);

        toneHz = 196;
        TunerReading g3 = waitForReading(tuner, "g");
        assertEquals("g", g3.getNoteKey());
        assertEquals(3, g3.getOctave());
        assertEquals(centsFrom(196, 55), g3.getCents(), 3);
        controller.pause().stop().destroy();
    }
}
