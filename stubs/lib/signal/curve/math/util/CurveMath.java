// Replacement for the signal math library used by com.startapp.a.c_2.
package lib.signal.curve.math.util;

/**
 * Replacement for the curve helper com.startapp.a.c_2 uses. Each term follows a logistic curve with
 * its midpoint and steepness; baseline is the curve's value at the starting point, and normalize
 * maps a value to 0 at that baseline, rising towards 1 as the value grows.
 */
public final class CurveMath {
    private static double curve(double value, double midpoint, double steepness) {
        return 1.0 / (1.0 + Math.exp(-steepness * (value - midpoint)));
    }

    public static double baseline(double start, double midpoint, double steepness) {
        return curve(start, midpoint, steepness);
    }

    public static double normalize(double value, double midpoint, double steepness, double baseline) {
        return Math.max(0.0, (curve(value, midpoint, steepness) - baseline) / (1.0 - baseline));
    }
}
