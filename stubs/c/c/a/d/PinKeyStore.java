// Replacement for the PIN lock screen library: the key store that encodes codes.
package c.c.a.d;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Replacement for the PIN lock's key store: each key is a random secret kept in the app's
 * preferences file "pin_lock_key_store", so it lasts across restarts; codes are encoded as the
 * Base64 of their HMAC-SHA256 under the key. Its callers pass no Context, so it uses the running
 * application's.
 */
public class PinKeyStore {
    private SharedPreferences preferences() throws f_2 {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app.getSharedPreferences("pin_lock_key_store", Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new f_2(e);
        }
    }

    /** Whether the key exists. */
    public boolean a(String keyName) throws f_2 {
        return preferences().contains(keyName);
    }

    public void createIfMissing(String keyName) throws f_2 {
        if (!a(keyName)) {
            byte[] secret = new byte[32];
            new SecureRandom().nextBytes(secret);
            preferences().edit().putString(keyName, Base64.encodeToString(secret, Base64.NO_WRAP)).commit();
        }
    }

    /** The code encoded with the key, or null when there is no key. */
    public String encode(String keyName, String code) throws f_2 {
        String secret = preferences().getString(keyName, null);
        if (secret == null) {
            return null;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Base64.decode(secret, Base64.NO_WRAP), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(code.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new f_2(e);
        }
    }

    public void delete(String keyName) throws f_2 {
        preferences().edit().remove(keyName).commit();
    }
}
