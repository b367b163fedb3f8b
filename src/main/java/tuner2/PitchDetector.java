/*
 * Estimates the fundamental frequency of one fixed-size block of float samples. detectPitch
 * removes the mean and rejects near-silence. It then computes the autocorrelation through a
 * zero-padded forward and inverse FFT and normalizes each lag, giving a curve where 1 means a
 * perfect repeat. pickBestPeak chooses a candidate period from that curve, and refinePeriod
 * sharpens it using a peak near a multiple of the period. parabolicInterpolate gives sub-sample
 * positions for both. All work arrays are allocated once and overwritten by every call, so calls
 * on one instance must not overlap.
 */
package tuner2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.math.MathKt;

import kotlin.Pair;

/**
 * 音名検出のためのピッチ検出器。
 */
public final class PitchDetector {


    public static final Companion Companion = new Companion(null);

    private final double sampleRate;

    private final int windowSize;

    private final int paddedSize;

    private final double[] signal;

    private final double[] real;

    private final double[] imag;

    private final double[] correlation;

    public PitchDetector(double sampleRate, int windowSize) {
        this.sampleRate = sampleRate;
        this.windowSize = windowSize;
        String message;
        if (!(this.sampleRate > (double)0.0F)) {
            message = "sampleRate は正であること: " + this.sampleRate;
            throw new IllegalArgumentException(message.toString());
        } else if (!(Fft.instance.isPowerOfTwo(this.windowSize))) {
            message = "windowSize は 2 のべき乗であること: " + this.windowSize;
            throw new IllegalArgumentException(message.toString());
        } else {
            // Padding to twice the window length stops the FFT's circular correlation from
            // wrapping the end of the signal onto its start at any lag.
            this.paddedSize = this.windowSize * 2;
            this.signal = new double[this.windowSize];
            this.real = new double[this.paddedSize];
            this.imag = new double[this.paddedSize];
            this.correlation = new double[this.windowSize];
        }
    }

    /**
     * Fits a parabola through a point and its two neighbours and returns its vertex as (position,
     * height). With values 0.5, 1 and 0.7 around index i, denom is -0.8 and delta is 0.125, giving
     * position i + 0.125 and height 1.00625. Edge indices, a flat triple, or a vertex more than
     * one sample away fall back to the raw point.
     */
    private final Pair parabolicInterpolate(double[] data, int index, int maxIndex) {
        if (index > 0 && index < maxIndex) {
            double a = data[index - 1];
            double b = data[index];
            double c = data[index + 1];
            double denom = a - 2.0 * b + c;
            if (denom == 0.0) {
                return new Pair((double)index, b);
            }

            double delta = 0.5 * (a - c) / denom;
            if (Math.abs(delta) > (double)1.0F) {
                return new Pair((double)index, b);
            }

            double refined = (double)index + delta;
            double peak = b - (a - c) * 0.25 * delta;
            return new Pair(refined, peak);
        } else {
            return new Pair((double)index, data[index]);
        }
    }

    private final Pair pickBestPeak(double[] corr, int maxLag) {
        // Skips the positive lobe around lag zero, which would otherwise win as the highest peak.
        // The method returns null if the curve stays positive up to maxLag or no later positive
        // region exists.
        int i = 1;

        while(i <= maxLag && corr[i] > (double)0.0F) {
            ++i;
        }

        if (i > maxLag) {
            return null;
        } else {
            List peaks = (List)(new ArrayList());

            while(true) {
                while(i <= maxLag && corr[i] <= (double)0.0F) {
                    ++i;
                }

                if (i > maxLag) {
                    if (peaks.isEmpty()) {
                        return null;
                    }
                    double maxPeak = 0.0F;
                    Iterator maxIterator = peaks.iterator();
                    Intrinsics.checkNotNullExpressionValue(maxIterator, "iterator(...)");

                    while(maxIterator.hasNext()) {
                        Object element = maxIterator.next();
                        int it = ((Number)element).intValue();
                        maxPeak = Math.max(maxPeak, corr[it]);
                    }

                    // Take the first peak that reaches 90% of the highest one
                    double threshold = maxPeak * 0.9;
                    Iterator peakIterator = peaks.iterator();
                    Intrinsics.checkNotNullExpressionValue(peakIterator, "iterator(...)");

                    while(peakIterator.hasNext()) {
                        Object element = peakIterator.next();
                        int idx = ((Number)element).intValue();
                        // Taking the earliest strong peak instead of the highest favours the
                        // shortest period, so a peak at twice the period does not halve the
                        // reported frequency.
                        if (corr[idx] >= threshold) {
                            return this.parabolicInterpolate(corr, idx, maxLag);
                        }
                    }

                    return null;
                }

                int best;
                // Each positive region adds one candidate: the lag of its highest value.
                for(best = i; i <= maxLag && corr[i] > (double)0.0F; ++i) {
                    if (corr[i] > corr[best]) {
                        best = i;
                    }
                }

                peaks.add(best);
            }
        }
    }

