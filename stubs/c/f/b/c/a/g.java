// Stand-in for AdMob's minified banner AdView c.f.b.c.a.g: a plain view saying "Ad"; a loads it and tells f.
package c.f.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class g extends TextView {
    private b_2 listener;
    private e_2 adSize;
    private String adUnitId;

    public g(Context context) {
        super(context);
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    /** Loads: the answer comes later on the main thread, to whatever listener is set by then. */
    public void a(d_2 request) {
        // Always reports a load and never checks that size or unit ID are set; AdMob's AdView
        // throws when they are unset and can fail to load.
        new Handler(Looper.getMainLooper()).post(() -> {
            setText("Ad");
            if (listener != null) {
                listener.f();
            }
        });
    }
}
