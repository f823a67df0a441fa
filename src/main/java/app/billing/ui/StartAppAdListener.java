/*
 * Receives the StartApp load result for the ad that FreeAdClickListener requested. On success it
 * hides the progress bar and shows the ad held in the fragment's startAppAd field; on failure it
 * hides the bar, shows a long toast and logs the event.
 */
package app.billing.ui;

import android.view.View;
import android.widget.Toast;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import app.util.Log2;

public class StartAppAdListener implements AdEventListener {
    public final UpgradeFragment upgradeFragment;

    public StartAppAdListener(UpgradeFragment f) {
        upgradeFragment = f;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        upgradeFragment.progressBar.setVisibility(View.GONE);
        upgradeFragment.startAppAd.showAd();
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        upgradeFragment.progressBar.setVisibility(View.GONE);
        Toast.makeText(upgradeFragment.getActivity(), "Show Ads Failed. Try again latter!",
                Toast.LENGTH_LONG).show();
        Log2.log("HideImageNVideo: ", "OnFailedToReceivedAd",
                StartAppAdListener.class.getSimpleName());
    }
}
