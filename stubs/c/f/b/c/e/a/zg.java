// Stand-in for AdMob's minified rewarded ad loader c.f.b.c.e.a.zg: its manager (a) and context (b).
package c.f.b.c.e.a;

import android.content.Context;

public class zg {
    public final ri2 a = new ri2();
    public final Context b;

    public zg(Context context) {
        b = context;
    }
}
