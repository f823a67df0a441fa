// Stand-in for Firebase Remote Config's component (minified c.f.d.p.j): c gives the app's remote config.
package c.f.d.p;

import android.content.Context;

public class j {
    private final Context context;
    private c_2 remoteConfig;

    public j(Context context) {
        this.context = context;
    }

    public synchronized c_2 c() {
        if (remoteConfig == null) {
            remoteConfig = new c_2(context);
        }
        return remoteConfig;
    }
}
