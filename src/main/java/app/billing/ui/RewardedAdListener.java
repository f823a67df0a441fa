/*
 * Reacts to the lifecycle of a rewarded video ad for UpgradeFragment. It shows the ad as soon as
 * it loads and grants the reward only when playback reaches the end. On failure it hides the
 * progress bar, shows a toast and logs the error. Clicks, impressions and closing do nothing, so
 * closing the video before the end gives no reward.
 */
package app.billing.ui;

import android.view.View;
import android.widget.Toast;

import app.util.Log2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

public class RewardedAdListener implements RewardedVideoAdListener {
    public final UpgradeFragment upgradeFragment;

    public RewardedAdListener(UpgradeFragment upgradeFragment) {
        this.upgradeFragment = upgradeFragment;
    }

    /**
     * Hides the progress bar and shows the ad as soon as it loads, with no further user action
     * needed.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Ad loaded callback
        upgradeFragment.progressBar.setVisibility(View.GONE);
        upgradeFragment.facebookRewardAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }

    /**
     * This is the only place where the reward is granted, so an error or an early close grants
     * nothing.
     */
    @Override
    public void onRewardedVideoCompleted() {
        // Rewarded Video View Complete - the video has been played to the end.
        upgradeFragment.grantReward();
    }

    /**
     * Hides the progress bar so the screen does not stay in a loading state, then tells the user
     * to try again.
     */
    @Override
    public void onError(Ad ad, AdError error) {
        // Ad error callback
        upgradeFragment.progressBar.setVisibility(View.GONE);
        Toast.makeText(upgradeFragment.getActivity(), "Show Ads Failed. Try again latter!", Toast.LENGTH_LONG).show();
        Log2.log("HideImageNVideo: ", "OnFailedToReceivedAd", RewardedAdListener.class.getSimpleName());
    }

    @Override
    public void onRewardedVideoClosed() {
        // The Rewarded Video ad was closed
    }

}
