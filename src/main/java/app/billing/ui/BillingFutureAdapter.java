package app.billing.ui;

import android.view.View;
import android.widget.Toast;

import c.f.b.c.a.x.c_2;

public class BillingFutureAdapter extends c_2 {

    public final UpgradeFragment activity;

    public BillingFutureAdapter(UpgradeFragment clientActivity) {
        super();
        this.activity = clientActivity;
    }

    @Override
    public void a() {
        activity.progressBar.setVisibility(View.GONE);
        activity.admobRewardedAd.b(activity.getActivity(), new BillingCallbackAdapter(this));
    }

    @Override
    public void b(int errorCode) {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity.getActivity(), "Show Ads Failed. Try again latter!", Toast.LENGTH_LONG).show();
    }
}
