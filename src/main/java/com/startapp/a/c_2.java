/*
 * Keeps exponentially smoothed running values of two inputs, combines them with two further
 * smoothed terms into a weighted sum of CurveMath.normalize results, and smooths that sum a second
 * time into i. State lives in the instance fields and carries over between calls, so a(x, y) must
 * be called repeatedly to move the output, and a() only reads the latest result.
 */
package com.startapp.a;

import lib.signal.curve.math.util.CurveMath;

public final class c_2 implements b_2 {
    /**
     * Each constant is computed once from the same parameter pair that goes with it in the later
     * normalize call, for example a from (8, 2) matches normalize(e, 8, 2, a).
     */
    private static final double a = CurveMath.baseline(0.0, 8.0, 2.0);
    private static final double b = CurveMath.baseline(0.0, 0.2, 20.0);
    private static final double c = CurveMath.baseline(0.0, 0.2, 6.0);
    private static final double d = CurveMath.baseline(0.0, 0.4, 5.0);

    /**
     * Starts at 0.0, so after the first update i equals 0.0005 times the first weighted sum.
     */
    private double i;
    private double e;
    private double f;
    private double g;
    private double h;

    public final void a(double x, double y) {
        final double accumulationFactor = 0.050000000000000044;
        final double decayFactor = 0.995;
        final double historyFactor = 0.95;
        final double smoothedValueMax = 2000;
        final double smoothedDenom = 5000.0;
        final double decayZ = decayFactor;

        // 0.95 plus 0.05 makes 1, so e is an exponential moving average of x: starting from 0 with
        // x = 10, e becomes 0.5 and, for constant input, approaches 10.
        e = historyFactor * e + accumulationFactor * x;
        f = historyFactor * f + accumulationFactor * y;
        g = decayZ * g + 0.0050000000000000044 * Math.abs(0.0);
        h = decayZ * h + 0.0050000000000000044 * Math.abs(0.0);

        // Weighted sum of the four normalized terms
        final double smoothedValue = smoothedValueMax * CurveMath.normalize(e, 8, 2, a) / smoothedDenom
                + 1000 * CurveMath.normalize(f, 0.2, 20, b) / smoothedDenom
                + 1000 * CurveMath.normalize(g, 0.2, 6, c) / smoothedDenom
                + 1000 * CurveMath.normalize(h, 0.4, 5, d) / smoothedDenom;

        final double smoothedAlpha = 0.9995;
        final double smoothedBeta = 0.0004999999999999449;
        // 0.9995 plus about 0.0005 makes 1, so i follows the weighted sum very slowly, moving
        // about 0.05% of the gap per call.
        i = smoothedAlpha * i + smoothedBeta * smoothedValue;
    }

    @Override
    public final double a() {
        return i;
    }
}
