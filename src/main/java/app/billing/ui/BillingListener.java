/*
 * Is handed to client.c by UpgradeNowClickListener. a(g) requests details for the single in-app
 * product "piclockpro" and sends every outcome, including failures, to a BillingLauncher; b() only
 * logs.
 */
package app.billing.ui;

import android.text.TextUtils;

import c.b.a.a.d_2;
import c.b.a.a.e_2;
import c.b.a.a.g;
import c.b.a.a.t;
import c.b.a.a.x;
import c.b.a.a.z;

import app.util.Log2;

import java.util.ArrayList;
import java.util.concurrent.Future;

public class BillingListener implements e_2 {
    public final UpgradeFragment upgradeFragment;

    public BillingListener(UpgradeFragment f) {
        upgradeFragment = f;
    }

    @Override
    public void a(g billingResult) {
        // Query the product details only when nothing has been bought yet
        if (upgradeFragment.billingClient.a("inapp").a.size() <= 0 && billingResult.a == 0) {
            ArrayList<String> skuList = new ArrayList<>();
            skuList.add("piclockpro");
            // The request gets its own copy, so later changes to skuList don't reach it.
            ArrayList<String> skus = new ArrayList<>(skuList);
            BillingLauncher detailsListener = new BillingLauncher(upgradeFragment);
            d_2 billingClient = (d_2) upgradeFragment.billingClient;
            // When b() returns false, the launcher gets t.l with null details at once and no
            // request is sent.
            if (!billingClient.b()) {
                detailsListener.onSkuDetailsResponse(t.l, null);
            } else if (TextUtils.isEmpty("inapp")) {
                c.f.b.c.e.g.b_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                detailsListener.onSkuDetailsResponse(t.g_3, null);
            } else if ((Future<?>) billingClient.e(new x(billingClient, "inapp", skus, null, detailsListener),
                    30000L, new z(detailsListener)) == null) {
                // The x task is passed to e with the 30000L argument and z also wrapping the
                // launcher; a null future means nothing was scheduled, so g()'s result is sent
                // with null details.
                detailsListener.onSkuDetailsResponse(billingClient.g(), null);
            }
        }
    }

    @Override
    public void b() {
        Log2.log("HideImageNVideo: ", "onBillingServiceDisconnected",
                BillingListener.class.getSimpleName());
    }
}
