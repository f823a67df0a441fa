// Stand-in for Facebook Audience Network's RewardedVideoAd: no ad to give unless a test sets fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    /** For tests only: when true the network has a rewarded video to give. */
    public static boolean fill;

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fill;
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError(1001, "No fill"));
            }
        });
    }

    /** Shows the loaded video, watched to the end. */
    public void show() {
        if (loaded) {
            loaded = false;
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        }
    }

    public class LoadConfig {
        public LoadConfig withAdListener(RewardedVideoAdListener adListener) {
            listener = adListener;
            return this;
        }
    }
}
