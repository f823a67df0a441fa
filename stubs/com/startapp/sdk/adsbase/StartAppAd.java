// Stand-in for StartApp's StartAppAd: interstitials always load; rewarded videos only when a test sets fill.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd implements Ad {
    /** For tests only: when true the network has a rewarded video to give. */
    public static boolean fill;

    private VideoListener videoListener;
    private boolean ready;

    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd(AdEventListener listener) {
        loadAd(AdMode.AUTOMATIC, listener);
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only rewarded videos can fail here; StartApp requests every kind of ad from its
            // network, and any may fail.
            ready = mode != AdMode.REWARDED_VIDEO || fill;
            if (ready) {
                listener.onReceiveAd(this);
            } else {
                listener.onFailedToReceiveAd(this);
            }
        });
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        showAd(null);
    }

    /** Shows the loaded ad, seen to the end (a video completes) and hidden. */
    public void showAd(AdDisplayListener listener) {
        if (!ready) {
            if (listener != null) {
                listener.adNotDisplayed(this);
            }
            return;
        }
        ready = false;
        if (listener != null) {
            listener.adDisplayed(this);
        }
        if (videoListener != null) {
            videoListener.onVideoCompleted();
        }
        if (listener != null) {
            listener.adHidden(this);
        }
    }
}
