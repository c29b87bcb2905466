package com.raldebex.app.utils.fft;

/**
 * In-place complex discrete Fourier transform of n points, for any n (radix-2 for powers of two, Bluestein's
 * chirp-z algorithm otherwise). No scaling is applied.
 * <p>
 * The data is interleaved: data[2k] is the real part and data[2k + 1] the imaginary part of point k.
 */
public class FFT {

    private final int n;
    private final int sign;

    /**
     * @param n    number of complex points
     * @param sign sign of the exponent: -1 for the forward transform, +1 for the backward one
     */
    public FFT(int n, int sign) {
        this.n = n;
        this.sign = sign < 0 ? -1 : 1;
    }

    public void transform(double[] data) {
        if (n <= 1)
            return;

        if (isPowerOfTwo(n))
            radix2(data, n, sign);
        else
            bluestein(data);
    }

    private static boolean isPowerOfTwo(int value) {
        return (value & (value - 1)) == 0;
    }

    /** Iterative Cooley-Tukey transform; size must be a power of two. */
    private static void radix2(double[] data, int size, int sign) {
        // bit reversal permutation
        for (int i = 1, j = 0; i < size; i++) {
            int bit = size >> 1;
            for (; (j & bit) != 0; bit >>= 1)
                j ^= bit;
            j ^= bit;

            if (i < j) {
                double tempRe = data[2 * i];
                double tempIm = data[2 * i + 1];
                data[2 * i] = data[2 * j];
                data[2 * i + 1] = data[2 * j + 1];
                data[2 * j] = tempRe;
                data[2 * j + 1] = tempIm;
            }
        }

        for (int length = 2; length <= size; length <<= 1) {
            double angle = sign * 2 * Math.PI / length;
            double stepRe = Math.cos(angle);
            double stepIm = Math.sin(angle);

            for (int start = 0; start < size; start += length) {
                double wRe = 1;
                double wIm = 0;

                for (int k = 0; k < length / 2; k++) {
                    int even = 2 * (start + k);
                    int odd = 2 * (start + k + length / 2);

                    double oddRe = data[odd] * wRe - data[odd + 1] * wIm;
                    double oddIm = data[odd] * wIm + data[odd + 1] * wRe;

                    data[odd] = data[even] - oddRe;
                    data[odd + 1] = data[even + 1] - oddIm;
                    data[even] += oddRe;
                    data[even + 1] += oddIm;

                    double nextRe = wRe * stepRe - wIm * stepIm;
                    wIm = wRe * stepIm + wIm * stepRe;
                    wRe = nextRe;
                }
            }
        }
    }

    /**
     * X[j] = w[j] * sum_k (x[k] w[k]) conj(w[j - k]) with w[m] = exp(sign * i * pi * m^2 / n): a convolution, done
     * with radix-2 transforms of a power-of-two size.
     */
    private void bluestein(double[] data) {
        int size = Integer.highestOneBit(2 * n - 1);
        if (size < 2 * n - 1)
            size <<= 1;

        double[] chirpRe = new double[n];
        double[] chirpIm = new double[n];
        for (int k = 0; k < n; k++) {
            // k^2 mod 2n keeps the angle small and exact
            long square = ((long) k * k) % (2L * n);
            double angle = sign * Math.PI * square / n;
            chirpRe[k] = Math.cos(angle);
            chirpIm[k] = Math.sin(angle);
        }

        double[] a = new double[2 * size];
        for (int k = 0; k < n; k++) {
            a[2 * k] = data[2 * k] * chirpRe[k] - data[2 * k + 1] * chirpIm[k];
            a[2 * k + 1] = data[2 * k] * chirpIm[k] + data[2 * k + 1] * chirpRe[k];
        }

        double[] b = new double[2 * size];
        b[0] = chirpRe[0];
        b[1] = -chirpIm[0];
        for (int k = 1; k < n; k++) {
            b[2 * k] = b[2 * (size - k)] = chirpRe[k];
            b[2 * k + 1] = b[2 * (size - k) + 1] = -chirpIm[k];
        }

        radix2(a, size, -1);
        radix2(b, size, -1);

        for (int i = 0; i < size; i++) {
            double re = a[2 * i] * b[2 * i] - a[2 * i + 1] * b[2 * i + 1];
            double im = a[2 * i] * b[2 * i + 1] + a[2 * i + 1] * b[2 * i];
            a[2 * i] = re;
            a[2 * i + 1] = im;
        }

        radix2(a, size, 1);

        for (int j = 0; j < n; j++) {
            double re = a[2 * j] / size;
            double im = a[2 * j + 1] / size;
            data[2 * j] = re * chirpRe[j] - im * chirpIm[j];
            data[2 * j + 1] = re * chirpIm[j] + im * chirpRe[j];
        }
    }
}
