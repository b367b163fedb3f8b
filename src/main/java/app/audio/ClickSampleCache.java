/*
 * Synthesizes decaying click tones as float sample arrays and caches them process-wide in a
 * concurrent map keyed by sample rate and by frequency rounded to hundredths. getSamples looks up
 * or synthesizes one array, and buildSamples maps a frequency list onto getSamples in order.
 * retainAndBuild first evicts every cached entry whose key the new list does not produce, then
 * builds. Arrays are returned as stored, so every caller for the same key receives the same
 * instance.
 */
package app.audio;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public final class ClickSampleCache {
    public static final ClickSampleCache INSTANCE = new ClickSampleCache();
    private static final List partials;
    private static final ConcurrentHashMap cache;
    public static final int LIMIT = 8;

    private ClickSampleCache() {
    }

    private final float[] synthesize(int sampleRate, double frequency) {
        // Every buffer lasts 2.6 s; at 48000 Hz that is 124800 samples.
        int length = (int)(2.6 * (double)sampleRate);
        float[] samples = new float[length];

        for (int i = 0; i < length; ++i) {
            double t = (double)i / (double)sampleRate;
            // Linear ramp over the first 20 ms. The decay factor below stays at 1 until that ramp
            // ends, then falls with a 0.65 s time constant.
            double attack = t < 0.02 ? t / 0.02 : (double)1.0F;
            double decay = Math.exp(-(t - Math.min(t, 0.02)) / 0.65);
            double tone = (double)0.0F;

            // The partial gains sum to at most 1.14 and the envelopes never exceed 1, so after the
            // 0.42 scale every sample stays within about ±0.48.
            for (Pair partial : (List<Pair>)partials) {
                double ratio = ((Number)partial.component1()).doubleValue();
                double gain = ((Number)partial.component2()).doubleValue();
                tone += Math.sin(2.0 * Math.PI * frequency * ratio * t) * gain;
            }

            tone *= attack * decay;
            // Fade out during the last 0.1 s of the buffer.
            double remaining = 2.6 - t;
            if (remaining < 0.1) {
                tone *= Math.max((double)0.0F, remaining / 0.1);
            }

            samples[i] = (float)(0.42 * tone);
        }

        return samples;
    }

    private final Pair makeKey(int sampleRate, double frequency) {
        // Rounding to hundredths means 440.004 and 440.0 both map to the key (rate, 44000) and
        // share one buffer. The same frequency at another sample rate gets its own entry.
        return TuplesKt.to(sampleRate, Math.round(frequency * (double)100));
    }

    /**
     * Output order matches the input list, and repeated frequencies yield the same cached array.
     */
    public final List buildSamples(int sampleRate, List frequencies) {
        Intrinsics.checkNotNullParameter(frequencies, "frequencies");
        Iterable items = frequencies;
        Collection result = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));

        for (Object item : items) {
            double frequency = ((Number)item).doubleValue();
            result.add(INSTANCE.getSamples(sampleRate, frequency));
        }

        return (List)result;
    }

    public final float[] getSamples(int sampleRate, double frequency) {
        ConcurrentHashMap map = cache;
        Pair key = INSTANCE.makeKey(sampleRate, frequency);
        Object value = map.get(key);
        // On a miss, two threads may both synthesize. putIfAbsent keeps whichever array was stored
        // first and drops the other, so all callers end up with one instance.
        if (value == null) {
            float[] created = INSTANCE.synthesize(sampleRate, frequency);
            Object existing = map.putIfAbsent(key, created);
            value = existing == null ? created : existing;
        }

        Intrinsics.checkNotNullExpressionValue(value, "getOrPut(...)");
        return (float[])value;
    }

    public final List retainAndBuild(int sampleRate, List frequencies) {
        Intrinsics.checkNotNullParameter(frequencies, "frequencies");
        Iterable items = frequencies;
        Collection keys = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));

        for (Object item : items) {
            double frequency = ((Number)item).doubleValue();
            keys.add(INSTANCE.makeKey(sampleRate, frequency));
        }

        // Keys carry the sample rate, so entries for any other rate are evicted as well, and an
        // empty list empties the whole cache.
        Set keep = CollectionsKt.toSet((Iterable)((List)keys));
        cache.keySet().retainAll((Collection)keep);
        return this.buildSamples(sampleRate, frequencies);
    }

    static {
        partials = CollectionsKt.listOf(new Pair[]{TuplesKt.to((double)1.0F, (double)1.0F), TuplesKt.to((double)2.0F, 0.1), TuplesKt.to((double)3.0F, 0.04)});
        cache = new ConcurrentHashMap();
    }
}
