/*
 * StartApp ad event listener that only logs whether an ad was received; the activity argument is
 * not kept.
 */
package app.ads;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import app.util.Log2;

public class StartAppAdEventListener implements AdEventListener {
    public StartAppAdEventListener(AdManagerActivity mainActivity) {
        // DO NOTHING
    }

    @Override
    public void onReceiveAd(Ad ad) {
        Log2.log("HideImageNVideo: ", "onReceiveAd StartApp", StartAppAdEventListener.class.getSimpleName());
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        Log2.log("HideImageNVideo: ", "OnFailedToReceivedAd", StartAppAdEventListener.class.getSimpleName());
    }
}
