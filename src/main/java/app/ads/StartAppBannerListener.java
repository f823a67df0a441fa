/*
 * StartApp banner callbacks for an AdManagerActivity. On receive it makes the owner's adContainer
 * visible and calls showBanner on owner.startAppBanner. On failure it shows a short Toast and
 * logs. Impressions and clicks are only logged.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.startapp.sdk.ads.banner.BannerListener;

import app.util.Log2;

public class StartAppBannerListener implements BannerListener {
    public final AdManagerActivity owner;
    public final Context context;

    public StartAppBannerListener(AdManagerActivity adManager, Context context) {
        owner = adManager;
        this.context = context;
    }

    @Override
    public void onReceiveAd(View view) {
        Log2.log("HideImageNVideo: ", "onReceiveAd", StartAppBannerListener.class.getSimpleName());
        owner.adContainer.setVisibility(View.VISIBLE);
        // Reads owner.startAppBanner when the event fires. RemoteConfigFetchListener assigns it
        // before registering this listener.
        owner.startAppBanner.showBanner();
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        // The Toast uses the context given at construction, which RemoteConfigFetchListener sets
        // to the owning activity itself.
        Toast.makeText(context, "onFailedToReceiveAd", Toast.LENGTH_SHORT).show();
        Log2.log("HideImageNVideo: ", "onFailedToReceiveAd", StartAppBannerListener.class.getSimpleName());
    }

    @Override
    public void onImpression(View view) {
        Log2.log("HideImageNVideo: ", "onImpression", StartAppBannerListener.class.getSimpleName());
    }

    @Override
    public void onClick(View view) {
        Log2.log("HideImageNVideo: ", "onClick Ads", StartAppBannerListener.class.getSimpleName());
    }
}
