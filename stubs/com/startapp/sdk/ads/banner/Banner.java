// Stand-in for StartApp's Banner: a plain view saying "Ad" that loads itself once made, hidden until showBanner.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class Banner extends TextView {
    private BannerListener listener;

    public Banner(Context context) {
        super(context);
        setText("Ad");
        setVisibility(GONE);
        // Always reports an ad here; StartApp requests one from its network and may report a
        // failure instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onReceiveAd(this);
            }
        });
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void showBanner() {
        setVisibility(VISIBLE);
    }
}
