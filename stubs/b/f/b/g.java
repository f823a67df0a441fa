// Stand-in for the minified helper b.f.b.g (1-based value to 0-based index).
package b.f.b;

/**
 * Stand-in for the minified helper b.f.b.g: turns a 1-based value (a step, a result code) into its
 * 0-based index, as SecureActivity, StartFragment and StartButtonListener use it.
 */
public final class g {
    public static int c(int value) {
        return value - 1;
    }
}
