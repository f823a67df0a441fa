package app.billing.ui;

import android.view.View;
import android.widget.Toast;

import app.util.Log2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

public class RewardedAdListener implements RewardedVideoAdListener {
    public final UpgradeFragment activity;

    public RewardedAdListener(UpgradeFragment context) {
        this.activity = context;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ad loaded callback
        activity.progressBar.setVisibility(View.GONE);
        activity.facebookRewardAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Rewarded Video View Complete - the video has been played to the end.
        activity.grantReward();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Ad error callback
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity.getActivity(), "Show Ads Failed. Try again latter!", Toast.LENGTH_LONG).show();
        Log2.log("HideImageNVideo: ", "OnFailedToReceivedAd", RewardedAdListener.class.getSimpleName());
    }

    @Override
    public void onRewardedVideoClosed() {
        // The Rewarded Video ad was closed
    }

}
