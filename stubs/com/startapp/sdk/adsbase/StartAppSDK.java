// Stand-in for StartApp's StartAppSDK: nothing to set up for the stand-in network.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    /**
     * Does nothing here, unlike StartApp, which sets up its SDK with the app id.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
