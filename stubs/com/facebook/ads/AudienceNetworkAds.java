// Stand-in for Facebook Audience Network's AudienceNetworkAds: nothing to set up for the stand-in network.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here, unlike Audience Network, which sets up its SDK before ads load.
     */
    public static void initialize(Context context) {
    }
}
