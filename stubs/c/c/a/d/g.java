// Replacement for the PIN lock screen library: holder of the one security manager.
package c.c.a.d;

/**
 * Replacement for the PIN lock's security manager holder: g.a.b is the one c_2.
 */
public final class g {
    public static final class a {
        public static final c_2 b = new c_2();
    }
}
