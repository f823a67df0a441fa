// Stand-in for Play Billing's minified buy-intent request c.b.a.a.n (no extra params); answers as l does.
package c.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class n implements Callable<Bundle> {
    private final SkuDetails sku;

    /**
     * Client and type go unused, whereas Play Billing sends them on.
     */
    public n(BillingClientImpl client, SkuDetails sku, String type) {
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        return l.a(sku);
    }
}
