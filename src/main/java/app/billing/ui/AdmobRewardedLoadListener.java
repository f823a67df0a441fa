/*
 * Subclass of c_2 bound to one UpgradeFragment. a() hides the fragment's progress bar and calls b
 * on its admobRewardedAd with a new AdmobRewardListener. b(int) hides the bar and shows a failure
 * toast.
 */
package app.billing.ui;

import android.view.View;
import android.widget.Toast;

import c.f.b.c.a.x.c_2;

public class AdmobRewardedLoadListener extends c_2 {

    public final UpgradeFragment upgradeFragment;

    public AdmobRewardedLoadListener(UpgradeFragment upgradeFragment) {
        super();
        this.upgradeFragment = upgradeFragment;
    }

    @Override
    public void a() {
        upgradeFragment.progressBar.setVisibility(View.GONE);
        // The new AdmobRewardListener holds this listener, so it can later reach
        // upgradeFragment.grantReward.
        upgradeFragment.admobRewardedAd.b(upgradeFragment.getActivity(), new AdmobRewardListener(this));
    }

    @Override
    public void b(int errorCode) {
        upgradeFragment.progressBar.setVisibility(View.GONE);
        // The tests compare this exact text with the latest toast.
        Toast.makeText(upgradeFragment.getActivity(), "Show Ads Failed. Try again latter!", Toast.LENGTH_LONG).show();
    }
}
