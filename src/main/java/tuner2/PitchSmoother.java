/*
 * Steadies a stream of detected frequencies, where null or a non-positive value means no
 * detection. Each valid frequency becomes semitones from 440 Hz, and the last five are kept. Their
 * median is taken directly after a jump and eased toward otherwise, and the result is converted
 * back to Hz. Short gaps repeat the last value, and a long gap resets all state.
 */
package tuner2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** 音名スケール用のピッチスムーサー。MIDI 値を平滑化する。 */
public final class PitchSmoother {


    public static final Companion Companion = new Companion(null);

    private final ArrayList history = new ArrayList();

    private Double lastSmoothed;

    private int missCount;

    public final Double smooth(Double frequency) {
        if (frequency != null && !(frequency <= (double)0.0F)) {
            this.missCount = 0;
            this.history.add(Double.valueOf(Companion.logMidi(frequency)));

            while(this.history.size() > 5) {
                this.history.remove(0);
            }

            double median = Companion.median((List<Double>)this.history);
            Double smooth = median;
            if (this.lastSmoothed != null) {
                double diff = median - this.lastSmoothed;
                // A jump of more than 0.8 semitone is followed at once. Smaller changes move 30%
                // of the way: from 0 toward a median of 0.5 gives 0.15.
                smooth = Math.abs(diff) > 0.8 ? median : this.lastSmoothed + diff * 0.3;
            }

            this.lastSmoothed = smooth;
            return Companion.pow2Frequency(smooth);
        } else {
            ++this.missCount;
            // Up to five misses in a row return the last value; the sixth clears the history and
            // returns null.
            if (this.missCount >= 6) {
                this.reset();
                return null;
            } else {
                return this.lastSmoothed != null ? Companion.pow2Frequency(this.lastSmoothed) : null;
            }
        }
    }

    public final void reset() {
        this.history.clear();
        this.lastSmoothed = null;
        this.missCount = 0;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final double pow2Frequency(double midi) {
            double base = (double)2.0F;
            double exponent = midi / 12.0;
            double ratio = Math.pow(base, exponent);
            return (double)440.0F * ratio;
        }

        /**
         * Returns semitones relative to 440 Hz, so 880 Hz gives 12; pow2Frequency reverses the
         * conversion.
         */
        private final double logMidi(double frequency) {
            double ratio = frequency / (double)440.0F;
            double scaled = Math.log(ratio) * (double)12.0F;
            double log2 = Math.log((double)2.0F);
            return scaled / log2;
        }

        public final double median(List values) {
            Intrinsics.checkNotNullParameter(values, "values");
            List sorted = CollectionsKt.sorted((Iterable)values);
            int mid = sorted.size() / 2;
            // Uses the middle element for an odd size and the mean of the two middle ones for an
            // even size. An empty list would index at -1, and smooth always adds a value before
            // calling this.
            return sorted.size() % 2 == 1 ? ((Number)sorted.get(mid)).doubleValue() : (((Number)sorted.get(mid - 1)).doubleValue() + ((Number)sorted.get(mid)).doubleValue()) / (double)2.0F;
        }

        private Companion() {}
    }
}
