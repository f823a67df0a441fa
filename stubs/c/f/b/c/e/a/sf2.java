// Stand-in for AdMob's minified request converter c.f.b.c.e.a.sf2: the parcel goes as it is.
package c.f.b.c.e.a;

import android.content.Context;

public class sf2 {
    public static ni2 a(Context context, ni2 request) {
        return request;
    }
}
