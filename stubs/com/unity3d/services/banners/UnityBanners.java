// Stand-in for Unity Ads' UnityBanners: a banner is a plain view saying "Ad", handed to the listener.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class UnityBanners {
    private static IUnityBannerListener listener;
    private static String loadedPlacementId;

    public static void setBannerListener(IUnityBannerListener bannerListener) {
        listener = bannerListener;
    }

    public static void loadBanner(Activity activity, String placementId) {
        // Always loads a plain view here; Unity Ads fetches a banner and may call
        // onUnityBannerError.
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView banner = new TextView(activity);
            banner.setText("Ad");
            loadedPlacementId = placementId;
            listener.onUnityBannerLoaded(placementId, banner);
        });
    }

    public static void destroy() {
        if (loadedPlacementId != null) {
            listener.onUnityBannerUnloaded(loadedPlacementId);
            loadedPlacementId = null;
        }
    }
}
