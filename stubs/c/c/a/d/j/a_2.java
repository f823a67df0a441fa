// Replacement for the PIN lock screen library: the completion callback.
package c.c.a.d.j;

import c.c.a.d.d_2;

/**
 * Replacement for the PIN lock's completion callback: told the result once the lock's key is deleted.
 */
public interface a_2<T> {
    void a(d_2<T> task);
}
