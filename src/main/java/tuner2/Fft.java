/*
 * Performs an in-place iterative radix-2 complex FFT on parallel real and imaginary arrays of one
 * power-of-two length. A bit-reversal reordering comes first. Then butterfly passes of doubling
 * span combine pairs of values, using a twiddle factor advanced by complex multiplication. The
 * inverse only flips the exponent sign and does not divide by n, so a forward-then-inverse pass
 * scales the values by n; PitchDetector undoes this with its own scale factor.
 */
package tuner2;

import kotlin.jvm.internal.Intrinsics;

public final class Fft {


    public static final Fft instance = new Fft();

    private Fft() {}

    public final boolean isPowerOfTwo(int n) {
        // n & (n - 1) clears the lowest set bit, which leaves zero only when a single bit is set:
        // 8 & 7 is 0, 6 & 5 is 4. The check n > 0 rejects zero and negative values.
        return n > 0 && (n & n - 1) == 0;
    }

    public final void fft(double[] re, double[] im, boolean inverse) {
        Intrinsics.checkNotNullParameter(re, "re");
        Intrinsics.checkNotNullParameter(im, "im");
        int n = re.length;
        String message;
        if (n != im.length) {
            message = "re と im の長さが一致しません: " + re.length + " != " + im.length;
            throw new IllegalArgumentException(message.toString());
        } else if (!(this.isPowerOfTwo(n))) {
            message = "FFT サイズは 2 のべき乗であること: " + n;
            throw new IllegalArgumentException(message.toString());
        } else {
            if (n > 1) {
                // Bit-reversal permutation
                int j = 0;
                int i = 0;

                // j holds the bit-reversed value of i, and swapping only when i < j moves each
                // pair once. For n = 8, index 1 swaps with 4 and index 3 with 6. The last index
                // reverses to itself, so the loop stops before it.
                for(int last = n - 1; i < last; ++i) {
                    double tmp;
                    if (i < j) {
                        tmp = re[i];
                        re[i] = re[j];
                        re[j] = tmp;
                        tmp = im[i];
                        im[i] = im[j];
                        im[j] = tmp;
                    }

                    // These steps add 1 to j in reversed bit order: clear the high bits while they
                    // are set, then set the first clear one.
                    int k = n >> 1;

                    while(j >= k && k > 0) {
                        j -= k;
                        k = k >> 1;
                    }

                    j += k;
                }

                // The forward transform uses the negative exponent, the inverse the positive one.
                double direction = inverse ? 1.0 : -1.0;
                int len = 2;

                // Butterfly stages
                for(; len <= n; len = len << 1) {
                    double ang = 2.0 * direction * Math.PI / (double)len;
                    double wRe = Math.cos(ang);
                    double wIm = Math.sin(ang);
                    int start = 0;

                    while(start < n) {
                        double wr = 1.0;
                        double wi = 0.0;
                        int half = len >> 1;
                        int k = 0;

                        while(k < half) {
                            int idx = start + k;
                            double reU = re[idx];
                            double imU = im[idx];
                            double reV = re[idx + half] * wr - im[idx + half] * wi;
                            double imV = re[idx + half] * wi + im[idx + half] * wr;
                            re[idx] = reU + reV;
                            im[idx] = imU + imV;
                            re[idx + half] = reU - reV;
                            im[idx + half] = imU - imV;
                            // Rotating the twiddle by one step per k avoids a cos and sin call for
                            // every butterfly.
                            double nextWr = wr * wRe - wi * wIm;
                            wi = wr * wIm + wi * wRe;
                            wr = nextWr;
                            ++k;
                        }

                        start += len;
                    }
                }
            }

        }
    }
}
