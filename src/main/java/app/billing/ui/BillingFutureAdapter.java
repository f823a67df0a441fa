package app.billing.ui;

import c.f.b.c.a.x.c_2;

public class BillingFutureAdapter extends c_2 {

    public final UpgradeFragment activity;

    public BillingFutureAdapter(UpgradeFragment clientActivity) {
        super();
        this.activity = clientActivity;
    }
}
