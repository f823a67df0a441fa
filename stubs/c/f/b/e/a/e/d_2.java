// Stand-in for Play in-app review's minified ReviewManager c.f.b.e.a.e.d: its service (a) and main handler (b).
package c.f.b.e.a.e;

import android.os.Handler;
import android.os.Looper;

public class d_2 {
    public final h a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public d_2(h service) {
        a = service;
    }
}
