/*
 * Calls grantReward on the fragment once a StartApp rewarded video finishes; FreeAdClickListener
 * attaches this listener.
 */
package app.billing.ui;

import com.startapp.sdk.adsbase.VideoListener;

public class VideoRewardListener implements VideoListener {
    public final UpgradeFragment upgradeFragment;

    public VideoRewardListener(UpgradeFragment f) {
        upgradeFragment = f;
    }

    @Override
    public void onVideoCompleted() {
        upgradeFragment.grantReward();
    }
}
