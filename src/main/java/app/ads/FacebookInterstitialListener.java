/*
 * Facebook interstitial callbacks for an AdManagerActivity. Dismissal and click both report false
 * to owner.adResultListener; display, error, load and impression only log. An error therefore
 * sends no result from here, and a click followed by a dismissal reports false twice.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import app.util.Log2;

public class FacebookInterstitialListener implements InterstitialAdListener {
    public final AdManagerActivity owner;

    public FacebookInterstitialListener(AdManagerActivity adManager) {
        owner = adManager;
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log2.log("HideImageNVideo: ", "onInterstitialDisplayed", FacebookInterstitialListener.class.getSimpleName());
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log2.log("HideImageNVideo: ", "onInterstitialDismissed",  FacebookInterstitialListener.class.getSimpleName());
        // Both paths read owner.adResultListener at call time, so the owner must have set it
        // before the interstitial is shown.
        owner.adResultListener.onResult(false);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log2.log("HideImageNVideo: ", "onError",  FacebookInterstitialListener.class.getSimpleName());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log2.log("HideImageNVideo: ", "onAdLoaded",  FacebookInterstitialListener.class.getSimpleName());
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log2.log("HideImageNVideo: ", "onAdClicked",  FacebookInterstitialListener.class.getSimpleName());
        owner.adResultListener.onResult(false);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log2.log("HideImageNVideo: ", "onLoggingImpression",  FacebookInterstitialListener.class.getSimpleName());
    }
}
