/*
 * Follows the Unity Ads session that FreeAdClickListener starts by initializing the SDK. When an
 * ad becomes ready, the reward placement is shown only if it is ready and the user is not in free
 * time. Otherwise the progress bar is hidden. Start, finish and error also hide the bar, and
 * finish calls grantReward.
 */
package app.billing.ui;

import android.view.View;

import app.billing.state.AlbumState;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsListener implements IUnityAdsListener {
    public final UpgradeFragment upgradeFragment;

    public UnityAdsListener(UpgradeFragment f) {
        upgradeFragment = f;
    }
    @Override
    public void onUnityAdsReady(String s) {
        // The callback fires per placement id s, so readiness is checked for the reward placement
        // itself rather than for s.
        if (UnityAds.isReady(AlbumState.getInstance().remoteConfig.getIdUnityReward())) {
            // Free time is rechecked because this callback arrives some time after the click.
            if(!AlbumState.getInstance().isInFreeTime(upgradeFragment.getActivity()))
                UnityAds.show(upgradeFragment.getActivity(), AlbumState.getInstance().remoteConfig.getIdUnityReward());
            else {
                upgradeFragment.progressBar.setVisibility(View.GONE);
            }
        } else {
            upgradeFragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUnityAdsStart(String s) {
        upgradeFragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        upgradeFragment.progressBar.setVisibility(View.GONE);
        upgradeFragment.grantReward();
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        upgradeFragment.progressBar.setVisibility(View.GONE);
    }
}
