// Replacement for the PIN lock screen library: the security manager.
package c.c.a.d;

/**
 * Replacement for the PIN lock's security manager: b is its key store; deleteKey removes the lock's
 * key and then tells the callback.
 */
public class c_2 {
    public static final String KEY_NAME = "fp_pin_lock_screen_key_store";

    public final PinKeyStore b = new PinKeyStore();

    public void deleteKey(c.c.a.d.j.a_2<Boolean> callback) {
        d_2<Boolean> result;
        try {
            b.delete(KEY_NAME);
            result = new d_2<>(Boolean.TRUE);
        } catch (f_2 e) {
            result = new d_2<>(e.a());
        }
        callback.a(result);
    }
}
