// Replacement for the PIN lock screen library: its error.
package c.c.a.d;

/**
 * Replacement for the PIN lock's security error: the lock's key store could not be read or written.
 * a() gives the error to put in a d_2 result.
 */
public class f_2 extends Exception {
    public f_2(Throwable cause) {
        super(cause);
    }

    public f_2 a() {
        return this;
    }
}
