// Stand-in for Unity Ads' UnityAds: only the placements a test puts in filled have an ad.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    /** For tests only: the placements that have an ad to give. */
    public static final Set<String> filled = new HashSet<>();

    private static IUnityAdsListener listener;

    public enum FinishState { COMPLETED }

    public enum UnityAdsError { NO_FILL }

    /** Reports each placement that has an ad as ready, or an error when none has. */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled.isEmpty()) {
                adsListener.onUnityAdsError(UnityAdsError.NO_FILL, "No ad to give");
            }
            for (String placementId : filled) {
                adsListener.onUnityAdsReady(placementId);
            }
        });
    }

    public static boolean isReady(String placementId) {
        return filled.contains(placementId);
    }

    /**
     * Nothing is played here: start and a completed finish fire at once, even for a placement not
     * in filled, where Unity Ads plays the ad first.
     */
    public static void show(Activity activity, String placementId) {
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
