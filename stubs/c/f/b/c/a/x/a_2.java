// Stand-in for AdMob's minified RewardedAd c.f.b.c.a.x.a: no ad to give unless a test sets fill.
package c.f.b.c.a.x;

import android.app.Activity;
import android.content.Context;

import c.f.b.c.e.a.zg;

public class a_2 {
    /** For tests only: when true the network has a rewarded ad to give. */
    public static boolean fill;

    public final zg a;

    public a_2(Context context, String adUnitId) {
        a = new zg(context);
    }

    /** Shows the loaded ad, watched to the end: the callback gets the reward. */
    public void b(Activity activity, b_2 callback) {
        if (a.a.e != null) {
            a.a.e = null;
            callback.a();
        }
    }
}
