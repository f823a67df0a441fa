// Stand-in for AdMob's minified error log c.f.b.c.a.t.a.
package c.f.b.c.a.t;

import android.util.Log;

public class a_2 {
    public static void S2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
