// Stand-in for Firebase Remote Config's minified metadata client c.f.d.p.l.m: its preferences (c) and lock (d).
package c.f.d.p.l;

import android.content.Context;
import android.content.SharedPreferences;

public class m {
    public final SharedPreferences c;
    public final Object d = new Object();

    public m(Context context) {
        c = context.getSharedPreferences("remote_config_metadata", Context.MODE_PRIVATE);
    }
}
