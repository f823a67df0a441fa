package app.billing.ui;

import c.f.b.c.a.x.b_2;

public class BillingCallbackAdapter extends b_2 {
    public final BillingFutureAdapter adapter;

    public BillingCallbackAdapter(BillingFutureAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a() {
        adapter.activity.grantReward();
    }
}
