/*
 * Builds and caches decaying, slightly inharmonic waveforms as float arrays. buildWaveform sums up
 * to seven sine partials, each with its own exponential decay, then applies short fade-in and
 * fade-out ramps and scales the peak to 0.9. buildWaveforms renders one waveform per
 * FrequencyTable index, while getCachedWaveforms renders one per given frequency and memoizes the
 * whole list in a shared map keyed by length and frequencies.
 */
package app.audio;

import app.telvodex.FrequencyTable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HarmonicCache {
    public static final int harmonicCount = 8;
    public static final HarmonicCache INSTANCE = new HarmonicCache();
    private static final double[] harmonicWeights = {1.0, 0.62, 0.34, 0.2, 0.12, 0.07, 0.04};
    /**
     * Shared by all callers; every access synchronizes on the map itself.
     */
    private static final Map<String, List<float[]>> cache = new LinkedHashMap();

    private HarmonicCache() {
    }

    /**
     * length serves as samples per second here: a partial at f completes f cycles per length
     * samples and decays on the scale of length samples. The array is 1.4 × length long, so length
     * 44100 yields 61740 samples.
     */
    private final float[] buildWaveform(double frequency, int length) {
        float[] waveform = new float[(int) (length * 1.4d)];
        double length2 = length;
        // The fade-in lasts 0.4% of length and the fade-out 2%, each at least one sample. At
        // length 44100 that is 176.4 and 882 samples.
        double attackLength = RangesKt.coerceAtLeast(0.004d * length2, 1.0d);
        int releaseLength = RangesKt.coerceAtLeast((int) (length2 * 0.02d), 1);
        // The decay scale falls as pitch rises and is clamped to 0.45..2.2: 440 gives 1.35 and 110
        // gives about 2.19, so lower notes ring longer.
        double brightness = RangesKt.coerceIn(1.35d * Math.pow(440.0d / frequency, 0.35d), 0.45d, 2.2d);
        int index = 0;
        int harmonicCount2 = harmonicWeights.length;
        int harmonic = 0;
        while (harmonic < harmonicCount2) {
            int harmonic2 = harmonic + 1;
            // slightly stretched partials
            double actualFrequency = frequency * harmonic2 * ((0.00035d * harmonic2 * harmonic2) + 1.0d);
            // Stops at the first partial at or above length / 2. Stretching only raises later
            // partials, so none after it would pass either.
            if (actualFrequency < length2 / 2.0d) {
                // Each partial decays to 1/e after brightness / (1 + 0.55 × index) × length
                // samples. With brightness 1.35, the fundamental takes 1.35 × length samples and
                // the third partial about 0.64 × length.
                double damping = brightness / ((harmonic * 0.55d) + 1.0d);
                double step = (6.283185307179586d * actualFrequency) / length2;
                double weight = harmonicWeights[harmonic];
                for (int i = 0; i < waveform.length; i++) {
                    waveform[i] += (float) (weight * Math.exp((-(i / length2)) / damping) * Math.sin(i * step));
                }
                harmonic = harmonic2;
            } else {
                break;
            }
        }

        for (int i = 0; i < waveform.length; i++) {
            index = i;
            double gain = 1.0d;
            // Ramps linearly up over the attack and down over the last releaseLength samples; the
            // final sample keeps 1 / releaseLength of its value.
            if (index < attackLength) {
                gain = index / attackLength * 1.0d;
            }
            int remaining = waveform.length - index;
            if (remaining < releaseLength) {
                gain *= (double) remaining / releaseLength;
            }
            waveform[index] = (float) (waveform[index] * gain);
        }

        float peak = 0.0f;
        for (index = 0; index < waveform.length; ++index) {
            peak = Math.max(peak, Math.abs(waveform[index]));
        }
        // A waveform whose partials were all skipped has peak 0 and stays all zeros.
        if (peak > 0.0f) {
            float scale = 0.9f / peak;
            for (int i = 0; i < waveform.length; ++i) {
                waveform[i] *= scale;
            }
        }
        return waveform;
    }

    /**
     * Renders 13 waveforms for FrequencyTable indices 0 through 12 at the given tuning, falling
     * back to 440 when the table has no entry. The results are not cached.
     */
    public final List<float[]> buildWaveforms(int length, double tuning) {
        Iterable<Integer> range = RangesKt.until(0, 13);
        List<float[]> waveforms = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator<Integer> iterator = range.iterator();
        while (iterator.hasNext()) {
            int stringIndex = ((IntIterator) iterator).nextInt();
            Double tableFrequency = FrequencyTable.INSTANCE.frequencyFor(stringIndex, tuning);
            double frequency = tableFrequency != null ? tableFrequency : 440.0d;
            waveforms.add(INSTANCE.buildWaveform(frequency, length));
        }
        return waveforms;
    }

    public final List<float[]> getCachedWaveforms(int length, List<Double> frequencies) {
        Intrinsics.checkNotNullParameter(frequencies, "frequencies");
        // Joins every frequency with commas and no truncation, using each Double's string form.
        // Length 44100 with 110.0 and 220.0 yields the key 44100:110.0,220.0.
        String joinToString = CollectionsKt
                .joinToString(frequencies, ",", "", "", -1, "...", given0 -> String.valueOf((Double) given0));
        // key: length plus the exact frequencies
        String distinctKeys = length + ":" + joinToString;
        List<float[]> cached;
        // The lock covers only the lookup and the insert. Concurrent misses on one key may each
        // build, and the last put stays. Each distinct frequency list has its own entry. Entries
        // are never removed, and callers get the cached list itself.
        synchronized (cache) {
            cached = cache.get(distinctKeys);
        }
        if (cached != null) {
            return cached;
        } else {
            List<float[]> waveform = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(frequencies, 10));
            Iterator<Double> it = frequencies.iterator();
            while (it.hasNext()) {
                double freq = it.next();
                waveform.add(INSTANCE.buildWaveform(freq, length));
            }
            synchronized (cache) {
                cache.put(distinctKeys, waveform);
                Unit unit = Unit.INSTANCE;
            }
            return waveform;
        }
    }
}
