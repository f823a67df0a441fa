// Stand-in for AdMob's minified ad manager c.f.b.c.e.a.ri2: holds the loaded ad (e); k0 loads a rewarded ad.
package c.f.b.c.e.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class ri2 {
    public ah2 e;

    /** Loads a rewarded ad: none to give (error 3, no fill) unless a test set the network to fill. */
    public void k0(ni2 request, gh callback) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (c.f.b.c.a.x.a_2.fill) {
                e = new ah2();
                callback.a.a();
            } else {
                callback.a.b(3);
            }
        });
    }
}
