package app.billing.ui;

import android.view.View;
import android.widget.Toast;

import c.f.b.c.a.x.c_2;

public class AdmobRewardedLoadListener extends c_2 {

    public final UpgradeFragment fragment;

    public AdmobRewardedLoadListener(UpgradeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.admobRewardedAd.b(fragment.getActivity(), new AdmobRewardListener(this));
    }

    @Override
    public void b(int errorCode) {
        fragment.progressBar.setVisibility(View.GONE);
        Toast.makeText(fragment.getActivity(), "Show Ads Failed. Try again latter!", Toast.LENGTH_LONG).show();
    }
}