    /**
     * Searches for peaks near k times the period, largest k first, and divides the first good one
     * by k, so a one-sample error in its position shrinks k-fold. Example: base period 100 and
     * maxLag 1000 give halfWindow 25 and k = 975 / 100 = 9, with a window of 875..925. A peak
     * found at 901.8 yields 100.2. With no usable multiple, the base period is returned unchanged.
     */
    private final double refinePeriod(double basePeriod, double[] corr, int maxLag) {
        int halfWindow = Math.max(2, (int)(basePeriod / (double)4.0F));
        int k = (int)((double)(maxLag - halfWindow) / basePeriod);

        // Look for a strong peak near a multiple of the base period, starting from the largest
        while(k > 1) {
            double multiple = (double)k;
            int center = MathKt.roundToInt(basePeriod * multiple);
            int start = Math.max(1, center - halfWindow);
            int end = Math.min(maxLag, center + halfWindow);
            if (start >= end) {
                --k;
            } else {
                int best = start;
                if (start <= end) {
                    int i = start;

                    while(true) {
                        if (corr[i] > corr[best]) {
                            best = i;
                        }

                        if (i == end) {
                            break;
                        }

                        ++i;
                    }
                }

                // The peak must lie strictly inside the window, so a slope cut off at the edge is
                // not taken, and it must reach a fixed threshold of about 0.72.
                if (best != start && best != end && !(corr[best] < 0.7200000000000001)) {
                    double refined = ((Number)this.parabolicInterpolate(corr, best, maxLag).getFirst()).doubleValue();
                    return refined / multiple;
                }

                --k;
            }
        }

        return basePeriod;
    }

    public final PitchEstimate detectPitch(float[] samples) {
        Intrinsics.checkNotNullParameter(samples, "samples");
        // Only blocks of exactly windowSize samples are analysed; any other length gives null.
        if (samples.length != this.windowSize) {
            return null;
        } else {
            double mean = (double)0.0F;

            for (float s : samples) {
                mean += (double)s;
            }

            mean /= (double)this.windowSize;
            double sumSquares = (double)0.0F;

            for(int i = 0; i < this.windowSize; ++i) {
                double centered = (double)samples[i] - mean;
                this.signal[i] = centered;
                sumSquares += centered * centered;
            }

            double rms = Math.sqrt(sumSquares / (double)this.windowSize);
            // An RMS below 0.0015 counts as silence and gives null.
            if (rms < 0.0015) {
                return null;
            } else {
                int i;
                for(i = 0; i < this.windowSize; ++i) {
                    this.real[i] = this.signal[i];
                    this.imag[i] = (double)0.0F;
                }

                for(i = this.windowSize; i < this.paddedSize; ++i) {
                    this.real[i] = (double)0.0F;
                    this.imag[i] = (double)0.0F;
                }

                // Autocorrelation via FFT: power spectrum, then inverse transform
                Fft.instance.fft(this.real, this.imag, false);

                for(i = 0; i < this.paddedSize; ++i) {
                    double re = this.real[i];
                    double im = this.imag[i];
                    this.real[i] = re * re + im * im;
                    this.imag[i] = (double)0.0F;
                }

                // The inverse pass is not divided by its length, so every lag comes back
                // multiplied by paddedSize. Lag 0 therefore holds paddedSize times the signal
                // energy, and scale removes that factor.
                Fft.instance.fft(this.real, this.imag, true);
                double power = this.real[0];
                if (power <= (double)0.0F) {
                    return null;
                } else {
                    double scale = sumSquares / power;
                    // The lag limit sets the lowest detectable frequency near 28 Hz. At 48000 Hz
                    // it allows 1714 lags, below the limit of 2047 for a 2048-sample window.
                    int maxLag = Math.min(this.windowSize - 1, (int)(this.sampleRate / (double)28.0F));
                    this.correlation[0] = (double)1.0F;

                    // Normalize each lag by the energy of the overlapping parts
                    double remaining = sumSquares * (double)2.0F;
                    for(i = 1; i <= maxLag; ++i) {
                        double head = this.signal[i - 1];
                        double tail = this.signal[this.windowSize - i];
                        // After removing sample i - 1 at the front and sample windowSize - i at
                        // the back, remaining equals the summed energy of the two overlapping
                        // segments at lag i. So 2·r/remaining stays within -1..1, apart from
                        // rounding.
                        remaining -= head * head + tail * tail;
                        this.correlation[i] = remaining > (double)0.0F ? scale * (double)2.0F * this.real[i] / remaining : (double)0.0F;
                    }

                    Pair peak = this.pickBestPeak(this.correlation, maxLag);
                    if (peak == null) {
                        return null;
                    } else {
                        double initialPeriod = ((Number)peak.getFirst()).doubleValue();
                        double value = ((Number)peak.getSecond()).doubleValue();
                        // A best peak below 0.8 counts as too weak to report.
                        if (value < 0.8) {
                            return null;
                        } else {
                            double period = this.refinePeriod(initialPeriod, this.correlation, maxLag);
                            if (period <= (double)1.0F) {
                                return null;
                            } else {
                                // Interpolation can push the peak height above 1, so the clarity
                                // is capped at 1. A period of 109.09 samples at 48000 Hz gives
                                // about 440 Hz.
                                value = Math.min(value, (double)1.0F);
                                return new PitchEstimate(this.sampleRate / period, value);
                            }
                        }
                    }
                }
            }
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
