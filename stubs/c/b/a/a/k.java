// Stand-in for Play Billing's minified buy-intent request c.b.a.a.k (replacing an old SKU); answers as l does.
package c.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class k implements Callable<Bundle> {
    private final SkuDetails sku;

    /**
     * Client and params go unused, whereas Play Billing sends them on.
     */
    public k(BillingClientImpl client, BillingFlowParams params, SkuDetails sku) {
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        return l.a(sku);
    }
}
