/*
 * Facebook banner listener for an AdManagerActivity. It logs errors and clicks. On load it makes
 * the owner's adContainer visible, revealing the AdView that RemoteConfigFetchListener added to it
 * earlier. After an error the container keeps whatever visibility it had, so a failed banner
 * leaves no visible gap if the container started hidden.
 */
package app.ads;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import app.util.Log2;

public class FacebookBannerListener implements AdListener {
    public final AdManagerActivity owner;

    public FacebookBannerListener(AdManagerActivity adManager) {
        owner = adManager;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log2.log("HideImageNVideo: ", "Facebook Banner - Error", FacebookBannerListener.class.getSimpleName());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log2.log("HideImageNVideo: ", "Facebook Banner - onLoaded", FacebookBannerListener.class.getSimpleName());
        owner.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log2.log("HideImageNVideo: ", "Facebook Banner - onAdClicked", FacebookBannerListener.class.getSimpleName());
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
