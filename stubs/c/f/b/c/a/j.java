// Stand-in for AdMob's minified InterstitialAd c.f.b.c.a.j: always loads (f); shown, it closes at once (b).
package c.f.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.f.b.c.e.a.ah2;
import c.f.b.c.e.a.ri2;

public class j {
    public final ri2 a = new ri2();
    private b_2 listener;
    private String adUnitId;

    public j(Context context) {
    }

    public void c(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(b_2 listener) {
        this.listener = listener;
    }

    public void a(d_2 request) {
        // Always fills, with no network; an AdMob interstitial can fail to load.
        new Handler(Looper.getMainLooper()).post(() -> {
            a.e = new ah2();
            if (listener != null) {
                listener.f();
            }
        });
    }

    /** Shows the loaded ad, which the user closes at once. */
    public void e() {
        if (a.e != null) {
            a.e = null;
            if (listener != null) {
                listener.b();
            }
        }
    }
}
