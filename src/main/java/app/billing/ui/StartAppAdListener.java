package app.billing.ui;

import android.view.View;
import android.widget.Toast;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import c.b.b.a.a_2;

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
        Toast.makeText(upgradeFragment.j(), "Show Ads Failed. Try again latter!",
                Toast.LENGTH_LONG).show();
        a_2.w("HideImageNVideo: ", "OnFailedToReceivedAd",
                StartAppAdListener.class.getSimpleName());
    }
}
