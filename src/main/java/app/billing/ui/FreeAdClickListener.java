/*
 * Handles the free-ad button on UpgradeFragment. When online, with remote config loaded and the
 * user not already in free time, it shows the progress bar and loads a rewarded ad from the
 * network that getRewardAdSelected() names. Each ad object is stored in a fragment field, and each
 * listener is built around the same fragment, so a later callback can reach the ad and the
 * fragment. The host activity must be a ConnectivityActivity, since both branches cast to it.
 */
package app.billing.ui;

import android.os.RemoteException;
import android.view.View;
import android.widget.Toast;

import app.base.ConnectivityActivity;
import app.billing.state.AlbumState;

import c.f.b.c.e.a.gh;
import c.f.b.c.e.a.ni2;
import c.f.b.c.e.a.sf2;
import c.f.b.c.e.a.zg;

import com.facebook.ads.RewardedVideoAd;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

public class FreeAdClickListener implements View.OnClickListener {
    public final UpgradeFragment upgradeFragment;

    public FreeAdClickListener(UpgradeFragment f) {
        upgradeFragment = f;
    }

    @Override
    public void onClick(View v) {
        if (((ConnectivityActivity) upgradeFragment.getActivity()).connected) {
            // With no remote config yet, or while free time is still running, the click does
            // nothing and shows no message.
            if (AlbumState.getInstance().remoteConfig != null) {
                if (!AlbumState.getInstance().isInFreeTime(upgradeFragment.getActivity())) {
                    // view free ad
                    upgradeFragment.progressBar.setVisibility(View.VISIBLE);
                    // The bar stays visible while loading; each network's listener must hide it,
                    // except the default case, which hides it itself.
                    switch (AlbumState.getInstance().remoteConfig.getRewardAdSelected()) {
                        case "admob":
                            c.f.b.c.a.x.a_2 rewardedAd = upgradeFragment.admobRewardedAd =
                                    new c.f.b.c.a.x.a_2(upgradeFragment.getActivity(),
                                            AlbumState.getInstance().remoteConfig.getIdAdmobReward());
                            AdmobRewardedLoadListener loadCallback = new AdmobRewardedLoadListener(upgradeFragment);
                            c.f.b.c.a.d_2 adRequest = new c.f.b.c.a.d_2.a_2().a();
                            zg adLoader = rewardedAd.a;
                            ni2 requestParcel = adRequest.a;
                            // A RemoteException from the load call is logged through S2 and not
                            // rethrown.
                            try {
                                adLoader.a.k0(sf2.a(adLoader.b, requestParcel), new gh(loadCallback));
                            } catch (RemoteException e) {
                                c.f.b.c.a.t.a_2.S2("#007 Could not call remote method.", e);
                            }
                            break;
                        case "facebook":
                            upgradeFragment.facebookRewardAd = new RewardedVideoAd(upgradeFragment.getActivity(), AlbumState.getInstance().remoteConfig.getIdFacebookReward());
                            upgradeFragment.facebookRewardAd.buildLoadAdConfig()
                                    .withAdListener(new RewardedAdListener(upgradeFragment));
                            upgradeFragment.facebookRewardAd.loadAd();
                            break;
                        case "startapp":
                            // startAppAd must be set before loadAd, because StartAppAdListener
                            // calls showAd on this field when the ad arrives.
                            upgradeFragment.startAppAd = new StartAppAd(upgradeFragment.getActivity());
                            upgradeFragment.startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO,
                                    new StartAppAdListener(upgradeFragment));
                            // VideoRewardListener calls grantReward once the rewarded video
                            // completes.
                            upgradeFragment.startAppAd.setVideoListener(new VideoRewardListener(upgradeFragment));
                            break;
                        case "unity":
                            // Uses getIdUnityAd as the game id with test mode off;
                            // UnityAdsListener later shows the separate getIdUnityReward
                            // placement.
                            UnityAds.initialize(upgradeFragment.getActivity(),
                                    AlbumState.getInstance().remoteConfig.getIdUnityAd(),
                                    new UnityAdsListener(upgradeFragment), false);
                            break;
                        // Any other configured value ends here, so the spinner is hidden at once.
                        default:
                            upgradeFragment.progressBar.setVisibility(View.GONE);
                            Toast.makeText(upgradeFragment.getActivity(),
                                    "Please check ad selected", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }
        } else {
            ((ConnectivityActivity) upgradeFragment.getActivity()).showMessageDialog("Network is " +
                    "offline. Please turn it on!");
        }
    }
}
