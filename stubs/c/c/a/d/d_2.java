// Replacement for the PIN lock screen library: a result holding a value or an error.
package c.c.a.d;

/**
 * Replacement for the PIN lock's result wrapper: a is the error (null on success), b the value.
 */
public class d_2<T> {
    public final f_2 a;
    public final T b;

    public d_2(T value) {
        a = null;
        b = value;
    }

    public d_2(f_2 error) {
        a = error;
        b = null;
    }
}
