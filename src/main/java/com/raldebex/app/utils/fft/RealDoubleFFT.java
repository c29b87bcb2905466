package com.raldebex.app.utils.fft;

/**
 * Forward transform of n real values, in place, in the usual packed real order:
 * x[0] = Re X(0), x[2k - 1] = Re X(k), x[2k] = Im X(k) for 1 &lt;= k &lt; n/2 (rounded up),
 * and x[n - 1] = Re X(n/2) when n is even, where X(k) = sum_j x[j] exp(-2 pi i j k / n). No scaling is applied.
 */
public class RealDoubleFFT {

    private final int n;
    private final FFT fft;

    public RealDoubleFFT(int n) {
        this.n = n;
        this.fft = new FFT(n, -1);
    }

    public void forwardTransform(double[] x) {
        if (n <= 1)
            return;

        double[] complex = new double[2 * n];
        for (int j = 0; j < n; j++)
            complex[2 * j] = x[j];

        fft.transform(complex);

        x[0] = complex[0];
        for (int k = 1; k < (n + 1) / 2; k++) {
            x[2 * k - 1] = complex[2 * k];
            x[2 * k] = complex[2 * k + 1];
        }
        if (n % 2 == 0)
            x[n - 1] = complex[n];
    }
}
